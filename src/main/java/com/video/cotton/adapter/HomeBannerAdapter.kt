/*
 * Feeds the banner carousel with Banner entries and picks a holder for each one from its type
 * field. getItemViewType reads the entry's type, and onCreateHolder wraps the same banner_home
 * layout in an ImageHolder for type 1 or an AdHolder for any other value. onBindView then casts
 * the holder back to match. Image entries get their title and a Glide-loaded picture. Ad entries
 * get their title and, when an ad object is attached, a native ad loaded into the layout's
 * container.
 */
package com.video.cotton.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import ads.AdManager
import com.video.cotton.bean.Banner
import com.video.cotton.model.Api
import com.wandou.plan.xczj.R
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils
import com.bumptech.glide.Glide

internal class HomeBannerAdapter(private val activity: FragmentActivity?, list: List<Banner>) :
    BannerAdapter<Banner, RecyclerView.ViewHolder>(list) {


    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        // Both branches inflate banner_home and only the holder differs. That layout must hold
        // tv_title, iv_banner and fr_container, or the holders' non-null assertions throw.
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
        data: Banner?,
        position: Int,
        size: Int,
    ) {
        if (holder != null) {
            val viewType = holder.itemViewType
            if (data != null) {
                if (viewType == 1) {
                    // The cast holds because onCreateHolder built this holder from the same view
                    // type.
                    val imageHolder = holder as ImageHolder
                    imageHolder.title.text = data.title
                    Glide.with(imageHolder.bannerImage).load(data.picUrl).into(imageHolder.bannerImage)
                } else {
                    val adHolder = holder as AdHolder
                    adHolder.title.text = data.title
                    // An ad entry with a null ad keeps only its title. A non-null ad must be an
                    // AdManager, or the cast below throws.
                    if (data.ad != null) {
                        val adManager = data.ad as AdManager
                        adManager.loadNativeAd(Api.native, adHolder.adContainer,null)

                    }
                }
            }
        }


    }

    override fun getItemViewType(position: Int): Int {
        // getRealData maps the carousel position back to its list entry, so the type comes from
        // the entry itself. Banner defaults to type 1, which means an image.
        val data = getRealData(position)
        return data.type
    }


    internal class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {

        val title: AppCompatTextView = view.findViewById(com.wandou.plan.xczj.R.id.tv_title)!!

        val bannerImage: AppCompatImageView = view.findViewById(R.id.iv_banner)!!

    }

    internal class AdHolder(view: View) : RecyclerView.ViewHolder(view) {
        val adContainer: FrameLayout = view.findViewById(R.id.fr_container)!!

        val title: AppCompatTextView = view.findViewById(com.wandou.plan.xczj.R.id.tv_title)!!
    }
}
