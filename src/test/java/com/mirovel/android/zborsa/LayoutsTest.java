/*
 * Checks the app's resources under Robolectric with an activity themed as the app. The first test
 * inflates every file in src/main/res/layout, compares the sorted list of all hints against a
 * fixed list, and then tries each generated _ViewBinding class against every inflated layout until
 * one binds without error. Binding classes are found by walking the class-output directory that
 * holds R.class, and binding targets are allocated without running their constructors. The second
 * test pins the two numeric ids of the VIOP order screen and checks that the inflated layout holds
 * text views under them.
 */
package com.mirovel.android.zborsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Every layout of the app (src/main/res/layout) inflates, and every ViewBinding of the sources finds all the views it
 * binds, of the class it casts them to, in one of the layouts; the only hints are the Turkish ones that tell a user what
 * to type in a field nothing else labels.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsTest {

    private static List<Class<?>> bindings() throws Exception {
        // Finds the compiled classes' root by cutting R.class's package path off its resource
        // path. For example, /x/classes/com/mirovel/android/zborsa/R.class gives /x/classes/.
        String r = LayoutsTest.class.getClassLoader().getResource("com/mirovel/android/zborsa/R.class").getPath();
        File root = new File(r.substring(0, r.length() - "com/mirovel/android/zborsa/R.class".length()));
        List<Class<?>> out = new ArrayList<>();
        collect(root, root, out);
        return out;
    }

    private static void collect(File root, File dir, List<Class<?>> out) throws Exception {
        // listFiles answers null when dir cannot be listed; such a directory is skipped.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                collect(root, f, out);
            } else if (f.getName().endsWith("_ViewBinding.class")) {
                // The path relative to root, minus ".class" (6 characters) and with slashes turned
                // into dots, is the class name. For example, a/b/X_ViewBinding.class becomes
                // a.b.X_ViewBinding.
                String name = root.toURI().relativize(f.toURI()).getPath();
                out.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.')));
            }
        }
    }

    private static void hints(String layout, View view, List<String> out) {
        // Any TextView subclass counts, so hints on EditText and AutoCompleteTextView are
        // collected as "layout: hint".
        if (view instanceof TextView && ((TextView) view).getHint() != null) {
            out.add(layout + ": " + ((TextView) view).getHint());
        }
        // The instanceof test in the loop condition stops recursion at leaf views.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            hints(layout, ((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void everyLayoutInflatesAndEveryBindingFindsItsViews() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        Map<String, View> layouts = new LinkedHashMap<>();
        // Each file name minus .xml must name a field of R.layout; otherwise getField throws and
        // the test fails.
        for (String file : new File("src/main/res/layout").list()) {
            Field f = R.layout.class.getField(file.replace(".xml", ""));
            // Each layout gets a fresh FrameLayout parent so its layout params resolve. With
            // attach set to true, inflate returns that parent, and the parent is what gets stored
            // and searched.
            ViewGroup parent = new FrameLayout(activity);
            try {
                layouts.put(f.getName(), inflater.inflate(f.getInt(null), parent, true));
            } catch (RuntimeException e) {
                // Wraps the failure so the message names the layout that did not inflate.
                throw new AssertionError("layout " + f.getName() + " does not inflate", e);
            }
        }

        // No layout shows a placeholder word of its own in an empty field.
        List<String> hinted = new ArrayList<>();
        for (Map.Entry<String, View> layout : layouts.entrySet()) {
            hints(layout.getKey(), layout.getValue(), hinted);
        }
        // Sorting makes the comparison independent of file order and tree order.
        Collections.sort(hinted);
        assertEquals(Arrays.asList("activity_technical_analysis: Başlangıç", "activity_technical_analysis: Bitiş",
                "layout_search_toolbar: Sembol ara", "screen_add_alert: Fiyat",
                "screen_market_name_list: Sembol ara", "screen_mypage_edit_symbol_search: Sembol ara",
                "screen_news_list: Sembol ara", "screen_register: Ad Soyad",
                "screen_register: Telefon", "screen_stock_buy_sell: Hisse seçin", "screen_symbol_search: Sembol ara",
                "screen_viop_contract_selection: Dayanak", "screen_viop_contract_selection: Pazar",
                "screen_viop_contract_selection: Sözleşme ara"), hinted);

        // Reaches the JVM's Unsafe singleton by reflection so that allocateInstance can create
        // each binding target without running any of its constructors.
        Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        Object unsafe = unsafeField.get(null);
        List<Class<?>> bindings = bindings();
        // Requiring more than 50 bindings stops the test from passing when the directory walk
        // finds nothing.
        assertTrue(bindings.size() > 50);
        List<String> unbound = new ArrayList<>();
        for (Class<?> binding : bindings) {
            Constructor<?> constructor = null;
            // Uses the public constructor that takes (target, View); its first parameter type is
            // the class of the target to allocate.
            for (Constructor<?> c : binding.getConstructors()) {
                if (c.getParameterCount() == 2 && c.getParameterTypes()[1] == View.class) {
                    constructor = c;
                }
            }
            Class<?> targetType = constructor.getParameterTypes()[0];
            Object target = unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, targetType);
            boolean bound = false;
            for (View layout : layouts.values()) {
                try {
                    // A required view that is missing or of another class makes the binding throw
                    // IllegalStateException, wrapped in InvocationTargetException by reflection.
                    // That means this layout does not fit and the next one is tried; any other
                    // cause fails the test.
                    constructor.newInstance(target, layout);
                    bound = true;
                    break;
                } catch (java.lang.reflect.InvocationTargetException e) {
                    if (!(e.getCause() instanceof IllegalStateException)) {
                        throw e;
                    }
                }
            }
            if (!bound) {
                unbound.add(binding.getName());
            }
        }
        // Comparing against an empty list puts every binding that no layout satisfied into the
        // failure message.
        assertEquals("bindings with no layout holding their views", new ArrayList<String>(), unbound);
    }

    @Test
    public void theTwoNumericIdsOfTheViopOrderScreenNameItsBuyAndSellButtons() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        activity.setTheme(R.style.AppTheme);
        View screen = LayoutInflater.from(activity).inflate(R.layout.screen_viop_buy_sell, new FrameLayout(activity), false);
        // The ids are pinned to fixed numbers, so any resource change that renumbers them fails
        // here.
        assertEquals(2131231541, R.id.screenViopBuySell_textView_buy);
        assertEquals(2131231550, R.id.screenViopBuySell_textView_sell);
        assertTrue(screen.findViewById(2131231541) instanceof TextView);
        assertTrue(screen.findViewById(2131231550) instanceof TextView);
    }
}
