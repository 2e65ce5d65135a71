package com.core.video;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.core.video.databinding.ItemCastBindingImpl;
import com.core.video.databinding.ItemScreenBindingImpl;
import com.core.video.databinding.ItemSpeedBindingImpl;
import com.core.video.databinding.LayoutCastViewBindingImpl;
import com.core.video.databinding.PopupBarrageBindingImpl;
import com.core.video.databinding.PopupCastBindingImpl;
import com.core.video.databinding.PopupSetttingBindingImpl;
import com.core.video.databinding.PopupSkipPtBindingImpl;
import com.core.video.databinding.PopupSpeedBindingImpl;

import java.util.HashMap;

/**
 * Binding mapper of the former com.core.video module (player popups and cast view). Same shape as com.video.cotton.DataBinderMapperImpl:
 * local ids 1..9 in alphabetical order of the layout names; the layouts share the app R.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ITEMCAST = 1;
  private static final int LAYOUT_ITEMSCREEN = 2;
  private static final int LAYOUT_ITEMSPEED = 3;
  private static final int LAYOUT_LAYOUTCASTVIEW = 4;
  private static final int LAYOUT_POPUPBARRAGE = 5;
  private static final int LAYOUT_POPUPCAST = 6;
  private static final int LAYOUT_POPUPSETTTING = 7;
  private static final int LAYOUT_POPUPSKIPPT = 8;
  private static final int LAYOUT_POPUPSPEED = 9;

  private static final SparseIntArray layoutIds = new SparseIntArray(9);
  private static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(9);

  static {
    layoutIds.put(R.layout.item_cast, LAYOUT_ITEMCAST);
    layoutIds.put(R.layout.item_screen, LAYOUT_ITEMSCREEN);
    layoutIds.put(R.layout.item_speed, LAYOUT_ITEMSPEED);
    layoutIds.put(R.layout.layout_cast_view, LAYOUT_LAYOUTCASTVIEW);
    layoutIds.put(R.layout.popup_barrage, LAYOUT_POPUPBARRAGE);
    layoutIds.put(R.layout.popup_cast, LAYOUT_POPUPCAST);
    layoutIds.put(R.layout.popup_settting, LAYOUT_POPUPSETTTING);
    layoutIds.put(R.layout.popup_skip_pt, LAYOUT_POPUPSKIPPT);
    layoutIds.put(R.layout.popup_speed, LAYOUT_POPUPSPEED);
    tagToLayoutId.put("layout/item_cast_0", R.layout.item_cast);
    tagToLayoutId.put("layout/item_screen_0", R.layout.item_screen);
    tagToLayoutId.put("layout/item_speed_0", R.layout.item_speed);
    tagToLayoutId.put("layout/layout_cast_view_0", R.layout.layout_cast_view);
    tagToLayoutId.put("layout/popup_barrage_0", R.layout.popup_barrage);
    tagToLayoutId.put("layout/popup_cast_0", R.layout.popup_cast);
    tagToLayoutId.put("layout/popup_settting_0", R.layout.popup_settting);
    tagToLayoutId.put("layout/popup_skip_pt_0", R.layout.popup_skip_pt);
    tagToLayoutId.put("layout/popup_speed_0", R.layout.popup_speed);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_ITEMCAST: {
          if ("layout/item_cast_0".equals(tag)) {
            return new ItemCastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cast is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMSCREEN: {
          if ("layout/item_screen_0".equals(tag)) {
            return new ItemScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_screen is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMSPEED: {
          if ("layout/item_speed_0".equals(tag)) {
            return new ItemSpeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_speed is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTCASTVIEW: {
          if ("layout/layout_cast_view_0".equals(tag)) {
            return new LayoutCastViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_cast_view is invalid. Received: " + tag);
        }
        case LAYOUT_POPUPBARRAGE: {
          if ("layout/popup_barrage_0".equals(tag)) {
            return new PopupBarrageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_barrage is invalid. Received: " + tag);
        }
        case LAYOUT_POPUPCAST: {
          if ("layout/popup_cast_0".equals(tag)) {
            return new PopupCastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_cast is invalid. Received: " + tag);
        }
        case LAYOUT_POPUPSETTTING: {
          if ("layout/popup_settting_0".equals(tag)) {
            return new PopupSetttingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_settting is invalid. Received: " + tag);
        }
        case LAYOUT_POPUPSKIPPT: {
          if ("layout/popup_skip_pt_0".equals(tag)) {
            return new PopupSkipPtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_skip_pt is invalid. Received: " + tag);
        }
        case LAYOUT_POPUPSPEED: {
          if ("layout/popup_speed_0".equals(tag)) {
            return new PopupSpeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_speed is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    Integer id = tag == null ? null : tagToLayoutId.get(tag);
    return id == null ? 0 : id;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // BR ids are those of com.video.cotton.DataBinderMapperImpl.InnerBrLookup; the app mapper names them.
    return null;
  }
}
