/*
 * Returns the LessonViewModel key string to Dagger; the factory keeps no state, so one shared
 * instance from InstanceHolder serves every create() call.
 */
package com.belmevex.heychina.ui.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LessonViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LessonViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Wraps the module value in a non-null check that throws on null.
    return Preconditions.checkNotNullFromProvides(LessonViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final LessonViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LessonViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
