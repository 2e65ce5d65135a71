package app.readutils

import android.content.res.ColorStateList
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.CompoundButtonCompat

/** Colouring of the read-settings controls; `...Res` arguments are colour resource ids. */
object ReadViewUtils {
    /** Checked parts in [selColor], the rest in [fontColor] (resolved colours). */
    @JvmStatic
    fun setRadioButtonColors(button: CompoundButton, selColor: Int, fontColor: Int) {
        val states = ColorStateList(arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()), intArrayOf(selColor, fontColor))
        button.setTextColor(states)
        CompoundButtonCompat.setButtonTintList(button, states)
    }
}

private fun View.color(res: Int) = ContextCompat.getColor(context, res)

fun View.applyBgColor(res: Int) = setBackgroundColor(color(res))

fun TextView.applyTextColor(res: Int) = setTextColor(color(res))

/** Enabled text in [enabledRes], disabled in [disabledRes]. */
fun TextView.applyEnableTextColor(disabledRes: Int, enabledRes: Int) = setTextColor(
    ColorStateList(arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf()), intArrayOf(color(disabledRes), color(enabledRes))))

/** Text in [textRes], pressed in [selectRes]. */
fun TextView.selectedSetting(textRes: Int, selectRes: Int) = setTextColor(
    ColorStateList(arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf()), intArrayOf(color(selectRes), color(textRes))))

fun CheckBox.setCheckBoxColorScheme(selColor: Int, fontColor: Int) = ReadViewUtils.setRadioButtonColors(this, selColor, fontColor)

fun CompoundButton.setColorScheme(selColor: Int, fontColor: Int) = ReadViewUtils.setRadioButtonColors(this, selColor, fontColor)

fun View.setBackgroundColorRes(res: Int) = setBackgroundColor(color(res))

fun TextView.setTextColorRes(res: Int) = setTextColor(color(res))

/** Shows [drawableRes] tinted with colour resource [colorRes]. */
fun android.widget.ImageView.setImageTint(drawableRes: Int, colorRes: Int) =
    setImageDrawable(tinted(drawableRes, colorRes))

/** Puts [drawableRes], tinted with [colorRes], above the text. */
fun TextView.setTopDrawableTint(drawableRes: Int, colorRes: Int) =
    setCompoundDrawablesWithIntrinsicBounds(null, tinted(drawableRes, colorRes), null, null)

private fun View.tinted(drawableRes: Int, colorRes: Int) =
    ContextCompat.getDrawable(context, drawableRes)?.mutate()?.also {
        androidx.core.graphics.drawable.DrawableCompat.setTint(it, color(colorRes))
    }
