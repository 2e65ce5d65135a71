/*
 * Shows a bottom sheet that lays out the series episodes of the detail held by detailsViewModel in
 * a grid, where the user can queue, cancel or batch-download episodes and open the download list.
 * onCreate binds the layout, builds the grid with clicks that branch on each item's download icon,
 * and then scrolls to the current episode after a short delay. Downloads go through
 * detailsViewModel only while Api.isAdDue() returns true. Otherwise onLoginRequest receives an
 * episode index and the popup closes.
 */
package com.video.cotton.weight

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.listener.throttleClick
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.net.utils.scopeLife
import com.drake.tooltip.dialog.BubbleDialog
import com.drake.tooltip.toast
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.video.cotton.bean.SeriesData
import com.video.cotton.databinding.DownPopupBinding
import com.video.cotton.model.Api
import com.video.cotton.ui.DetailsViewModel
import com.video.cotton.ui.DownActivity
import com.wandou.plan.xczj.R
import kotlinx.coroutines.delay

/**
 * The lint check is suppressed because the only constructor needs the view model and callback, so
 * the view cannot be inflated from XML.
 */
@SuppressLint("ViewConstructor")
class DownPopup(
    context: Context,
    val detailsViewModel: DetailsViewModel,
    val onLoginRequest: (index: Int) -> Unit
) :
    BottomPopupView(context) {

    /**
     * The dialog is created on the first batch-download click and reused after that. It stays on
     * screen until addAllDownload calls back.
     */
    private val bubbleDialog by lazy {
        BubbleDialog(context)
    }

    override fun getImplLayoutId() = R.layout.down_popup

    override fun getMaxHeight(): Int {
        // The height is 60% of the app height, truncated: 2000 gives 1200.
        return (XPopupUtils.getAppHeight(context) * 0.6).toInt()
    }
    override fun onCreate() {
        val binding = DownPopupBinding.bind(popupImplView).apply {
            titleBar.setOnTitleBarListener(object : OnTitleBarListener {
                override fun onLeftClick(titleBar: TitleBar) {
                    this@DownPopup.dismiss()
                }
            })
        }
        detailsViewModel.apply {
            val data = detail.seriesList
            // The grid uses two columns when type_name equals this literal and five for every
            // other type.
            val span = if (detail.type_name == "综艺") 2 else 5
            binding.recyclerSeries.grid(span).divider {
                // Spacing of 15 goes between cells and, since start and end are visible, along the
                // outer edges too.
                setDivider(15, true)
                orientation = DividerOrientation.GRID
                startVisible = true
                endVisible = true
            }.setup {
                addType<SeriesData>(R.layout.item_series_popup)
                onClick(R.id.fr_series) {
                   // the item's download state icon
                   when(getModel<SeriesData>().downImgId){
                       R.mipmap.downloading -> {
                           toast("取消下载")
                           // The download is removed by the adapter position of the tapped item.
                           detailsViewModel.removeDownload(modelPosition)
                       }
                       R.mipmap.yet_download ->  toast("已下载完成")
                       else->{
                          if(Api.isAdDue()){
                              scopeLife {
                                  // The position is read through this@onClick so the coroutine
                                  // uses the tapped item's position.
                                  detailsViewModel.addDownload(this@onClick.modelPosition)
                                  toast("添加下载")
                              }
                          }else{
                              onLoginRequest.invoke(modelPosition)
                              this@DownPopup.dismiss()
                          }


                       }
                   }
                }
            }.models = data

            scopeLife {
                // The 50 ms wait runs after models are assigned, giving the list time to lay out
                // before the scroll.
                delay(50)
                binding.recyclerSeries.scrollToPosition(videoData.seriesIndex)
            }
            binding.tvDown.throttleClick {
                if(Api.isAdDue()){
                    scopeLife {
                        bubbleDialog.show()
                        // Both the dialog and the popup close only from this completion callback.
                        detailsViewModel.addAllDownload{
                            bubbleDialog.dismiss()
                            this@DownPopup.dismiss()
                        }
                    }
                }else{
                    // The batch path passes 0 because no single episode was tapped.
                    onLoginRequest.invoke(0)
                    this@DownPopup.dismiss()
                }

            }
            // This click opens DownActivity without the isAdDue gate.
            binding.tvLookDown.throttleClick {
                val intent = Intent(context, DownActivity::class.java)
                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK; only that case adds it.
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            }

        }
    }

}
