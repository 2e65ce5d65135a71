/*
 * Shows a QuestionBean's name and marks the text view selected while the bean is checked. setM
 * registers the bean in observation slot 0. Both setM and any later property change on the bean
 * set the single dirty bit, which leads to executeBindings rewriting both values.
 */
package com.video.cotton.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import app.BindingAdapters;
import com.video.cotton.bean.QuestionBean;

/**
 * One feedback topic; selected while checked.
 * Views are found by tag (root layout/question_item_0, binding_N); a full rebind runs on any change.
 */
public class QuestionItemBindingImpl extends QuestionItemBinding {

    /**
     * One dirty bit, 0x1; the initial -1 is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public QuestionItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root frame at 0 and the question text at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private QuestionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppCompatTextView) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
        // The text view's lookup tag is cleared after mapping, like the root's.
        this.tvQuestion.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 25 is accepted; other ids return false.
        if (25 == variableId) {
            setM((QuestionBean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setM(@Nullable QuestionBean m) {
        // Registering first swaps out the listener on any earlier bean, so a bean no longer shown
        // stops rebinding this item.
        updateRegistration(0, m);
        this.mM = m;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any property change of an observed model rebinds the views.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Returning true tells the base class that a rebind is needed.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared under the lock before reading, so a bean change during this pass marks the
            // binding dirty again.
            mDirtyFlags = 0;
        }
        QuestionBean m = mM;
        String name = null;
        boolean checked = false;
        if (m != null) {
            name = m.getName();
            checked = m.getChecked();
        }
        BindingAdapters.setText(tvQuestion, name);
        // A null model leaves checked false, so the item is shown unselected with null text.
        tvQuestion.setSelected(checked);
    }
}
