/*
 * Adapts android.webkit.ValueCallback results to a stored callback, casting each received value to
 * String and passing it on unchanged.
 */
package app.callback3;

import android.webkit.ValueCallback;

import com.jallavo.android.luvda.common.RichTextEditor;

import hg.l_2;

import ig.h_2;

public final class StringValueCallback implements ValueCallback {
    public final l_2 callback;

    public StringValueCallback(l_2 function) {
        this.callback = function;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        l_2 function = callback;
        // A non-String value throws ClassCastException here; null passes the cast.
        String str = (String) obj;
        int i = RichTextEditor.ZERO;
        h_2.e(function, "$tmp0");
        function.f(str);
    }
}
