package com.video.cotton.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class LoginRegisterViewModel : ViewModel() {
    val account = MutableLiveData<String>()
    val password = MutableLiveData<String>()
    val confirmPassword = MutableLiveData<String>()
    val inviteCode = MutableLiveData<String>()
    /** Posted when a register attempt ends: true when it went through. */
    val registerSuccess = MutableLiveData<Boolean>()
    /** The same LiveData under the name RegisterFinallyHandler uses. */
    val loginState get() = registerSuccess
}
