/*
 * Makes LevelViewModel objects for Dagger; the Application and LevelRepository providers are kept,
 * and get() resolves both then calls newInstance.
 */
package com.belmevex.heychina.ui.viewmodels;

import android.app.Application;

import com.belmevex.heychina.repository.LevelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LevelViewModel_Factory implements Factory<LevelViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<LevelRepository> levelRepositoryProvider;

  public LevelViewModel_Factory(Provider<Application> appProvider,
      Provider<LevelRepository> levelRepositoryProvider) {
    this.appProvider = appProvider;
    this.levelRepositoryProvider = levelRepositoryProvider;
  }

  @Override
  public LevelViewModel get() {
    // Each call creates a new LevelViewModel; argument order follows the constructor, application
    // then repository.
    return newInstance(appProvider.get(), levelRepositoryProvider.get());
  }

  public static LevelViewModel_Factory create(Provider<Application> appProvider,
      Provider<LevelRepository> levelRepositoryProvider) {
    return new LevelViewModel_Factory(appProvider, levelRepositoryProvider);
  }

  /**
   * Can be used directly when both dependencies are already at hand, skipping the providers.
   */
  public static LevelViewModel newInstance(Application app, LevelRepository levelRepository) {
    return new LevelViewModel(app, levelRepository);
  }
}
