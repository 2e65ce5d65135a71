/*
 * Maps the three reader layouts of this module to their generated binding classes for the data
 * binding runtime. getDataBinder turns a resource layout id into a local id through layoutIds,
 * checks the root view's tag and builds the matching BindingImpl. getLayoutId goes the other way,
 * from a root tag string to the resource id. Both static tables are filled once in the static
 * block and only read afterwards.
 */
package com.lanrorex.novel;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanrorex.novel.databinding.ItemReadBgBindingImpl;
import com.lanrorex.novel.databinding.PopupReadSettingBindingImpl;
import com.lanrorex.novel.databinding.ReadChapterItemBindingImpl;

import java.util.HashMap;

/**
 * Binding mapper of the former com.lanrorex.novel module (reader settings and catalogue). Same shape as com.video.cotton.DataBinderMapperImpl:
 * local ids 1..3 in alphabetical order of the layout names; the layouts share the app R.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ITEMREADBG = 1;
  private static final int LAYOUT_POPUPREADSETTING = 2;
  private static final int LAYOUT_READCHAPTERITEM = 3;

  /**
   * Keyed by resource layout id and valued by the local ids above, so the switch below can use
   * small constants.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(3);
  private static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(3);

  static {
    layoutIds.put(R.layout.item_read_bg, LAYOUT_ITEMREADBG);
    layoutIds.put(R.layout.popup_read_setting, LAYOUT_POPUPREADSETTING);
    layoutIds.put(R.layout.read_chapter_item, LAYOUT_READCHAPTERITEM);
    tagToLayoutId.put("layout/item_read_bg_0", R.layout.item_read_bg);
    tagToLayoutId.put("layout/popup_read_setting_0", R.layout.popup_read_setting);
    tagToLayoutId.put("layout/read_chapter_item_0", R.layout.read_chapter_item);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for a missing key, so a layout id not listed here skips the
    // switch and ends at return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // For a known layout, a missing root tag is an error rather than a null result.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the "_0" tag of its layout; any other tag on a matching layout id
      // throws IllegalArgumentException.
      switch (localizedLayoutId) {
        case LAYOUT_ITEMREADBG: {
          if ("layout/item_read_bg_0".equals(tag)) {
            return new ItemReadBgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_read_bg is invalid. Received: " + tag);
        }
        case LAYOUT_POPUPREADSETTING: {
          if ("layout/popup_read_setting_0".equals(tag)) {
            return new PopupReadSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_read_setting is invalid. Received: " + tag);
        }
        case LAYOUT_READCHAPTERITEM: {
          if ("layout/read_chapter_item_0".equals(tag)) {
            return new ReadChapterItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for read_chapter_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout here is handled as a multi-root one, so this form returns null for every id.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0; for example "layout/item_read_bg_0" gives
    // R.layout.item_read_bg, while "layout/other_0" gives 0.
    Integer id = tag == null ? null : tagToLayoutId.get(tag);
    return id == null ? 0 : id;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // BR ids are those of com.video.cotton.DataBinderMapperImpl.InnerBrLookup; the app mapper names them.
    return null;
  }
}
