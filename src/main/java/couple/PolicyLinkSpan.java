/*
 * Clickable span built from a URLSpan and the connect activity. A tap opens PolicyActivity and
 * passes the span's URL along.
 */
package couple;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import com.jallavo.android.luvda.member.ConnectActivity;
import com.jallavo.android.luvda.setting.PolicyActivity;

public final class PolicyLinkSpan
extends ClickableSpan {
    public final URLSpan span;
    public final ConnectActivity activity;

    public PolicyLinkSpan(URLSpan uRLSpan, ConnectActivity connectActivity) {
        super();
        this.span = uRLSpan;
        this.activity = connectActivity;
    }

    @Override
    public final void onClick(View view) {
        ig.h_2.e(view, "view");
        String url = this.span.getURL();
        Intent intent = new Intent(this.activity, PolicyActivity.class);
        // The raw URL text is sent under the extra key type.
        intent.putExtra("type", url);
        this.activity.startActivity(intent);
    }
}
