// Stand-in for ButterKnife's shrunk Finder: finds a view in an Activity or a View.
package butterknife.a;

import android.app.Activity;
import android.view.View;

public class b {
    public View a(Object source, int id, String who) {
        // A Dialog source throws ClassCastException here, whereas ButterKnife's finder also
        // searches dialogs.
        View view = source instanceof Activity
                ? ((Activity) source).findViewById(id)
                : ((View) source).findViewById(id);
        if (view == null) {
            throw new IllegalStateException("Required view with id " + id + " for " + who + " was not found");
        }
        return view;
    }

    public <T> T a(Object source, int id, String who, Class<T> type) {
        View view = a(source, id, who);
        if (!type.isInstance(view)) {
            throw new IllegalStateException("View " + who + " with id " + id + " is not a " + type.getName());
        }
        return type.cast(view);
    }
}
