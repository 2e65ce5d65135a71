package com.video.cotton.ui.comic

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatImageView
import com.video.cotton.databinding.ComicContentItemBinding
import target.BaseViewTarget

class ComicBitmapTarget(private val binding: ComicContentItemBinding, private val activity:ComicReadActivity, view: AppCompatImageView) : BaseViewTarget<AppCompatImageView,Bitmap>(view) {

    override fun onResourceLoaded(resource: Any?) {
        val bitmap = resource as Bitmap
        val layoutParams = binding.coverImage.layoutParams
        layoutParams.width = activity.widthPx
        // Height keeps the bitmap's aspect ratio at full width; multiplying first keeps the
        // integer result precise, e.g. width 1080 with an 800x1200 bitmap gives 1620.
        layoutParams.height = activity.widthPx * bitmap.height / bitmap.width
        binding.coverImage.layoutParams = layoutParams
        binding.coverImage.setImageBitmap(bitmap)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        // A null error drawable leaves the current image as it is.
        errorDrawable?.let { binding.coverImage.setImageDrawable(it) }
    }

}
