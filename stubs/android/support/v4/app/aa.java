// Stand-in for the support library's shrunk NavUtils: goes up to the parent activity that the
// manifest names.
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;

public class aa {
    public static void a(Activity activity) {
        Intent upIntent = activity.getParentActivityIntent();
        upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(upIntent);
        activity.finish();
    }
}
