/*
 * Builds TestsViewModel objects for Dagger from two providers, one for the Application and one for
 * the TestsRepository, which are kept from construction onward.
 */
package com.belmevex.heychina.ui.viewmodels;

import android.app.Application;

import com.belmevex.heychina.repository.TestsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TestsViewModel_Factory implements Factory<TestsViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<TestsRepository> testsRepositoryProvider;

  public TestsViewModel_Factory(Provider<Application> appProvider,
      Provider<TestsRepository> testsRepositoryProvider) {
    this.appProvider = appProvider;
    this.testsRepositoryProvider = testsRepositoryProvider;
  }

  /**
   * Each call reads the application provider first and then the repository provider, and returns a
   * newly constructed TestsViewModel.
   */
  @Override
  public TestsViewModel get() {
    return newInstance(appProvider.get(), testsRepositoryProvider.get());
  }

  public static TestsViewModel_Factory create(Provider<Application> appProvider,
      Provider<TestsRepository> testsRepositoryProvider) {
    return new TestsViewModel_Factory(appProvider, testsRepositoryProvider);
  }

  /**
   * Lets callers that already hold both dependencies skip the providers; get goes through here, so
   * construction happens in one place.
   */
  public static TestsViewModel newInstance(Application app, TestsRepository testsRepository) {
    return new TestsViewModel(app, testsRepository);
  }
}
