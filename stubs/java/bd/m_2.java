// Stand-in: Firestore's remote FirestoreChannel under its minified name: its header names (g, h, i), client name (j), resource prefix (e) and metadata provider (f).
package bd;

public class m_2 {
    public static final oe.Metadata.Key<String> g = new oe.Metadata.Key<>("x-goog-api-client");
    public static final oe.Metadata.Key<String> h = new oe.Metadata.Key<>("google-cloud-resource-prefix");
    public static final oe.Metadata.Key<String> i = new oe.Metadata.Key<>("x-goog-request-params");
    public static final String j = "gl-java/";

    public final String e;
    public final q f;

    public m_2(String resourcePrefix, q metadataProvider) {
        this.e = resourcePrefix;
        this.f = metadataProvider;
    }
}
