// Stand-in: Firebase In-App Messaging's RateLimit under its minified name (a the limit, c the time to live in milliseconds).
package nd;

public abstract class m_2 {
    public abstract long a();

    public abstract long c();
}
