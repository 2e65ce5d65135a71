/*
 * Bottom sheet for reading settings: screen brightness, font size, page-turn mode and a colour
 * skin. At construction it copies the colours of the stored page style into fields. onCreate then
 * binds the layout, builds the skin list, loads the other values from the settings manager's prefs
 * into the controls, and wires the listeners. Skin and font changes are written to the settings
 * manager and, when a PageLoader is given, pushed into it as well so the open page redraws at
 * once. refreshMenus recolours the sheet from the current fields and reports those colours through
 * styleCallback.
 */
package com.lanrorex.novel.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.core.content.ContextCompat
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.lanrorex.novel.R
import com.lanrorex.novel.bean.ReadColorBean
import com.lanrorex.novel.databinding.ItemReadBgBinding
import com.lanrorex.novel.databinding.PopupReadSettingBinding
import com.lanrorex.novel.page.PageLoader
import com.lanrorex.novel.page.PageMode
import com.lanrorex.novel.page.PageStyle
import app.readsettings.listeners.AutoBrightnessCheckListener
import app.readsettings.listeners.BrightnessDecreaseClickListener
import app.readsettings.listeners.BrightnessIncreaseClickListener
import app.readsettings.listeners.BrightnessSeekBarListener
import app.readsettings.listeners.PageModeCheckListener
import app.readsettings.listeners.PopupFirstClickListener
import app.readsettings.listeners.PopupSecondClickListener
import setting.ReadSettingManager
import app.readutils.applyBgColor
import app.readutils.applyEnableTextColor
import app.readutils.applyTextColor
import app.readutils.selectedSetting
import app.readutils.setCheckBoxColorScheme
import app.readutils.setColorScheme

/**
 * pageLoader may be null. In that case font changes are only persisted and skin clicks only
 * recolour the sheet.
 */
