// Stand-in: Firebase Storage's download service; serves the stored files (see FirebaseStorage) over HTTPS on a loopback port with the JDK's server, under a self-signed certificate that this process trusts.
package com.google.firebase.storage;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/** Answers GET https://localhost:PORT/v0/b/<bucket>/o/<url-encoded path> with the file's bytes, or 404. */
final class StorageServer {
    private static final String KEYS = "luvda.storage.keys";

    private static HttpsServer server;

    private StorageServer() {
    }

    /** "https://localhost:PORT", starting the server on first call. */
    static synchronized String origin() {
        if (server == null) {
            try {
                server = start();
            } catch (Exception e) {
                throw new IllegalStateException("storage server did not start", e);
            }
        }
        return "https://localhost:" + server.getAddress().getPort();
    }

    private static HttpsServer start() throws Exception {
        // A key and certificate for localhost, made by the JDK's keytool into a temporary file at the first
        // start in this process. Robolectric loads this class once per sandbox, and the trust set below is
        // the process's, so every sandbox's server takes the same key (its file named by a system property).
        char[] password = "storage".toCharArray();
        File keys = new File(System.getProperty(KEYS, ""));
        if (!keys.isFile()) {
            keys = File.createTempFile("storage", ".p12");
            keys.delete();
            keys.deleteOnExit();
            Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                    "-genkeypair", "-alias", "storage", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=localhost", "-ext", "san=dns:localhost,ip:127.0.0.1", "-storetype", "PKCS12",
                    "-keystore", keys.getPath(), "-storepass", "storage", "-keypass", "storage")
                    .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            if (keytool.waitFor() != 0) {
                throw new IllegalStateException("keytool failed");
            }
            System.setProperty(KEYS, keys.getPath());
        }
        KeyStore key = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) {
            key.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        keyManagers.init(key, password);
        // The JDK's own trusted roots, and this certificate.
        KeyStore trust = KeyStore.getInstance(KeyStore.getDefaultType());
        try (InputStream in = new FileInputStream(new File(System.getProperty("java.home"), "lib/security/cacerts"))) {
            trust.load(in, null);
        }
        trust.setCertificateEntry("storage", key.getCertificate("storage"));
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
        trustManagers.init(trust);
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        context.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        SSLContext.setDefault(context);
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());

        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(context));
        https.createContext("/v0/b/", exchange -> {
            try {
                // /v0/b/<bucket>/o/<path>
                String[] parts = exchange.getRequestURI().getRawPath().substring(6).split("/o/", 2);
                File file = parts.length < 2 ? null : FirebaseStorage.getInstance(android.net.Uri.decode(parts[0]))
                        .getReference(android.net.Uri.decode(parts[1])).file();
                if (file == null || !file.isFile()) {
                    exchange.sendResponseHeaders(404, -1);
                    return;
                }
                String type = StorageReference.contentTypes.get(file.getPath());
                if (type == null) {
                    type = URLConnection.guessContentTypeFromName(file.getName());
                }
                exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
                boolean head = "HEAD".equals(exchange.getRequestMethod());
                exchange.sendResponseHeaders(200, head ? -1 : file.length());
                if (!head) {
                    try (OutputStream out = exchange.getResponseBody()) {
                        Files.copy(file.toPath(), out);
                    }
                }
            } finally {
                exchange.close();
            }
        });
        https.start();
        return https;
    }
}
