/*
 * Immutable value made of three int fields. Equality, hashing and the text form all use id, image
 * and title together, so two menus with the same three numbers act as the same key in a map or
 * set.
 */
package app.model;

import android.support.v4.media.a_2;

// Simple data record for a chatting menu item: an id, an image and a title.
public final class ChattingMenu {
    public final int id;
    public final int image;
    public final int title;

    public ChattingMenu(int id, int image, int title) {
        this.id = id;
        this.image = image;
        this.title = title;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChattingMenu)) {
            return false;
        }
        ChattingMenu chattingMenu = (ChattingMenu) obj;
        if (this.id != chattingMenu.id) {
            return false;
        }
        if (this.image != chattingMenu.image) {
            return false;
        }
        return this.title == chattingMenu.title;
    }

    @Override
    public final int hashCode() {
        // Fields are folded left to right with multiplier 31; for id 1, image 2 and title 3 the
        // hash is (1*31+2)*31+3 = 1026.
        return Integer.hashCode(this.title) + ((Integer.hashCode(this.image) + (Integer.hashCode(this.id) * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = a_2.g("ChattingMenu(id=");
        builder.append(this.id);
        builder.append(", image=");
        builder.append(this.image);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(')');
        return builder.toString();
    }
}
