// Stand-in: an AdMob-internal JSON writer interface under the name the files give it.
package app.bridge;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonMapper {
    JSONObject toJson(Object value) throws JSONException;
}
