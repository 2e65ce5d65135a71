/*
 * Adds a new comment to the details list on the device only: the text becomes a Comment stamped
 * with the current time and a fixed guest user name, then is appended to the player recycler's
 * adapter.
 */
package com.video.cotton.fragment

import com.video.cotton.bean.Comment
import com.video.cotton.databinding.FragmentDetailsBinding
import com.drake.brv.utils.bindingAdapter
import java.text.SimpleDateFormat
import java.util.Locale

internal class CommentAddCallback(private val binding: FragmentDetailsBinding) : (String) -> Unit {
    override fun invoke(text: String) {
        val detail = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(System.currentTimeMillis())
        val data = arrayListOf(Comment(content = text, createtime = detail, user_name = "游客"))
        binding.playerRecycler.bindingAdapter.addModels(data)
    }

}
