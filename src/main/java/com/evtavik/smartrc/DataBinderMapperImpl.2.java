package com.evtavik.smartrc;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.databinding.ActivityTopMenuBinding;
import com.evtavik.smartrc.databinding.AddProfileBinding4;
import com.evtavik.smartrc.databinding.AdultAuthActivityBinding;
import com.evtavik.smartrc.databinding.AdultAuthDialogBinding;
import com.evtavik.smartrc.databinding.AdultAuthDialogBinding2;
import com.evtavik.smartrc.databinding.AdultAuthFailActivityBindingImpl;
import com.evtavik.smartrc.databinding.AdultAuthFailBinding2;
import com.evtavik.smartrc.databinding.AdultAuthFailBinding3;
import com.evtavik.smartrc.databinding.AutoPairingDialogBindingImpl;
import com.evtavik.smartrc.databinding.BeginnersActivityBinding;
import com.evtavik.smartrc.databinding.BeginnersBinding2;
import com.evtavik.smartrc.databinding.BeginnersBinding3;
import com.evtavik.smartrc.databinding.BtvConnectBinding;
import com.evtavik.smartrc.databinding.ZenvitecFeedBinding2;
import com.evtavik.smartrc.databinding.CashbagRegisterBinding;
import com.evtavik.smartrc.databinding.CashbagRegisterBinding2;
import com.evtavik.smartrc.databinding.CenterSelectionBinding2;
import com.evtavik.smartrc.databinding.CenterSelectionViewBinding;
import com.evtavik.smartrc.databinding.CoachMarkBindingImpl;
import com.evtavik.smartrc.databinding.CouponGifticonBinding;
import com.evtavik.smartrc.databinding.CouponPointBinding5;
import com.evtavik.smartrc.databinding.CouponPointBinding6;
import com.evtavik.smartrc.databinding.CouponPointTabBinding;
import com.evtavik.smartrc.databinding.DialogAutoPairingBinding;
import com.evtavik.smartrc.databinding.DialogButtonsBinding;
import com.evtavik.smartrc.databinding.DiagnosticActivityBinding;
import com.evtavik.smartrc.databinding.FragmentContainerBinding2;
import com.evtavik.smartrc.databinding.FragmentContainerBinding5;
import com.evtavik.smartrc.databinding.HomeCoachMarkBinding2;
import com.evtavik.smartrc.databinding.IncludeBtvConnectBinding;
import com.evtavik.smartrc.databinding.MembershipRegisterActivityBindingImpl;
import com.evtavik.smartrc.databinding.MembershipRegisterBinding;
import com.evtavik.smartrc.databinding.MembershipRegisterBindingImpl;
import com.evtavik.smartrc.databinding.MonthReportBinding2;
import com.evtavik.smartrc.databinding.MyBtvManageActivityBinding;
import com.evtavik.smartrc.databinding.MyBtvManageActivityBinding2;
import com.evtavik.smartrc.databinding.MyBtvManageBinding;
import com.evtavik.smartrc.databinding.MyMembershipRegisterActivityBinding;
import com.evtavik.smartrc.databinding.MyMembershipRegisterBinding2;
import com.evtavik.smartrc.databinding.MyMembershipRegisterBindingImpl;
import com.evtavik.smartrc.databinding.MyProfileChangeBinding2;
import com.evtavik.smartrc.databinding.MyTicketBinding;
import com.evtavik.smartrc.databinding.MyTicketListBinding;
import com.evtavik.smartrc.databinding.NotiBannerBinding;
import com.evtavik.smartrc.databinding.NotificationBarBindingImpl;
import com.evtavik.smartrc.databinding.OkCashbagRegisterBinding2;
import com.evtavik.smartrc.databinding.PeopleFrameBinding;
import com.evtavik.smartrc.databinding.PeopleInfoBinding;
import com.evtavik.smartrc.databinding.PeopleInfoBinding7;
import com.evtavik.smartrc.databinding.PeopleListBinding;
import com.evtavik.smartrc.databinding.PinEntryBinding;
import com.evtavik.smartrc.databinding.PlayerBinding;
import com.evtavik.smartrc.databinding.ProfileAddBinding;
import com.evtavik.smartrc.databinding.ProfileChangeBinding;
import com.evtavik.smartrc.databinding.ProfileChangeBinding2;
import com.evtavik.smartrc.databinding.ProfileItemBinding6;
import com.evtavik.smartrc.databinding.ProfilePageBinding;
import com.evtavik.smartrc.databinding.RecommendFriendBinding;
import com.evtavik.smartrc.databinding.RecommendFriendBindingImpl;
import com.evtavik.smartrc.databinding.RecommendFriendBindingImpl2;
import com.evtavik.smartrc.databinding.ReleaseButtonBinding;
import com.evtavik.smartrc.databinding.SearchBindingImpl;
import com.evtavik.smartrc.databinding.SearchFrameBinding;
import com.evtavik.smartrc.databinding.SimpleLinearBinding;
import com.evtavik.smartrc.databinding.SingleFrameBinding;
import com.evtavik.smartrc.databinding.SynopsisBinding2;
import com.evtavik.smartrc.databinding.SynopsisBinding3;
import com.evtavik.smartrc.databinding.TreeMenuBinding2;
import com.evtavik.smartrc.databinding.TwoButtonDialogBinding;
import com.evtavik.smartrc.databinding.VoiceSearchBinding2;
import com.evtavik.smartrc.databinding.VoiceSearchBinding3;
import com.evtavik.smartrc.databinding.WebViewBinding;
import com.evtavik.smartrc.databinding.WebViewBinding2;
import com.evtavik.smartrc.databinding.WebViewBindingImpl;
import com.evtavik.smartrc.databinding.ZemDialogBinding;
import com.evtavik.smartrc.databinding.ZemDiagnosticBinding2;
import com.evtavik.smartrc.databinding.ZemMainBinding;
import com.evtavik.smartrc.databinding.ZemMyMonthReportBinding2;
import com.evtavik.smartrc.databinding.ZemMyReportActivityBinding;
import com.evtavik.smartrc.databinding.ZemMyReportBinding2;
import com.evtavik.smartrc.databinding.ZemSearchActivityBindingImpl;
import com.evtavik.smartrc.databinding.ZemSearchBinding;
import com.evtavik.smartrc.databinding.ZemSttVoiceSearchBinding2;
import com.evtavik.smartrc.databinding.ZemTopBarBinding;
import com.evtavik.smartrc.databinding.ZemWatchManagementBinding;

