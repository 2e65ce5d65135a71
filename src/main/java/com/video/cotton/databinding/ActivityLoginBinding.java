/*
 * Holds the login form's views and the LoginViewModel whose account and password LiveData feed the
 * two input fields. The subclass's setViewModel stores the model in mViewModel, and getViewModel
 * returns it, or null before one has been set.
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
import com.video.cotton.ui.LoginViewModel;

/**
 * Holds the login form; account and password are bound both ways to the view model's LiveData.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final AppCompatEditText etAccount;

  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvToRegister;

  /**
   * Read by the subclass's two-way listeners each time they fire; while it is null, typed text is
   * not written anywhere.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  public ActivityLoginBinding(Object _bindingComponent, View _root, AppCompatButton btnLogin,
      AppCompatEditText etAccount, AppCompatEditText etPassword, TitleBar titleBar,
      AppCompatTextView tvToRegister) {
    // Two observed objects: the account and password LiveData, tracked as local fields 0 and 1.
    super(_bindingComponent, _root, 2);
    this.btnLogin = btnLogin;
    this.etAccount = etAccount;
    this.etPassword = etPassword;
    this.titleBar = titleBar;
    this.tvToRegister = tvToRegister;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }
}
