/*
 * Drives a StateLayout with one TextView child through its states and records which parts are
 * visible. The helper shown checks the content view and three containers looked up by id, so each
 * assertion states the whole visible set at once. The second test checks that attaching the layout
 * with two children throws IllegalStateException.
 */
package cv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.app.Application;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.mirovel.android.core.view.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** StateLayout switches its one content child against progress, message and empty. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StateLayoutTest {
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    /**
     * Words are appended in a fixed order, each followed by a space except message. Progress alone
     * gives "progress ", content under the overlay gives "content overlay ", and nothing visible
     * gives "".
     */
    private static String shown(StateLayout layout, View content) {
        return (content.getVisibility() == View.VISIBLE ? "content " : "")
                + (layout.findViewById(R.id.layoutState_frameLayout_progressContainer).getVisibility() == View.VISIBLE ? "progress " : "")
                + (layout.findViewById(R.id.layoutState_frameLayout_progressOverContentContainer).getVisibility() == View.VISIBLE ? "overlay " : "")
                + (layout.findViewById(R.id.layoutState_linearLayout_messageContainer).getVisibility() == View.VISIBLE ? "message" : "");
    }

    @Test
    public void switchesBetweenContentProgressMessageAndEmpty() {
        StateLayout layout = new StateLayout(activity, null);
        TextView content = new TextView(activity);
        layout.addView(content);
        activity.setContentView(layout);
        assertEquals("content ", shown(layout, content));

        layout.showProgress();
        assertEquals("progress ", shown(layout, content));
        layout.showProgressOverContent();
        assertEquals("content overlay ", shown(layout, content));
        // The overlay container is child 3, after the content and the other state views, so with
        // the default child order it draws over them.
        assertSame(layout.findViewById(R.id.layoutState_frameLayout_progressOverContentContainer), layout.getChildAt(3));

        // showMessage returns an object whose setMessage fills the message text, and the positive
        // button stays gone because no button was set.
        layout.showMessage().setMessage("Veri yok");
        assertEquals("message", shown(layout, content));
        TextView message = (TextView) layout.findViewById(R.id.layoutState_textView_message);
        assertEquals("Veri yok", message.getText().toString());
        assertEquals(View.GONE, layout.findViewById(R.id.layoutState_button_positive).getVisibility());
        // Calling showMessage again without setMessage hides the message text, so an earlier
        // message does not linger.
        layout.showMessage();
        assertEquals(View.GONE, message.getVisibility());

        layout.showEmpty();
        assertEquals("", shown(layout, content));
        layout.showContent();
        assertEquals("content ", shown(layout, content));
    }

    @Test
    public void refusesToAttachWithMoreThanOneChild() {
        StateLayout layout = new StateLayout(activity, null);
        layout.addView(new TextView(activity));
        layout.addView(new TextView(activity));
        try {
            // The two-child check runs at attach time, not in addView, so both addView calls
            // succeed and only setContentView throws.
            activity.setContentView(layout);
            fail("attached with two children");
        } catch (IllegalStateException expected) {
        }
    }
}
