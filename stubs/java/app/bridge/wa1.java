// Stand-in: an AdMob-internal component provider under its minified name (zza_2 = get).
package app.bridge;

public interface wa1 {
    ib1 zza_2();
}
