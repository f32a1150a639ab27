// Stand-in: In-App Messaging's RateLimitProto.Counter under its minified name (F = the start time in milliseconds, G = the count).
package jd;

public abstract class l0_2 {
    public abstract long F();

    public abstract long G();
}
