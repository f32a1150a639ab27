// Stand-in: an AdMob-internal value handed to a listener (jc2) under its minified name.
package app.bridge;

public class jz {
}
