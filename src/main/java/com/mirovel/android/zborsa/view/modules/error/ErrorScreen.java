/*
 * A static screen that inflates its layout, installs the toolbar with a back button and sets the
 * title from R.string.ZBorsa. It loads no data and registers no listeners.
 */
package com.mirovel.android.zborsa.view.modules.error;

import android.os.Bundle;

import butterknife.BindView;

import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;
import com.mirovel.android.zborsa.view.base.BaseScreenView;

public class ErrorScreen extends BaseScreenView {

    @BindView(R.id.screenError_mirovelToolbar)
    ZBorsaToolbar ZBorsaToolbar;

    public ErrorScreen(ScreenProperties properties, Bundle bundle) {
        super(properties, bundle);
        setContentAndBind(R.layout.screen_error);
        setupToolbar(ZBorsaToolbar);
        showBackButton();
        ZBorsaToolbar.setTitle(R.string.ZBorsa);
    }


}
