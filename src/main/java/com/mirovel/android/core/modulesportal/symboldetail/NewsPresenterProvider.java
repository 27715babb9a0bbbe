/*
 * Builds the news helper through the module's newNewsPresenter, passing every argument on in the
 * same order. Only the returned helper is null-checked, with NullPointerException on null. The
 * listener and the news type list go through as given, and the base module returns null for both.
 * The base module's factory method ignores the handler.
 */
package com.mirovel.android.core.modulesportal.symboldetail;

import android.os.Handler;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolNewsType;
import com.mirovel.android.core.modulesportal.symboldetail.requests.SymbolNewsRequestor;
import com.mirovel.android.core.utilities.request.RequestScheduler;

import java.util.List;

import dagger.internal.Preconditions;

public final class NewsPresenterProvider {
    public static SymbolNewsHelper provideNewsPresenter(SymbolDetailModule instance, RequestScheduler subscriber,
                                                        SymbolNewsRequestor dataSource, SymbolNewsCallback newsListener, Symbol symbol,
                                                        List<SymbolNewsType> newsTypeList, Handler handler) {
        return Preconditions.checkNotNull(instance.newNewsPresenter(
                subscriber,
                dataSource,
                newsListener,
                symbol,
                newsTypeList,
                handler), "Cannot return null from a non-@Nullable @Provides method");
    }
}
