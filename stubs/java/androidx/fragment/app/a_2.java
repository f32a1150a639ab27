// Minified name of AndroidX's BackStackRecord (a fragment transaction); hands on to a transaction
// that the manager begins. d is doAddOp (add), j remove, h(allowStateLoss) commitInternal, e replace.
package androidx.fragment.app;

public class a_2 {
    final FragmentTransaction transaction;

    public a_2(FragmentManager manager) {
        this.transaction = manager.beginTransaction();
    }

    /** doAddOp: adds fragment under tag to the container (0 for none); the op is always add here */
    public void d(int containerViewId, Fragment fragment, String tag, int opcmd) {
        transaction.add(containerViewId, fragment, tag);
    }

    /** remove */
    public void j(Fragment fragment) { transaction.remove(fragment); }

    /** commitInternal */
    public int h(boolean allowStateLoss) {
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }

    /** replace */
    public void e(int containerViewId, Fragment fragment, String tag) { transaction.replace(containerViewId, fragment, tag); }
}
