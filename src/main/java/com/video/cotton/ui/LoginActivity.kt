package com.video.cotton.ui

import android.content.Intent
import androidx.lifecycle.scopeLife
import com.bumptech.glide.manager.g_2
import com.core.engine.base.EngineActivity
import com.drake.net.scope.AndroidScope
import com.drake.tooltip.b
import com.drake.tooltip.dialog.BubbleDialog
import com.video.cotton.databinding.ActivityLoginBinding
import com.wandou.plan.xczj.R
import throttle.throttleClick

class LoginActivity :
    EngineActivity<ActivityLoginBinding>(R.layout.activity_login) {

    private val viewModel by lazy { g_2.n(this, LoginViewModel::class.java) as LoginViewModel }
    private val account by bundle("")
    private val password by bundle("")

    private val loadingDialog by lazy {
        BubbleDialog(appCompatActivity, "登录中...", 4)
    }

    override fun onPostCreate() {
        viewModel.loginSuccess.observe(this) { success ->
            loadingDialog.dismiss()
            if (success) {
                b("登录成功")
                finish()
            }
        }
    }

    override fun initView() {
        val binding = binding
        initImmersionBarWithTitle(binding.titleBar)
        // Prefill the fields from launch extras. With no extra, both start empty and a click
        // prompts for input instead of calling login.
        viewModel.account.postValue(account)
        viewModel.password.postValue(password)
        binding.titleBar.b(object : e6.b {
            override fun c() {
                finish()
            }
        })
        binding.setViewModel(viewModel)
        binding.btnLogin.throttleClick {
            // The dialog opens before validation, so every branch below must post to loginSuccess;
            // the observer is the only place that dismisses it.
            loadingDialog.show()
            viewModel.apply {
                val mAccount = account.value
                val mPassword = password.value
                if (mAccount.isNullOrEmpty()) {
                    b("请输入账号")
                    loginSuccess.postValue(false)
                } else if (mPassword.isNullOrEmpty()) {
                    b("请输入密码")
                    loginSuccess.postValue(false)
                } else {
                    val scope: AndroidScope = scopeLife {
                        login(mAccount, mPassword)
                    }
                    scope.c { e: Throwable ->
                        e.printStackTrace()
                    }
                    // runs when the request ends, with or without an error
                    scope.b = { e: Throwable? ->
                        loginSuccess.postValue(e == null)
                    }
                }
            }
        }
        binding.tvToRegister.throttleClick {
            startActivity(Intent(this@LoginActivity, LoginRegisterActivity::class.java))
            // Finishing keeps login and register from piling up on the back stack, since each
            // screen links to the other.
            finish()
        }
    }
}
