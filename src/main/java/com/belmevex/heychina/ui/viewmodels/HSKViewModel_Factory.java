/*
 * Creates HSKViewModel objects for Dagger; get() asks the stored Application provider for the
 * application on every call and passes it to newInstance, which invokes the constructor directly.
 */
package com.belmevex.heychina.ui.viewmodels;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HSKViewModel_Factory implements Factory<HSKViewModel> {
  private final Provider<Application> appProvider;

  public HSKViewModel_Factory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public HSKViewModel get() {
    return newInstance(appProvider.get());
  }

  public static HSKViewModel_Factory create(Provider<Application> appProvider) {
    return new HSKViewModel_Factory(appProvider);
  }

  public static HSKViewModel newInstance(Application app) {
    return new HSKViewModel(app);
  }
}
