// Stand-in: an AdMob-internal (bundled media player) extension loader under its minified name (zza_2 = the extension's constructor).
package app.bridge;

import java.lang.reflect.Constructor;

public interface nl2 {
    Constructor zza_2() throws Exception;
}
