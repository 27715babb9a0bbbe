/*
 * Builds the realtime presenter through the module's newRealtimePresenter, passing the arguments
 * on in the order received. Only the result is null-checked, with NullPointerException on null.
 * The listener becomes the presenter's first view and may be null, as in the base module. The base
 * module also ignores the handler and uses the settings as the request model.
 */
package com.mirovel.android.core.modulesportal.symboldetail;

import android.os.Handler;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolChartRequest;
import com.mirovel.android.core.modulesportal.symboldetail.requests.SymbolGraphRequestor;
import com.mirovel.android.core.utilities.request.RequestScheduler;

import dagger.internal.Preconditions;

public final class RealtimePresenterProvider {
    public static RealtimePresenter provideRealtimePresenter(SymbolDetailModule instance, Symbol symbol,
                                                             RealtimeView realtimeListener, RequestScheduler subscriber, SymbolGraphRequestor dataSource,
                                                             SymbolChartRequest detailSettings, Handler handler) {
        return Preconditions.checkNotNull(instance.newRealtimePresenter(
                symbol,
                realtimeListener,
                subscriber,
                dataSource,
                detailSettings,
                handler), "Cannot return null from a non-@Nullable @Provides method");
    }
}
