/*
 * Builds VersionViewModel objects for Dagger. The factory keeps providers for the Application and
 * the VersionRepository, and only reads them when get asks for a new view model.
 */
package com.belmevex.heychina.ui.viewmodels;

import android.app.Application;

import com.belmevex.heychina.repository.VersionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VersionViewModel_Factory implements Factory<VersionViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<VersionRepository> versionRepositoryProvider;

  public VersionViewModel_Factory(Provider<Application> appProvider,
      Provider<VersionRepository> versionRepositoryProvider) {
    this.appProvider = appProvider;
    this.versionRepositoryProvider = versionRepositoryProvider;
  }

  /**
   * Every call pulls the application and then the repository from their providers and constructs a
   * separate VersionViewModel; it does not cache earlier results.
   */
  @Override
  public VersionViewModel get() {
    return newInstance(appProvider.get(), versionRepositoryProvider.get());
  }

  public static VersionViewModel_Factory create(Provider<Application> appProvider,
      Provider<VersionRepository> versionRepositoryProvider) {
    return new VersionViewModel_Factory(appProvider, versionRepositoryProvider);
  }

  /**
   * Static route for callers that already have both dependencies; get relies on it too, so any
   * change to construction applies to both paths.
   */
  public static VersionViewModel newInstance(Application app,
      VersionRepository versionRepository) {
    return new VersionViewModel(app, versionRepository);
  }
}
