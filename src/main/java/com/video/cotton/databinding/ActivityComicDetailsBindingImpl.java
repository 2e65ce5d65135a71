package com.video.cotton.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeTextView;
import com.video.cotton.bean.SearchRuleData;
import com.wandou.plan.xczj.R;

import app.BindingAdapters;

/**
 * Binds the comic details layout, filling views from the search-rule record and the two strings.
 * Each setter raises its own flag, with 0x1 for the rule, 0x2 for the chapter label and 0x4 for
 * the subtitle, and 0x8 raising all three. executeBindings then runs only the groups whose mask
 * matches. The search rule is observed through listener slot 0, so a change event for the whole
 * object raises its flag as the setter does. The constructor clears the binding tags and calls
 * invalidateAll so the first pass fills every view.
 */
public class ActivityComicDetailsBindingImpl extends ActivityComicDetailsBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 7 are the bound views found by their binding tags; only the views with plain
        // ids appear here, in slots 8 to 12.
        sViewsWithIds.put(R.id.comic_bar, 8);
        sViewsWithIds.put(R.id.ll_chapter, 9);
        sViewsWithIds.put(R.id.state_comic, 10);
        sViewsWithIds.put(R.id.recycler_comic, 11);
        sViewsWithIds.put(R.id.tv_add_shelf, 12);
    }
    // views
    @NonNull
    public final AppCompatImageView mboundView1;
    @NonNull
    public final AppCompatTextView mboundView4;
    @NonNull
    public final AppCompatTextView mboundView5;
    @NonNull
    public final AppCompatTextView mboundView6;

    public ActivityComicDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private ActivityComicDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2], [7] and [3] become titleText, tvReadComic and authorText; the order follows
        // the superclass parameters, not the slot numbers.
        super(bindingComponent, root
            , (TitleBar) bindings[8]
            , (LinearLayout) bindings[9]
            , (RecyclerView) bindings[11]
            , (StateLayout) bindings[10]
            , (ShapeTextView) bindings[12]
            , (AppCompatTextView) bindings[2]
            , (ShapeTextView) bindings[7]
            , (AppCompatTextView) bindings[3]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (AppCompatTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.titleText.setTag(null);
        this.tvReadComic.setTag(null);
        this.authorText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh flag; the masks 0x9, 0xa and 0xc each include it, so
                // every view group is written on the first pass.
                mDirtyFlags = 0x8L;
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
        // Each id matches the one its setter passes to notifyPropertyChanged; an unknown id leaves
        // all values unchanged and returns false.
        if (29 == variableId) {
            setChapterLabel((String) variable);
        }
        else if (4 == variableId) {
            setSubtitle((String) variable);
        }
        else if (25 == variableId) {
            setSearchRule((SearchRuleData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setChapterLabel(@Nullable String ChapterLabel) {
        this.mChapterLabel = ChapterLabel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public final void setSearchRule(@Nullable SearchRuleData SearchRule) {
        // Registering before the field is stored moves listener slot 0 from the previous record to
        // this one, or drops it when the new value is null.
        updateRegistration(0, SearchRule);
        this.mSearchRule = SearchRule;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public final void setSubtitle(@Nullable String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSearchRule((SearchRuleData) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change event raises the flag; a single-property event returns false, so
     * the views are not refreshed for it.
     */
    private boolean onChangeSearchRule(SearchRuleData SearchRule, int fieldId) {
        // field id 0 stands for a change of the whole observable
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
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read after the flags are cleared, so a value set in between is bound now
        // and also triggers one more pass.
        String chapterLabel = this.mChapterLabel;
        String subtitle = this.mSubtitle;
        SearchRuleData searchRule = this.mSearchRule;
        String searchRuleTitle = null;
        String searchRuleImg = null;
        String authorTextString = null;
        String introString = null;
        String sourceString = null;

        // The mask 0x9 matches a search-rule change or a full refresh. When the rule is null,
        // every part stays null and the three format strings receive a null argument.
        if ((dirtyFlags & 0x9L) != 0) {
            String searchRuleAuthor = null;
            String searchRuleIntro = null;
            String searchRuleSourceName = null;
            if (searchRule != null) {
                searchRuleAuthor = searchRule.getAuthor();
                searchRuleIntro = searchRule.getIntro();
                searchRuleTitle = searchRule.getTitle();
                searchRuleSourceName = searchRule.getSourceName();
                searchRuleImg = searchRule.getImg();
            }
            authorTextString = authorText.getResources().getString(R.string.author, searchRuleAuthor);
            introString = mboundView5.getResources().getString(R.string.intro, searchRuleIntro);
            sourceString = mboundView4.getResources().getString(R.string.source, searchRuleSourceName);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The cover is loaded from the rule's image address with a drawable resource passed
            // along beside it; the image call and the four text writes share the mask of the block
            // that built their values.
            BindingAdapters.loadImage(this.mboundView1, searchRuleImg, AppCompatResources.getDrawable(mboundView1.getContext(), 2131231048), 6);
            BindingAdapters.setText(this.mboundView4, sourceString);
            BindingAdapters.setText(this.mboundView5, introString);
            BindingAdapters.setText(this.titleText, searchRuleTitle);
            BindingAdapters.setText(this.authorText, authorTextString);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // For example, after only setSubtitle the flags are 0x4; 0x4 & 0xc is non-zero while
            // 0x4 & 0x9 and 0x4 & 0xa are zero, so only the subtitle view is rewritten.
            BindingAdapters.setText(this.mboundView6, subtitle);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            BindingAdapters.setText(this.tvReadComic, chapterLabel);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchRule
        flag 1 (0x2L): chapterLabel
        flag 2 (0x4L): subtitle
        flag 3 (0x8L): null
    flag mapping end*/
}
