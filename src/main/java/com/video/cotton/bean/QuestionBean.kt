/*
 * Holds a named option and whether it is checked, which defaults to unchecked.
 */
package com.video.cotton.bean

import androidx.databinding.BaseObservable

data class QuestionBean(var name: String, var checked: Boolean =false) : BaseObservable()
