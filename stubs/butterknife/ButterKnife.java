// Stand-in for ButterKnife's runtime: constructs the generated <target class>Binding with the
// target, a finder and the source.
package butterknife;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.InvocationTargetException;

public final class ButterKnife {
    public static Unbinder a(Activity target) {
        return bind(target, target);
    }

    public static Unbinder a(Object target, View source) {
        return bind(target, source);
    }

    private static Unbinder bind(Object target, Object source) {
        // Only the target's own class is tried here, whereas ButterKnife also looks for a binding
        // of the target's superclasses.
        String name = target.getClass().getName() + "Binding";
        try {
            Class<?> binding = Class.forName(name, true, target.getClass().getClassLoader());
            return (Unbinder) binding.getConstructors()[0].newInstance(target, new butterknife.a.b(), source);
        } catch (InvocationTargetException e) {
            throw new RuntimeException("Unable to bind " + name, e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to bind " + name, e);
        }
    }
}
