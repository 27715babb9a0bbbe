/*
 * Dialog that shows ScreenView screens from its own single-history HistoryManager, laid over a
 * transparent FrameLayout. The manager is not registered at build time: show registers it with the
 * ScreenActivity and dismiss removes it, so the activity forwards events to it only between those
 * calls. onCreate resumes the history or starts it with the initial screen and arguments. show
 * then sizes the window to fill the screen, or from WidthHeightParams measured against the
 * activity's decor view.
 */
package com.mirovel.android.core.view.screenview;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.mirovel.android.core.view.R;

public class ScreenDialog extends Dialog {
    private ScreenActivity screenActivity;
    private FrameLayout containerLayout;
    private HistoryManager historyManager;
    private boolean isFullscreen;
    private Bundle initialArguments;
    private Class<? extends ScreenView> initialScreenView;
    private WidthHeightParams widthHeightParams;

    private ScreenDialogCallback screenDialogCallback;

    ScreenDialog(Builder builder) {
        super(builder.screenActivity, builder.themeResId);
        isFullscreen = builder.isFullScreen;
        screenActivity = builder.screenActivity;
        containerLayout = new FrameLayout(getContext());
        containerLayout.setBackgroundColor(Color.TRANSPARENT);
        // The manager id is "DIALOG_HISTORY", with two strong and two soft slots; the history
        // itself gets SingleBuilder's default id.
        historyManager = HistoryManager
                .createSingle("DIALOG_HISTORY", screenActivity, containerLayout)
                .maxSoftSize(2)
                .maxStrongSize(2)
                .registerToActivity(false)
                .screenDialog(this)
                .build();

        this.initialArguments = builder.arguments;
        this.initialScreenView = builder.initialScreenView;
        this.widthHeightParams = builder.widthHeightParams;
        this.screenDialogCallback = builder.screenDialogCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(containerLayout);
        // Resumes the saved stack if there is one; otherwise opens initialScreenView with the
        // builder's arguments.
        history()
                .resume()
                .orInitWith(initialScreenView, initialArguments)
                .commit();
    }

    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onStart() {
        super.onStart();
        historyManager.onActivityStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        historyManager.onActivityStop();
    }

    /**
     * Returns the lone history even before any swap, because the single-mode manager falls back to
     * it when none is active.
     */
    public History history() {
        return historyManager.get();
    }

    public boolean isFullscreen() {
        return isFullscreen;
    }

    @Override
    public void onBackPressed() {
        // The history gets the first chance to handle back; the dialog's default back handling
        // runs only when it declines.
        if (historyManager == null || historyManager.get() == null || !historyManager.get().onBackPressed())
            super.onBackPressed();
    }

    @Override
    public void show() {
        // Window attributes are set after super.show(), and registration with the activity also
        // waits until the dialog is showing.
        super.show();

        screenActivity.registerHistoryManager(historyManager);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        if (isFullscreen) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            // Example: with a 1080 px wide decor view and default settings, the width is 1080 *
            // 0.9 = 972.
            layoutParams.width = (int) widthHeightParams.getWidth(screenActivity.getWindow().getDecorView().getWidth());
            layoutParams.height = (int) widthHeightParams.getHeight(screenActivity.getWindow().getDecorView().getHeight());
        }
        getWindow().setAttributes(layoutParams);
    }

    @Override
    public void dismiss() {
        super.dismiss();

        screenActivity.unregisterHistoryManager(historyManager);
    }

    /**
     * The callback receives the bundle before the dialog is dismissed.
     */
    public void dismiss(Bundle responseBundle) {
        call(responseBundle);
        dismiss();
    }

    public void call(Bundle bundle) {
        if (screenDialogCallback != null)
            screenDialogCallback.onResult(bundle);
    }

    public static class WidthHeightParams {
        /**
         * -10 marks width and heightPercentage as unset; the default height of -2 equals
         * ViewGroup.LayoutParams.WRAP_CONTENT.
         */
        private float heightPercentage = -10;
        private float widthPercentage = 0.9f;
        private float height = -2f;
        private float width = -10;

        public float getWidth(int parentWidth) {
            // An explicit width above -10 wins over the percentage, so width(-1) gives
            // MATCH_PARENT.
            return width > -10 ? width : parentWidth * widthPercentage;
        }

        public float getHeight(int parentHeight) {
            // Here the percentage wins instead: heightPercentage 0.85 on a 1920 px parent gives
            // 1632. Only values outside 0 to 1, such as the default -10, fall back to height.
            return heightPercentage >= 0 && heightPercentage <= 1 ? parentHeight * heightPercentage : height;
        }
    }

    public static class Builder extends BundleBuilder<Builder> {
        /**
         * A value of 0 leaves the choice to Dialog, which then uses the context's default dialog
         * theme.
         */
        private int themeResId = 0;
        private boolean isFullScreen = false;
        private ScreenActivity screenActivity;
        private Class<? extends ScreenView> initialScreenView;
        private WidthHeightParams widthHeightParams;
        private ScreenDialogCallback screenDialogCallback;

        public Builder(ScreenActivity screenActivity, Class<? extends ScreenView> initialScreenView) {
            this.screenActivity = screenActivity;
            this.initialScreenView = initialScreenView;
            widthHeightParams = new WidthHeightParams();
        }

        //float 0-1 arasına float değer verilebilir. örn : 0.85f
        public Builder heightPercentage(float heightPercentage) {
            this.widthHeightParams.heightPercentage = heightPercentage;
            return this;
        }

        public Builder widthPercentage(float widthPercentage) {
            this.widthHeightParams.widthPercentage = widthPercentage;
            return this;
        }

        public Builder theme(int themeResId) {
            this.themeResId = themeResId;
            return this;
        }

        public Builder height(int height) {
            this.widthHeightParams.height = height;
            return this;
        }

        public Builder width(int width) {
            this.widthHeightParams.width = width;
            return this;
        }

        public Builder fullscreen(boolean fullscreen) {
            // Turning fullscreen on also replaces the theme; a later theme() call overrides it,
            // and fullscreen(false) keeps whatever theme was already set.
            this.isFullScreen = fullscreen;
            if (fullscreen)
                this.themeResId = R.style.full_screen_dialog;
            return this;
        }

        public Builder callback(ScreenDialogCallback callback) {
            this.screenDialogCallback = callback;
            return this;
        }

        /**
         * Builds and shows the dialog at once; there is no separate build step.
         */
        public ScreenDialog show() {
            ScreenDialog dialog = new ScreenDialog(this);
            dialog.show();
            return dialog;
        }
    }

    public interface ScreenDialogCallback {
        void onResult(Bundle bundle);
    }
}
