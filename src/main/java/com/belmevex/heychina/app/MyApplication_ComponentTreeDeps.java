/*
 * Declares an empty final class with no fields, methods or behaviour.
 */
package com.belmevex.heychina.app;

public final class MyApplication_ComponentTreeDeps {
}
