/*
 * Shows a side drawer listing the current detail's series entries as a grid, titled with the entry
 * count. Depending on downloadMode, a tap either switches playback to that entry or adds or
 * removes its download through the view model. After binding, the grid scrolls to the playing
 * entry.
 */
package com.video.cotton.weight

import android.annotation.SuppressLint
import android.content.Context
import android.text.style.AbsoluteSizeSpan
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import androidx.lifecycle.LifecycleOwner
import com.drake.net.utils.scopeLife
import com.drake.spannable.appendSpan
import com.drake.spannable.span.ColorSpan
import com.drake.tooltip.toast
import com.lxj.xpopup.core.DrawerPopupView
import com.video.cotton.bean.SeriesData
import com.video.cotton.databinding.SeriesRightPopupBinding
import com.video.cotton.ui.DetailsViewModel
import com.wandou.plan.xczj.R
import kotlinx.coroutines.delay

@SuppressLint("ViewConstructor")
class SeriesRightPopup(
    context: Context,
    val detailsViewModel: DetailsViewModel,
) : DrawerPopupView(context) {
    val downloadMode = false
    override fun getImplLayoutId(): Int {
        return R.layout.series_right_popup
    }

    override fun onCreate() {
        val binding = SeriesRightPopupBinding.bind(popupImplView)
        val data = detailsViewModel.detail.seriesList
        // The count is appended as a coloured 12dp span, so 12 entries render as the label plus
        // "(12)".
        binding.tvTitle.text =
            (if (downloadMode) "选择下载" else "选集").appendSpan(
                "(${data.size})",
                arrayOf(ColorSpan(), AbsoluteSizeSpan(12, true))
            )
        // Variety shows use two columns, everything else five
        val size = if (detailsViewModel.detail.type_name == "综艺") 2 else 5
        binding.recyclerSeries.grid(size).divider {
            // Sets 15dp gaps between cells; includeVisible also draws them along the outer edges.
            setDivider(15, true)
            orientation = DividerOrientation.GRID
            includeVisible = true
        }.setup {
            addType<SeriesData>(R.layout.item_series_right_popup)
            onClick(R.id.fr_series) {
                if (downloadMode) {
                    // The entry's icon id acts as its download state: finished, in progress
                    // (cancelled by position), or anything else (queued).
                    when ((getModel<SeriesData>()).downImgId) {
                        R.mipmap.yet_download -> {
                            toast("已下载完成")
                        }

                        R.mipmap.downloading -> {
                            toast("取消下载")
                            detailsViewModel.removeDownload(modelPosition)
                        }

                        else -> {
                            (activity as LifecycleOwner).scopeLife {
                                // Runs in a coroutine tied to the host activity, so the toast
                                // shows only after addDownload returns.
                                detailsViewModel.addDownload(modelPosition)
                                toast("添加下载")
                            }
                        }
                    }
                } else {
                    detailsViewModel.nextSeries(modelPosition)
                    dismiss()
                }
            }
        }.models = data
        (activity as LifecycleOwner).scopeLife {
            // Waits 50 ms after the models are set, then scrolls to the series index held in
            // videoData.
            delay(50)
            binding.recyclerSeries.scrollToPosition(detailsViewModel.videoData.seriesIndex)
        }
    }

}
