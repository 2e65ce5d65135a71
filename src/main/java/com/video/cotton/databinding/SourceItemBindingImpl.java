/*
 * Writes one alternate source of a book into two text views that share one colour resource. The
 * first view gets the book's source name and the second the separately supplied update text. Each
 * of the three setters stores its value, marks the one dirty bit, notifies its property id and
 * requests a rebind. Several setters called together therefore lead to a single executeBindings
 * pass that reads all three fields.
 */
package com.video.cotton.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import app.BindingAdapters;
import com.video.cotton.bean.novel.DBBook;

/**
 * One other source of the open book with its latest chapter (updateText); textColor is a colour resource.
 * Views are found by tag (root layout/source_item_0, binding_N); a full rebind runs on any change.
 */
public class SourceItemBindingImpl extends SourceItemBinding {

    @NonNull
    private final AppCompatTextView mboundView1;
    @NonNull
    private final AppCompatTextView mboundView2;
    private long mDirtyFlags = -1L;

    public SourceItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private SourceItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (LinearLayout) bindings[0]);
        this.item.setTag(null);
        this.mboundView1 = (AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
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
        // Ids 25, 7 and 23 route to setM, setTextColor and setUpdateText; any other id returns
        // false and is ignored.
        if (25 == variableId) {
            setM((DBBook) variable);
        } else if (7 == variableId) {
            // Must be a non-null Integer, since the cast unboxes it.
            setTextColor((Integer) variable);
        } else if (23 == variableId) {
            setUpdateText((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setM(@Nullable DBBook m) {
        this.mM = m;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setTextColor(int textColor) {
        this.mTextColor = textColor;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setUpdateText(@Nullable String updateText) {
        this.mUpdateText = updateText;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Fields are copied into locals only after the flag is cleared. A setter that runs after
        // the clear therefore marks the binding dirty again and gets another pass, and its value
        // is not lost between the copy and the clear.
        DBBook m = mM;
        int textColor = mTextColor;
        String updateText = mUpdateText;
        // A null book gives null for the first view, while the update text is still written
        // unchanged.
        BindingAdapters.setText(mboundView1, m != null ? m.getSourceName() : null);
        BindingAdapters.setText(mboundView2, updateText);
        // Zero skips the colour call and leaves both views with their previous colour; any nonzero
        // id is resolved to a colour separately for each view.
        if (textColor != 0) {
            mboundView1.setTextColor(getColorFromResource(mboundView1, textColor));
        }
        if (textColor != 0) {
            mboundView2.setTextColor(getColorFromResource(mboundView2, textColor));
        }
    }
}
