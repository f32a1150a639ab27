/*
 * Clickable span built from a URLSpan. On click, it starts PolicyActivity from the given
 * UpgradePremiumActivity and passes the span's URL string as the "type" extra, rather than opening
 * the URL directly.
 */
package app.ui2;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import com.jallavo.android.luvda.setting.PolicyActivity;
import com.jallavo.android.luvda.setting.UpgradePremiumActivity;

import ig.Intrinsics;

public final class PolicyLinkSpan2 extends ClickableSpan {
    public final URLSpan span;
    public final UpgradePremiumActivity activity;

    public PolicyLinkSpan2(URLSpan urlSpan, UpgradePremiumActivity activity) {
        span = urlSpan;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intrinsics.e(view, "view");
        String url = span.getURL();
        Intent intent = new Intent(activity, PolicyActivity.class);
        intent.putExtra("type", url);
        activity.startActivity(intent);
    }
}
