// Stand-in for appcompat's shrunk AppCompatActivity, on the framework's Activity.
package android.support.v7.a;

import android.app.ActionBar;
import android.app.Activity;

public class f extends Activity {
    /**
     * The window's action bar, or null where the theme has none.
     */
    public a c() {
        ActionBar actionBar = getActionBar();
        return actionBar != null ? new a(actionBar) : null;
    }
}
