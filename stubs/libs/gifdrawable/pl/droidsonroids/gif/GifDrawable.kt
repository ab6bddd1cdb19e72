// Stand-in for GifDrawable (pl.droidsonroids.gif, android-gif-drawable): the served library decodes
// through a native library that exists only for device ABIs, so it can't load on the JVM host that
// runs this app (Robolectric). This shows the GIF's first frame, decoded by BitmapFactory.
package pl.droidsonroids.gif

import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable

class GifDrawable(res: Resources, id: Int) : BitmapDrawable(res, BitmapFactory.decodeResource(res, id))
