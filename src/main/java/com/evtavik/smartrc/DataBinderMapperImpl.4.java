package com.evtavik.smartrc;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.evtavik.smartrc.databinding.CouponPointBinding2;
import com.evtavik.smartrc.databinding.RecentWatchBinding;
import com.evtavik.smartrc.databinding.ProfileEditBinding;
import com.evtavik.smartrc.databinding.ZemWebPageBinding;
import com.evtavik.smartrc.databinding.MyCouponPointBinding;
import com.evtavik.smartrc.databinding.TabViewPagerBinding;
import com.evtavik.smartrc.databinding.RecentWatchBinding2;
import com.evtavik.smartrc.databinding.HomeWebBinding2;
import com.evtavik.smartrc.databinding.ZemStudyMenuBinding2;
import com.evtavik.smartrc.databinding.TabPagerBinding;
import com.evtavik.smartrc.databinding.ProfileAreaBinding;
import com.evtavik.smartrc.databinding.StudyMenuBinding;
import com.evtavik.smartrc.databinding.FragmentMyFavoriteVodBinding;
import com.evtavik.smartrc.databinding.PayViewPagerBinding2;
import com.evtavik.smartrc.databinding.TidConnectionManageBinding2;
import com.evtavik.smartrc.databinding.ProfileAreaBinding2;
import com.evtavik.smartrc.databinding.SynopsisListBinding4;
import com.evtavik.smartrc.databinding.MyFavoriteVodBinding2;
import com.evtavik.smartrc.databinding.MyTidConnectionManageBinding;
import com.evtavik.smartrc.databinding.PairingProfileBindingImpl;
import com.evtavik.smartrc.databinding.SynopsisListBindingImpl;
import com.evtavik.smartrc.databinding.WatchingRecentBindingImpl;
import com.evtavik.smartrc.databinding.MyFavoriteVodBinding3;
import com.evtavik.smartrc.databinding.OkcashbagPagerBinding;
import com.evtavik.smartrc.databinding.TidConnectionManageBinding3;
import com.evtavik.smartrc.databinding.ZemWatchingRecentBinding;
import com.evtavik.smartrc.databinding.OkcashbagPagerBinding2;
import com.evtavik.smartrc.databinding.SearchResultBinding3;
import com.evtavik.smartrc.databinding.ChildManageBinding;
import com.evtavik.smartrc.databinding.EmptyPlusBinding;
import com.evtavik.smartrc.databinding.TabletViewPagerBinding;
import com.evtavik.smartrc.databinding.ZemDetailBinding;
import com.evtavik.smartrc.databinding.SearchRecyclerBinding;
import com.evtavik.smartrc.databinding.TabletChildManageBinding;
import com.evtavik.smartrc.databinding.PackageSynopsisBinding2;
import com.evtavik.smartrc.databinding.PlusToggleBinding;
import com.evtavik.smartrc.databinding.DetailHeaderBinding;
import com.evtavik.smartrc.databinding.SearchResultBinding5;
import com.evtavik.smartrc.databinding.PackageSynopsisBinding3;
import com.evtavik.smartrc.databinding.EmptyPlusListBinding;
import com.evtavik.smartrc.databinding.MyPaymentsBinding;
import com.evtavik.smartrc.databinding.CreativeObserveBinding;
import com.evtavik.smartrc.databinding.ViewPagerBinding;
import com.evtavik.smartrc.databinding.ZemDetailBinding2;
import com.evtavik.smartrc.databinding.SearchResultBinding9;
import com.evtavik.smartrc.databinding.CreativeObserveBinding2;
import com.evtavik.smartrc.databinding.SearchTopBarBinding;
import com.evtavik.smartrc.databinding.OksusuPurchasedVodBinding;
import com.evtavik.smartrc.databinding.PaymentsOkcashbagBinding;
import com.evtavik.smartrc.databinding.ZemDetailAppBarBinding;
import com.evtavik.smartrc.databinding.SearchResultBindingImpl;
import com.evtavik.smartrc.databinding.SearchTopBarBindingImpl;
import com.evtavik.smartrc.databinding.OksusuPurchasedVodBinding2;
import com.evtavik.smartrc.databinding.SearchResultBinding10;
import com.evtavik.smartrc.databinding.EnglishLevelReportBinding;
import com.evtavik.smartrc.databinding.ForYouRecommendBinding2;
import com.evtavik.smartrc.databinding.OksusuPurchasedVodBinding3;
import com.evtavik.smartrc.databinding.MyEditListBinding;
import com.evtavik.smartrc.databinding.MainHeaderLayoutBinding;
import com.evtavik.smartrc.databinding.EnglishLevelReportLayoutBinding;
import com.evtavik.smartrc.databinding.SearchLayoutBindingImpl;
import com.evtavik.smartrc.databinding.EditListBinding;
import com.evtavik.smartrc.databinding.MainBinding;
import com.evtavik.smartrc.databinding.SearchBinding;
import com.evtavik.smartrc.databinding.SearchFragmentBinding;
import com.evtavik.smartrc.databinding.ForYouRecommendBinding5;
import com.evtavik.smartrc.databinding.PaymentCardBinding;
import com.evtavik.smartrc.databinding.EditRentalListBinding;
import com.evtavik.smartrc.databinding.TopMenuBinding;
import com.evtavik.smartrc.databinding.InfantDevelopResultBinding;
import com.evtavik.smartrc.databinding.ForYouRecommendBinding6;
import com.evtavik.smartrc.databinding.PaymentCardListBinding;
import com.evtavik.smartrc.databinding.PackageSynopsisBinding5;
import com.evtavik.smartrc.databinding.SearchListBinding;
import com.evtavik.smartrc.databinding.InfantDevelopResultBinding2;
import com.evtavik.smartrc.databinding.ZemkidsSearchBinding;
import com.evtavik.smartrc.databinding.PaymentCardsBinding;
import com.evtavik.smartrc.databinding.PurchaseHistoryBinding;
import com.evtavik.smartrc.databinding.ProductDetailBinding;
import com.evtavik.smartrc.databinding.SearchResultBinding11;
import com.evtavik.smartrc.databinding.MediaPlayerBindingImpl;
import com.evtavik.smartrc.databinding.MyPurchaseHistoryBindingImpl;
import com.evtavik.smartrc.databinding.PackageSynopsisBinding6;
import com.evtavik.smartrc.databinding.SubtitleDialogBinding;
import com.evtavik.smartrc.databinding.ZemMyMainBinding;
import com.evtavik.smartrc.databinding.PlayerMainBinding;
import com.evtavik.smartrc.databinding.MyCardBinding;
import com.evtavik.smartrc.databinding.PurchaseHistoryBinding2;
import com.evtavik.smartrc.databinding.SubtitleLanguageBinding;
import com.evtavik.smartrc.databinding.MyMainBinding;
import com.evtavik.smartrc.databinding.SubtitleSettingBinding;
import com.evtavik.smartrc.databinding.TmemberPointCardBinding;
import com.evtavik.smartrc.databinding.ProfileCustomBinding;
import com.evtavik.smartrc.databinding.SubtitleSettingBinding2;
import com.evtavik.smartrc.databinding.MyFragmentBinding;
import com.evtavik.smartrc.databinding.TMemberCardBinding;
import com.evtavik.smartrc.databinding.ViewPagerTabBinding2;
import com.evtavik.smartrc.databinding.CustomProfileBinding;
import com.evtavik.smartrc.databinding.OrientationRecyclerBinding;
import com.evtavik.smartrc.databinding.ZemMyMainBinding2;
import com.evtavik.smartrc.databinding.MyFragmentBinding2;
import com.evtavik.smartrc.databinding.TabletTabsBinding;
import com.evtavik.smartrc.databinding.ProfileScrollBinding;
import com.evtavik.smartrc.databinding.OrientationRecyclerBinding2;
import com.evtavik.smartrc.databinding.MyPmListBinding;
import com.evtavik.smartrc.databinding.ZemMediaPlayerBinding2;
import com.evtavik.smartrc.databinding.MyFragmentBinding3;
import com.evtavik.smartrc.databinding.MembershipCardBinding;
import com.evtavik.smartrc.databinding.TabViewPagerBinding2;
import com.evtavik.smartrc.databinding.MediaSynopsisBinding;
import com.evtavik.smartrc.databinding.MembershipCardBinding2;
import com.evtavik.smartrc.databinding.ProfileSetupBinding;
import com.evtavik.smartrc.databinding.VoiceSearchBinding5;
import com.evtavik.smartrc.databinding.ZemMyProfileRegisterBinding;
import com.evtavik.smartrc.databinding.MyCouponPointFragmentBindingImpl;
import com.evtavik.smartrc.databinding.MyMembershipBindingImpl;
import com.evtavik.smartrc.databinding.MyRecentWatchBindingImpl;
import com.evtavik.smartrc.databinding.ProfileLockBinding;
import com.evtavik.smartrc.databinding.VoiceSearchBinding6;
import com.evtavik.smartrc.databinding.MyProfileRegisterBinding;
import com.evtavik.smartrc.databinding.WebViewBinding3;

