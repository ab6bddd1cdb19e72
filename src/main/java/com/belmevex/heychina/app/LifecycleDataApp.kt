/*
 * Keeps app-wide state in companion fields that last as long as the process does.
 */
package com.belmevex.heychina.app

class LifecycleDataApp {
    companion object{
        var isNavigateLoginToMain = false
        var timeStampExamRouteCurrent: Long = 0

        /**
         * The JVM name is changed because the var already generates a setter with this signature.
         */
        @JvmName("setTimeStampExamRouteCurrentOf") fun setTimeStampExamRouteCurrent(value: Long) { timeStampExamRouteCurrent = value }
    }
}
