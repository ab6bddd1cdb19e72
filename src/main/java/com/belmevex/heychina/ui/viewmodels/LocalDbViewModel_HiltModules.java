/*
 * Registers LocalDbViewModel with Hilt: the abstract BindsModule maps its class name to the
 * ViewModel, and KeyModule contributes the same name to a string set.
 */
package com.belmevex.heychina.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LocalDbViewModel_HiltModules {
  private LocalDbViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * The class name in this key has to match KeyModule.provide; a mismatch separates the key from
     * its binding.
     */
    @Binds
    @IntoMap
    @StringKey("com.belmevex.heychina.ui.viewmodels.LocalDbViewModel")
    public abstract ViewModel binds(LocalDbViewModel viewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.belmevex.heychina.ui.viewmodels.LocalDbViewModel";
    }
  }
}
