/*
 * Drives the screen history through Robolectric activities and checks the lifecycle order.
 * Recording subclasses log their callbacks and results into the shared events list, and each test
 * compares that log in order with what goTo, back, clearAll, fromStack, a manager-wide clear and
 * activity recreation should cause. Host starts with a single First screen, TabsHost builds a
 * multi manager with stacks "a" and "b", and shown reads the one screen attached under the content
 * view.
 */
package com.mirovel.android.core.view.screenview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Screens go to, back from and clear out of a history, with their lifecycle in order. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HistoryManagerTest {
    /**
     * Static, so every Recording instance writes to one log; reset clears it before each test, and
     * tests clear it again midway to check only what follows.
     */
    static final List<String> events = new ArrayList<>();

    /**
     * The three lifecycle overrides call super before logging "ClassName.event", so the log names
     * the concrete subclass, such as First or Second.
     */
    public static class Recording extends ScreenView {
        public Recording(ScreenProperties properties, Bundle savedInstanceState) {
            super(properties, savedInstanceState);
        }

        private String name() {
            return getClass().getSimpleName();
        }

        @Override public void onScreenResume() { super.onScreenResume(); events.add(name() + ".resume"); }
        @Override public void onScreenPause() { super.onScreenPause(); events.add(name() + ".pause"); }
        @Override public void onScreenDestroy() { super.onScreenDestroy(); events.add(name() + ".destroy"); }
        /**
         * Logs the string under key "k", the key that bundle() fills, so a result appears as, for
         * example, "First.result:back".
         */
        @Override public void onScreenResult(Bundle result) { events.add(name() + ".result:" + result.getString("k")); }
    }

    public static class First extends Recording {
        public First(ScreenProperties p, Bundle b) { super(p, b); }
    }

    public static class Second extends Recording {
        public Second(ScreenProperties p, Bundle b) { super(p, b); }
    }

    public static class Host extends SingleScreenActivity {
        @Override
        protected void onCreateScreen(Bundle arguments) {
            history().goTo(First.class).commit();
        }
    }

    /** An activity that holds a multi manager of two stacks, as MainActivity does. */
    public static class TabsHost extends ScreenActivity {
        HistoryManager manager;
        FrameLayout container;
        final List<String> changes = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState, boolean fromRestore) {
            container = new FrameLayout(this);
            setContentView(container);
            manager = HistoryManager.createMulti("TABS", this, container).add("a").add("b")
                    .historyListener(new HistoryListener() {
                        @Override public void onHistoryChange(String historyId) { changes.add(historyId); }
                        @Override public void onScreenChange(Class<? extends ScreenView> c) { }
                    }).build();
        }
    }

    @Before
    public void reset() {
        events.clear();
    }

    private static ViewGroup container(Host host) {
        return (ViewGroup) host.findViewById(android.R.id.content);
    }

    /**
     * Requires the content view's first child to hold exactly one screen, so a screen left
     * attached by mistake fails here.
     */
    private static ScreenView shown(Host host) {
        ViewGroup mainContainer = (ViewGroup) container(host).getChildAt(0);
        assertEquals(1, mainContainer.getChildCount());
        return (ScreenView) mainContainer.getChildAt(0);
    }

    @Test
    public void goToAndBackRunTheLifecycleInOrderAndLastBackLeavesTheActivity() {
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        Host host = controller.get();
        ScreenView first = shown(host);
        host.history().goTo(Second.class).commit();
        assertTrue(shown(host) instanceof Second);
        // Pausing and resuming the activity adds the second Second.pause and Second.resume pair in
        // the expected log.
        controller.pause().resume();

        // Back pauses and destroys Second, then resumes the same First instance from the stack
        // rather than a new one.
        host.onBackPressed();
        assertSame(first, shown(host));
        assertEquals(Arrays.asList("First.resume", "First.pause", "Second.resume", "Second.pause", "Second.resume",
                "Second.pause", "Second.destroy", "First.resume"), events);
        assertFalse(host.isFinishing());

        // With only First left, back has nothing to pop and finishes the activity.
        host.onBackPressed();
        assertTrue(host.isFinishing());
    }

    @Test
    public void goToFromStackBringsTheScreenBackWithTheResultAndClearAllDestroysTheRest() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.history().goTo(Second.class).commit();
        // fromStack brings the existing First back instead of making a new one, and withExtras
        // reaches it through onScreenResult.
        host.history().goTo(First.class).fromStack().withExtras(bundle("back")).commit();
        assertTrue(shown(host) instanceof First);
        assertTrue(events.contains("First.result:back"));

        events.clear();
        // Per the expected log, the visible First is paused, the older Second still in the stack
        // and then First are destroyed, and only then does the new Second resume; it is now alone,
        // so history back returns false.
        host.history().goTo(Second.class).clearAll().commit();
        assertEquals(Arrays.asList("First.pause", "Second.destroy", "First.destroy", "Second.resume"), events);
        assertFalse(host.history().onBackPressed());
    }

    @Test
    public void managerClearAppliesTheConditionToEveryStack() {
        TabsHost host = Robolectric.buildActivity(TabsHost.class).setup().get();
        History a = host.manager.get("a");
        History b = host.manager.get("b");
        a.resume().orInitWith(First.class).commit();
        a.goTo(Second.class).commit();
        b.resume().orInitWith(First.class).commit();
        // The stack resumed last becomes the manager's current one, and each switch reaches the
        // listener once.
        assertSame(b, host.manager.get());
        assertEquals(Arrays.asList("a", "b"), host.changes);
        // Only the current stack's top screen is attached to the shared container.
        assertEquals(1, host.container.getChildCount());

        events.clear();
        // The condition receives each stack's tag and screen class; here it matches every First in
        // both stacks.
        host.manager.clear((tag, screenClass) -> screenClass == First.class);
        // a's First sat below its top and is only destroyed; b's visible First is detached first
        assertEquals(Arrays.asList("First.destroy", "First.pause", "First.destroy"), events);
        assertEquals(0, host.container.getChildCount());

        events.clear();
        // Resuming a without orInitWith shows its remaining Second, which is the only screen left,
        // so back in a has nowhere to go.
        a.resume().commit();
        assertTrue(host.container.getChildAt(0) instanceof Second);
        assertFalse(a.onBackPressed());
    }

    @Test
    public void recreatedActivityShowsTheSavedTopAndGoesBackToTheScreenBelow() {
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        controller.get().history().goTo(Second.class).withExtras(bundle("kept")).commit();
        ScreenView before = shown(controller.get());

        // recreate rebuilds the activity from saved state, and the test expects a new Second
        // instance to show as the top.
        controller.recreate();
        Host host = controller.get();
        ScreenView after = shown(host);
        assertTrue(after instanceof Second);
        assertNotSame(before, after);

        // The First below is rebuilt too, so back shows it and leaves the activity open.
        host.onBackPressed();
        assertTrue(shown(host) instanceof First);
        assertFalse(host.isFinishing());
    }

    private static Bundle bundle(String value) {
        Bundle b = new Bundle();
        b.putString("k", value);
        return b;
    }
}
