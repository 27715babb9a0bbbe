/*
 * Exposes the CheckStatusConnector that an implementing component uses.
 */
package com.mirovel.android.zborsa.view.base;

import com.mirovel.android.core.modulesportal.checkstatus.service.CheckStatusConnector;

public interface CheckStatusProvider {

    CheckStatusConnector getCheckStatusService();
}
