/*
 * Supplies requests for the presenter component, each one built through
 * ResearchReportsRequest.create.
 */
package com.mirovel.android.zborsa.model.modules.news.researchreports;

public class ResearchReportRequestModule {
    public ResearchReportsRequest provideRequest() {
        return ResearchReportsRequest.create();
    }
}
