// Minified name of AndroidX's ActivityResult, as the contract d.e gives it: r is the result code, s the data.
package androidx.activity.result;

import android.content.Intent;

public class a_2 {
    public final int r;
    public final Intent s;

    public a_2(int resultCode, Intent data) {
        this.r = resultCode;
        this.s = data;
    }
}
