/*
 * Keeps one or more named History stacks for a ScreenActivity container and tracks which of them
 * is active. A SingleBuilder or MultiBuilder collects the settings, and the private constructors
 * create each History with this manager as its owner, optionally registering the manager with the
 * activity. The activity then forwards start, stop, result and permission events, which reach only
 * the active history, along with save and restore events. Saved state is one Bundle keyed by the
 * manager id, holding a nested bundle for each history id.
 */
package com.mirovel.android.core.view.screenview;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryManager {
    private static final String BUNDLE_ID = "HISTORY_MANAGER_ID";
    private static final String BUNDLE_CURRENT_HISTORY_ID = "HISTORY_MANAGER_CURRENT_ID";
    private static final String BUNDLE_HISTORY_MAP = "HISTORY_MANAGER_MAP";
    private static final String BUNDLE_IS_SINGLE = "HISTORY_MANAGER_IS_SINGLE";

    private ScreenActivity screenActivity;
    private ViewGroup container;
    private Map<String, History> screenHistoryMap;
    private HistoryListener historyListener;
    private History currentActive;
    private Class<? extends ScreenView> fallbackScreenViewClass;
    private String id;
    private boolean debuggable;
    private boolean isSingle;

    /**
     * Shared setup for both builders; registration with the activity happens here, before the
     * subclass constructors fill screenHistoryMap.
     */
    private HistoryManager(Builder builder) {
        this.id = builder.id;
        this.screenActivity = builder.screenActivity;
        this.container = builder.container;
        this.debuggable = builder.debuggable;
        this.historyListener = builder.historyListener;
        this.fallbackScreenViewClass = builder.fallbackScreenViewClass;
        this.screenHistoryMap = new HashMap<>();
        isSingle = false;
        if (builder.registerToActivity)
            screenActivity.registerHistoryManager(this);
    }

    private HistoryManager(SingleBuilder builder) {
        // The cast selects the Builder constructor, which reads Builder.id, the id passed to
        // createSingle, and uses it as the manager id.
        this((Builder) builder);
        // Here builder.id is SingleBuilder's own field, so the single history defaults to the id
        // "ScreenHistorySingle" while the manager keeps the createSingle id.
        History history = History.create(builder.id, builder.screenActivity, builder.screenDialog, this, builder.container, builder.maxStrongSize, builder.maxSoftSize, builder.debuggable);
        screenHistoryMap.put(builder.id, history);
        isSingle = true;
    }

    private HistoryManager(MultiBuilder builder) {
        this((Builder) builder);
        for (int x = 0; x < builder.historyPropertyList.size(); x++) {
            HistoryProperty historyProperty = builder.historyPropertyList.get(x);
            History history = History.create(historyProperty.id, builder.screenActivity, builder.screenDialog, this, builder.container, historyProperty.maxStrongSize, historyProperty.maxSoftSize, builder.debuggable);
            // Histories are keyed by id, so a repeated id replaces the earlier History.
            screenHistoryMap.put(historyProperty.id, history);
        }
    }

    public static SingleBuilder createSingle(String id, ScreenActivity containerActivity, ViewGroup container) {
        return new SingleBuilder(id, containerActivity, container);
    }

    public static MultiBuilder createMulti(String id, ScreenActivity containerActivity, ViewGroup container) {
        return new MultiBuilder(id, containerActivity, container);
    }

    public String getId() {
        return id;
    }

    /**
     * In single mode with nothing active yet, returns the lone history so callers can reach it
     * before any swap; in multi mode the result is null until swapTo runs.
     */
    public History get() {
        if (isSingle && currentActive == null) {
            Collection<History> values = screenHistoryMap.values();
            if (values.iterator().hasNext())
                return values.iterator().next();
        }
        return currentActive;
    }

    public Class<? extends ScreenView> getFallbackScreenViewClass() {
        return fallbackScreenViewClass;
    }

    /**
     * A null or empty id returns null without touching the map; an unknown id also gives null.
     */
    public History get(String id) {
        if (id == null || id.length() == 0)
            return null;

        return screenHistoryMap.get(id);
    }

    /**
     * Pauses and commits the active history but leaves currentActive pointing at it.
     */
    protected void pauseCurrent() {
        if (currentActive != null) {
            currentActive
                    .pause()
                    .commit();
        }
    }

    /**
     * Switches only when the id differs from the active one: pauses the old history first, then
     * informs the listener, and does not resume newHistory itself. For example, swapping to "feed"
     * while "feed" is active returns false and changes nothing.
     */
    protected boolean swapTo(History newHistory) {
        if (newHistory == null) {
            return false;
        }

        String currentActiveId = currentActive == null ? null : currentActive.getId();
        if (!newHistory.getId().equals(currentActiveId)) {
            if (currentActive != null)
                currentActive.pause().commit();

            currentActive = newHistory;
            if (historyListener != null)
                historyListener.onHistoryChange(newHistory.getId());

            return true;
        }

        return false;
    }

    public void clear(ClearCondition clearCondition) {
        for (Map.Entry<String, History> entry : screenHistoryMap.entrySet()) {
            new HistoryBuilders.ClearBuilder(entry.getValue())
                    .clearWithCondition(clearCondition)
                    .commit();
        }
    }

    /**
     * Guarded on currentActive rather than get(), so a single-mode manager whose history was never
     * swapped in receives no start, stop, result or permission events.
     */
    protected void onActivityStart() {
        if (currentActive != null) get().onActivityStart();
    }

    protected void onActivityStop() {
        if (currentActive != null) get().onActivityStop();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (currentActive != null) get().onActivityResult(requestCode, resultCode, data);
    }

    protected void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (currentActive != null)
            get().onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    protected void onActivityDestroy() {

    }

    protected Bundle onActivitySavedInstanceState() {
        Bundle bundle = new Bundle();

        bundle.putString(BUNDLE_ID, this.id);

        bundle.putBoolean(BUNDLE_IS_SINGLE, isSingle);

        // With no active history the empty string is stored, and restore treats that as meaning
        // there is no current history.
        bundle.putString(BUNDLE_CURRENT_HISTORY_ID, currentActive != null ? currentActive.getId() : "");

        Bundle historyMap = new Bundle();

        Collection<History> histories = screenHistoryMap.values();
        for (History history : histories) {
            historyMap.putBundle(history.getId(), history.onActivitySavedInstanceState());
        }

        bundle.putBundle(BUNDLE_HISTORY_MAP, historyMap);

        return bundle;
    }

    protected void onActivityRestoreInstanceState(Bundle bundle) {
        // The active history is paused and the container emptied before the id check, so a bundle
        // that belongs to another manager still leaves the container cleared.
        this.pauseCurrent();
        this.container.removeAllViews();
        if (!this.id.equals(bundle.getString(BUNDLE_ID, "")))
            return;

        this.isSingle = bundle.getBoolean(BUNDLE_IS_SINGLE, false);

        String currentHistoryId = bundle.getString(BUNDLE_CURRENT_HISTORY_ID);

        Bundle historyMap = bundle.getBundle(BUNDLE_HISTORY_MAP);
        // Only histories that exist here and have a saved bundle are restored; saved ids with no
        // matching history are skipped.
        if (historyMap != null) {
            Collection<History> histories = screenHistoryMap.values();
            for (History history : histories) {
                Bundle historyBundle = historyMap.getBundle(history.getId());
                if (historyBundle != null) {
                    history.onActivityRestoreInstanceState(historyBundle);
                }
            }
        }

        if (currentHistoryId != null && currentHistoryId.length() > 0) {
            // Reset so that, by swapTo's id comparison, no history counts as already active while
            // the saved one resumes; if the id is not found, currentActive stays null.
            this.currentActive = null;
            History history = screenHistoryMap.get(currentHistoryId);
            if (history != null) {
                history.resume().commit();
            }
        }
    }

    /**
     * In single mode the lone history handles back even if it was never swapped in; returns false
     * when there is no history.
     */
    public boolean onBackPressed() {
        if (get() != null)
            return get().onBackPressed();
        return false;
    }

    public void setHistoryListener(HistoryListener historyListener) {
        this.historyListener = historyListener;
    }

    /**
     * Self-typed builder: each setter returns this cast to T, so chained calls keep the subclass
     * type and can end in build(). registerToActivity defaults to true.
     */
    public static class Builder<T extends Builder> {
        protected ScreenDialog screenDialog;
        protected String id;
        protected HistoryListener historyListener;
        protected ScreenActivity screenActivity;
        protected ViewGroup container;
        protected boolean debuggable = false;
        protected boolean registerToActivity = true;
        protected Class<? extends ScreenView> fallbackScreenViewClass;

        protected Builder(String id, ScreenActivity containerActivity, ViewGroup container) {
            this.id = id;
            this.screenActivity = containerActivity;
            this.container = container;
        }

        public T screenDialog(ScreenDialog screenDialog) {
            this.screenDialog = screenDialog;
            return (T) this;
        }

        public T historyListener(HistoryListener listener) {
            this.historyListener = listener;
            return (T) this;
        }

        public T debuggable(boolean debuggable) {
            this.debuggable = debuggable;
            return (T) this;
        }

        public T registerToActivity(boolean registerToActivity) {
            this.registerToActivity = registerToActivity;
            return (T) this;
        }

        public T errorScreenView(Class<? extends ScreenView> fallbackScreenViewClass) {
            this.fallbackScreenViewClass = fallbackScreenViewClass;
            return (T) this;
        }
    }

    public static class SingleBuilder extends Builder<SingleBuilder> {
        /**
         * Shadows Builder.id, so id() sets only the single history's id and never the manager id.
         */
        private String id = "ScreenHistorySingle";
        /**
         * Default caps of 4 strong and 6 soft entries, passed to History.create.
         */
        private int maxStrongSize = 4;
        private int maxSoftSize = 6;


        protected SingleBuilder(String id, ScreenActivity containerActivity, ViewGroup container) {
            super(id, containerActivity, container);
        }

        public SingleBuilder id(String id) {
            this.id = id;
            return this;
        }

        public SingleBuilder maxStrongSize(int size) {
            maxStrongSize = size;
            return this;
        }

        public SingleBuilder maxSoftSize(int size) {
            maxSoftSize = size;
            return this;
        }

        public HistoryManager build() {
            return new HistoryManager(this);
        }
    }

    public static class MultiBuilder extends Builder<MultiBuilder> {
        private List<HistoryProperty> historyPropertyList;

        protected MultiBuilder(String id, ScreenActivity containerActivity, ViewGroup container) {
            super(id, containerActivity, container);
            historyPropertyList = new ArrayList<>();
        }

        public MultiBuilder add(String id, int maxStrongSize, int maxSoftSize) {
            historyPropertyList.add(new HistoryProperty(id, maxStrongSize, maxSoftSize));
            return this;
        }

        public MultiBuilder add(String id) {
            historyPropertyList.add(new HistoryProperty(id, 4, 6));
            return this;
        }

        public HistoryManager build() {
            // Counts added entries, so two adds with the same id pass this check yet leave only
            // one history in the map.
            if (historyPropertyList.size() < 2)
                throw new IllegalArgumentException("You should add at least two history stacks");

            return new HistoryManager(this);
        }
    }

    private static class HistoryProperty {
        private String id;
        private int maxStrongSize;
        private int maxSoftSize;

        private HistoryProperty(String id, int maxStrongSize, int maxSoftSize) {
            this.id = id;
            this.maxStrongSize = maxStrongSize;
            this.maxSoftSize = maxSoftSize;
        }
    }
}
