/*
 * Checks a token string and, if it is non-empty and differs from MainActivity.deviceToken, stores
 * it in that static field. It then passes the token to a Firestore call chain together with the
 * "users" collection name, the current user id and the field name "devicetoken". A single shared
 * instance is exposed as INSTANCE.
 */
package app.callback;

import com.jallavo.android.luvda.main.MainActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Stores a new, non-empty device token and writes it to the user's document.
 */
public final class DeviceTokenHandler extends Lambda implements Function1 {

    public static final DeviceTokenHandler INSTANCE = new DeviceTokenHandler();

    public DeviceTokenHandler() {
        // The 1 passed to Lambda is the arity: invoke takes exactly one argument.
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        String token = (String) obj;
        Intrinsics.checkNotNullExpressionValue(token, "token");
        if (token.length() > 0) {
            MainActivity.Companion companion = MainActivity.Companion;
            // Comparing with the stored token first means a repeated token causes no second write;
            // Intrinsics.areEqual also copes with a null stored value.
            if (!Intrinsics.areEqual(MainActivity.deviceToken, token)) {
                MainActivity.deviceToken = token;
                FirebaseFirestore.b().a("users").r(MainActivity.Companion.getUserId()).i(MainActivity.deviceToken, "devicetoken");
            }
        }
        return Unit.INSTANCE;
    }
}
