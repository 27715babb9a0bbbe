/*
 * This is the display side of the research report screen. Each presenter callback calls exactly
 * one of these methods.
 */
package com.mirovel.android.zborsa.model.modules.news.researchreports;

import com.mirovel.android.core.utilities.transport.RequestResult;

import java.util.List;

public interface ResearchReportsView {
    void showReports(List<ResearchReport> reports);

    void showError(RequestResult error);

    void showEmpty();
}
