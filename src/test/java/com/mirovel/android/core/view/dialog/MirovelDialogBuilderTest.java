/*
 * Builds alert dialogs through DialogManager on a Robolectric activity and records the callback
 * order in events. One test clicks the positive button, the negative button and the close view in
 * turn, idling the main looper after each click. It checks that a button's callback comes before
 * the dismiss callback and that close gives only dismiss. The other test shows two dialogs on an
 * activity that was created but not laid out, dismisses one, and advances the looper past the
 * retry.
 */
package com.mirovel.android.core.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.mirovel.android.core.view.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The alert builder's buttons run their callback, then dismiss; the dismiss callback follows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MirovelDialogBuilderTest {
    /**
     * setup takes the activity through resume, so dialogs shown on it are laid out at once, unlike
     * the one only created in the second test.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private final List<String> events = new ArrayList<>();

    /**
     * Shows a new dialog each time, because a dismissed one is not reused. Every dialog appends to
     * the same events list.
     */
    private MirovelAlertDialog show() {
        return new DialogManager(activity).alert()
                .title("Emir").content("Gönderilsin mi?")
                .positive("Evet", d -> events.add("positive"))
                .negative("Hayır", d -> events.add("negative"))
                .onDismiss(d -> events.add("dismiss"))
                .show();
    }

    private static View view(MirovelDialog dialog, int id) {
        return dialog.findViewById(id);
    }

    private static void click(MirovelDialog dialog, int id) {
        view(dialog, id).performClick();
        // Idling runs any work the click posted to the main looper, so the callbacks have run
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void positiveAndNegativeRunTheirCallbackThenDismissAndCloseOnlyDismisses() {
        MirovelAlertDialog dialog = show();
        assertTrue(dialog.isShowing());
        assertEquals("Emir", ((TextView) view(dialog, R.id.layoutDialogBase_textView_title)).getText().toString());
        assertEquals("Gönderilsin mi?", ((TextView) view(dialog, R.id.layoutDialogAlert_textView_content)).getText().toString());
        // No neutral button was set, so its view is GONE.
        assertEquals(View.GONE, view(dialog, R.id.layoutDialogBase_textView_neutralButton).getVisibility());

        click(dialog, R.id.layoutDialogBase_textView_positiveButton);
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("positive", "dismiss"), events);

        events.clear();
        dialog = show();
        click(dialog, R.id.layoutDialogBase_textView_negativeButton);
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("negative", "dismiss"), events);

        // the close view only dismisses
        events.clear();
        dialog = show();
        click(dialog, R.id.layoutDialogBase_view_close);
        assertFalse(dialog.isShowing());
        assertEquals(Collections.singletonList("dismiss"), events);
    }

    @Test
    public void onlyADialogStillOpenIsShownByTheLayoutRetry() {
        // the activity is not laid out yet, so show hides the dialog and retries after 100 ms
        AppCompatActivity created = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        // Both dialogs are hidden and wait for the retry, and only the first is dismissed before
        // it fires.
        MirovelAlertDialog dialog = new DialogManager(created).alert().content("Bekleyiniz").show();
        MirovelAlertDialog kept = new DialogManager(created).alert().content("Bilgi").show();
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        // A dismissed dialog's decor view has no parent, which shows the retry did not attach its
        // window again.
        assertNull("the window was added again", dialog.getWindow().getDecorView().getParent());
        assertTrue("the retry shows the one left open", kept.isShowing());
    }
}
