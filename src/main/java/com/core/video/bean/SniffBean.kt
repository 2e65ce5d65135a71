/*
 * Carries a sniffed media URL, its request headers and flags; the type field defaults to "exo".
 */
package com.core.video.bean

data class SniffBean(var isM3u8:Boolean=false,var url:String="",var header:MutableMap<String,String> = mutableMapOf(), var id:String="",var uycut: Boolean=false,var expire_time:Long=0,var isLive:Boolean=false,var type:String="exo")
