/*
 * Builds the quote presenter through the module's newQuotePresenter, passing the arguments on in
 * the order received. Only the returned presenter is null-checked, and a null throws
 * NullPointerException. The listener argument is not checked, and SymbolDetailPresenter later
 * replaces it through setView. The base module drops the handler and constructs
 * SymbolDetailPresenter2 from the other five arguments.
 */
package com.mirovel.android.core.modulesportal.symboldetail;

import android.os.Handler;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolDetailCountPair;
import com.mirovel.android.core.modulesportal.symboldetail.requests.SymbolDetailObservable;
import com.mirovel.android.core.utilities.request.RequestScheduler;

import dagger.internal.Preconditions;

public final class QuotePresenterProvider {
    public static SymbolDetailPresenter2 provideQuotePresenter(SymbolDetailModule instance, Symbol symbol,
                                                               SymbolDetailCallback quoteListener, RequestScheduler subscriber, SymbolDetailObservable symbolDetailSource,
                                                               SymbolDetailCountPair info, Handler handler) {
        return Preconditions.checkNotNull(instance.newQuotePresenter(
                symbol,
                quoteListener,
                subscriber,
                symbolDetailSource,
                info,
                handler), "Cannot return null from a non-@Nullable @Provides method");
    }
}
