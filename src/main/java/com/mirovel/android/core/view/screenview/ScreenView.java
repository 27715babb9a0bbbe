/*
 * A FrameLayout-based screen that turns window attach/detach and activity start/stop/stack-removal
 * signals into deduplicated resume, pause and destroy events. Each signal goes through a
 * moveTo*State method that checks screenState and then calls the overridable onScreen* hook, which
 * forwards to an optional ScreenLifecycleCallback and to a PageLifecycle when getBindedPage
 * supplies one. The package-private call* methods are the entry points for the history code:
 * callAttach/callDetach move the view in and out of a container, callStackRemove destroys it, and
 * callSavedInstanceState builds the bundle used for recreation. Dialogs recorded by addDialog are
 * dismissed on destroy.
 */
package com.mirovel.android.core.view.screenview;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.view.dialog.DialogManager;
import com.mirovel.android.core.view.dialog.MirovelDialog;

import cv.page.PageLifecycle;

import java.util.ArrayList;
import java.util.List;

/**
 * ScreenView
 * <ul>
 * <li>Basic UI component with its own screen lifecycle</li>
 * <li>Owned by a History, which is managed by a HistoryManager</li>
 * </ul>
 */

public class ScreenView extends FrameLayout {
    private ScreenActivity activity;
    private HistoryManager historyManager;
    private History ownerHistory;
    private int id;
    /**
     * Filled by addDialog; set to null in onScreenDestroy, after which addDialog silently drops
     * new dialogs.
     */
    private List<MirovelDialog> shownDialogs;
    private ScreenLifecycleCallback screenLifecycleCallback;
    /**
     * Starts at CREATED and changes only in the moveTo*State methods, each of which does nothing
     * if the screen is already in the target state.
     */
    private ScreenState screenState = ScreenState.CREATED;
    /**
     * Bound to the main looper, so ui() runs its runnables on the main thread whichever thread
     * calls it.
     */
    private Handler uiHandler;
    private List<ViewProcessor> viewProcessors;
    private ScreenDialog screenDialog;
    /**
     * Seeded from the saved state, then merged with onScreenSave output by callSavedInstanceState.
     */
    private Bundle initialArguments;
    private boolean debuggable;
    private PageLifecycle page;


    public ScreenView(ScreenProperties properties, Bundle savedInstanceState) {
        super(properties.getScreenActivity());
        activity = properties.getScreenActivity();
        screenDialog = properties.getScreenDialog();
        historyManager = properties.getHistoryManager();
        ownerHistory = properties.getHistory();
        id = properties.getId();
        debuggable = properties.isDebuggable();
        uiHandler = new Handler(Looper.getMainLooper());
        viewProcessors = new ArrayList<>();
        if (savedInstanceState != null) {
            // Copying keeps later putAll calls from changing the caller's bundle.
            initialArguments = new Bundle(savedInstanceState);
        } else {
            initialArguments = new Bundle();
        }
        if (debuggable) {
            LogFacade.logDebug(logTag(),"onCreate: " + savedInstanceState);
        }
        shownDialogs = new ArrayList<>();
        if (screenLifecycleCallback != null) {
            screenLifecycleCallback.onCreate(this);
        }
        // Called from the constructor, before a subclass constructor body runs, so an override
        // must not rely on subclass fields set there.
        page = getBindedPage();
        if (page != null) {
            page.create(getContext(), savedInstanceState);
        }
    }

    public void onScreenResult(Bundle result) {
        if (debuggable) {
            LogFacade.logDebug(logTag(),"onScreenResult: " + result);
        }
    }

    public void onScreenResume() {
        if (debuggable) {
            LogFacade.logDebug(logTag(),"onScreenResume");
        }
        // Logged on every resume, even when debuggable is false.
        LogFacade.logScreenEvent(getClass().getSimpleName());
        if (screenLifecycleCallback != null) {
            screenLifecycleCallback.onResume(this);
        }

        if (this.page != null) {
            page.resume();
        }

    }

