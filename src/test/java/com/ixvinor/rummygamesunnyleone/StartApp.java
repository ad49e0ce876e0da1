package com.ixvinor.rummygamesunnyleone;

import android.app.Activity;

import com.ixvinor.rummygamesunnyleone.code.Dashboard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (`mvn -q test -Dtest=StartApp`), not a test: starts the app from its launcher
 * against the game-server stand-in and prints each screen it reaches until it rests on the lobby.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppHost host = new AppHost();
        try {
            host.launch();
            int shown = 0;
            long end = System.currentTimeMillis() + 60000;
            while (System.currentTimeMillis() < end && !(host.top() instanceof Dashboard)) {
                host.drive(Dashboard.class, 500);
                for (; shown < host.screens.size(); shown++) {
                    System.out.println(AppHost.describe(host.screens.get(shown)));
                }
            }
            Activity top = host.drive(Dashboard.class, 3000);
            System.out.println("== rests on " + AppHost.describe(top));
        } finally {
            host.stop();
        }
    }
}
