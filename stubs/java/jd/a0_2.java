// Stand-in: In-App Messaging's InAppMessageStreamManager under its minified name (e = its ApiClient, n = its DataCollectionHelper, j = its analytics events manager, k = its test device helper).
package jd;

public class a0_2 {
    public c_2 e;
    public DataCollectionHelper n;
    public Object j;
    public Object k;
}
