// Stand-in for the link preview library's crawler (library not served): a = the callback; new a_2().execute(urls) fetches the first page over HTTP and reports its title, description and first image.
package le;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class c_2 {
    private static final Pattern META = Pattern.compile("<meta\\s[^>]*>", Pattern.CASE_INSENSITIVE);
    private static final Pattern TITLE = Pattern.compile("<title[^>]*>(.*?)</title>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final Pattern IMG = Pattern.compile("<img\\s[^>]*src\\s*=\\s*[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE);
    private static final Pattern CHARSET = Pattern.compile("charset=([\\w-]+)", Pattern.CASE_INSENSITIVE);

    public le.a_2 a;

    public class a_2 {
        public final void execute(String[] urls) {
            final le.a_2 callback = c_2.this.a;
            final Handler main = new Handler(Looper.getMainLooper());
            if (callback != null) {
                callback.a();
            }
            final String address = urls.length > 0 ? urls[0] : "";
            new Thread(() -> {
                final b_2 content = fetch(address);
                main.post(() -> {
                    if (callback != null) {
                        callback.b(content);
                    }
                });
            }).start();
        }
    }

    static b_2 fetch(String address) {
        b_2 content = new b_2();
        String url = address == null ? "" : address.trim();
        if (!url.matches("(?i)^https?://.*")) {
            url = "http://" + url;
        }
        content.e = url;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setInstanceFollowRedirects(true);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("User-Agent", "Mozilla/5.0");
            if (connection.getResponseCode() >= 400) {
                return content;
            }
            URL pageUrl = connection.getURL();
            Charset charset = StandardCharsets.UTF_8;
            String type = connection.getContentType();
            if (type != null) {
                Matcher m = CHARSET.matcher(type);
                if (m.find() && Charset.isSupported(m.group(1))) {
                    charset = Charset.forName(m.group(1));
                }
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0 && bytes.size() < 1024 * 1024) {
                    bytes.write(buffer, 0, n);
                }
            }
            String html = new String(bytes.toByteArray(), charset);
            String title = meta(html, "og:title");
            if (title.isEmpty()) {
                Matcher m = TITLE.matcher(html);
                if (m.find()) {
                    title = m.group(1).trim();
                }
            }
            String description = meta(html, "og:description");
            if (description.isEmpty()) {
                description = meta(html, "description");
            }
            String image = meta(html, "og:image");
            if (image.isEmpty()) {
                Matcher m = IMG.matcher(html);
                if (m.find()) {
                    image = m.group(1);
                }
            }
            content.e = pageUrl.toString();
            content.c = unescape(title);
            content.d = unescape(description);
            if (!image.isEmpty()) {
                content.g.add(new URL(pageUrl, unescape(image)).toString());
            }
            content.a = true;
        } catch (Exception e) {
            content.a = false;
        }
        return content;
    }

    /** The content of the first meta tag whose property or name is the given key. */
    static String meta(String html, String key) {
        Matcher tags = META.matcher(html);
        while (tags.find()) {
            String tag = tags.group();
            String name = attribute(tag, "property");
            if (name.isEmpty()) {
                name = attribute(tag, "name");
            }
            if (name.equalsIgnoreCase(key)) {
                return attribute(tag, "content").trim();
            }
        }
        return "";
    }

    static String attribute(String tag, String name) {
        Matcher m = Pattern.compile("\\b" + name + "\\s*=\\s*(\"([^\"]*)\"|'([^']*)')", Pattern.CASE_INSENSITIVE).matcher(tag);
        if (!m.find()) {
            return "";
        }
        return m.group(2) != null ? m.group(2) : m.group(3);
    }

    static String unescape(String text) {
        return text.replace("&quot;", "\"").replace("&#39;", "'").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }
}
