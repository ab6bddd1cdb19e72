/*
 * Creates TheoryViewModel objects for Dagger. Providers for the Application and the
 * TheoryRepository are stored at construction and are only read when get runs, not earlier.
 */
package com.belmevex.heychina.ui.viewmodels;

import android.app.Application;

import com.belmevex.heychina.repository.TheoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TheoryViewModel_Factory implements Factory<TheoryViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<TheoryRepository> theoryRepositoryProvider;

  public TheoryViewModel_Factory(Provider<Application> appProvider,
      Provider<TheoryRepository> theoryRepositoryProvider) {
    this.appProvider = appProvider;
    this.theoryRepositoryProvider = theoryRepositoryProvider;
  }

  /**
   * Reads the application provider, then the repository provider, and builds a new TheoryViewModel
   * from the two values on every call.
   */
  @Override
  public TheoryViewModel get() {
    return newInstance(appProvider.get(), theoryRepositoryProvider.get());
  }

  public static TheoryViewModel_Factory create(Provider<Application> appProvider,
      Provider<TheoryRepository> theoryRepositoryProvider) {
    return new TheoryViewModel_Factory(appProvider, theoryRepositoryProvider);
  }

  /**
   * Static constructor path for callers holding the dependencies directly; get uses it as well, so
   * both routes build the view model the same way.
   */
  public static TheoryViewModel newInstance(Application app, TheoryRepository theoryRepository) {
    return new TheoryViewModel(app, theoryRepository);
  }
}
