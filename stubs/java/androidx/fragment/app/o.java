// Minified name of AndroidX's Fragment; extends androidx.fragment.app.Fragment. Each real lifecycle
// method calls the real one of Fragment, then the minified method that the app's fragments
// override (R onCreate, S onCreateOptionsMenu, T onCreateView, U onDestroy, V onDestroyView,
// Y onOptionsItemSelected, Z onPause, a0 onPrepareOptionsMenu, b0 onResume, d0 onStart, e0 onStop,
// f0 onViewCreated). The fields w (arguments) and W (root view) follow the real ones; U (the
// "super was called" flag) is set by overrides and not read, as the real methods here call super.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;

public class o extends Fragment {
    public Bundle w;
    public View W;
    public boolean U;

    /** W follows the root view, whichever onCreateView made it (Fragment's own step, in this package). */
    @Override
    void performCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.performCreateView(inflater, container, savedInstanceState);
        W = getView();
    }

    @Override
    void performDestroyView() {
        super.performDestroyView();
        W = null;
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        w = args;
    }

    @Override public void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState); R(savedInstanceState); }
    public void R(Bundle savedInstanceState) { }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) { S(menu, inflater); }
    public void S(Menu menu, MenuInflater inflater) { super.onCreateOptionsMenu(menu, inflater); }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { return T(inflater, container, savedInstanceState); }
    public View T(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { return super.onCreateView(inflater, container, savedInstanceState); }

    @Override public void onDestroy() { super.onDestroy(); U(); }
    public void U() { }

    @Override public void onDestroyView() { super.onDestroyView(); V(); }
    public void V() { }

    @Override public boolean onOptionsItemSelected(MenuItem item) { return Y(item); }
    public boolean Y(MenuItem item) { return super.onOptionsItemSelected(item); }

    @Override public void onPause() { super.onPause(); Z(); }
    public void Z() { }

    @Override public void onPrepareOptionsMenu(Menu menu) { a0(menu); }
    public void a0(Menu menu) { super.onPrepareOptionsMenu(menu); }

    @Override public void onResume() { super.onResume(); b0(); }
    public void b0() { }

    @Override public void onStart() { super.onStart(); d0(); }
    public void d0() { }

    @Override public void onStop() { super.onStop(); e0(); }
    public void e0() { }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) { super.onViewCreated(view, savedInstanceState); f0(view, savedInstanceState); }
    public void f0(View view, Bundle savedInstanceState) { }

    /** getContext */
    public final Context A() { return getContext(); }
    /** getParentFragmentManager */
    public final FragmentManager E() { return getParentFragmentManager(); }
    /** getResources */
    public final Resources F() { return getResources(); }
    /** getString */
    public final String G(int resId) { return getString(resId); }
    /** registerForActivityResult, the callback first */
    public final <I, O> r_2<I> n0(ActivityResultCallback<O> callback, ActivityResultContract<I, O> contract) { return new r_2<>(registerForActivityResult(contract, callback)); }
    /** requireContext */
    public final Context q0() { return requireContext(); }
    /** setHasOptionsMenu(true) */
    public final void w0() { setHasOptionsMenu(true); }
    /** getActivity */
    public final FragmentActivity y() { return getActivity(); }
    /** startActivity */
    public final void y0(Intent intent) { startActivity(intent); }
    /** getChildFragmentManager */
    public final FragmentManager z() { return getChildFragmentManager(); }
    /** requireView */
    public final View s0() { return requireView(); }
}
