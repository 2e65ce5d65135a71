/*
 * Publishes to the view model whether the stored user info now holds a non-empty token, ignoring
 * the throwable.
 */
package com.video.cotton.ui

import com.drake.net.scope.AndroidScope
import com.video.cotton.model.Api

class LoginFinallyHandler(private val viewModel: LoginViewModel) : (AndroidScope, Throwable?) -> Unit {
    override fun invoke(scope: AndroidScope, throwable: Throwable?) {
        viewModel.loginSuccess.value = Api.userinfo.token.length > 0
    }
}