/**
 * Maps a layout id and the root view's tag to the binding class for that layout variant. A layout
 * can have up to three variants here: the default "layout" directory, "layout-sw600dp" (smallest
 * width of at least 600dp) and "layout-sw600dp-land" (that width in landscape). Android inflates
 * only one of them, and the tag says which.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Creates the binding for layouts 1..50, picking the layout variant from the view's tag.
  private final ViewDataBinding selectBinding(DataBindingComponent component, View view, int
      legacyId, Object tag) {
    // Each id is paired with exactly one layout name: case 1 is activity_adult_auth and case 50 is
    // dialog_coupon_register. Every error message repeats that name, so a mismatch between id and
    // tag can be traced. Any id outside 1..50, including 0 and negative values, matches no case
    // and reaches the null return at the end instead of throwing.
    switch (legacyId) {
          case 1: {
            // The tag must equal the whole string exactly: the resource directory, a slash, the
            // layout name and the "_0" suffix. A tag without the suffix, or from another directory
            // such as "layout-land/...", matches no branch. The literal is the receiver of equals,
            // so a null tag gives false here rather than a NullPointerException and ends at the
            // throw. A tag can match only one branch, so the order of the checks within a case has
            // no effect.
            if ("layout-sw600dp-land/activity_adult_auth_0".equals(tag)) {
              return new AdultAuthDialogBinding2(component, view);
            }
            if ("layout/activity_adult_auth_0".equals(tag)) {
              return new AdultAuthDialogBinding(component, view);
            }
            if ("layout-sw600dp/activity_adult_auth_0".equals(tag)) {
              return new AdultAuthActivityBinding(component, view);
            }
            // Reached when the tag names none of this layout's variants, for example a null tag or
            // a resource directory added for the layout without a branch here. The received tag is
            // part of the message, so "Received: null" points to a view that carries no tag.
            throw new IllegalArgumentException("The tag for activity_adult_auth is invalid. Received: " + tag);
          }
          case 2: {
            if ("layout-sw600dp-land/activity_adult_auth_fail_0".equals(tag)) {
              // Class names do not follow the layout or directory names. Here the landscape tablet
              // variant gets AdultAuthFailActivityBindingImpl and the default one gets
              // AdultAuthFailBinding2. Read the mapping from this table rather than inferring it
              // from a name.
              return new AdultAuthFailActivityBindingImpl(component, view);
            }
            if ("layout-sw600dp/activity_adult_auth_fail_0".equals(tag)) {
              return new AdultAuthFailBinding3(component, view);
            }
            if ("layout/activity_adult_auth_fail_0".equals(tag)) {
              return new AdultAuthFailBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_adult_auth_fail is invalid. Received: " + tag);
          }
          case 3: {
            // This layout exists only in the default directory, so Android uses it on every screen
            // size and the tag is always "layout/activity_authority_popup_0". If a sw600dp copy of
            // the layout is added, it needs a branch here, or tablets will reach the throw.
            if ("layout/activity_authority_popup_0".equals(tag)) {
              return new FragmentContainerBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_authority_popup is invalid. Received: " + tag);
          }
          case 4: {
            if ("layout-sw600dp/activity_beginners_0".equals(tag)) {
              return new BeginnersBinding2(component, view);
            }
            if ("layout/activity_beginners_0".equals(tag)) {
              return new BeginnersActivityBinding(component, view);
            }
            if ("layout-sw600dp-land/activity_beginners_0".equals(tag)) {
              return new BeginnersBinding3(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_beginners is invalid. Received: " + tag);
          }
          case 5: {
            if ("layout/activity_common_webview_0".equals(tag)) {
              return new WebViewBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_common_webview is invalid. Received: " + tag);
          }
          case 6: {
            if ("layout-sw600dp/activity_coupon_point_0".equals(tag)) {
              return new CouponPointBinding5(component, view);
            }
            if ("layout/activity_coupon_point_0".equals(tag)) {
              return new CouponPointTabBinding(component, view);
            }
            if ("layout-sw600dp-land/activity_coupon_point_0".equals(tag)) {
              return new CouponPointBinding6(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_coupon_point is invalid. Received: " + tag);
          }
          case 7: {
            if ("layout/activity_for_you_0".equals(tag)) {
              return new PeopleFrameBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_for_you is invalid. Received: " + tag);
          }
          case 8: {
            if ("layout/activity_identifywebview_0".equals(tag)) {
              return new WebViewBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_identifywebview is invalid. Received: " + tag);
          }
          case 9: {
            if ("layout/activity_media_0".equals(tag)) {
              return new PlayerBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_media is invalid. Received: " + tag);
          }
          case 10: {
            if ("layout/activity_my_btv_manage_0".equals(tag)) {
              return new MyBtvManageBinding(component, view);
            }
            if ("layout-sw600dp/activity_my_btv_manage_0".equals(tag)) {
              return new MyBtvManageActivityBinding(component, view);
            }
            if ("layout-sw600dp-land/activity_my_btv_manage_0".equals(tag)) {
              return new MyBtvManageActivityBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_my_btv_manage is invalid. Received: " + tag);
          }
          case 11: {
            if ("layout/activity_my_membership_register_0".equals(tag)) {
              return new MembershipRegisterActivityBindingImpl(component, view);
            }
            if ("layout-sw600dp-land/activity_my_membership_register_0".equals(tag)) {
              return new MyMembershipRegisterBindingImpl(component, view);
            }
            if ("layout-sw600dp/activity_my_membership_register_0".equals(tag)) {
              return new MembershipRegisterBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_my_membership_register is invalid. Received: " + tag);
          }
          case 12: {
            // activity_my_membership_register_new is a separate layout from the one in case 11.
            // Its tags contain the _new name, so a case 11 tag passed with id 12 throws.
            if ("layout-sw600dp/activity_my_membership_register_new_0".equals(tag)) {
              return new MyMembershipRegisterBinding2(component, view);
            }
            if ("layout/activity_my_membership_register_new_0".equals(tag)) {
              return new MembershipRegisterBindingImpl(component, view);
            }
            if ("layout-sw600dp-land/activity_my_membership_register_new_0".equals(tag)) {
              return new MyMembershipRegisterActivityBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_my_membership_register_new is invalid. Received: " + tag);
          }
          case 13: {
            if ("layout/activity_my_ok_cashbag_register_0".equals(tag)) {
              return new CashbagRegisterBinding(component, view);
            }
            if ("layout-sw600dp-land/activity_my_ok_cashbag_register_0".equals(tag)) {
              return new OkCashbagRegisterBinding2(component, view);
            }
            if ("layout-sw600dp/activity_my_ok_cashbag_register_0".equals(tag)) {
              return new CashbagRegisterBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_my_ok_cashbag_register is invalid. Received: " + tag);
          }
          case 14: {
            if ("layout-sw600dp-land/activity_my_profile_change_0".equals(tag)) {
              return new ProfileChangeBinding2(component, view);
            }
            if ("layout/activity_my_profile_change_0".equals(tag)) {
              return new MyProfileChangeBinding2(component, view);
            }
            if ("layout-sw600dp/activity_my_profile_change_0".equals(tag)) {
              return new ProfileChangeBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_my_profile_change is invalid. Received: " + tag);
          }
          case 15: {
            // This layout has default and sw600dp variants but no landscape one. A tablet in
            // landscape still meets sw600dp, so it arrives with the "layout-sw600dp/" tag and gets
            // MyTicketBinding.
            if ("layout/activity_my_ticket_0".equals(tag)) {
              return new MyTicketListBinding(component, view);
            }
            if ("layout-sw600dp/activity_my_ticket_0".equals(tag)) {
              return new MyTicketBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_my_ticket is invalid. Received: " + tag);
          }
          case 16: {
            if ("layout-sw600dp-land/activity_people_info_0".equals(tag)) {
              return new PeopleInfoBinding(component, view);
            }
            if ("layout-sw600dp/activity_people_info_0".equals(tag)) {
              return new PeopleListBinding(component, view);
            }
            if ("layout/activity_people_info_0".equals(tag)) {
              return new PeopleInfoBinding7(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_people_info is invalid. Received: " + tag);
          }
          case 17: {
            if ("layout/activity_purchase_webview_0".equals(tag)) {
              return new WebViewBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_purchase_webview is invalid. Received: " + tag);
          }
          case 18: {
            if ("layout/activity_qrcode_0".equals(tag)) {
              return new SimpleLinearBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_qrcode is invalid. Received: " + tag);
          }
          case 19: {
            if ("layout-sw600dp/activity_recommend_friend_0".equals(tag)) {
              return new RecommendFriendBindingImpl2(component, view);
            }
            if ("layout/activity_recommend_friend_0".equals(tag)) {
              return new RecommendFriendBindingImpl(component, view);
            }
            if ("layout-sw600dp-land/activity_recommend_friend_0".equals(tag)) {
              return new RecommendFriendBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_recommend_friend is invalid. Received: " + tag);
          }
          case 20: {
            if ("layout/activity_tree_menu_0".equals(tag)) {
              return new TreeMenuBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_tree_menu is invalid. Received: " + tag);
          }
          case 21: {
            if ("layout/activity_zem_base_0".equals(tag)) {
              return new ZemTopBarBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_zem_base is invalid. Received: " + tag);
          }
          case 22: {
            if ("layout/activity_zem_base_container_0".equals(tag)) {
              return new FragmentContainerBinding5(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_zem_base_container is invalid. Received: " + tag);
          }
          case 23: {
            // The tablet variant exists only for landscape. A tablet in portrait falls back to the
            // default directory, so it arrives with the "layout/" tag and gets
            // ZemDiagnosticBinding2, the same class as a phone. Cases 24, 26 to 29 and 34 follow
            // the same pattern.
            if ("layout/activity_zem_diagnostic_0".equals(tag)) {
              return new ZemDiagnosticBinding2(component, view);
            }
            if ("layout-sw600dp-land/activity_zem_diagnostic_0".equals(tag)) {
              return new DiagnosticActivityBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_zem_diagnostic is invalid. Received: " + tag);
          }
          case 24: {
            if ("layout-sw600dp-land/activity_zem_intro_0".equals(tag)) {
              return new IncludeBtvConnectBinding(component, view);
            }
            if ("layout/activity_zem_intro_0".equals(tag)) {
              return new BtvConnectBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_zem_intro is invalid. Received: " + tag);
          }
          case 25: {
            if ("layout/activity_zem_main_0".equals(tag)) {
              return new ZemMainBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_zem_main is invalid. Received: " + tag);
          }
          case 26: {
            if ("layout/activity_zem_my_month_report_0".equals(tag)) {
              return new MonthReportBinding2(component, view);
            }
            if ("layout-sw600dp-land/activity_zem_my_month_report_0".equals(tag)) {
              return new ZemMyMonthReportBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_zem_my_month_report is invalid. Received: " + tag);
          }
          case 27: {
            if ("layout/activity_zem_my_report_0".equals(tag)) {
              return new ZemMyReportBinding2(component, view);
            }
            if ("layout-sw600dp-land/activity_zem_my_report_0".equals(tag)) {
              return new ZemMyReportActivityBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_zem_my_report is invalid. Received: " + tag);
          }
          case 28: {
            if ("layout-sw600dp-land/activity_zem_search_0".equals(tag)) {
              return new ZemSearchActivityBindingImpl(component, view);
            }
            if ("layout/activity_zem_search_0".equals(tag)) {
              return new ZemSearchBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_zem_search is invalid. Received: " + tag);
          }
          case 29: {
            if ("layout/activity_zem_search_native_0".equals(tag)) {
              return new SearchBindingImpl(component, view);
            }
            if ("layout-sw600dp-land/activity_zem_search_native_0".equals(tag)) {
              return new SearchFrameBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_zem_search_native is invalid. Received: " + tag);
          }
          case 30: {
            if ("layout/activity_zem_synopsis_0".equals(tag)) {
              return new SingleFrameBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_zem_synopsis is invalid. Received: " + tag);
          }
          case 31: {
            if ("layout/activity_zem_watch_expiry_0".equals(tag)) {
              return new ReleaseButtonBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_zem_watch_expiry is invalid. Received: " + tag);
          }
          case 32: {
            if ("layout/activity_zem_watch_management_0".equals(tag)) {
              return new ZemWatchManagementBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_zem_watch_management is invalid. Received: " + tag);
          }
          case 33: {
            if ("layout/activity_zemkids_stt_voice_search_0".equals(tag)) {
              return new ZemSttVoiceSearchBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_zemkids_stt_voice_search is invalid. Received: " + tag);
          }
          case 34: {
            if ("layout-sw600dp-land/activity_zemkids_voice_search_0".equals(tag)) {
              return new VoiceSearchBinding3(component, view);
            }
            if ("layout/activity_zemkids_voice_search_0".equals(tag)) {
              return new VoiceSearchBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_zemkids_voice_search is invalid. Received: " + tag);
          }
          case 35: {
            if ("layout/base_activity_main_0".equals(tag)) {
              return new ActivityTopMenuBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for base_activity_main is invalid. Received: " + tag);
          }
          case 36: {
            if ("layout/zenvitec_feed_activity_0".equals(tag)) {
              return new ZenvitecFeedBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for zenvitec_feed_activity is invalid. Received: " + tag);
          }
          case 37: {
            if ("layout/zenvitec_terms_dialog_0".equals(tag)) {
              return new ZemDialogBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for zenvitec_terms_dialog is invalid. Received: " + tag);
          }
          case 38: {
            // The split is by smallest width only. Devices with a smallest width of 600dp or more
            // get CenterSelectionViewBinding in either orientation, and all others get
            // CenterSelectionBinding2. Cases 41, 43, 44 and 46 split the same way.
            if ("layout/center_selection_view_0".equals(tag)) {
              return new CenterSelectionBinding2(component, view);
            }
            if ("layout-sw600dp/center_selection_view_0".equals(tag)) {
              return new CenterSelectionViewBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for center_selection_view is invalid. Received: " + tag);
          }
          case 39: {
            if ("layout/coach_layout_home_page_1_0".equals(tag)) {
              return new HomeCoachMarkBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for coach_layout_home_page_1 is invalid. Received: " + tag);
          }
          case 40: {
            if ("layout/coach_layout_home_page_2_0".equals(tag)) {
              return new CoachMarkBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for coach_layout_home_page_2 is invalid. Received: " + tag);
          }
          case 41: {
            if ("layout/coupon_point_bottom_noti_0".equals(tag)) {
              return new NotiBannerBinding(component, view);
            }
            if ("layout-sw600dp/coupon_point_bottom_noti_0".equals(tag)) {
              return new NotificationBarBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for coupon_point_bottom_noti is invalid. Received: " + tag);
          }
          case 42: {
            if ("layout/dialog_auto_pairing_0".equals(tag)) {
              return new DialogAutoPairingBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_auto_pairing is invalid. Received: " + tag);
          }
          case 43: {
            if ("layout/dialog_auto_pairing_new_profile_item_0".equals(tag)) {
              return new ProfileAddBinding(component, view);
            }
            if ("layout-sw600dp/dialog_auto_pairing_new_profile_item_0".equals(tag)) {
              return new AddProfileBinding4(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_auto_pairing_new_profile_item is invalid. Received: " + tag);
          }
          case 44: {
            if ("layout-sw600dp/dialog_auto_pairing_profile_item_0".equals(tag)) {
              return new ProfileItemBinding6(component, view);
            }
            if ("layout/dialog_auto_pairing_profile_item_0".equals(tag)) {
              return new ProfilePageBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_auto_pairing_profile_item is invalid. Received: " + tag);
          }
          case 45: {
            // dialog_auto_pairing_tablet has its own id and is not a sw600dp variant of
            // dialog_auto_pairing (case 42). Each accepts only its own "layout/" tag. Cases 48 and
            // 49 are kept apart the same way.
            if ("layout/dialog_auto_pairing_tablet_0".equals(tag)) {
              return new AutoPairingDialogBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_auto_pairing_tablet is invalid. Received: " + tag);
          }
          case 46: {
            if ("layout/dialog_bottom_chooser_0".equals(tag)) {
              return new SynopsisBinding2(component, view);
            }
            if ("layout-sw600dp/dialog_bottom_chooser_0".equals(tag)) {
              return new SynopsisBinding3(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_bottom_chooser is invalid. Received: " + tag);
          }
          case 47: {
            if ("layout/dialog_cashbag_password_0".equals(tag)) {
              return new PinEntryBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_cashbag_password is invalid. Received: " + tag);
          }
          case 48: {
            if ("layout/dialog_common_0".equals(tag)) {
              return new DialogButtonsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_common is invalid. Received: " + tag);
          }
          case 49: {
            if ("layout/dialog_common_tablet_0".equals(tag)) {
              return new TwoButtonDialogBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_common_tablet is invalid. Received: " + tag);
          }
          case 50: {
            if ("layout/dialog_coupon_register_0".equals(tag)) {
              return new CouponGifticonBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_coupon_register is invalid. Received: " + tag);
          }
    }
    // Only reached when legacyId matches no case, because every case above ends in a return or a
    // throw. A null result therefore always means an id outside 1..50, never a bad tag.
    return null;
  }
}
