// Stand-in for a third-party SDK's singleton holder (shown under the scrambled name
// t2.InstanceHolder; the SDK itself can't be had here).
package t2

object InstanceHolder {
    @JvmStatic var instance: Any? = null
}
