/*
 * Makes LessonStatusViewModel retrievable through Hilt: BindsModule contributes it to the
 * ViewModel map, and KeyModule contributes the matching class name to the key set.
 */
package com.belmevex.heychina.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LessonStatusViewModel_HiltModules {
  private LessonStatusViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.belmevex.heychina.ui.viewmodels.LessonStatusViewModel")
    public abstract ViewModel binds(LessonStatusViewModel viewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.belmevex.heychina.ui.viewmodels.LessonStatusViewModel";
    }
  }
}
