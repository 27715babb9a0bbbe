/*
 * Screen base that, when shown as a dialog, sizes its toolbar from getToolbarHeight and puts a
 * close button on the left that dismisses the dialog. When not a dialog, it defers to
 * BaseScreenView's toolbar setup.
 */
package com.mirovel.android.zborsa.view.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;

public class BaseDialogScreenView extends BaseScreenView {

    public BaseDialogScreenView(ScreenProperties props, Bundle parameters) {
        super(props, parameters);
    }

    @Override
    protected void setupToolbar(ZBorsaToolbar toolbar) {
        // The dialog branch does not call super, so BaseScreenView never stores the toolbar, and
        // showBackButton, setToolbarToBack and getToolbar see null.
        if (isDialog()) {
            if (-1 != getToolbarHeight()) {

                ViewGroup.LayoutParams toolbarLayoutParams = toolbar.getLayoutParams();
                // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the toolbar spans the dialog's
                // width; the layout params must already exist on the toolbar.
                toolbarLayoutParams.width = -1;
                toolbarLayoutParams.height = getToolbarHeight();

                toolbar.setMinimumHeight(toolbarLayoutParams.height);
                toolbar.setLayoutParams(toolbarLayoutParams);
            }
            toolbar.setNavigationToClose(closeClickListener);
        } else {
            super.setupToolbar(toolbar);
        }
    }

    private View.OnClickListener closeClickListener = this::closeDialog;

    private void closeDialog(View v) {
        if (getDialog() != null) {
            getDialog().dismiss();
        }
    }

    /**
     * Height applied to the toolbar when shown as a dialog;
     * returning -1 leaves the toolbar layout params unchanged.
     *
     * @return toolbar height
     */
    protected int getToolbarHeight() {
        return -1;
    }
}
