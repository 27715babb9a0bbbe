/*
 * Produces a fully injected ResearchReportsRequest; ResearchReportRequestComponent implements it.
 */
package com.mirovel.android.zborsa.model.modules.news.researchreports;

public interface ResearchReportRequestSupplier {
    ResearchReportsRequest createRequest();
}
