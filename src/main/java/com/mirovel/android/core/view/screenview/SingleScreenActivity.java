/*
 * An activity that hosts one screen history in a single full-screen container. onCreate builds the
 * container and history, resumes it, and on a fresh start hands the intent extras to
 * onCreateScreen; back presses go to the history first.
 */
package com.mirovel.android.core.view.screenview;

import android.os.Bundle;

import butterknife.ButterKnife;

import cv.ContainerLayout;

public abstract class SingleScreenActivity extends ScreenActivity {
    private HistoryManager mainHistoryManager;
    private ContainerLayout containerLayout_mainContainer;


    @Override
    protected void onCreate(Bundle savedInstanceState, boolean isRestored) {
        containerLayout_mainContainer = new ContainerLayout(this);
        setContentView(containerLayout_mainContainer);
        ButterKnife.bind(this);
        // Strong and soft sizes are both capped at 1.
        mainHistoryManager = HistoryManager.createSingle("SINGLE_SCREEN", this, containerLayout_mainContainer)
                .maxStrongSize(1).maxSoftSize(1).build();
        mainHistoryManager.get().resume().commit();
        // Only a fresh start calls onCreateScreen, passing the launching intent's extras, which
        // may be null.
        if (!isRestored) {
            onCreateScreen(getIntent().getExtras());
        }
    }

    protected History history() {
        return mainHistoryManager.get();
    }

    protected abstract void onCreateScreen(Bundle arguments);

    @Override
    public void onBackPressed() {
        // The activity's default back handling runs only when the history returns false.
        if (!history().onBackPressed()) {
            super.onBackPressed();
        }
    }


}
