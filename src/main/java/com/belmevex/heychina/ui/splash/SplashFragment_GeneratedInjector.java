/*
 * Declares how a component injects dependencies into a SplashFragment.
 */
package com.belmevex.heychina.ui.splash;

public interface SplashFragment_GeneratedInjector {
  void injectSplashFragment(SplashFragment splashFragment);
}
