/*
 * Holds the register form's views and the LoginRegisterViewModel whose account, password,
 * confirm-password and invite-code LiveData feed the four inputs. The subclass's setViewModel
 * stores the model in mViewModel, and getViewModel returns it, or null until one is set.
 */
package com.video.cotton.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.hjq.bar.TitleBar;
import com.video.cotton.ui.LoginRegisterViewModel;

/**
 * Holds the register form; its four inputs are bound both ways to the view model's LiveData.
 */
public abstract class ActivityLoginRegisterBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnRegister;

  @NonNull
  public final AppCompatEditText etAccount;

  @NonNull
  public final AppCompatEditText etConfirmPassword;

  @NonNull
  public final AppCompatEditText etInviteCode;

  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvToLogin;

  @Bindable
  protected LoginRegisterViewModel mViewModel;

  /**
   * The inputs are passed in alphabetical order of field name, so etConfirmPassword and
   * etInviteCode come before etPassword.
   */
  public ActivityLoginRegisterBinding(Object _bindingComponent, View _root,
      AppCompatButton btnRegister, AppCompatEditText etAccount, AppCompatEditText etConfirmPassword,
      AppCompatEditText etInviteCode, AppCompatEditText etPassword, TitleBar titleBar,
      AppCompatTextView tvToLogin) {
    // Four observed objects, one LiveData per input, tracked as local fields 0 to 3.
    super(_bindingComponent, _root, 4);
    this.btnRegister = btnRegister;
    this.etAccount = etAccount;
    this.etConfirmPassword = etConfirmPassword;
    this.etInviteCode = etInviteCode;
    this.etPassword = etPassword;
    this.titleBar = titleBar;
    this.tvToLogin = tvToLogin;
  }

  public abstract void setViewModel(@Nullable LoginRegisterViewModel viewModel);

  @Nullable
  public LoginRegisterViewModel getViewModel() {
    return mViewModel;
  }
}
