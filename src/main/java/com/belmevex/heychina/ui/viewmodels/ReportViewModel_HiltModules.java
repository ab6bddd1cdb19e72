/*
 * Registers ReportViewModel with Dagger multibindings in two halves: BindsModule puts the view
 * model into a String-keyed map of ViewModel, and KeyModule adds the same name to a set of
 * strings.
 */
package com.belmevex.heychina.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ReportViewModel_HiltModules {
  private ReportViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key is the same string KeyModule.provide returns, so the set entry and the map key
     * match.
     */
    @Binds
    @IntoMap
    @StringKey("com.belmevex.heychina.ui.viewmodels.ReportViewModel")
    public abstract ViewModel binds(ReportViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.belmevex.heychina.ui.viewmodels.ReportViewModel";
    }
  }
}
