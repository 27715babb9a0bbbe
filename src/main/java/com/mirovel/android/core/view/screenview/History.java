/*
 * Keeps one navigation history of screens shown inside a container view. It carries out goTo,
 * back, resume, pause and clear requests built by HistoryBuilders. Each request passes through
 * operation(), which lets one run at a time and holds any that arrive meanwhile. The screen stack
 * decides which ScreenElement is on top, and each step detaches, removes, adds or attaches screen
 * views through their call* hooks with a source tag. Activity callbacks such as start, stop,
 * results, permissions, back and state saving go only to the top screen. The whole stack is saved
 * into a Bundle under this history's id and restored only when the ids match.
 */
package com.mirovel.android.core.view.screenview;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.mirovel.android.core.log.LogFacade;

import java.util.List;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicBoolean;

public class History {

    private static final String TAG = "ScreenHistory";
    private static final String BUNDLE_ID = "HISTORY_ID";
    private static final String BUNDLE_SCREEN_STACK = "HISTORY_SCREEN_STACK";

    private String id;
    private ViewGroup containerView;
    private HistoryManager historyManager;
    /**
     * Ordered elements with the top screen last. Every operation reads and changes it.
     */
    private ScreenElementStack screenElementStack;

    /**
     * Shared context handed to every screen view this history creates or revives.
     */
    private ScreenProperties screenProperties;
    /**
     * Holds operations committed while another one runs. Stack pops the most recently pushed
     * operation first.
     */
    private Stack<HistoryBuilders.OperationBuilder> operationStack;
    /**
     * True while an operation runs, so that nested commits are held instead of running inside it.
     */
    private AtomicBoolean operationLock;
    private boolean debuggable;

    private History(String id, ScreenActivity screenActivity, ScreenDialog screenDialog, HistoryManager historyManager, ViewGroup containerView, int minStackCapacity, int maxStackCapacity, boolean debuggable) {
        this.id = id;
        this.containerView = containerView;
        this.historyManager = historyManager;

        this.screenElementStack = new ScreenElementStack(minStackCapacity, maxStackCapacity, debuggable);
        this.screenProperties = new ScreenProperties(screenActivity, screenDialog, this, historyManager, debuggable);
        this.operationStack = new Stack<>();
        this.operationLock = new AtomicBoolean(false);

        this.debuggable = debuggable;
    }

    protected static History create(String id, ScreenActivity screenActivity, ScreenDialog screenDialog, HistoryManager historyManager, ViewGroup containerView, int minStackCapacity, int maxStackCapacity, boolean debuggable) {
        return new History(id, screenActivity, screenDialog, historyManager, containerView, minStackCapacity, maxStackCapacity, debuggable);
    }

    /**
     * Builds a history with no HistoryManager. goTo, resume and back all call historyManager, so
     * this form leaves the field null.
     */
    protected static History create(String id, ScreenActivity screenActivity, ScreenDialog screenDialog, ViewGroup containerView, int minStackCapacity, int maxStackCapacity, boolean debuggable) {
        return new History(id, screenActivity, screenDialog, null, containerView, minStackCapacity, maxStackCapacity, debuggable);
    }

    public String getId() {
        return id;
    }

    /**
     * Only starts a builder; nothing changes until commit() sends it through operation().
     */
    public HistoryBuilders.GoToBuilder goTo(Class<? extends ScreenView> screenViewClass) {
        return new HistoryBuilders.GoToBuilder(this, screenViewClass);
    }

    public HistoryBuilders.ResumeBuilder resume() {
        return new HistoryBuilders.ResumeBuilder(this);
    }

    public HistoryBuilders.PauseBuilder pause() {
        return new HistoryBuilders.PauseBuilder(this);
    }

    public HistoryBuilders.BackBuilder back() {
        return new HistoryBuilders.BackBuilder(this);
    }

    public HistoryBuilders.ClearBuilder clear() {
        return new HistoryBuilders.ClearBuilder(this);
    }

