// Stand-in for a third-party SDK's performance monitor (shown under the scrambled name
// R5.PerformanceMonitor; the SDK itself can't be had here): it keeps the configuration it is
// started with and measures nothing.
package R5

import K.SdkConfig

object PerformanceMonitor {
    var config: SdkConfig? = null
        private set

    @JvmStatic
    fun initialize(config: SdkConfig) {
        this.config = config
    }
}
