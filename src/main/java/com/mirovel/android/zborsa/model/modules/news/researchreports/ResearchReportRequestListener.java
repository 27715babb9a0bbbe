/*
 * These are the callbacks a ResearchReportsRequest fires for its outcomes. Parse failures are
 * reported apart from transport errors, and both carry the RequestResult.
 */
package com.mirovel.android.zborsa.model.modules.news.researchreports;

import com.mirovel.android.core.utilities.transport.RequestResult;

public interface ResearchReportRequestListener {
    void onSuccess(ResearchReportList list);

    void onEmpty();

    void onError(RequestResult result);

    void onParseError(RequestResult result);
}
