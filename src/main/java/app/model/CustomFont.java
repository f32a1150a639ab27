/*
 * Immutable value record describing one font: identifiers, a language code, a display name, file
 * references for four styles, a thumbnail and a size, plus one mutable selection flag. Equality,
 * hashing and the text form are derived from the ten constructor values only.
 */
package app.model;

import android.support.v4.media.a_2;
import androidx.appcompat.widget.i_2;
import kotlin.jvm.internal.Intrinsics;

public final class CustomFont {
    public final String id;
    public final long no;
    public final String langcode;
    public final String displayName;
    public final String regular;
    public final String bold;
    public final String italic;
    public final String boldItalic;
    public final String thumbnail;
    public final double fontSize;

    /**
     * The only mutable field. It is left out of equals, hashCode and toString, so toggling it
     * neither changes a font's hash nor makes two otherwise identical fonts unequal. A font stored
     * in a HashSet can therefore be selected without being lost.
     */
    public boolean selected;

    /**
     * Only langcode is checked for null here. A null id hashes as 0, and equals accepts nulls in
     * every reference field.
     */
    public CustomFont(String id, long no, String langcode, String displayName, String regular, String bold, String italic, String boldItalic, String thumbnail, double fontSize) {
        Intrinsics.checkNotNullParameter(langcode, "langcode");
        this.id = id;
        this.no = no;
        this.langcode = langcode;
        this.displayName = displayName;
        this.regular = regular;
        this.bold = bold;
        this.italic = italic;
        this.boldItalic = boldItalic;
        this.thumbnail = thumbnail;
        this.fontSize = fontSize;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof CustomFont)) {
            return false;
        }
        CustomFont customFont = (CustomFont) object;
        // fontSize is compared with Double.compare, unlike ==: two NaN sizes count as equal, while
        // 0.0 and -0.0 count as different. no is compared by value.
        return Intrinsics.areEqual(this.id, customFont.id) && this.no == customFont.no && Intrinsics.areEqual(this.langcode, customFont.langcode) && Intrinsics.areEqual(this.displayName, customFont.displayName) && Intrinsics.areEqual(this.regular, customFont.regular) && Intrinsics.areEqual(this.bold, customFont.bold) && Intrinsics.areEqual(this.italic, customFont.italic) && Intrinsics.areEqual(this.boldItalic, customFont.boldItalic) && Intrinsics.areEqual(this.thumbnail, customFont.thumbnail) && Double.compare(this.fontSize, customFont.fontSize) == 0;
    }

    @Override
    public int hashCode() {
        // Starts from id's hash times 31 and ends by adding Double.hashCode(fontSize) without a
        // further multiply. It covers the same fields equals compares, so equal fonts hash alike.
        int hashCode = (this.id == null ? 0 : this.id.hashCode()) * 31;
        hashCode = i_2.c(this.no, hashCode, 31);
        hashCode = i_2.d(this.langcode, hashCode, 31);
        hashCode = i_2.d(this.displayName, hashCode, 31);
        hashCode = i_2.d(this.regular, hashCode, 31);
        hashCode = i_2.d(this.bold, hashCode, 31);
        hashCode = i_2.d(this.italic, hashCode, 31);
        hashCode = i_2.d(this.boldItalic, hashCode, 31);
        hashCode = i_2.d(this.thumbnail, hashCode, 31);
        return Double.hashCode(this.fontSize) + hashCode;
    }

    @Override
    public String toString() {
        // Field labels such as displayname and bolditalic are lower case and differ from the Java
        // field names, so anything matching on this output must use these labels.
        StringBuilder builder = a_2.g("CustomFont(id=");
        builder.append(this.id);
        builder.append(", no=");
        builder.append(this.no);
        builder.append(", langcode=");
        builder.append(this.langcode);
        builder.append(", displayname=");
        builder.append(this.displayName);
        builder.append(", regular=");
        builder.append(this.regular);
        builder.append(", bold=");
        builder.append(this.bold);
        builder.append(", italic=");
        builder.append(this.italic);
        builder.append(", bolditalic=");
        builder.append(this.boldItalic);
        builder.append(", thumbnail=");
        builder.append(this.thumbnail);
        builder.append(", fontsize=");
        builder.append(this.fontSize);
        builder.append(')');
        return builder.toString();
    }
}