    /**
     * Runs the request under the lock and dispatches by builder type. It then releases the lock
     * and runs one held operation, which in turn drains the next. Example: if A's attach commits B
     * and then C, both are pushed; after A ends C is popped first, then B.
     */
    protected boolean operation(HistoryBuilders.OperationBuilder operationBuilder) {
        // get followed by set is not atomic, so this check only guards re-entry from the same
        // thread.
        if (!operationLock.get()) {
            operationLock.set(true);
            screenElementStack.log("operation: " + operationBuilder.type() + " :start >>");
            if (operationBuilder instanceof HistoryBuilders.GoToBuilder) {
                goTo((HistoryBuilders.GoToBuilder) operationBuilder);
            } else if (operationBuilder instanceof HistoryBuilders.BackBuilder) {
                back((HistoryBuilders.BackBuilder) operationBuilder);
            } else if (operationBuilder instanceof HistoryBuilders.ResumeBuilder) {
                resume((HistoryBuilders.ResumeBuilder) operationBuilder);
            } else if (operationBuilder instanceof HistoryBuilders.PauseBuilder) {
                pause((HistoryBuilders.PauseBuilder) operationBuilder);
            } else if (operationBuilder instanceof HistoryBuilders.ClearBuilder) {
                clear((HistoryBuilders.ClearBuilder) operationBuilder);
            }
            screenElementStack.log("operation: " + operationBuilder.type() + " :end <<");
            // The lock must be released before draining, otherwise the recursive call would push
            // the held operation straight back.
            operationLock.set(false);
            if (operationStack.size() > 0) {
                final HistoryBuilders.OperationBuilder waitingOperationBuilder = operationStack.pop();
                operation(waitingOperationBuilder);
            }
        } else {
            // an operation is running; queue this one until it finishes
            operationStack.push(operationBuilder);
        }
        return false;
    }

    /**
     * Order matters. It detaches the current top first, then either drops it (remove) or saves its
     * state for later. It then pulls an existing element out if fromStack, applies at most one
     * clear mode, pushes the target, adds it and attaches it with NEXT.
     */
    private boolean goTo(HistoryBuilders.GoToBuilder builder) {
        if (debuggable) {
            LogFacade.logError(TAG, "goTo: " + builder);
        }

        ScreenElement previousScreenElement = screenElementStack.lastElement();
        if (previousScreenElement != null) {
            ScreenView previousScreen = previousScreenElement.getScreenView();
            if (previousScreen != null) {
                previousScreen.callDetach(containerView, ScreenView.ScreenDetachSource.NEXT);
                // With remove, the previous screen is popped before any clearing, so a clearTop
                // search no longer sees it.
                if (builder.remove) {
                    screenElementStack.pop();
                    previousScreen.callStackRemove(true);
                } else {
                    // The saved Bundle stays on the element so a later back or resume can restore
                    // the screen.
                    final Bundle recoveryBundle = previousScreen.callSavedInstanceState();
                    previousScreenElement.setSavedBundle(recoveryBundle);
                }
            }
        }

        ScreenElement foundElement = null;
        boolean returningFromOthersScreen = false;
        // The found element is removed before clearing, so a clearAll cannot destroy it; it is
        // pushed back on top below.
        if (builder.fromStack) {
            foundElement = screenElementStack.getAndRemove(builder.tag, builder.screenViewClass);
            returningFromOthersScreen = foundElement != null;
        }
        List<ScreenElement> toRemoveElements = null;
        // Only the first set flag applies, checked in order: clearAll, clearTop,
        // clearAllWithCondition, clearTopWithCondition. The condition variants are skipped when no
        // condition was given.
        if (builder.clearAll) {
            toRemoveElements = screenElementStack.clearAll();
        } else if (builder.clearTop) {
            toRemoveElements = screenElementStack.clearTop(builder.tag, builder.screenViewClass);
        } else if (builder.clearAllWithCondition && builder.clearConditionProvider != null) {
            toRemoveElements = screenElementStack.clearAllWithCondition(builder.clearConditionProvider);
        } else if (builder.clearTopWithCondition && builder.clearConditionProvider != null) {
            toRemoveElements = screenElementStack.clearTopWithCondition(builder.clearConditionProvider, builder.tag, builder.screenViewClass);
        }

        if (toRemoveElements != null && toRemoveElements.size() > 0) {
            for (int i = 0; i < toRemoveElements.size(); i++) {
                ScreenElement toRemove = toRemoveElements.get(i);
                ScreenView toRemoveScreenView = toRemove.getScreenView();
                if (toRemoveScreenView != null) {
                    toRemoveScreenView.callStackRemove(true);
                }
            }
        }
        // When the element is not reused from the stack, a fresh one is made with the builder's
        // tag, class and arguments.
        if (foundElement == null) {
            foundElement = ScreenElement.create(builder.tag, builder.screenViewClass, builder.arguments);
        }
        screenElementStack.push(foundElement);
        // The fallback class is passed in case the requested class cannot be used for this
        // element. The exact choice happens in ScreenElement.
        final ScreenView screenView = foundElement.createAndGetScreenView(screenProperties, historyManager.getFallbackScreenViewClass());
        screenView.callStackAdd(true);

        screenView.callAttach(containerView, ScreenView.ScreenAttachSource.NEXT);
        // Only a screen revived from the stack receives the builder's arguments as a result. A
        // newly created screen gets them through its element instead.
        if (returningFromOthersScreen) {
            screenView.onScreenResult(builder.arguments);
        }
        return true;
    }

