// Stand-in: AdMob's internal runtime under the name the files give it (instance = the one runtime, util.toJson = headers as JSON).
package app.ads;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdsRuntime {
    public static final AdsRuntime instance = new AdsRuntime();

    public final Util util = new Util();

    public static final class Util {
        /** The headers as a JSON object, each value a JSON array of its strings. */
        public JSONObject toJson(Map<String, List<String>> headers) throws JSONException {
            JSONObject json = new JSONObject();
            if (headers != null) {
                for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                    if (entry.getKey() != null) {
                        json.put(entry.getKey(), new JSONArray(entry.getValue()));
                    }
                }
            }
            return json;
        }
    }
}
