// Stand-in for a third-party SDK's pool of timers (shown under the scrambled name w2.TimerPool; the
// SDK itself can't be had here): the SDK's timers by name; cancel stops one.
package w2

import x2.Timer
import java.util.concurrent.ConcurrentHashMap

class TimerPool private constructor() {
    val map: MutableMap<String, Timer> = ConcurrentHashMap()

    fun cancel(timer: Timer) = timer.cancel()

    companion object {
        private val instance = TimerPool()

        @JvmStatic fun getInstance() = instance
    }
}
