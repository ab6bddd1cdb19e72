/*
 * Sets the sharedPreferenceHelper field of MyApplication from a provider. The constructor or
 * create stores the provider, and injectMembers asks it for a value on each call and passes it to
 * the static injectSharedPreferenceHelper. That method writes the field directly, so the field
 * must not be private.
 */
package com.belmevex.heychina.app;

import com.belmevex.heychina.utils.helper.SharedPreferenceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyApplication_MembersInjector implements MembersInjector<MyApplication> {
  private final Provider<SharedPreferenceHelper> sharedPreferenceHelperProvider;

  public MyApplication_MembersInjector(
      Provider<SharedPreferenceHelper> sharedPreferenceHelperProvider) {
    this.sharedPreferenceHelperProvider = sharedPreferenceHelperProvider;
  }

  public static MembersInjector<MyApplication> create(
      Provider<SharedPreferenceHelper> sharedPreferenceHelperProvider) {
    return new MyApplication_MembersInjector(sharedPreferenceHelperProvider);
  }

  @Override
  public void injectMembers(MyApplication instance) {
    // get() runs on every injection; whether each call returns the same helper depends on how the
    // provider's binding is scoped.
    injectSharedPreferenceHelper(instance, sharedPreferenceHelperProvider.get());
  }

  /**
   * Injects the sharedPreferenceHelper field of an instance of MyApplication.
   */
  public static void injectSharedPreferenceHelper(MyApplication instance,
      SharedPreferenceHelper sharedPreferenceHelper) {
    instance.sharedPreferenceHelper = sharedPreferenceHelper;
  }
}
