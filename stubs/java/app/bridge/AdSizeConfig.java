// Stand-in: AdMob-internal ad parameters with a size pair under the name the files give them.
package app.bridge;

public class AdSizeConfig extends AdParams {
    public int primaryValue;
    public int secondaryValue;
}
