/*
 * Shows a bottom sheet for writing a danmaku and choosing its size, position and colour. Each
 * choice list is a single-select adapter whose click handler writes the value into the shared
 * PlayerInitializer.Danmu settings. Selection is restored from those settings when the sheet
 * opens. Sending reads them back into a SendDanmuBean for the view model. Keyboard height changes
 * swap the option panel with the soft keyboard.
 */
package com.video.cotton.weight

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.core.video.bean.SendDanmuBean
import com.core.video.help.PlayerInitializer
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.grid
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.tooltip.toast
import com.google.gson.Gson
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.KeyboardUtils
import com.video.cotton.bean.DmColorItem
import com.video.cotton.bean.DmColors
import com.video.cotton.bean.DmCommentData
import com.video.cotton.databinding.DmColorItemBinding
import com.video.cotton.databinding.PopupSendDmBinding
import com.video.cotton.ui.SendDanMuViewModel
import com.wandou.plan.xczj.R
import androidx.core.content.ContextCompat
import com.drake.brv.listener.throttleClick

/**
 * playerId and time are fixed at construction and copied into every bean sent from this instance.
 */
@SuppressLint("ViewConstructor")
class SendDmPopup(
    context: Context,
    private val playerId: String,
    private val time: Double,
    private val danMuViewModel: SendDanMuViewModel
) : BottomPopupView(context) {

    /**
     * Assigned only at the end of onCreate, so a keyboard callback arriving earlier finds null and
     * does nothing.
     */
    private var binding: PopupSendDmBinding? = null

    /**
     * Filled by onCreate through add, giving two size entries and three position entries after one
     * call.
     */
    private val sizeItems = ArrayList<DmCommentData>()
    private val posItems = ArrayList<DmCommentData>()
    override fun getImplLayoutId(): Int {
        return R.layout.popup_send_dm
    }

    override fun onCreate() {
        // This local shadows the field until the field is set at the end of onCreate.
        val binding = PopupSendDmBinding.bind(popupImplView)
        sizeItems.add(DmCommentData(R.drawable.string_sm_center, "25"))
        sizeItems.add(DmCommentData(R.drawable.string_sm_larger, "30"))
        binding.recyclerSize.linear(RecyclerView.HORIZONTAL).setup {
            addType<DmCommentData>(R.layout.dm_comment_item)
            R.id.iv_size.onClick {
                val it = getModel<DmCommentData>()
                // Clicking the already-selected item returns early, so the setting is not
                // rewritten.
                if (it.select) {
                    return@onClick
                }
                // The size choice is stored, so the sent danmaku carries it.
                PlayerInitializer.Danmu.size = it.type.toInt()
                // In singleMode this unchecks the previous item, and onChecked mirrors each change
                // into the model's select flag.
                setChecked(bindingAdapterPosition, true)
            }
            onChecked { position, checked, _ ->
                val model = getModel<DmCommentData>(position)
                model.select = checked
                model.notifyChange()
            }
        }.models = sizeItems
        binding.recyclerSize.bindingAdapter.run {
            singleMode = true
            // If the stored size matches no entry, indexOfFirst gives -1 and coerceAtLeast(0)
            // checks the first item (e.g. size 28 → "28" not found → index 0). The stored size
            // itself is left unchanged.
            setChecked(sizeItems.indexOfFirst { it.type == PlayerInitializer.Danmu.size.toString() }.coerceAtLeast(0), true)
        }

        posItems.add(DmCommentData(R.drawable.string_pos_mid, "1"))
        posItems.add(DmCommentData(R.drawable.string_pos_top, "5"))
        posItems.add(DmCommentData(R.drawable.string_pos_bottom, "4"))

        binding.recyclerPos.linear(RecyclerView.HORIZONTAL).setup {
            addType<DmCommentData>(R.layout.dm_comment_item)
            R.id.iv_size.onClick {
                val model = getModel<DmCommentData>()
                if (model.select) {
                    return@onClick
                }
                // Position is stored as the item's string, while size is converted to an Int
                // first.
                PlayerInitializer.Danmu.type = model.type
                setChecked(bindingAdapterPosition, true)
            }
            onChecked { position, checked, _ ->
                val model = getModel<DmCommentData>(position)
                model.select = checked
                model.notifyChange()
            }
        }.models = posItems

        // Same fallback as for size: an unmatched stored type selects index 0.
        val selectedModelIndex =
            posItems.indexOfFirst { it.type == PlayerInitializer.Danmu.type }.takeIf { it >= 0 }
                ?: 0
        binding.recyclerPos.bindingAdapter.run {
            singleMode = true
            setChecked(selectedModelIndex, true)
        }

        // The asset is read synchronously each time the sheet is created, and open throws if the
        // file is absent.
        val jsonString = context.assets.open("dc.json").bufferedReader().use { it.readText() }

        // The parsed DmColors is used directly as the adapter's model list and searched with
        // indexOfFirst.
        val colors = Gson().fromJson(jsonString, DmColors::class.java)

        // Orientation value 1 is Configuration.ORIENTATION_PORTRAIT, which gets a five-column
        // grid; any other orientation gets a single horizontal row with the same item behaviour.
        if (context.resources.configuration.orientation == 1) {
            binding.recyclerColor.grid(5).setup {
                addType<DmColorItem>(R.layout.dm_color_item)
                onBind {
                    val binding = getBinding<DmColorItemBinding>()
                    val model = getModel<DmColorItem>()
                    binding.colorFrame.shapeDrawableBuilder.apply {
                        // The string match is exact, so only the literal "#FFFFFF" gets the
                        // "#333333" stroke. Color.parseColor throws on an unparseable dm_color.
                        setStrokeSelectedColor(
                            Color.parseColor(if (model.dm_color == "#FFFFFF") "#333333" else model.dm_color)
                        )
                    }.intoBackground()
                    binding.dmImage.shapeDrawableBuilder.apply {
                        setSolidColor(Color.parseColor(model.dm_color))
                    }.intoBackground()
                }
                onChecked { position, checked, _ ->
                    val model = getModel<DmColorItem>(position)
                    model.select = checked
                    model.notifyChange()
                }
                R.id.shape_dm.onClick {
                    val model = getModel<DmColorItem>()
                    if (model.select) {
                        return@onClick
                    }
                    PlayerInitializer.Danmu.color = model.dm_color
                    setChecked(bindingAdapterPosition, true)
                }
            }.models = colors
        } else {
            binding.recyclerColor.linear(RecyclerView.HORIZONTAL).setup {
                addType<DmColorItem>(R.layout.dm_color_item)
                onBind {
                    val binding = getBinding<DmColorItemBinding>()
                    val model = getModel<DmColorItem>()
                    binding.colorFrame.shapeDrawableBuilder.apply {
                        setStrokeSelectedColor(
                            Color.parseColor(if (model.dm_color == "#FFFFFF") "#333333" else model.dm_color)
                        )
                    }.intoBackground()
                    binding.dmImage.shapeDrawableBuilder.apply {
                        setSolidColor(Color.parseColor(model.dm_color))
                    }.intoBackground()
                }
                onChecked { position, checked, _ ->
                    val model = getModel<DmColorItem>(position)
                    model.select = checked
                    model.notifyChange()
                }
                R.id.shape_dm.onClick {
                    val model = getModel<DmColorItem>()
                    if (model.select) {
                        return@onClick
                    }
                    PlayerInitializer.Danmu.color = model.dm_color
                    setChecked(bindingAdapterPosition, true)
                }
            }.models = colors
        }

        // Unlike size and position, there is no fallback here: an unmatched stored colour leaves
        // no colour checked.
        val selectedColorIndex = colors.indexOfFirst { it.dm_color == PlayerInitializer.Danmu.color }
        binding.recyclerColor.bindingAdapter.run {
            singleMode = true
            if (selectedColorIndex >= 0) setChecked(selectedColorIndex, true)
        }


        // llBottom is visible exactly when the keyboard is closed (see onKeyboardHeightChanged),
        // so this toggles between keyboard and option panel.
        binding.ivDmSel.throttleClick {
            if (binding.llBottom.isVisible) {
                KeyboardUtils.showSoftInput(binding.etContent)
            } else {
                KeyboardUtils.hideSoftInput(binding.etContent)
            }
        }
        binding.ivSend.throttleClick {
            val content = binding.etContent.text?.toString() ?: ""
            // Only empty text is rejected; whitespace-only content still passes and is sent.
            if (content.isNotEmpty()) {
                // Colour, type and size come from the shared settings as last set by the lists, so
                // they are the values in force when Send is pressed.
                val bean = SendDanmuBean().run {
                    time = this@SendDmPopup.time
                    player = this@SendDmPopup.playerId
                    text = content
                    color = PlayerInitializer.Danmu.color
                    type = PlayerInitializer.Danmu.type
                    size = PlayerInitializer.Danmu.size.toString()
                    this
                }
                // The sheet is dismissed right after the call, without waiting for the send to
                // finish.
                this@SendDmPopup.danMuViewModel.sendDanMu(bean)
                dismiss()
            } else {
                toast("请输入弹幕内容")
            }
        }
        this.binding = binding
    }

    /**
     * A positive height means the keyboard is open: the option panel is hidden and the toggle icon
     * is tinted with colorPrimary. Zero restores the panel and the other tint.
     */
    override fun onKeyboardHeightChanged(height: Int) {
        binding?.run {
            if (height > 0) {
                //键盘打开
                llBottom.visibility = View.GONE
                ivDmSel.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary))
            } else {
                llBottom.visibility = View.VISIBLE
                ivDmSel.setColorFilter(ContextCompat.getColor(context, R.color.md_config_color))
            }
        }
    }
}
