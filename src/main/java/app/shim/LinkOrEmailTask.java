/*
 * Task with two variants chosen by the constructor: variant 0 holds a PhoneCredential to link to
 * the current user, and variant 1 holds a new email address. executeWith installs a TaskCallback
 * bound to the caller's TaskCompletionSource and reads the user's access token. It then checks its
 * inputs and submits a LinkCall or EmailCall through the service's ContextHolder, with a
 * StatusCallback wrapping the inherited apiCallback. getOperationName reports which variant runs.
 * execute notifies the UserListener and completes the task with a result for linking, or with null
 * for the email update.
 */
package app.shim;

import app.auth.PhoneCredential;
import app.bridge.CredentialConverter;
import app.bridge.EmailCall;
import app.bridge.LinkCall;
import app.bridge.TaskCallback;
import com.google.android.gms.common.internal.Preconditions;
import app.logging.ApiLogger;
import app.session.AuthOutcome;
import app.session.AuthResultWrapper;
import app.session.UserListener;
import app.status.StatusCallback;
import com.google.android.gms.tasks.TaskCompletionSource;
import app.transition.ContextHolder;

public final class LinkOrEmailTask extends ApiTask {
    /**
     * Holds a PhoneCredential when variant is 0 and a String when it is 1; the casts in
     * executeWith and execute depend on this pairing.
     */
    public final Object value;
    public final int variant;

    public LinkOrEmailTask(PhoneCredential AuthCredential) {
        super(2);
        variant = 0;
        value = AuthCredential;
    }

    public LinkOrEmailTask(String string) {
        super(2);
        variant = 1;
        // An email that is null or empty is rejected here, at construction time. A null credential
        // in variant 0 is caught only later, by checkNotNull in executeWith.
        Preconditions.checkNotEmpty(string, "email cannot be null or empty");
        value = string;
    }

    @Override
    public final void executeWith(TaskCompletionSource source, ApiService context) {
        switch (variant) {
            case 0:
                // Assigned before anything is submitted, so the callback tied to source exists by
                // the time a call is handed off.
                this.resultCallback = new TaskCallback(this, 10, source);
                String accessToken = this.user.getAccessToken();
                PhoneCredential phoneAuthCredential = (PhoneCredential) value;
                // The access token becomes the request's idToken, which is read back below and
                // must be non-empty before submission.
                final LinkCredentialRequest refreshTokenRequest =
                        new LinkCredentialRequest(phoneAuthCredential, accessToken);
                final ApiCallback apiCall = this.apiCallback;
                final ApiService context2 = context;

                context2.getClass();
                Preconditions.checkNotNull(apiCall);
                PhoneCredential credential = refreshTokenRequest.credential;
                Preconditions.checkNotNull(credential);

                final String idToken = refreshTokenRequest.idToken;
                Preconditions.checkNotEmpty(idToken);
                ContextHolder holder = context2.client;
                // LinkCall takes the credential in converted CredentialMessage form, not the
                // PhoneCredential itself.
                CredentialMessage converted = CredentialConverter.convert(credential);
                ApiLogger logger = ApiService.logger;
                StatusCallback callback = new StatusCallback(apiCall, logger);
                holder.getClass();
                Preconditions.checkNotEmpty(idToken);

                // The call is submitted under the user's token. Its outcome reaches apiCallback
                // through the StatusCallback.
                holder.submit(idToken, new LinkCall(holder, converted, callback));
                break;
            case 1:
                this.resultCallback = new TaskCallback(this, 10, source);
                String idToken2 = this.user.getAccessToken();
                String emailName = (String) this.value;
                final UpdateEmailRequest updateEmailRequest =
                        new UpdateEmailRequest(idToken2,
                                emailName);
                final ApiCallback apiCall2 = this.apiCallback;
                context.getClass();

                Preconditions.checkNotEmpty(updateEmailRequest.idToken);
                Preconditions.checkNotEmpty(updateEmailRequest.email);
                Preconditions.checkNotNull(apiCall2);

                ContextHolder holder2 = context.client;
                final String idToken3 = updateEmailRequest.idToken;
                final String email = updateEmailRequest.email;
                ApiLogger logger2 = ApiService.logger;
                StatusCallback callback2 = new StatusCallback(apiCall2, logger2);
                holder2.getClass();
                Preconditions.checkNotEmpty(idToken3);
                Preconditions.checkNotEmpty(email);

                // Same flow as the link branch, but EmailCall carries only the validated email
                // string.
                holder2.submit(idToken3, new EmailCall(holder2, email, callback2));
                break;
        }

    }

    @Override
    public final String getOperationName() {
        // Any variant other than 0 reports updateEmail; the constructors only ever set 0 or 1.
        switch (variant) {
            case 0:
                return "linkPhoneAuthCredential";
            default:
                return "updateEmail";
        }
    }

    @Override
    public final void execute() {
        switch (variant) {
            case 0:
                // Variant 0 builds one AuthOutcome from the inherited app and userData, gives it
                // to the listener, and completes with it wrapped.
                AuthOutcome authResult =
                        ResultFactory.create(this.app, this.userData);
                ((UserListener) this.listener).onUpdated(this.tokenData, authResult);
                complete(new AuthResultWrapper(authResult));
                break;
            default:
                ((UserListener) listener).onUpdated(tokenData, ResultFactory.create(app, userData));
                // The email update notifies the listener with a new outcome but completes with
                // null, so its caller receives no result value.
                complete(null);
        }

    }
}
