/*
 * RecyclerView adapter that lists comments and picks one of two row layouts per item. It chooses
 * the layout by comparing each comment's author with the userId given at construction. Each row is
 * bound with a profile picture, the comment text and a relative date. The picture is
 * MainActivity's own or partner profile image, depending on whether the author matches
 * MainActivity's current user id, with a bundled resource as fallback when that string is empty.
 * The list is kept by reference, so callers that change it must notify the adapter themselves.
 */
package app.callbacks;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.model.Comment;
import app.callback3.LuvdaHelpers;

public final class CommentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Backing list. getItemCount and both binding methods index into it directly, so positions
     * must stay within its current size.
     */
    public ArrayList<Comment> comments;
    public androidx.fragment.app.FragmentManager fragmentManager;
    /**
     * Author id whose comments get the owner layout. It is compared with Comment.muserid through
     * Intrinsics.areEqual, which compares by value and treats two nulls as equal.
     */
    public String userId;
    public final Context context;
    public Function1<? super String, Unit> onUserSelected;

    public CommentListAdapter(String puserid, Context context, ArrayList<Comment> commentList) {
        super();
        Intrinsics.checkNotNullParameter(puserid, "puserid");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(commentList, "commentList");
        this.userId = puserid;
        this.context = context;
        this.comments = commentList;
    }

    @Override
    public int getItemCount() {
        return this.comments.size();
    }

    @Override
    public int getItemViewType(int position) {
        Comment comment = this.comments.get(position);
        Intrinsics.checkNotNullExpressionValue(comment, "commentList[position]");
        // 0 for the list owner's own comments, 1 for everyone else
        return !Intrinsics.areEqual(this.userId, comment.muserid) ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Comment comment = this.comments.get(position);
        Intrinsics.checkNotNullExpressionValue(comment, "commentList[position]");
        CommentViewHolder commentHolder = (CommentViewHolder) holder;
        MainActivity.Companion companion = MainActivity.Companion;
        // The picture choice uses MainActivity's current user id, not the adapter's userId, so it
        // can differ from the layout choice if the adapter was built with another id.
        if (Intrinsics.areEqual(comment.muserid, MainActivity.Companion.getUserId())) {
            if (MainActivity.myProfileImage.length() > 0) {
                commentHolder.profileImage.setImageURI(MainActivity.myProfileImage);
            } else {
                commentHolder.profileImage.setImageURI("res:///2131689478");
            }
        } else {
            if (MainActivity.partnerProfileImage.length() > 0) {
                commentHolder.profileImage.setImageURI(MainActivity.partnerProfileImage);
            } else {
                commentHolder.profileImage.setImageURI("res:///2131689478");
            }
        }

        commentHolder.contentText.setText(comment.content);
        // mdate is passed unchanged to LuvdaHelpers.CommonUtils.formatRelativeTime to produce the
        // shown date.
        commentHolder.dateText.setText(LuvdaHelpers.CommonUtils.formatRelativeTime(comment.mdate));
        // Listeners are set again on every bind because rows are recycled. Without this, a reused
        // view would keep the listener of the comment it showed before.
        commentHolder.contentText.setOnLongClickListener(new CommentLongClickListener(commentHolder, comment));
        commentHolder.profileImage.setOnClickListener(new ClickActionHandler(commentHolder, comment, 0));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        int layoutId;
        // viewType comes from getItemViewType. TYPE_OWNER (0) gives the owner layout, and any
        // other value, including 1, gives the guest layout.
        if (viewType == CommentViewHolder.TYPE_OWNER) {
            layoutId = R.layout.listitem_comment_owner;
        } else {
            layoutId = R.layout.listitem_comment_guest;
        }

        // attachToRoot is false so RecyclerView attaches the row itself, while the parent's layout
        // params are still applied.
        View view = LayoutInflater.from(this.context).inflate(layoutId, parent, false);
        ViewGroup group;
        // Only a ViewGroup root can have the typeface applied to its children; a plain View root
        // skips that step.
        if (view instanceof ViewGroup) {
            group = (ViewGroup) view;
        } else {
            group = null;
        }

        // The typeface is applied only when App.customTypeface is set; otherwise the layout keeps
        // its own fonts.
        if (App.customTypeface != null) {
            if (group != null) {
                MainActivity.Companion companion = MainActivity.Companion;
                Typeface typeface = App.customTypeface;
                Intrinsics.checkNotNull(typeface);
                MainActivity.Companion.applyTypeface(companion, group, typeface);
            }
        }

        return new CommentViewHolder(this, view);
    }

    /**
     * Holds the row's three child views, looked up once when the holder is created so binding does
     * not repeat findViewById.
     */
    public static final class CommentViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * Must match the 0 that getItemViewType returns for the list owner's own comments.
         */
        public static final int TYPE_OWNER;
        public final CommentListAdapter commentAdapter;
        public final View itemView;
        public final SimpleDraweeView profileImage;
        public final TextView contentText;
        public final TextView dateText;

        /**
         * Both row layouts must contain comment_profile, comment_content and comment_cdate,
         * because onBindViewHolder uses all three without null checks.
         */
        public CommentViewHolder(CommentListAdapter adapter, View v) {
            super(v);
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            this.commentAdapter = adapter;
            this.itemView = v;
            profileImage = (SimpleDraweeView) this.itemView.findViewById(R.id.comment_profile);
            contentText = (TextView) this.itemView.findViewById(R.id.comment_content);
            dateText = (TextView) this.itemView.findViewById(R.id.comment_cdate);
        }

        static {
            TYPE_OWNER = 0;
        }
    }
}
