package com.mirovel.android.core.modulestrade.model.portfolio;

import com.mirovel.android.core.SymbolRepositoryProvider;
import com.mirovel.android.core.MirovelCoreModule;

import dagger.internal.Preconditions;

/**
 * Builds ViopParser instances bound to the SymbolRepository that SymbolRepositoryProvider gives for the set
 * MirovelCoreModule.
 */
public final class ViopParserFactory implements ViopParserProvider {
  private MirovelCoreModule dependency;

  private ViopParserFactory(final Builder builder) {
    copyFrom(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  private void copyFrom(final Builder builder) {
    dependency = builder.dependency;
  }

  @Override
  public ViopParser createParser() {
    return new ViopParser(SymbolRepositoryProvider.provide(this.dependency));
  }

  public static final class Builder {
    private MirovelCoreModule dependency;

    private Builder() {
    }

    /**
     * Throws IllegalStateException if setDependency was never called, so createParser never runs
     * with a null MirovelCoreModule.
     */
    public ViopParserProvider build() {
      if (this.dependency == null) {
        throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
      }
      return new ViopParserFactory(this);
    }

    public Builder setDependency(final MirovelCoreModule dependency) {
      this.dependency = Preconditions.checkNotNull(dependency);
      return this;
    }
  }
}
