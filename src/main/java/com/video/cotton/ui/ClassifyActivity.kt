/*
 * Shows a three-column grid of library items loaded page by page from the film library API,
 * filtered by five choices: type, extra type, area, year and sort key. The filter rows are five
 * horizontal single-choice lists, built once from the first response. Picking a chip stores that
 * chip's id and name in the activity's fields, rebuilds the summary text and reloads from the
 * first page. The request parameters and cache key come from those ids and the page index. Every
 * loaded page ends with one ad entry that fills a whole grid row, and its AdManager is kept so
 * onDestroy can release it.
 */
package com.video.cotton.ui

import ads.AdManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.core.engine.base.EngineActivity
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.Get
import com.drake.net.cache.CacheMode
import com.drake.net.utils.scope
import com.google.android.material.appbar.AppBarLayout
import com.video.cotton.bean.ClassifyData
import com.video.cotton.bean.ClassifyType
import com.video.cotton.bean.Library
import com.video.cotton.databinding.ActivityClassifyBinding
import com.video.cotton.databinding.NovelAdItemBinding
import com.video.cotton.model.Api
import com.wandou.plan.xczj.R
import kotlin.math.abs
import com.drake.brv.listener.throttleClick
import com.drake.serialize.intent.openActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar

class ClassifyActivity : EngineActivity<ActivityClassifyBinding>(R.layout.activity_classify) {

	/**
	 * Display names of the current choices; DEFAULT_VALUE shows as a blank slot in the summary
	 * text.
	 */
	var typeName = DEFAULT_VALUE
	var extTypeName = DEFAULT_VALUE
	var areaName = DEFAULT_VALUE
	var yearName = DEFAULT_VALUE
	var byName = DEFAULT_VALUE

	/**
	 * Ids sent as query parameters and folded into the cache key; "all" holds only until the first
	 * response checks each row's first chip.
	 */
	var typeId = "all"
	var extTypeId = "all"
	var areaId = "all"
	var yearId = "all"
	var byId = "all"

	/**
	 * Lazy, so it is first created by the interstitial call in initData; onDestroy destroys it.
	 */
	private val aDsController by lazy { AdManager(getActivityRef()) }
	/**
	 * Gets one entry per loaded page, including empty pages.
	 */
	private val nativeAds = ArrayList<AdManager>()
	/**
	 * Cleared on the first response so the filter rows are added to classifyLayout only once;
	 * later refreshes reuse them.
	 */
	private var firstLoad = true

	companion object {
		const val DEFAULT_VALUE = "全部"

	}

	/**
	 * Slots are joined by single spaces even when blank, e.g. typeName "A" with the rest at
	 * default gives "A" followed by four spaces.
	 */
	private fun refreshFilterText(){
		binding.type = "${toFilterValue(typeName)} ${toFilterValue(extTypeName)} ${toFilterValue(areaName)} ${toFilterValue(byName)} ${toFilterValue(yearName)}"
	}

	fun toFilterValue(str:String):String{
		return if (str == DEFAULT_VALUE) ""
		else str
	}

