/*
 * Binding adapters for images, text, colours and visibility, plus file helpers that delete and
 * measure directory trees. The deletion helpers recurse through each other: deleteRecursively
 * empties a directory through deleteContents before deleting the entry itself. A failed delete
 * throws IOException, which the callers catch and log, so their loop stops at the first failure.
 * Image loading goes through Glide, and dpToPx turns a dp corner radius into pixels.
 */
package app

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter
import androidx.databinding.BindingMethod
import androidx.databinding.BindingMethods
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.core.engine.R
import com.drake.logcat.LogCat
import java.io.File
import java.io.IOException
import android.content.Context

/**
 * Lets layouts bind android:enabled, android:selected and android:activated on any View to methods
 * named enabled, selected and activated.
 */
@BindingMethods(
        value = [BindingMethod(
                type = View::class,
                attribute = "android:enabled",
                method = "enabled"
        ), BindingMethod(
                type = View::class,
                attribute = "android:selected",
                method = "selected"
        ), BindingMethod(
                type = View::class,
                attribute = "android:activated",
                method = "activated"
        )]
)
object BindingAdapters {

    @JvmStatic
    fun deleteContents(dir: File) {
        if (!dir.exists()) return
        try {

            var files = dir.listFiles();
            // listFiles gives null when dir is not a directory or can't be read, and then nothing
            // is deleted.
            if (files == null) return

            for (file in files) {
                deleteRecursively(file)
            }
        } catch (e: IOException) {
            LogCat.d("删除错误：$e")
        }
    }

    @JvmStatic
    fun deleteFolder(path: String): Boolean {
        try {
            LogCat.d("删除文件夹：$path")
            // Only the children are deleted and the folder at path itself stays. False means the
            // folder could not be listed or some child failed to delete.
            val files = File(path).listFiles()
            if (files == null) return false

            for (file in files) {
                deleteRecursively(file)
            }
            return true
        } catch (e: IOException) {
            LogCat.d("文件夹删除失败：$path")
        }
        return false
    }

    @JvmStatic
    fun deleteOthers(path: String, name: String): Boolean {
        try {

            val files = File(path).listFiles()
            if (files == null) return false

            for (file in files) {
                // Every entry whose name differs from name is removed, so deleteOthers(dir,
                // "a.apk") keeps only a.apk.
                if (file.name != name) {
                    LogCat.e("删除文件：$name")
                    deleteRecursively(file)
                }
            }
            return true
        } catch (e: IOException) {
            LogCat.e("文件夹删除失败：$path")
        }
        return false
    }

    @JvmStatic
    @Throws(IOException::class)
    fun deleteRecursively(file: File) {
        // Anything that is not an existing plain file, directories included, is emptied first,
        // since File.delete fails on a non-empty directory.
        if (!file.isFile || !file.exists()) {
            LogCat.e("删除文件：${file.name} --path：${file.path}")
            deleteContents(file)
        }
        if (file.exists() && !file.delete()) {
            throw IOException(
                String.format("File %s can't be deleted", file.absolutePath))
        }

    }

    /**
     * 递归求取目录大小
     */
    @JvmStatic
    fun folderSize(f: File): Long {
        var size: Long = 0
        try {
            // A null listing makes fileList.size throw. The empty catch then returns what was
            // summed so far, so an unreadable or non-directory f counts as 0.
            val fileList = f.listFiles()
            for (i in 0 until fileList.size) {
                size += if (fileList[i].isDirectory) {
                    folderSize(fileList[i])
                } else {
                    fileList[i].length()
                }
            }
        } catch (e: Exception) {
        }

        return size
    }

    /**
     * 加载图片
     *
     */
    @BindingAdapter(value = ["img", "holder", "corner"], requireAll = false)
    @JvmStatic
    fun loadImage(v: ImageView, imgUrl: Any?, holder: Drawable?, corner: Int?) {
        // A null source clears the current image, but the load is still issued. Because requireAll
        // is false, any subset of img, holder and corner may be bound.
        if (imgUrl == null) {
            v.setImageDrawable(null)
        }
        val builder = Glide.with(v.context).asDrawable().load(imgUrl).placeholder(holder).error(R.mipmap.img_cover)
        if (corner != null) {
            // The radius is converted from dp: corner 8 at density 2.75 gives 22.5, which is
            // truncated to 22 pixels.
            builder.transform(CenterCrop(), RoundedCorners(dpToPx(v.context, corner.toFloat()).toInt()))
                    .into(v)
        } else {
            builder.into(v)
        }
    }

    @JvmStatic
    @BindingAdapter("backgroundHintColor")
    fun setBackgroundHintColor(view: View, back: Any) {
        // Strings such as #FF0000 go through Color.parseColor. Any other type leaves -1, which as
        // an ARGB value is opaque white.
        var color = -1
        if (back is String)
            color = Color.parseColor(back)
        else if (back is Int)
            color = back
        view.backgroundTintList = ColorStateList.valueOf(color)
    }

    @JvmStatic
    @BindingAdapter("android:text")
    fun setText(v: TextView, id: Int) {
        val text = id.toString();
        // Writes only on change, so binding the same number again does not reset the TextView
        // text.
        if (!text.contentEquals(v.text))
            v.text = text
    }

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Float {
        val density: Float = context.resources.displayMetrics.density
        // Adding 0.5 rounds to the nearest value once the caller truncates: 3 dp at density 1.5
        // gives 5.0.
        return dp * density + 0.5f
    }

    @JvmStatic
    @BindingAdapter("android:src")
    @SuppressLint("ResourceType")
    fun setImageRes(v: ImageView, @DrawableRes resId: Int) {
        // Any id from 0 up goes to setImageResource, and a negative id clears the image.
        if (resId > -1) {
            v.setImageResource(resId)
        } else {
            v.setImageDrawable(null)
        }
    }


    @JvmStatic
    @BindingAdapter("android:text")
    fun setText(v: TextView, obj: String?) {
        v.text = obj ?: ""
    }

    /** Tints the view's background with [color] (a colour value, not an id). */
    @JvmStatic
    fun setColor(v: View, color: Int) {
        v.backgroundTintList = ColorStateList.valueOf(color)
    }

    @JvmStatic
    @BindingAdapter("gone")
    fun setVisible(v: View, visible: Boolean) {
        // True shows the view, and false hides it without keeping its space.
        v.visibility = if (visible) View.VISIBLE else View.GONE
    }

}
