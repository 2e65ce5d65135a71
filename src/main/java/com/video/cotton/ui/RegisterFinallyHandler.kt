/*
 * Sets the view model's login state to whether the current user token is non-empty; the passed
 * throwable is ignored.
 */
package com.video.cotton.ui

import com.drake.net.scope.AndroidScope
import com.video.cotton.model.Api

internal class RegisterFinallyHandler(private val viewModel: LoginRegisterViewModel) : Function2<AndroidScope, Throwable?, Unit> {

    override fun invoke(scope: AndroidScope, e: Throwable?) {
        viewModel.loginState.value = Api.userinfo.token.length > 0
    }
}
