package com.video.cotton.weight

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.scopeLife
import click.throttleClick
import com.bumptech.glide.manager.g_2
import com.drake.brv.annotaion.DividerOrientation
import com.drake.net.utils.f
import com.drake.tooltip.dialog.BubbleDialog
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.h_2
import com.video.cotton.bean.SeriesData
import com.video.cotton.databinding.DownPopupBinding
import com.video.cotton.model.Api
import com.video.cotton.ui.DetailsViewModel
import com.video.cotton.ui.DownActivity
import com.wandou.plan.xczj.R
import titlebar.TitleBarClickListener
import utils.delay
import utils.divider
import utils.grid
import utils.setup

@SuppressLint("ViewConstructor")
class DownPopup(
    context: Context,
    val detailsViewModel: DetailsViewModel,
    val onLoginRequest: (index: Int) -> Unit
) :
    BottomPopupView(context) {

    private val bubbleDialog by lazy {
        BubbleDialog(context)
    }

    override fun getImplLayoutId() = R.layout.down_popup

    override fun getMaxHeight(): Int {
        // The height is 60% of h_2.o(context), truncated: 2000 gives 1200.
        return (h_2.o(context) * 0.6).toInt()
    }
    override fun onCreate() {
        val binding = DownPopupBinding.bind(popupImplView).apply {
            titleBar.setListener(object : TitleBarClickListener() {
                override fun onClick() {
                    this@DownPopup.b()
                }
            })
        }
        detailsViewModel.apply {
            val data = detail.seriesList
            // Items whose type_name is "综艺" use 2 columns; every other type uses 5.
            val span = if (detail.type_name == "综艺") 2 else 5
            binding.recyclerSeries.grid(span).divider {
                d(15)
                d_3 = DividerOrientation.GRID
                b = true
                c = true
            }.setup {
                addType<SeriesData>(R.layout.item_series_popup)
                onClick(R.id.fr_series) {
                   // raw ids of the item's download state icons
                   when(getModel<SeriesData>().downImgId){
                       // The first icon id means the item is already queued, so a tap removes its
                       // download at the clicked position; the next id only reports completion.
                       2131689524 -> {
                           com.drake.tooltip.b("取消下载")
                           detailsViewModel.removeDownload(c())
                       }
                       2131689525 ->  com.drake.tooltip.b("已下载完成")
                       else->{
                          if(Api.isAdDue()){
                              scopeLife {
                                  detailsViewModel.addDownload(this@onClick.c())
                                  com.drake.tooltip.b("添加下载")
                              }
                          }else{
                              onLoginRequest.invoke(c())
                              this@DownPopup.b()
                          }


                       }
                   }
                }
            }.s(data)

            scopeLife {
                // The scroll is delayed 50 ms so it runs after the series list set just above.
                delay(50)
                binding.recyclerSeries.scrollToPosition(videoData.seriesIndex)
            }
            binding.tvDown.throttleClick {
                if(Api.isAdDue()){
                    this@DownPopup.f {
                        // The bubble stays up until addAllDownload calls back; only then is it
                        // dismissed and the popup closed.
                        bubbleDialog.show()
                        detailsViewModel.addAllDownload{
                            bubbleDialog.dismiss()
                            this@DownPopup.b()
                        }
                    }
                }else{
                    // The whole-series request has no single item, so it passes index 0.
                    onLoginRequest.invoke(0)
                    this@DownPopup.b()
                }

            }
            binding.tvLookDown.throttleClick {
                val intent = Intent(context, DownActivity::class.java)
                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK; only that case passes the intent to g_2.s first.
                if (context !is Activity) {
                    g_2.s(intent)
                }
                context.startActivity(intent)
            }

        }
    }

}
