/*
 * Registers ProductViewModel with Hilt by binding it into the ViewModel map under its class name
 * and adding that name to the key set.
 */
package com.belmevex.heychina.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProductViewModel_HiltModules {
  private ProductViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Keep this key and the KeyModule string identical; both identify the same class.
     */
    @Binds
    @IntoMap
    @StringKey("com.belmevex.heychina.ui.viewmodels.ProductViewModel")
    public abstract ViewModel binds(ProductViewModel viewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.belmevex.heychina.ui.viewmodels.ProductViewModel";
    }
  }
}
