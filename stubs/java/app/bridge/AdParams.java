// Stand-in: AdMob-internal ad parameters under the name the files give them.
package app.bridge;

public class AdParams {
}
