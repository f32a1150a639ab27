package app.util;

/** Another name for app.callback3.LuvdaHelpers. */
public class ServerClock extends app.callback3.LuvdaHelpers {

    protected ServerClock() {
    }
}
