/*
 * Supplies the LevelViewModel key to Dagger as a Factory of String; get() and the static provide()
 * both yield KeyModule's constant after a null check.
 */
package com.belmevex.heychina.ui.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LevelViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LevelViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LevelViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazily built single instance, created the first time create() loads this holder.
   */
  private static final class InstanceHolder {
    private static final LevelViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LevelViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
