// Stand-in for Firebase Crashlytics under another name.
package unnamed;

public final class CrashReporterComponent extends CrashReporter {
}
