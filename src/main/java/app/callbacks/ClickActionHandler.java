/*
 * A single click listener serving four kinds of list rows. The constructor's int picks the branch,
 * and the holder and item are cast to that branch's types, so a mismatched pairing fails with
 * ClassCastException only when the row is clicked. Action 0 opens a profile dialog for a comment's
 * author. Action 1 either opens a diary or toggles its selection. Action 2 forwards a diary to the
 * row's click handler. Any other value passes a collection item's id to the row's event callback.
 */
package app.callbacks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.mood.CollectionAdapter;
import app.diary.DiaryAdapter2;
import app.model.CollectionItem;
import app.model.Comment;
import app.model.Diary;
import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;

public final class ClickActionHandler implements View.OnClickListener {
    public final int action;
    public final RecyclerView.ViewHolder holder;
    public final Object item;

    public ClickActionHandler(RecyclerView.ViewHolder viewHolder, Object obj, int i) {
        this.action = i;
        this.holder = viewHolder;
        this.item = obj;
    }

    @Override
    public final void onClick(View view) {
        int typeDiary = 0;
        switch (this.action) {
            case 0:
                CommentListAdapter.CommentViewHolder commentViewHolder = (CommentListAdapter.CommentViewHolder) this.holder;
                Comment comment = (Comment) this.item;
                ig.h_2.e(commentViewHolder, "this$0");
                ig.h_2.e(comment, "$oComment");
                // Without a fragment manager on the adapter, the click is ignored.
                if (commentViewHolder.commentAdapter.fragmentManager != null) {
                    String str = comment.muserid;
                    MainActivity.Companion mainHelper = MainActivity.Companion;
                    // isOwn is true when the comment's muserid equals the current user's id, and
                    // it is passed as the dialog's first argument.
                    boolean isOwn = ig.h_2.a(str, MainActivity.Companion.getUserId());
                    androidx.fragment.app.FragmentManager fragmentManager = commentViewHolder.commentAdapter.fragmentManager;
                    ig.h_2.b(fragmentManager);
                    MainActivity.Companion.showProfileDialog(isOwn, fragmentManager, commentViewHolder.commentAdapter.context);
                    return;
                }
                return;
            case 1:
                app.collection.ui.CollectionAdapter.DiaryViewHolder diaryViewHolder = (app.collection.ui.CollectionAdapter.DiaryViewHolder) this.holder;
                Diary diary = (Diary) this.item;
                int i = app.collection.ui.CollectionAdapter.DiaryViewHolder.TYPE_DIARY;
                ig.h_2.e(diaryViewHolder, "this$0");
                ig.h_2.e(diary, "$oDiary");
                // In view mode 0 the diary is opened with type 0 and its id. Any other mode flips
                // the dirty flag and its checkmark: for example, dirty false becomes true and
                // ic_check_on is shown.
                if (diaryViewHolder.adapter.viewMode == 0) {
                    diaryViewHolder.itemClick.invoke(0, diary.diaryId);
                    return;
                }
                boolean z = !diary.dirty;
                diary.dirty = z;
                diaryViewHolder.checkmark.setImageResource(z ? R.drawable.ic_check_on : R.drawable.ic_check_off);
                return;
            case 2:
                DiaryAdapter2.DownViewHolder downViewHolder = (DiaryAdapter2.DownViewHolder) this.holder;
                Diary diary2 = (Diary) this.item;
                ig.h_2.e(downViewHolder, "this$0");
                ig.h_2.e(diary2, "$oDiary");
                // typeDiary is never changed from 0 in this method, so this branch always passes
                // 0.
                downViewHolder.onItemClick.e(typeDiary, diary2);
                return;
            // Covers action 3 and every other value that is not 0, 1 or 2.
            default:
                CollectionAdapter.CollectionViewHolder collectionViewHolder = (CollectionAdapter.CollectionViewHolder) this.holder;
                CollectionItem collection = (CollectionItem) this.item;
                int i3 = CollectionAdapter.CollectionViewHolder.viewType;
                ig.h_2.e(collectionViewHolder, "this$0");
                ig.h_2.e(collection, "$oCol");
                collectionViewHolder.itemEvent.invoke(collection.id);
                return;
        }
    }
}
