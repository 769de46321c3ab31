// Stand-in for Firebase's FirebaseApp: the default app and its component registry, with no server behind it.
package com.google.firebase;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.CrashReporter;
import unnamed.CrashReporterComponent;
import unnamed.RemoteConfigProvider;
import unnamed.a81;

public class FirebaseApp {
    private static Context defaultContext;
    private static final Map<Class<?>, Object> components = new ConcurrentHashMap<>();

    public final Context context;
    public final Context applicationContext;
    public final java.util.List<Object> lifecycleListeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    protected FirebaseApp() {
        if (defaultContext == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        context = applicationContext = defaultContext;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (defaultContext == null) {
            defaultContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            components.put(CrashReporter.class, new CrashReporter());
            components.put(a81.class, new a81());
            components.put(CrashReporterComponent.class, new CrashReporterComponent());
            components.put(RemoteConfigProvider.class, new RemoteConfigProvider(defaultContext));
        }
        return new FirebaseApp();
    }

    public static FirebaseApp getInstance() {
        // A new object on each call, sharing one context and registry; the real method returns the
        // same instance.
        return new FirebaseApp();
    }

    public Context getApplicationContext() {
        return context;
    }

    public void checkNotDeleted() {
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Class<T> type) {
        return (T) components.get(type);
    }
}
