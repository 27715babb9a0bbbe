/*
 * Keeps a bounded screen history in three tiers: strongReferences holds the newest entries (newest
 * at the end), softReferences holds older entries whose views were made soft, and firstElement
 * keeps the oldest entry once the soft tier overflows. push appends and cascades overflow
 * downward, while pop returns the newest entry and pulls the newest soft entry back up. Mutations
 * and lookups synchronize on lock, and every search runs through strong from index 0, then soft
 * from index 0, then firstElement. restore adopts another stack's state and drops every live view.
 */
package com.mirovel.android.core.view.screenview;

import android.os.Parcel;
import android.os.Parcelable;

import com.mirovel.android.core.log.LogFacade;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ScreenElementStack implements Parcelable {

    /**
     * Index 0 is the oldest strong entry and the last index is the top of the stack.
     */
    private List<ScreenElement> strongReferences;
    private List<ScreenElement> softReferences;
    private final Object lock = new Object();
    private int maxStrongSize;
    private int maxSoftSize;
    /**
     * Set only by the first element that falls out of softReferences; later overflow entries are
     * discarded.
     */
    private ScreenElement firstElement;
    private boolean debuggable = false;

    public ScreenElementStack(int maxStrongSize, int maxSoftSize, boolean debuggable) {

        this.maxStrongSize = maxStrongSize;
        this.maxSoftSize = maxSoftSize;
        this.firstElement = null;
        this.debuggable = debuggable;

        // One slot over the limit, because push adds before trimming.
        strongReferences = new ArrayList<>(maxStrongSize + 1);
        softReferences = new ArrayList<>(maxSoftSize + 1);

    }

    public static final Creator<ScreenElementStack> CREATOR = new Creator<ScreenElementStack>() {
        @Override
        public ScreenElementStack createFromParcel(Parcel in) {
            return new ScreenElementStack(in);
        }

        @Override
        public ScreenElementStack[] newArray(int size) {
            return new ScreenElementStack[size];
        }
    };

    protected ScreenElementStack(Parcel in) {
        // Reads must follow writeToParcel's order: two ints, two typed lists, then firstElement.
        maxStrongSize = in.readInt();
        maxSoftSize = in.readInt();
        strongReferences = in.createTypedArrayList(ScreenElement.CREATOR);
        softReferences = in.createTypedArrayList(ScreenElement.CREATOR);
        firstElement = (ScreenElement) in.readParcelable(ScreenElement.class.getClassLoader());
    }

    public void restore(ScreenElementStack stack) {
        this.maxSoftSize = stack.maxSoftSize;
        this.maxStrongSize = stack.maxStrongSize;
        this.firstElement = stack.firstElement;
        // The other stack's list objects are adopted, not copied, so both stacks now share them.
        this.strongReferences = stack.strongReferences;
        this.softReferences = stack.softReferences;

        // Views are not carried over; each entry keeps its tag, class and bundle so the view can
        // be rebuilt.
        for (int i = 0; i < strongReferences.size(); i++) {
            strongReferences.get(i).makeNull();
        }
        for (int i = 0; i < softReferences.size(); i++) {
            softReferences.get(i).makeNull();
        }
        if (firstElement != null) {
            firstElement.makeNull();
        }
    }

    public ScreenElement push(ScreenElement webView) {
        // With maxStrongSize 2 and maxSoftSize 1, pushing A, B, C, D gives strong [C,D], soft [B]
        // and firstElement A. A further push of E moves C to soft and discards B entirely, because
        // firstElement is already set.
        synchronized (lock) {
            strongReferences.add(webView);
            if (strongReferences.size() > maxStrongSize) {
                ScreenElement overMaxSizeElement = strongReferences.remove(0);
                overMaxSizeElement.makeSoft();
                softReferences.add(overMaxSizeElement);
                if (softReferences.size() > maxSoftSize) {
                    overMaxSizeElement = softReferences.remove(0);
                    if (firstElement == null) {
                        firstElement = overMaxSizeElement;
                    }
                }
            }
            return webView;
        }
    }

    public ScreenElement pop() {
        synchronized (lock) {
            // The newest soft entry is made strong again and placed under the strong tier, e.g.
            // strong [D,E], soft [C] becomes strong [C,D,E] before E is returned.
            if (softReferences.size() > 0) {
                ScreenElement makeStrong = softReferences.remove(softReferences.size() - 1);
                makeStrong.makeStrong();
                strongReferences.add(0, makeStrong);
            }
            if (strongReferences.size() > 0) {
                ScreenElement element = strongReferences.get(strongReferences.size() - 1);
                strongReferences.remove(strongReferences.size() - 1);
                return element;
            }
            // firstElement is handed out only once both lists are empty.
            if (firstElement != null) {
                ScreenElement element = firstElement;
                firstElement = null;
                return element;
            }
            return null;
        }
    }

    public ScreenElement lastElement() {
        synchronized (lock) {
            // Only the strong tier and firstElement are checked.
            if (strongReferences.size() > 0) {
                return strongReferences.get(strongReferences.size() - 1);
            }
            if (firstElement != null) {
                return firstElement;
            }
            return null;
        }
    }

    public boolean contains(Class<? extends ScreenView> screenViewClass) {
        // A null tag makes equalToTagOptional match by class alone.
        ScreenElement screenElement = get(null, screenViewClass);
        return screenElement != null;
    }

    public boolean contains(String tag, Class<? extends ScreenView> screenViewClass) {
        ScreenElement screenElement = get(tag, screenViewClass);
        return screenElement != null;
    }

    public ScreenElement getAndRemove(String tag, Class<? extends ScreenView> screenViewClass) {
        synchronized (lock) {
            // The first match in search order is removed from whichever tier holds it.
            Iterator<ScreenElement> iterator = strongReferences.iterator();
            while (iterator.hasNext()) {
                ScreenElement element = iterator.next();
                if (element.equalToTagOptional(tag, screenViewClass)) {
                    iterator.remove();
                    return element;
                }
            }
            iterator = softReferences.iterator();
            while (iterator.hasNext()) {
                ScreenElement element = iterator.next();
                if (element.equalToTagOptional(tag, screenViewClass)) {
                    iterator.remove();
                    return element;
                }
            }
            // A matching firstElement is returned and removed.
            if (firstElement != null && firstElement.equalToTagOptional(tag, screenViewClass)) {
                ScreenElement element = firstElement;
                firstElement = null;
                return element;
            }
            return null;
        }
    }

    public List<ScreenElement> clearAll() {
        List<ScreenElement> popedList = new ArrayList<>();
        synchronized (lock) {
            // Because each element is inserted at index 0, each tier ends up reversed, with later
            // tiers in front. For example, strong [A,B], soft [S1,S2] and firstElement F give
            // [F,S2,S1,B,A].
            Iterator<ScreenElement> iterator = strongReferences.iterator();
            while (iterator.hasNext()) {
                ScreenElement element = iterator.next();
                popedList.add(0, element);
                iterator.remove();
            }
            iterator = softReferences.iterator();
            while (iterator.hasNext()) {
                ScreenElement element = iterator.next();
                popedList.add(0, element);
                iterator.remove();
            }
            if (firstElement != null) {
                popedList.add(0, firstElement);
                firstElement = null;
            }
            return popedList;
        }
    }

    public List<ScreenElement> clearTop(String tag, Class<? extends ScreenView> screenViewClass) {
        List<ScreenElement> popedList = new ArrayList<>();
        synchronized (lock) {
            boolean found = false;
            // Strong entries are removed from index 0 up to and including the first match, so
            // strong [A,B,C] with B matching returns [B,A] and leaves [C]. If nothing matches,
            // every tier is emptied.
            Iterator<ScreenElement> iterator = strongReferences.iterator();
            while (iterator.hasNext()) {
                ScreenElement element = iterator.next();
                popedList.add(0, element);
                iterator.remove();
                if (element.equalToTagOptional(tag, screenViewClass)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                iterator = softReferences.iterator();
                while (iterator.hasNext()) {
                    ScreenElement element = iterator.next();
                    popedList.add(0, element);
                    iterator.remove();
                }
            }
            if (!found && firstElement != null) {
                popedList.add(0, firstElement);
                firstElement = null;
            }
            return popedList;
        }
    }

    public List<ScreenElement> clearTopWithCondition(ClearCondition clearCondition, String tag, Class<? extends ScreenView> screenViewClass) {
        List<ScreenElement> popedList = new ArrayList<>();
        synchronized (lock) {
            boolean found = false;
            Iterator<ScreenElement> iterator = strongReferences.iterator();
            while (iterator.hasNext()) {
                ScreenElement element = iterator.next();
                // Only entries accepted by clearCondition are removed, but the walk still stops at
                // the first tag/class match, whether or not that match was removed.
                if (clearCondition.willRemoved(element.getTag(), element.getScreenViewClass())) {
                    popedList.add(0, element);
                    iterator.remove();
                }
                if (element.equalToTagOptional(tag, screenViewClass)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                iterator = softReferences.iterator();
                while (iterator.hasNext()) {
                    ScreenElement element = iterator.next();
                    if (clearCondition.willRemoved(element.getTag(), element.getScreenViewClass())) {
                        popedList.add(0, element);
                        iterator.remove();
                    }
                }
            }
            // The condition is checked on firstElement too, and only when no match was found.
            if (!found && firstElement != null && clearCondition.willRemoved(firstElement.getTag(), firstElement.getScreenViewClass())) {
                popedList.add(0, firstElement);
                firstElement = null;
            }
            return popedList;
        }
    }

    public List<ScreenElement> clearAllWithCondition(ClearCondition clearCondition) {
        List<ScreenElement> popedList = new ArrayList<>();
        synchronized (lock) {
            // Filters all three tiers through clearCondition; the returned order follows the same
            // insert-at-0 pattern as clearAll.
            Iterator<ScreenElement> iterator = strongReferences.iterator();
            while (iterator.hasNext()) {
                ScreenElement element = iterator.next();
                if (clearCondition.willRemoved(element.getTag(), element.getScreenViewClass())) {
                    popedList.add(0, element);
                    iterator.remove();
                }
            }
            iterator = softReferences.iterator();
            while (iterator.hasNext()) {
                ScreenElement element = iterator.next();
                if (clearCondition.willRemoved(element.getTag(), element.getScreenViewClass())) {
                    popedList.add(0, element);
                    iterator.remove();
                }
            }
            if (firstElement != null && clearCondition.willRemoved(firstElement.getTag(), firstElement.getScreenViewClass())) {
                popedList.add(0, firstElement);
                firstElement = null;
            }
            return popedList;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ScreenElement get(String tag, Class<? extends ScreenView> screenViewClass) {

        // Returns the entry without removing it; screenViewClass should be non-null, since an
        // empty tag makes equalToTagOptional call equals on it.
        synchronized (lock) {

            for (ScreenElement strongReference : strongReferences) {
                if (strongReference.equalToTagOptional(tag, screenViewClass)) {
                    return strongReference;
                }
            }

            for (ScreenElement softReference : softReferences) {
                if (softReference.equalToTagOptional(tag, screenViewClass)) {
                    return softReference;
                }
            }
            if (firstElement != null && firstElement.equalToTagOptional(tag, screenViewClass)) {
                return firstElement;
            }

            return null;
        }

    }

    public boolean isEmpty() {

        return strongReferences.isEmpty();

    }

    public int size() {
        // Counts all three tiers, with firstElement adding one when present.
        int size = strongReferences.size() + softReferences.size();
        if (firstElement != null) {
            size++;
        }
        return size;
    }

    public void clear() {

        strongReferences.clear();

        softReferences.clear();

    }

    public void setDebuggable(boolean debuggable) {
        this.debuggable = debuggable;
    }

    public void log(String name) {
        if (debuggable) {
            LogFacade.logWarn("SoftableDeque", "LogStart: " + name);
            // Each tier is printed from the top down, then firstElement.
            for (int i = strongReferences.size() - 1; i >= 0; i--) {
                LogFacade.logVerbose("SoftableDeque", i + ". Strong: " + strongReferences.get(i));
            }
            for (int i = softReferences.size() - 1; i >= 0; i--) {
                LogFacade.logVerbose("SoftableDeque", i + ". Soft: " + softReferences.get(i));
            }
            LogFacade.logVerbose("SoftableDeque", "FirstElement: " + firstElement);
            LogFacade.logWarn("SoftableDeque", "LogEnd: " + name);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(maxStrongSize);
        dest.writeInt(maxSoftSize);
        // firstElement may be null; writeParcelable records that, and readParcelable returns null
        // for it.
        dest.writeTypedList(strongReferences);
        dest.writeTypedList(softReferences);
        dest.writeParcelable(firstElement, 0);
    }

    @Override
    public String toString() {
        return "";
    }


}
