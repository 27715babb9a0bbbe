/*
 * Constructs a bare ResearchReportsRequest; the request component injects its dependencies
 * afterwards.
 */
package com.mirovel.android.zborsa.model.modules.news.researchreports;

public final class ResearchReportRequestFactory {
    public static ResearchReportsRequest createRequest() {
        return new ResearchReportsRequest();
    }
}
