/*
 * Shows the current detail's episodes in a grid inside a bottom popup, where the user can pick one
 * or flip the list order. onCreate binds the layout, titles it with the episode count and sizes
 * the grid by type_name. A tap passes the episode's position in the original list to
 * detailsViewModel.nextSeries, then calls onSelected and dismisses the popup. isAscending holds
 * the order that the sort toggle reads and flips.
 */
package com.video.cotton.weight

import android.annotation.SuppressLint
import android.content.Context
import android.text.style.AbsoluteSizeSpan
import androidx.lifecycle.LifecycleOwner
import com.drake.spannable.appendSpan
import com.drake.brv.annotaion.DividerOrientation
import com.drake.net.utils.scopeLife
import com.drake.spannable.span.ColorSpan
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.video.cotton.bean.SeriesData
import com.video.cotton.databinding.SeriesPopupBinding
import com.video.cotton.ui.DetailsViewModel
import com.wandou.plan.xczj.R
import com.drake.brv.listener.throttleClick
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import kotlinx.coroutines.delay

@SuppressLint("ViewConstructor")
class SeriesPopup(
    context: Context,
    val detailsViewModel: DetailsViewModel,
    val onSelected: () -> Unit
) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.series_popup
    }

    override fun getMaxHeight(): Int {
        // Caps the popup at 60% of XPopupUtils.getAppHeight(context), e.g. 2000 gives 1200.
        return (XPopupUtils.getAppHeight(context) * 0.6).toInt()
    }

    /**
     * Starts true, so the first sort tap reverses the list.
     */
    var isAscending = true

    override fun onCreate() {
        val binding = SeriesPopupBinding.bind(popupImplView)
        val seriesList = detailsViewModel.detail.seriesList;
        binding.tvTitle.text = "选择播放".appendSpan(
            "(${seriesList.size})", arrayOf<Any>(
                ColorSpan(), AbsoluteSizeSpan(12, true)
            )
        )
        // Only an exact match on this type_name gets 2 columns; every other value, including an
        // empty one, gets 5.
        val spanCount = if (detailsViewModel.detail.type_name == "综艺") {
            2
        } else {
            5
        }
        binding.recyclerSeries.grid(spanCount)
        binding.recyclerSeries.divider {
            setDivider(15, true)
            orientation = DividerOrientation.GRID
            startVisible = true
            endVisible = true
        }
        binding.recyclerSeries.setup {
            addType<SeriesData>(R.layout.item_series_popup)
            R.id.fr_series.onClick {
                // The index comes from the unreversed seriesList, so the same episode gives the
                // same index in either order; with equal entries, indexOf returns the first one.
                detailsViewModel.nextSeries(seriesList.indexOf(getModel<SeriesData>()))
                onSelected()
                this@SeriesPopup.dismiss()
            }
        }.models = seriesList
        (activity as LifecycleOwner).scopeLife {
            delay(50)
            // Runs 50 ms later in a coroutine bound to the activity's lifecycle; seriesIndex is an
            // original-order position, which matches the grid's ascending start.
            binding.recyclerSeries.scrollToPosition(detailsViewModel.videoData.seriesIndex)
        }
        // Toggles the episode list between its original and reversed order
        binding.llSort.throttleClick {
            if (isAscending) {
                isAscending = false
                // reversed() returns a new list and leaves seriesList unchanged, so the else
                // branch can restore the original order.
                binding.recyclerSeries.models = seriesList.reversed()
                binding.ivSort.setBackgroundResource(R.drawable.sort_desc)
                binding.tvSort.text = "倒序"
            } else {
                isAscending = true
                binding.recyclerSeries.models = seriesList
                binding.ivSort.setBackgroundResource(R.drawable.sort_asc)
                binding.tvSort.text = "正序"
            }
        }
    }


}
