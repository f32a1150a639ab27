// Stand-in: Crashlytics' BreadcrumbHandler under its minified name.
package zb;

public interface a_2 {
}
