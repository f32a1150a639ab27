package app.callbacks;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.bridge.FileImageLoader;
import app.callback.NavigationForwardingConsumer;
import app.callback3.LuvdaHelpers;
import app.gallery.GalleryClickListener;
import app.model.CallbackForwarder;
import app.model.Coupon;
import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import kotlin.jvm.functions.Function1;
import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import kotlin.Unit;

/**
 * Binds coupons and a trailing loading row. The view type carries both the coupon state and who
 * owns it, and onCreateViewHolder decodes it again.
 */
public final class CouponListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public boolean loading;
    public Function1<? super Coupon, Unit> itemClickListener;
    public final Context context;
    public ArrayList<Coupon> couponList;

    public CouponListAdapter(Context context, ArrayList<Coupon> couponList) {
        super();
        this.context = context;
        this.couponList = couponList;
    }

    @Override
    public final int getItemCount() {
        return couponList.size();
    }

    // 9 = loading row; otherwise 1 for a used or expired coupon, plus 100 when it belongs to the current user
    @Override
    public final int getItemViewType(int position) {
        // The loading row is the last position only while loading is set. showLoadingItem appends
        // a placeholder coupon there.
        if (position == couponList.size() - 1 && loading) {
            return 9;
        }
        Coupon coupon = couponList.get(position);
        // Comparing day keys with >= keeps a coupon that expires today active. It becomes expired
        // only once today's key is greater.
        int used = !coupon.isused && coupon.expire >= LuvdaHelpers.CommonUtils.dateToDayKey(LuvdaHelpers.CommonUtils.currentDate(), false) ? 0 : 1;
        // For example, an expired coupon of the current user gives 101, and an active coupon of
        // the partner gives 0.
        return used + (Objects.equals(coupon.muserid, MainActivity.Companion.getUserId()) ? 100 : 0);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Coupon coupon = couponList.get(position);
        // The placeholder from showLoadingItem has an empty id, so the loading row is never bound
        // here.
        if (coupon.id.length() > 0) {
            // This fallback profile image is used when the matching profile image string is empty.
            String profileUri = "res:///2131689478";
            // This must stay the same test as getItemViewType. If the two disagree, for example
            // across midnight, the cast below gives null and the row is left unbound.
            if (coupon.isused || coupon.expire < LuvdaHelpers.CommonUtils.dateToDayKey(LuvdaHelpers.CommonUtils.currentDate(), false)) {
                // used
                GuestViewHolder holder = viewHolder instanceof GuestViewHolder ? (GuestViewHolder) viewHolder : null;
                if (holder != null) {
                    if (Objects.equals(coupon.muserid, MainActivity.Companion.getUserId())) {
                        if (!MainActivity.myProfileImage.isEmpty()) {
                            profileUri = MainActivity.myProfileImage;
                        }
                    } else if (!MainActivity.partnerProfileImage.isEmpty()) {
                        profileUri = MainActivity.partnerProfileImage;
                    }
                    holder.profileImage.setImageURI(profileUri);
                    if (holder.heartImage != null) {
                        holder.heartImage.setVisibility(View.INVISIBLE);
                    }
                    holder.contentText.setVisibility(View.GONE);
                    holder.titleText.setText(coupon.title);
                    String descFormat = holder.adapter.context.getString(R.string.coupon_desc_format);
                    androidx.appcompat.widget.l_2.m(new Object[]{coupon.desc}, 1, descFormat, "format(this, *args)", holder.desc2Text);
                    if (coupon.image.isEmpty()) {
                        // Resource 0 clears any image left over from a recycled holder.
                        holder.imageView.setImageResource(0);
                    } else {
                        // if exists in cache, use cache. If not, download from cloud
                        String name = coupon.image;
                        Context holderContext = holder.adapter.context;
                        File externalCacheDir = holderContext.getExternalCacheDir();
                        // The cache file is named after the stored image. The external cache is
                        // preferred, and the internal cache is used when getExternalCacheDir
                        // returns null.
                        File localFile = new File(externalCacheDir == null ? holderContext.getCacheDir() : externalCacheDir, name);
                        if (localFile.exists()) {
                            FileImageLoader.setImageFromFile(localFile, "fromFile(this)", holder.imageView);
                        } else {
                            // The image is not cached yet, so it is fetched from the bucket into
                            // localFile. UsedCouponImageCallback gets the holder and the file.
                            yd.p_2 task = yd.c_2.c(MainActivity.Companion.getBucketId()).e().d(name).m(localFile);
                            task.b.a(null, null, new CallbackForwarder(new UsedCouponImageCallback(holder, localFile), 13));
                        }
                    }
                    String desc1;
                    // A used coupon shows its use date. An expired one shows its expiry date.
                    if (coupon.isused) {
                        String format = holder.adapter.context.getString(R.string.coupon_expire_format2);
                        desc1 = String.format(format, new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(coupon.udate));
                    } else {
                        // expire is stored as a day key such as "20210627"
                        Date expireDate = null;
                        // Only an 8-digit key is parsed, so 20210627 shows as 2021.06.27. Any
                        // other length falls back to today's date.
                        if (String.valueOf(coupon.expire).length() == 8) {
                            try {
                                expireDate = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(String.valueOf(coupon.expire));
                            } catch (ParseException e) {
                                // A ParseException is rethrown unchecked, so it propagates out of
                                // the bind.
                                throw sneakyThrow(e);
                            }
                        }
                        Date shownDate = expireDate == null ? new Date() : expireDate;
                        String format = holder.adapter.context.getString(R.string.coupon_expire_format);
                        desc1 = String.format(format, new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(shownDate));
                    }
                    holder.desc1Text.setText(desc1);
                    holder.profileImage.setOnClickListener(new ClickHandler2(coupon, 2, holder));
                }
            } else {
                // not expired
                OwnerViewHolder holder = viewHolder instanceof OwnerViewHolder ? (OwnerViewHolder) viewHolder : null;
                if (holder != null) {
                    if (Objects.equals(coupon.muserid, MainActivity.Companion.getUserId())) {
                        if (!MainActivity.myProfileImage.isEmpty()) {
                            profileUri = MainActivity.myProfileImage;
                        }
                    } else if (!MainActivity.partnerProfileImage.isEmpty()) {
                        profileUri = MainActivity.partnerProfileImage;
                    }
                    holder.profileImage.setImageURI(profileUri);
                    if (holder.heartImage != null) {
                        holder.heartImage.setVisibility(View.INVISIBLE);
                    }
                    holder.contentText.setVisibility(View.GONE);
                    holder.dateText.setText(LuvdaHelpers.CommonUtils.formatDate(coupon.mdate, "MM dd yyyy"));
                    holder.titleText.setText(coupon.title);
                    String descFormat = holder.adapter.context.getString(R.string.coupon_desc_format);
                    androidx.appcompat.widget.l_2.m(new Object[]{coupon.desc}, 1, descFormat, "format(this, *args)", holder.desc2Text);
                    if (coupon.image.isEmpty()) {
                        holder.imageView.setImageResource(0);
                    } else {
                        String name = coupon.image;
                        Context holderContext = holder.adapter.context;
                        File externalCacheDir = holderContext.getExternalCacheDir();
                        File localFile = new File(externalCacheDir == null ? holderContext.getCacheDir() : externalCacheDir, name);
                        if (localFile.exists()) {
                            FileImageLoader.setImageFromFile(localFile, "fromFile(this)", holder.imageView);
                        } else {
                            yd.p_2 task = yd.c_2.c(MainActivity.Companion.getBucketId()).e().d(name).m(localFile);
                            task.b.a(null, null, new NavigationForwardingConsumer(new CouponImageCallback(holder, localFile), 4));
                        }
                    }
                    String desc1;
                    if (coupon.isused) {
                        String format = holder.adapter.context.getString(R.string.coupon_expire_format2);
                        desc1 = String.format(format, LuvdaHelpers.CommonUtils.formatDate(coupon.udate, "yyyy.MM.dd"));
                    } else {
                        // The active-coupon branch converts the key through DateHelpers. A null
                        // result shows today's date.
                        Date expireDate = LuvdaHelpers.CommonUtils.parseDayKey(coupon.expire);
                        Date shownDate = expireDate == null ? new Date() : expireDate;
                        String format = holder.adapter.context.getString(R.string.coupon_expire_format);
                        desc1 = String.format(format, LuvdaHelpers.CommonUtils.formatDate(shownDate, "yyyy.MM.dd"));
                    }
                    holder.desc1Text.setText(desc1);
                    // Only the partner's coupons get a click handler on the whole row.
                    if (!Objects.equals(coupon.muserid, MainActivity.Companion.getUserId())) {
                        holder.parentLayout.setOnClickListener(new GalleryClickListener(holder, 4, coupon));
                    }
                    holder.profileImage.setOnClickListener(new ClickHandler(coupon, 0, holder));
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The hundreds mark ownership and the remainder is the state. For example, 101 gives owner
        // true and type 1, and 9 is the loading row.
        boolean owner = viewType >= 100;
        int type = viewType % 100;
        ViewGroup group = null;
        RecyclerView.ViewHolder holder;
        if (type != 1) {
            if (type != 9) {
                View view = LayoutInflater.from(context)
                        .inflate(owner ? R.layout.listitem_coupon_owner : R.layout.listitem_coupon_guest, parent, false);
                if (view instanceof ViewGroup) {
                    group = (ViewGroup) view;
                }
                // The custom font is applied only when the inflated root is a ViewGroup.
                if (App.customTypeface != null && group != null) {
                    MainActivity.Companion companion = MainActivity.Companion;
                    Typeface typeface = App.customTypeface;
                    MainActivity.Companion.applyTypeface(companion, group, typeface);
                }
                // Both active-coupon layouts use OwnerViewHolder, whoever owns the coupon.
                // GuestViewHolder serves used and expired rows.
                holder = new OwnerViewHolder(this, view);
            } else {
                View view = androidx.recyclerview.widget.k_2.c(context, R.layout.listitem_progress, parent, false,
                        "from(context).inflate(R.\u2026_progress, parent, false)");
                holder = new LetterListAdapter.ProgressViewHolder(view);
            }
        } else {
            View view = LayoutInflater.from(context)
                    .inflate(owner ? R.layout.listitem_coupon_used_owner : R.layout.listitem_coupon_used_guest, parent, false);
            if (view instanceof ViewGroup) {
                group = (ViewGroup) view;
            }
            if (App.customTypeface != null && group != null) {
                MainActivity.Companion companion = MainActivity.Companion;
                Typeface typeface = App.customTypeface;
                MainActivity.Companion.applyTypeface(companion, group, typeface);
            }
            holder = new GuestViewHolder(this, view);
        }
        return holder;
    }

    /**
     * Adds an empty-id placeholder at the end. With loading set, that last position reports view
     * type 9.
     */
    public final void showLoadingItem() {
        loading = true;
        couponList.add(new Coupon(""));
        notifyItemInserted(couponList.size() - 1);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class OwnerViewHolder extends RecyclerView.ViewHolder {
        public static final int TYPE;
        public final CouponListAdapter adapter;
        public final View view;
        public final SimpleDraweeView profileImage;
        public final ConstraintLayout parentLayout;
        public final TextView contentText;
        public final TextView dateText;
        public final TextView titleText;
        public final ImageView imageView;
        public final TextView desc1Text;
        public final TextView desc2Text;
        public final ImageView heartImage;

        static {
            TYPE = 0;
        }

        public OwnerViewHolder(CouponListAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            this.view = view;
            profileImage = (SimpleDraweeView) view.findViewById(R.id.list_coupon_profile);
            parentLayout = (ConstraintLayout) view.findViewById(R.id.list_coupon_parent);
            contentText = (TextView) view.findViewById(R.id.list_coupon_content);
            dateText = (TextView) view.findViewById(R.id.list_coupon_date);
            titleText = (TextView) view.findViewById(R.id.list_coupon_title);
            imageView = (ImageView) view.findViewById(R.id.list_coupon_image);
            desc1Text = (TextView) view.findViewById(R.id.list_coupon_desc1);
            desc2Text = (TextView) view.findViewById(R.id.list_coupon_desc2);
            // Of these views, onBindViewHolder null-checks only heartImage.
            heartImage = (ImageView) view.findViewById(R.id.list_coupon_heart);
        }
    }

    public static final class GuestViewHolder extends RecyclerView.ViewHolder {
        public static final int TYPE;
        public final CouponListAdapter adapter;
        public final View view;
        public final SimpleDraweeView profileImage;
        public final TextView contentText;
        public final TextView titleText;
        public final ImageView imageView;
        public final TextView desc1Text;
        public final TextView desc2Text;
        public final ImageView heartImage;

        static {
            TYPE = 0;
        }

        public GuestViewHolder(CouponListAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            this.view = view;
            profileImage = (SimpleDraweeView) view.findViewById(R.id.list_coupon_profile);
            contentText = (TextView) view.findViewById(R.id.list_coupon_content);
            titleText = (TextView) view.findViewById(R.id.list_coupon_title);
            imageView = (ImageView) view.findViewById(R.id.list_coupon_image);
            desc1Text = (TextView) view.findViewById(R.id.list_coupon_desc1);
            desc2Text = (TextView) view.findViewById(R.id.list_coupon_desc2);
            // Of these views, onBindViewHolder null-checks only heartImage.
            heartImage = (ImageView) view.findViewById(R.id.list_coupon_heart);
        }
    }
}
