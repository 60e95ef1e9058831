package com.evtavik.smartrc;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.evtavik.smartrc.databinding.ProfileCharacterBinding;
import com.evtavik.smartrc.databinding.VideoItemBinding;
import com.evtavik.smartrc.databinding.IntroActivityMainBinding;
import com.evtavik.smartrc.databinding.OksusuPurchaseItemBinding;
import com.evtavik.smartrc.databinding.ZemReportBinding;
import com.evtavik.smartrc.databinding.VideoItemBinding2;
import com.evtavik.smartrc.databinding.PpmNotiBinding;
import com.evtavik.smartrc.databinding.PurchaseItemBinding2;
import com.evtavik.smartrc.databinding.ProfileManagerBinding;
import com.evtavik.smartrc.databinding.NotiPpmBinding;
import com.evtavik.smartrc.databinding.PointBadgeBinding;
import com.evtavik.smartrc.databinding.PurchaseItemBinding3;
import com.evtavik.smartrc.databinding.MonthlyItemBinding;
import com.evtavik.smartrc.databinding.ProfileManagerItemBinding;
import com.evtavik.smartrc.databinding.TwoPickerBinding2;
import com.evtavik.smartrc.databinding.BadgePointBindingImpl;
import com.evtavik.smartrc.databinding.MonthlyHolderBindingImpl;
import com.evtavik.smartrc.databinding.RecyclerScrollBinding2;
import com.evtavik.smartrc.databinding.PointBadgeBinding2;
import com.evtavik.smartrc.databinding.OksusuJoinNameBinding;
import com.evtavik.smartrc.databinding.MyPromotionBinding;
import com.evtavik.smartrc.databinding.SelectBtnBinding;
import com.evtavik.smartrc.databinding.RecyclerScrollBinding3;
import com.evtavik.smartrc.databinding.JoinNameBindingImpl;
import com.evtavik.smartrc.databinding.ZemAreaSelectorBindingImpl;
import com.evtavik.smartrc.databinding.PromotionBindingImpl;
import com.evtavik.smartrc.databinding.SelectorBindingImpl;
import com.evtavik.smartrc.databinding.CashbagBinding2;
import com.evtavik.smartrc.databinding.JoinNameBinding2;
import com.evtavik.smartrc.databinding.TabletZemAreaBinding;
import com.evtavik.smartrc.databinding.SortListBinding2;
import com.evtavik.smartrc.databinding.CashbagCardBinding;
import com.evtavik.smartrc.databinding.RecentWatchItemBinding;
import com.evtavik.smartrc.databinding.FullscreenLoadingBinding2;
import com.evtavik.smartrc.databinding.SortListBinding3;
import com.evtavik.smartrc.databinding.CashBagBinding;
import com.evtavik.smartrc.databinding.NoticeItemBinding;
import com.evtavik.smartrc.databinding.MenuItemBinding6;
import com.evtavik.smartrc.databinding.WatchingRecentItemBinding2;
import com.evtavik.smartrc.databinding.NoticeItemBinding2;
import com.evtavik.smartrc.databinding.PairingActivityBinding;
import com.evtavik.smartrc.databinding.RecyclerViewBindingImpl;
import com.evtavik.smartrc.databinding.PurchaseItemBindingImpl;
import com.evtavik.smartrc.databinding.TabletNoticeItemBindingImpl;
import com.evtavik.smartrc.databinding.ReportIdeaBindingImpl;
import com.evtavik.smartrc.databinding.ThumbnailItemBindingImpl;
import com.evtavik.smartrc.databinding.RecyclerLayoutBinding;
import com.evtavik.smartrc.databinding.PurchaseItemBinding5;
import com.evtavik.smartrc.databinding.ZemIdeaReportBinding;
import com.evtavik.smartrc.databinding.PairingFragmentBinding2;
import com.evtavik.smartrc.databinding.PurchaseItemLayoutBinding;
import com.evtavik.smartrc.databinding.RecentVodAlertLayoutBinding;
import com.evtavik.smartrc.databinding.ProductItemLayoutBinding;
import com.evtavik.smartrc.databinding.PairingFragmentBinding3;
import com.evtavik.smartrc.databinding.RecyclerScrollBinding4;
import com.evtavik.smartrc.databinding.AlertListBinding;
import com.evtavik.smartrc.databinding.MonthlyReportBinding;
import com.evtavik.smartrc.databinding.PairingFragmentBinding4;
import com.evtavik.smartrc.databinding.ScrollRecyclerBinding;
import com.evtavik.smartrc.databinding.RecentVodAlertItemBinding;
import com.evtavik.smartrc.databinding.AlertItemBinding;
import com.evtavik.smartrc.databinding.RelativeItemBinding;
import com.evtavik.smartrc.databinding.RecentVodAlertBinding;
import com.evtavik.smartrc.databinding.MonthlyStatsBinding;
import com.evtavik.smartrc.databinding.StbPairingItemBinding;
import com.evtavik.smartrc.databinding.TabbedScrollBinding;
import com.evtavik.smartrc.databinding.RecentVodAlertBinding2;
import com.evtavik.smartrc.databinding.PurchaseItemBinding6;
import com.evtavik.smartrc.databinding.MonthlyTimeBinding;
import com.evtavik.smartrc.databinding.VideoCardBinding;
import com.evtavik.smartrc.databinding.LayerTabsBinding;
import com.evtavik.smartrc.databinding.PurchaseItemBinding7;
import com.evtavik.smartrc.databinding.CouponItemBinding;
import com.evtavik.smartrc.databinding.PurchaseItemBinding8;
import com.evtavik.smartrc.databinding.KidsLevelBinding;
import com.evtavik.smartrc.databinding.SeasonSelectBinding2;
import com.evtavik.smartrc.databinding.NotificationItemBinding;
import com.evtavik.smartrc.databinding.CouponItemBinding2;
import com.evtavik.smartrc.databinding.ReportLevelBinding;
import com.evtavik.smartrc.databinding.NotiActionBinding;
import com.evtavik.smartrc.databinding.CouponItemBinding3;
import com.evtavik.smartrc.databinding.CharacterItemBinding3;
import com.evtavik.smartrc.databinding.PreviewItemBinding2;
import com.evtavik.smartrc.databinding.CharacterCheckItemBinding;
import com.evtavik.smartrc.databinding.ContentFocusItemBinding;
import com.evtavik.smartrc.databinding.HomeBinding2;
import com.evtavik.smartrc.databinding.AvailableCouponBinding;
import com.evtavik.smartrc.databinding.TabletContentBinding3;
import com.evtavik.smartrc.databinding.EpisodeListBinding3;
import com.evtavik.smartrc.databinding.MyCouponBinding;
import com.evtavik.smartrc.databinding.ChildManageItemBinding;
import com.evtavik.smartrc.databinding.EpisodeListBinding4;
import com.evtavik.smartrc.databinding.MessageDialogBinding2;
import com.evtavik.smartrc.databinding.CouponSortBinding;
import com.evtavik.smartrc.databinding.ChildManageItemBinding2;
import com.evtavik.smartrc.databinding.ProfileManagerItemBinding2;

