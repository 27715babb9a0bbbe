/*
 * Holds a ScreenView through a WeakReference and forwards history, dialog and context lookups to
 * it, so a processor does not keep its screen alive.
 */
package com.mirovel.android.core.view.screenview;

import android.content.Context;

import com.mirovel.android.core.view.dialog.DialogManager;

import java.lang.ref.WeakReference;

public class ViewProcessor {
    public WeakReference<ScreenView> screenView;

    public ViewProcessor(ScreenView screenView) {
        this.screenView = new WeakReference<ScreenView>(screenView);
    }

    /**
     * Returns null once the screen has been collected; the forwarding methods then throw
     * NullPointerException.
     */
    public ScreenView getScreenView() {
        return screenView.get();
    }

    public String getBindedViewName() {
        return getScreenView().getClass().getSimpleName();
    }

    public History history() {
        return getScreenView().history();
    }

    public DialogManager dialog() {
        return getScreenView().dialog();
    }

    public Context context() {
        return getScreenView().getContext();
    }
}
