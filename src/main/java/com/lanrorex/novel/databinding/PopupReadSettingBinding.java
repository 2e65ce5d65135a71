/*
 * Declares the settings panel layout popup_read_setting as 19 typed view fields, together with the
 * factories that inflate or bind it; PopupReadSettingBindingImpl fills the fields. The layout
 * declares no variables, so callers reach the controls only through these public fields. The
 * constructor takes the views in the same order as the impl's bindings array, with slot 0 being
 * the root LinearLayout.
 */
package com.lanrorex.novel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.lanrorex.novel.R;

/**
 * Reader settings: brightness, font size, page animation (mRgPageMode) and page style (mRvBg).
 */
public abstract class PopupReadSettingBinding extends ViewDataBinding {
  /**
   * The root view, slot 0, which is matched by its tag rather than by an id.
   */
  @NonNull
  public final LinearLayout readSettingLLMenu;
  @NonNull
  public final AppCompatImageView mIvBrightnessMinus;
  /**
   * Slots 1 to 4 hold the brightness controls, in the order of their ids in the impl's id table.
   */
  @NonNull
  public final SeekBar mSbBrightness;
  @NonNull
  public final AppCompatImageView mIvBrightnessPlus;
  @NonNull
  public final CheckBox mCbBrightnessAuto;
  @NonNull
  public final AppCompatTextView fontStyle;
  /**
   * Slots 6 to 9 hold the font size controls; fontStyle before them is slot 5.
   */
  @NonNull
  public final AppCompatTextView mTvFontMinus;
  @NonNull
  public final AppCompatTextView mTvFont;
  @NonNull
  public final AppCompatTextView mTvFontPlus;
  @NonNull
  public final AppCompatTextView mTvFontDefault;
  @NonNull
  public final AppCompatTextView readPage;
  /**
   * The group is slot 11, and the five radio buttons below take slots 12 to 16.
   */
  @NonNull
  public final RadioGroup mRgPageMode;
  @NonNull
  public final RadioButton mRbCover;
  @NonNull
  public final RadioButton mRbSimulation;
  @NonNull
  public final RadioButton mRbSlide;
  @NonNull
  public final RadioButton mRbNone;
  @NonNull
  public final RadioButton mRbScroll;
  @NonNull
  public final AppCompatTextView readTheme;
  /**
   * Slot 18, the last of the 19 entries the impl maps.
   */
  @NonNull
  public final RecyclerView mRvBg;

  protected PopupReadSettingBinding(Object _bindingComponent, View _root, LinearLayout readSettingLLMenu, AppCompatImageView mIvBrightnessMinus, SeekBar mSbBrightness, AppCompatImageView mIvBrightnessPlus, CheckBox mCbBrightnessAuto, AppCompatTextView fontStyle, AppCompatTextView mTvFontMinus, AppCompatTextView mTvFont, AppCompatTextView mTvFontPlus, AppCompatTextView mTvFontDefault, AppCompatTextView readPage, RadioGroup mRgPageMode, RadioButton mRbCover, RadioButton mRbSimulation, RadioButton mRbSlide, RadioButton mRbNone, RadioButton mRbScroll, AppCompatTextView readTheme, RecyclerView mRvBg) {
    // The 0 means that no observable fields are tracked for this layout.
    super(_bindingComponent, _root, 0);
    this.readSettingLLMenu = readSettingLLMenu;
    this.mIvBrightnessMinus = mIvBrightnessMinus;
    this.mSbBrightness = mSbBrightness;
    this.mIvBrightnessPlus = mIvBrightnessPlus;
    this.mCbBrightnessAuto = mCbBrightnessAuto;
    this.fontStyle = fontStyle;
    this.mTvFontMinus = mTvFontMinus;
    this.mTvFont = mTvFont;
    this.mTvFontPlus = mTvFontPlus;
    this.mTvFontDefault = mTvFontDefault;
    this.readPage = readPage;
    this.mRgPageMode = mRgPageMode;
    this.mRbCover = mRbCover;
    this.mRbSimulation = mRbSimulation;
    this.mRbSlide = mRbSlide;
    this.mRbNone = mRbNone;
    this.mRbScroll = mRbScroll;
    this.readTheme = readTheme;
    this.mRvBg = mRvBg;
  }

  @NonNull
  public static PopupReadSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // All inflate calls end here with the default binding component.
    return ViewDataBinding.inflateInternal(inflater, R.layout.popup_read_setting, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupReadSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopupReadSettingBinding bind(@NonNull View view) {
    // The cast holds only for a view inflated from popup_read_setting.
    return (PopupReadSettingBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.popup_read_setting);
  }
}
