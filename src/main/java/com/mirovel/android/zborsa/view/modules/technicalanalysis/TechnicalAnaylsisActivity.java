/*
 * Opens TechnicalAnalysisScreen as this activity's single screen, passing the launch extras
 * through the history builder, which takes effect on commit.
 */
package com.mirovel.android.zborsa.view.modules.technicalanalysis;

import android.os.Bundle;

import com.mirovel.android.core.view.screenview.SingleScreenActivity;

public class TechnicalAnaylsisActivity extends SingleScreenActivity {

    @Override
    protected void onCreateScreen(Bundle extras) {
        history()
                .goTo(TechnicalAnalysisScreen.class)
                .withExtras(extras)
                .commit();
    }

}
