/*
 * Gives the singleton component one method through which it injects a MyApplication instance's
 * fields.
 */
package com.belmevex.heychina.app;

public interface MyApplication_GeneratedInjector {
  void injectMyApplication(MyApplication myApplication);
}
