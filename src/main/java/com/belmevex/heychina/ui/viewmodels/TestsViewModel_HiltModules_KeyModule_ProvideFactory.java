/*
 * Exposes the TestsViewModel key string as a Dagger Factory. get delegates to the static provide,
 * which null-checks KeyModule.provide's result, and create hands back a single shared instance.
 */
package com.belmevex.heychina.ui.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TestsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TestsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TestsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is created lazily on the first create call, through JVM class initialization, and
   * then reused.
   */
  private static final class InstanceHolder {
    private static final TestsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TestsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
