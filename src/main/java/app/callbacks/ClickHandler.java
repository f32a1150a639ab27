package app.callbacks;

import android.view.View;

import app.callback3.ImageOverlayView;
import app.model.Coupon;
import app.model.Mood;
import app.mood.MoodListAdapter;

import com.jallavo.android.luvda.main.MainActivity;

import java.util.ArrayList;

/**
 * Click listener whose caseId selects how target and argument are cast: 0 the profile image of a
 * coupon row (the coupon, then its CouponListAdapter.OwnerViewHolder), 1 a row of the mood list
 * (its MoodListAdapter.MoodViewHolder, then the mood), which it hands on as a selection (0).
 */
public final class ClickHandler implements View.OnClickListener {
    public final int caseId;
    public final Object target;
    public final Object argument;

    public ClickHandler(Object target, int caseId, Object argument) {
        this.target = target;
        this.caseId = caseId;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0: {
                Coupon oCoupon = (Coupon) this.target;
                CouponListAdapter.OwnerViewHolder holder = (CouponListAdapter.OwnerViewHolder) this.argument;
                // The coupon's creator decides whose picture is shown; an empty name opens nothing.
                String imageName = ig.h_2.a(oCoupon.muserid, MainActivity.Companion.getUserId())
                        ? MainActivity.myProfileImage : MainActivity.partnerProfileImage;
                if (imageName.length() > 0 && !pg.h_2.X(imageName)) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(imageName);
                    ImageOverlayView overlay = new ImageOverlayView(holder.view.getContext());
                    com.stfalcon.frescoimageviewer.d_2.a_2 viewerBuilder =
                            new com.stfalcon.frescoimageviewer.d_2.a_2<>(holder.view.getContext(), list);
                    viewerBuilder.g = false;
                    viewerBuilder.h = true;
                    viewerBuilder.i = true;
                    viewerBuilder.e = overlay;
                    viewerBuilder.d = new OverlayPageListener(overlay, list, 2);
                    viewerBuilder.a();
                }
                return;
            }
            default: {
                MoodListAdapter.MoodViewHolder holder = (MoodListAdapter.MoodViewHolder) this.target;
                Mood oMood = (Mood) this.argument;
                holder.itemClick.invoke(0, oMood);
            }
        }
    }
}
