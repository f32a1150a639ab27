/*
 * Implements several unrelated callbacks in one class, with targetId as the only instance state.
 * toJson flattens an AdRequestRecord into request, response and flags sections. getInstance
 * returns a KeyAgreement or a MessageDigest depending on targetId. setViewFlags overwrites bits of
 * View's private mViewFlags by reflection. It looks the field up once and caches it in static
 * fields shared by all instances.
 */
package app.shim;

import android.util.Log;
import android.view.View;

import app.ads.AdsRuntime;
import app.ads.AdsSettings;
import app.bridge.AdConstants;
import app.bridge.AdRequestRecord;
import app.bridge.JsonMapper;
import app.bridge.Listener;
import app.events.EventHook;
import app.model.IdSource;
import app.util.AppHolder;

import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.KeyAgreement;

import org.json.JSONException;
import org.json.JSONObject;

public class SignalBridge implements EventHook, JsonMapper, Listener, EngineFactory {
    /**
     * Selects the getInstance branch; constructors that do not set it leave it 0, which gives
     * MessageDigest.
     */
    public int targetId;

    public SignalBridge(int targetId) {
        this.targetId = targetId;

    }
    @Override
    public void reset() {
    }

    public SignalBridge(int generatorId, int targetId) {
        // The condition holds only for generatorId 0 or 1; for example 2 & 1 is 0, which is not 2.
        AppHolder.checkArgument("Generator ID %d contains more than %d reserved bits",
                (generatorId & 1) == generatorId, generatorId, 1);
        // The low bit of targetId must equal generatorId. With generator 1, target 5 passes (5 & 1
        // = 1) and target 4 does not.
        AppHolder.checkArgument("Cannot supply target ID from different generator ID",
                (targetId & 1) == generatorId);
        this.targetId = targetId;
    }

    @Override
    public JSONObject toJson(Object obj) throws JSONException {
        AdRequestRecord record = (AdRequestRecord) obj;
        JSONObject root = new JSONObject();
        JSONObject requestObj = new JSONObject();
        JSONObject responseObj = new JSONObject();

        // The request URL and post body are written only when the adRequestLogging flag is true.
        // The base URL, signals, response fields and flags are always written.
        if (((Boolean) AdsSettings.instance.flags.get(AdConstants.adRequestLogging)).booleanValue()) {
            requestObj.put("ad_request_url", record.request.adRequestUrl);
            requestObj.put("ad_request_post_body", record.request.postBody);
        }
        requestObj.put("base_url", record.request.baseUrl);
        requestObj.put("signals", record.signals);

        responseObj.put("body", record.response.body);
        // The headers are converted to JSON by the runtime's util, not stored as they are.
        responseObj.put("headers", AdsRuntime.instance.util.toJson(record.response.headers));
        responseObj.put("response_code", record.response.responseCode);
        responseObj.put("latency", record.response.latency);

        root.put("request", requestObj);
        root.put("response", responseObj);
        root.put("flags", record.request.flags);

        return root;
    }

    public SignalBridge(IdSource signals) {
        targetId = signals.id;
    }

    public SignalBridge() {
    }

    // Selector 6 creates a KeyAgreement, every other one a MessageDigest.
    @Override
    public Object getInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException {
        switch (targetId) {
            case 6:
                // A null provider uses the default provider search; otherwise the named provider
                // must supply the algorithm.
                return provider == null ? KeyAgreement.getInstance(algorithm)
                        : KeyAgreement.getInstance(algorithm, provider);
            default:
                return provider == null ? MessageDigest.getInstance(algorithm)
                        : MessageDigest.getInstance(algorithm, provider);
        }
    }


    /**
     * Static, so the single lookup and its result are shared by every instance.
     */
    public static Field viewFlagsField;
    public static boolean viewFlagsFieldFetched;
    public void setViewFlags(View mView, int flag) {

        if (!viewFlagsFieldFetched) {
            try {
                viewFlagsField = View.class.getDeclaredField("mViewFlags");
                viewFlagsField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ");
            }
            // Set after both success and failure, so a missing field is looked up only once and
            // not on every call.
            viewFlagsFieldFetched = true;
        }
        // When the field could not be found, the method leaves the view unchanged.
        if (viewFlagsField != null) {
            try {
                // An IllegalAccessException from getInt or setInt is swallowed and the view keeps
                // its flags.
                int intValue = viewFlagsField.getInt(mView);
                // 0xc masks the visibility bits of mViewFlags
                viewFlagsField.setInt(mView, (flag) | (intValue & ~0xc));
            } catch (IllegalAccessException unused) {
            }
        }

    }
}
