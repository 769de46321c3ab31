package com.meldenex.compress.image.start;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** One user's session: the app from its launcher, driven by the commands on standard input. */
@RunWith(DeviceRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {DeviceShadows.Services.class, DeviceShadows.RunningServices.class, DeviceShadows.MediaRequests.class, DeviceShadows.Notifications.class, DeviceShadows.Queries.class})
public class UserSession {
    // The whole session is one test: any failure ends it and reaches Start as a printed trace and
    // exit status 1.
    @Test
    public void run() throws Exception {
        Device device = new Device(System.out);
        device.launch();
        device.run(new InputStreamReader(System.in, StandardCharsets.UTF_8));
    }
}
