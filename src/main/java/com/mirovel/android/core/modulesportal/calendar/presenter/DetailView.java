/*
 * Screen contract for DetailPresenter: a start signal, the detail text, or a failure kind.
 */
package com.mirovel.android.core.modulesportal.calendar.presenter;

import com.mirovel.android.core.utilities.request.FailureKind;

public interface DetailView {
   void showDetail(String detail);

   void onDetailLoaded();

   void onError(FailureKind error);
}
