// Stand-in for a Crashlytics report model part that Execution holds; no report is built here.
package unnamed;

public final class UiOrientation {
}
