/*
 * Places LessonViewModel in Hilt's keyed ViewModel map through BindsModule and its class name in
 * the key set through KeyModule.
 */
package com.belmevex.heychina.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LessonViewModel_HiltModules {
  private LessonViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Both modules use the same fully qualified name; renaming or moving the class means updating
     * both strings.
     */
    @Binds
    @IntoMap
    @StringKey("com.belmevex.heychina.ui.viewmodels.LessonViewModel")
    public abstract ViewModel binds(LessonViewModel viewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.belmevex.heychina.ui.viewmodels.LessonViewModel";
    }
  }
}
