// Stand-in for the support library's Fragment: the framework's android.app.Fragment, so that
// getContext, getActivity and onAttach(Context) are the framework's own.
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
