package com.mirovel.android.core.modulestrade.model.portfolio;

import com.mirovel.android.core.ConfigGProvider;
import com.mirovel.android.core.CoreModule;

import util.checks.Checks;

/**
 * Builds ViopParser instances bound to the SymbolRepository that ConfigGProvider gives for the set
 * CoreModule.
 */
public final class ViopParserFactory implements ViopParserProvider {
  private CoreModule dependency;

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
    return new ViopParser(ConfigGProvider.provide(this.dependency));
  }

  public static final class Builder {
    private CoreModule dependency;

    private Builder() {
    }

    /**
     * Throws IllegalStateException if setDependency was never called, so createParser never runs
     * with a null CoreModule.
     */
    public ViopParserProvider build() {
      if (this.dependency == null) {
        throw new IllegalStateException(CoreModule.class.getCanonicalName() + " must be set");
      }
      return new ViopParserFactory(this);
    }

    public Builder setDependency(final CoreModule dependency) {
      this.dependency = Checks.notNull(dependency);
      return this;
    }
  }
}
