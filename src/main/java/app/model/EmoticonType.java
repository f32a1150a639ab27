/*
 * Describes one emoticon category. id, name and premium are fixed at construction, and only these
 * three take part in equals, hashCode and toString. order, expanded, selected, thumbnail,
 * description and the emoticon list stay mutable, so changing them never alters equality or the
 * hash.
 */
package app.model;

import android.support.v4.media.a_2;
import ig.Intrinsics;

import java.util.ArrayList;

public final class EmoticonType {
    public boolean expanded;
    public final String id;
    public final boolean premium;
    public final String name;
    public int order;
    public boolean selected;
    public String thumbnail;
    public String description;
    public ArrayList<Emoticon> emoticons;

    public EmoticonType(String id, String name, boolean premium) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.premium = premium;
        this.name = name;
        // 999 is the starting order for a type that has not been given one. The empty strings and
        // the fresh list keep thumbnail, description and emoticons non-null from construction.
        this.order = 999;
        this.thumbnail = "";
        this.description = "";
        this.emoticons = new ArrayList<>();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmoticonType)) {
            return false;
        }
        EmoticonType emoticonType = (EmoticonType) obj;
        return Intrinsics.areEqual((Object) this.id, (Object) emoticonType.id) && this.premium == emoticonType.premium && Intrinsics.areEqual((Object) this.name, (Object) emoticonType.name);
    }

    @Override
    public final int hashCode() {
        int hashCode = this.id.hashCode() * 31;
        int premiumHash = this.premium ? 1 : 0;
        // Worked case: an id hash of 2, premium true and a name hash of 5 give (2*31+1)*31+5 =
        // 1958; with premium false the result is 62*31+5 = 1927.
        return this.name.hashCode() + ((hashCode + premiumHash) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = a_2.g("EmoticonType(id=");
        builder.append(this.id);
        builder.append(", premium=");
        builder.append(this.premium);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(')');
        return builder.toString();
    }
}
