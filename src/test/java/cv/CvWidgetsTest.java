/*
 * Checks that every cv widget class can be built from XML attributes and that some of those
 * attributes change how the widget looks. The first test walks seven app layouts with a pull
 * parser and builds each cv.* tag through LayoutInflater.createView with that tag's own attribute
 * set. It then adds the six widgets no layout uses, with attribute sets made in code, and compares
 * the built tag names with the seventeen listed classes. The second test attaches views to a
 * Robolectric activity, drains the main looper, and reads the views' invalidation and color-filter
 * state.
 */
package cv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;

import com.mirovel.android.core.view.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

/** Every cv widget is built from a layout's attributes under the app theme. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CvWidgetsTest {

    /** Builds each cv.* tag of an app layout the way LayoutInflater does, with that tag's attributes. */
    static void buildCvTags(Context context, int layout, Map<String, View> built) throws Exception {
        // getLayout gives the compiled layout XML as a pull parser, and the loop visits every
        // event until END_DOCUMENT.
        XmlResourceParser parser = context.getResources().getLayout(layout);
        for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
            // Only fully qualified cv.* tags are built, and the tag name serves as both the class
            // createView loads and the map key. A tag that occurs more than once keeps only the
            // last view built. Xml.asAttributeSet wraps the parser at the current tag, so the view
            // reads exactly that tag's attributes.
            if (e == XmlPullParser.START_TAG && parser.getName().startsWith("cv.")) {
                built.put(parser.getName(), LayoutInflater.from(context).createView(parser.getName(), null, Xml.asAttributeSet(parser)));
            }
        }
    }

    @Test
    public void everyCvWidgetBuildsFromALayout() throws Exception {
        // setup drives the activity through its lifecycle, so views built from it get a themed
        // activity context rather than the bare application.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Map<String, View> built = new HashMap<>();
        for (int layout : new int[]{R.layout.activity_main, R.layout.screen_heatmap, R.layout.screen_trade_settings,
                R.layout.screen_register, R.layout.row_price_analysis_bar, R.layout.screen_stock_buy_sell, R.layout.layout_menu_item}) {
            buildCvTags(activity, layout, built);
        }
        // the rest appear in no app layout: they get attribute sets of their own attributes
        AttributeSet tint = Robolectric.buildAttributeSet().addAttribute(R.attr.timStandartTint, "#ff0000")
                .addAttribute(R.attr.timDisabledAlpha, "0.3").build();
        built.put("cv.TintImageView", new TintImageView(activity, tint));
        built.put("cv.TintProgressBar", new TintProgressBar(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.tpbTint, "#00ff00").build()));
        built.put("cv.TouchableFrameLayout", new TouchableFrameLayout(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.isTouchable, "false").build()));
        built.put("cv.TouchableEditText", new TouchableEditText(activity, Robolectric.buildAttributeSet().build()));
        built.put("cv.FontTextView", new FontTextView(activity, Robolectric.buildAttributeSet().build()));
        built.put("cv.FontAutoCompleteTextView", new FontAutoCompleteTextView(activity, Robolectric.buildAttributeSet().build()));

        // Class.getName yields names such as cv.FlowLayout, which match the map's tag keys. The
        // TreeSet comparison ignores order, so it fails only when a widget is neither in a layout
        // nor added by hand, or when an unlisted cv.* tag appears.
        TreeSet<String> all = new TreeSet<>();
        for (Class<?> c : new Class<?>[]{ColorStateView.class, ContainerLayout.class, FlowLayout.class,
                FontAutoCompleteTextView.class, FontTextView.class, FormEditText.class, FormViewGroup.class, SingleBarView.class,
                StateLayout.class, TintImageView.class, TintProgressBar.class, TouchableEditText.class, TouchableFrameLayout.class,
                TouchableImageButton.class, TouchableLinearLayout.class, TouchableRelativeLayout.class, ViewViewPager.class}) {
            all.add(c.getName());
        }
        assertEquals(all,
                new TreeSet<>(built.keySet()));
        // Nothing in this test sets an adapter, so a non-null adapter shows the pager built from
        // the layout already carries one.
        assertNotNull(((ViewViewPager) built.get("cv.ViewViewPager")).getAdapter());

        // the attributes took effect: a disabled tint image takes its disabled alpha and the standard tint,
        // a layout marked not touchable keeps its alpha when disabled, a touchable one dims
        View image = built.get("cv.TintImageView");
        image.setEnabled(false);
        assertEquals(0.3f, image.getAlpha(), 0.001f);
        assertNotNull(((TintImageView) image).getColorFilter());
        View untouchable = built.get("cv.TouchableFrameLayout");
        untouchable.setEnabled(false);
        assertEquals(1f, untouchable.getAlpha(), 0.001f);
        // This button comes from an app layout rather than a hand-made attribute set, so its 0.4
        // disabled alpha rests on the widget and that layout's attributes together.
        View button = built.get("cv.TouchableImageButton");
        button.setEnabled(false);
        assertEquals(0.4f, button.getAlpha(), 0.001f);
    }

    @Test
    public void valuesAndTintSetInCodeReachTheDrawing() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // bar values that arrive after layout ask for a redraw
        SingleBarView bar = new SingleBarView(activity, Robolectric.buildAttributeSet().build());
        // Setting the view and idling the main looper lets the first layout and draw pass finish.
        // Clearing the flag afterwards means wasInvalidated reports only what setValues caused.
        activity.setContentView(bar);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(bar).clearWasInvalidated();
        bar.setValues(10, 2, 6, "8");
        assertTrue(shadowOf(bar).wasInvalidated());
        // opaque white is a tint like any other
        TintProgressBar progress = new TintProgressBar(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.tpbTint, "#ffffff").build());
        activity.setContentView(progress);
        shadowOf(Looper.getMainLooper()).idle();
        // getCurrent resolves the indeterminate drawable to the one in use, and that drawable's
        // color filter is where the tint must arrive.
        assertNotNull(progress.getIndeterminateDrawable().getCurrent().getColorFilter());
    }
}
