/*
 * Signs a user in with an account and password that may arrive as intent extras. initView posts
 * those extras into LoginViewModel and wires the button, and onPostCreate observes loginSuccess.
 * Every path after a click ends by posting to loginSuccess, which is what closes the loading
 * dialog. True closes the screen, and false leaves it open for another try.
 */
package com.video.cotton.ui

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.core.engine.base.EngineActivity
import com.drake.net.scope.AndroidScope
import com.drake.serialize.intent.bundle
import com.drake.tooltip.toast
import com.drake.tooltip.dialog.BubbleDialog
import com.video.cotton.databinding.ActivityLoginBinding
import com.wandou.plan.xczj.R
import com.drake.brv.listener.throttleClick
import com.drake.net.utils.scopeLife
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar

class LoginActivity :
    EngineActivity<ActivityLoginBinding>(R.layout.activity_login) {

    private val viewModel by lazy { ViewModelProvider(this)[LoginViewModel::class.java] }
    /**
     * Read from the launching intent's extras under the property name, falling back to an empty
     * string when absent.
     */
    private val account by bundle("")
    private val password by bundle("")

    private val loadingDialog by lazy {
        BubbleDialog(appCompatActivity, "登录中...")
    }

    override fun onPostCreate() {
        // The observer dismisses the dialog for any value, so a click path that never posted would
        // leave it showing.
        viewModel.loginSuccess.observe(this) { success ->
            loadingDialog.dismiss()
            if (success) {
                toast("登录成功")
                finish()
            }
        }
    }

    override fun initView() {
        val binding = binding
        initImmersionBarWithTitle(binding.titleBar)
        // postValue delivers later on the main thread, so these values reach the view model only
        // after this method returns.
        viewModel.account.postValue(account)
        viewModel.password.postValue(password)
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                finish()
            }
        })
        binding.setViewModel(viewModel)
        binding.btnLogin.throttleClick {
            loadingDialog.show()
            viewModel.apply {
                val mAccount = account.value
                val mPassword = password.value
                if (mAccount.isNullOrEmpty()) {
                    toast("请输入账号")
                    // Posting false only closes the dialog opened above, and no request is sent.
                    loginSuccess.postValue(false)
                } else if (mPassword.isNullOrEmpty()) {
                    toast("请输入密码")
                    loginSuccess.postValue(false)
                } else {
                    val scope: AndroidScope = scopeLife {
                        // Logs in, then merges the server's play log and favourites into the store.
                        loginFlow(mAccount, mPassword)
                    }
                    scope.catch { e: Throwable ->
                        e.printStackTrace()
                        LoginErrorHandler(this, e)
                    }
                    // runs when the request ends, with or without an error
                    scope.finally { e: Throwable? ->
                        loginSuccess.postValue(e == null)
                    }
                }
            }
        }
        binding.tvToRegister.throttleClick {
            startActivity(Intent(this@LoginActivity, LoginRegisterActivity::class.java))
            // Finishing here stops login and register screens from piling up when the user
            // switches between them.
            finish()
        }
    }
}
