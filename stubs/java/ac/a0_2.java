// Stand-in: Crashlytics' CrashlyticsReportWithSessionId under its minified name.
package ac;

public abstract class a0_2 {
}
