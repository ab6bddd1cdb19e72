// Stand-in for GifImageView (pl.droidsonroids.gif, android-gif-drawable), whose served library
// needs a device-only native library: here a plain ImageView that shows what is set on it.
package pl.droidsonroids.gif

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class GifImageView(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs)
