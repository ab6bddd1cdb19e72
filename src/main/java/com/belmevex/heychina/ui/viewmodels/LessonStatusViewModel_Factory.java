/*
 * Builds LessonStatusViewModel objects for Dagger from two providers, one for the Application and
 * one for a LessonStatusRepository. Only the providers are stored; nothing is resolved until get()
 * runs.
 */
package com.belmevex.heychina.ui.viewmodels;

import android.app.Application;

import com.belmevex.heychina.repository.LessonStatusRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LessonStatusViewModel_Factory implements Factory<LessonStatusViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<LessonStatusRepository> lessonStatusRepositoryProvider;

  public LessonStatusViewModel_Factory(Provider<Application> appProvider,
      Provider<LessonStatusRepository> lessonStatusRepositoryProvider) {
    this.appProvider = appProvider;
    this.lessonStatusRepositoryProvider = lessonStatusRepositoryProvider;
  }

  @Override
  public LessonStatusViewModel get() {
    // Each call resolves both providers and passes their values in constructor order, application
    // first, then repository, producing a new view model.
    return newInstance(appProvider.get(), lessonStatusRepositoryProvider.get());
  }

  public static LessonStatusViewModel_Factory create(Provider<Application> appProvider,
      Provider<LessonStatusRepository> lessonStatusRepositoryProvider) {
    return new LessonStatusViewModel_Factory(appProvider, lessonStatusRepositoryProvider);
  }

  /**
   * Static path for callers that already hold both dependencies.
   */
  public static LessonStatusViewModel newInstance(Application app,
      LessonStatusRepository lessonStatusRepository) {
    return new LessonStatusViewModel(app, lessonStatusRepository);
  }
}
