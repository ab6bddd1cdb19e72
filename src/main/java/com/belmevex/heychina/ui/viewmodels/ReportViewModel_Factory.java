/*
 * Makes ReportViewModel objects for Dagger using an Application provider and a ReportRepository
 * provider, both held in final fields.
 */
package com.belmevex.heychina.ui.viewmodels;

import android.app.Application;

import com.belmevex.heychina.repository.ReportRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportViewModel_Factory implements Factory<ReportViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<ReportRepository> reportRepositoryProvider;

  public ReportViewModel_Factory(Provider<Application> appProvider,
      Provider<ReportRepository> reportRepositoryProvider) {
    this.appProvider = appProvider;
    this.reportRepositoryProvider = reportRepositoryProvider;
  }

  @Override
  public ReportViewModel get() {
    // Resolves both providers on each call and hands them to newInstance, so every get() returns a
    // new ReportViewModel.
    return newInstance(appProvider.get(), reportRepositoryProvider.get());
  }

  public static ReportViewModel_Factory create(Provider<Application> appProvider,
      Provider<ReportRepository> reportRepositoryProvider) {
    return new ReportViewModel_Factory(appProvider, reportRepositoryProvider);
  }

  /**
   * Builds the view model directly from already resolved dependencies, application first, then
   * repository.
   */
  public static ReportViewModel newInstance(Application app,
      ReportRepository reportRepository) {
    return new ReportViewModel(app, reportRepository);
  }
}
