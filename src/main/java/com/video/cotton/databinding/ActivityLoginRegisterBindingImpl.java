/*
 * Keeps the four register inputs in sync with LoginRegisterViewModel in both directions. Each
 * input has its own dirty bit, set by onFieldChange when its LiveData changes: account 0x1,
 * password 0x2, confirm 0x4 and invite 0x8. Bit 0x10 marks a new model and 0x20 a full refresh.
 * executeBindings re-reads, re-registers and shows each LiveData when its own bit, 0x10 or 0x20 is
 * set. Only 0x20 attaches the text watchers whose listeners write typed text back into the model.
 */
package com.video.cotton.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.hjq.bar.TitleBar;
import com.video.cotton.ui.LoginRegisterViewModel;
import com.wandou.plan.xczj.R;

/**
 * Binds the four register inputs both ways to LoginRegisterViewModel.
 */
public class ActivityLoginRegisterBindingImpl extends ActivityLoginRegisterBinding {

    /**
     * Only the title bar, the register button and the login link have ids here. The root and the
     * four inputs are found by tag at slots 0 to 4.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 5);
        sViewsWithIds.put(R.id.btn_register, 6);
        sViewsWithIds.put(R.id.tv_to_login, 7);
    }

    /** Writes what is typed into etAccount back to viewModel.account. */
    private final InverseBindingListener etAccountListener = () -> {
        LoginRegisterViewModel viewModel = mViewModel;
        // With no model set, the typed text is not stored anywhere; the same holds for the three
        // listeners below.
        if (viewModel != null) {
            viewModel.getAccount().setValue(TextViewBindingAdapter.getTextString(etAccount));
        }
    };

    /** Writes what is typed into etPassword back to viewModel.password. */
    private final InverseBindingListener etPasswordListener = () -> {
        LoginRegisterViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.getPassword().setValue(TextViewBindingAdapter.getTextString(etPassword));
        }
    };

    /** Writes what is typed into etConfirmPassword back to viewModel.confirmPassword. */
    private final InverseBindingListener etConfirmPasswordListener = () -> {
        LoginRegisterViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.getConfirmPassword().setValue(TextViewBindingAdapter.getTextString(etConfirmPassword));
        }
    };

    /** Writes what is typed into etInviteCode back to viewModel.inviteCode. */
    private final InverseBindingListener etInviteCodeListener = () -> {
        LoginRegisterViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.getInviteCode().setValue(TextViewBindingAdapter.getTextString(etInviteCode));
        }
    };

    public ActivityLoginRegisterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root, the four inputs, the title bar, the register button and the login
        // link.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ActivityLoginRegisterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the password and slot 3 the confirm password, but the parent takes
        // etConfirmPassword before etPassword, so the casts below do not follow slot order.
        super(bindingComponent, root
            , (AppCompatButton) bindings[6]
            , (AppCompatEditText) bindings[1]
            , (AppCompatEditText) bindings[3]
            , (AppCompatEditText) bindings[4]
            , (AppCompatEditText) bindings[2]
            , (TitleBar) bindings[5]
            , (AppCompatTextView) bindings[7]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        this.etAccount.setTag(null);
        this.etPassword.setTag(null);
        this.etConfirmPassword.setTag(null);
        this.etInviteCode.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Only 0x20 attaches the watchers, so this call from the constructor is what makes
            // typing reach the model.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        if (44 == variableId) {
            setViewModel((LoginRegisterViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(@Nullable LoginRegisterViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // A new model sets 0x10, which makes all four blocks in executeBindings re-read their
            // LiveData from that model.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field ids 0 to 3 match the registration ids in executeBindings: account, password,
        // confirm password and invite code.
        if (localFieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (localFieldId == 1) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (localFieldId == 2) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (localFieldId == 3) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Any other id is not observed here, so no rebind is requested.
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginRegisterViewModel viewModel = mViewModel;
        // 0x31 is 0x1, 0x10 and 0x20 together. For example, after the invite-code LiveData changes
        // the flags are 0x8, and 0x8 & 0x31 = 0, so the account text is left alone and only the
        // 0x38 block runs.
        if ((dirtyFlags & 0x31L) != 0) {
            LiveData<String> accountLive = viewModel != null ? viewModel.getAccount() : null;
            // Moves the observer onto the current model's account LiveData. With a null model the
            // registration is cleared and null is passed as the text.
            updateLiveDataRegistration(0, accountLive);
            TextViewBindingAdapter.setText(this.etAccount, accountLive != null ? accountLive.getValue() : null);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            LiveData<String> passwordLive = viewModel != null ? viewModel.getPassword() : null;
            updateLiveDataRegistration(1, passwordLive);
            TextViewBindingAdapter.setText(this.etPassword, passwordLive != null ? passwordLive.getValue() : null);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            LiveData<String> confirmPasswordLive = viewModel != null ? viewModel.getConfirmPassword() : null;
            updateLiveDataRegistration(2, confirmPasswordLive);
            TextViewBindingAdapter.setText(this.etConfirmPassword, confirmPasswordLive != null ? confirmPasswordLive.getValue() : null);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            LiveData<String> inviteCodeLive = viewModel != null ? viewModel.getInviteCode() : null;
            updateLiveDataRegistration(3, inviteCodeLive);
            TextViewBindingAdapter.setText(this.etInviteCode, inviteCodeLive != null ? inviteCodeLive.getValue() : null);
        }
        // The watchers are attached only on a full refresh, so a later model swap keeps the same
        // four listeners, which read mViewModel each time they fire.
        if ((dirtyFlags & 0x20L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etAccount, null, null, null, etAccountListener);
            TextViewBindingAdapter.setTextWatcher(this.etPassword, null, null, null, etPasswordListener);
            TextViewBindingAdapter.setTextWatcher(this.etConfirmPassword, null, null, null, etConfirmPasswordListener);
            TextViewBindingAdapter.setTextWatcher(this.etInviteCode, null, null, null, etInviteCodeListener);
        }
    }

    /**
     * Replaced by invalidateAll right after the parent constructor runs, so executeBindings never
     * sees this all-ones value.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
