package com.lanrorex.novel.bean

/** A skin swatch of the read settings: page background, menu font and selection colours. */
class ReadColorBean(private val bgColor: Int, private val menuFontColor: Int, private val selColor: Int) {
    fun getBgColor() = bgColor
    fun getMenuFontColor() = menuFontColor
    fun getSelColor() = selColor
}
