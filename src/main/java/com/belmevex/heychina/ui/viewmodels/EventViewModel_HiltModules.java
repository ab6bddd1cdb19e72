/*
 * Registers EventViewModel with Hilt's view model lookup: BindsModule adds it to a map of
 * ViewModel bindings, and KeyModule adds its class name to a string set.
 */
package com.belmevex.heychina.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EventViewModel_HiltModules {
  private EventViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key and the KeyModule string are the same class name and must stay equal.
     */
    @Binds
    @IntoMap
    @StringKey("com.belmevex.heychina.ui.viewmodels.EventViewModel")
    public abstract ViewModel binds(EventViewModel viewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.belmevex.heychina.ui.viewmodels.EventViewModel";
    }
  }
}
