/*
 * Creates EventViewModel objects for Dagger from a single Application provider. get() resolves the
 * provider each time and passes the result to newInstance, so every call builds a separate view
 * model.
 */
package com.belmevex.heychina.ui.viewmodels;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventViewModel_Factory implements Factory<EventViewModel> {
  private final Provider<Application> appProvider;

  public EventViewModel_Factory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public EventViewModel get() {
    return newInstance(appProvider.get());
  }

  public static EventViewModel_Factory create(Provider<Application> appProvider) {
    return new EventViewModel_Factory(appProvider);
  }

  public static EventViewModel newInstance(Application app) {
    return new EventViewModel(app);
  }
}
