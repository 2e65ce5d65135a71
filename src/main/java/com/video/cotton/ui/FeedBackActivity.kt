/*
 * Feedback screen where the user picks one question category from a wrapping list and posts a
 * free-text message to the feedback endpoint. Intent extras supply the video, series and source
 * names and the category index checked at start. onPostCreate builds the content prefix from those
 * names, fills the list and loads a native ad. The submit button then joins that prefix with the
 * typed message.
 */
package com.video.cotton.ui

import com.core.engine.base.EngineActivity
import com.drake.brv.annotaion.DividerOrientation
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.drake.tooltip.toast
import com.google.android.flexbox.FlexboxLayoutManager
import com.video.cotton.bean.EmptyBean
import com.video.cotton.bean.QuestionBean
import com.video.cotton.databinding.ActivityFeedbackBinding
import com.video.cotton.model.Api
import com.wandou.plan.xczj.R
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.setup
import com.drake.brv.listener.throttleClick
import com.drake.serialize.intent.bundle
import ads.AdManager

class FeedBackActivity :
  EngineActivity<ActivityFeedbackBinding>(R.layout.activity_feedback) {

  private val questionTypes: ArrayList<String> =
    arrayListOf("内容报错", "资源找片", "功能建议", "其他")

  private val videoName: String by bundle("")
  private val sourceName: String by bundle("")
  private val seriesName: String by bundle("")
  /**
   * Index into questionTypes of the category checked when the list is first filled; defaults to
   * the first one.
   */
  private val typePos: Int by bundle(0)

  /**
   * Stays empty when no videoName was passed, so the submitted content then begins with "_".
   */
  private val stringBuilder: StringBuilder by lazy { StringBuilder() }

  override fun initView() {
    binding.run {
      initStatusBar(titleBar)
      titleBar.setOnTitleBarListener(object : OnTitleBarListener {
        override fun onLeftClick(titleBar: TitleBar) {
          finish()
        }
      })

      recyclerQuestion.layoutManager = FlexboxLayoutManager(appCompatActivity)
      recyclerQuestion.divider {
        setDivider(10, true)
        orientation = DividerOrientation.GRID
        includeVisible = true
      }

      recyclerQuestion.setup {
        addType<QuestionBean>(R.layout.question_item)
        // Copies each checked change the adapter reports into the bean and rebinds it, so the
        // item's look follows the selection.
        onChecked { position, checked, _ ->
          val item = getModel<QuestionBean>(position)
          item.checked = checked
          item.notifyChange()
        }
        // Only an unchecked item is checked on tap; tapping the checked one does nothing, so in
        // single mode a category stays selected.
        onClick(R.id.tv_question) {
          if (!getModel<QuestionBean>().checked)
            setChecked(bindingAdapterPosition, true)
        }
      }

      tvSubmit.throttleClick {
        // Falls back to an empty string when the field has no text, so the empty check below
        // rejects it.
        val msg = editQuestion.text ?: ""
        if (msg.isNotEmpty()) {
          scopeNetLife {
            // Content sent is the prefix built in onPostCreate plus "_" and the message; videoName
            // "A", seriesName "1", sourceName "S", message "x" gives "A-1_S_x" (each submit once).
            val content = "$stringBuilder${"_$msg"}"
            val result = Post<EmptyBean>(Api.feedbackUrl) {
              param("gbook_content", content)
            }.await()
            toast(result.msg)
            editQuestion.setText("")
          }
        } else {
          toast("请输入具体内容")
        }
      }
    }
  }

  override fun onPostCreate() {
    //数据类型默认
    val list =
      ArrayList<QuestionBean>().also { list -> list.addAll(questionTypes.mapTo(ArrayList()) { QuestionBean(it) }) }

    binding.run {
      // The prefix is built only when a video name arrived, for example "A-1_S".
      if (videoName.isNotEmpty()) stringBuilder.append(
        "${videoName}-${seriesName}_$sourceName"
      )
      tvUrl.text = Api.shareUrl
      recyclerQuestion.bindingAdapter.apply {
        models = list
        singleMode = true
        // Set after models and singleMode so the preset category is the only one checked.
        setChecked(typePos, true)
      }

      //添加广告
      val adManager = AdManager(activityRef)
      // Loads a native ad into the frAdContent container.
      adManager.loadNativeAd(Api.native, frAdContent, null)

    }
  }
}
