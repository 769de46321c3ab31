// Stand-in for Firebase's data-transport registrar: each factory it gives logs events to Logcat and sends nothing.
package com.google.firebase.datatransport;

import android.util.Log;
import unnamed.ComponentHost;

public final class TransportRegistrar {
    public static final class TransportFactory {
        public final String destination;

        TransportFactory(String destination) {
            this.destination = destination;
        }

        public void send(String name, Object event) {
            Log.d("TransportRegistrar", destination + "/" + name + ": " + event);
        }
    }

    /**
     * The host is ignored and no transport runtime is initialized, unlike Firebase's registrar.
     */
    public static TransportFactory a(ComponentHost host) {
        return new TransportFactory("default");
    }

    public static TransportFactory b(ComponentHost host) {
        return new TransportFactory("legacy");
    }

    public static TransportFactory c(ComponentHost host) {
        return new TransportFactory("backend");
    }
}
