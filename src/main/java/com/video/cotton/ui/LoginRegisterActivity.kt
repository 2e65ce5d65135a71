/*
 * Creates an account from the account, password, confirmation and invite code held in
 * LoginRegisterViewModel. The click handler checks the fields in a fixed order and stops at the
 * first failure with a toast and a posted false. When all checks pass it runs registerFlow in a
 * scope, and finally posts the outcome to registerSuccess. The observer dismisses the loading
 * dialog on each value and finishes the screen only on true.
 */
package com.video.cotton.ui

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.core.engine.base.EngineActivity
import com.drake.net.scope.AndroidScope
import com.drake.tooltip.toast
import com.drake.tooltip.dialog.BubbleDialog
import com.video.cotton.databinding.ActivityLoginRegisterBinding
import com.wandou.plan.xczj.R
import com.drake.brv.listener.throttleClick
import com.drake.net.utils.scopeLife
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar

class LoginRegisterActivity :
    EngineActivity<ActivityLoginRegisterBinding>(R.layout.activity_login_register) {

    private val viewModel by lazy {
        ViewModelProvider(this)[LoginRegisterViewModel::class.java]
    }

    private val loadingDialog by lazy {
        BubbleDialog(appCompatActivity, "注册中...")
    }

    override fun onPostCreate() {
        viewModel.registerSuccess.observe(this) { success ->
            loadingDialog.dismiss()
            if (success) {
                toast("注册成功，自动登录")
                finish()
            }
        }
    }

    override fun initView() {
        val binding = binding
        initImmersionBarWithTitle(binding.titleBar)
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                finish()
            }
        })
        binding.setViewModel(viewModel)
        binding.btnRegister.throttleClick {
            // The dialog is shown before validation, so each failing branch below must post false
            // to close it again.
            loadingDialog.show()
            viewModel.apply {
                val mAccount = account.value
                val mPassword = password.value
                val mPwdSure = confirmPassword.value
                val mInviteCode = inviteCode.value
                // With account "a", password "abc" and confirmation "abd", the first three checks
                // pass and the mismatch branch posts false.
                if (mAccount.isNullOrEmpty()) {
                    toast("请输入账号")
                    registerSuccess.postValue(false)
                } else if (mPassword.isNullOrEmpty()) {
                    toast("请输入密码")
                    registerSuccess.postValue(false)
                } else if (mPwdSure.isNullOrEmpty()) {
                    toast("请确认密码")
                    registerSuccess.postValue(false)
                } else if (mPassword != mPwdSure) {
                    toast("两次输入的密码不一致")
                    registerSuccess.postValue(false)
                } else {
                    val scope: AndroidScope = scopeLife {
                        // The invite code is never checked here and may be null or empty.
                        // Registers, then merges the server's play log and favourites into the store.
                        registerFlow(this, mAccount, mPassword, mInviteCode.orEmpty())
                    }
                    scope.catch { e: Throwable ->
                        e.printStackTrace()
                        // catch runs before finally, so the error is handled first and then
                        // registerSuccess gets false, which keeps the screen open.
                        RegisterErrorHandler()(this, e)
                    }
                    // runs when the request ends, with or without an error
                    scope.finally { e: Throwable? ->
                        registerSuccess.postValue(e == null)
                    }
                }
            }
        }
        binding.tvToLogin.throttleClick {
            startActivity(Intent(this@LoginRegisterActivity, LoginActivity::class.java))
            // Finishing this screen when switching means the back stack holds only one of the two.
            finish()
        }
    }
}
