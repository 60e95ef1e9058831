package com.evtavik.smartrc;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.evtavik.smartrc.databinding.PermissionBinding;
import com.evtavik.smartrc.databinding.DialogZemListBinding;
import com.evtavik.smartrc.databinding.ContentItemBinding;
import com.evtavik.smartrc.databinding.AdultAuthBinding2;
import com.evtavik.smartrc.databinding.CouponPointBinding3;
import com.evtavik.smartrc.databinding.RecyclerWithRightButtonBinding;
import com.evtavik.smartrc.databinding.SynopsisListBinding;
import com.evtavik.smartrc.databinding.CouponPointRateBinding;
import com.evtavik.smartrc.databinding.ImageContentBinding;
import com.evtavik.smartrc.databinding.EmptyRecyclerBinding;
import com.evtavik.smartrc.databinding.SynopsisListBinding3;
import com.evtavik.smartrc.databinding.RegisterProfileBinding;
import com.evtavik.smartrc.databinding.PinInputBinding;
import com.evtavik.smartrc.databinding.BirthRegistBinding;
import com.evtavik.smartrc.databinding.TitleContentBinding;
import com.evtavik.smartrc.databinding.PurchasedVodCloseBinding;
import com.evtavik.smartrc.databinding.DialogMessageBindingImpl;
import com.evtavik.smartrc.databinding.ImageTitleSubtitleBinding;
import com.evtavik.smartrc.databinding.PurchaseHistoryCloseBinding;
import com.evtavik.smartrc.databinding.FamilyInviteDialogBindingImpl;
import com.evtavik.smartrc.databinding.StbNickDialogBinding2;
import com.evtavik.smartrc.databinding.TabContentsBinding;
import com.evtavik.smartrc.databinding.PurchasedVodCloseBinding2;
import com.evtavik.smartrc.databinding.FamilyInviteDialogBinding;
import com.evtavik.smartrc.databinding.PasswordDialogBinding;
import com.evtavik.smartrc.databinding.TabContentsBinding2;
import com.evtavik.smartrc.databinding.ImageContentBinding2;
import com.evtavik.smartrc.databinding.PasswordDialogBinding2;
import com.evtavik.smartrc.databinding.PasswordInputBinding;
import com.evtavik.smartrc.databinding.RecyclerEmptyBinding;
import com.evtavik.smartrc.databinding.AddProfileBindingImpl;
import com.evtavik.smartrc.databinding.PinInputBinding2;
import com.evtavik.smartrc.databinding.SeriesDetailBinding;
import com.evtavik.smartrc.databinding.TabletListItemBinding;
import com.evtavik.smartrc.databinding.AddProfileBinding2;
import com.evtavik.smartrc.databinding.PasswordDialogBinding3;
import com.evtavik.smartrc.databinding.SeriesDetailBinding2;
import com.evtavik.smartrc.databinding.ImageTitleBinding;
import com.evtavik.smartrc.databinding.ForYouChoiceBinding4;
import com.evtavik.smartrc.databinding.PasswordDialogBinding4;
import com.evtavik.smartrc.databinding.RecyclerButtonsBinding;
import com.evtavik.smartrc.databinding.ForYouChoiceBinding5;
import com.evtavik.smartrc.databinding.ProfileInfoBinding;
import com.evtavik.smartrc.databinding.TabletRecyclerBinding;
import com.evtavik.smartrc.databinding.TabContentBinding;
import com.evtavik.smartrc.databinding.FragmentBeginners3Binding;
import com.evtavik.smartrc.databinding.ProfileItemBinding4;
import com.evtavik.smartrc.databinding.PhoneAuthDialogBinding;
import com.evtavik.smartrc.databinding.TabTitleBinding2;
import com.evtavik.smartrc.databinding.PhoneVerifyDialogBinding;
import com.evtavik.smartrc.databinding.PopupMessageBinding;
import com.evtavik.smartrc.databinding.SubtitleImageBinding;
import com.evtavik.smartrc.databinding.PopupLayoutBinding;
import com.evtavik.smartrc.databinding.TitleCommentDialogBinding;
import com.evtavik.smartrc.databinding.TwoNumberPopupBinding;
import com.evtavik.smartrc.databinding.ContentTitleBinding;
import com.evtavik.smartrc.databinding.RecyclerPopupBinding;
import com.evtavik.smartrc.databinding.PhoneNumberDialogBinding;
import com.evtavik.smartrc.databinding.TwoPickerPopupBinding;
import com.evtavik.smartrc.databinding.PhoneNumberDialogBinding2;
import com.evtavik.smartrc.databinding.TitleTabContentsBinding;
import com.evtavik.smartrc.databinding.ImageContentBinding3;
import com.evtavik.smartrc.databinding.DialogTwoButtonBindingImpl;
import com.evtavik.smartrc.databinding.TabbedContentBindingImpl;
import com.evtavik.smartrc.databinding.PermissionGuideBindingImpl;
import com.evtavik.smartrc.databinding.PhoneVerifyDialogBindingImpl;
import com.evtavik.smartrc.databinding.PermissionGuideBindingImpl2;
import com.evtavik.smartrc.databinding.TitleContentBinding2;
import com.evtavik.smartrc.databinding.IncludeDialogBinding;
import com.evtavik.smartrc.databinding.PopupPhoneVerifyBinding;
import com.evtavik.smartrc.databinding.DialogZemDiagnosticEndBinding;
import com.evtavik.smartrc.databinding.TabletContentBinding2;
import com.evtavik.smartrc.databinding.TitleDialogBinding;
import com.evtavik.smartrc.databinding.FragmentBannerPopupBinding;
import com.evtavik.smartrc.databinding.TwoButtonDialogBinding3;
import com.evtavik.smartrc.databinding.SynopsisFeedbackBinding2;
import com.evtavik.smartrc.databinding.CategoryBinding;
import com.evtavik.smartrc.databinding.TabletTwoButtonDialogBinding;
import com.evtavik.smartrc.databinding.TitleDialogBinding2;
import com.evtavik.smartrc.databinding.ContentImageBinding;
import com.evtavik.smartrc.databinding.CategoryBinding2;
import com.evtavik.smartrc.databinding.MessageItemBinding3;
import com.evtavik.smartrc.databinding.DialogZemDiagnosticStartTabletLandBinding;
import com.evtavik.smartrc.databinding.PermissionItemBindingImpl;
import com.evtavik.smartrc.databinding.MediaMessageBindingImpl;
import com.evtavik.smartrc.databinding.MainFragmentBindingImpl;
import com.evtavik.smartrc.databinding.TabletCardBinding;

