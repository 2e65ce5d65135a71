/*
 * Copies the fields of one FileTxtBean onto the views of a file row: a file icon, name, size,
 * time, a local-file marker and a check box. setVariable stores the bean and observes it as object
 * 0. onFieldChange turns change notices from the bean into dirty bits. executeBindings reads the
 * bean and updates the views. mDirtyFlags is shared by all of these and guarded by
 * synchronized(this): writers OR bits into it, and executeBindings takes a copy and clears it.
 * When only field 19 changes, just the selected state of tvFileCheck is refreshed; any other
 * change refreshes every view.
 */
package com.video.cotton.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.video.cotton.bean.novel.FileTxtBean;

import app.BindingAdapters;

public class FileTxtItemBindingImpl extends FileTxtItemBinding  {

    // dirty flag bits: 0x1 bean set or fully changed, 0x2 bean field 19 changed (only the check state is re-read),
    // 0x4 set by invalidateAll
    public long mDirtyFlags = -1;
    @NonNull
    public final AppCompatTextView tvFileCheck;
    @NonNull
    public final AppCompatTextView tvFileTime;

    public FileTxtItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills a 7-entry array from the binding tags in the layout; both the includes and the id
        // table are null, so only tagged views get a slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }
    private FileTxtItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor, not the slot order: slot 0 is the root,
        // slots 1, 3, 4 and 5 go to the base class, and slots 2 and 6 stay here.
        super(bindingComponent, root
            , (AppCompatTextView) bindings[3]
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[5]
            , (RelativeLayout) bindings[0]
            );
        // Each tag is cleared once mapBindings has found its view; setRootTag then links this
        // binding to the root.
        this.tvLocal.setTag(null);
        this.ivFileIcon.setTag(null);
        this.tvFileName.setTag(null);
        this.tvFileSize.setTag(null);
        this.rlFileItem.setTag(null);
        this.tvFileCheck = (AppCompatTextView) bindings[2];
        this.tvFileCheck.setTag(null);
        this.tvFileTime = (AppCompatTextView) bindings[6];
        this.tvFileTime.setTag(null);
        setRootTag(root);
        // Bit 0x4 makes the first pass write every view, even before any bean is set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x4 on its own already selects every view
                // update.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 25 is accepted; any other id returns false and changes nothing.
        if (25 == variableId) {
            FileTxtBean fileBean = (FileTxtBean) variable;
            // Observes the new bean as local object 0 and stops observing the previous one, which
            // is why onFieldChange handles only localFieldId 0.
            updateRegistration(0, fileBean);
            this.mFileBean = fileBean;
            synchronized(this) {
                // Bit 0x1 makes the next pass re-read every getter; with a null bean, that pass
                // blanks the row.
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(25);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // fieldId 0 is handled like a new bean, so every view is refreshed; returning true
                // reports the change as one that needs a rebind.
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                else if (fieldId == 19) {
                    synchronized(this) {
                            mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Example: after a field-19 notice the flags are 0x2; 0x2 & 0x7 is nonzero, so
        // getFileCheck is read, but 0x2 & 0x5 is 0, so the six other view updates are skipped.
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during the view
            // updates sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer fileBeanImg = null;
        int fileBeanImgUnboxed = 0;
        String fileBeanFileSize = null;
        boolean fileBeanFileCheck = false;
        String fileBeanFileName = null;
        FileTxtBean fileBean = mFileBean;
        boolean fileBeanFileCheckShow = false;
        boolean fileBeanIsLocal = false;
        String fileBeanFileTime = null;

        if ((dirtyFlags & 0x7L) != 0) {
                // A null bean leaves every local at its default: null text, false visibility,
                // false selection and image 0.
                if (fileBean != null) {
                    fileBeanFileCheck = fileBean.getFileCheck();
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (fileBean != null) {
                        fileBeanFileCheckShow = fileBean.getFileCheckShow();
                        fileBeanFileSize = fileBean.getFileSize();
                        fileBeanFileTime = fileBean.getFileTime();
                        fileBeanIsLocal = fileBean.isLocal();
                        fileBeanImg = fileBean.getImg();
                        fileBeanFileName = fileBean.getFileName();
                    }
                    // safeUnbox turns a null Integer into 0, so a bean with no image does not
                    // throw.
                    fileBeanImgUnboxed = ViewDataBinding.safeUnbox(fileBeanImg);
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdapters.setVisible(this.tvLocal, fileBeanIsLocal);
            BindingAdapters.setImageRes(this.ivFileIcon, fileBeanImgUnboxed);
            BindingAdapters.setText(this.tvFileName, fileBeanFileName);
            BindingAdapters.setText(this.tvFileSize, fileBeanFileSize);
            BindingAdapters.setVisible(this.tvFileCheck, fileBeanFileCheckShow);
            BindingAdapters.setText(this.tvFileTime, fileBeanFileTime);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // This runs on every pass, whether full or check-only, so the selected state is always
            // re-applied.
            this.tvFileCheck.setSelected(fileBeanFileCheck);
        }
    }
}
