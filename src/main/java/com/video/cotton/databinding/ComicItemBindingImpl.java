/*
 * Shows a SearchRuleData entry as three lines of text: its title, an author line and a source
 * line. The author and source lines are formatted through string resources, and all three are
 * written with BindingAdapters.setText. setVariable stores the rule, registers it in observable
 * slot 0 and sets flag 0x1. onFieldChange routes a whole-object change of that rule to the same
 * flag. executeBindings copies and clears the flags under the lock; when 0x1 or 0x2 is set, it
 * reads the rule and rewrites all three views.
 */
package com.video.cotton.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.video.cotton.bean.SearchRuleData;
import com.wandou.plan.xczj.R;

import app.BindingAdapters;

public class ComicItemBindingImpl extends ComicItemBinding  {

    /**
     * Only the header image is found by id, landing in slot 4. Slots 0 to 3, the root and the
     * three text views, are found by their tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_header, 4);
    }

    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final AppCompatTextView tvAuthor;
    @NonNull
    public final AppCompatTextView tvSourceName;

    public ComicItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root LinearLayout, 1 the title, 2 the author, 3 the source name and
        // 4 the header image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ComicItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (LinearLayout) bindings[0]
                , (AppCompatImageView) bindings[4]
                        );
        // Each view found by tag has its tag cleared once it is held in a field.
        this.rootLayout.setTag(null);
        this.titleView = (AppCompatTextView) bindings[1];
        this.titleView.setTag(null);
        this.tvAuthor = (AppCompatTextView) bindings[2];
        this.tvAuthor.setTag(null);
        this.tvSourceName = (AppCompatTextView) bindings[3];
        this.tvSourceName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. It also replaces the all-ones value the field starts
                // with, so the first executeBindings sees exactly 0x2 unless setVariable has run
                // since.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setVariable, field change or invalidateAll until executeBindings
            // zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (25 == variableId) {
            SearchRuleData searchRule = (SearchRuleData) variable;
            // Moves the observable listener in slot 0 onto the new rule, so later changes to it
            // reach onFieldChange with localFieldId 0.
            updateRegistration(0, searchRule);
            this.mSearchRule = searchRule;
            synchronized(this) {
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
                return onChangeSearchRule((com.video.cotton.bean.SearchRuleData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchRule(com.video.cotton.bean.SearchRuleData SearchRule, int fieldId) {
        // fieldId 0 means the whole object changed: it sets flag 0x1, and returning true lets the
        // base class request a rebind. Any other field id returns false and triggers nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Because the flags are copied and cleared under the lock, a flag set by another
            // thread after this point stays in mDirtyFlags for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String androidTextAuthorToString = null;
        com.video.cotton.bean.SearchRuleData SearchRuleData = mSearchRule;
        java.lang.String SearchRuleSourceName = null;
        java.lang.String androidTextSourceNameToString = null;
        java.lang.String SearchRuleTitle = null;
        java.lang.String SearchRuleAuthor = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With no rule set, title, author and source stay null. The author and source
                // lines are still formatted with a null argument and written to the views.
                if (SearchRuleData != null) {
                    // read SearchRule.title
                    SearchRuleTitle = SearchRuleData.getTitle();
                    // read SearchRule.author
                    SearchRuleAuthor = SearchRuleData.getAuthor();
                    // read SearchRule.sourceName
                    SearchRuleSourceName = SearchRuleData.getSourceName();
                }

                // format the author line
                androidTextAuthorToString = tvAuthor.getResources().getString(R.string.author, SearchRuleAuthor);
                // format the source line
                androidTextSourceNameToString = tvSourceName.getResources().getString(R.string.source, SearchRuleSourceName);
        }
        // Same mask as above: 0x1 (rule changed) or 0x2 (full rebind) rewrites all three views.
        // For example, invalidateAll gives 0x2 & 0x3 = 0x2, which is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setText(this.titleView, SearchRuleTitle);
            BindingAdapters.setText(this.tvAuthor, androidTextAuthorToString);
            BindingAdapters.setText(this.tvSourceName, androidTextSourceNameToString);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchRule
        flag 1 (0x2L): null
    flag mapping end*/
}
