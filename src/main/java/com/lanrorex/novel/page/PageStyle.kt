package com.lanrorex.novel.page

import com.wandou.plan.xczj.R

/**
 * Reader skins (colour resource ids); the order matches the skin swatches, the last is night.
 * [fontColor] is the page and menu text, [labelColor] the settings labels, [selectColor] a selected
 * control; the catalog uses [currentColor], [normalColor] (cached chapters) and [lockedColor].
 */
enum class PageStyle(
    val bgColor: Int, val menuBgColor: Int, val fontColor: Int, val selectColor: Int,
    val labelColor: Int = fontColor, val currentColor: Int = selectColor,
    val normalColor: Int = fontColor, val lockedColor: Int = R.color.read_locked_font,
) {
    BG_0(R.color.read_bg_1, R.color.read_menu_bg, R.color.read_menu_font_1, R.color.read_sel_font_1),
    BG_1(R.color.read_bg_2, R.color.read_menu_bg, R.color.read_menu_font_2, R.color.read_sel_font_2),
    BG_2(R.color.read_bg_3, R.color.read_menu_bg, R.color.read_menu_font_3, R.color.read_sel_font_3),
    BG_3(R.color.read_bg_4, R.color.read_menu_bg, R.color.read_menu_font_4, R.color.read_sel_font_4),
    BG_4(R.color.read_bg_5, R.color.read_menu_bg, R.color.read_menu_font_5, R.color.read_sel_font_5),
    NIGHT(R.color.read_bg_night, R.color.read_menu_bg_night, R.color.read_menu_font_night, R.color.read_sel_font_night);

    val textColor get() = fontColor
}
