// Stand-in: an AdMob-internal handler under its minified name.
package app.bridge;

public class zu {
}
