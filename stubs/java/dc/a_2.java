// Stand-in: Crashlytics' CrashlyticsReportJsonTransform under its minified name. No crash report is kept here: a is an encoder that writes nothing, a(reader) skips the value, c(reader, parser) reads an array, and a_3 is its ObjectParser.
package dc;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class a_2 {
    public static final qc.d_2 a = value -> "";

    public static Object a(JsonReader reader) throws IOException {
        reader.skipValue();
        return null;
    }

    /** parseArray: reads each element of a JSON array with the parser. */
    public static List<Object> c(JsonReader reader, a_3 parser) throws IOException {
        List<Object> list = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            list.add(parser.b(reader));
        }
        reader.endArray();
        return list;
    }

    public interface a_3 {
        Object b(JsonReader reader) throws IOException;
    }
}
