package app.readsettings.listeners;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lanrorex.novel.R;
import com.lanrorex.novel.bean.ReadColorBean;
import com.lanrorex.novel.databinding.PopupReadSettingBinding;
import com.lanrorex.novel.dialog.ReadSettingPopup;
import com.lanrorex.novel.page.PageLoader;
import com.lanrorex.novel.page.PageMode;
import com.lanrorex.novel.page.PageView;

import app.intrinsics.Intrinsics;
import app.readutils.ReadViewUtils;
import app.setting.ReadSettingManager;

/**
 * On a page mode change, recolors all five mode buttons, maps the checked id to a PageMode,
 * applies it to the page view, saves it and redraws.
 */
public final class PageModeCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final PopupReadSettingBinding binding;
    public final ReadSettingPopup popup;

    public PageModeCheckListener(PopupReadSettingBinding binding, ReadSettingPopup popup) {
        this.binding = binding;
        this.popup = popup;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        PopupReadSettingBinding this_apply = binding;
        ReadSettingPopup popup = this.popup;
        int classInit = ReadSettingPopup.classInit;
        Intrinsics.checkParameterNotNull(this_apply, "$this_apply");
        Intrinsics.checkParameterNotNull(popup, "this$0");
        RadioButton mRbCover = this_apply.mRbCover;
        Intrinsics.checkNotNullNamed(mRbCover, "mRbCover");
        // Every button is recolored, not only the checked one. styleOrdinal must be a valid index
        // into colorBeans, or get throws.
        ReadViewUtils.setRadioButtonColors(mRbCover, ((ReadColorBean) popup.colorBeans.get(popup.styleOrdinal)).getSelColor(), ((ReadColorBean) popup.colorBeans.get(popup.styleOrdinal)).getMenuFontColor());
        RadioButton mRbNone = this_apply.mRbNone;
        Intrinsics.checkNotNullNamed(mRbNone, "mRbNone");
        ReadViewUtils.setRadioButtonColors(mRbNone, ((ReadColorBean) popup.colorBeans.get(popup.styleOrdinal)).getSelColor(), ((ReadColorBean) popup.colorBeans.get(popup.styleOrdinal)).getMenuFontColor());
        RadioButton mRbScroll = this_apply.mRbScroll;
        Intrinsics.checkNotNullNamed(mRbScroll, "mRbScroll");
        ReadViewUtils.setRadioButtonColors(mRbScroll, ((ReadColorBean) popup.colorBeans.get(popup.styleOrdinal)).getSelColor(), ((ReadColorBean) popup.colorBeans.get(popup.styleOrdinal)).getMenuFontColor());
        RadioButton mRbSimulation = this_apply.mRbSimulation;
        Intrinsics.checkNotNullNamed(mRbSimulation, "mRbSimulation");
        ReadViewUtils.setRadioButtonColors(mRbSimulation, ((ReadColorBean) popup.colorBeans.get(popup.styleOrdinal)).getSelColor(), ((ReadColorBean) popup.colorBeans.get(popup.styleOrdinal)).getMenuFontColor());
        RadioButton mRbSlide = this_apply.mRbSlide;
        Intrinsics.checkNotNullNamed(mRbSlide, "mRbSlide");
        ReadViewUtils.setRadioButtonColors(mRbSlide, ((ReadColorBean) popup.colorBeans.get(popup.styleOrdinal)).getSelColor(), ((ReadColorBean) popup.colorBeans.get(popup.styleOrdinal)).getMenuFontColor());
        // Any id outside the four listed, including mRbSimulation, falls back to SIMULATION.
        PageMode pageMode = checkedId == R.id.mRbCover ? PageMode.COVER
                : checkedId == R.id.mRbSlide ? PageMode.SLIDE
                : checkedId == R.id.mRbScroll ? PageMode.SCROLL
                : checkedId == R.id.mRbNone ? PageMode.NONE : PageMode.SIMULATION;
        PageLoader pageLoader = popup.pageLoader;
        // With no page loader, only the colors change. The mode is neither applied nor saved.
        if (pageLoader != null) {
            pageLoader.mPageMode = pageMode;
            PageView mPageView = pageLoader.mPageView;
            // Once a page loader exists, mPageView must be set; a null here throws.
            Intrinsics.checkNotNull(mPageView);
            mPageView.setPageMode(pageLoader.mPageMode);
            ReadSettingManager settingManager = pageLoader.mSettingManager;
            // A missing setting manager throws after the page view already has the new mode, so
            // the mode is shown but not saved.
            if (settingManager == null) {
                Intrinsics.throwUninitialized("mSettingManager");
                throw null;
            }
            PageMode currentMode = pageLoader.mPageMode;
            // Stored as an ordinal, so reordering the PageMode constants changes what saved values
            // mean.
            settingManager.preferences.putInt("shared_read_mode", currentMode.ordinal());
            PageView mPageView2 = pageLoader.mPageView;
            Intrinsics.checkNotNull(mPageView2);
            mPageView2.redraw(false);
        }
    }
}
