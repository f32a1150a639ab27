/*
 * Handles Firebase Cloud Messaging callbacks. Each incoming message has its data payload handed to
 * NotificationWorker as queued work, and its sender, data and notification body are logged. A
 * refreshed token that is not empty is stored in MainActivity and under userdetails for the
 * current user.
 */
package com.jallavo.android.luvda.service;

import android.util.Log;

import com.jallavo.android.luvda.common.NotificationWorker;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.FirebaseMessagingService;

import ig.Intrinsics;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import vd.s_2;
import vd.v_2;

import x1.l_2;
import x1.p_2;

import y1.k_2;

public final class LuvDaMessageService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(v_2 remoteMessage) {
        Log.d("LuvDaMessageService", android.support.v4.media.a_2.g("From: ").append(remoteMessage.r.getString("from")).toString());
        Intrinsics.checkNotNullExpressionValue(remoteMessage.F(), "remoteMessage.data");
        Log.d("LuvDaMessageService", "Message data payload: " + remoteMessage.F());

        Map<String, String> params = remoteMessage.F();
        Intrinsics.checkNotNullExpressionValue(params, "remoteMessage.data");

        Map<String, Object> map = new HashMap<>();
        // Each data entry is copied into a Map<String, Object>, the type the work input is built
        // from, and every key keeps its string value.
        Iterator<String> it = ((Set<String>) ((s.b_2) params).keySet()).iterator();
        while (it.hasNext()) {
            String key = it.next();
            map.put(key, (String) ((s.b_2) params).getOrDefault(key, null));
        }

        p_2.a_2 builder = new l_2.a_2(NotificationWorker.class);
        androidx.work.b_2 data = new androidx.work.b_2(map);
        androidx.work.b_2.c(data);
        builder.b.e = data;
        l_2 request = builder.a();
        // Work is queued before the notification part is read, so a message without a notification
        // body still reaches the worker.
        k_2.r0(this).p0(Collections.singletonList(request)).enqueue();

        // The notification field t is built at most once per message, and only when s_2.l accepts
        // the raw bundle r; later reads reuse it.
        if (remoteMessage.t == null) {
            if (s_2.l(remoteMessage.r)) {
                remoteMessage.t = new v_2.a_2(new s_2(remoteMessage.r));
            }
        }

        StringBuilder stringBuilder = android.support.v4.media.a_2.g("Message Notification Body: ");
        v_2.a_2 notification = remoteMessage.t;
        String body = notification != null ? notification.a : null;
        // A message without notification text logs an empty body instead of null.
        if (body == null) {
            body = "";
        }
        Log.d("LuvDaMessageService", stringBuilder.append(body).toString());

    }

    @Override
    public final void onNewToken(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        Log.d("LuvDaMessageService", "Refreshed token");
        // Both checks must pass; an empty token or an empty user id leaves
        // MainActivity.deviceToken and the stored record unchanged.
        if (token.length() > 0) {
            if (MainActivity.Companion.getUserId().length() > 0) {
                FirebaseFirestore firestore = FirebaseFirestore.b();
                MainActivity.deviceToken = token;
                //userdetails 의 devicetoken 필드를 업데이트한다
                firestore.a("userdetails").r(MainActivity.Companion.getUserId()).i(MainActivity.deviceToken, "devicetoken");
            }
        }
    }
}