    /**
     * Re-shows this history. swapTo reports whether the manager switched to it, and forceRefresh
     * re-attaches even when it did not.
     */
    private boolean resume(HistoryBuilders.ResumeBuilder resumeBuilder) {
        if (debuggable) {
            LogFacade.logVerbose(TAG, "resume: " + resumeBuilder);
        }
        boolean resumed = historyManager.swapTo(this);
        if (resumed || resumeBuilder.forceRefresh) {
            // A non-empty stack re-attaches its top with RESUME and pushes nothing. An empty stack
            // can only be filled through orInitWith.
            if (screenElementStack.size() > 0) {
                final ScreenView screenView = screenElementStack.lastElement().createAndGetScreenView(screenProperties, historyManager.getFallbackScreenViewClass());
                screenView.callAttach(containerView, ScreenView.ScreenAttachSource.RESUME);
                return true;
            } else {
                if (resumeBuilder.initWithScreenViewClass != null) {
                    // Calls the private goTo directly instead of commit(), because the lock is
                    // already held and a commit here would only be held until this resume ends.
                    return goTo(goTo(resumeBuilder.initWithScreenViewClass)
                            .withExtras(resumeBuilder.initWithBundleArguments)
                            .tag(resumeBuilder.initWithTag));
                }
            }
        }
        return false;
    }

    /**
     * Detaches the top screen with PAUSE but leaves it on the stack, so a later resume can attach
     * it again.
     */
    private boolean pause(HistoryBuilders.PauseBuilder pauseBuilder) {
        if (debuggable) {
            LogFacade.logVerbose(TAG, "pause: " + pauseBuilder);
        }

        if (screenElementStack.size() == 0) {
            return false;
        }
        final ScreenView screenView = screenElementStack.lastElement().getScreenView();
        if (screenView != null) {
            screenView.callDetach(containerView, ScreenView.ScreenDetachSource.PAUSE);
            return true;
        }
        return false;
    }

    /**
     * Removes elements without showing a replacement, so the container is left without an attached
     * screen whenever the top is cleared. It returns true even when the stack is empty.
     */
    private boolean clear(HistoryBuilders.ClearBuilder clearBuilder) {
        List<ScreenElement> toRemoveElements = null;
        ScreenElement lastElement = null;
        if (screenElementStack != null && screenElementStack.size() > 0) {
            // The top is captured before clearing, because afterwards it may no longer be on the
            // stack.
            lastElement = screenElementStack.lastElement();

            if (clearBuilder.clearAll) {
                toRemoveElements = screenElementStack.clearAll();
            } else if (clearBuilder.clearWithCondition && clearBuilder.clearCondition != null) {
                toRemoveElements = screenElementStack.clearAllWithCondition(clearBuilder.clearCondition);
            }
            if (toRemoveElements != null && toRemoveElements.size() > 0) {
                for (int i = 0; i < toRemoveElements.size(); i++) {
                    ScreenElement toRemove = toRemoveElements.get(i);
                    ScreenView toRemoveScreenView = toRemove.getScreenView();
                    // Only the screen that was showing needs detaching; the others were already
                    // detached when they were covered.
                    if (lastElement != null && lastElement.getScreenView() != null && toRemoveScreenView == lastElement.getScreenView()) {
                        lastElement.getScreenView().callDetach(containerView, ScreenView.ScreenDetachSource.BACK);
                    }
                    if (toRemoveScreenView != null) {
                        toRemoveScreenView.callStackRemove(true);
                    }
                }
            }
        }
        return true;
    }

