/*
 * Runnable that delivers a fixed integer code to a callback, boxed as an Integer. With a null
 * callback, run does nothing.
 */
package couple;

import com.jallavo.android.luvda.member.ConnectActivity;

public final class ResultDispatchRunnable implements Runnable {
    public final kotlin.jvm.functions.Function1 callback;
    public final int code;

    public ResultDispatchRunnable(kotlin.jvm.functions.Function1 callback, int code) {
        this.callback = callback;
        this.code = code;
    }

    @Override
    public final void run() {
        kotlin.jvm.functions.Function1 callback = this.callback;
        int code = this.code;
        int zero = ConnectActivity.ZERO;
        if (callback != null) {
            callback.invoke(Integer.valueOf(code));
        }
    }
}
