/*
 * Turns a theme color document into the theme's localized name and its four color hex strings,
 * stored in MainActivity statics. It is called from ChatSettingsLoader's theme lookup and does
 * nothing when the document does not exist.
 */
package com.jallavo.android.luvda.main;

import androidx.appcompat.widget.l_2;

import hg.Function1;

import ig.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.google.firebase.firestore.DocumentSnapshot;

import kotlin.Unit;

import app.callback3.LuvdaHelpers;

public final class ThemeSettingsLoader extends Lambda implements Function1 {
    public static final ThemeSettingsLoader instance = new ThemeSettingsLoader();

    public ThemeSettingsLoader() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        DocumentSnapshot document = (DocumentSnapshot) o;
        if (document.exists()) {
            String language = l_2.j("getDefault().language", 0, 2,
                    "this as java.lang.String\u2026ing(startIndex, endIndex)");
            // Falls back to English when the language is not among the supported ones
            String str = "en";
            // The search looks only at the first two entries of SUPPORTED_LANGUAGES. If neither
            // matches, the language becomes "en"; a match keeps the device language as it is.
            int length = 2;
            int index = 0;
            while (true) {
                if (index >= length) {
                    language = str;
                    break;
                }
                int nextIndex = index + 1;
                if (Intrinsics.areEqual(LuvdaHelpers.SUPPORTED_LANGUAGES[index], language)) {
                    break;
                }
                index = nextIndex;
            }
            // The field name is built from the language; for example, "en" reads name_en, and a
            // missing field gives "Default".
            String name = document.getString("name_" + language);
            if (name == null) {
                name = "Default";
            }
            MainActivity.pendingName = name;
            String primary = document.getString("primary");
            if (primary == null) {
                // Each color field falls back to a fixed six-digit hex string with no leading '#'.
                primary = "58616D";
            }
            MainActivity.lightNavColorHex = primary;
            String primaryDark = document.getString("primary_dark");
            if (primaryDark == null) {
                primaryDark = "6A7686";
            }
            MainActivity.darkNavColorHex = primaryDark;
            String secondary = document.getString("secondary");
            if (secondary == null) {
                secondary = "FFD7DD";
            }
            MainActivity.lightPointColorHex = secondary;
            String secondaryDark = document.getString("secondary_dark");
            if (secondaryDark == null) {
                secondaryDark = "FFD7DD";
            }
            MainActivity.darkPointColorHex = secondaryDark;
        }
        return Unit.INSTANCE;
    }
}