/**
 * Maps layout numbers and view tags to binding classes. There is one switch entry per layout and
 * one branch per resource folder that defines that layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Picks the binding class for an inflated root view. It uses the layout number and then the
   * view's tag, which holds the resource folder and layout name, for example
   * "layout-sw600dp/dialog_permission_0". The same layout number can map to a different binding
   * class in each folder, so the tag has to decide it. Callers get only the ViewDataBinding base
   * type back. bindingComponent and view are passed unchanged to the chosen constructor.
   */
  private final ViewDataBinding createBinding(DataBindingComponent bindingComponent, View view,
      int layoutId, Object tag) {
    // The handled numbers run from 51 to 100 with no gaps. The exception message in each case
    // names the layout that its number stands for.
    switch (layoutId) {
      case 51: {
        // Each tag is compared as a whole string, including the folder prefix and the trailing
        // "_0". The literal is on the left, so a null tag never throws here. It fails every test
        // and ends in the IllegalArgumentException, whose message then reads "Received: null".
        // Each case tests distinct strings, so the order of its ifs does not matter.
        if ("layout-sw600dp/dialog_family_invite_0".equals(tag)) {
          return new FamilyInviteDialogBinding(bindingComponent, view);
        }
        if ("layout/dialog_family_invite_0".equals(tag)) {
          return new FamilyInviteDialogBindingImpl(bindingComponent, view);
        }
        // A layout number that is known but paired with an unknown tag is an error, not a null
        // result. If a new folder variant of a layout is added, such as another qualifier, it
        // needs its own branch in that case. Without one, inflating it throws here.
        throw new IllegalArgumentException("The tag for dialog_family_invite is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/dialog_family_invite_new_profile_item_0".equals(tag)) {
          return new AddProfileBindingImpl(bindingComponent, view);
        }
        if ("layout-sw600dp/dialog_family_invite_new_profile_item_0".equals(tag)) {
          return new AddProfileBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_family_invite_new_profile_item is invalid. Received: " + tag);
      }
      case 53: {
        if ("layout-sw600dp/dialog_family_invite_profile_item_0".equals(tag)) {
          return new ProfileItemBinding4(bindingComponent, view);
        }
        if ("layout/dialog_family_invite_profile_item_0".equals(tag)) {
          return new ProfileInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_family_invite_profile_item is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout/dialog_my_bottom_menu_0".equals(tag)) {
          return new PopupLayoutBinding(bindingComponent, view);
        }
        if ("layout-sw600dp/dialog_my_bottom_menu_0".equals(tag)) {
          return new RecyclerPopupBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_my_bottom_menu is invalid. Received: " + tag);
      }
      // This layout has a single variant, so any tag other than the default-folder one throws. The
      // tablet version is a separate layout, number 56, with its own binding class.
      case 55: {
        if ("layout/dialog_my_oksusu_guide_0".equals(tag)) {
          return new DialogTwoButtonBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_my_oksusu_guide is invalid. Received: " + tag);
      }
      // This layout also has only a default-folder variant, even though it is the tablet version
      // of 55. A view from a qualified folder with this layout number throws.
      case 56: {
        if ("layout/dialog_my_oksusu_guide_tablet_0".equals(tag)) {
          return new IncludeDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_my_oksusu_guide_tablet is invalid. Received: " + tag);
      }
      case 57: {
        if ("layout-sw600dp/dialog_my_two_button_0".equals(tag)) {
          // The two binding classes for this layout are different types. Code that needs fields
          // from one variant cannot cast the result to the other.
          return new TabletTwoButtonDialogBinding(bindingComponent, view);
        }
        if ("layout/dialog_my_two_button_0".equals(tag)) {
          return new TwoButtonDialogBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_my_two_button is invalid. Received: " + tag);
      }
      case 58: {
        if ("layout-sw600dp/dialog_permission_0".equals(tag)) {
          return new PermissionBinding(bindingComponent, view);
        }
        if ("layout/dialog_permission_0".equals(tag)) {
          return new PermissionItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_permission is invalid. Received: " + tag);
      }
      case 59: {
        if ("layout/dialog_play_option_0".equals(tag)) {
          return new SynopsisListBinding(bindingComponent, view);
        }
        if ("layout-sw600dp/dialog_play_option_0".equals(tag)) {
          return new SynopsisListBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_play_option is invalid. Received: " + tag);
      }
      // This layout accepts only the default-folder tag. Cases 66, 69, 70, 84, 85, 87, 89, 91, 93,
      // 97 and 99 are likewise single-variant.
      case 60: {
        if ("layout/dialog_prize_history_0".equals(tag)) {
          return new DialogMessageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_prize_history is invalid. Received: " + tag);
      }
      case 61: {
        if ("layout-sw600dp/dialog_profile_password_change_0".equals(tag)) {
          return new PasswordDialogBinding2(bindingComponent, view);
        }
        if ("layout/dialog_profile_password_change_0".equals(tag)) {
          return new PasswordDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_profile_password_change is invalid. Received: " + tag);
      }
      case 62: {
        if ("layout-sw600dp/dialog_profile_password_input_0".equals(tag)) {
          return new PasswordDialogBinding4(bindingComponent, view);
        }
        if ("layout/dialog_profile_password_input_0".equals(tag)) {
          return new PasswordDialogBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_profile_password_input is invalid. Received: " + tag);
      }
      case 63: {
        if ("layout/dialog_profile_password_setting_0".equals(tag)) {
          return new PhoneAuthDialogBinding(bindingComponent, view);
        }
        if ("layout-sw600dp/dialog_profile_password_setting_0".equals(tag)) {
          return new PhoneVerifyDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_profile_password_setting is invalid. Received: " + tag);
      }
      case 64: {
        if ("layout/dialog_profile_phone_number_change_0".equals(tag)) {
          return new PhoneNumberDialogBinding(bindingComponent, view);
        }
        if ("layout-sw600dp/dialog_profile_phone_number_change_0".equals(tag)) {
          return new PhoneNumberDialogBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_profile_phone_number_change is invalid. Received: " + tag);
      }
      case 65: {
        if ("layout/dialog_profile_verify_input_0".equals(tag)) {
          return new PhoneVerifyDialogBindingImpl(bindingComponent, view);
        }
        if ("layout-sw600dp/dialog_profile_verify_input_0".equals(tag)) {
          return new PopupPhoneVerifyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_profile_verify_input is invalid. Received: " + tag);
      }
      case 66: {
        if ("layout/dialog_rating_0".equals(tag)) {
          return new SynopsisFeedbackBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_rating is invalid. Received: " + tag);
      }
      case 67: {
        if ("layout-sw600dp/dialog_recommend_receiving_0".equals(tag)) {
          return new MediaMessageBindingImpl(bindingComponent, view);
        }
        if ("layout/dialog_recommend_receiving_0".equals(tag)) {
          return new MessageItemBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_recommend_receiving is invalid. Received: " + tag);
      }
      case 68: {
        if ("layout-sw600dp/dialog_recommend_sending_0".equals(tag)) {
          return new CouponPointRateBinding(bindingComponent, view);
        }
        if ("layout/dialog_recommend_sending_0".equals(tag)) {
          return new CouponPointBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_recommend_sending is invalid. Received: " + tag);
      }
      case 69: {
        if ("layout/dialog_rental_purchase_password_0".equals(tag)) {
          return new PinInputBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_rental_purchase_password is invalid. Received: " + tag);
      }
      case 70: {
        if ("layout/dialog_stb_nick_change_0".equals(tag)) {
          return new StbNickDialogBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_stb_nick_change is invalid. Received: " + tag);
      }
      // From here through case 82, the second variant lives in sw600dp-land, not sw600dp. A tag
      // with a plain "layout-sw600dp/" prefix for these layouts matches neither branch and throws.
      case 71: {
        if ("layout-sw600dp-land/dialog_zem_auth_0".equals(tag)) {
          return new PinInputBinding2(bindingComponent, view);
        }
        if ("layout/dialog_zem_auth_0".equals(tag)) {
          return new PasswordInputBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_zem_auth is invalid. Received: " + tag);
      }
      case 72: {
        if ("layout-sw600dp-land/dialog_zem_character_0".equals(tag)) {
          return new TabletRecyclerBinding(bindingComponent, view);
        }
        if ("layout/dialog_zem_character_0".equals(tag)) {
          return new RecyclerButtonsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_zem_character is invalid. Received: " + tag);
      }
      case 73: {
        if ("layout/dialog_zem_common_0".equals(tag)) {
          return new PopupMessageBinding(bindingComponent, view);
        }
        if ("layout-sw600dp-land/dialog_zem_common_0".equals(tag)) {
          return new TitleCommentDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_zem_common is invalid. Received: " + tag);
      }
      case 74: {
        if ("layout/dialog_zem_create_tab_popup_0".equals(tag)) {
          return new TitleTabContentsBinding(bindingComponent, view);
        }
        if ("layout-sw600dp-land/dialog_zem_create_tab_popup_0".equals(tag)) {
          return new TabbedContentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_zem_create_tab_popup is invalid. Received: " + tag);
      }
      case 75: {
        if ("layout/dialog_zem_diagnostic_end_0".equals(tag)) {
          return new DialogZemDiagnosticEndBinding(bindingComponent, view);
        }
        if ("layout-sw600dp-land/dialog_zem_diagnostic_end_0".equals(tag)) {
          return new TitleDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_zem_diagnostic_end is invalid. Received: " + tag);
      }
      case 76: {
        if ("layout-sw600dp-land/dialog_zem_diagnostic_start_0".equals(tag)) {
          return new DialogZemDiagnosticStartTabletLandBinding(bindingComponent, view);
        }
        if ("layout/dialog_zem_diagnostic_start_0".equals(tag)) {
          return new TitleDialogBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_zem_diagnostic_start is invalid. Received: " + tag);
      }
      case 77: {
        if ("layout-sw600dp-land/dialog_zem_list_0".equals(tag)) {
          return new RecyclerWithRightButtonBinding(bindingComponent, view);
        }
        if ("layout/dialog_zem_list_0".equals(tag)) {
          return new DialogZemListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_zem_list is invalid. Received: " + tag);
      }
      case 78: {
        if ("layout/dialog_zem_profile_register_0".equals(tag)) {
          return new RegisterProfileBinding(bindingComponent, view);
        }
        if ("layout-sw600dp-land/dialog_zem_profile_register_0".equals(tag)) {
          return new BirthRegistBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_zem_profile_register is invalid. Received: " + tag);
      }
      case 79: {
        if ("layout/dialog_zem_reading_all_tab_popup_0".equals(tag)) {
          return new TabContentsBinding(bindingComponent, view);
        }
        if ("layout-sw600dp-land/dialog_zem_reading_all_tab_popup_0".equals(tag)) {
          return new TabContentsBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_zem_reading_all_tab_popup is invalid. Received: " + tag);
      }
      // Unlike its neighbours, this layout's tablet variant is in sw600dp, not sw600dp-land.
      case 80: {
        if ("layout-sw600dp/dialog_zem_synopsis_0".equals(tag)) {
          return new SeriesDetailBinding2(bindingComponent, view);
        }
        if ("layout/dialog_zem_synopsis_0".equals(tag)) {
          return new SeriesDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_zem_synopsis is invalid. Received: " + tag);
      }
      case 81: {
        if ("layout-sw600dp-land/dialog_zem_tab_popup_0".equals(tag)) {
          return new TabContentBinding(bindingComponent, view);
        }
        if ("layout/dialog_zem_tab_popup_0".equals(tag)) {
          return new TabTitleBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_zem_tab_popup is invalid. Received: " + tag);
      }
      case 82: {
        if ("layout/dialog_zem_two_numberpicker_0".equals(tag)) {
          return new TwoNumberPopupBinding(bindingComponent, view);
        }
        if ("layout-sw600dp-land/dialog_zem_two_numberpicker_0".equals(tag)) {
          return new TwoPickerPopupBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_zem_two_numberpicker is invalid. Received: " + tag);
      }
      case 83: {
        if ("layout-sw600dp/fragment_authority_popup_0".equals(tag)) {
          return new PermissionGuideBindingImpl2(bindingComponent, view);
        }
        if ("layout/fragment_authority_popup_0".equals(tag)) {
          return new PermissionGuideBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_authority_popup is invalid. Received: " + tag);
      }
      case 84: {
        if ("layout/fragment_banner_popup_0".equals(tag)) {
          return new FragmentBannerPopupBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_banner_popup is invalid. Received: " + tag);
      }
      // This layout has only a default-folder variant. Its tablet counterpart is a separate layout
      // with its own number, 86, not another branch of this case. Cases 87, 89, 91 and 93 pair up
      // with 88, 90, 92 and 94 the same way.
      case 85: {
        if ("layout/fragment_beginners_0_0".equals(tag)) {
          return new ContentImageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_beginners_0 is invalid. Received: " + tag);
      }
      // This layout exists only in the two tablet folders, sw600dp and sw600dp-land. There is no
      // plain "layout/" branch, so a view tagged from the default folder throws here. Cases 88,
      // 90, 92 and 94 follow the same rule.
      case 86: {
        if ("layout-sw600dp-land/fragment_beginners_0_tablet_0".equals(tag)) {
          return new ContentItemBinding(bindingComponent, view);
        }
        if ("layout-sw600dp/fragment_beginners_0_tablet_0".equals(tag)) {
          return new TabletCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_beginners_0_tablet is invalid. Received: " + tag);
      }
      case 87: {
        if ("layout/fragment_beginners_1_0".equals(tag)) {
          return new ImageContentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_beginners_1 is invalid. Received: " + tag);
      }
      case 88: {
        if ("layout-sw600dp/fragment_beginners_1_tablet_0".equals(tag)) {
          return new TitleContentBinding(bindingComponent, view);
        }
        if ("layout-sw600dp-land/fragment_beginners_1_tablet_0".equals(tag)) {
          return new ImageTitleSubtitleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_beginners_1_tablet is invalid. Received: " + tag);
      }
      case 89: {
        if ("layout/fragment_beginners_2_0".equals(tag)) {
          return new ImageContentBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_beginners_2 is invalid. Received: " + tag);
      }
      case 90: {
        if ("layout-sw600dp-land/fragment_beginners_2_tablet_0".equals(tag)) {
          return new ImageTitleBinding(bindingComponent, view);
        }
        if ("layout-sw600dp/fragment_beginners_2_tablet_0".equals(tag)) {
          return new TabletListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_beginners_2_tablet is invalid. Received: " + tag);
      }
      case 91: {
        if ("layout/fragment_beginners_3_0".equals(tag)) {
          return new FragmentBeginners3Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_beginners_3 is invalid. Received: " + tag);
      }
      case 92: {
        if ("layout-sw600dp-land/fragment_beginners_3_tablet_0".equals(tag)) {
          return new ContentTitleBinding(bindingComponent, view);
        }
        if ("layout-sw600dp/fragment_beginners_3_tablet_0".equals(tag)) {
          return new SubtitleImageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_beginners_3_tablet is invalid. Received: " + tag);
      }
      case 93: {
        if ("layout/fragment_beginners_4_0".equals(tag)) {
          return new ImageContentBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_beginners_4 is invalid. Received: " + tag);
      }
      case 94: {
        if ("layout-sw600dp/fragment_beginners_4_tablet_0".equals(tag)) {
          return new TitleContentBinding2(bindingComponent, view);
        }
        if ("layout-sw600dp-land/fragment_beginners_4_tablet_0".equals(tag)) {
          return new TabletContentBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_beginners_4_tablet is invalid. Received: " + tag);
      }
      case 95: {
        if ("layout/fragment_block_main_0".equals(tag)) {
          return new CategoryBinding(bindingComponent, view);
        }
        if ("layout-sw600dp/fragment_block_main_0".equals(tag)) {
          return new CategoryBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_block_main is invalid. Received: " + tag);
      }
      case 96: {
        // Both variants of this layout map to binding classes named for other screens. The class
        // is chosen only by the tag match, never by the class name.
        if ("layout/fragment_block_sub_0".equals(tag)) {
          return new MainFragmentBindingImpl(bindingComponent, view);
        }
        if ("layout-sw600dp/fragment_block_sub_0".equals(tag)) {
          return new AdultAuthBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_block_sub is invalid. Received: " + tag);
      }
      case 97: {
        if ("layout/fragment_clip_0".equals(tag)) {
          return new EmptyRecyclerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_clip is invalid. Received: " + tag);
      }
      // This is the only case with three variants: default, sw600dp and sw600dp-land. Each one
      // gets a different binding class. The sw600dp-land tag is checked separately, so a landscape
      // tablet view never gets the portrait tablet binding.
      case 98: {
        if ("layout/fragment_close_stb_purchased_vod_0".equals(tag)) {
          return new PurchasedVodCloseBinding(bindingComponent, view);
        }
        if ("layout-sw600dp/fragment_close_stb_purchased_vod_0".equals(tag)) {
          return new PurchaseHistoryCloseBinding(bindingComponent, view);
        }
        if ("layout-sw600dp-land/fragment_close_stb_purchased_vod_0".equals(tag)) {
          return new PurchasedVodCloseBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_close_stb_purchased_vod is invalid. Received: " + tag);
      }
      case 99: {
        if ("layout/fragment_comingsoon_0".equals(tag)) {
          return new RecyclerEmptyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_comingsoon is invalid. Received: " + tag);
      }
      case 100: {
        if ("layout/fragment_for_you_choice_0".equals(tag)) {
          return new ForYouChoiceBinding4(bindingComponent, view);
        }
        if ("layout-sw600dp/fragment_for_you_choice_0".equals(tag)) {
          return new ForYouChoiceBinding5(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_for_you_choice is invalid. Received: " + tag);
      }
    }
    // Any layout number outside the cases above falls through to null instead of throwing. So null
    // means "not handled by this switch", while a known number with a wrong tag throws. Callers
    // must tell these two outcomes apart.
    return null;
  }
}
