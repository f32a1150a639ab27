/*
 * Rebuilds the static PolaroidActivity.stickerTemplates list from the object passed to invoke.
 * That object is cast to tc.t_2, and each tc.g_2 entry of the list returned by its e() becomes one
 * CustomFont, in list order. A null text value becomes an empty string, a null "no" becomes 0 and
 * a null fontsize becomes 1.0. A font is marked selected when its regular name is empty or a file
 * of that name exists in the activity's cache directory. invoke always returns Unit.
 */
package app.diary;

import com.jallavo.android.luvda.main.diary.PolaroidActivity;

import app.model.CustomFont;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import java.io.File;
import java.util.ArrayList;

public final class FontListMapper extends Lambda implements Function1 {
    public final String fontFolder;
    public final PolaroidActivity activity;

    public FontListMapper(PolaroidActivity polaroidActivity, String str) {
        super(1);
        this.fontFolder = str;
        this.activity = polaroidActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        File file;
        tc.t_2 querySnapshot = (tc.t_2) obj;
        // The list is cleared first, so it holds only the entries from the latest call, shared
        // across all instances.
        PolaroidActivity.stickerTemplates.clear();
        for (tc.g_2 documentSnapshot : (ArrayList<tc.g_2>) querySnapshot.e()) {
            String id = documentSnapshot.f();
            Intrinsics.checkNotNullExpressionValue(id, "document.id");
            // A null "no" becomes 0, so several fonts can share the number 0.
            Number number = documentSnapshot.g("no");
            if (number == null) {
                number = 0L;
            }
            long longValue = number.longValue();
            String string = documentSnapshot.h("displayname");
            if (string == null) {
                string = "";
            }
            String string2 = documentSnapshot.h("regular");
            if (string2 == null) {
                string2 = "";
            }
            String string3 = documentSnapshot.h("bold");
            if (string3 == null) {
                string3 = "";
            }
            String string4 = documentSnapshot.h("italic");
            if (string4 == null) {
                string4 = "";
            }
            String string5 = documentSnapshot.h("bolditalic");
            if (string5 == null) {
                string5 = "";
            }
            String string6 = documentSnapshot.h("thumbnail");
            if (string6 == null) {
                string6 = "";
            }
            // fontsize is read through i with Number.class and widened to double. A stored 14
            // becomes 14.0, and null becomes 1.0.
            Number number2 = (Number) documentSnapshot.i(Number.class, "fontsize");
            Double valueOf = number2 != null ? Double.valueOf(number2.doubleValue()) : null;
            if (valueOf == null) {
                valueOf = Double.valueOf(1.0d);
            }
            double doubleValue = valueOf.doubleValue();
            CustomFont customFont = new CustomFont(id, longValue, this.fontFolder, string, string2, string3, string4, string5, string6, doubleValue);
            PolaroidActivity.stickerTemplates.add(customFont);
            boolean exists = false;
            // Only a non-empty regular name leads to a file check.
            if (string2.length() > 0) {
                PolaroidActivity polaroidActivity = this.activity;
                Intrinsics.checkNotNullParameter(polaroidActivity, "context");
                try {
                    // The external cache directory is preferred, with the internal one as fallback
                    // when it is null. For example, regular A.ttf checks <cache>/A.ttf.
                    File externalCacheDir = polaroidActivity.getExternalCacheDir();
                    if (externalCacheDir == null) {
                        file = polaroidActivity.getCacheDir();
                    } else {
                        file = externalCacheDir;
                    }
                    exists = new File(file, string2).exists();
                } catch (Exception e2) {
                    exists = false;
                }
            }
            // Marked when there is no regular font file or it is already cached
            if (exists || string2.length() == 0) {
                customFont.selected = true;
            }
        }
        return Unit.INSTANCE;
    }
}
