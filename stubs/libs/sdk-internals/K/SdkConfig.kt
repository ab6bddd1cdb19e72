// Stand-in for a third-party SDK's internal configuration (shown under the scrambled name
// K.SdkConfig; the SDK itself can't be had here): holds what the application sets on it.
package K

import android.content.Context
import java.math.BigInteger

class SdkConfig(val context: Context) {
    var packageName: String? = null
    var trackingId: BigInteger? = null
}
