package app.util;

/** Another name for app.callback3.LuvdaHelpers. */
public class Utils extends app.callback3.LuvdaHelpers {

    protected Utils() {
    }
}
