// Minified name of AndroidX's DialogFragment; extends androidx.fragment.app.DialogFragment. As in o,
// each real lifecycle method calls the real one, then the minified method that the app's dialogs
// override (R onCreate, T onCreateView, U onDestroy, V onDestroyView, Z onPause, b0 onResume,
// d0 onStart, e0 onStop, f0 onViewCreated, B0 onCreateDialog). The fields follow the real ones:
// w arguments, W root view, y0 the dialog; U ("super was called") and A0, B0, z0, v0 (show()'s
// bookkeeping, written where the files add the dialog by hand) are written and not read.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class n_2 extends DialogFragment {
    public Bundle w;
    public View W;
    public Dialog y0;
    public boolean U;
    public boolean A0;
    public boolean B0;
    public boolean z0;
    public int v0;

    /** W and y0 follow the root view and the dialog, whichever methods made them (Fragment's own step, in this package). */
    @Override
    void performCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.performCreateView(inflater, container, savedInstanceState);
        W = getView();
        y0 = getDialog();
    }

    @Override
    void performDestroyView() {
        super.performDestroyView();
        W = null;
        y0 = getDialog();
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        w = args;
    }

    @Override public void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState); R(savedInstanceState); }
    public void R(Bundle savedInstanceState) { }

    @Override public Dialog onCreateDialog(Bundle savedInstanceState) { y0 = B0(savedInstanceState); return y0; }
    public Dialog B0(Bundle savedInstanceState) { return super.onCreateDialog(savedInstanceState); }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { return T(inflater, container, savedInstanceState); }
    public View T(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { return super.onCreateView(inflater, container, savedInstanceState); }

    @Override public void onDestroy() { super.onDestroy(); U(); }
    public void U() { }

    @Override public void onDestroyView() { super.onDestroyView(); V(); }
    public void V() { }

    @Override public void onPause() { super.onPause(); Z(); }
    public void Z() { }

    @Override public void onResume() { super.onResume(); b0(); }
    public void b0() { }

    @Override public void onStart() { super.onStart(); d0(); }
    public void d0() { }

    @Override public void onStop() { super.onStop(); e0(); }
    public void e0() { }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) { super.onViewCreated(view, savedInstanceState); f0(view, savedInstanceState); }
    public void f0(View view, Bundle savedInstanceState) { }

    /** show */
    public final void E0(FragmentManager manager, String tag) { show(manager, tag); }
    /** requireContext */
    public final Context q0() { return requireContext(); }
    /** getActivity */
    public final FragmentActivity y() { return getActivity(); }
    /** setArguments */
    public final void v0(Bundle args) { setArguments(args); }
    /** dismissInternal(allowStateLoss, fromOnDismiss): dismiss, or dismissAllowingStateLoss */
    public final void z0(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }
}
