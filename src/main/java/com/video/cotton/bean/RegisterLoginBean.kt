/*
 * Wraps one Userinfo; the no-argument constructor supplies a default Userinfo.
 */
package com.video.cotton.bean

data class RegisterLoginBean(
    val userinfo: Userinfo,
) {
    constructor() : this(
        userinfo = Userinfo(),
    )
}
