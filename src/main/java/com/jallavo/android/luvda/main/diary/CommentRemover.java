package com.jallavo.android.luvda.main.diary;

import androidx.recyclerview.widget.RecyclerView;

import hg.l_2;

import ig.h_2;
import ig.i_2;

import java.util.ArrayList;
import java.util.Iterator;

import app.model.Comment;

import xf.e;

/**
 * Callback for a finished comment delete. It removes the row holding commentId and redraws the list,
 * but only while some entry in activity.comments still carries commentId.
 */
public final class CommentRemover extends i_2 implements l_2 {
    public final ViewDiaryActivity activity;
    public final int commentIndex;
    public final String commentId;

    public CommentRemover(int commentIndex, ViewDiaryActivity activity, String commentId) {
        super(1);
        this.activity = activity;
        this.commentIndex = commentIndex;
        this.commentId = commentId;
    }

    @Override
    public final Object f(Object o) {
        Void unused = (Void) o;

        ArrayList<Comment> comments = this.activity.comments;
        Iterator<Comment> iterator = comments.iterator();
        // Linear search by id. index ends at -1 when no comment matches, and then the list is left
        // untouched.
        int index = 0;
        boolean found = false;
        while (iterator.hasNext()) {
            Comment comment = iterator.next();
            if (h_2.a(comment.commentid, this.commentId)) {
                found = true;
                break;
            }
            index++;
        }
        if (!found) {
            index = -1;
        }

        // Only remove while the comment is still present in the list
        if (index >= 0) {
            this.activity.comments.remove(index);
            RecyclerView.Adapter adapterCommentRef = this.activity.commentAdapter;
            // The adapter must be set before this runs; otherwise this path throws.
            if (adapterCommentRef == null) {
                h_2.i("adapterComment");
                throw null;
            }
            adapterCommentRef.notifyDataSetChanged();
        }

        return e.a;
    }
}
