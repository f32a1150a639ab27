// Stand-in: Crashlytics' CrashlyticsNativeComponent under its minified name (no native component exists here).
package xb;

public interface a_2 {
}
