package com.evtavik.smartrc;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.evtavik.smartrc.databinding.ViewInsideBindingImpl;
import com.evtavik.smartrc.databinding.ViewMediaControlPanelUiTop4FullBindingImpl;
import com.evtavik.smartrc.databinding.ViewMediaControlPanelUiTop4FullBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewMediaControlPanelUiTop4NormalBindingImpl;
import com.evtavik.smartrc.databinding.ViewMediaControlPanelUiTop4NormalBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewMediaControlPannelUiBindingImpl;
import com.evtavik.smartrc.databinding.ViewMediaControlPannelUiBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewMediaControlUiBindingImpl;
import com.evtavik.smartrc.databinding.ViewMediaControlUiBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewMediaRatingBindingImpl;
import com.evtavik.smartrc.databinding.ViewMonthlyBannerCardItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewMonthlyBannerCardItemBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewMyBottomMenuItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewMyBottomMenuItemBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewMyFavoriteHeaderItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewMyFavoriteHeaderItemBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewMyFavoriteHeaderItemBindingSw600dpLandImpl;
import com.evtavik.smartrc.databinding.ViewMyFavoriteItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewMyFavoriteItemBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewMyFavoriteItemBindingSw600dpLandImpl;
import com.evtavik.smartrc.databinding.ViewMyProfileCharacterItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewMyProfileCharacterItemTabletBindingImpl;
import com.evtavik.smartrc.databinding.ViewMyProfileCharacterItemTabletBindingSw600dpLandImpl;
import com.evtavik.smartrc.databinding.ViewMyRecentWatchHeaderItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewMyRecentWatchHeaderItemBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewMyRecentWatchHeaderItemBindingSw600dpLandImpl;
import com.evtavik.smartrc.databinding.ViewMyRecentWatchHorItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewMyRecentWatchHorItemBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewMyRecentWatchHorItemBindingSw600dpLandImpl;
import com.evtavik.smartrc.databinding.ViewMyRecentWatchVerItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewMyRecentWatchVerItemBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewMyRecentWatchVerItemBindingSw600dpLandImpl;
import com.evtavik.smartrc.databinding.ViewMyTabPaymentHeaderItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewMyTabPaymentHeaderItemBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewMyTabPaymentHeaderItemBindingSw600dpLandImpl;
import com.evtavik.smartrc.databinding.ViewMyTicketHeaderItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewMyTicketHeaderItemBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewMyTicketMonthlyItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewMyTicketMonthlyItemBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewMyTicketOmnipackItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewMyTicketOmnipackItemBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewMyTicketPeriodItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewMyTicketPeriodItemBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewNormalFooterBlockBindingImpl;
import com.evtavik.smartrc.databinding.ViewOceanInfoBlockBindingImpl;
import com.evtavik.smartrc.databinding.ViewOceanInfoBlockBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewPersonItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewPersonItemBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewPlayOptionItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewPlayOptionItemBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewPosterCardItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewPosterCardItemBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewPosterItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewPosterItemBindingSw600dpLandImpl;
import com.evtavik.smartrc.databinding.ViewProfileBindingImpl;
import com.evtavik.smartrc.databinding.ViewProfileBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewQuickMenuBindingImpl;
import com.evtavik.smartrc.databinding.ViewQuickMenuBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewRecommendFriendSuccessHistoryItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewRecommendFriendSuccessHistoryItemBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewRecommendFriendSuccessHistoryItemBindingSw600dpLandImpl;
import com.evtavik.smartrc.databinding.ViewScaleDisplayBindingImpl;
import com.evtavik.smartrc.databinding.ViewSeekAdjustDisplay2BindingImpl;
import com.evtavik.smartrc.databinding.ViewSeriesEmptyItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewSeriesEmptyItemBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewSeriesEmptyItem2BindingImpl;
import com.evtavik.smartrc.databinding.ViewSeriesFooterItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewSeriesFooterItemBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewSeriesItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewSeriesItemBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewSeriesItemInSideListBindingImpl;
import com.evtavik.smartrc.databinding.ViewSeriesItemInSideListBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewSeriesItemsHeaderBindingImpl;
import com.evtavik.smartrc.databinding.ViewSeriesItemsHeaderBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewSideGridContentItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewSideGridContentItemBindingW960dpImpl;
import com.evtavik.smartrc.databinding.ViewSideListBindingImpl;
import com.evtavik.smartrc.databinding.ViewSideListBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewSimilarContentCardItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewSimilarContentCardItemBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewSpeedDisplayBindingImpl;
import com.evtavik.smartrc.databinding.ViewSquareCardItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewSquareCardItemBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewSubNormalTitleItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewSubNormalTitleItemBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewSubTabItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewSubTabItemBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewSynopsisHeaderBindingImpl;
import com.evtavik.smartrc.databinding.ViewSynopsisHeaderBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewThumbnailCardItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewThumbnailCardItemBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewTopButtonFooterBindingImpl;
import com.evtavik.smartrc.databinding.ViewTopMenuBindingImpl;
import com.evtavik.smartrc.databinding.ViewTopMenuBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewTopMenuContainerBindingImpl;
import com.evtavik.smartrc.databinding.ViewTopMenuContainerBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewTreeMenuFooterItemBindingImpl;

