package app.drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import b9.a_2;
import e0.f_2;
import j.c_2;

/**
 * Loads a drawable by resource ID through a themed lookup. A fixed list of failures falls through
 * to the plain resource path using a theme.
 */
public final class ResourceDrawables {
    /**
     * Shared by all threads and cleared for good after the first NoClassDefFoundError, so later
     * calls skip the themed path.
     */
    public static volatile boolean useNativeTheme = true;

    public static Drawable loadDrawable(Context context, Context context2, int i9, Resources.Theme theme) {
        try {
            // When a theme is given, context2 is wrapped with it so the lookup uses that theme
            // rather than the context's own.
            if (useNativeTheme) {
                return a_2.c(theme != null ? new c_2(context2, theme) : context2, i9);
            }
        } catch (NoClassDefFoundError unused) {
            useNativeTheme = false;
        } catch (IllegalStateException e2) {
            // A failure while loading from this app's own package is rethrown; for another package
            // the drawable is loaded through d0.a_2.c_2.b instead.
            if (context.getPackageName().equals(context2.getPackageName())) {
                throw e2;
            }
            Object obj = d0.a_2.a;
            return d0.a_2.c_2.b(context2, i9);
        } catch (Resources.NotFoundException unused2) {
        }
        // Fall back to loading through the resources of the given context
        if (theme == null) {
            // With no theme given, the theme of context2 is used.
            theme = context2.getTheme();
        }
        Resources resources = context2.getResources();
        ThreadLocal<TypedValue> threadLocal = f_2.a;
        return f_2.a_2.a(resources, i9, theme);
    }
}