    /**
     * Pops the top screen, optionally clears more by condition, then attaches whatever is now on
     * top with the BACK source.
     */
    private boolean back(HistoryBuilders.BackBuilder builder) {
        if (debuggable) {
            LogFacade.logVerbose(TAG, "back: " + builder);
        }

        // With one element or none there is nothing to go back to, so the last screen is never
        // popped here.
        if (screenElementStack.size() <= 1) {
            return false;
        }
        boolean notNullScreenView = false;
        final ScreenView lastScreenView = screenElementStack.lastElement().getScreenView();
        if (lastScreenView != null) {
            notNullScreenView = true;
            lastScreenView.callDetach(containerView, ScreenView.ScreenDetachSource.BACK);
        }
        // The screen is detached before it is popped, and it is told it was removed only after the
        // pop.
        screenElementStack.pop();

        if (notNullScreenView) {
            lastScreenView.callStackRemove(true);
        }
        List<ScreenElement> toRemove = null;
        if (builder.clearCondition != null) {
            toRemove = screenElementStack.clearAllWithCondition(builder.clearCondition);
            if (toRemove != null && toRemove.size() > 0) {
                for (int i = 0; i < toRemove.size(); i++) {
                    if (toRemove.get(i).getScreenView() != null) {
                        toRemove.get(i).getScreenView().callStackRemove(true);
                    }
                }
            }
        }

        // createAndGetScreenView is used because the revealed element may not have a live view
        // yet, for example after a restore.
        final ScreenView screenView = screenElementStack.lastElement().createAndGetScreenView(screenProperties, historyManager.getFallbackScreenViewClass());
        screenView.callAttach(containerView, ScreenView.ScreenAttachSource.BACK);
        return true;
    }

    /**
     * Only the top screen hears activity start and stop; covered screens are already detached.
     */
    public void onActivityStart() {
        if (screenElementStack.isEmpty()) return;

        final ScreenElement lastElement = screenElementStack.lastElement();
        if (lastElement.getScreenView() != null) {
            lastElement.getScreenView().callActivityStart();
        }
    }

    public void onActivityStop() {
        if (screenElementStack.isEmpty()) return;

        final ScreenElement lastElement = screenElementStack.lastElement();
        if (lastElement.getScreenView() != null) {
            lastElement.getScreenView().callActivityStop();
        }
    }

    public void onActivityDestroy() {

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        final ScreenElement lastElement = screenElementStack.lastElement();
        if (lastElement.getScreenView() != null) {
            lastElement.getScreenView().onActivityResult(requestCode, resultCode, data);
        }
    }

    protected void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        final ScreenElement lastElement = screenElementStack.lastElement();
        if (lastElement.getScreenView() != null) {
            lastElement.getScreenView().onRequestPermissionResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * The top screen's current state is saved into its element first, so the parcelled stack holds
     * the latest state for the visible screen as well.
     */
    public Bundle onActivitySavedInstanceState() {
        ScreenElement lastScreenElement = screenElementStack.lastElement();
        if (lastScreenElement != null && lastScreenElement.getScreenView() != null) {
            Bundle screenViewState = lastScreenElement.getScreenView().callSavedInstanceState();
            lastScreenElement.setSavedBundle(screenViewState);
        }
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_ID, id);
        bundle.putParcelable(BUNDLE_SCREEN_STACK, screenElementStack);
        return bundle;
    }

    /**
     * The local id shadows the field. A Bundle saved by a history with another id, or with no id,
     * is ignored and the current stack stays unchanged.
     */
    public void onActivityRestoreInstanceState(Bundle savedInstanceState) {
        screenElementStack.log(id + " History onActivityRestoreInstanceState");
        final String id = savedInstanceState.getString(BUNDLE_ID);
        if (this.id.equals(id)) {
            final ScreenElementStack cacheStack = savedInstanceState.getParcelable(BUNDLE_SCREEN_STACK);
            if (cacheStack != null) {
                screenElementStack.restore(cacheStack);
            }
        }
        screenElementStack.log(this.id + " History onActivityRestoreInstanceState");
    }

    /**
     * Returns true when the press was handled here, either by the top screen or by popping it.
     * Returns false so the activity can handle it when the stack is empty, the top has no view, or
     * only one screen is left.
     */
    public boolean onBackPressed() {
        if (debuggable) {
            LogFacade.logInfo(TAG, (Object) ("onBackPressed. isEmpty ? " + screenElementStack.isEmpty()));
        }

        if (screenElementStack.isEmpty()) return false;

        final ScreenElement lastElement = screenElementStack.lastElement();
        if (lastElement.getScreenView() == null) return false;

        if (lastElement.getScreenView().onBackPressed()) {
            return true;
        } else {
            if (screenElementStack.size() <= 1) {
                return false;
            }
        }

        // Runs through operation() so that a back arriving during another operation is held until
        // that operation ends.
        operation(new HistoryBuilders.BackBuilder(this));
        return true;
    }

    public HistoryManager getManager() {
        return historyManager;
    }

}
