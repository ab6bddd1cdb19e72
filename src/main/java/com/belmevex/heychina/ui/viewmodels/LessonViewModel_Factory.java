/*
 * Builds LessonViewModel objects for Dagger out of an Application provider and a LessonRepository
 * provider, holding both as final fields.
 */
package com.belmevex.heychina.ui.viewmodels;

import android.app.Application;

import com.belmevex.heychina.repository.LessonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LessonViewModel_Factory implements Factory<LessonViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<LessonRepository> lessonRepositoryProvider;

  public LessonViewModel_Factory(Provider<Application> appProvider,
      Provider<LessonRepository> lessonRepositoryProvider) {
    this.appProvider = appProvider;
    this.lessonRepositoryProvider = lessonRepositoryProvider;
  }

  @Override
  public LessonViewModel get() {
    // Resolves both providers per call and forwards them to newInstance in the order the
    // LessonViewModel constructor expects.
    return newInstance(appProvider.get(), lessonRepositoryProvider.get());
  }

  /**
   * create() and the public constructor do the same job; create() is the static entry point.
   */
  public static LessonViewModel_Factory create(Provider<Application> appProvider,
      Provider<LessonRepository> lessonRepositoryProvider) {
    return new LessonViewModel_Factory(appProvider, lessonRepositoryProvider);
  }

  public static LessonViewModel newInstance(Application app, LessonRepository lessonRepository) {
    return new LessonViewModel(app, lessonRepository);
  }
}
