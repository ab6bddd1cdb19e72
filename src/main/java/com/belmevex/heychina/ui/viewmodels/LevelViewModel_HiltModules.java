/*
 * Registers LevelViewModel under its class name twice: as a ViewModel map binding in BindsModule
 * and as a string in KeyModule's set.
 */
package com.belmevex.heychina.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LevelViewModel_HiltModules {
  private LevelViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.belmevex.heychina.ui.viewmodels.LevelViewModel")
    public abstract ViewModel binds(LevelViewModel viewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.belmevex.heychina.ui.viewmodels.LevelViewModel";
    }
  }
}
