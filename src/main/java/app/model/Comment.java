/*
 * Immutable record of one comment: its id, text, author id and date. Equality checks all four
 * fields, and the hash folds them in the same order, commentid first and mdate last. The
 * constructor does no checks, and hashCode dereferences commentid and mdate directly, so both must
 * be non-null before a comment is hashed.
 */
package app.model;

import android.support.v4.media.a_2;
import androidx.appcompat.widget.i_2;

import java.util.Date;

public final class Comment {
    public final String commentid;
    public final String content;
    public final Date mdate;
    public final String muserid;

    /**
     * The parameter order puts muserid before mdate, so positional callers must follow this order
     * rather than the order the fields are declared in.
     */
    public Comment(String commentid, String content, String muserid, Date mdate) {
        this.commentid = commentid;
        this.content = content;
        this.muserid = muserid;
        this.mdate = mdate;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Comment)) {
            return false;
        }
        Comment comment = (Comment) other;
        if (!ig.h_2.a(this.commentid, comment.commentid) || !ig.h_2.a(this.content, comment.content) || !ig.h_2.a(this.muserid, comment.muserid) || !ig.h_2.a(this.mdate, comment.mdate)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.mdate.hashCode() + i_2.d(this.muserid, i_2.d(this.content, this.commentid.hashCode() * 31, 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = a_2.g("Comment(commentid=");
        builder.append(this.commentid);
        builder.append(", content=");
        builder.append(this.content);
        builder.append(", muserid=");
        builder.append(this.muserid);
        builder.append(", mdate=");
        builder.append(this.mdate);
        builder.append(')');
        return builder.toString();
    }
}
