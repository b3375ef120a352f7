package com.telretix.sikhworld;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.Base64;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import standin.Server;

/** Starts the stand-in server (stubs/server) in-process and points the app at it. */
public final class StandInServer {
    public static Server server;

    /**
     * Starts the server once on a free port and writes the "PathToHeaven" preference as the app
     * stores it (Base64 of the encrypted address), so ApiClient.getInstance(context, false) reaches it.
     */
    public static Server start() throws IOException {
        if (server == null) server = Server.start(0);
        String path = Base64.encodeToString(Server.encrypt(server.address).getBytes(), Base64.DEFAULT);
        RuntimeEnvironment.getApplication().getSharedPreferences("PathToHeaven", Context.MODE_PRIVATE)
                .edit().putString("PathToHeaven", path).commit();
        return server;
    }

    /** Runs the main looper until done holds (Retrofit answers arrive from its worker threads). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
