/*
 * Describes one history entry: a tag, the ScreenView class to build, the Bundle handed to its
 * constructor, a process-wide id, and the built view once it exists. createAndGetScreenView builds
 * the view by reflection on a (ScreenProperties, Bundle) constructor, falling back to a default
 * class and then to a plain ScreenView. makeSoft, makeStrong and makeNull move the view between a
 * strong field and a SoftReference, so memory can be reclaimed while the entry stays in history;
 * getScreenView reads whichever field holds it. Parcelling keeps only tag, class name and bundle,
 * so an unparcelled entry never carries a view.
 */
package com.mirovel.android.core.view.screenview;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.mirovel.android.core.log.LogFacade;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.ref.SoftReference;
import java.lang.reflect.Constructor;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

public class ScreenElement implements Parcelable {

    /**
     * Counter shared by all elements; incrementAndGet on a start of 100 makes the first id 101,
     * and the AtomicInteger keeps ids distinct across threads.
     */
    private static class IDGenerator {

        private static AtomicInteger id = new AtomicInteger(100);

        private static int getId() {
            return id.incrementAndGet();
        }
    }

    public static final Creator<ScreenElement> CREATOR = new Creator<ScreenElement>() {
        @Override
        public ScreenElement createFromParcel(Parcel in) {
            return new ScreenElement(in);
        }

        @Override
        public ScreenElement[] newArray(int size) {
            return new ScreenElement[size];
        }
    };

    private static final String TAG = "ScreenElement";
    public static final String EXTRAS_EXCEPTION = "EXTRAS_EXCEPTION";

    /**
     * Set by makeSoft; the garbage collector may clear it under memory pressure, after which
     * getScreenView yields null.
     */
    private SoftReference<ScreenView> screenViewSoft;
    private ScreenView screenView;
    private Bundle savedBundle;
    private String tag;
    private int id;
    private Class<? extends ScreenView> screenViewClass;
    /**
     * Wall-clock time of the last makeSoft as H:MM:SS; it is only written here.
     */
    private String softDate;

    /**
     * Every element built through create gets a new id from IDGenerator.
     */
    private ScreenElement(String tag, Class<? extends ScreenView> screenViewClass, Bundle savedBundle) {
        this.screenViewClass = screenViewClass;
        this.savedBundle = savedBundle;
        this.id = IDGenerator.getId();
        this.tag = tag;
    }

    /**
     * @param tag            Tag'd of screen.
     * @param screenViewClass Pushlanacak ya da yüklenen screen view objesinin sınıfı.
     * @param savedBundle    Daha önceden kaydedilmiş veya başka bir objeden yaratıldıysa veriler.
     */
    public static ScreenElement create(String tag, Class<? extends ScreenView> screenViewClass, Bundle savedBundle) {
        return new ScreenElement(tag, screenViewClass, savedBundle);
    }

    /**
     * @return Screen viewın screenElement yaratılırken verilmiş hali.
     */
    public Bundle getSavedBundle() {

        return savedBundle;
    }

    public String getTag() {
        return tag;
    }

    public int getId() {

        return id;
    }

    public Class<? extends ScreenView> getScreenViewClass() {

        return screenViewClass;
    }

    /**
     * @return Eğer bir kez create edilerek yaratılmışsa tekrar create edilmez ve aynı viewi döndürür.
     */
    public ScreenView getScreenView() {
        // After makeSoft the strong field is null, so the answer comes from the SoftReference and
        // is null once the view has been collected.
        if (screenView == null && screenViewSoft != null) {
            return screenViewSoft.get();
        }
        return screenView;
    }

