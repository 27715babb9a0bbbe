package com.mirovel.android.core.modulesportal.push;

/**
 * Flags that select which initialization steps run.
 */
public class InitializeFlags {
    /**
     * Has no setter, so it stays true and the My Page defaults step always runs.
     */
    private boolean symbolsEnabled = true;
    private boolean notificationEnabled = false;
    private boolean myPageEnabled = false;
    private boolean labelsEnabled = false;
    /**
     * Backs isLabelsLoaded and setLabelsLoaded.
     */
    private boolean pagesLoaded;

    /**
     * @return the symbolsEnabled
     */
    public boolean isSymbolsEnabled() {
        return this.symbolsEnabled;
    }

    /**
     * @return the notificationEnabled
     */
    public boolean isNotificationEnabled() {
        return this.notificationEnabled;
    }

    /**
     * @param notificationEnabled the notificationEnabled to set
     * @return the flags
     */
    public InitializeFlags setNotificationEnabled(boolean notificationEnabled) {
        this.notificationEnabled = notificationEnabled;
        return this;
    }

    /**
     * @return the myPageEnabled
     */
    public boolean isMyPageEnabled() {
        return this.myPageEnabled;
    }

    /**
     * @param myPageEnabled the myPageEnabled to set
     * @return the flags
     */
    public InitializeFlags setMyPageEnabled(boolean myPageEnabled) {
        this.myPageEnabled = myPageEnabled;
        return this;
    }

    /**
     * @param labelsEnabled the labelsEnabled to set
     * @return the flags
     */
    public InitializeFlags setLabelsEnabled(boolean labelsEnabled) {
        this.labelsEnabled = labelsEnabled;
        return this;

    }

    /**
     * @return the pagesLoaded
     */
    public boolean isLabelsLoaded() {
        return this.pagesLoaded;
    }

    /**
     * @param pagesLoaded the pagesLoaded to set
     */
    public void setLabelsLoaded(boolean pagesLoaded) {
        this.pagesLoaded = pagesLoaded;
    }
}
