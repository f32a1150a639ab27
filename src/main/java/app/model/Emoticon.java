/*
 * Immutable emoticon record holding three required strings and a long type. equals and hashCode
 * cover all four fields, and toString prints them. Every string argument passes the constructor's
 * not-null check, which is why hashCode calls id.hashCode() and path.hashCode() without a null
 * branch.
 */
package app.model;

import android.support.v4.media.a_2;
import androidx.appcompat.widget.i_2;
import ig.Intrinsics;

public final class Emoticon {
    public final String id;
    public final String path;
    public final String thumbnail;
    public final long type;

    /**
     * Parameter order is (type, id, thumbnail, path), while fields, equals and toString use (id,
     * type, thumbnail, path).
     */
    public Emoticon(long type, String id, String thumbnail, String path) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(thumbnail, "thumbnail");
        Intrinsics.checkNotNullParameter(path, "path");
        this.id = id;
        this.type = type;
        this.thumbnail = thumbnail;
        this.path = path;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Emoticon)) {
            return false;
        }
        Emoticon emoticon = (Emoticon) obj;
        return Intrinsics.areEqual((Object) this.id, (Object) emoticon.id) && this.type == emoticon.type && Intrinsics.areEqual((Object) this.thumbnail, (Object) emoticon.thumbnail) && Intrinsics.areEqual((Object) this.path, (Object) emoticon.path);
    }

    @Override
    public final int hashCode() {
        int hashCode = this.id.hashCode() * 31;
        int typeHash = i_2.c(this.type, hashCode, 31);
        int thumbnailHash = i_2.d(this.thumbnail, typeHash, 31);
        // path is the final term and is added without multiplying by 31.
        return this.path.hashCode() + thumbnailHash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = a_2.g("Emoticon(id=");
        builder.append(this.id);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(", thumbnail=");
        builder.append(this.thumbnail);
        builder.append(", path=");
        builder.append(this.path);
        builder.append(')');
        return builder.toString();
    }
}
