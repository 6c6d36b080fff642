// Stand-in for ButterKnife's shrunk DebouncingOnClickListener: a click calls a(View).
package butterknife.a;

import android.view.View;

public abstract class a implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // Every click reaches a(View) here, unlike ButterKnife, which drops further clicks until
        // the main thread runs again.
        a(view);
    }

    public abstract void a(View view);
}
