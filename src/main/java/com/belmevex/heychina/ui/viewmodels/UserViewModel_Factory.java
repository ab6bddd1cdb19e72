/*
 * Creates UserViewModel objects for Dagger from an Application provider and a UserRepository
 * provider. Both are stored at construction and are only queried once get is called.
 */
package com.belmevex.heychina.ui.viewmodels;

import android.app.Application;

import com.belmevex.heychina.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserViewModel_Factory implements Factory<UserViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public UserViewModel_Factory(Provider<Application> appProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.appProvider = appProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Calls the application provider first, then the repository provider, and returns a brand-new
   * UserViewModel each time.
   */
  @Override
  public UserViewModel get() {
    return newInstance(appProvider.get(), userRepositoryProvider.get());
  }

  public static UserViewModel_Factory create(Provider<Application> appProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new UserViewModel_Factory(appProvider, userRepositoryProvider);
  }

  /**
   * Builds the view model from values already in hand; get routes through here so that
   * construction is defined in one place.
   */
  public static UserViewModel newInstance(Application app, UserRepository userRepository) {
    return new UserViewModel(app, userRepository);
  }
}
