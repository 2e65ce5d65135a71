package com.video.cotton.weight

import android.annotation.SuppressLint
import android.content.Context
import android.text.style.AbsoluteSizeSpan
import ui.text.b
import com.drake.brv.annotaion.DividerOrientation
import com.drake.net.utils.f
import com.drake.spannable.span.ColorSpan
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.h_2
import com.video.cotton.bean.SeriesData
import com.video.cotton.databinding.SeriesPopupBinding
import com.video.cotton.ui.DetailsViewModel
import com.wandou.plan.xczj.R
import g9.Y
import g9.divider
import g9.setup
import g9.z
import i0.throttleClick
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
        // Caps the popup at 60% of h_2.o(context), e.g. 2000 gives 1200.
        return (h_2.o(context) * 0.6).toInt()
    }

    /**
     * True while the list is shown in seriesList order, matching the initial data.
     */
    var isAscending = true

    override fun onCreate() {
        val binding = SeriesPopupBinding.bind(popupImplView)
        val seriesList = detailsViewModel.detail.seriesList;
        binding.tvTitle.text = "选择播放".b(
            "(${seriesList.size})", arrayOf<Any>(
                ColorSpan(), AbsoluteSizeSpan(12, true)
            )
        )
        // Only that type_name gets 2 columns; every other type gets 5.
        val spanCount = if (detailsViewModel.detail.type_name == "综艺") {
            2
        } else {
            5
        }
        binding.recyclerSeries.z(spanCount)
        binding.recyclerSeries.divider {
            d(15)
            orientation = DividerOrientation.GRID
            b = true
            c = true
        }
        binding.recyclerSeries.setup {
            addType<SeriesData>(R.layout.item_series_popup)
            R.id.fr_series.onClick {
                // indexOf maps the clicked item back to its position in the original seriesList,
                // so the index stays right while the list is shown reversed; with duplicate items
                // the first match wins.
                detailsViewModel.nextSeries(seriesList.indexOf(this@setup.h(c()) as SeriesData))
                onSelected()
                this@SeriesPopup.b()
            }
        }.s(seriesList)
        f {
            delay(50)
            // seriesIndex counts positions in the original order, and the list is always in that
            // order at this point.
            binding.recyclerSeries.scrollToPosition(detailsViewModel.videoData.seriesIndex)
        }
        // Toggles the episode list between its original and reversed order
        binding.llSort.throttleClick {
            if (isAscending) {
                isAscending = false
                binding.recyclerSeries.Y(seriesList.reversed())
                binding.ivSort.setBackgroundResource(R.style.Base_ThemeOverlay_Material3_Dialog)
                binding.tvSort.text = "倒序"
            } else {
                isAscending = true
                binding.recyclerSeries.Y(seriesList)
                binding.ivSort.setBackgroundResource(R.style.Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge)
                binding.tvSort.text = "正序"
            }
        }
    }


}
