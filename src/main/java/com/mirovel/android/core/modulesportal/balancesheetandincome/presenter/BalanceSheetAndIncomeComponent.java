/*
 * Assembles a BalanceSheetAndIncomePresenter from a core module and a BalanceSheetAndIncomeModule.
 * The Builder collects both, refusing null on set and absence on build. createPresenter then pulls
 * each constructor argument through the Provide factories, which reject null values coming from
 * the module.
 */
package com.mirovel.android.core.modulesportal.balancesheetandincome.presenter;

import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.LoggerProvider;

import dagger.internal.Preconditions;

public final class BalanceSheetAndIncomeComponent implements BalanceSheetAndIncomeFactory {

    private MirovelCoreModule client;

    private BalanceSheetAndIncomeModule module;

    private BalanceSheetAndIncomeComponent(Builder builder) {
        init(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void init(Builder builder) {
        client = builder.client;
        module = builder.module;
    }

    @Override
    public BalanceSheetAndIncomePresenter createPresenter() {
        // Arguments go by position: the last-period request comes from
        // ProvideBalanceSheetModelFactory, the filter and year models become the balance-sheet and
        // income models, and the cash-flow and income request factories fill the income and
        // cash-flow request slots. The module is asked again on each call.
        return new BalanceSheetAndIncomePresenter(
                LoggerProvider.provide(client),
                ProvideSymbolFactory.provideSymbol(module),
                ProvideCallbackFactory.provideCallback(module),
                ProvideBalanceSheetModelFactory.provideBalanceSheetModel(module),
                ProvideBalanceSheetRequestFactory.provideBalanceSheetRequest(module),
                ProvideCashFlowRequestFactory.provideCashFlowRequest(module),
                ProvideIncomeRequestFactory.provideIncomeRequest(module),
                ProvideFilterModelFactory.provideFilterModel(module),
                ProvideYearModelFactory.provideYearModel(module),
                ProvideCashFlowModelFactory.provideCashFlowModel(module));
    }

    public static final class Builder {

        private MirovelCoreModule client;

        private BalanceSheetAndIncomeModule module;

        private Builder() {
        }

        public Builder setClient(MirovelCoreModule client) {
            this.client = Preconditions.checkNotNull(client);
            return this;
        }

        public Builder setModule(BalanceSheetAndIncomeModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Throws IllegalStateException naming the missing type; a setter called with null never
         * gets this far, because checkNotNull throws first.
         */
        public BalanceSheetAndIncomeFactory build() {
            if (client == null) {
                throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
            }
            if (module == null) {
                throw new IllegalStateException(BalanceSheetAndIncomeModule.class.getCanonicalName() + " must be set");
            }
            return new BalanceSheetAndIncomeComponent(this);
        }
    }
}