    /**
     * The element id is written into screenProperties before any constructor runs, so the new view
     * can read it. Any failure on the first class, such as a missing (ScreenProperties, Bundle)
     * constructor or an exception thrown inside it, moves on to defaultScreenViewClass.
     */
    public ScreenView createAndGetScreenView(final ScreenProperties screenProperties, Class<? extends ScreenView> defaultScreenViewClass) {
        LogFacade.logInfo(TAG, "createAndGetScreenView");
        screenProperties.setId(getId());
        try {
            // Only the strong field is checked, so after makeSoft this builds a fresh instance
            // rather than reading screenViewSoft.
            if (screenView == null) {
                Class<? extends ScreenView> screenClass = this.screenViewClass;
                Constructor declaredConstructor = screenClass.getDeclaredConstructor(ScreenProperties.class, Bundle.class);
                screenView = (ScreenView) declaredConstructor.newInstance(screenProperties, this.savedBundle);
            }
            return screenView;
        } catch (Exception e) {
            LogFacade.logException(TAG, e);
            LogFacade.logException2(e);
            try {
                // The default class gets a non-null bundle, and storing it makes getSavedBundle
                // return that same object afterwards.
                Bundle bundle = savedBundle;
                if (bundle == null) {
                    bundle = new Bundle();
                    savedBundle = bundle;
                }
                Class<? extends ScreenView> screenClass = defaultScreenViewClass;
                Constructor declaredConstructor = screenClass.getDeclaredConstructor(ScreenProperties.class, Bundle.class);
                screenView = (ScreenView) declaredConstructor.newInstance(screenProperties, savedBundle);

                return screenView;

            } catch (Exception ie) {
                LogFacade.logException(TAG, ie);
                LogFacade.logException2(ie);
                // This last-resort view is not stored in screenView, so the next call tries both
                // classes again.
                return new ScreenView(screenProperties, this.savedBundle);
            }
        }
    }

    private String getStackTraceString(Exception e) {

        String bulBulBul = "";

        try {
            final StringWriter s = new StringWriter();
            final PrintWriter printWriter = new PrintWriter(s);
            e.printStackTrace(printWriter);
            bulBulBul = s.toString();
            s.close();
            printWriter.close();
        } catch (final Exception e2) {
            LogFacade.logException(TAG, e2);
        }

        return bulBulBul;

    }

    public void setSavedBundle(Bundle savedBundle) {
        this.savedBundle = savedBundle;
    }

    public void makeSoft() {
        // If no view was built yet, the reference simply wraps null.
        screenViewSoft = new SoftReference<>(screenView);
        screenView = null;
        Date date = new Date();
        // Minutes and seconds are padded to two digits but hours are not, e.g. 9:05:07 gives
        // "9:05:07".
        softDate = date.getHours() + ":" + (date.getMinutes() < 10 ? "0" + date.getMinutes() : date.getMinutes()) + ":" + (date.getSeconds() < 10 ? "0" + date.getSeconds() : date.getSeconds());
    }

    public void makeStrong() {
        if (screenViewSoft != null) {
            // If the view was already collected, screenView becomes null and the next
            // createAndGetScreenView rebuilds it.
            screenView = screenViewSoft.get();
            screenViewSoft.clear();
            screenViewSoft = null;
        }
    }

    /**
     * Drops both view references; tag, class and bundle stay, so the view can be rebuilt later.
     */
    public void makeNull() {
        if (screenViewSoft != null) {
            screenViewSoft.clear();
        }
        screenViewSoft = null;
        screenView = null;
    }

    public boolean equalTo(String tag, Class<? extends ScreenView> screenViewClass) {
        // Both a non-empty tag and a non-null class are required; an empty tag returns false even
        // when the classes match.
        if (tag != null && tag.length() != 0 && screenViewClass != null) {
            return tag.equals(this.tag) && screenViewClass.equals(this.screenViewClass);
        }
        return false;
    }

    public boolean equalToTagOptional(String tag, Class<? extends ScreenView> screenViewClass) {
        // A null or empty tag matches on class alone; screenViewClass must be non-null here or
        // equals throws NullPointerException.
        if (tag == null || tag.length() == 0) {
            return screenViewClass.equals(this.screenViewClass);
        } else {
            return equalTo(tag, screenViewClass);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (tag, class name, bundle) must match the reads in the Parcel
        // constructor.
        dest.writeString(tag);
        dest.writeString(screenViewClass.getName());
        dest.writeBundle(savedBundle);
    }

    protected ScreenElement(Parcel in) {
        tag = in.readString();
        String screenViewClassName = in.readString();
        try {
            // An unknown class name falls back to the base ScreenView so the entry can still be
            // rebuilt.
            screenViewClass = (Class<? extends ScreenView>) Class.forName(screenViewClassName);
        } catch (ClassNotFoundException e) {
            screenViewClass = ScreenView.class;
            LogFacade.logException2(e);
            LogFacade.logException(TAG, e);
        }
        savedBundle = in.readBundle();
        if (savedBundle != null) {
            // Parcelables inside the bundle are unmarshalled with the view class's loader, which
            // can see that class's own types.
            savedBundle.setClassLoader(screenViewClass.getClassLoader());
        }
        // do not restore screen view instances.
        this.screenView = null;
        this.screenViewSoft = null;
        LogFacade.logWtf(TAG, "createFromParcel: " + this);
    }

    @Override
    public String toString() {
        return "";
    }

}
