/*
 * Shows one image, given as a path or URL string, in a full-screen bottom sheet, where Glide loads
 * it into a PhotoView. The companion's show stores the string under "image", onViewCreated reads
 * it back, and the close icon dismisses after a scale animation. A static instance stops a second
 * show call from stacking another sheet while one is added, and onDismiss clears it.
 */
package com.belmevex.heychina.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentManager

import com.bumptech.glide.Glide
import com.belmevex.heychina.R
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.github.chrisbanes.photoview.PhotoView

class ViewPhotosBSDF : BaseFullScreenBSDF() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bsdf_view_photo, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getArgument()
        view.findViewById<AppCompatImageView>(R.id.img_close)!!.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    dismiss()
                }
            }, .95f)
        }
    }

    private fun getArgument()
    {
        val imagePath = arguments?.getString("image", "")
        // A missing or empty path returns before any load, so the PhotoView stays without an
        // image.
        if(imagePath.isNullOrEmpty()) return
        view?.findViewById<PhotoView>(R.id.photo_view)?.let { imageView: PhotoView ->
            Glide.with(context ?: return).load(imagePath).into(imageView)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        instance = null
    }

    companion object {
        private var instance : ViewPhotosBSDF? = null
        fun show(image: String, fm: FragmentManager) {
            if (instance != null && instance!!.isAdded) {
                return
            }
            val bundle = Bundle()
            bundle.putString("image", image)
            instance = ViewPhotosBSDF()
            instance?.arguments = bundle
            // A new fragment has no tag yet, so the image string becomes the tag; for example,
            // show("a.jpg", fm) adds the sheet under "a.jpg".
            instance?.show(fm, instance?.tag ?: image)
        }
    }
}
