/*
 * Shows a bucket list in a RecyclerView. Row 0 is a fixed header for adding an entry, and every
 * later row shows bucketList[position - 1]. Each stored string starts with one state-flag
 * character followed by the visible text. onBindViewHolder puts a row in read mode or edit mode by
 * comparing its index with editPosition - 1. In edit mode it attaches a BucketTextWatcher that
 * writes edits straight back into bucketList, so buildContent always joins the current text.
 * BucketEditorActionListener resets editPosition and calls notifyDataSetChanged to end editing.
 */
package app.bucketlist;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;

import java.util.ArrayList;

import app.click.ClickHandler2;
import app.ui.ActionClickListener2;
import app.ui.ActionClickListener3;
import app.ui.ClickDispatcher;
import app.ui.SwitchClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class BucketListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Row position of the entry being edited, which is its list index + 1. The default 0 matches
     * no entry, so every row starts in read mode. Example: a value of 3 puts bucketList[2] into
     * edit mode.
     */
    public int editPosition;
    /**
     * Gets onItemBound when a drag starts from a row's image. The constructor rejects a null
     * value.
     */
    public ViewHolderCallback dragListener;
    public int focusIndex;
    /**
     * Entries stored as one flag character plus text. BucketTextWatcher changes them in place
     * while the user types.
     */
    public ArrayList<String> bucketList;
    public int selectedIndex;
    /**
     * True gives heart icons in the accent color, the "new bucket" header label and the enter
     * button. False gives plain checkboxes and the "new check" label.
     */
    public final boolean editable;
    public ArrayList<String> contentBuffer;

    /**
     * Intrinsics throws if context, bucketList or the drag listener is null. selectedIndex and
     * focusIndex start at -1.
     */
    public BucketListAdapter(Context context, ArrayList<String> bucketList, boolean editable, ViewHolderCallback mStartDragListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(bucketList, "bucketList");
        Intrinsics.checkNotNullParameter(mStartDragListener, "mStartDragListener");
        this.context = context;
        this.bucketList = bucketList;
        this.editable = editable;
        this.dragListener = mStartDragListener;
        this.selectedIndex = -1;
        this.focusIndex = -1;
        this.contentBuffer = new ArrayList<>();
    }

    /**
     * The list size plus one for the header row. Example: 3 entries give 4 rows, and an empty list
     * gives only the header.
     */
    @Override
    public final int getItemCount() {
        return bucketList.size() + 1;
    }

    @Override
    public final int getItemViewType(int position) {
        // Position 0 is the "new item" row, all others are bucket items
        return position == 0 ? 0 : 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NewBucketViewHolder newBucket = null;
        BucketItemViewHolder item;
        boolean isNewBucket;

        // Position 0 is always the header. The instanceof checks skip binding when a holder of the
        // other class arrives.
        if (position == NewBucketViewHolder.TYPE_NEW) {
            if (holder instanceof NewBucketViewHolder) newBucket = (NewBucketViewHolder) holder;
            if (newBucket != null) {
                if (newBucket.adapter.editable) {
                    newBucket.textView.setText(R.string.v130_newbucket);
                } else {
                    newBucket.textView.setText(R.string.v130_newcheck);
                }
                newBucket.view.setOnClickListener(new ClickDispatcher(12, newBucket));
            }

        } else {
            item = null;
            if (holder instanceof BucketItemViewHolder) item = (BucketItemViewHolder) holder;
            if (item != null) {
                // Turns the row position into a list index, so row 1 shows bucketList[0].
                item.position = position - 1;

                // An index outside bucketList leaves the holder's views as they were.
                if (item.position >= 0 && item.position < item.adapter.bucketList.size()) {

                    Object get = item.adapter.bucketList.get(item.position);
                    Intrinsics.checkNotNullExpressionValue(get, "adapter.bucketList[index]");
                    String bucket = (String) get;
                    // First character is a state flag: '1' checked, '2' new, '3' both
                    boolean isChecked = (bucket.length() > 0) && (bucket.charAt(0) == '1' || bucket.charAt(0) == '3');
                    // Example: "3Travel" is both checked and new and shows "Travel". An empty
                    // string sets neither flag.
                    isNewBucket = (bucket.length() > 0) && (bucket.charAt(0) == '2' || bucket.charAt(0) == '3');

                    int uiMode = item.adapter.context.getResources().getConfiguration().uiMode;
                    // Masking uiMode keeps only the night bits, so the accent color from
                    // getPointColor follows the current theme.
                    boolean isNightMode = (uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
                    if (item.adapter.editable) {
                        item.checkIcon.setColorFilter(MainActivity.Companion.getPointColor(isNightMode), PorterDuff.Mode.SRC_IN);
                        item.checkIcon.setImageResource(!isChecked ? R.drawable.ic_heart_line : R.drawable.ic_heart_full);

                        if (isNewBucket) {
                            // Resource 0 clears the image, so a new entry shows the reply icon in
                            // its place.
                            item.imageView.setImageResource(0);
                            item.replyIcon.setVisibility(View.VISIBLE);

                        } else {
                            item.imageView.setImageResource(R.drawable.ic_emoticon_menu);
                            item.replyIcon.setVisibility(View.GONE);
                        }
                    } else {

                        // Read-only lists use checkboxes tinted with the theme's on-background
                        // color instead of the accent color.
                        item.checkIcon.setColorFilter(ContextCompat.getColor(item.view.getContext(), R.color.color_on_background), PorterDuff.Mode.SRC_IN);
                        item.checkIcon.setImageResource(!isChecked ? R.drawable.ic_checkbox_off : R.drawable.ic_checkbox_on);

                        item.imageView.setImageResource(R.drawable.ic_emoticon_menu);
                        item.replyIcon.setVisibility(View.GONE);
                    }

                    String substring = bucket.substring(1);
                    Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
                    item.textView.setText(substring);

                    String substring2 = bucket.substring(1);
                    Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String).substring(startIndex)");
                    // Detaches the watcher from the previous bind before setText. Otherwise
                    // loading the text would fire it, and each rebind would stack one more watcher
                    // on the same EditText.
                    if (item.textWatcher != null) {
                        item.editText.removeTextChangedListener(item.textWatcher);
                        item.textWatcher = null;
                    }
                    item.editText.setText(substring2);

                    // Strike-through is set or cleared on both views on every bind, because
                    // recycled holders keep the paint flags of the entry they showed before.
                    if (isChecked) {
                        item.textView.setPaintFlags(item.textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        item.editText.setPaintFlags(item.editText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        item.textView.setPaintFlags(item.textView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                        item.editText.setPaintFlags(item.editText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    }

                    // Edit mode: the text view is hidden but keeps its space (INVISIBLE), while
                    // the edit box and close button appear.
                    if (item.position == item.adapter.editPosition - 1) {
                        item.textView.setVisibility(View.INVISIBLE);
                        item.editText.setVisibility(View.VISIBLE);
                        item.closeButton.setVisibility(View.VISIBLE);

                        // The enter button appears only in editable lists, and only for entries
                        // without the new flag.
                        if (item.adapter.editable && !isNewBucket) {
                            item.enterButton.setVisibility(View.VISIBLE);
                        } else {
                            item.enterButton.setVisibility(View.GONE);
                        }

                        item.editText.requestFocus();

                        // Posting to the main looper runs the task after the current bind pass,
                        // not inside it.
                        Handler handlerCurrent = new Handler(Looper.getMainLooper());
                        handlerCurrent.post(new androidx.emoji2.text.m_2(6, item));

                        // The new watcher is attached after setText above, so it sees only the
                        // user's own edits.
                        item.textWatcher = new BucketTextWatcher(item);
                        item.editText.addTextChangedListener(item.textWatcher);
                        item.editText.setOnEditorActionListener(new BucketEditorActionListener(item));

                        item.closeButton.setOnClickListener(new ActionClickListener2(7, item));
                        item.enterButton.setOnClickListener(new ClickHandler2(11, item));

                    } else {
                        // Read mode hides the editor and both buttons. It also clears any focus
                        // the reused EditText kept from an earlier edit.
                        item.textView.setVisibility(View.VISIBLE);
                        item.editText.setVisibility(View.INVISIBLE);
                        item.closeButton.setVisibility(View.GONE);
                        item.enterButton.setVisibility(View.GONE);

                        item.editText.clearFocus();

                        item.textView.setOnClickListener(new ActionClickListener3(10, item));
                    }

                    // The check and image listeners are set in both modes. The image listener gets
                    // isNewBucket as its flag, so only entries without the new flag can start a
                    // drag.
                    item.checkIcon.setOnClickListener(new SwitchClickListener(8, item));
                    item.imageView.setOnTouchListener(new BucketTouchListener(isNewBucket, item));
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        RecyclerView.ViewHolder viewHolder;

        // View type 0 gets the header layout and any other type gets the entry layout. When
        // App.customTypeface is set and the inflated root is a ViewGroup, the typeface is applied
        // to that whole view tree.
        if (viewType == 0) {
            View view = LayoutInflater.from(this.context).inflate(R.layout.listitem_bucket_new, parent, false);

            ViewGroup _v = null;
            if (view instanceof ViewGroup) _v = (ViewGroup) view;
            if (App.customTypeface != null && _v != null) {
                MainActivity.Companion helper = MainActivity.Companion;
                Typeface typeface = App.customTypeface;
                Intrinsics.checkNotNull(typeface);
                MainActivity.Companion.applyTypeface(helper, _v, typeface);
            }
            Intrinsics.checkNotNullExpressionValue(view, "view");
            viewHolder = new NewBucketViewHolder(this, view);

        } else {
            View view = LayoutInflater.from(this.context).inflate(R.layout.listitem_bucket_item, parent, false);

            ViewGroup _v = null;
            if (view instanceof ViewGroup) _v = (ViewGroup) view;

            if (App.customTypeface != null && _v != null) {
                MainActivity.Companion helper = MainActivity.Companion;
                Typeface typeface = App.customTypeface;
                Intrinsics.checkNotNull(typeface);
                MainActivity.Companion.applyTypeface(helper, _v, typeface);
            }
            Intrinsics.checkNotNullExpressionValue(view, "view");
            viewHolder = new BucketItemViewHolder(this, view);
        }

        return viewHolder;
    }
    /**
     * Joins the non-empty entries, flags included, with "\r" and adds no trailing separator.
     * Example: ["1Sea", "", "2Ski"] gives "1Sea\r2Ski", and an empty list gives "".
     * BucketListSnapshotListener compares the result with originalText to detect local edits.
     */
    public final String buildContent() {
        StringBuilder stringBuilder = new StringBuilder();
        for(String s : bucketList) {
            Intrinsics.checkNotNullExpressionValue(s, "bucket");
            if (s.length() > 0) {
                if (stringBuilder.length() > 0) stringBuilder.append("\r");
                stringBuilder.append(s);
            }
        }
        String stringBuilder2 = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(stringBuilder2, "content.toString()");
        return stringBuilder2;
    }

    public static final class NewBucketViewHolder extends RecyclerView.ViewHolder {
        /**
         * Matches the view type that getItemViewType returns for position 0 and the position test
         * in onBindViewHolder.
         */
        public static final int TYPE_NEW = 0;
        public final BucketListAdapter adapter;
        public final View view;
        public final TextView textView;

        public NewBucketViewHolder(BucketListAdapter adapter, View view) {
            super(view);
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            this.adapter = adapter;
            this.view = view;
            this.textView = (TextView) view.findViewById(R.id.list_bucket_text);
        }
    }

    public static final class BucketItemViewHolder extends RecyclerView.ViewHolder {
        public static final int TYPE_ITEM = 0;
        public final ImageView checkIcon;
        public final ImageView replyIcon;
        public final EditText editText;
        public final ImageView imageView;
        public final View view;
        public final ImageButton closeButton;
        public final ImageButton enterButton;
        public final BucketListAdapter adapter;
        /**
         * Index into bucketList, -1 until the holder is first bound. BucketTextWatcher writes to
         * this index.
         */
        public int position;
        public final TextView textView;
        /**
         * The watcher attached while this row is in edit mode. It is kept so the next bind can
         * remove it.
         */
        private TextWatcher textWatcher;

        public BucketItemViewHolder(BucketListAdapter adapter, View view) {
            super(view);
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            this.adapter = adapter;
            this.view = view;
            this.position = -1;

            imageView = (ImageView) view.findViewById(R.id.list_bucketitem_image);
            replyIcon = (ImageView) view.findViewById(R.id.list_bucketitem_reply);
            checkIcon = (ImageView) view.findViewById(R.id.list_bucketitem_check);
            this.textView = (TextView) view.findViewById(R.id.list_bucketitem_text);
            this.editText = (EditText) view.findViewById(R.id.list_bucketitem_edit);
            this.closeButton = (ImageButton) view.findViewById(R.id.list_bucketitem_close);
            this.enterButton = (ImageButton) view.findViewById(R.id.list_bucketitem_enter);
        }
    }
}
