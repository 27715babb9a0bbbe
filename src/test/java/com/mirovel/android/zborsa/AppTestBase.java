package com.mirovel.android.zborsa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.v4.content.LocalBroadcastManager;

import butterknife.internal.DebouncingOnClickListener;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.utilities.concurrent.ThreadPools;
import com.mirovel.android.core.modulesportal.checkstatus.service.CheckStatusService;
import com.mirovel.android.core.utilities.storage.StorageManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Runs the app from its start against the replacement server: the server is started once per
 * test JVM on the port the app's settings point at, and MirovelCore is reset after each test so
 * that the next test's Application starts it again.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = StubServer.start(StubServer.DEFAULT_PORT);
        }
    }

    /** As Android does for a bound service of the manifest: binding reaches the service's binder. */
    @Before
    public void serveBindings() {
        CheckStatusService service = Robolectric.buildService(CheckStatusService.class).create().get();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckStatusService.class);
        // The binder is made before the test runs, so the first check waits its period (as with
        // CheckStatusConnector.bindWithDelay) instead of racing the start-up requests.
        intent.putExtra("INTENT_INITIAL_DELAY", 30);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), CheckStatusService.class), service.onBind(intent));
    }

    @After
    public void resetCore() throws Exception {
        for (String name : new String[]{"module", "portal", "taskRunner"}) {
            Field f = MirovelCore.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
        // What the previous test's screens and timers left behind must not reach the next test, as
        // it could not in a new process: its broadcast receivers and its scheduled requests.
        Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
        Field scheduled = ThreadPools.class.getDeclaredField("SCHEDULED");
        scheduled.setAccessible(true);
        for (Runnable task : ((ScheduledThreadPoolExecutor) scheduled.get(null)).getQueue().toArray(new Runnable[0])) {
            ((Future<?>) task).cancel(false);
        }
        ((ScheduledThreadPoolExecutor) scheduled.get(null)).purge();
        // ButterKnife opens its click guard again from a message the next test's looper never runs.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        // The store is a process-wide singleton: drop it so that each test starts as a fresh install.
        Field storage = StorageManager.class.getDeclaredField("instance");
        storage.setAccessible(true);
        storage.set(null, null);
    }

    /** Runs the main looper (and so the answers of background requests) until cond holds. */
    protected static boolean runUntil(BooleanSupplier cond, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** The next activity the app started, as an intent, once it has started one. */
    protected static Intent nextStarted(long millis) {
        Intent[] found = new Intent[1];
        runUntil(() -> (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, millis);
        return found[0];
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Every text shown in the view tree, in order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window into target/screens/NAME.png. */
    protected static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 480;
        int h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
