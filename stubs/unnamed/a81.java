// Stand-in for Firebase Crashlytics under another name.
package unnamed;

public final class a81 extends CrashReporter {
    public void a(Throwable throwable) {
        recordException(throwable);
    }
}
