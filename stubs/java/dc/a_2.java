// Stand-in: Crashlytics' CrashlyticsReportJsonTransform under its minified name. No crash report is kept here: a is an encoder that writes nothing, a(reader) skips the value, and a_3 is its ObjectParser.
package dc;

import android.util.JsonReader;

import java.io.IOException;

public class a_2 {
    public static final qc.d_2 a = value -> "";

    public static Object a(JsonReader reader) throws IOException {
        reader.skipValue();
        return null;
    }

    public interface a_3 {
        Object b(JsonReader reader) throws IOException;
    }
}
