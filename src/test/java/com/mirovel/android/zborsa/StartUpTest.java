package com.mirovel.android.zborsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.mirovel.android.zborsa.view.main.MainActivity;
import com.mirovel.android.zborsa.view.main.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The program's start (README: the start command runs this class): the Application starts the
 * core, the splash screen loads the settings and the status from the replacement server, then
 * opens the main screen. Each screen reached is drawn to target/screens/ and its texts printed.
 */
public class StartUpTest extends AppTestBase {

    static void show(Activity activity, String name) throws Exception {
        System.out.println("== " + name + " (" + screenshot(activity, name) + "): " + texts(activity.getWindow().getDecorView()));
    }

    @Test
    public void splashLoadsTheSettingsAndOpensTheMainScreen() throws Exception {
        SplashActivity splash = open(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        show(splash, "1-splash");
        Intent next = nextStarted(30000);
        assertNotNull("the splash screen opened nothing", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(server.getRequestLog().stream().anyMatch(r -> r.contains("/settings")));
        assertTrue(server.getRequestLog().stream().anyMatch(r -> r.contains("checkStatus.jsp")));

        MainActivity main = open(MainActivity.class, next);
        runUntil(() -> false, 3000);
        show(main, "2-main");
    }
}
