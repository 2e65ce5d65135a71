/*
 * Shows the comments for one video: a local system notice comes first, then page 1 of comments is
 * fetched from the first host and appended. The shared `comments` list feeds the adapter. The
 * popup adds a typed comment to it locally. The title count and the adapter are set in `finally`,
 * so both update whether the request succeeds or fails.
 */
package com.video.cotton.fragment

import android.os.Parcelable
import android.text.style.AbsoluteSizeSpan
import androidx.fragment.app.Fragment
import com.core.engine.base.BaseFragment
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.Get
import com.drake.net.cache.CacheMode
import com.drake.net.utils.scopeNetLife
import com.drake.spannable.addSpan
import com.drake.spannable.span.ColorSpan
import com.lxj.xpopup.XPopup
import com.video.cotton.bean.Comment
import com.video.cotton.bean.CommentList
import com.video.cotton.databinding.FragmentCommentBinding
import com.video.cotton.model.Api
import com.video.cotton.weight.EditCommentPopup
import com.wandou.plan.xczj.R
import com.drake.brv.listener.throttleClick
import com.drake.serialize.intent.bundle
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.reflect.KProperty

class CommentFragment : BaseFragment<FragmentCommentBinding>(R.layout.fragment_comment) {
    // Reads the value from the fragment arguments under the property's name, "" when absent
    var videoId: String by bundle("")
        private set

    /**
     * Both the popup callback and the network load change this list, then pass it to the adapter
     * again.
     */
    private val comments = arrayListOf<Comment>()

    override fun initView() {
        binding.recyclerComment.linear().divider {
            setDivider(1)
        }.setup {
            addType<Comment>(R.layout.item_comment)
        }

        binding.llComment.throttleClick {
            XPopup.Builder(requireContext()).asCustom(
                EditCommentPopup(requireContext(), videoId) {
                    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                    comments.add(
                        Comment(
                            content = it,
                            user_name = "游客",
                            createtime = simpleDateFormat.format(System.currentTimeMillis())
                        )
                    )
                    binding.recyclerComment.bindingAdapter.models = comments
                }).show()
        }

        // The id is read once, so the cache key and the request parameter always match.
        val id = videoId
        // Start a fresh list on each load, so a reused fragment shows no comments twice.
        comments.clear()
        val currentTimeMillis = System.currentTimeMillis()
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        comments.add(
            Comment(
                content = "如遇APP播放卡顿、数据缺失问题可尝试退出APP重新进入或尝试切换播放源，无法解决请留言，我们会第一时间处理。最新版本请点击下载：${Api.shareUrl}\n我的邀请码:${Api.shareCode}",
                user_name = "系统公告",
                createtime = simpleDateFormat.format(currentTimeMillis)
            )
        )
        scopeNetLife {
            val data = Get<CommentList>("${Api.hostList[0]}/api/comment/list") {
                // The cache key holds the id and the page number; for example, id 42 gives
                // "comment-42-1", so each video's first page is cached apart from the others.
                setCacheMode(CacheMode.REQUEST_THEN_READ)
                setCacheKey("comment-$id-1")
                param("id", id)
                param("page", 1)
            }.await()
            comments.addAll(data)
        }.finally {
            // If the request fails, only the notice is in the list, so the title shows (1).
            binding.tvCommentTitle.text = "全部影评".addSpan(
                "(${comments.size})",
                arrayOf(ColorSpan(), AbsoluteSizeSpan(12, true))
            )
            binding.recyclerComment.bindingAdapter.models = comments
        }
    }
}
