/*
 * Wires the heatmap screen's presenter. The Builder collects a HeatmapModule and a
 * MirovelCoreModule, and build copies them into the component. Each getPresenter call asks the
 * provider classes for the view, request, color scale and core services and passes them to a new
 * HeatmapPresenter.
 */
package com.mirovel.android.core.modulesportal.heatmap.di;

import com.mirovel.android.core.PortalPropertyProvider;
import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.LoggerProvider;

import dagger.internal.Preconditions;

/**
 * Builds a HeatmapPresenter from a HeatmapModule and a MirovelCoreModule. Both must be given to the
 * Builder.
 */
public final class DaggerHeatmapComponent
    implements HeatmapComponent
{

    private HeatmapModule module;
    private MirovelCoreModule coreComponent;

    private DaggerHeatmapComponent(Builder builder)
    {
        copyFrom(builder);
    }

    public static Builder builder()
    {
        return new Builder();
    }

    private void copyFrom(Builder builder)
    {
        module = builder.module;
        coreComponent = builder.coreComponent;
    }

    @Override
    public HeatmapPresenter getPresenter()
    {
        // Every call builds a new presenter. HeatmapModule also calls HeatmapRequest.create() and
        // HeatmapColorScale.create() again; only the view is the one stored in the module.
        return new HeatmapPresenter(HeatmapViewProvider.provideView(module), HeatmapInteractorProvider.provideInteractor(module), HeatmapModelProvider.provideModel(module), LoggerProvider.provide(coreComponent), PortalPropertyProvider.provide(coreComponent));
    }

    public static final class Builder
    {

        private HeatmapModule module;
        private MirovelCoreModule coreComponent;

        public HeatmapComponent build()
        {
            // The module is checked first, so when both are missing the message names
            // HeatmapModule.
            if (module == null)
            {
                throw new IllegalStateException((new StringBuilder()).append(HeatmapModule.class.getCanonicalName()).append(" must be set").toString());
            }
            if (coreComponent == null)
            {
                throw new IllegalStateException((new StringBuilder()).append(MirovelCoreModule.class.getCanonicalName()).append(" must be set").toString());
            } else
            {
                return new DaggerHeatmapComponent(this);
            }
        }

        public Builder setCoreComponent(MirovelCoreModule corecomponent)
        {
            // Preconditions.checkNotNull rejects null here, so a null argument fails at this
            // setter rather than later at build.
            coreComponent = Preconditions.checkNotNull(corecomponent);
            return this;
        }

        public Builder setModule(HeatmapModule heatmapmodule)
        {
            module = Preconditions.checkNotNull(heatmapmodule);
            return this;
        }

        /**
         * A private constructor means instances come only from DaggerHeatmapComponent.builder().
         */
        private Builder()
        {
        }
    }

}
