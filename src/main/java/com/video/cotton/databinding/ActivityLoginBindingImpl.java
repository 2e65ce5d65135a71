/*
 * Keeps etAccount and etPassword in sync with LoginViewModel in both directions. From model to
 * view, executeBindings re-reads each LiveData, re-registers it as observed field 0 or 1 and sets
 * the field's text. It does this when that LiveData changed, when the model changed or when
 * everything was invalidated. From view to model, a full invalidate attaches text watchers whose
 * listeners write typed text back into the LiveData. The dirty bits are 0x1 for an account change,
 * 0x2 for a password change, 0x4 for a new model and 0x8 for invalidate all.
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
import com.video.cotton.ui.LoginViewModel;
import com.wandou.plan.xczj.R;

/**
 * Binds the account and password inputs both ways to LoginViewModel.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 3);
        sViewsWithIds.put(R.id.btn_login, 4);
        sViewsWithIds.put(R.id.tv_to_register, 5);
    }

    /** Writes what is typed into etAccount back to viewModel.account. */
    private final InverseBindingListener etAccountListener = () -> {
        LoginViewModel viewModel = mViewModel;
        // If no model is set yet, the typed text is dropped instead of stored.
        if (viewModel != null) {
            viewModel.getAccount().setValue(TextViewBindingAdapter.getTextString(etAccount));
        }
    };

    /** Writes what is typed into etPassword back to viewModel.password. */
    private final InverseBindingListener etPasswordListener = () -> {
        LoginViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.getPassword().setValue(TextViewBindingAdapter.getTextString(etPassword));
        }
    };

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots. The root and the two inputs (slots 1 and 2) are found by tag; the title bar,
        // the button and the register link are found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppCompatButton) bindings[4]
            , (AppCompatEditText) bindings[1]
            , (AppCompatEditText) bindings[2]
            , (TitleBar) bindings[3]
            , (AppCompatTextView) bindings[5]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        this.etAccount.setTag(null);
        this.etPassword.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x8 alone marks a full refresh. It is the only bit that attaches the text watchers,
            // so this call in the constructor is what lets typing reach the model.
            mDirtyFlags = 0x8L;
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
            setViewModel((LoginViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(@Nullable LoginViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 makes both fields re-read their LiveData from the new model. The watchers
            // stay as they are, since they read mViewModel when they fire.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 1 match the registration slots used in executeBindings for account and
        // password. Any other id requests no rebind.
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
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginViewModel viewModel = mViewModel;
        // 0xd is 0x1, 0x4 and 0x8 together, so the account field updates on its own LiveData
        // change, on a new model or on a full refresh. A password-only change (0x2) gives 0x2 &
        // 0xd = 0 and skips this block.
        if ((dirtyFlags & 0xdL) != 0) {
            LiveData<String> accountLive = viewModel != null ? viewModel.getAccount() : null;
            // Re-registering moves the observer onto the current model's LiveData. With a null
            // model the registration is cleared and null is passed as the text.
            updateLiveDataRegistration(0, accountLive);
            TextViewBindingAdapter.setText(this.etAccount, accountLive != null ? accountLive.getValue() : null);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            LiveData<String> passwordLive = viewModel != null ? viewModel.getPassword() : null;
            updateLiveDataRegistration(1, passwordLive);
            TextViewBindingAdapter.setText(this.etPassword, passwordLive != null ? passwordLive.getValue() : null);
        }
        // The watchers are attached only on a full refresh, so a later model swap keeps the same
        // two listeners.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etAccount, null, null, null, etAccountListener);
            TextViewBindingAdapter.setTextWatcher(this.etPassword, null, null, null, etPasswordListener);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
