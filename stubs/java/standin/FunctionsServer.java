// Stand-in: the two HTTP functions the app opens, getTimeData and getCouple, served on a loopback port with the JDK's HTTP server; start() points the app at it (system property luvda.functions).
package standin;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * getTimeData answers this machine's epoch milliseconds. getCouple?userid=U answers the code that
 * couple.TaskRunnable reads for CoupleRegistrationTask, worked out from the users/U and
 * couples/{coupleid} documents of the Firestore replacement:
 * 0 when U has no user document or has withdrawn (loginstatus 4), 2 when U is already in a couple
 * that both partners are still in (status 2, as CoupleRegistrationTask writes it; each partner who
 * leaves takes one off, as MultiTaskCallback does), and 1 (free to connect) otherwise.
 */
public final class FunctionsServer {
    public static final String PROPERTY = "luvda.functions";

    private static HttpServer server;

    private FunctionsServer() {
    }

    /** Starts the server (once), (re)starts the Backend's triggers and sets luvda.functions to its address; returns the port. */
    public static synchronized int start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/getTimeData", exchange -> answer(exchange, Long.toString(System.currentTimeMillis())));
            server.createContext("/getCouple", exchange -> {
                String userId = null;
                String query = exchange.getRequestURI().getRawQuery();
                if (query != null) {
                    for (String pair : query.split("&")) {
                        if (pair.startsWith("userid=")) {
                            userId = URLDecoder.decode(pair.substring(7), StandardCharsets.UTF_8.name());
                        }
                    }
                }
                int code;
                try {
                    code = coupleCode(userId);
                } catch (Exception e) {
                    code = 0;
                }
                answer(exchange, Integer.toString(code));
            });
            server.start();
        }
        Backend.start();
        System.setProperty(PROPERTY, "http://127.0.0.1:" + port());
        return port();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            System.clearProperty(PROPERTY);
        }
    }

    public static synchronized int port() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    private static void answer(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = (body + "\n").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static int coupleCode(String userId) throws Exception {
        if (userId == null || userId.trim().isEmpty()) {
            return 0;
        }
        DocumentSnapshot user = document("users", userId.trim());
        if (user == null) {
            return 0;
        }
        Object loginStatus = user.get("loginstatus");
        if (loginStatus instanceof Number && ((Number) loginStatus).longValue() == 4L) {
            return 0;
        }
        Object coupleId = user.get("coupleid");
        if (coupleId instanceof String && !((String) coupleId).isEmpty()) {
            DocumentSnapshot couple = document("couples", (String) coupleId);
            if (couple != null) {
                Object status = couple.get("status");
                if (!(status instanceof Number) || ((Number) status).longValue() >= 2L) {
                    return 2;
                }
            }
        }
        return 1;
    }

    private static DocumentSnapshot document(String collection, String id) throws Exception {
        DocumentSnapshot snapshot = com.google.android.gms.tasks.Tasks.await(
                FirebaseFirestore.getInstance().collection(collection).document(id).get(), 10, java.util.concurrent.TimeUnit.SECONDS);
        return snapshot == null || !snapshot.exists() ? null : snapshot;
    }
}
