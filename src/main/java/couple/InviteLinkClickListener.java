package couple;

import android.content.DialogInterface;
import android.net.Uri;

import app.callback.ErrorDispatcher;
import app.ui.SuccessListener;

import com.jallavo.android.luvda.member.ConnectActivity;

import java.util.Arrays;

import lc.a_2;

import w9.z;

public final class InviteLinkClickListener implements DialogInterface.OnClickListener {
    public final String inviteUrl;
    public final ConnectActivity activity;

    public InviteLinkClickListener(ConnectActivity connectActivity, String inviteUrl) {
        this.inviteUrl = inviteUrl;
        this.activity = connectActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        String inviteUrl = this.inviteUrl;
        ConnectActivity connectActivity = this.activity;
        int zero = ConnectActivity.ZERO;
        ig.h_2.e(inviteUrl, "$inviteUrl");
        ig.h_2.e(connectActivity, "this$0");
        if (pg.h_2.a0(inviteUrl, "https://", false)) {
            Uri uri = Uri.parse(inviteUrl);
            if (pg.h_2.a0(inviteUrl, "https://invite.example", false)) {
                // Short links are resolved first, then handled as deep links
                z task = a_2.c().b(uri);
                DynamicLinkFallbackHandler handler = new DynamicLinkFallbackHandler(connectActivity);
                task.v(connectActivity, new SuccessListener(18, handler));
                task.e(connectActivity, new ErrorDispatcher(4, connectActivity));
            } else {
                ig.h_2.d(uri, "uri");
                // Any other https link, whatever its host, is passed to connectCouple unchanged.
                connectActivity.connectCouple(uri);
            }
        } else {
            // A bare invite code is turned into a couple link
            String url = String.format("https://share.example?type=%s&contentid=%s",
                    Arrays.copyOf(new Object[]{"couple", inviteUrl}, 2));
            ig.h_2.d(url, "format(this, *args)");
            Uri uri = Uri.parse(url);
            ig.h_2.d(uri, "uri");
            connectActivity.connectCouple(uri);
        }
    }
}
