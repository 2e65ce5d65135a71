/*
 * Holds user profile fields and a token; @Parcelize generates the Parcelable code, so instances
 * can pass through Android Bundles.
 */
package com.video.cotton.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Userinfo(
    val avatar: String = "",
    val token: String = "",
    val user_id: Int = 0,
    val user_name: String = "",
    val user_nick_name: String = "",
    val user_phone: String = "",
    val user_points: Int = 0
) : Parcelable
