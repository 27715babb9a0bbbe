package com.mirovel.android.zborsa.view.modules.tradeinit;

import android.os.Bundle;

import com.mirovel.android.core.view.screenview.SingleScreenActivity;

public class TraderLoginActivity extends SingleScreenActivity {

    @Override
    protected void onCreateScreen(Bundle savedInstanceState) {
        // Opens the login screen with the starting intent's extras (trader id, where it came from).
        history().goTo(TraderLoginScreen.class)
                .withExtras(getIntent().getExtras())
                .commit();
    }

}
