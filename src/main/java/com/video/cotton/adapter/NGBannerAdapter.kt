/*
 * Feeds the banner carousel with NGBean.Banner entries and chooses a holder from each entry's
 * type. Type 1 shows the entry's pic through Glide. Any other type loads a native ad into
 * fr_container when an ad object is attached. Neither holder binds a title, though both still
 * inflate the same banner_home layout.
 */
package com.video.cotton.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import ads.AdManager
import com.video.cotton.bean.NGBean
import com.video.cotton.model.Api
import com.wandou.plan.xczj.R
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils
import com.bumptech.glide.Glide

internal class NGBannerAdapter(private val activity: FragmentActivity?, list: List<NGBean.Banner>) :
    BannerAdapter<NGBean.Banner, RecyclerView.ViewHolder>(list) {


    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            val view: View = BannerUtils.getView(parent!!, R.layout.banner_home)
            ImageHolder(view)
        } else {
            val view: View = BannerUtils.getView(parent!!, R.layout.banner_home)
            AdHolder(view)
        }
    }

    override fun onBindView(
        holder: RecyclerView.ViewHolder?,
        data: NGBean.Banner?,
        position: Int,
        size: Int,
    ) {
        // A null holder or entry skips binding altogether and leaves the view as it was.
        if (holder != null && data != null) {
            val viewType = holder.itemViewType
            if (viewType == 1) {
                val imageHolder = holder as ImageHolder
                Glide.with(imageHolder.bannerImage).load(data.pic).into(imageHolder.bannerImage)
            } else {
                val adHolder = holder as AdHolder
                if (data.ad != null) {
                    // ad must be an AdManager, since any other object fails this cast.
                    val adManager = data.ad as AdManager
                    adManager.loadNativeAd(Api.native, adHolder.adContainer,null)
                }
            }
        }


    }

    override fun getItemViewType(position: Int): Int {
        // Type 1 selects ImageHolder in onCreateHolder, and every other value selects AdHolder.
        val data = getRealData(position)
        return data.type
    }


    internal class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val bannerImage: AppCompatImageView = view.findViewById(R.id.iv_banner)!!

    }

    internal class AdHolder(view: View) : RecyclerView.ViewHolder(view) {
        val adContainer: FrameLayout = view.findViewById(R.id.fr_container)!!

    }
}
