// Stand-in for a third-party SDK's timer (shown under the scrambled name x2.Timer; the SDK itself
// can't be had here): a plain java.util.Timer.
package x2

open class Timer : java.util.Timer()
