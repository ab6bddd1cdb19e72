/*
 * Produces LocalDbViewModel objects for Dagger from an Application provider and a LocalRepository
 * provider; get() resolves both and builds the model through newInstance.
 */
package com.belmevex.heychina.ui.viewmodels;

import android.app.Application;

import com.belmevex.heychina.repository.LocalRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalDbViewModel_Factory implements Factory<LocalDbViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<LocalRepository> localRepositoryProvider;

  public LocalDbViewModel_Factory(Provider<Application> appProvider,
      Provider<LocalRepository> localRepositoryProvider) {
    this.appProvider = appProvider;
    this.localRepositoryProvider = localRepositoryProvider;
  }

  @Override
  public LocalDbViewModel get() {
    // Providers are queried on every call, so each get() returns a separate view model built with
    // the currently provided values.
    return newInstance(appProvider.get(), localRepositoryProvider.get());
  }

  public static LocalDbViewModel_Factory create(Provider<Application> appProvider,
      Provider<LocalRepository> localRepositoryProvider) {
    return new LocalDbViewModel_Factory(appProvider, localRepositoryProvider);
  }

  /**
   * Direct constructor path that bypasses the providers.
   */
  public static LocalDbViewModel newInstance(Application app, LocalRepository localRepository) {
    return new LocalDbViewModel(app, localRepository);
  }
}