/**
 * Maps the layout ids handled here to their binding classes, choosing among the per-configuration
 * classes by the root view's tag. Every constructor receives the same bindingComponent and the
 * root view that has already been inflated; nothing is inflated in this class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Picks the binding class for layout ids 101..150 from the tag of the inflated root view.
  private final ViewDataBinding createLayoutBinding(DataBindingComponent bindingComponent,
      View view, int layoutId, Object tag) {
    // Each case accepts only tags of the form "<folder>/<layout name>_0", and a tag is matched
    // only within its own case. For example, layoutId 104 with tag
    // "layout-sw600dp-land/fragment_my_0" returns MyFragmentBinding3, while the same tag passed
    // with layoutId 105 throws.
    switch(layoutId) {
      case  101: {
        // The literal is the receiver of equals, so a root view with no tag (null) never causes a
        // NullPointerException here. It fails every comparison and reaches the
        // IllegalArgumentException below, with "Received: null" in the message.
        if ("layout/fragment_for_you_recommend_0".equals(tag)) {
          return new ForYouRecommendBinding2(bindingComponent, view);
        }
        // Reached when the tag does not name a known folder of this layout. Examples are a view
        // inflated from a different layout, a tag replaced at runtime, or a new qualifier folder
        // for fragment_for_you_recommend with no matching branch. The message gives the layout
        // name without its folder; the received tag shows which folder was actually used.
        throw new IllegalArgumentException("The tag for fragment_for_you_recommend is invalid. Received: " + tag);
      }
      // One layout id can map to several binding classes, one per resource folder. The concrete
      // type returned therefore depends on which folder the resource system picked for the current
      // configuration. Here the default folder yields ForYouRecommendBinding5 and the sw600dp
      // folder yields ForYouRecommendBinding6, so a caller must not assume one of them.
      case  102: {
        if ("layout/fragment_for_you_recommend_view_all_0".equals(tag)) {
          return new ForYouRecommendBinding5(bindingComponent, view);
        }
        if ("layout-sw600dp/fragment_for_you_recommend_view_all_0".equals(tag)) {
          return new ForYouRecommendBinding6(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_for_you_recommend_view_all is invalid. Received: " + tag);
      }
      case  103: {
        if ("layout/fragment_media_0".equals(tag)) {
          return new MediaPlayerBindingImpl(bindingComponent, view);
        }
        // fragment_media has default and sw600dp folders only. On a sw600dp screen both
        // orientations resolve to the sw600dp folder and return PlayerMainBinding; smaller screens
        // get MediaPlayerBindingImpl.
        if ("layout-sw600dp/fragment_media_0".equals(tag)) {
          return new PlayerMainBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_media is invalid. Received: " + tag);
      }
      case  104: {
        // fragment_my has three folders: default, sw600dp and sw600dp-land. When the view is
        // inflated again after a tablet is rotated, a different folder is selected. The same
        // layout id then returns a different class, MyFragmentBinding2 in portrait versus
        // MyFragmentBinding3 in landscape.
        if ("layout/fragment_my_0".equals(tag)) {
          return new MyFragmentBinding(bindingComponent, view);
        }
        // All checks use exact string equality, so branch order sets no priority.
        // "layout-sw600dp-land/fragment_my_0" does not prefix-match
        // "layout-sw600dp/fragment_my_0", and either may be tested first. Reordering or adding
        // branches within a case does not change the result as long as the strings stay distinct.
        if ("layout-sw600dp-land/fragment_my_0".equals(tag)) {
          return new MyFragmentBinding3(bindingComponent, view);
        }
        if ("layout-sw600dp/fragment_my_0".equals(tag)) {
          return new MyFragmentBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my is invalid. Received: " + tag);
      }
      case  105: {
        if ("layout-sw600dp-land/fragment_my_coupon_point_sub_0".equals(tag)) {
          return new MyCouponPointBinding(bindingComponent, view);
        }
        if ("layout/fragment_my_coupon_point_sub_0".equals(tag)) {
          return new MyCouponPointFragmentBindingImpl(bindingComponent, view);
        }
        if ("layout-sw600dp/fragment_my_coupon_point_sub_0".equals(tag)) {
          return new CouponPointBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_coupon_point_sub is invalid. Received: " + tag);
      }
      case  106: {
        if ("layout-sw600dp/fragment_my_favorite_0".equals(tag)) {
          return new MyFavoriteVodBinding2(bindingComponent, view);
        }
        if ("layout/fragment_my_favorite_0".equals(tag)) {
          return new FragmentMyFavoriteVodBinding(bindingComponent, view);
        }
        if ("layout-sw600dp-land/fragment_my_favorite_0".equals(tag)) {
          return new MyFavoriteVodBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_favorite is invalid. Received: " + tag);
      }
      // Class names do not follow the layout name; here fragment_my_noti produces
      // PlusToggleBinding, EmptyPlusListBinding or EmptyPlusBinding. Only the tag string decides
      // which class is built, so match on the folder and layout name, never on the class name.
      case  107: {
        if ("layout-sw600dp/fragment_my_noti_0".equals(tag)) {
          return new PlusToggleBinding(bindingComponent, view);
        }
        if ("layout-sw600dp-land/fragment_my_noti_0".equals(tag)) {
          return new EmptyPlusListBinding(bindingComponent, view);
        }
        if ("layout/fragment_my_noti_0".equals(tag)) {
          return new EmptyPlusBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_noti is invalid. Received: " + tag);
      }
      case  108: {
        // For fragment_my_oksusu_purchased_vod the class suffix does not mark the default folder:
        // OksusuPurchasedVodBinding, without a suffix, is the default layout, while "2" and "3"
        // are the sw600dp and sw600dp-land variants.
        if ("layout-sw600dp/fragment_my_oksusu_purchased_vod_0".equals(tag)) {
          return new OksusuPurchasedVodBinding2(bindingComponent, view);
        }
        if ("layout-sw600dp-land/fragment_my_oksusu_purchased_vod_0".equals(tag)) {
          return new OksusuPurchasedVodBinding3(bindingComponent, view);
        }
        if ("layout/fragment_my_oksusu_purchased_vod_0".equals(tag)) {
          return new OksusuPurchasedVodBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_oksusu_purchased_vod is invalid. Received: " + tag);
      }
      case  109: {
        if ("layout-sw600dp/fragment_my_payment_card_0".equals(tag)) {
          return new TmemberPointCardBinding(bindingComponent, view);
        }
        if ("layout/fragment_my_payment_card_0".equals(tag)) {
          return new MyCardBinding(bindingComponent, view);
        }
        if ("layout-sw600dp-land/fragment_my_payment_card_0".equals(tag)) {
          return new TMemberCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_payment_card is invalid. Received: " + tag);
      }
      case  110: {
        if ("layout-sw600dp/fragment_my_payment_card_all_0".equals(tag)) {
          return new PaymentCardListBinding(bindingComponent, view);
        }
        if ("layout/fragment_my_payment_card_all_0".equals(tag)) {
          return new PaymentCardBinding(bindingComponent, view);
        }
        if ("layout-sw600dp-land/fragment_my_payment_card_all_0".equals(tag)) {
          return new PaymentCardsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_payment_card_all is invalid. Received: " + tag);
      }
      case  111: {
        if ("layout/fragment_my_payment_card_new_0".equals(tag)) {
          return new MembershipCardBinding(bindingComponent, view);
        }
        if ("layout-sw600dp/fragment_my_payment_card_new_0".equals(tag)) {
          return new MembershipCardBinding2(bindingComponent, view);
        }
        if ("layout-sw600dp-land/fragment_my_payment_card_new_0".equals(tag)) {
          return new MyMembershipBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_payment_card_new is invalid. Received: " + tag);
      }
      case  112: {
        if ("layout-sw600dp/fragment_my_payments_0".equals(tag)) {
          return new TabPagerBinding(bindingComponent, view);
        }
        if ("layout-sw600dp-land/fragment_my_payments_0".equals(tag)) {
          return new PayViewPagerBinding2(bindingComponent, view);
        }
        if ("layout/fragment_my_payments_0".equals(tag)) {
          return new TabViewPagerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_payments is invalid. Received: " + tag);
      }
      case  113: {
        if ("layout-sw600dp-land/fragment_my_payments_okcashbag_0".equals(tag)) {
          return new TabletViewPagerBinding(bindingComponent, view);
        }
        if ("layout-sw600dp/fragment_my_payments_okcashbag_0".equals(tag)) {
          return new OkcashbagPagerBinding2(bindingComponent, view);
        }
        if ("layout/fragment_my_payments_okcashbag_0".equals(tag)) {
          return new OkcashbagPagerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_payments_okcashbag is invalid. Received: " + tag);
      }
      case  114: {
        if ("layout-sw600dp/fragment_my_payments_okcashbag_new_0".equals(tag)) {
          return new ViewPagerBinding(bindingComponent, view);
        }
        if ("layout/fragment_my_payments_okcashbag_new_0".equals(tag)) {
          return new MyPaymentsBinding(bindingComponent, view);
        }
        if ("layout-sw600dp-land/fragment_my_payments_okcashbag_new_0".equals(tag)) {
          return new PaymentsOkcashbagBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_payments_okcashbag_new is invalid. Received: " + tag);
      }
      case  115: {
        if ("layout/fragment_my_purchase_0".equals(tag)) {
          return new MyEditListBinding(bindingComponent, view);
        }
        if ("layout-sw600dp/fragment_my_purchase_0".equals(tag)) {
          return new EditListBinding(bindingComponent, view);
        }
        if ("layout-sw600dp-land/fragment_my_purchase_0".equals(tag)) {
          return new EditRentalListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_purchase is invalid. Received: " + tag);
      }
      case  116: {
        if ("layout-sw600dp-land/fragment_my_purchase_sub_0".equals(tag)) {
          return new PurchaseHistoryBinding2(bindingComponent, view);
        }
        if ("layout/fragment_my_purchase_sub_0".equals(tag)) {
          return new PurchaseHistoryBinding(bindingComponent, view);
        }
        if ("layout-sw600dp/fragment_my_purchase_sub_0".equals(tag)) {
          return new MyPurchaseHistoryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_purchase_sub is invalid. Received: " + tag);
      }
      case  117: {
        if ("layout-sw600dp/fragment_my_recent_watch_0".equals(tag)) {
          return new TabletTabsBinding(bindingComponent, view);
        }
        if ("layout/fragment_my_recent_watch_0".equals(tag)) {
          return new ViewPagerTabBinding2(bindingComponent, view);
        }
        if ("layout-sw600dp-land/fragment_my_recent_watch_0".equals(tag)) {
          return new TabViewPagerBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_recent_watch is invalid. Received: " + tag);
      }
      case  118: {
        if ("layout/fragment_my_recent_watch_sub_0".equals(tag)) {
          return new MyRecentWatchBindingImpl(bindingComponent, view);
        }
        if ("layout-sw600dp/fragment_my_recent_watch_sub_0".equals(tag)) {
          return new RecentWatchBinding(bindingComponent, view);
        }
        if ("layout-sw600dp-land/fragment_my_recent_watch_sub_0".equals(tag)) {
          return new RecentWatchBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_recent_watch_sub is invalid. Received: " + tag);
      }
      case  119: {
        if ("layout-sw600dp-land/fragment_my_tid_connection_manage_0".equals(tag)) {
          return new TidConnectionManageBinding3(bindingComponent, view);
        }
        if ("layout/fragment_my_tid_connection_manage_0".equals(tag)) {
          return new TidConnectionManageBinding2(bindingComponent, view);
        }
        if ("layout-sw600dp/fragment_my_tid_connection_manage_0".equals(tag)) {
          return new MyTidConnectionManageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_tid_connection_manage is invalid. Received: " + tag);
      }
      // fragment_new_zk_detail has no plain sw600dp folder, so a sw600dp screen in portrait
      // resolves to the default layout and gets ZemDetailBinding. Only landscape on such a screen
      // yields DetailHeaderBinding. Adding a layout-sw600dp folder for this layout needs a third
      // branch here, or its tag is rejected below. Cases 121 and 122 follow the same default plus
      // sw600dp-land pattern.
      case  120: {
        if ("layout-sw600dp-land/fragment_new_zk_detail_0".equals(tag)) {
          return new DetailHeaderBinding(bindingComponent, view);
        }
        if ("layout/fragment_new_zk_detail_0".equals(tag)) {
          return new ZemDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_zk_detail is invalid. Received: " + tag);
      }
      case  121: {
        if ("layout-sw600dp-land/fragment_new_zk_detail_view_all_0".equals(tag)) {
          return new ZemDetailAppBarBinding(bindingComponent, view);
        }
        if ("layout/fragment_new_zk_detail_view_all_0".equals(tag)) {
          return new ZemDetailBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_zk_detail_view_all is invalid. Received: " + tag);
      }
      case  122: {
        if ("layout-sw600dp-land/fragment_new_zk_main_0".equals(tag)) {
          return new MainBinding(bindingComponent, view);
        }
        if ("layout/fragment_new_zk_main_0".equals(tag)) {
          return new MainHeaderLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_zk_main is invalid. Received: " + tag);
      }
      case  123: {
        if ("layout-sw600dp/fragment_package_synopsis_0".equals(tag)) {
          return new ProductDetailBinding(bindingComponent, view);
        }
        if ("layout/fragment_package_synopsis_0".equals(tag)) {
          return new PackageSynopsisBinding5(bindingComponent, view);
        }
        if ("layout-sw600dp-land/fragment_package_synopsis_0".equals(tag)) {
          return new PackageSynopsisBinding6(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_package_synopsis is invalid. Received: " + tag);
      }
      case  124: {
        if ("layout-sw600dp/fragment_profile_confirm_0".equals(tag)) {
          return new CustomProfileBinding(bindingComponent, view);
        }
        if ("layout/fragment_profile_confirm_0".equals(tag)) {
          return new ProfileCustomBinding(bindingComponent, view);
        }
        if ("layout-sw600dp-land/fragment_profile_confirm_0".equals(tag)) {
          return new ProfileScrollBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_confirm is invalid. Received: " + tag);
      }
      case  125: {
        if ("layout-sw600dp/fragment_profile_registrate_0".equals(tag)) {
          return new ProfileLockBinding(bindingComponent, view);
        }
        if ("layout/fragment_profile_registrate_0".equals(tag)) {
          return new ProfileSetupBinding(bindingComponent, view);
        }
        if ("layout-sw600dp-land/fragment_profile_registrate_0".equals(tag)) {
          return new ProfileEditBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_registrate is invalid. Received: " + tag);
      }
      case  126: {
        if ("layout-sw600dp-land/fragment_profile_select_0".equals(tag)) {
          return new PairingProfileBindingImpl(bindingComponent, view);
        }
        if ("layout/fragment_profile_select_0".equals(tag)) {
          return new ProfileAreaBinding(bindingComponent, view);
        }
        if ("layout-sw600dp/fragment_profile_select_0".equals(tag)) {
          return new ProfileAreaBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_select is invalid. Received: " + tag);
      }
      case  127: {
        if ("layout-sw600dp-land/fragment_search_recommend_0".equals(tag)) {
          return new SearchResultBinding5(bindingComponent, view);
        }
        if ("layout-sw600dp/fragment_search_recommend_0".equals(tag)) {
          return new SearchRecyclerBinding(bindingComponent, view);
        }
        if ("layout/fragment_search_recommend_0".equals(tag)) {
          return new SearchResultBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_recommend is invalid. Received: " + tag);
      }
      case  128: {
        // fragment_search_result has three folders, and the class names in this case do not line
        // up with the folder order. SearchResultBinding10 is the sw600dp-land class,
        // SearchResultBindingImpl the sw600dp class and SearchResultBinding9 the default, so read
        // the tag rather than any numeric suffix.
        if ("layout-sw600dp-land/fragment_search_result_0".equals(tag)) {
          return new SearchResultBinding10(bindingComponent, view);
        }
        if ("layout-sw600dp/fragment_search_result_0".equals(tag)) {
          return new SearchResultBindingImpl(bindingComponent, view);
        }
        if ("layout/fragment_search_result_0".equals(tag)) {
          return new SearchResultBinding9(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_result is invalid. Received: " + tag);
      }
      case  129: {
        if ("layout/fragment_search_result_show_all_0".equals(tag)) {
          return new SearchBinding(bindingComponent, view);
        }
        if ("layout-sw600dp-land/fragment_search_result_show_all_0".equals(tag)) {
          return new SearchListBinding(bindingComponent, view);
        }
        if ("layout-sw600dp/fragment_search_result_show_all_0".equals(tag)) {
          return new TopMenuBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_result_show_all is invalid. Received: " + tag);
      }
      // fragment_subtitle_setting has only default and sw600dp folders. A sw600dp screen in
      // landscape still matches the sw600dp folder, so there is no -land branch and no third
      // class. Cases 131, 132 and 134 have the same two folders.
      case  130: {
        if ("layout/fragment_subtitle_setting_0".equals(tag)) {
          return new SubtitleDialogBinding(bindingComponent, view);
        }
        if ("layout-sw600dp/fragment_subtitle_setting_0".equals(tag)) {
          return new SubtitleLanguageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subtitle_setting is invalid. Received: " + tag);
      }
      case  131: {
        if ("layout-sw600dp/fragment_synopsis_0".equals(tag)) {
          return new OrientationRecyclerBinding2(bindingComponent, view);
        }
        if ("layout/fragment_synopsis_0".equals(tag)) {
          return new OrientationRecyclerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_synopsis is invalid. Received: " + tag);
      }
      case  132: {
        if ("layout-sw600dp/fragment_voice_search_0".equals(tag)) {
          return new VoiceSearchBinding6(bindingComponent, view);
        }
        if ("layout/fragment_voice_search_0".equals(tag)) {
          return new VoiceSearchBinding5(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_voice_search is invalid. Received: " + tag);
      }
      // fragment_webview has a single folder, so every configuration returns HomeWebBinding2. A
      // tag with any other folder prefix is rejected, so a new qualifier folder for this layout
      // needs its own branch.
      case  133: {
        if ("layout/fragment_webview_0".equals(tag)) {
          return new HomeWebBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_webview is invalid. Received: " + tag);
      }
      case  134: {
        if ("layout-sw600dp/fragment_zem_content_list_0".equals(tag)) {
          return new SynopsisListBindingImpl(bindingComponent, view);
        }
        if ("layout/fragment_zem_content_list_0".equals(tag)) {
          return new SynopsisListBinding4(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zem_content_list is invalid. Received: " + tag);
      }
      // fragment_zem_my_child_manage has only default and sw600dp-land folders, so a sw600dp
      // screen in portrait resolves to the default folder and returns ChildManageBinding. Cases
      // 136 through 143 share this two-folder pattern, each with its own pair of classes.
      case  135: {
        if ("layout/fragment_zem_my_child_manage_0".equals(tag)) {
          return new ChildManageBinding(bindingComponent, view);
        }
        if ("layout-sw600dp-land/fragment_zem_my_child_manage_0".equals(tag)) {
          return new TabletChildManageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zem_my_child_manage is invalid. Received: " + tag);
      }
      case  136: {
        if ("layout-sw600dp-land/fragment_zem_my_creative_observe_0".equals(tag)) {
          return new CreativeObserveBinding2(bindingComponent, view);
        }
        if ("layout/fragment_zem_my_creative_observe_0".equals(tag)) {
          return new CreativeObserveBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zem_my_creative_observe is invalid. Received: " + tag);
      }
      case  137: {
        if ("layout/fragment_zem_my_english_level_0".equals(tag)) {
          return new EnglishLevelReportBinding(bindingComponent, view);
        }
        if ("layout-sw600dp-land/fragment_zem_my_english_level_0".equals(tag)) {
          return new EnglishLevelReportLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zem_my_english_level is invalid. Received: " + tag);
      }
      case  138: {
        if ("layout-sw600dp-land/fragment_zem_my_infantdevelop_0".equals(tag)) {
          return new InfantDevelopResultBinding2(bindingComponent, view);
        }
        if ("layout/fragment_zem_my_infantdevelop_0".equals(tag)) {
          return new InfantDevelopResultBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zem_my_infantdevelop is invalid. Received: " + tag);
      }
      case  139: {
        if ("layout-sw600dp-land/fragment_zem_my_main_0".equals(tag)) {
          return new MyMainBinding(bindingComponent, view);
        }
        if ("layout/fragment_zem_my_main_0".equals(tag)) {
          return new ZemMyMainBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zem_my_main is invalid. Received: " + tag);
      }
      case  140: {
        if ("layout-sw600dp-land/fragment_zem_my_profile_manager_0".equals(tag)) {
          return new MyPmListBinding(bindingComponent, view);
        }
        if ("layout/fragment_zem_my_profile_manager_0".equals(tag)) {
          return new ZemMyMainBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zem_my_profile_manager is invalid. Received: " + tag);
      }
      case  141: {
        if ("layout/fragment_zem_my_profile_register_0".equals(tag)) {
          return new ZemMyProfileRegisterBinding(bindingComponent, view);
        }
        if ("layout-sw600dp-land/fragment_zem_my_profile_register_0".equals(tag)) {
          return new MyProfileRegisterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zem_my_profile_register is invalid. Received: " + tag);
      }
      case  142: {
        if ("layout-sw600dp-land/fragment_zem_my_study_0".equals(tag)) {
          return new StudyMenuBinding(bindingComponent, view);
        }
        if ("layout/fragment_zem_my_study_0".equals(tag)) {
          return new ZemStudyMenuBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zem_my_study is invalid. Received: " + tag);
      }
      case  143: {
        if ("layout/fragment_zem_my_watching_0".equals(tag)) {
          return new WatchingRecentBindingImpl(bindingComponent, view);
        }
        if ("layout-sw600dp-land/fragment_zem_my_watching_0".equals(tag)) {
          return new ZemWatchingRecentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zem_my_watching is invalid. Received: " + tag);
      }
      // Cases 144 through 149 offer only default and sw600dp folders. As with case 130, landscape
      // on a sw600dp screen resolves to the sw600dp folder, so each of these layouts yields at
      // most two classes.
      case  144: {
        if ("layout-sw600dp/fragment_zem_package_synopsis_0".equals(tag)) {
          return new PackageSynopsisBinding3(bindingComponent, view);
        }
        if ("layout/fragment_zem_package_synopsis_0".equals(tag)) {
          return new PackageSynopsisBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zem_package_synopsis is invalid. Received: " + tag);
      }
      case  145: {
        if ("layout/fragment_zem_search_recommend_0".equals(tag)) {
          return new SearchTopBarBinding(bindingComponent, view);
        }
        if ("layout-sw600dp/fragment_zem_search_recommend_0".equals(tag)) {
          return new SearchTopBarBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zem_search_recommend is invalid. Received: " + tag);
      }
      case  146: {
        if ("layout-sw600dp/fragment_zem_search_result_0".equals(tag)) {
          return new SearchFragmentBinding(bindingComponent, view);
        }
        if ("layout/fragment_zem_search_result_0".equals(tag)) {
          return new SearchLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zem_search_result is invalid. Received: " + tag);
      }
      case  147: {
        if ("layout-sw600dp/fragment_zem_search_result_show_all_0".equals(tag)) {
          return new SearchResultBinding11(bindingComponent, view);
        }
        if ("layout/fragment_zem_search_result_show_all_0".equals(tag)) {
          return new ZemkidsSearchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zem_search_result_show_all is invalid. Received: " + tag);
      }
      case  148: {
        if ("layout-sw600dp/fragment_zem_subtitle_setting_0".equals(tag)) {
          return new SubtitleSettingBinding2(bindingComponent, view);
        }
        if ("layout/fragment_zem_subtitle_setting_0".equals(tag)) {
          return new SubtitleSettingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zem_subtitle_setting is invalid. Received: " + tag);
      }
      case  149: {
        if ("layout-sw600dp/fragment_zem_synopsis_0".equals(tag)) {
          return new MediaSynopsisBinding(bindingComponent, view);
        }
        if ("layout/fragment_zem_synopsis_0".equals(tag)) {
          return new ZemMediaPlayerBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zem_synopsis is invalid. Received: " + tag);
      }
      // fragment_zem_webview pairs a default folder with sw600dp-land, unlike fragment_webview in
      // case 133, which has only one. They are separate layout ids with their own tags and
      // classes, so a tag from one is always rejected by the other.
      case  150: {
        if ("layout/fragment_zem_webview_0".equals(tag)) {
          return new WebViewBinding3(bindingComponent, view);
        }
        if ("layout-sw600dp-land/fragment_zem_webview_0".equals(tag)) {
          return new ZemWebPageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zem_webview is invalid. Received: " + tag);
      }
    }
    // Any layout id outside 101..150 falls through the switch and yields null rather than an
    // exception. Callers must treat null as "not handled here". Only a known id with an unmatched
    // tag throws.
    return null;
  }
}
