package com.mirovel.android.zborsa.view.modules.tradeinit;

import android.os.Bundle;

import com.mirovel.android.core.view.screenview.SingleScreenActivity;

public class TraderLoginActivity extends SingleScreenActivity {

    @Override
    protected void onCreateScreen(Bundle savedInstanceState) {
        // Opens the login screen with the saved state bundle passed on as its extras. On first
        // creation that bundle is null.
        history().goTo(TraderLoginScreen.class)
                .withExtras(savedInstanceState)
                .commit();
    }

}
