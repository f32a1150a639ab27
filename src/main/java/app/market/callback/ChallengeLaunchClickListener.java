/*
 * Opens ChallengeActivity when a view is clicked, passing one challenge's id, title, bean amount
 * and three description strings as Intent extras. All six values are fixed when the listener is
 * built, so showing a different challenge needs a new listener.
 */
package app.market.callback;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jallavo.android.luvda.market.ChallengeActivity;
import com.jallavo.android.luvda.market.FreeAlActivity;

import ig.Intrinsics;

public final class ChallengeLaunchClickListener implements View.OnClickListener {
    public final FreeAlActivity activity;
    public final String challengeId;
    public final String title;
    public final long bean;
    public final String desc1;
    public final String desc2;
    public final String desc3;

    public ChallengeLaunchClickListener(FreeAlActivity activity, String challengeId, String title, long bean, String desc1, String desc2, String desc3) {
        this.activity = activity;
        this.challengeId = challengeId;
        this.title = title;
        this.bean = bean;
        this.desc1 = desc1;
        this.desc2 = desc2;
        this.desc3 = desc3;
    }

    @Override
    public final void onClick(View view) {
        // The FreeAlActivity serves as the Context both for building the Intent and for starting
        // the new screen.
        Context context = this.activity;
        String str = this.challengeId;
        String str2 = this.title;
        long j = this.bean;
        String str3 = this.desc1;
        String str4 = this.desc2;
        String str5 = this.desc3;
        Intrinsics.e(context, "this$0");
        Intrinsics.e(str, "$id");
        Intrinsics.e(str2, "$title");
        Intrinsics.e(str3, "$desc1");
        Intrinsics.e(str4, "$desc2");
        Intrinsics.e(str5, "$desc3");
        // The receiving screen has to read these exact keys, and it must read bean as a long extra
        // because it is stored with the long overload.
        Intent intent = new Intent(context, ChallengeActivity.class);
        intent.putExtra("id", str);
        intent.putExtra("title", str2);
        intent.putExtra("bean", j);
        intent.putExtra("desc1", str3);
        intent.putExtra("desc2", str4);
        intent.putExtra("desc3", str5);
        context.startActivity(intent);
    }
}
