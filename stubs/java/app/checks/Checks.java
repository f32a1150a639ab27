// Stand-in: another name the files give Play Services' Preconditions (u8.n_2).
package app.checks;

import com.google.android.gms.common.internal.Preconditions;

public class Checks extends u8.n_2 {
    public static String checkNotEmpty(String string) { return Preconditions.checkNotEmpty(string); }

    public static <T> T checkNotNull(T reference) { return Preconditions.checkNotNull(reference); }

    /** checkNotEmpty(string, message), the message first */
    public static String requireNonEmpty(Object message, String string) { return Preconditions.checkNotEmpty(string, message); }
}
