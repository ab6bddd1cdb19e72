/*
 * Exposes HSKViewModel to Hilt under its fully qualified class name: as a ViewModel map entry in
 * BindsModule and as a string set entry in KeyModule.
 */
package com.belmevex.heychina.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HSKViewModel_HiltModules {
  private HSKViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.belmevex.heychina.ui.viewmodels.HSKViewModel")
    public abstract ViewModel binds(HSKViewModel viewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.belmevex.heychina.ui.viewmodels.HSKViewModel";
    }
  }
}
