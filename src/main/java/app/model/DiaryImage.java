/*
 * Holds one image entry as six mutable public fields. equals compares all six, hashCode combines
 * the same six, and toString prints them in the order id, no, url, ext, size, type. Of the
 * constructor's arguments, only url goes through Intrinsics.checkNotNullParameter, so id and ext
 * may arrive as null.
 */
package app.model;

import android.support.v4.media.a_2;
import androidx.appcompat.widget.i_2;
import ig.Intrinsics;

public final class DiaryImage {
    public String id;
    public long no;
    public long size;
    public long type;
    public String url;
    public String ext;

    /**
     * Arguments come longs first (no, size, type), then strings (id, url, ext), unlike the field
     * and toString order, so positional calls must follow this signature.
     */
    public DiaryImage(long no, long size, long type, String id, String url, String ext) {
        Intrinsics.checkNotNullParameter(url, "url");
        this.id = id;
        this.no = no;
        this.url = url;
        this.ext = ext;
        this.size = size;
        this.type = type;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DiaryImage)) {
            return false;
        }
        DiaryImage diaryImage = (DiaryImage) obj;
        return Intrinsics.areEqual((Object) this.id, (Object) diaryImage.id) && this.no == diaryImage.no && Intrinsics.areEqual((Object) this.url, (Object) diaryImage.url) && Intrinsics.areEqual((Object) this.ext, (Object) diaryImage.ext) && this.size == diaryImage.size && this.type == diaryImage.type;
    }

    @Override
    public final int hashCode() {
        // A null id contributes 0 instead of calling hashCode on null.
        int hashCode = (this.id == null ? 0 : this.id.hashCode()) * 31;
        int noHash = i_2.c(this.no, hashCode, 31);
        int urlHash = i_2.d(this.url, noHash, 31);
        int extHash = i_2.d(this.ext, urlHash, 31);
        int sizeHash = i_2.c(this.size, extHash, 31);
        // type is added last, without a further multiply by 31; reordering these steps changes
        // every hash value.
        return Long.hashCode(this.type) + sizeHash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = a_2.g("DiaryImage(id=");
        builder.append(this.id);
        builder.append(", no=");
        builder.append(this.no);
        builder.append(", url=");
        builder.append(this.url);
        builder.append(", ext=");
        builder.append(this.ext);
        builder.append(", size=");
        builder.append(this.size);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(')');
        return builder.toString();
    }
}