	override fun initView() {
		binding.run {
			initStatusBar(titleBar)
			titleBar.setOnTitleBarListener(object : OnTitleBarListener {
				override fun onLeftClick(titleBar: TitleBar) {
					finish()
				}
			})
			tvClassify.throttleClick {
				appBar.setExpanded(true)
			}

			// progress runs from 0 (expanded) to 1 (collapsed); with alpha = 1 - 2 * progress the
			// filter rows are at 0.5 when a quarter collapsed and at 0 by half way.
			appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
				val progress = abs(verticalOffset) / appBarLayout.totalScrollRange.toFloat()
				typeLayout.alpha = 1 - progress * 2
			})
			val spanCount = 3
			recyclerContent.layoutManager = GridLayoutManager(appCompatActivity,spanCount).apply {
				// Ad rows take all 3 spans so the ad fills the width; items and unknown types take
				// one cell.
				spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
					override fun getSpanSize(position: Int): Int {
						if (position < 0){
							return 0
						}
						val item = recyclerContent.bindingAdapter.getItemViewType(position)
						return when(item){
							R.layout.classify_item -> {
								1
							}
							R.layout.novel_ad_item -> {
								spanCount
							}
							else -> {
								1
							}
						}
					}
				}
			}
			recyclerContent.divider {
				setDivider(4)
				orientation = DividerOrientation.GRID
				includeVisible = true
				endVisible = true
			}
			recyclerContent.setup {
				// Items from the server are expected to carry type 0; the ad entry appended to
				// each page uses type 1.
				addType<Library>{
					if (type == 0){
						R.layout.classify_item
					}else{
						R.layout.novel_ad_item
					}
				}
				onBind {
					// The native ad is loaded again every time this row is bound, into the item's
					// frContainer.
					if (itemViewType == R.layout.novel_ad_item){
						getBinding<NovelAdItemBinding>().run {
							getModel<Library>().ad?.let {
								(it as AdManager).loadNativeAd(Api.native, frContainer, null)
							}
						}
					}
				}
				// Passes the tapped item's id to PlayActivity under "videoId".
				onClick(R.id.ll_item) {
					val id = getModel<Library>().id
					openActivity<PlayActivity>("videoId" to id)
				}
			}
		}
	}

	override fun initData() {
		binding.run {
			refreshContent.onRefresh {
				scope {
					val classify = Get<ClassifyData>(Api.hostList[0] + "/api/film/library") {
						// Network first, with the cached copy read if the request fails; the key
						// holds all five ids and the page, so each filter combination and page has
						// its own cached entry.
						setCacheMode(CacheMode.REQUEST_THEN_READ)
						setCacheKey("film/library-$typeId-$extTypeId-$areaId-$yearId-$byId-${this@onRefresh.index}")
						param("type", typeId)
						param("ext_type", extTypeId)
						param("area", areaId)
						param("year", yearId)
						param("by", byId)
						param("page", this@onRefresh.index.toString())
					}.await()
					if (firstLoad){
						firstLoad = false
						// Type row. With singleMode, checking a chip through setChecked runs
						// onChecked for it, which writes typeId and typeName and refreshes the
						// summary.
						classifyLayout.addView(RecyclerView(this@ClassifyActivity).apply {
							linear(LinearLayoutManager.HORIZONTAL)
							setup {
								addType<ClassifyType>(R.layout.classify_type_item)
								// The ids are written whatever the state is; a deselect call comes
								// before the select call, so the newly checked chip's values are
								// the ones kept.
								onChecked { position, state, isAllChecked ->
									val model = getModel<ClassifyType>(position)
									model.checked = state
									this@ClassifyActivity.typeId = model.type_id
									this@ClassifyActivity.typeName = model.type_name
									refreshFilterText()
									model.notifyChange()
								}
								// Tapping the chip that is already checked does nothing; another
								// chip is checked, and refresh() reloads from the first page with
								// the new ids.
								onClick(R.id.tv_classify) {
									if (!getModel<ClassifyType>().checked){
										setChecked(bindingAdapterPosition,true)
										this@ClassifyActivity.binding.refreshContent.refresh()
									}
								}
							}.models = classify.Classify.types.map { ClassifyType(it.type_id,it.type_name) }
							bindingAdapter.singleMode = true
							bindingAdapter.setChecked(0, true)
						})
						// Extra-type row, same pattern, writing extTypeId and extTypeName.
						classifyLayout.addView(RecyclerView(this@ClassifyActivity).apply {
							linear(LinearLayoutManager.HORIZONTAL)
							setup {
								addType<ClassifyType>(R.layout.classify_type_item)
								onChecked { position, state, isAllChecked ->
									val model = getModel<ClassifyType>(position)
									model.checked = state
									this@ClassifyActivity.extTypeId = model.type_id
									this@ClassifyActivity.extTypeName = model.type_name
									refreshFilterText()
									model.notifyChange()
								}
								onClick(R.id.tv_classify) {
									if (!getModel<ClassifyType>().checked){
										setChecked(bindingAdapterPosition,true)
										this@ClassifyActivity.binding.refreshContent.refresh()
									}
								}
							}.models = classify.Classify.ext_types.map { ClassifyType(it.type_id,it.type_name) }
							bindingAdapter.singleMode = true
							bindingAdapter.setChecked(0, true)
						})
						// Area row, same pattern, writing areaId and areaName.
						classifyLayout.addView(RecyclerView(this@ClassifyActivity).apply {
							linear(LinearLayoutManager.HORIZONTAL)
							setup {
								addType<ClassifyType>(R.layout.classify_type_item)
								onChecked { position, state, isAllChecked ->
									val model = getModel<ClassifyType>(position)
									model.checked = state
									this@ClassifyActivity.areaId = model.type_id
									this@ClassifyActivity.areaName = model.type_name
									refreshFilterText()
									model.notifyChange()
								}
								onClick(R.id.tv_classify) {
									if (!getModel<ClassifyType>().checked){
										setChecked(bindingAdapterPosition,true)
										this@ClassifyActivity.binding.refreshContent.refresh()
									}
								}
							}.models = classify.Classify.areas.map { ClassifyType(it.type_id,it.type_name) }
							bindingAdapter.singleMode = true
							bindingAdapter.setChecked(0, true)
						})

						// Year row, same pattern, writing yearId and yearName.
						classifyLayout.addView(RecyclerView(this@ClassifyActivity).apply {
							linear(LinearLayoutManager.HORIZONTAL)
							setup {
								addType<ClassifyType>(R.layout.classify_type_item)
								onChecked { position, state, isAllChecked ->
									val model = getModel<ClassifyType>(position)
									model.checked = state
									this@ClassifyActivity.yearId = model.type_id
									this@ClassifyActivity.yearName = model.type_name
									refreshFilterText()
									model.notifyChange()
								}
								onClick(R.id.tv_classify) {
									if (!getModel<ClassifyType>().checked){
										setChecked(bindingAdapterPosition,true)
										this@ClassifyActivity.binding.refreshContent.refresh()
									}
								}
							}.models = classify.Classify.years.map { ClassifyType(it.type_id,it.type_name) }
							bindingAdapter.singleMode = true
							bindingAdapter.setChecked(0, true)
						})
						// Sort row, same pattern, writing byId and byName.
						classifyLayout.addView(RecyclerView(this@ClassifyActivity).apply {
							linear(LinearLayoutManager.HORIZONTAL)
							setup {
								addType<ClassifyType>(R.layout.classify_type_item)
								onChecked { position, state, isAllChecked ->
									val model = getModel<ClassifyType>(position)
									model.checked = state
									this@ClassifyActivity.byId = model.type_id
									this@ClassifyActivity.byName = model.type_name
									refreshFilterText()
									model.notifyChange()
								}
								onClick(R.id.tv_classify) {
									if (!getModel<ClassifyType>().checked){
										setChecked(bindingAdapterPosition,true)
										this@ClassifyActivity.binding.refreshContent.refresh()
									}
								}
							}.models = classify.Classify.bys.map { ClassifyType(it.type_id,it.type_name) }
							bindingAdapter.singleMode = true
							bindingAdapter.setChecked(0, true)
						})
					}
					// decided before the ad item is appended, so an empty page ends paging
					val library = ArrayList(classify.Library)
					val hasMore = library.isNotEmpty()
					// Each page gets exactly one ad entry, and its manager is added to nativeAds
					// so onDestroy can destroy it.
					library.add(Library(type = 1, ad = AdManager(getActivityRef()).also { nativeAds.add(it) }))
					// On the first page this replaces the list, on later pages it appends; the
					// lambda tells the layout whether to allow another load.
					this@onRefresh.addData(library) {
						hasMore
					}
				}
			}
			// Shows the loading state, which starts the first onRefresh call.
			refreshContent.showLoading()
			// Touching the lazy controller here creates it and asks it to show the interstitial.
			aDsController
				.showInterstitial(Api.interstitial)
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		// The interstitial controller and every page's native ad controller are released here.
		aDsController.destroy()
		nativeAds.forEach { it.destroy() }
		// Drops the destroyed managers so the list holds no references to them.
		nativeAds.clear()
	}
}