    public void setScreenLifecycleCallback(ScreenLifecycleCallback screenLifecycleCallback) {
        this.screenLifecycleCallback = screenLifecycleCallback;
    }

    public void onScreenPause() {
        if (debuggable) {
            LogFacade.logDebug(logTag(),"onScreenPause");
        }
        if (screenLifecycleCallback != null) {
            screenLifecycleCallback.onPause(this);
        }

        if (this.page != null) {
            page.pause();
        }

    }

    public void onScreenDestroy() {
        if (debuggable) {
            LogFacade.logDebug(logTag(),"onScreenDestroy");
        }
        // Only dialogs that are still showing are dismissed; null entries are skipped.
        if (shownDialogs != null) {
            for (int i = 0; i < shownDialogs.size(); i++) {
                if (shownDialogs.get(i) != null) {
                    if (shownDialogs.get(i).isShowing()) {
                        shownDialogs.get(i).dismiss();
                    }
                }
            }
            shownDialogs = null;
        }
        if (screenLifecycleCallback != null) {
            screenLifecycleCallback.onDestroy(this);
        }

        if (this.page != null) {
            page.destroy();
        }

    }

    /**
     * Returns the bound page's saved bundle, or null when no page is bound; callSavedInstanceState
     * merges a non-null result.
     */
    public Bundle onScreenSave() {
        if (debuggable) {
            LogFacade.logDebug(logTag(),"onScreenSave");
        }

        if (this.page != null) {
            return page.save();
        }
        return null;
    }

    public boolean onBackPressed() {
        if (debuggable) {
            LogFacade.logDebug(logTag(),"onBackPressed");
        }
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (debuggable) {
            LogFacade.logDebug(logTag(),"onActivityResult: requestCode" + requestCode + " - resultCode: " + resultCode + " - data: " + data);
        }

    }