@SuppressLint("ViewConstructor")
class ReadSettingPopup(
    context: Context,
    val pageLoader: PageLoader?,
    private val styleCallback: ((Int, Int, Int) -> Unit),
    private val dismissCallback: ((Boolean) -> Unit)
) : BottomPopupView(context) {

    /**
     * Stays null until onCreate binds popupImplView. Every use goes through binding?.let, so any
     * call made before onCreate does nothing.
     */
    private var binding: PopupReadSettingBinding? = null

    /**
     * These public fields are filled in onCreate from prefs. The listener objects built in
     * onCreate receive this popup, so they can reach them.
     */
    var autoLight = false
    var dayLight = 0
    var fontSize = 0
    /**
     * Both lateinit fields are assigned in onCreate, and reading them earlier throws. mPageStyle
     * is also replaced on every skin click.
     */
    lateinit var mPageStyle: PageStyle
    lateinit var mPageMode: PageMode
    private var textDefault = false

    // 当前选中的皮肤下标
    private var selectedStyleIndex = 0

    /**
     * Lazy, but the init block below reads it, so it is created during construction anyway.
     */
    private val mSettingManager by lazy {
        ReadSettingManager.getInstance()
    }

    /**
     * Anchors the font range. The upper limit is defaultFontSize + 20, and the default button is
     * enabled whenever the shown size differs from this value.
     */
    val defaultFontSize = ReadSettingManager.defaultTextSize()
    /**
     * The order must follow PageStyle ordinals. A grid click at position n picks
     * PageStyle.values()[n], while refreshMenus reads colorBeans[styleIndex] with the same index.
     */
    val colorBeans = ArrayList<ReadColorBean>()

    /**
     * These hold the active skin. init sets them from the stored style, each skin click replaces
     * them, and refreshMenus reads them.
     */
    private var bgColor = 0
    private var menuBgColor = 0
    private var textColor = 0
    private var labelColor = 0
    private var isSelect = 0
    /**
     * styleIndex picks the colorBeans entry for the checkbox and radio colour schemes.
     * selectedStyleIndex only decides which circle in the grid gets a border.
     */
    var styleIndex = 0

    init {
        bgColor = mSettingManager.getPageStyle().bgColor
        menuBgColor = mSettingManager.getPageStyle().menuBgColor
        textColor = mSettingManager.getPageStyle().textColor
        labelColor = mSettingManager.getPageStyle().labelColor
        isSelect = mSettingManager.getPageStyle().selectColor
        styleIndex = mSettingManager.getPageStyle().ordinal
    }

    /**
     * Runs once the layout is inflated. The skin list must be filled before the grid is given its
     * models, and refreshMenus must run before the listeners so the controls start in the stored
     * skin's colours.
     */
    override fun onCreate() {
        // 绑定ViewDataBinding
        binding = PopupReadSettingBinding.bind(popupImplView)

        // 皮肤颜色配置
        colorBeans.add(
            ReadColorBean(
                ContextCompat.getColor(context, R.color.read_bg_1),
                ContextCompat.getColor(context, R.color.read_menu_font_1),
                ContextCompat.getColor(context, R.color.read_sel_font_1)
            )
        )
        colorBeans.add(
            ReadColorBean(
                ContextCompat.getColor(context, R.color.read_bg_2),
                ContextCompat.getColor(context, R.color.read_menu_font_2),
                ContextCompat.getColor(context, R.color.read_sel_font_2)
            )
        )
        colorBeans.add(
            ReadColorBean(
                ContextCompat.getColor(context, R.color.read_bg_3),
                ContextCompat.getColor(context, R.color.read_menu_font_3),
                ContextCompat.getColor(context, R.color.read_sel_font_3)
            )
        )
        colorBeans.add(
            ReadColorBean(
                ContextCompat.getColor(context, R.color.read_bg_4),
                ContextCompat.getColor(context, R.color.read_menu_font_4),
                ContextCompat.getColor(context, R.color.read_sel_font_4)
            )
        )

        colorBeans.add(
            ReadColorBean(
                ContextCompat.getColor(context, R.color.read_bg_5),
                ContextCompat.getColor(context, R.color.read_menu_font_5),
                ContextCompat.getColor(context, R.color.read_sel_font_5)
            )
        )
        // The night skin is appended last, at index 5, so it lines up with the sixth PageStyle
        // ordinal.
        colorBeans.add(
            ReadColorBean(
                ContextCompat.getColor(context, R.color.read_bg_night),
                ContextCompat.getColor(context, R.color.read_menu_font_night),
                ContextCompat.getColor(context, R.color.read_sel_font_night)
            )
        )

        // 获取当前配置
        val readSetting = mSettingManager
        // Missing keys fall back as follows: brightness to 40 and mode to 0 (the cover button).
        // The two boolean flags use the prefs helper's own default.
        autoLight = readSetting.prefs.getBoolean("shared_read_is_brightness_auto")
        dayLight = readSetting.prefs.getInt("shared_read_brightness", 40)
        fontSize = readSetting.getTextSize()
        textDefault = readSetting.prefs.getBoolean("shared_read_text_default")
        readSetting.prefs.getInt("shared_read_mode", 0).let {
            // The stored int is used directly as an index into PageMode.values(). A value outside
            // the enum's range throws here.
            mPageMode = PageMode.values()[it]
        }
        mPageStyle = readSetting.getPageStyle()

        // 初始化View
        binding?.let {
            // 亮度
            it.mSbBrightness.progress = dayLight
            // 字体大小
            it.mTvFont.text = fontSize.toString()
            // 自动亮度
            it.mCbBrightnessAuto.isChecked = autoLight
            // 默认字体
            it.mTvFontDefault.isEnabled = textDefault
            // 翻页动画
            when (mPageMode.ordinal) {
                // Ordinals map to buttons as 0 cover, 1 simulation, 2 slide, 3 none, 4 scroll. Any
                // other ordinal leaves every button unchecked.
                0 -> it.mRbCover.isChecked = true
                1 -> it.mRbSimulation.isChecked = true
                2 -> it.mRbSlide.isChecked = true
                3 -> it.mRbNone.isChecked = true
                4 -> it.mRbScroll.isChecked = true
            }
        }

        // 皮肤设置初始化
        binding?.let {
            // With five columns, the six skins fill one row of five and a second row of one.
            it.mRvBg.grid(5)
            it.mRvBg.setup {
                addType<ReadColorBean>(R.layout.item_read_bg)
                onClick(R.id.read_bg_view) {
                    // modelPosition is the tapped circle's position in colorBeans. It is reused as
                    // the PageStyle ordinal and as styleIndex.
                    val style = PageStyle.values()[modelPosition]
                    bgColor = style.bgColor
                    menuBgColor = style.menuBgColor
                    textColor = style.textColor
                    labelColor = style.labelColor
                    isSelect = style.selectColor
                    styleIndex = modelPosition
                    mPageStyle = style
                    // The fields must be assigned first because refreshMenus reads them.
                    // setPageStyleChecked then moves the border ring to the tapped circle.
                    refreshMenus()
                    pageLoader?.setPageStyle(style)
                    setPageStyleChecked(style)
                    pageLoader?.setRefreshPage(false)
                }
                onBind {
                    val bean = getModel<ReadColorBean>()
                    val viewBinding = getBinding<ItemReadBgBinding>()
                    viewBinding.let { v ->
                        v.readBgView.setCircleBackgroundColor(bean.getBgColor())
                        v.readBgView.setBorderColor(bean.getSelColor())

                        // The selected circle gets a 2dp ring converted to pixels (density 3.0
                        // gives 6px). Every other circle gets width 0, so no ring.
                        v.readBgView.setBorderWidth(
                            if (selectedStyleIndex == modelPosition) {
                                (2 * v.readBgView.resources.displayMetrics.density).toInt()
                            } else {
                                0
                            }
                        )

                    }
                }
            }

            // Marks the stored style's circle when the sheet first opens.
            setPageStyleChecked(mPageStyle)
        }

        // 刷新Menus
        refreshMenus()

        // 绑定事件
        binding?.let {
            // 调亮度
            it.mIvBrightnessMinus.setOnClickListener(BrightnessDecreaseClickListener(it, this))

            // 调亮度
            it.mIvBrightnessPlus.setOnClickListener(BrightnessIncreaseClickListener(it, this))

            // 更改亮度
            it.mSbBrightness.setOnSeekBarChangeListener(BrightnessSeekBarListener(it, this))

            // 点击自动亮度
            it.mCbBrightnessAuto.setOnCheckedChangeListener(AutoBrightnessCheckListener(this, it))

            // 减小字体
            it.mTvFontMinus.setOnClickListener(PopupSecondClickListener(it, this))

            // 增加字体
            it.mTvFontPlus.setOnClickListener(PopupFirstClickListener(it, this))

            // 默认字体
            it.mTvFontDefault.setOnClickListener { resetFont(this) }

            //翻页动画
            it.mRgPageMode.setOnCheckedChangeListener(PageModeCheckListener(it, this))
        }
    }

    /**
     * Pushes the current background, menu and text colours to styleCallback, then repaints labels,
     * buttons and icons. The check and radio controls take the selected and menu-font colours of
     * colorBeans[styleIndex].
     */
    fun refreshMenus() {
        styleCallback.invoke(bgColor, menuBgColor, textColor)
        binding?.let {
            it.readSettingLLMenu.applyBgColor(menuBgColor)

            it.mTvFont.applyTextColor(textColor)
            it.mTvFont.applyTextColor(textColor)

            it.mTvFontDefault.applyEnableTextColor(labelColor, textColor)

            it.fontStyle.applyTextColor(labelColor)
            it.readPage.applyTextColor(labelColor)
            it.readTheme.applyTextColor(labelColor)

            it.mTvFontMinus.selectedSetting(textColor, isSelect)
            it.mTvFontPlus.selectedSetting(textColor, isSelect)

            it.mIvBrightnessMinus.setColorFilter(getColorValue(textColor))
            it.mIvBrightnessPlus.setColorFilter(getColorValue(textColor))

            // Any exception raised while recolouring is caught and dropped. Controls later in this
            // block then keep their previous scheme.
            try {
                it.mCbBrightnessAuto.setCheckBoxColorScheme(
                    colorBeans[styleIndex].getSelColor(),
                    colorBeans[styleIndex].getMenuFontColor()
                )
                it.mRbCover.setColorScheme(
                    colorBeans[styleIndex].getSelColor(),
                    colorBeans[styleIndex].getMenuFontColor()
                )
                it.mRbNone.setColorScheme(
                    colorBeans[styleIndex].getSelColor(),
                    colorBeans[styleIndex].getMenuFontColor()
                )
                it.mRbScroll.setColorScheme(
                    colorBeans[styleIndex].getSelColor(),
                    colorBeans[styleIndex].getMenuFontColor()
                )
                it.mRbSimulation.setColorScheme(
                    colorBeans[styleIndex].getSelColor(),
                    colorBeans[styleIndex].getMenuFontColor()
                )
                it.mRbSlide.setColorScheme(
                    colorBeans[styleIndex].getSelColor(),
                    colorBeans[styleIndex].getMenuFontColor()
                )
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Shows the size, records whether it differs from the default and stores it. With a
     * PageLoader, it also re-lays out the open chapter and redraws it.
     */
    private fun setFont(size: Int) {
        binding?.let {
            if (it.mTvFontDefault.isEnabled) {
                it.mTvFontDefault.isEnabled = false
            }
            // If defaultFontSize were 28, setting 29 stores true and enables the default button,
            // and resetting to 28 stores false and disables it.
            mSettingManager.prefs.putBoolean("shared_read_text_default", size != defaultFontSize)
            it.mTvFontDefault.isEnabled = size != defaultFontSize
            it.mTvFont.text = "$size"
            // Without a loader, the requested size is saved as-is.
            if (pageLoader == null) mSettingManager.prefs.putInt("shared_read_text_size", size)
            pageLoader?.run {
                setTextSize(size)
                mTextPaint.textSize = mTextSize.toFloat()
                mTitlePaint.textSize = mTitleSize.toFloat()
                // Persists the loader's mTextSize rather than size, so the value setTextSize
                // produced is the one saved.
                mSettingManager.prefs.putInt("shared_read_text_size", mTextSize)
                // Dropping the neighbouring page lists discards pages split at the old size.
                mPrePageList = null
                mNextPageList = null
                // 重新计算当前章节的分页
                if (isChapterListReady && mStatus == 2) {
                    // The chapter is only re-split when the chapter list is ready and mStatus is
                    // 2. The position is then clamped into the new list, so page 12 in a list that
                    // shrank to 10 pages becomes page 9.
                    loadPageList(mCurChapterPos)
                    if (mCurPage!!.position >= mCurPageList!!.size) {
                        mCurPage!!.position = mCurPageList!!.size - 1
                    }
                    mCurPage = mCurPageList!![mCurPage!!.position]
                }
                // Redraws even when no re-split happened. It throws if the loader has no page
                // view.
                mPageView!!.drawCurPage(false)
            }
            it.mTvFontDefault.applyEnableTextColor(labelColor, textColor)
        }
    }

    /**
     * Records the ordinal whose circle gets the border. Assigning the models again makes the
     * adapter rebind, so onBind recomputes every border width.
     */
    private fun setPageStyleChecked(style: PageStyle) {
        selectedStyleIndex = style.ordinal
        binding?.let {
            it.mRvBg.bindingAdapter.models = colorBeans
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_read_setting
    }

    override fun getMaxHeight(): Int {
        // The popup is capped at 40% of the app height.
        return (XPopupUtils.getAppHeight(context) * 0.4).toInt()
    }

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun increaseFont(binding: PopupReadSettingBinding, popup: ReadSettingPopup) {
            // Reads the number shown in mTvFont, which setFont keeps current. The fontSize field
            // is only set in onCreate. If defaultFontSize were 30, a shown 50 becomes 51 and is
            // refused.
            val fontSize = binding.mTvFont.text.toString().toInt() + 1
            if (fontSize <= popup.defaultFontSize + 20)
                popup.setFont(fontSize)
        }

        @JvmStatic
        fun decreaseFont(binding: PopupReadSettingBinding, popup: ReadSettingPopup) {
            val fontSize = binding.mTvFont.text.toString().toInt() - 1
            // The lower bound is fixed at 24 whatever the default is. A shown 25 becomes 24 and is
            // applied, while a shown 24 becomes 23 and is refused.
            if (fontSize >= 24) popup.setFont(fontSize)
        }

        @JvmStatic
        fun resetFont(popup: ReadSettingPopup) {
            // Goes through setFont, so the default flag is stored as false and the default button
            // is disabled.
            popup.setFont(popup.defaultFontSize)
        }
    }

    override fun onDismiss() {
        // Always reports true to the owner when the sheet closes.
        dismissCallback.invoke(true)
    }

    /**
     * Resolves a colour resource id into a colour int for the popup's context.
     */
    fun getColorValue(resId: Int) = ContextCompat.getColor(context, resId)

}
