/*
 * Glide target that takes a decoded bitmap and shows it in the binding's cover image. The image is
 * resized to the activity's widthPx, keeping the bitmap's aspect ratio. When a load is cleared or
 * fails, the placeholder or error drawable is put in its place.
 */
package com.video.cotton.ui.comic

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatImageView
import com.video.cotton.databinding.ComicContentItemBinding
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

class ComicBitmapTarget(private val binding: ComicContentItemBinding, private val activity:ComicReadActivity, view: AppCompatImageView) : CustomViewTarget<AppCompatImageView,Bitmap>(view) {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val bitmap = resource
        val layoutParams = binding.coverImage.layoutParams
        layoutParams.width = activity.widthPx
        // Height scales with the width: a 600x900 bitmap with widthPx 1080 gives 1080*900/600 =
        // 1620. Multiplying before dividing keeps the integer result exact.
        layoutParams.height = activity.widthPx * bitmap.height / bitmap.width
        binding.coverImage.layoutParams = layoutParams
        binding.coverImage.setImageBitmap(bitmap)
    }

    override fun onResourceCleared(placeholder: Drawable?) {
        binding.coverImage.setImageDrawable(placeholder)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        // A null error drawable leaves the current image as it is.
        errorDrawable?.let { binding.coverImage.setImageDrawable(it) }
    }

}
