/*
 * Constructs PremiumViewModel objects for Dagger; the factory stores an Application provider and a
 * PremiumRepository provider and resolves them only when get() is called.
 */
package com.belmevex.heychina.ui.viewmodels;

import android.app.Application;

import com.belmevex.heychina.repository.PremiumRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PremiumViewModel_Factory implements Factory<PremiumViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<PremiumRepository> premiumRepositoryProvider;

  public PremiumViewModel_Factory(Provider<Application> appProvider,
      Provider<PremiumRepository> premiumRepositoryProvider) {
    this.appProvider = appProvider;
    this.premiumRepositoryProvider = premiumRepositoryProvider;
  }

  @Override
  public PremiumViewModel get() {
    // Every call resolves both providers again and returns a new PremiumViewModel, passing
    // application first and repository second.
    return newInstance(appProvider.get(), premiumRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor; both just store the two providers.
   */
  public static PremiumViewModel_Factory create(Provider<Application> appProvider,
      Provider<PremiumRepository> premiumRepositoryProvider) {
    return new PremiumViewModel_Factory(appProvider, premiumRepositoryProvider);
  }

  public static PremiumViewModel newInstance(Application app,
      PremiumRepository premiumRepository) {
    return new PremiumViewModel(app, premiumRepository);
  }
}
