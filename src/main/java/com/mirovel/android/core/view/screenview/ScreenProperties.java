/*
 * Carries what every screen view constructor receives: the hosting activity, a dialog, the history
 * objects and a debug flag, all fixed at construction. The id is the only mutable field.
 * createAndGetScreenView sets it to the element's id just before building the view, so the view
 * can tell which history entry it belongs to.
 */
package com.mirovel.android.core.view.screenview;

/**
 * Initilizer of all screen views.
 * All screen views require ScreenProperties in their constructor.
 *
 */

public class ScreenProperties {

    /**
     * Stays 0 until setId is called.
     */
    private int id;

    private ScreenActivity screenActivity;
    private ScreenDialog screenDialog;
    private History history;
    private HistoryManager historyManager;
    private boolean debuggable;

    public ScreenProperties(ScreenActivity screenActivity, ScreenDialog dialog, History history, HistoryManager historyManager, boolean debuggable){
        this.screenActivity = screenActivity;
        this.history = history;
        this.historyManager = historyManager;
        this.debuggable = debuggable;
        this.screenDialog = dialog;
    }

    public ScreenActivity getScreenActivity(){

        return screenActivity;
    }

    public History getHistory(){

        return history;
    }

    public HistoryManager getHistoryManager(){

        return historyManager;
    }

    public boolean isDebuggable(){
        return debuggable;
    }

    public ScreenDialog getScreenDialog() {
        return screenDialog;
    }

    public int getId(){
        return this.id;
    }

    public void setId(int id){
        this.id=id;
    }
}
