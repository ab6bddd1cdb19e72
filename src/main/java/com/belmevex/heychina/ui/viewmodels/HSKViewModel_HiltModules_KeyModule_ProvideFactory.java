/*
 * Serves the HSKViewModel key to Dagger from one shared, stateless factory whose get() delegates
 * to the static provide().
 */
package com.belmevex.heychina.ui.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HSKViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HSKViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(HSKViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder class: INSTANCE is created on first use of create(), through JVM class initialization.
   */
  private static final class InstanceHolder {
    private static final HSKViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HSKViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
