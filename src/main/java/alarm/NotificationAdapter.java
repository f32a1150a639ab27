/*
 * Fills a RecyclerView with alarm notifications, one row per Alarm in alarmList, plus an optional
 * loading row at the end. addNewItem appends a placeholder alarm and sets loadingMore.
 * getItemViewType then reports the last position as type 8, which onCreateViewHolder inflates as a
 * progress row and onBindViewHolder skips. A normal row shows a label for the alarm's type code,
 * the title and content, a relative time with the sender's name, a profile image, and a 'new'
 * label for alarms dated after now. In checkbox mode each row's checkbox shows Alarm.isread and
 * writes changes back to it through CheckedChangeListener.
 */
package alarm;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callback3.LuvdaHelpers;
import app.gallery.GalleryClickListener;
import app.model.Alarm;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import kotlin.jvm.functions.Function1;

import ig.Intrinsics;

import java.util.ArrayList;
import java.util.Date;

import kotlin.Unit;

public final class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * The list is used in place, so changes to it only appear after a notify call on this adapter.
     */
    public ArrayList<Alarm> alarmList;
    /**
     * Always AlarmListFragment.AlarmNotifyAction.INSTANCE, and passed to every notification
     * holder.
     */
    public final Function1<Alarm, Unit> itemClick;
    /**
     * Reference time for the 'new' label, captured at construction. An alarm counts as new only if
     * its mdate is later than this moment.
     */
    public Date now;
    /**
     * When true, each row shows its checkbox bound to isread. When false, the checkbox is GONE and
     * takes no space.
     */
    public boolean showCheckbox;
    /**
     * Set by addNewItem. While it is true, the last position is rendered as the progress row.
     */
    public boolean loadingMore;

    /**
     * Looks up each row view once at construction, so binding only assigns values.
     */
    public static final class NotificationHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_TYPE = 0;

        public final NotificationAdapter adapter;
        public final View itemView;
        public final Function1<Alarm, Unit> itemClick;
        public final CheckBox checkBox;
        public final TextView newLabel;
        public final SimpleDraweeView profileImage;
        public final TextView typeLabel;
        public final TextView titleLabel;
        public final TextView contentLabel;
        public final TextView timeLabel;

        /**
         * The unchecked cast narrows Function1<? super Alarm, Unit> to Function1<Alarm, Unit>.
         * Both accept an Alarm argument.
         */
        public NotificationHolder(final NotificationAdapter adapter, final View itemView, final Function1<? super Alarm, Unit> itemClick) {
            super(itemView);
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            Intrinsics.checkNotNullParameter(itemClick, "itemClick");
            this.adapter = adapter;
            this.itemView = itemView;
            this.itemClick = (Function1<Alarm, Unit>) itemClick;
            this.checkBox = (CheckBox) itemView.findViewById(R.id.list_notification_checkbox);
            this.profileImage = (SimpleDraweeView) itemView.findViewById(R.id.list_notification_profile);
            this.newLabel = (TextView) itemView.findViewById(R.id.list_notification_newlabel);
            this.typeLabel = (TextView) itemView.findViewById(R.id.list_notification_notitype);
            this.titleLabel = (TextView) itemView.findViewById(R.id.list_notification_title);
            this.contentLabel = (TextView) itemView.findViewById(R.id.list_notification_content);
            this.timeLabel = (TextView) itemView.findViewById(R.id.list_notification_notitime);
        }

    }

    /**
     * Wraps the progress row inflated for non-zero view types. onBindViewHolder returns before
     * touching it.
     */
    public static final class ProgressHolder extends RecyclerView.ViewHolder {
        public ProgressHolder(final View view) {
            super(view);
        }
    }

    public NotificationAdapter(final Context context, final ArrayList<Alarm> alarmList) {
        super();
        Intrinsics.checkNotNullParameter(alarmList, "alarmList");
        this.context = context;
        this.alarmList = alarmList;
        this.itemClick = AlarmListFragment.AlarmNotifyAction.INSTANCE;
        this.now = new Date();
    }

    @Override
    public final int getItemCount() {
        // The placeholder counts too, so while loading the progress row is the last item.
        return this.alarmList.size();
    }

    @Override
    public final int getItemViewType(final int position) {
        // With 5 alarms and loadingMore true, position 4 is type 8 and positions 0 to 3 are type
        // 0. With loadingMore false, every position is type 0.
        return (position == this.alarmList.size() - 1 && this.loadingMore) ? 8 : 0;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (this.getItemViewType(position) != 0) {
            return;
        }
        final Object value = this.alarmList.get(position);
        Intrinsics.checkNotNullExpressionValue(value, "alarmList[position]");
        final Alarm oAlarm = (Alarm) value;
        // An alarm whose alarmid pg.h_2.X returns true for is not bound.
        if (pg.h_2.X(oAlarm.alarmid)) {
            return;
        }
        final NotificationHolder target;
        if (holder instanceof NotificationHolder) {
            target = (NotificationHolder) holder;
        }
        else {
            target = null;
        }
        if (target == null) {
            return;
        }
        if (target.adapter.showCheckbox) {
            target.checkBox.setVisibility(View.VISIBLE);
            // The previous listener is removed before setChecked, so restoring the state of a
            // recycled row cannot write into another row's Alarm. The new listener is attached at
            // the end of binding.
            target.checkBox.setOnCheckedChangeListener(null);
            target.checkBox.setChecked(oAlarm.isread);
        }
        else {
            target.checkBox.setVisibility(View.GONE);
        }
        final TextView typeLabel = target.typeLabel;
        final String type = oAlarm.type;
        String string;
        String s2;
        // Type codes "1" to "8" map to settings_alarm1 to settings_alarm8, and any other code gets
        // alarm_title.
        switch (type) {
            case "1": {
                string = target.adapter.context.getString(R.string.settings_alarm1);
                s2 = "adapter.context.getStrin\u2026R.string.settings_alarm1)";
                break;
            }
            case "2": {
                string = target.adapter.context.getString(R.string.settings_alarm2);
                s2 = "adapter.context.getStrin\u2026R.string.settings_alarm2)";
                break;
            }
            case "3": {
                string = target.adapter.context.getString(R.string.settings_alarm3);
                s2 = "adapter.context.getStrin\u2026R.string.settings_alarm3)";
                break;
            }
            case "4": {
                string = target.adapter.context.getString(R.string.settings_alarm4);
                s2 = "adapter.context.getStrin\u2026R.string.settings_alarm4)";
                break;
            }
            case "5": {
                string = target.adapter.context.getString(R.string.settings_alarm5);
                s2 = "adapter.context.getStrin\u2026R.string.settings_alarm5)";
                break;
            }
            case "6": {
                string = target.adapter.context.getString(R.string.settings_alarm6);
                s2 = "adapter.context.getStrin\u2026R.string.settings_alarm6)";
                break;
            }
            case "7": {
                string = target.adapter.context.getString(R.string.settings_alarm7);
                s2 = "adapter.context.getStrin\u2026R.string.settings_alarm7)";
                break;
            }
            case "8": {
                string = target.adapter.context.getString(R.string.settings_alarm8);
                s2 = "adapter.context.getStrin\u2026R.string.settings_alarm8)";
                break;
            }
            default: {
                string = target.adapter.context.getString(R.string.alarm_title);
                s2 = "adapter.context.getString(R.string.alarm_title)";
                break;
            }
        }
        // s2 only names the expression in the null-check message.
        Intrinsics.checkNotNullExpressionValue(string, s2);
        typeLabel.setText(string);
        target.titleLabel.setText(oAlarm.title);
        target.contentLabel.setText(oAlarm.content);
        // INVISIBLE rather than GONE keeps the label's space, so rows line up whether or not they
        // are new.
        if (target.adapter.now.getTime() < oAlarm.mdate.getTime()) {
            target.newLabel.setVisibility(View.VISIBLE);
        }
        else {
            target.newLabel.setVisibility(View.INVISIBLE);
        }
        final MainActivity.Companion mainHelper = MainActivity.Companion;
        final SimpleDraweeView profileImage;
        final String s;
        if (Intrinsics.areEqual(MainActivity.Companion.getUserId(), oAlarm.userid)) {
            // The time text is the relative time of mdate, a bullet, then the name, as in
            // "<relative time> • <nickname>".
            target.timeLabel.setText(LuvdaHelpers.CommonUtils.formatRelativeTime(oAlarm.mdate) + " \u2022 " + MainActivity.myNickname);
            if (!pg.h_2.X(MainActivity.myProfileImage)) {
                profileImage = target.profileImage;
                s = MainActivity.myProfileImage;
            }
            else {
                profileImage = target.profileImage;
                s = "res:///2131689478";
            }
        }
        else if (Intrinsics.areEqual(MainActivity.Companion.getLoverUserId(), oAlarm.userid)) {
            target.timeLabel.setText(LuvdaHelpers.CommonUtils.formatRelativeTime(oAlarm.mdate) + " \u2022 " + MainActivity.partnerNickname);
            if (!pg.h_2.X(MainActivity.partnerProfileImage)) {
                profileImage = target.profileImage;
                s = MainActivity.partnerProfileImage;
            }
            else {
                profileImage = target.profileImage;
                s = "res:///2131689478";
            }
        }
        else {
            target.timeLabel.setText(LuvdaHelpers.CommonUtils.formatRelativeTime(oAlarm.mdate) + " \u2022 " + target.itemView.getContext().getString(R.string.app_name));
            profileImage = target.profileImage;
            s = "res:///2131689479";
        }
        profileImage.setImageURI(s);
        // Listeners are set after all values are bound. GalleryClickListener kind 1 receives this
        // holder and the alarm.
        target.itemView.setOnClickListener(new GalleryClickListener(target, 1, oAlarm));
        // Kind 0 makes each checkbox change set this alarm's isread to the new state.
        target.checkBox.setOnCheckedChangeListener(new CheckedChangeListener(0, oAlarm));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        RecyclerView.ViewHolder b0;
        // Any non-zero view type, which getItemViewType only produces as 8, gets the progress
        // layout.
        if (n != 0) {
            final View inflate = LayoutInflater.from(this.context).inflate(R.layout.listitem_progress, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "from(context).inflate(R.\u2026_progress, parent, false)");
            b0 = new ProgressHolder(inflate);
        }
        else {
            final View inflate2 = LayoutInflater.from(this.context).inflate(R.layout.listitem_notification, viewGroup, false);
            final ViewGroup viewGroup2 = inflate2 instanceof ViewGroup ? ((ViewGroup) inflate2) : null;
            // The custom typeface is applied only when one is set and the inflated root is a
            // ViewGroup. Otherwise the layout's own fonts stay.
            if (App.customTypeface != null && viewGroup2 != null) {
                final MainActivity.Companion mainHelper = MainActivity.Companion;
                final Typeface customTypeface = App.customTypeface;
                Intrinsics.checkNotNull(customTypeface);
                MainActivity.Companion.applyTypeface(mainHelper, viewGroup2, customTypeface);
            }
            Intrinsics.checkNotNullExpressionValue(inflate2, "view");
            b0 = new NotificationHolder(this, inflate2, this.itemClick);
        }
        return b0;
    }

    /**
     * Appends a placeholder alarm that becomes the progress row. This method makes no notify call,
     * so the change shows once the caller notifies the adapter.
     */
    public final void addNewItem() {
        this.loadingMore = true;
        this.alarmList.add(new Alarm("", "1", "", "", "", "", new Date()));
    }
}
