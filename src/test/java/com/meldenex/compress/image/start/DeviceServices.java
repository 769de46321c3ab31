package com.meldenex.compress.image.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowService;

/** The app's services as the system runs them: created once, each start reaching onStartCommand, bound to that instance. */
public final class DeviceServices {
    /**
     * One instance per component. Insertion order is the order in which running() and the screen
     * list them.
     */
    private final Map<ComponentName, Running> running = new LinkedHashMap<>();
    /**
     * A binding may name a service that is not running yet; create connects it once the service
     * exists.
     */
    private final Map<ServiceConnection, ComponentName> bindings = new LinkedHashMap<>();
    /** Bindings made with BIND_AUTO_CREATE: they keep their service running. */
    private final List<ServiceConnection> keeping = new ArrayList<>();
    /**
     * Connections are delivered later on the main looper, never inside the bind call.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    private static final class Running {
        final ServiceController<? extends Service> controller;
        IBinder binder;
        boolean bound;
        boolean stopped;
        int startId;

        Running(ServiceController<? extends Service> controller) {
            this.controller = controller;
        }
    }

    /** Starts each service that the app asked for since the last call; answers whether any was started or stopped. */
    boolean step(Device device) {
        Application app = RuntimeEnvironment.getApplication();
        boolean changed = false;
        // Drains every start asked for since the last step. The update part also runs on continue,
        // so an intent that resolves to no service still counts as a change.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; changed = true) {
            Running service = create(component(intent), intent);
            if (service == null) {
                device.report("service not found: " + intent);
                continue;
            }
            // A new start undoes an earlier stop. startId counts the starts, so the second start
            // is delivered with id 2.
            service.stopped = false;
            service.controller.withIntent(intent).startCommand(0, ++service.startId);
        }
        for (Intent intent; (intent = shadowOf(app).getNextStoppedService()) != null; changed = true) {
            Running service = running.get(component(intent));
            if (service != null) service.stopped = true;
        }
        // Iterates a copy, since stopped services are removed inside the loop.
        for (Map.Entry<ComponentName, Running> entry : new ArrayList<>(running.entrySet())) {
            Running service = entry.getValue();
            if (shadowOf(service.controller.get()).isStoppedBySelf()) service.stopped = true;
            // A stopped service lives on while a BIND_AUTO_CREATE binding holds it; after unbind,
            // the next step destroys it.
            if (service.stopped && !kept(entry.getKey())) {
                running.remove(entry.getKey());
                service.controller.destroy();
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Returns false only when the intent resolves to no service. Without BIND_AUTO_CREATE, a
     * service that is not running is not created; the binding waits for a later start.
     */
    boolean bind(Intent intent, ServiceConnection connection, int flags) {
        ComponentName name = component(intent);
        if (name == null) return false;
        bindings.put(connection, name);
        if ((flags & Context.BIND_AUTO_CREATE) != 0) keeping.add(connection);
        Running service = running.get(name);
        if (service == null && (flags & Context.BIND_AUTO_CREATE) != 0) service = create(name, intent);
        if (service != null) connect(name, service, connection);
        return true;
    }

    void unbind(ServiceConnection connection) {
        // Unbinding only releases the hold; a later step destroys the service if it has been
        // stopped.
        bindings.remove(connection);
        keeping.remove(connection);
    }

    private boolean kept(ComponentName name) {
        for (ServiceConnection connection : keeping) {
            if (name.equals(bindings.get(connection))) return true;
        }
        return false;
    }

    List<ActivityManager.RunningServiceInfo> running() {
        List<ActivityManager.RunningServiceInfo> infos = new ArrayList<>();
        for (Map.Entry<ComponentName, Running> entry : running.entrySet()) {
            ShadowService shadow = shadowOf(entry.getValue().controller.get());
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = entry.getKey();
            // A service created only by binding has startId 0 and is not reported as started.
            info.started = entry.getValue().startId > 0;
            // Foreground from the first startForeground notification until the service leaves the
            // foreground.
            info.foreground = shadow.getLastForegroundNotification() != null && !shadow.isForegroundStopped();
            infos.add(info);
        }
        return infos;
    }

    /** The app's running services, as the screen lists them. */
    String describe() {
        StringBuilder text = new StringBuilder();
        for (ActivityManager.RunningServiceInfo info : running()) {
            text.append("service running: ").append(info.service.getShortClassName()).append(info.foreground ? " (foreground)" : "").append('\n');
        }
        return text.toString();
    }

    private Running create(ComponentName name, Intent intent) {
        if (name == null) return null;
        // An existing instance is returned as is, so onCreate never runs twice for one component.
        Running service = running.get(name);
        if (service != null) return service;
        try {
            // Gives null when the class is not found; a null name also gives null.
            Class<? extends Service> type = Class.forName(name.getClassName()).asSubclass(Service.class);
            service = new Running(Robolectric.buildService(type, intent).create());
        } catch (ClassNotFoundException e) {
            return null;
        }
        running.put(name, service);
        // Connects the bindings made while the service was not running.
        for (Map.Entry<ServiceConnection, ComponentName> binding : bindings.entrySet()) {
            if (binding.getValue().equals(name)) connect(name, service, binding.getKey());
        }
        return service;
    }

    private void connect(ComponentName name, Running service, ServiceConnection connection) {
        // onBind is called once per instance; later connections get the same binder.
        if (!service.bound) {
            service.binder = service.controller.get().onBind(new Intent().setComponent(name));
            service.bound = true;
        }
        IBinder binder = service.binder;
        main.post(() -> {
            // Dropped if the connection was unbound, or bound to another service, before the post
            // ran.
            if (!name.equals(bindings.get(connection))) return;
            // A null binder reaches the connection as onNullBinding, as on a device.
            if (binder != null) connection.onServiceConnected(name, binder);
            else connection.onNullBinding(name);
        });
    }

    private static ComponentName component(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        // An explicit component wins. Otherwise the package manager resolves it, and null means no
        // service matches.
        if (intent.getComponent() != null) return intent.getComponent();
        android.content.pm.ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
        return info == null ? null : new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
    }
}
