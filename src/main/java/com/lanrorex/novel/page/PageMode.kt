package com.lanrorex.novel.page

/** Page-turn styles; the order is the one the settings' radio buttons and stored ordinals use. */
enum class PageMode { COVER, SIMULATION, SLIDE, NONE, SCROLL }
