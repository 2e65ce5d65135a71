/*
 * Handles a change in the page-turn radio group of the reading settings popup. It recolors all
 * five mode buttons with the current style's colors and maps the checked id to a PageMode. When
 * the popup has a PageLoader, it switches the loader and its PageView to that mode, saves it and
 * redraws. Without a PageLoader only the colors change and nothing is saved.
 */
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

import java.util.Objects;
import app.readutils.ReadViewUtils;
import setting.ReadSettingManager;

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
        Objects.requireNonNull(this_apply, "$this_apply");
        Objects.requireNonNull(popup, "this$0");
        RadioButton mRbCover = this_apply.mRbCover;
        Objects.requireNonNull(mRbCover, "mRbCover");
        // Each button gets the selected color and menu font color of the ReadColorBean at the
        // popup's style index, so that index must lie within getColorBeans(). The same pair is
        // looked up again for every button.
        ReadViewUtils.setRadioButtonColors(mRbCover, ((ReadColorBean) popup.getColorBeans().get(popup.getStyleIndex())).getSelColor(), ((ReadColorBean) popup.getColorBeans().get(popup.getStyleIndex())).getMenuFontColor());
        RadioButton mRbNone = this_apply.mRbNone;
        Objects.requireNonNull(mRbNone, "mRbNone");
        ReadViewUtils.setRadioButtonColors(mRbNone, ((ReadColorBean) popup.getColorBeans().get(popup.getStyleIndex())).getSelColor(), ((ReadColorBean) popup.getColorBeans().get(popup.getStyleIndex())).getMenuFontColor());
        RadioButton mRbScroll = this_apply.mRbScroll;
        Objects.requireNonNull(mRbScroll, "mRbScroll");
        ReadViewUtils.setRadioButtonColors(mRbScroll, ((ReadColorBean) popup.getColorBeans().get(popup.getStyleIndex())).getSelColor(), ((ReadColorBean) popup.getColorBeans().get(popup.getStyleIndex())).getMenuFontColor());
        RadioButton mRbSimulation = this_apply.mRbSimulation;
        Objects.requireNonNull(mRbSimulation, "mRbSimulation");
        ReadViewUtils.setRadioButtonColors(mRbSimulation, ((ReadColorBean) popup.getColorBeans().get(popup.getStyleIndex())).getSelColor(), ((ReadColorBean) popup.getColorBeans().get(popup.getStyleIndex())).getMenuFontColor());
        RadioButton mRbSlide = this_apply.mRbSlide;
        Objects.requireNonNull(mRbSlide, "mRbSlide");
        ReadViewUtils.setRadioButtonColors(mRbSlide, ((ReadColorBean) popup.getColorBeans().get(popup.getStyleIndex())).getSelColor(), ((ReadColorBean) popup.getColorBeans().get(popup.getStyleIndex())).getMenuFontColor());
        // Ids other than the four named buttons, including mRbSimulation, fall through to
        // SIMULATION.
        PageMode pageMode = checkedId == R.id.mRbCover ? PageMode.COVER
                : checkedId == R.id.mRbSlide ? PageMode.SLIDE
                : checkedId == R.id.mRbScroll ? PageMode.SCROLL
                : checkedId == R.id.mRbNone ? PageMode.NONE : PageMode.SIMULATION;
        PageLoader pageLoader = popup.getPageLoader();
        if (pageLoader != null) {
            // The mode is set on the loader first because the view, the saved value and the redraw
            // below all read it back from pageLoader.mPageMode.
            pageLoader.mPageMode = pageMode;
            PageView mPageView = pageLoader.mPageView;
            Objects.requireNonNull(mPageView);
            mPageView.setPageMode(pageLoader.mPageMode);
            ReadSettingManager settingManager = pageLoader.mSettingManager;
            // A missing setting manager throws after the view has already switched mode, so the
            // choice is not saved and the view is not redrawn.
            if (settingManager == null) {
                throw new IllegalStateException("mSettingManager");
            }
            PageMode currentMode = pageLoader.mPageMode;
            // The enum's ordinal is stored, so reordering PageMode constants changes what
            // previously saved values mean.
            settingManager.preferences.putInt("shared_read_mode", currentMode.ordinal());
            PageView mPageView2 = pageLoader.mPageView;
            Objects.requireNonNull(mPageView2);
            // Redrawing last draws the page in the mode just set.
            mPageView2.redraw(false);
        }
    }
}
