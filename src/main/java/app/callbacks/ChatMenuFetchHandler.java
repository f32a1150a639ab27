/*
 * Serves two unrelated callbacks, and each one reads the two constructor objects as different
 * types. apply() builds a campaign-fetch request from the app's options, stored impressions,
 * device signals, the app version and installation values. It sends that request as a blocking
 * unary gRPC call with a 30-second deadline, then limits the response's time field to a window
 * ahead of now. onMenuItemClick handles a chat message's popup menu by passing the message id to
 * the adapter's callback when the delete item is chosen.
 */
package app.callbacks;

import chat.ChatAdapter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import app.model.ChatMessage;

import com.jallavo.android.luvda.R;

import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

public final class ChatMenuFetchHandler implements PopupMenu.OnMenuItemClickListener, ef.c_2 {
    /**
     * The meaning depends on the callback: in apply() these hold the owner and the impressions,
     * and in onMenuItemClick they hold the chat holder and its message.
     */
    public final Object first;
    public final Object second;

    public ChatMenuFetchHandler(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object apply(Object obj) {
        jd.a0_2 owner = (jd.a0_2) this.first;
        ge.b_2 impressions = (ge.b_2) this.second;
        jd.c0_2 installation = (jd.c0_2) obj;
        jd.c_2 client = owner.e;
        // Calling getClass() on a null client throws NullPointerException before any request work
        // starts.
        client.getClass();
        e5.c_2.r("Fetching campaigns from service.");
        jd.h0_2 installer = client.e;
        installer.getClass();
        try {
            s9.a_2.a(installer.a);
        } catch (r8.g_2 | r8.h_2 e) {
            e.printStackTrace();
        }
        jd.p_2 grpcClient = client.a.get();
        he.w_2.a_2 requestBuilder = ge.d_2.H();
        lb.e app = client.b;
        app.a();
        String requestOption = app.c.e;
        // Every field write below follows a call to m() on the same builder; keep that pairing
        // when adding fields.
        requestBuilder.m();
        ge.d_2.C((ge.d_2) requestBuilder.s, requestOption);
        he.z.d_2 impressionList = impressions.D();
        requestBuilder.m();
        ge.d_2.D((ge.d_2) requestBuilder.s, impressionList);
        he.w_2.a_2 signalsBuilder = kb.a_2.G();
        String sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
        signalsBuilder.m();
        kb.a_2.E((kb.a_2) signalsBuilder.s, sdkVersion);
        String locale = Locale.getDefault().toString();
        signalsBuilder.m();
        kb.a_2.F((kb.a_2) signalsBuilder.s, locale);
        String id = TimeZone.getDefault().getID();
        signalsBuilder.m();
        kb.a_2.D((kb.a_2) signalsBuilder.s, id);
        String versionName;
        try {
            versionName = client.c.getPackageManager().getPackageInfo(client.c.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("FIAM.Headless", android.support.v4.media.a_2.g("Error finding versionName : ").append(e.getMessage()).toString());
            // A missing package leaves the version null; TextUtils.isEmpty treats null and ""
            // alike, so the version field is then left out of the signals.
            versionName = null;
        }
        if (!TextUtils.isEmpty(versionName)) {
            signalsBuilder.m();
            kb.a_2.C((kb.a_2) signalsBuilder.s, versionName);
        }
        kb.a_2 signals = (kb.a_2) signalsBuilder.k();
        requestBuilder.m();
        ge.d_2.E((ge.d_2) requestBuilder.s, signals);
        he.w_2.a_2 clientInfoBuilder = ge.c_2.F();
        lb.e app2 = client.b;
        app2.a();
        String clientOption = app2.c.b;
        clientInfoBuilder.m();
        ge.c_2.C((ge.c_2) clientInfoBuilder.s, clientOption);
        String resultValue = installation.a();
        clientInfoBuilder.m();
        ge.c_2.D((ge.c_2) clientInfoBuilder.s, resultValue);
        String nestedResultValue = installation.b().a();
        clientInfoBuilder.m();
        ge.c_2.E((ge.c_2) clientInfoBuilder.s, nestedResultValue);
        ge.c_2 clientInfo = (ge.c_2) clientInfoBuilder.k();
        requestBuilder.m();
        ge.d_2.F((ge.d_2) requestBuilder.s, clientInfo);
        ge.d_2 request = (ge.d_2) requestBuilder.k();
        we.b_2 stub = grpcClient.a;
        TimeUnit unit = TimeUnit.MILLISECONDS;
        oe.d_2 channel = stub.a;
        oe.c_2 options = stub.b;
        options.getClass();
        if (unit == null) {
            oe.q.a_2 deadlineDefault = oe.q.u;
            throw new NullPointerException("units");
        }
        // The deadline is 30000 ms converted to nanoseconds, which is 30,000,000,000 ns.
        oe.q deadline = new oe.q(unit.toNanos(30000L));
        oe.c_2 callOptions = new oe.c_2(options);
        callOptions.a = deadline;
        androidx.biometric.e0_2.p(channel, "channel");
        oe.q0_2<ge.d_2, ge.e> method = ge.f_2.a;
        // Double-checked lazy initialisation: the method descriptor is built once under the class
        // lock, and it is read again inside the lock so that two threads do not each create one.
        if (method == null) {
            synchronized (ge.f_2.class) {
                method = ge.f_2.a;
                if (method == null) {
                    oe.q0_2.b_2 type = oe.q0_2.b_2.UNARY;
                    String fullName = oe.q0_2.a("google.internal.firebase.inappmessaging.v1.sdkserving.InAppMessagingSdkServing",
                            "FetchEligibleCampaigns");
                    ge.d_2 defaultRequest = ge.d_2.G();
                    he.o registry = ve.b_2.a;
                    ve.b_2.a_2 requestMarshaller = new ve.b_2.a_2<>(defaultRequest);
                    ge.e defaultResponse = ge.e.D();
                    ve.b_2.a_2 responseMarshaller = new ve.b_2.a_2<>(defaultResponse);
                    method = new oe.q0_2<>(type, fullName, requestMarshaller, responseMarshaller, true);
                    ge.f_2.a = method;
                }
            }
        }
        Logger logger = we.c_2.a;
        we.c_2.d_2 executor = new we.c_2.d_2();
        oe.c_2 blockingOptions = callOptions.b(we.c_2.c, we.c_2.c_3.BLOCKING);
        oe.c_2 executorOptions = new oe.c_2(blockingOptions);
        executorOptions.b = executor;
        // The call uses a dedicated executor marked BLOCKING, and the loop below runs that
        // executor's tasks on the calling thread.
        oe.f_2 call = channel.h(method, executorOptions);
        // Blocking call: drain the executor on this thread until the response is done.
        boolean interrupted = false;
        ge.e response;
        try {
            we.c_2.a_2 future = we.c_2.b(call, request);
            while (!future.isDone()) {
                try {
                    executor.d();
                } catch (InterruptedException e) {
                    // An interrupt cancels the call, but the loop keeps going until the future
                    // reports done; the finally block then restores the thread's interrupt flag
                    // for the caller.
                    interrupted = true;
                    call.a("Thread interrupted", e);
                }
            }
            executor.shutdown();
            response = (ge.e) we.c_2.c(future);
        } catch (RuntimeException e) {
            we.c_2.a(call, e);
            throw null;
        } catch (Error e) {
            we.c_2.a(call, e);
            throw null;
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
        // Keep the response's time if it lies between one minute and three days ahead, else use one day from now.
        if (response.E() < client.d.now() + TimeUnit.MINUTES.toMillis(1) || response.E() > client.d.now() + TimeUnit.DAYS.toMillis(3)) {
            // Example: if now is 1,000,000 ms and the response holds 1,030,000, that is below
            // 1,060,000, so the time becomes 1,000,000 + 86,400,000 = 87,400,000. The clock is
            // read again here, so the bounds and the replacement can use slightly different values
            // of now.
            he.w_2.a_2 responseBuilder = (ge.e.a_2) response.A();
            long now = client.d.now();
            long millis = TimeUnit.DAYS.toMillis(1);
            responseBuilder.m();
            ge.e.C((ge.e) responseBuilder.s, now + millis);
            return (ge.e) responseBuilder.k();
        }
        return response;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        ChatAdapter.KudosHolder kudosHolder = (ChatAdapter.KudosHolder) this.first;
        ChatMessage chatMessage = (ChatMessage) this.second;
        ig.h_2.e(kudosHolder, "this$0");
        ig.h_2.e(chatMessage, "$oChat");
        boolean handled = false;
        // Only the delete item counts as handled. It returns true even when no callback is set,
        // and any other item returns false.
        if (menuItem.getItemId() == R.id.chat_delete) {
            kotlin.jvm.functions.Function1 function1 = kudosHolder.adapter.onImageClick;
            if (function1 != null) {
                function1.invoke(chatMessage.msgId);
            }
            handled = true;
        }
        return handled;
    }
}
