// Minified name of Material's BottomSheetDialogFragment; extends it. As in androidx.fragment.app.o,
// each real lifecycle method calls the real one, then the minified method that the app's sheets
// override (R onCreate, T onCreateView, V onDestroyView, Z onPause, f0 onViewCreated). The fields
// follow the real ones: w arguments, y0 the dialog (set once the dialog is made); U ("super was
// called") is written and not read.
package com.google.android.material.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class c_2 extends BottomSheetDialogFragment {
    public Bundle w;
    public Dialog y0;
    public boolean U;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        w = args;
    }

    @Override public Dialog onCreateDialog(Bundle savedInstanceState) { y0 = super.onCreateDialog(savedInstanceState); return y0; }

    @Override public void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState); R(savedInstanceState); }
    public void R(Bundle savedInstanceState) { }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { return T(inflater, container, savedInstanceState); }
    public View T(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { return super.onCreateView(inflater, container, savedInstanceState); }

    @Override public void onDestroyView() { super.onDestroyView(); V(); }
    public void V() { }

    @Override public void onPause() { super.onPause(); Z(); }
    public void Z() { }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) { super.onViewCreated(view, savedInstanceState); f0(view, savedInstanceState); }
    public void f0(View view, Bundle savedInstanceState) { }

    /** requireContext */
    public final Context q0() { return requireContext(); }
    /** setArguments */
    public final void v0(Bundle args) { setArguments(args); }
    /** show */
    public final void E0(androidx.fragment.app.FragmentManager manager, String tag) { show(manager, tag); }
}
