/*
 * Base activity that hosts HistoryManagers and forwards lifecycle, result, permission and
 * saved-state events to each registered one. Subclasses implement the two-argument onCreate, which
 * runs after the DialogManager is built and before saved manager state is restored, so managers
 * registered there get their state back. A static set of resumed activity ids and a static flag,
 * shared by all instances, drive the hooks for the whole app going to background and returning to
 * foreground.
 */
package com.mirovel.android.core.view.screenview;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.view.dialog.DialogManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ScreenActivity extends AppCompatActivity {
    private final static String TAG = "ScreenActivity";

    /**
     * Static, so every ScreenActivity in the process shares it; it holds the ids of resumed
     * activities.
     */
    private static Set<String> runningActivityIds = new HashSet<>();
    private static AtomicBoolean applicationPaused = new AtomicBoolean(false);

    private final static String BUNDLE_FROM_RESTORE = "BUNDLE_FROM_RESTORE";
    private final static String BUNDLE_HISTORY_MANAGER_LIST = "HISTORY_MANAGER_LIST";

    private DialogManager dialogManager;

    private List<HistoryManager> historyManagerList = new ArrayList<>();

    /**
     * Runs from the final onCreate; only HistoryManagers registered by this point are found by the
     * restore loop that follows. fromRestore is true only when the saved bundle carries the flag
     * written by onSaveInstanceState.
     */
    protected abstract void onCreate(Bundle savedInstanceState, boolean fromRestore);

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean fromRestore = false;
        if (savedInstanceState != null && savedInstanceState.getBoolean(BUNDLE_FROM_RESTORE))
            fromRestore = true;

        LogFacade.logError(TAG, "onCreate: fromRestore: " + fromRestore);

        dialogManager = new DialogManager(this);
        onCreate(savedInstanceState, fromRestore);

        if (savedInstanceState != null) {
            Bundle historyManagerListBundle = savedInstanceState.getBundle(BUNDLE_HISTORY_MANAGER_LIST);
            if (historyManagerListBundle != null) {
                // Saved bundles are matched to managers by id; a manager with no saved bundle is
                // left untouched.
                for (int x = 0; x < historyManagerList.size(); x++) {

                    HistoryManager historyManager = historyManagerList.get(x);
                    Bundle historyManagerBundle = historyManagerListBundle.getBundle(historyManager.getId());
                    if (historyManagerBundle != null) {
                        historyManager.onActivityRestoreInstanceState(historyManagerBundle);
                    }
                }
            }
        }
    }

    public ScreenDialog.Builder screenDialog(Class<? extends ScreenView> initialScreenView) {
        return new ScreenDialog.Builder(this, initialScreenView);
    }

    public DialogManager getDialogManager() {
        return dialogManager;
    }

    protected void registerHistoryManager(HistoryManager historyManager) {
        historyManagerList.add(historyManager);
    }

    protected void unregisterHistoryManager(HistoryManager historyManager) {
        historyManagerList.remove(historyManager);
    }

    @Override
    protected void onResume() {
        super.onResume();

        for (int x = 0; x < historyManagerList.size(); x++) {
            historyManagerList.get(x).onActivityStart();
        }

        // getId is per instance, for example the simple class name followed by the hash code, so
        // two live instances of one class are counted separately.
        runningActivityIds.add(getId());
        // Report foreground only once per return from background
        if(applicationPaused.compareAndSet(true, false))
            onApplicationForeground();
    }

    @Override
    protected void onPause() {
        super.onPause();

        runningActivityIds.remove(getId());
        for (int x = 0; x < historyManagerList.size(); x++) {
            historyManagerList.get(x).onActivityStop();
        }

        // The 500 ms delay lets another ScreenActivity resume first, as when moving from one
        // screen to the next; the set is then not empty and no background event fires. Because
        // applicationPaused starts false, the first resume after process start fires no foreground
        // event.
        final ScreenActivity _this = this;
        new Handler().postDelayed(() -> {
            if(runningActivityIds.isEmpty()) {
                _this.onApplicationBackground();
                applicationPaused.set(true);
            }
        }, 500);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (historyManagerList != null && historyManagerList.size() > 0) {
            for (int x = 0; x < historyManagerList.size(); x++) {
                historyManagerList.get(x).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (historyManagerList != null && historyManagerList.size() > 0) {
            for (int x = 0; x < historyManagerList.size(); x++) {
                historyManagerList.get(x).onRequestPermissionResult(requestCode, permissions, grantResults);
            }
        }
    }

    protected void onApplicationBackground(){

    }

    protected void onApplicationForeground(){

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Bundle historyMapBundle = new Bundle();
        // Marks the bundle so the next onCreate sees fromRestore as true; manager bundles are
        // keyed by manager id, so two managers with the same id overwrite one another.
        outState.putBoolean(BUNDLE_FROM_RESTORE, true);
        for (int x = 0; x < historyManagerList.size(); x++) {
            HistoryManager historyManager = historyManagerList.get(x);
            historyMapBundle.putBundle(historyManager.getId(), historyManager.onActivitySavedInstanceState());
        }
        outState.putBundle(BUNDLE_HISTORY_MANAGER_LIST, historyMapBundle);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        for (int x = 0; x < historyManagerList.size(); x++) {
            historyManagerList.get(x).onActivityDestroy();
        }
    }

    private String getId() {
        return getClass().getSimpleName() + hashCode();
    }
}
