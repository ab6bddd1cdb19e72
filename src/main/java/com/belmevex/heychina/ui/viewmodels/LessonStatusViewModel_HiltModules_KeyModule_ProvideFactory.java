/*
 * Provides the LessonStatusViewModel key string as a Dagger Factory; create() always returns the
 * same instance, and get() forwards to provide().
 */
package com.belmevex.heychina.ui.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LessonStatusViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LessonStatusViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Null check on the module's result; a null return would throw here rather than enter the set.
    return Preconditions.checkNotNullFromProvides(LessonStatusViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final LessonStatusViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LessonStatusViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
