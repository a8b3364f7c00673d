package com.lanrinia.lstrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.lanrinia.lstrip.activities.ServerSelectionActivity;
import com.lanrinia.lstrip.session.UserSession;
import com.lanrinia.lstrip.stub.server.StubServer;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * For the tests: the backend replacement of stubs/server, started once per test JVM on the port
 * that the build's proxy settings name, and the waits and steps that go with the app's network
 * calls.
 */
public final class LocalBackend {
    private static StubServer server;

    private LocalBackend() {
    }

    /** Starts the replacement (once) and brings its data back to the data file's content. */
    public static synchronized StubServer start() throws Exception {
        if (server == null) {
            server = StubServer.start(Integer.getInteger("lstrip.stub.port"),
                    Paths.get(System.getProperty("lstrip.stub.keystore")), "changeit".toCharArray());
            Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        }
        server.reset();
        return server;
    }

    /** Runs the main looper until the condition holds: Volley answers on its own threads. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** Waits until the launcher has loaded the school server list, and returns that list. */
    public static List<?> serverList(ServerSelectionActivity selection) throws Exception {
        Field field = ServerSelectionActivity.class.getDeclaredField("serverList");
        field.setAccessible(true);
        List<?> list = (List<?>) field.get(selection);
        waitUntil(() -> !list.isEmpty());
        return list;
    }

    /** Points the app at a path the replacement does not serve: from now on the server stops answering. */
    public static void stopAnswering(Context context) {
        UserSession session = new UserSession(context);
        session.setBaseUrl(session.getServerBaseUrl() + "lost/", "", session.getLogoBaseUrl());
    }

    /** Waits for the activity to start another one, checks its class and starts it. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) throws InterruptedException {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