/**
 * Maps a layout id and the view's tag to the binding class to construct. Each accepted tag is a
 * layout resource folder, a slash, the layout file name and "_0". The folder part alone decides
 * the class: "layout/" gives the plain Impl, "layout-sw600dp/" the Sw600dpImpl,
 * "layout-sw600dp-land/" the Sw600dpLandImpl and "layout-w960dp/" the W960dpImpl. The id fixes the
 * layout file, and the tag must name that same file.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Creates the binding for layout ids 301 to 350, picking the class by the view's layout tag;
  // an unexpected tag is rejected, an unknown id gives null.
  private final ViewDataBinding createBindingForLayoutId(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Every check calls equals on the string literal rather than on tag, so a null tag never
    // raises NullPointerException here. A null tag matches nothing, and for ids 301 to 350 it ends
    // in the IllegalArgumentException with "Received: null". A tag that is not a String also
    // matches nothing and is rejected the same way.
    switch (internalId) {
      case 301:
        // With a single variant, only the plain "layout/" tag is accepted. A tag from any
        // qualified folder, such as "layout-sw600dp/view_inside_0", is rejected rather than bound
        // with this class.
        if (!"layout/view_inside_0".equals(tag)) {
          // The message carries the received tag, so a mismatch shows which folder's version of
          // the layout the view came from.
          throw new IllegalArgumentException("The tag for view_inside is invalid. Received: " + tag);
        }
        return new ViewInsideBindingImpl(component, view);
      case 302:
        // For ids with two variants, the first test returns on a match and the second test is
        // negated. That makes the last variant the fallthrough return, and any other tag throws.
        // The tags are exact and distinct, so the order of the tests does not change which class
        // is built. A new variant must be added as another positive test before the negated one,
        // or its tag will be rejected.
        if ("layout/view_media_control_panel_ui_top_4_full_0".equals(tag)) {
          return new ViewMediaControlPanelUiTop4FullBindingImpl(component, view);
        }
        if (!"layout-sw600dp/view_media_control_panel_ui_top_4_full_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_media_control_panel_ui_top_4_full is invalid. Received: "
              + tag);
        }
        return new ViewMediaControlPanelUiTop4FullBindingSw600dpImpl(component, view);
      case 303:
        if ("layout-sw600dp/view_media_control_panel_ui_top_4_normal_0".equals(tag)) {
          return new ViewMediaControlPanelUiTop4NormalBindingSw600dpImpl(component, view);
        }
        if (!"layout/view_media_control_panel_ui_top_4_normal_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_media_control_panel_ui_top_4_normal is invalid. Received: "
              + tag);
        }
        return new ViewMediaControlPanelUiTop4NormalBindingImpl(component, view);
      // The tag text must match the layout file name character for character, including "pannel".
      // This differs from the "panel" spelling used by ids 302 and 303. Renaming the file or the
      // tag string alone makes this check throw.
      case 304:
        if ("layout/view_media_control_pannel_ui_0".equals(tag)) {
          return new ViewMediaControlPannelUiBindingImpl(component, view);
        }
        if (!"layout-sw600dp/view_media_control_pannel_ui_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_media_control_pannel_ui is invalid. Received: "
              + tag);
        }
        return new ViewMediaControlPannelUiBindingSw600dpImpl(component, view);
      case 305:
        if ("layout-sw600dp/view_media_control_ui_0".equals(tag)) {
          return new ViewMediaControlUiBindingSw600dpImpl(component, view);
        }
        if (!"layout/view_media_control_ui_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_media_control_ui is invalid. Received: " + tag);
        }
        return new ViewMediaControlUiBindingImpl(component, view);
      case 306:
        if (!"layout/view_media_rating_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_media_rating is invalid. Received: " + tag);
        }
        return new ViewMediaRatingBindingImpl(component, view);
      case 307:
        if ("layout/view_monthly_banner_card_item_0".equals(tag)) {
          return new ViewMonthlyBannerCardItemBindingImpl(component, view);
        }
        if (!"layout-sw600dp/view_monthly_banner_card_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_monthly_banner_card_item is invalid. Received: "
              + tag);
        }
        return new ViewMonthlyBannerCardItemBindingSw600dpImpl(component, view);
      case 308:
        if ("layout-sw600dp/view_my_bottom_menu_item_0".equals(tag)) {
          return new ViewMyBottomMenuItemBindingSw600dpImpl(component, view);
        }
        if (!"layout/view_my_bottom_menu_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_my_bottom_menu_item is invalid. Received: "
              + tag);
        }
        return new ViewMyBottomMenuItemBindingImpl(component, view);
      case 309:
        // Ids with three variants test two tags positively and keep the third as the negated
        // guard. "layout-sw600dp/" and "layout-sw600dp-land/" are separate strings, so under exact
        // comparison a landscape tablet tag can never be taken for the portrait tablet one, or the
        // reverse.
        if ("layout-sw600dp/view_my_favorite_header_item_0".equals(tag)) {
          return new ViewMyFavoriteHeaderItemBindingSw600dpImpl(component, view);
        }
        if ("layout/view_my_favorite_header_item_0".equals(tag)) {
          return new ViewMyFavoriteHeaderItemBindingImpl(component, view);
        }
        if (!"layout-sw600dp-land/view_my_favorite_header_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_my_favorite_header_item is invalid. Received: "
              + tag);
        }
        return new ViewMyFavoriteHeaderItemBindingSw600dpLandImpl(component, view);
      case 310:
        if ("layout-sw600dp-land/view_my_favorite_item_0".equals(tag)) {
          return new ViewMyFavoriteItemBindingSw600dpLandImpl(component, view);
        }
        if ("layout-sw600dp/view_my_favorite_item_0".equals(tag)) {
          return new ViewMyFavoriteItemBindingSw600dpImpl(component, view);
        }
        if (!"layout/view_my_favorite_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_my_favorite_item is invalid. Received: " + tag);
        }
        return new ViewMyFavoriteItemBindingImpl(component, view);
      case 311:
        if (!"layout/view_my_profile_character_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_my_profile_character_item is invalid. Received: "
              + tag);
        }
        return new ViewMyProfileCharacterItemBindingImpl(component, view);
      // This id has a plain variant and a "layout-sw600dp-land/" variant but no "layout-sw600dp/"
      // one. So the tag "layout-sw600dp/view_my_profile_character_item_tablet_0" throws rather
      // than falling back to either class.
      case 312:
        if ("layout/view_my_profile_character_item_tablet_0".equals(tag)) {
          return new ViewMyProfileCharacterItemTabletBindingImpl(component, view);
        }
        if (!"layout-sw600dp-land/view_my_profile_character_item_tablet_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_my_profile_character_item_tablet is invalid. Received: "
              + tag);
        }
        return new ViewMyProfileCharacterItemTabletBindingSw600dpLandImpl(component, view);
      case 313:
        if ("layout-sw600dp/view_my_recent_watch_header_item_0".equals(tag)) {
          return new ViewMyRecentWatchHeaderItemBindingSw600dpImpl(component, view);
        }
        if ("layout/view_my_recent_watch_header_item_0".equals(tag)) {
          return new ViewMyRecentWatchHeaderItemBindingImpl(component, view);
        }
        if (!"layout-sw600dp-land/view_my_recent_watch_header_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_my_recent_watch_header_item is invalid. Received: "
              + tag);
        }
        return new ViewMyRecentWatchHeaderItemBindingSw600dpLandImpl(component, view);
      case 314:
        if ("layout-sw600dp-land/view_my_recent_watch_hor_item_0".equals(tag)) {
          return new ViewMyRecentWatchHorItemBindingSw600dpLandImpl(component, view);
        }
        if ("layout-sw600dp/view_my_recent_watch_hor_item_0".equals(tag)) {
          return new ViewMyRecentWatchHorItemBindingSw600dpImpl(component, view);
        }
        if (!"layout/view_my_recent_watch_hor_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_my_recent_watch_hor_item is invalid. Received: "
              + tag);
        }
        return new ViewMyRecentWatchHorItemBindingImpl(component, view);
      case 315:
        if ("layout-sw600dp-land/view_my_recent_watch_ver_item_0".equals(tag)) {
          return new ViewMyRecentWatchVerItemBindingSw600dpLandImpl(component, view);
        }
        if ("layout-sw600dp/view_my_recent_watch_ver_item_0".equals(tag)) {
          return new ViewMyRecentWatchVerItemBindingSw600dpImpl(component, view);
        }
        if (!"layout/view_my_recent_watch_ver_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_my_recent_watch_ver_item is invalid. Received: "
              + tag);
        }
        return new ViewMyRecentWatchVerItemBindingImpl(component, view);
      case 316:
        if ("layout/view_my_tab_payment_header_item_0".equals(tag)) {
          return new ViewMyTabPaymentHeaderItemBindingImpl(component, view);
        }
        // Here the plain tag is tested first and the landscape tablet tag second, leaving
        // "layout-sw600dp/" as the fallthrough. The accepted set is the same three folders as for
        // id 313; only the order of the tests differs, which does not affect the result.
        if ("layout-sw600dp-land/view_my_tab_payment_header_item_0".equals(tag)) {
          return new ViewMyTabPaymentHeaderItemBindingSw600dpLandImpl(component, view);
        }
        if (!"layout-sw600dp/view_my_tab_payment_header_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_my_tab_payment_header_item is invalid. Received: "
              + tag);
        }
        return new ViewMyTabPaymentHeaderItemBindingSw600dpImpl(component, view);
      case 317:
        if ("layout-sw600dp/view_my_ticket_header_item_0".equals(tag)) {
          return new ViewMyTicketHeaderItemBindingSw600dpImpl(component, view);
        }
        if (!"layout/view_my_ticket_header_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_my_ticket_header_item is invalid. Received: "
              + tag);
        }
        return new ViewMyTicketHeaderItemBindingImpl(component, view);
      case 318:
        if ("layout-sw600dp/view_my_ticket_monthly_item_0".equals(tag)) {
          return new ViewMyTicketMonthlyItemBindingSw600dpImpl(component, view);
        }
        if (!"layout/view_my_ticket_monthly_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_my_ticket_monthly_item is invalid. Received: "
              + tag);
        }
        return new ViewMyTicketMonthlyItemBindingImpl(component, view);
      case 319:
        if ("layout-sw600dp/view_my_ticket_omnipack_item_0".equals(tag)) {
          return new ViewMyTicketOmnipackItemBindingSw600dpImpl(component, view);
        }
        if (!"layout/view_my_ticket_omnipack_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_my_ticket_omnipack_item is invalid. Received: "
              + tag);
        }
        return new ViewMyTicketOmnipackItemBindingImpl(component, view);
      case 320:
        if ("layout/view_my_ticket_period_item_0".equals(tag)) {
          return new ViewMyTicketPeriodItemBindingImpl(component, view);
        }
        if (!"layout-sw600dp/view_my_ticket_period_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_my_ticket_period_item is invalid. Received: "
              + tag);
        }
        return new ViewMyTicketPeriodItemBindingSw600dpImpl(component, view);
      case 321:
        if (!"layout/view_normal_footer_block_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_normal_footer_block is invalid. Received: "
              + tag);
        }
        return new ViewNormalFooterBlockBindingImpl(component, view);
      case 322:
        if ("layout-sw600dp/view_ocean_info_block_0".equals(tag)) {
          return new ViewOceanInfoBlockBindingSw600dpImpl(component, view);
        }
        if (!"layout/view_ocean_info_block_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_ocean_info_block is invalid. Received: " + tag);
        }
        return new ViewOceanInfoBlockBindingImpl(component, view);
      case 323:
        if ("layout-sw600dp/view_person_item_0".equals(tag)) {
          return new ViewPersonItemBindingSw600dpImpl(component, view);
        }
        if (!"layout/view_person_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_person_item is invalid. Received: " + tag);
        }
        return new ViewPersonItemBindingImpl(component, view);
      case 324:
        if ("layout-sw600dp/view_play_option_item_0".equals(tag)) {
          return new ViewPlayOptionItemBindingSw600dpImpl(component, view);
        }
        if (!"layout/view_play_option_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_play_option_item is invalid. Received: " + tag);
        }
        return new ViewPlayOptionItemBindingImpl(component, view);
      case 325:
        if ("layout/view_poster_card_item_0".equals(tag)) {
          return new ViewPosterCardItemBindingImpl(component, view);
        }
        if (!"layout-sw600dp/view_poster_card_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_poster_card_item is invalid. Received: " + tag);
        }
        return new ViewPosterCardItemBindingSw600dpImpl(component, view);
      // view_poster_item likewise pairs the plain layout with only the landscape tablet variant,
      // and "layout-sw600dp/view_poster_item_0" is rejected.
      case 326:
        if ("layout-sw600dp-land/view_poster_item_0".equals(tag)) {
          return new ViewPosterItemBindingSw600dpLandImpl(component, view);
        }
        if (!"layout/view_poster_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_poster_item is invalid. Received: " + tag);
        }
        return new ViewPosterItemBindingImpl(component, view);
      case 327:
        if ("layout-sw600dp/view_profile_0".equals(tag)) {
          return new ViewProfileBindingSw600dpImpl(component, view);
        }
        if (!"layout/view_profile_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_profile is invalid. Received: " + tag);
        }
        return new ViewProfileBindingImpl(component, view);
      case 328:
        if ("layout-sw600dp/view_quick_menu_0".equals(tag)) {
          return new ViewQuickMenuBindingSw600dpImpl(component, view);
        }
        if (!"layout/view_quick_menu_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_quick_menu is invalid. Received: " + tag);
        }
        return new ViewQuickMenuBindingImpl(component, view);
      case 329:
        if ("layout/view_recommend_friend_success_history_item_0".equals(tag)) {
          return new ViewRecommendFriendSuccessHistoryItemBindingImpl(component, view);
        }
        if ("layout-sw600dp-land/view_recommend_friend_success_history_item_0".equals(tag)) {
          return new ViewRecommendFriendSuccessHistoryItemBindingSw600dpLandImpl(component, view);
        }
        if (!"layout-sw600dp/view_recommend_friend_success_history_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_recommend_friend_success_history_item is invalid. Received: "
              + tag);
        }
        return new ViewRecommendFriendSuccessHistoryItemBindingSw600dpImpl(component, view);
      case 330:
        if (!"layout/view_scale_display_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_scale_display is invalid. Received: " + tag);
        }
        return new ViewScaleDisplayBindingImpl(component, view);
      case 331:
        if (!"layout/view_seek_adjust_display2_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_seek_adjust_display2 is invalid. Received: "
              + tag);
        }
        return new ViewSeekAdjustDisplay2BindingImpl(component, view);
      case 332:
        if ("layout-sw600dp/view_series_empty_item_0".equals(tag)) {
          return new ViewSeriesEmptyItemBindingSw600dpImpl(component, view);
        }
        if (!"layout/view_series_empty_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_series_empty_item is invalid. Received: " + tag);
        }
        return new ViewSeriesEmptyItemBindingImpl(component, view);
      // view_series_empty_item_2 is a separate layout from view_series_empty_item at id 332, not a
      // variant of it. Its tag ends in "_2_0", and only its plain folder version is accepted.
      case 333:
        if (!"layout/view_series_empty_item_2_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_series_empty_item_2 is invalid. Received: "
              + tag);
        }
        return new ViewSeriesEmptyItem2BindingImpl(component, view);
      case 334:
        if ("layout-sw600dp/view_series_footer_item_0".equals(tag)) {
          return new ViewSeriesFooterItemBindingSw600dpImpl(component, view);
        }
        if (!"layout/view_series_footer_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_series_footer_item is invalid. Received: "
              + tag);
        }
        return new ViewSeriesFooterItemBindingImpl(component, view);
      case 335:
        if ("layout/view_series_item_0".equals(tag)) {
          return new ViewSeriesItemBindingImpl(component, view);
        }
        if (!"layout-sw600dp/view_series_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_series_item is invalid. Received: " + tag);
        }
        return new ViewSeriesItemBindingSw600dpImpl(component, view);
      case 336:
        if ("layout/view_series_item_in_side_list_0".equals(tag)) {
          return new ViewSeriesItemInSideListBindingImpl(component, view);
        }
        if (!"layout-sw600dp/view_series_item_in_side_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_series_item_in_side_list is invalid. Received: "
              + tag);
        }
        return new ViewSeriesItemInSideListBindingSw600dpImpl(component, view);
      case 337:
        if ("layout-sw600dp/view_series_items_header_0".equals(tag)) {
          return new ViewSeriesItemsHeaderBindingSw600dpImpl(component, view);
        }
        if (!"layout/view_series_items_header_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_series_items_header is invalid. Received: "
              + tag);
        }
        return new ViewSeriesItemsHeaderBindingImpl(component, view);
      // This id's second variant is keyed on "layout-w960dp/", an available-width qualifier rather
      // than smallest width. It yields the W960dpImpl class, and no sw600dp tag is accepted for
      // this layout.
      case 338:
        if ("layout/view_side_grid_content_item_0".equals(tag)) {
          return new ViewSideGridContentItemBindingImpl(component, view);
        }
        if (!"layout-w960dp/view_side_grid_content_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_side_grid_content_item is invalid. Received: "
              + tag);
        }
        return new ViewSideGridContentItemBindingW960dpImpl(component, view);
      case 339:
        if ("layout/view_side_list_0".equals(tag)) {
          return new ViewSideListBindingImpl(component, view);
        }
        if (!"layout-sw600dp/view_side_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_side_list is invalid. Received: " + tag);
        }
        return new ViewSideListBindingSw600dpImpl(component, view);
      case 340:
        if ("layout-sw600dp/view_similar_content_card_item_0".equals(tag)) {
          return new ViewSimilarContentCardItemBindingSw600dpImpl(component, view);
        }
        if (!"layout/view_similar_content_card_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_similar_content_card_item is invalid. Received: "
              + tag);
        }
        return new ViewSimilarContentCardItemBindingImpl(component, view);
      case 341:
        if (!"layout/view_speed_display_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_speed_display is invalid. Received: " + tag);
        }
        return new ViewSpeedDisplayBindingImpl(component, view);
      case 342:
        if ("layout-sw600dp/view_square_card_item_0".equals(tag)) {
          return new ViewSquareCardItemBindingSw600dpImpl(component, view);
        }
        if (!"layout/view_square_card_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_square_card_item is invalid. Received: " + tag);
        }
        return new ViewSquareCardItemBindingImpl(component, view);
      case 343:
        if ("layout-sw600dp/view_sub_normal_title_item_0".equals(tag)) {
          return new ViewSubNormalTitleItemBindingSw600dpImpl(component, view);
        }
        if (!"layout/view_sub_normal_title_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_sub_normal_title_item is invalid. Received: "
              + tag);
        }
        return new ViewSubNormalTitleItemBindingImpl(component, view);
      case 344:
        if ("layout/view_sub_tab_item_0".equals(tag)) {
          return new ViewSubTabItemBindingImpl(component, view);
        }
        if (!"layout-sw600dp/view_sub_tab_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_sub_tab_item is invalid. Received: " + tag);
        }
        return new ViewSubTabItemBindingSw600dpImpl(component, view);
      case 345:
        if ("layout/view_synopsis_header_0".equals(tag)) {
          return new ViewSynopsisHeaderBindingImpl(component, view);
        }
        if (!"layout-sw600dp/view_synopsis_header_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_synopsis_header is invalid. Received: " + tag);
        }
        return new ViewSynopsisHeaderBindingSw600dpImpl(component, view);
      case 346:
        if ("layout-sw600dp/view_thumbnail_card_item_0".equals(tag)) {
          return new ViewThumbnailCardItemBindingSw600dpImpl(component, view);
        }
        if (!"layout/view_thumbnail_card_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_thumbnail_card_item is invalid. Received: "
              + tag);
        }
        return new ViewThumbnailCardItemBindingImpl(component, view);
      case 347:
        if (!"layout/view_top_button_footer_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_top_button_footer is invalid. Received: " + tag);
        }
        return new ViewTopButtonFooterBindingImpl(component, view);
      case 348:
        if ("layout/view_top_menu_0".equals(tag)) {
          return new ViewTopMenuBindingImpl(component, view);
        }
        if (!"layout-sw600dp/view_top_menu_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_top_menu is invalid. Received: " + tag);
        }
        return new ViewTopMenuBindingSw600dpImpl(component, view);
      case 349:
        if ("layout/view_top_menu_container_0".equals(tag)) {
          return new ViewTopMenuContainerBindingImpl(component, view);
        }
        if (!"layout-sw600dp/view_top_menu_container_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_top_menu_container is invalid. Received: "
              + tag);
        }
        return new ViewTopMenuContainerBindingSw600dpImpl(component, view);
      case 350:
        if (!"layout/view_tree_menu_footer_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_tree_menu_footer_item is invalid. Received: "
              + tag);
        }
        return new ViewTreeMenuFooterItemBindingImpl(component, view);
      // Ids outside 301 to 350 return null instead of throwing. For them the tag is never
      // examined, so even a malformed or null tag passes through without error.
      default:
        return null;
    }
  }
}
