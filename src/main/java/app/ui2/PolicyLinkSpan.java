/*
 * Lets text in the app open PolicyActivity when a link is clicked, passing the link's URL as the
 * "type" extra instead of opening the URL itself.
 */
package app.ui2;

import android.app.Activity;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import com.jallavo.android.luvda.setting.PolicyActivity;

/**
 * Opens PolicyActivity for a link in ChargeAlActivity or UpgradePremiumActivity text.
 */
public final class PolicyLinkSpan extends ClickableSpan {
    public final URLSpan span;
    public final Activity activity;

    public PolicyLinkSpan(URLSpan uRLSpan, Activity activity) {
        this.span = uRLSpan;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String url = this.span.getURL();
        // The stored activity is used as the context, not the clicked view.
        Intent intent = new Intent(this.activity, PolicyActivity.class);
        intent.putExtra("type", url);
        this.activity.startActivity(intent);
    }
}
