/*
 * Supplies SharedPreferenceHelper objects to Dagger: the stored Provider<Context> is queried on
 * every get(), and that Context goes through newInstance, so each call builds a fresh helper.
 */
package com.belmevex.heychina.utils.helper;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SharedPreferenceHelper_Factory implements Factory<SharedPreferenceHelper> {
  private final Provider<Context> contextProvider;

  public SharedPreferenceHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferenceHelper get() {
    // The Context is fetched per call, not at construction, so the provider decides which Context
    // each helper gets.
    return newInstance(contextProvider.get());
  }

  public static SharedPreferenceHelper_Factory create(Provider<Context> contextProvider) {
    return new SharedPreferenceHelper_Factory(contextProvider);
  }

  public static SharedPreferenceHelper newInstance(Context context) {
    return new SharedPreferenceHelper(context);
  }
}
