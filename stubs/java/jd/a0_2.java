// Stand-in: In-App Messaging's InAppMessageStreamManager under its minified name (e = its ApiClient).
package jd;

public class a0_2 {
    public c_2 e;
}
