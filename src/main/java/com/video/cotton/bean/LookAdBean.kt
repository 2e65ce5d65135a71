/*
 * Observable holder for an integer index and a boolean flag, defaulting to 0 and false.
 */
package com.video.cotton.bean

import androidx.databinding.BaseObservable

data class LookAdBean(
    var indexStr:Int=0,
    var isLookAd:Boolean=false
): BaseObservable()
