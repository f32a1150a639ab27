package app.callback3;

/** Another name for app.callback3.LuvdaHelpers. */
public class DateHelpers extends app.callback3.LuvdaHelpers {

    protected DateHelpers() {
    }
}