    protected void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        LogFacade.logDebug(logTag(),"onRequestPermissionResult: " + requestCode + " permissions: " + permissions + " - grantResults: " + grantResults);
    }

    public ScreenActivity getActivity() {
        return activity;
    }

    public String getString(int resourceId) {
        return getContext().getResources().getString(resourceId);
    }

    /**
     * Passing this as the root attaches the inflated layout as children of this FrameLayout.
     */
    protected void setContentView(int layoutResID) {
        inflate(getContext(), layoutResID, this);
    }

    protected void setContentView(View view) {
        addView(view);
    }


    /**
     * Declared final, so subclasses save their state through onScreenSave rather than the View
     * mechanism.
     */
    @Override
    final protected Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    /**
     * Attach and callActivityStart both lead to resume; whichever comes first calls
     * onScreenResume, and the second is ignored because the state is already RESUME.
     */
    @Override
    final protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        moveToResumeState("onAttachedToWindow");
    }

    /**
     * Detach and callActivityStop both lead to pause; only the first of them calls onScreenPause.
     */
    @Override
    final protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        moveToPauseState("onDetachedFromWindow");
    }

    protected ScreenDialog.Builder dialog(Class<? extends ScreenView> dialogScreen) {
        return getActivity().screenDialog(dialogScreen);
    }

    void registerViewProcessor(ViewProcessor viewProcessor) {
        viewProcessors.add(viewProcessor);
    }

    void unregisterViewProcessor(ViewProcessor viewProcessor) {
        viewProcessors.remove(viewProcessor);
    }

    protected DialogManager dialog() {
        return getActivity().getDialogManager();
    }

    protected History history() {
        return ownerHistory;
    }

    protected History history(String categoryName) {
        if (historyManager != null) {
            return historyManager.get(categoryName);
        }
        return null;
    }

    protected boolean isDialog() {
        if (screenDialog != null) {
            return true;
        }
        return false;
    }

    protected ScreenDialog getDialog() {
        return screenDialog;
    }

    /**
     * Builds "SimpleName:historyId:screenId"; ownerHistory must be non-null, and callAttach calls
     * this on every attach.
     */
    protected String logTag() {
        return getClass().getSimpleName() + ":" + ownerHistory.getId() + ":" + id;
    }

    /**
     * The cast is unchecked; asking for the wrong type fails with ClassCastException where the
     * caller assigns the result.
     */
    protected <T extends View> T viewById(int id) {
        return (T) findViewById(id);
    }

    public void ui(Runnable runnable){
        uiHandler.post(runnable);
    }

    public void ui(Runnable runnable, long delay){
        uiHandler.postDelayed(runnable, delay);
    }

    /**
     * For example, from CREATED a window attach sets RESUME and calls onScreenResume once; a later
     * callActivityStart finds RESUME and returns without calling it again.
     */
    private void moveToResumeState(String callMethod) {
        if (screenState != ScreenState.RESUME) {
            screenState = ScreenState.RESUME;
            if (debuggable) {
                LogFacade.logInfo(logTag(), (Object) ("MoveToResume: source: " + callMethod));
            }
            onScreenResume();
        }
    }

    private void moveToPauseState(String callMethod) {
        if (screenState != ScreenState.PAUSE) {
            screenState = ScreenState.PAUSE;
            if (debuggable) {
                LogFacade.logInfo(logTag(), (Object) ("MoveToPause: source: " + callMethod));
            }
            onScreenPause();
        }
    }

    /**
     * Guards against destroying twice, so dialogs are dismissed and the page destroyed only once
     * per screen.
     */
    private void moveToDestroyState(String callMethod) {
        if (screenState != ScreenState.DESTROYED) {
            screenState = ScreenState.DESTROYED;
            if (debuggable) {
                LogFacade.logInfo(logTag(), (Object) ("MoveToDestroy: source: " + callMethod));
            }
            onScreenDestroy();
        }
    }

    void callActivityStart() {
        moveToResumeState("callActivityStart");
    }

    /**
     * Keys returned by onScreenSave overwrite same-named keys from the original arguments; the
     * same bundle instance is returned and keeps accumulating across calls.
     */
    Bundle callSavedInstanceState() {
        if (onScreenSave() != null) {
            initialArguments.putAll(onScreenSave());
        }
        return initialArguments;
    }

    void callActivityStop() {
        moveToPauseState("callActivityStop");
    }

    void callStackAdd(boolean isFirstAdd) {
    }

    /**
     * Destroys the screen whatever afterBackPressed is.
     */
    void callStackRemove(boolean afterBackPressed) {
        moveToDestroyState("callStackRemove");
    }

    /**
     * Returns false only for a null container; otherwise the view is always placed in it.
     */
    boolean callAttach(ViewGroup parentContainer, ScreenAttachSource source) {
        LogFacade.logInfo(logTag(), (Object) "callAttach");
        if (parentContainer == null) {
            return false;
        }
        return viewAddToContainer(parentContainer, source);
    }

    /**
     * Detaches only when this view is currently a child of the given container; any other parent,
     * or none, returns false.
     */
    boolean callDetach(ViewGroup container, ScreenDetachSource source) {
        if (getParent() != null) {
            if (getParent().equals(container)) {
                return viewRemoveFromContainer(container, source);
            }
        }
        return false;
    }

    /**
     * The view is removed from its current parent first because ViewGroup.addView throws if the
     * child already has a parent; re-adding makes it the last child, drawn on top.
     */
    protected boolean viewAddToContainer(ViewGroup parentContainer, ScreenAttachSource source) {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        parentContainer.removeView(this);
        parentContainer.addView(this);
        return true;
    }

    protected boolean viewRemoveFromContainer(ViewGroup parentContainer, ScreenDetachSource source) {
        parentContainer.removeView(this);
        return true;
    }

    public void addDialog(MirovelDialog dialog) {
        if (shownDialogs != null) {
            this.shownDialogs.add(dialog);
        }
    }

    public enum ScreenAttachSource {
        NEXT, BACK, RESUME
    }

    public enum ScreenDetachSource {
        NEXT, BACK, PAUSE
    }

    /**
     * Default binds no page; subclasses override it to attach a PageLifecycle that receives
     * create, resume, pause, save and destroy.
     */
    public PageLifecycle getBindedPage() {
        return null;
    }
}
