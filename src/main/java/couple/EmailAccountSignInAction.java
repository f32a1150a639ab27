/*
 * Two-argument callback taking a confirmation flag and an email address; when the flag is false it
 * does nothing. When confirmed, it sets the auth object's language from the device language,
 * falling back to English. It then builds a settings object carrying that language and issues a
 * request for the address through the auth's API. Success goes to PasswordResetSentHandler, which
 * shows a snackbar, and failure goes to ActivityErrorHandler.
 */
package couple;

import app.callback.ListenerForwarder;
import app.callback3.LuvdaHelpers;
import app.callbacks.ActivityErrorHandler;

import com.jallavo.android.luvda.member.ConnectActivity;
import com.google.firebase.auth.FirebaseAuth;

import app.shim.of_2;
import app.shim.qf_2;
import app.shim.we_2;

import w9.z;

public final class EmailAccountSignInAction extends ig.i_2 implements hg.p_2 {
    public final ConnectActivity activity;

    public EmailAccountSignInAction(ConnectActivity connectActivity) {
        super(2);
        this.activity = connectActivity;
    }

    @Override
    public final Object e(Object object, Object object2) {
        boolean confirmed = (Boolean) object;
        String email = (String) object2;
        ig.h_2.e(email, "email");
        if (confirmed) {
            FirebaseAuth auth = this.activity.auth;
            // auth must already be set on the activity. A null auth ends the call with an
            // exception before any request is made.
            if (auth == null) {
                ig.h_2.i("auth");
                throw null;
            }
            int index = 0;
            String language = androidx.appcompat.widget.l_2.j("getDefault().language", 0, 2,
                    "this as java.lang.String\u2026ing(startIndex, endIndex)");
            String[] languages = LuvdaHelpers.SUPPORTED_LANGUAGES;
            // Fall back to English when the device language is not supported
            while (true) {
                // Only the first two entries of SUPPORTED_LANGUAGES are checked. A device language
                // that matches neither leaves the loop with index 2 and is replaced by en.
                if (index >= 2) {
                    language = "en";
                    break;
                }
                if (ig.h_2.a(languages[index], language)) {
                    break;
                }
                index++;
            }
            u8.n_2.e(language);
            // The language is written while holding the lock on auth.g.
            synchronized (auth.g) {
                auth.h = language;
            }
            FirebaseAuth resetAuth = this.activity.auth;
            if (resetAuth == null) {
                ig.h_2.i("auth");
                throw null;
            }
            u8.n_2.e(email);
            u8.n_2.e(email);
            tb.a_2 settings = new tb.a_2(new tb.a_2.a_3());
            // A language stored on auth is copied into the settings; without one, the settings
            // keep their default.
            String languageCode = resetAuth.h;
            if (languageCode != null) {
                settings.y = languageCode;
            }
            settings.z = 1;
            qf_2 api = resetAuth.e_3;
            lb.e app = resetAuth.a;
            String tenantId = resetAuth.j;
            settings.z = 1;
            of_2 request = new we_2(email, settings, tenantId);
            request.e(app);
            z task = api.a(request);
            // The success and failure listeners are attached to the same task.
            PasswordResetSentHandler handler = new PasswordResetSentHandler(this.activity);
            ListenerForwarder forwarder = new ListenerForwarder(handler, 16);
            task.h(w9.k_2.a, forwarder);
            ConnectActivity activity = this.activity;
            task.g(new ActivityErrorHandler(activity, 3));
        }
        return xf.e.a;
    }
}