/**
 * Maps a layout's internal id and its root view tag to the binding class for the matching
 * resource-folder variant. Only internal ids 151 through 200 are handled here.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Builds a binding for view. internalId picks the layout, and tag, compared as a whole string,
   * picks the resource-folder variant of that layout. Returns null when internalId is outside
   * 151–200. Throws IllegalArgumentException when the id is known but the tag matches none of its
   * variants, which includes a null tag.
   */
  private final ViewDataBinding createBinding(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Each case lists every accepted folder variant of one layout. The order of the tests inside a
    // case has no effect because each is an exact equals, so "layout-sw600dp/x_0" never matches
    // "layout-sw600dp-land/x_0" or the reverse.
    switch(internalId) {
      case  151:
        {
          // The string literal is the receiver of equals, so a null tag gives false here rather
          // than a NullPointerException and falls through to the throw. The tag reads
          // "<folder>/<layout name>_0", and the folder part ("layout", "layout-sw600dp" or
          // "layout-sw600dp-land") decides which class is built. This is why two variants of one
          // layout get two different binding classes.
          if("layout/fragment_zk_category_tab_0".equals(tag)) {
            // Every branch constructs a new binding on each call. Nothing here is cached or reused
            // between calls.
            return new PpmNotiBinding(component, view);
          }
          if("layout-sw600dp-land/fragment_zk_category_tab_0".equals(tag)) {
            return new NotiPpmBinding(component, view);
          }
          // Reached for any tag not listed above, such as null or a folder variant with no branch
          // of its own. The message includes the received tag and prints "null" for a null tag.
          throw new IllegalArgumentException("The tag for fragment_zk_category_tab is invalid. Received: " + tag);
        }
      case  152:
        {
          if("layout/fragment_zk_detail_category_0".equals(tag)) {
            return new RecyclerScrollBinding2(component, view);
          }
          if("layout-sw600dp-land/fragment_zk_detail_category_0".equals(tag)) {
            return new RecyclerScrollBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_zk_detail_category is invalid. Received: " + tag);
        }
      case  153:
        {
          if("layout-sw600dp-land/fragment_zk_detail_view_all_0".equals(tag)) {
            return new SortListBinding3(component, view);
          }
          if("layout/fragment_zk_detail_view_all_0".equals(tag)) {
            return new SortListBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_zk_detail_view_all is invalid. Received: " + tag);
        }
      case  154:
        {
          if("layout/fragment_zk_home_0".equals(tag)) {
            return new RecyclerViewBindingImpl(component, view);
          }
          if("layout-sw600dp-land/fragment_zk_home_0".equals(tag)) {
            return new RecyclerLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_zk_home is invalid. Received: " + tag);
        }
      case  155:
        {
          if("layout/fragment_zk_main_category_0".equals(tag)) {
            return new RecyclerScrollBinding4(component, view);
          }
          if("layout-sw600dp-land/fragment_zk_main_category_0".equals(tag)) {
            return new ScrollRecyclerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_zk_main_category is invalid. Received: " + tag);
        }
      // Three variants, the default, sw600dp and sw600dp-land folders, each map to a distinct
      // class. A further qualified folder for this layout needs its own branch, or views inflated
      // from it throw.
      case  156:
        {
          if("layout-sw600dp-land/fragment_zk_main_category_tab_0".equals(tag)) {
            return new LayerTabsBinding(component, view);
          }
          if("layout/fragment_zk_main_category_tab_0".equals(tag)) {
            return new TabbedScrollBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_zk_main_category_tab is invalid. Received: " + tag);
        }
      case  157:
        {
          if("layout-sw600dp-land/fragment_zk_noti_0".equals(tag)) {
            return new NotiActionBinding(component, view);
          }
          if("layout/fragment_zk_noti_0".equals(tag)) {
            return new NotificationItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_zk_noti is invalid. Received: " + tag);
        }
      case  158:
        {
          if("layout/home_activity_main_0".equals(tag)) {
            return new HomeBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for home_activity_main is invalid. Received: " + tag);
        }
      case  159:
        {
          if("layout/information_user_dialog_0".equals(tag)) {
            return new MessageDialogBinding2(component, view);
          }
          // The variants here are "layout" and "layout-sw600dp" with no "-land" form, unlike most
          // cases above. A "layout-sw600dp-land" tag for this layout throws.
          throw new IllegalArgumentException("The tag for information_user_dialog is invalid. Received: " + tag);
        }
      case  160:
        {
          if("layout/intro_activity_main_0".equals(tag)) {
            return new IntroActivityMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for intro_activity_main is invalid. Received: " + tag);
        }
      case  161:
        {
          if("layout/item_cashbag_0".equals(tag)) {
            return new PointBadgeBinding(component, view);
          }
          if("layout-sw600dp-land/item_cashbag_0".equals(tag)) {
            return new PointBadgeBinding2(component, view);
          }
          if("layout-sw600dp/item_cashbag_0".equals(tag)) {
            return new BadgePointBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cashbag is invalid. Received: " + tag);
        }
      case  162:
        {
          if("layout-sw600dp-land/item_cashbag_new_0".equals(tag)) {
            return new CashBagBinding(component, view);
          }
          if("layout-sw600dp/item_cashbag_new_0".equals(tag)) {
            return new CashbagCardBinding(component, view);
          }
          if("layout/item_cashbag_new_0".equals(tag)) {
            return new CashbagBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cashbag_new is invalid. Received: " + tag);
        }
      case  163:
        {
          if("layout-sw600dp-land/item_close_stb_purchase_content_0".equals(tag)) {
            return new PurchaseItemLayoutBinding(component, view);
          }
          if("layout/item_close_stb_purchase_content_0".equals(tag)) {
            return new PurchaseItemBindingImpl(component, view);
          }
          if("layout-sw600dp/item_close_stb_purchase_content_0".equals(tag)) {
            return new PurchaseItemBinding5(component, view);
          }
          throw new IllegalArgumentException("The tag for item_close_stb_purchase_content is invalid. Received: " + tag);
        }
      case  164:
        {
          if("layout-sw600dp-land/item_closed_purchase_header_0".equals(tag)) {
            return new RecentVodAlertBinding2(component, view);
          }
          if("layout/item_closed_purchase_header_0".equals(tag)) {
            return new RecentVodAlertItemBinding(component, view);
          }
          if("layout-sw600dp/item_closed_purchase_header_0".equals(tag)) {
            return new RecentVodAlertBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_closed_purchase_header is invalid. Received: " + tag);
        }
      case  165:
        {
          if("layout-sw600dp-land/item_coupon_content_0".equals(tag)) {
            return new CouponItemBinding3(component, view);
          }
          if("layout/item_coupon_content_0".equals(tag)) {
            return new CouponItemBinding(component, view);
          }
          if("layout-sw600dp/item_coupon_content_0".equals(tag)) {
            return new CouponItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_coupon_content is invalid. Received: " + tag);
        }
      case  166:
        {
          if("layout-sw600dp-land/item_coupon_header_0".equals(tag)) {
            return new CouponSortBinding(component, view);
          }
          if("layout/item_coupon_header_0".equals(tag)) {
            return new AvailableCouponBinding(component, view);
          }
          if("layout-sw600dp/item_coupon_header_0".equals(tag)) {
            return new MyCouponBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_coupon_header is invalid. Received: " + tag);
        }
      case  167:
        {
          if("layout-sw600dp-land/item_my_oksusu_purchase_content_0".equals(tag)) {
            return new PurchaseItemBinding3(component, view);
          }
          if("layout-sw600dp/item_my_oksusu_purchase_content_0".equals(tag)) {
            return new PurchaseItemBinding2(component, view);
          }
          if("layout/item_my_oksusu_purchase_content_0".equals(tag)) {
            return new OksusuPurchaseItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_oksusu_purchase_content is invalid. Received: " + tag);
        }
      case  168:
        {
          if("layout-sw600dp-land/item_my_oksusu_purchase_header_0".equals(tag)) {
            return new JoinNameBinding2(component, view);
          }
          if("layout/item_my_oksusu_purchase_header_0".equals(tag)) {
            return new OksusuJoinNameBinding(component, view);
          }
          if("layout-sw600dp/item_my_oksusu_purchase_header_0".equals(tag)) {
            return new JoinNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_oksusu_purchase_header is invalid. Received: " + tag);
        }
      case  169:
        {
          if("layout-sw600dp/item_noti_content_0".equals(tag)) {
            return new NoticeItemBinding2(component, view);
          }
          if("layout/item_noti_content_0".equals(tag)) {
            return new NoticeItemBinding(component, view);
          }
          if("layout-sw600dp-land/item_noti_content_0".equals(tag)) {
            return new TabletNoticeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_noti_content is invalid. Received: " + tag);
        }
      case  170:
        {
          if("layout-sw600dp-land/item_noti_header_0".equals(tag)) {
            return new AlertItemBinding(component, view);
          }
          if("layout/item_noti_header_0".equals(tag)) {
            return new RecentVodAlertLayoutBinding(component, view);
          }
          if("layout-sw600dp/item_noti_header_0".equals(tag)) {
            return new AlertListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_noti_header is invalid. Received: " + tag);
        }
      case  171:
        {
          if("layout-sw600dp/item_purchase_content_0".equals(tag)) {
            return new PurchaseItemBinding7(component, view);
          }
          if("layout-sw600dp-land/item_purchase_content_0".equals(tag)) {
            return new PurchaseItemBinding8(component, view);
          }
          if("layout/item_purchase_content_0".equals(tag)) {
            return new PurchaseItemBinding6(component, view);
          }
          throw new IllegalArgumentException("The tag for item_purchase_content is invalid. Received: " + tag);
        }
      case  172:
        {
          if("layout/item_zem_character_0".equals(tag)) {
            return new CharacterItemBinding3(component, view);
          }
          if("layout-sw600dp-land/item_zem_character_0".equals(tag)) {
            return new CharacterCheckItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_zem_character is invalid. Received: " + tag);
        }
      case  173:
        {
          if("layout/item_zem_child_manage_0".equals(tag)) {
            return new ChildManageItemBinding(component, view);
          }
          if("layout-sw600dp-land/item_zem_child_manage_0".equals(tag)) {
            return new ChildManageItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_zem_child_manage is invalid. Received: " + tag);
        }
      case  174:
        {
          if("layout/item_zem_diagnostic_report_0".equals(tag)) {
            return new ZemReportBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_zem_diagnostic_report is invalid. Received: " + tag);
        }
      case  175:
        {
          if("layout-sw600dp-land/item_zem_empty_monthly_report_0".equals(tag)) {
            return new MonthlyHolderBindingImpl(component, view);
          }
          if("layout/item_zem_empty_monthly_report_0".equals(tag)) {
            return new MonthlyItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_zem_empty_monthly_report is invalid. Received: " + tag);
        }
      case  176:
        {
          if("layout/item_zem_empty_normal_report_0".equals(tag)) {
            return new ZemAreaSelectorBindingImpl(component, view);
          }
          if("layout-sw600dp-land/item_zem_empty_normal_report_0".equals(tag)) {
            return new TabletZemAreaBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_zem_empty_normal_report is invalid. Received: " + tag);
        }
      case  177:
        {
          if("layout/item_zem_gnb_0".equals(tag)) {
            return new MenuItemBinding6(component, view);
          }
          throw new IllegalArgumentException("The tag for item_zem_gnb is invalid. Received: " + tag);
        }
      case  178:
        {
          if("layout-sw600dp-land/item_zem_idea_report_0".equals(tag)) {
            return new ZemIdeaReportBinding(component, view);
          }
          if("layout/item_zem_idea_report_0".equals(tag)) {
            return new ReportIdeaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_zem_idea_report is invalid. Received: " + tag);
        }
      case  179:
        {
          if("layout/item_zem_monthly_holder_0".equals(tag)) {
            return new MonthlyReportBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_zem_monthly_holder is invalid. Received: " + tag);
        }
      case  180:
        {
          if("layout/item_zem_monthly_report_0".equals(tag)) {
            return new MonthlyStatsBinding(component, view);
          }
          if("layout-sw600dp-land/item_zem_monthly_report_0".equals(tag)) {
            return new MonthlyTimeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_zem_monthly_report is invalid. Received: " + tag);
        }
      case  181:
        {
          if("layout-sw600dp-land/item_zem_normal_report_0".equals(tag)) {
            return new ReportLevelBinding(component, view);
          }
          if("layout/item_zem_normal_report_0".equals(tag)) {
            return new KidsLevelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_zem_normal_report is invalid. Received: " + tag);
        }
      case  182:
        {
          if("layout-sw600dp-land/item_zem_popup_0".equals(tag)) {
            return new TabletContentBinding3(component, view);
          }
          if("layout/item_zem_popup_0".equals(tag)) {
            return new ContentFocusItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_zem_popup is invalid. Received: " + tag);
        }
      case  183:
        {
          if("layout/item_zem_profile_0".equals(tag)) {
            return new ProfileManagerItemBinding2(component, view);
          }
          if("layout-sw600dp-land/item_zem_profile_0".equals(tag)) {
            return new ProfileCharacterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_zem_profile is invalid. Received: " + tag);
        }
      case  184:
        {
          if("layout/item_zem_profile_regist_0".equals(tag)) {
            return new ProfileManagerBinding(component, view);
          }
          if("layout-sw600dp-land/item_zem_profile_regist_0".equals(tag)) {
            return new ProfileManagerItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_zem_profile_regist is invalid. Received: " + tag);
        }
      case  185:
        {
          if("layout/item_zem_promotion_0".equals(tag)) {
            return new MyPromotionBinding(component, view);
          }
          if("layout-sw600dp-land/item_zem_promotion_0".equals(tag)) {
            return new PromotionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_zem_promotion is invalid. Received: " + tag);
        }
      case  186:
        {
          if("layout/item_zem_recent_watch_0".equals(tag)) {
            return new RecentWatchItemBinding(component, view);
          }
          if("layout-sw600dp-land/item_zem_recent_watch_0".equals(tag)) {
            return new WatchingRecentItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_zem_recent_watch is invalid. Received: " + tag);
        }
      case  187:
        {
          if("layout/item_zem_recent_watch_content_0".equals(tag)) {
            return new ThumbnailItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_zem_recent_watch_content is invalid. Received: " + tag);
        }
      case  188:
        {
          if("layout/item_zem_relative_content_0".equals(tag)) {
            return new ProductItemLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_zem_relative_content is invalid. Received: " + tag);
        }
      case  189:
        {
          if("layout/item_zem_relative_content_header_0".equals(tag)) {
            return new RelativeItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_zem_relative_content_header is invalid. Received: " + tag);
        }
      case  190:
        {
          if("layout/item_zem_season_0".equals(tag)) {
            return new VideoCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_zem_season is invalid. Received: " + tag);
        }
      case  191:
        {
          if("layout/item_zem_season_header_0".equals(tag)) {
            return new SeasonSelectBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_zem_season_header is invalid. Received: " + tag);
        }
      case  192:
        {
          if("layout/item_zem_synopsis_package_0".equals(tag)) {
            return new PreviewItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_zem_synopsis_package is invalid. Received: " + tag);
        }
      case  193:
        {
          if("layout/landscape_sliding_panel_0".equals(tag)) {
            return new EpisodeListBinding3(component, view);
          }
          if("layout-sw600dp/landscape_sliding_panel_0".equals(tag)) {
            return new EpisodeListBinding4(component, view);
          }
          throw new IllegalArgumentException("The tag for landscape_sliding_panel is invalid. Received: " + tag);
        }
      case  194:
        {
          if("layout/landscape_sliding_panel_item_0".equals(tag)) {
            return new VideoItemBinding(component, view);
          }
          if("layout-sw600dp/landscape_sliding_panel_item_0".equals(tag)) {
            return new VideoItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for landscape_sliding_panel_item is invalid. Received: " + tag);
        }
      case  195:
        {
          if("layout/layout_two_picker_0".equals(tag)) {
            return new TwoPickerBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_two_picker is invalid. Received: " + tag);
        }
      case  196:
        {
          if("layout/layout_zem_area_selector_0".equals(tag)) {
            return new SelectBtnBinding(component, view);
          }
          if("layout-sw600dp-land/layout_zem_area_selector_0".equals(tag)) {
            return new SelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_zem_area_selector is invalid. Received: " + tag);
        }
      case  197:
        {
          if("layout/loading_fullscreen_0".equals(tag)) {
            return new FullscreenLoadingBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for loading_fullscreen is invalid. Received: " + tag);
        }
      case  198:
        {
          if("layout/pairing_activity_main_0".equals(tag)) {
            return new PairingActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pairing_activity_main is invalid. Received: " + tag);
        }
      case  199:
        {
          if("layout/pairing_fragment_wifi_0".equals(tag)) {
            return new PairingFragmentBinding2(component, view);
          }
          if("layout-sw600dp-land/pairing_fragment_wifi_0".equals(tag)) {
            return new PairingFragmentBinding4(component, view);
          }
          if("layout-sw600dp/pairing_fragment_wifi_0".equals(tag)) {
            return new PairingFragmentBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for pairing_fragment_wifi is invalid. Received: " + tag);
        }
      case  200:
        {
          if("layout/pairing_fragment_wifi_item_0".equals(tag)) {
            return new StbPairingItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pairing_fragment_wifi_item is invalid. Received: " + tag);
        }
    }
    // Reached only when internalId matches no case. An unknown id returns null instead of
    // throwing, unlike an unknown tag, so a caller must check the result for null.
    return null;
  }
}
