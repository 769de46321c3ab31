package com.meldenex.compress.image.start;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start: runs the app from its launcher under Robolectric, which plays the device, and reads a user's commands
 * from standard input (see {@link Device}). README names the command that runs it.
 */
public final class Start {
    private Start() {
    }

    public static void main(String[] args) {
        // Robolectric's note on each broadcast it delivers is its own, not the app's: left out.
        PrintStream err = System.err;
        // Lines are buffered and judged whole, so a filtered note is dropped in full, never in
        // part.
        System.setErr(new PrintStream(new OutputStream() {
            private final ByteArrayOutputStream line = new ByteArrayOutputStream();

            // Synchronized because several threads may write to standard error at once.
            @Override
            public synchronized void write(int b) {
                line.write(b);
                // Text is passed on only at a newline; a last line without one stays held.
                if (b != '\n') return;
                String text = line.toString(StandardCharsets.UTF_8);
                // Only lines that start with "Intent = " and also contain "; Matching wrappers: "
                // are dropped.
                if (!(text.startsWith("Intent = ") && text.contains("; Matching wrappers: "))) err.print(text);
                line.reset();
            }
        }, true, StandardCharsets.UTF_8));
        Result result = new JUnitCore().run(UserSession.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("!! " + failure.getTrace());
        }
        // Exit status is 0 only when the session test passed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
