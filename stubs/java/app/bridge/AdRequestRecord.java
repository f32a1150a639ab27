// Stand-in: an AdMob-internal record of an ad request and its response under the name the files give it.
package app.bridge;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AdRequestRecord {
    public Request request;
    public JSONObject signals;
    public Response response;

    public static class Request {
        public String adRequestUrl;
        public String postBody;
        public String baseUrl;
        public JSONObject flags;
    }

    public static class Response {
        public String body;
        public Map<String, List<String>> headers;
        public int responseCode;
        public long latency;
    }
}
