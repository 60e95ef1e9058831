package com.evtavik.smartrc;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.evtavik.smartrc.databinding.ProfileHeaderBinding;
import com.evtavik.smartrc.databinding.TitleBarBinding;
import com.evtavik.smartrc.databinding.ProfileHeaderBinding2;
import com.evtavik.smartrc.databinding.MenuItemBinding;
import com.evtavik.smartrc.databinding.ZemMyHeaderBinding;
import com.evtavik.smartrc.databinding.MenuTitleBinding;
import com.evtavik.smartrc.databinding.MenuItemBinding3;
import com.evtavik.smartrc.databinding.MyMonthReportBinding;
import com.evtavik.smartrc.databinding.MenuHeaderBinding;
import com.evtavik.smartrc.databinding.ZemMyMonthReportBindingImpl;
import com.evtavik.smartrc.databinding.ImageItemBindingImpl;
import com.evtavik.smartrc.databinding.ZemCenterSelectionBinding;
import com.evtavik.smartrc.databinding.ImageItemBindingImpl2;
import com.evtavik.smartrc.databinding.ZemMyReportBinding4;
import com.evtavik.smartrc.databinding.CenterSelectionBinding4;
import com.evtavik.smartrc.databinding.ReportHeaderBinding;
import com.evtavik.smartrc.databinding.PopupItemBindingImpl;
import com.evtavik.smartrc.databinding.ListHeaderBindingImpl;
import com.evtavik.smartrc.databinding.PopupItemBinding3;
import com.evtavik.smartrc.databinding.TwoTextViewBinding;
import com.evtavik.smartrc.databinding.RecyclerTitleBinding3;
import com.evtavik.smartrc.databinding.NextClipBinding;
import com.evtavik.smartrc.databinding.ClipInformBinding;
import com.evtavik.smartrc.databinding.GaugeLevelBinding;
import com.evtavik.smartrc.databinding.SingleTextBinding;
import com.evtavik.smartrc.databinding.NowPlayingItemBinding;
import com.evtavik.smartrc.databinding.PlayingItemBinding3;
import com.evtavik.smartrc.databinding.CoverImageBinding;
import com.evtavik.smartrc.databinding.LayerImageBinding;
import com.evtavik.smartrc.databinding.CoverImageBinding2;
import com.evtavik.smartrc.databinding.LayerImageBinding2;
import com.evtavik.smartrc.databinding.RewindFastForwardBinding2;
import com.evtavik.smartrc.databinding.ToolbarBinding2;
import com.evtavik.smartrc.databinding.TabletToolbarBindingImpl;
import com.evtavik.smartrc.databinding.LevelIndicatorBindingImpl;
import com.evtavik.smartrc.databinding.IncludeLevelBinding;
import com.evtavik.smartrc.databinding.IncludeMenuBinding;
import com.evtavik.smartrc.databinding.TabletToolbarBinding;
import com.evtavik.smartrc.databinding.MediaPlayerBinding3;
import com.evtavik.smartrc.databinding.LayerImageBinding3;
import com.evtavik.smartrc.databinding.MediaControlPanelBinding10;
import com.evtavik.smartrc.databinding.ImageLayerBinding3;
import com.evtavik.smartrc.databinding.ZemMediaControlPanelBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps layout resource ids to internal ids. The initial capacity equals 374, the highest
   * internal id handled by the switch cases.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(374);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Also consults the base adapters mapper, so its layouts and ids resolve alongside this
    // module's.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // SparseIntArray.get returns 0 for a missing key, so only positive values count as known
    // layouts. An unregistered layout id skips the tag check and returns null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout id with an untagged view fails here, before any range method is chosen.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Internal ids are handled in blocks of 50, one creator method per block
      switch((localizedLayoutId - 1) / 50) {
        case 0:
          return createBindingRange0(component, view, localizedLayoutId, tag);
        case 1:
          return createBindingRange1(component, view, localizedLayoutId, tag);
        case 2:
          return createBindingRange2(component, view, localizedLayoutId, tag);
        case 3:
          return createBindingRange3(component, view, localizedLayoutId, tag);
        case 4:
          return createBindingRange4(component, view, localizedLayoutId, tag);
        case 5:
          return createBindingRange5(component, view, localizedLayoutId, tag);
        case 6:
          return createBindingRange6(component, view, localizedLayoutId, tag);
        case 7:
          return createBindingRange7(component, view, localizedLayoutId, tag);
        // Internal ids above 400 have no range method.
        default:
          break;
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the layout lookup, so views[0] below always
    // exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag picks the binding class. Tags on the other views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only the internal ids whose bindings take a View array are matched here. Any other known
      // id falls through and returns null instead of throwing.
      switch(localizedLayoutId) {
        case  226: {
          // Each tag joins a resource qualifier folder with the layout name, so one layout id can
          // map to a different binding class per configuration. The tags are compared by exact
          // equality, so the order of the checks does not change the result.
          if ("layout/view_clip_inform_0".equals(tag)) {
            return new NextClipBinding(component, views);
          }
          if ("layout-sw600dp/view_clip_inform_0".equals(tag)) {
            return new ClipInformBinding(component, views);
          }
          // A known layout whose tag matches none of its configurations throws. An unknown layout
          // id returns null instead.
          throw new IllegalArgumentException("The tag for view_clip_inform is invalid. Received: " + tag);
        }
        case  356: {
          if ("layout/view_zem_cover_image_screen_0".equals(tag)) {
            return new CoverImageBinding(component, views);
          }
          if ("layout-sw600dp/view_zem_cover_image_screen_0".equals(tag)) {
            return new CoverImageBinding2(component, views);
          }
          throw new IllegalArgumentException("The tag for view_zem_cover_image_screen is invalid. Received: " + tag);
        }
        case  357: {
          if ("layout/view_zem_double_tap_seek_display_0".equals(tag)) {
            return new RewindFastForwardBinding2(component, views);
          }
          throw new IllegalArgumentException("The tag for view_zem_double_tap_seek_display is invalid. Received: " + tag);
        }
        case  359: {
          if ("layout/view_zem_media_0".equals(tag)) {
            return new MediaPlayerBinding3(component, views);
          }
          throw new IllegalArgumentException("The tag for view_zem_media is invalid. Received: " + tag);
        }
        case  360: {
          if ("layout-sw600dp/view_zem_media_control_pannel_ui_0".equals(tag)) {
            return new ZemMediaControlPanelBinding(component, views);
          }
          if ("layout/view_zem_media_control_pannel_ui_0".equals(tag)) {
            return new MediaControlPanelBinding10(component, views);
          }
          throw new IllegalArgumentException("The tag for view_zem_media_control_pannel_ui is invalid. Received: " + tag);
        }
        case  364: {
          if ("layout/view_zem_seek_adjust_display_0".equals(tag)) {
            return new TwoTextViewBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_zem_seek_adjust_display is invalid. Received: " + tag);
        }
        case  365: {
          if ("layout/view_zem_speed_display_0".equals(tag)) {
            return new SingleTextBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_zem_speed_display is invalid. Received: " + tag);
        }
        case  372: {
          if ("layout/zem_center_selection_view_0".equals(tag)) {
            return new ZemCenterSelectionBinding(component, views);
          }
          if ("layout-sw600dp/zem_center_selection_view_0".equals(tag)) {
            return new CenterSelectionBinding4(component, views);
          }
          throw new IllegalArgumentException("The tag for zem_center_selection_view is invalid. Received: " + tag);
        }
        case  373: {
          if ("layout/zem_landscape_sliding_panel_0".equals(tag)) {
            return new ListHeaderBindingImpl(component, views);
          }
          if ("layout-sw600dp/zem_landscape_sliding_panel_0".equals(tag)) {
            return new RecyclerTitleBinding3(component, views);
          }
          throw new IllegalArgumentException("The tag for zem_landscape_sliding_panel is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as a tag the map does not hold.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw, so a missing tag is turned into 0 first.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No default is substituted, so the lookup's result for an id it does not hold is returned as
    // is.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }
  /**
   * Handles internal ids 351 to 374. Cases 356, 357, 359, 360, 364, 365, 372 and 373 build
   * bindings whose constructors take a View array, so the single view is wrapped in a one-element
   * array. These cases must stay in step with the same ids in the View[] overload of
   * getDataBinder.
   */
  private final ViewDataBinding createBindingRange7(DataBindingComponent component, View view,
      final int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  351: {
        if ("layout/view_tree_menu_select_item_0".equals(tag)) {
          return new MenuItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_tree_menu_select_item is invalid. Received: " + tag);
      }
      case  352: {
        if ("layout/view_tree_menu_un_select_item_0".equals(tag)) {
          return new MenuItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for view_tree_menu_un_select_item is invalid. Received: " + tag);
      }
      case  353: {
        if ("layout-sw600dp/view_two_thirds_banner_card_item_0".equals(tag)) {
          return new ImageItemBindingImpl2(component, view);
        }
        if ("layout/view_two_thirds_banner_card_item_0".equals(tag)) {
          return new ImageItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_two_thirds_banner_card_item is invalid. Received: " + tag);
      }
      case  354: {
        if ("layout-sw600dp/view_update_image_popup_item_0".equals(tag)) {
          return new PopupItemBinding3(component, view);
        }
        if ("layout/view_update_image_popup_item_0".equals(tag)) {
          return new PopupItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_update_image_popup_item is invalid. Received: " + tag);
      }
      case  355: {
        if ("layout/view_volume_adjust_display2_0".equals(tag)) {
          return new GaugeLevelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_volume_adjust_display2 is invalid. Received: " + tag);
      }
      // Same tags and classes as case 356 in the View[] overload. Only the array wrapping differs.
      case  356: {
        if ("layout/view_zem_cover_image_screen_0".equals(tag)) {
          return new CoverImageBinding(component, new View[] {view});
        }
        if ("layout-sw600dp/view_zem_cover_image_screen_0".equals(tag)) {
          return new CoverImageBinding2(component, new View[] {view});
        }
        throw new IllegalArgumentException("The tag for view_zem_cover_image_screen is invalid. Received: " + tag);
      }
      case  357: {
        if ("layout/view_zem_double_tap_seek_display_0".equals(tag)) {
          return new RewindFastForwardBinding2(component, new View[] {view});
        }
        throw new IllegalArgumentException("The tag for view_zem_double_tap_seek_display is invalid. Received: " + tag);
      }
      // This layout and the ones after it use the sw600dp-land qualifier rather than sw600dp. A
      // tag with the other qualifier throws.
      case  358: {
        if ("layout-sw600dp-land/view_zem_idea_graph_0".equals(tag)) {
          return new IncludeLevelBinding(component, view);
        }
        if ("layout/view_zem_idea_graph_0".equals(tag)) {
          return new LevelIndicatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_zem_idea_graph is invalid. Received: " + tag);
      }
      case  359: {
        if ("layout/view_zem_media_0".equals(tag)) {
          return new MediaPlayerBinding3(component, new View[] {view});
        }
        throw new IllegalArgumentException("The tag for view_zem_media is invalid. Received: " + tag);
      }
      case  360: {
        if ("layout-sw600dp/view_zem_media_control_pannel_ui_0".equals(tag)) {
          return new ZemMediaControlPanelBinding(component, new View[] {view});
        }
        if ("layout/view_zem_media_control_pannel_ui_0".equals(tag)) {
          return new MediaControlPanelBinding10(component, new View[] {view});
        }
        throw new IllegalArgumentException("The tag for view_zem_media_control_pannel_ui is invalid. Received: " + tag);
      }
      case  361: {
        if ("layout/view_zem_my_main_appbar_0".equals(tag)) {
          return new TitleBarBinding(component, view);
        }
        if ("layout-sw600dp-land/view_zem_my_main_appbar_0".equals(tag)) {
          return new ZemMyHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_zem_my_main_appbar is invalid. Received: " + tag);
      }
      case  362: {
        if ("layout-sw600dp-land/view_zem_my_month_report_appbar_0".equals(tag)) {
          return new ZemMyMonthReportBindingImpl(component, view);
        }
        if ("layout/view_zem_my_month_report_appbar_0".equals(tag)) {
          return new MyMonthReportBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_zem_my_month_report_appbar is invalid. Received: " + tag);
      }
      case  363: {
        if ("layout/view_zem_my_report_detail_appbar_0".equals(tag)) {
          return new ZemMyReportBinding4(component, view);
        }
        if ("layout-sw600dp-land/view_zem_my_report_detail_appbar_0".equals(tag)) {
          return new ReportHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_zem_my_report_detail_appbar is invalid. Received: " + tag);
      }
      case  364: {
        if ("layout/view_zem_seek_adjust_display_0".equals(tag)) {
          return new TwoTextViewBinding(component, new View[] {view});
        }
        throw new IllegalArgumentException("The tag for view_zem_seek_adjust_display is invalid. Received: " + tag);
      }
      case  365: {
        if ("layout/view_zem_speed_display_0".equals(tag)) {
          return new SingleTextBinding(component, new View[] {view});
        }
        throw new IllegalArgumentException("The tag for view_zem_speed_display is invalid. Received: " + tag);
      }
      case  366: {
        if ("layout/view_zk_detail_banner_item_0".equals(tag)) {
          return new LayerImageBinding(component, view);
        }
        if ("layout-sw600dp-land/view_zk_detail_banner_item_0".equals(tag)) {
          return new LayerImageBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_zk_detail_banner_item is invalid. Received: " + tag);
      }
      case  367: {
        if ("layout/view_zk_detail_header_view_0".equals(tag)) {
          return new ToolbarBinding2(component, view);
        }
        if ("layout-sw600dp-land/view_zk_detail_header_view_0".equals(tag)) {
          return new TabletToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_zk_detail_header_view is invalid. Received: " + tag);
      }
      case  368: {
        if ("layout-sw600dp-land/view_zk_detail_tab_header_view_0".equals(tag)) {
          return new TabletToolbarBinding(component, view);
        }
        if ("layout/view_zk_detail_tab_header_view_0".equals(tag)) {
          return new IncludeMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_zk_detail_tab_header_view is invalid. Received: " + tag);
      }
      case  369: {
        if ("layout-sw600dp-land/view_zk_main_banner_item_0".equals(tag)) {
          return new ImageLayerBinding3(component, view);
        }
        if ("layout/view_zk_main_banner_item_0".equals(tag)) {
          return new LayerImageBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for view_zk_main_banner_item is invalid. Received: " + tag);
      }
      case  370: {
        if ("layout/view_zk_main_header_0".equals(tag)) {
          return new ProfileHeaderBinding(component, view);
        }
        if ("layout-sw600dp-land/view_zk_main_header_0".equals(tag)) {
          return new ProfileHeaderBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_zk_main_header is invalid. Received: " + tag);
      }
      case  371: {
        if ("layout-sw600dp-land/view_zk_search_header_view_0".equals(tag)) {
          return new MenuHeaderBinding(component, view);
        }
        if ("layout/view_zk_search_header_view_0".equals(tag)) {
          return new MenuTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_zk_search_header_view is invalid. Received: " + tag);
      }
      case  372: {
        if ("layout/zem_center_selection_view_0".equals(tag)) {
          return new ZemCenterSelectionBinding(component, new View[] {view});
        }
        if ("layout-sw600dp/zem_center_selection_view_0".equals(tag)) {
          return new CenterSelectionBinding4(component, new View[] {view});
        }
        throw new IllegalArgumentException("The tag for zem_center_selection_view is invalid. Received: " + tag);
      }
      case  373: {
        if ("layout/zem_landscape_sliding_panel_0".equals(tag)) {
          return new ListHeaderBindingImpl(component, new View[] {view});
        }
        if ("layout-sw600dp/zem_landscape_sliding_panel_0".equals(tag)) {
          return new RecyclerTitleBinding3(component, new View[] {view});
        }
        throw new IllegalArgumentException("The tag for zem_landscape_sliding_panel is invalid. Received: " + tag);
      }
      case  374: {
        if ("layout/zem_landscape_sliding_panel_item_0".equals(tag)) {
          return new NowPlayingItemBinding(component, view);
        }
        if ("layout-sw600dp/zem_landscape_sliding_panel_item_0".equals(tag)) {
          return new PlayingItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for zem_landscape_sliding_panel_item is invalid. Received: " + tag);
      }
    }
    // Reached only when the id falls in the 351 to 400 block but has no case, such as 375 or
    // above.
    return null;
  }

  /**
   * Holder class, so the static block runs only when sKeys is first read, which is the first
   * getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With HashMap's default load factor of 0.75, a capacity of 732 holds up to 549 entries before
     * the first rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(732);
    static {
      // Part 1 runs before Part 2, so if both put the same tag, the value from Part 2 replaces the
      // earlier one.
      putLayoutTagsPart1();
      putLayoutTagsPart2();
    }
  }
}
