/*
 * Gives Dagger the LocalDbViewModel key string through a stateless Factory whose single instance
 * is shared by every create() call.
 */
package com.belmevex.heychina.ui.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocalDbViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LocalDbViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides rejects a null module result with an exception, keeping the key set
    // free of nulls.
    return Preconditions.checkNotNullFromProvides(LocalDbViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final LocalDbViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LocalDbViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
