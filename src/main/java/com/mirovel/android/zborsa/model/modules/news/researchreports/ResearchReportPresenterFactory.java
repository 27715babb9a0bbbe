/*
 * Produces a ResearchReportsPresenter; ResearchReportComponent implements it.
 */
package com.mirovel.android.zborsa.model.modules.news.researchreports;

public interface ResearchReportPresenterFactory {
    ResearchReportsPresenter createPresenter();
}
