/*
 * Builds ProductViewModel objects for Dagger from three providers: the Application, a
 * ProductRepository and a kotlinx CoroutineDispatcher. The providers are stored as final fields
 * and resolved together only inside get().
 */
package com.belmevex.heychina.ui.viewmodels;

import android.app.Application;

import com.belmevex.heychina.repository.ProductRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ProductViewModel_Factory implements Factory<ProductViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  /**
   * The dispatcher comes from its own binding, so whatever CoroutineDispatcher that binding
   * supplies is what the view model receives.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public ProductViewModel_Factory(Provider<Application> appProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.appProvider = appProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ProductViewModel get() {
    // Arguments are passed in constructor order, application, repository, dispatcher, and each
    // call gives a new view model.
    return newInstance(appProvider.get(), productRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static ProductViewModel_Factory create(Provider<Application> appProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new ProductViewModel_Factory(appProvider, productRepositoryProvider, dispatcherProvider);
  }

  public static ProductViewModel newInstance(Application app, ProductRepository productRepository,
      CoroutineDispatcher dispatcher) {
    return new ProductViewModel(app, productRepository, dispatcher);
  }
}
