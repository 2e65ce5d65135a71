package com.video.cotton.bean

/** The danmaku colours of the asset dc.json. */
class DmColors : ArrayList<DmColorItem>()
