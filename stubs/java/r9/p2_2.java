// Stand-in: Analytics' measurement upload callback interface under its minified name (f = the network reply: app id, status, error, body, headers).
package r9;

import java.util.Map;

public interface p2_2 {
    void f(String appId, int status, Throwable error, byte[] body, Map headers);
}
