/*
 * Immutable theme entry holding four colour codes plus an id, a number, a category, a name and a
 * premium flag. primaryColor and secondaryColor pick the dark or light code, put '#' in front of
 * it and convert the result with Color.parseColor. The stored codes must therefore be hex digits
 * without a leading '#'. Equality covers all nine fields, and the hash folds them in the same
 * order.
 */
package app.model;

import android.graphics.Color;
import android.support.v4.media.a_2;
import androidx.appcompat.widget.i_2;

import app.bridge.q8_2;

public final class ThemeColor {
    public final String id;
    public final long no;
    public final String category;
    public final String name;
    public final boolean ispremium;
    public final String primary;
    public final String primaryDark;
    public final String secondary;
    public final String secondaryDark;

    public ThemeColor(String id, long no, String category, String name, boolean ispremium, String primary, String primaryDark, String secondary, String secondaryDark) {
        this.id = id;
        this.no = no;
        this.category = category;
        this.name = name;
        this.ispremium = ispremium;
        this.primary = primary;
        this.primaryDark = primaryDark;
        this.secondary = secondary;
        this.secondaryDark = secondaryDark;
    }

    /**
     * A stored code of "FF5722" becomes "#FF5722" and parses to 0xFFFF5722, with full alpha added,
     * while an eight-digit code such as "80FF5722" keeps its own alpha. An empty or malformed code
     * makes Color.parseColor throw IllegalArgumentException, which this method does not catch.
     */
    public final int primaryColor(boolean dark) {
        String code = dark ? q8_2.d('#').append(this.primaryDark).toString() : q8_2.d('#').append(this.primary).toString();
        return Color.parseColor(code);
    }

    /**
     * Follows the same rule as primaryColor, reading secondaryDark when dark is true and secondary
     * otherwise.
     */
    public final int secondaryColor(boolean dark) {
        String code = dark ? q8_2.d('#').append(this.secondaryDark).toString() : q8_2.d('#').append(this.secondary).toString();
        return Color.parseColor(code);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ThemeColor)) {
            return false;
        }
        ThemeColor themeColor = (ThemeColor) other;
        if (!ig.h_2.a(this.id, themeColor.id) || this.no != themeColor.no || !ig.h_2.a(this.category, themeColor.category) || !ig.h_2.a(this.name, themeColor.name) || this.ispremium != themeColor.ispremium || !ig.h_2.a(this.primary, themeColor.primary) || !ig.h_2.a(this.primaryDark, themeColor.primaryDark) || !ig.h_2.a(this.secondary, themeColor.secondary) || !ig.h_2.a(this.secondaryDark, themeColor.secondaryDark)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = i_2.d(this.name, i_2.d(this.category, i_2.c(this.no, this.id.hashCode() * 31, 31), 31), 31);
        boolean premium = this.ispremium;
        if (premium) {
            premium = true;
        }
        // id and secondaryDark are dereferenced directly and the constructor does not check them,
        // so both must be non-null before the theme is hashed.
        return this.secondaryDark.hashCode() + i_2.d(this.secondary, i_2.d(this.primaryDark, i_2.d(this.primary, (hash + (premium ? 1 : 0)) * 31, 31), 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = a_2.g("ThemeColor(id=");
        builder.append(this.id);
        builder.append(", no=");
        builder.append(this.no);
        builder.append(", category=");
        builder.append(this.category);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", ispremium=");
        builder.append(this.ispremium);
        builder.append(", primary=");
        builder.append(this.primary);
        // The labels use primary_dark and secondary_dark with underscores although the fields are
        // camel case, so anything parsing this text must expect those labels.
        builder.append(", primary_dark=");
        builder.append(this.primaryDark);
        builder.append(", secondary=");
        builder.append(this.secondary);
        builder.append(", secondary_dark=");
        builder.append(this.secondaryDark);
        builder.append(')');
        return builder.toString();
    }
}
