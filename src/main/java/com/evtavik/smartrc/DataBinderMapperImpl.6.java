package com.evtavik.smartrc;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.evtavik.smartrc.databinding.ImageItemBinding;
import com.evtavik.smartrc.databinding.PeopleItemBinding;
import com.evtavik.smartrc.databinding.PopupWindowPromotionPpm4ZemBinding;
import com.evtavik.smartrc.databinding.StbItemBinding2;
import com.evtavik.smartrc.databinding.ImageItemBinding2;
import com.evtavik.smartrc.databinding.RewindFastForwardBinding;
import com.evtavik.smartrc.databinding.PosterCardBinding;
import com.evtavik.smartrc.databinding.PeopleInfoBinding2;
import com.evtavik.smartrc.databinding.PosterSelectedBinding;
import com.evtavik.smartrc.databinding.PeopleInfoBinding3;
import com.evtavik.smartrc.databinding.PpmItemBinding;
import com.evtavik.smartrc.databinding.ViewBannerPopupItemBinding;
import com.evtavik.smartrc.databinding.PersonItemBinding;
import com.evtavik.smartrc.databinding.MessageItemBinding2;
import com.evtavik.smartrc.databinding.PpmItemBindingImpl;
import com.evtavik.smartrc.databinding.PersonItemBindingImpl;
import com.evtavik.smartrc.databinding.MessageBindingImpl;
import com.evtavik.smartrc.databinding.ForYouChoiceItemBinding;
import com.evtavik.smartrc.databinding.PeopleTitleBinding2;
import com.evtavik.smartrc.databinding.ImageExplainBinding;
import com.evtavik.smartrc.databinding.ForYouChoiceBinding2;
import com.evtavik.smartrc.databinding.PeopleItemBinding2;
import com.evtavik.smartrc.databinding.RemoconBindingImpl;
import com.evtavik.smartrc.databinding.ExtrasBindingImpl;
import com.evtavik.smartrc.databinding.ClipSortBindingImpl;
import com.evtavik.smartrc.databinding.ImageOnlyBinding2;
import com.evtavik.smartrc.databinding.PeopleTitleBinding3;
import com.evtavik.smartrc.databinding.RemoconBinding2;
import com.evtavik.smartrc.databinding.ExplainBinding2;
import com.evtavik.smartrc.databinding.SortHeaderBinding;
import com.evtavik.smartrc.databinding.ImageItemBinding7;
import com.evtavik.smartrc.databinding.ForYouRecommendBinding;
import com.evtavik.smartrc.databinding.RemoconBinding3;
import com.evtavik.smartrc.databinding.ClipSortHeaderBinding;
import com.evtavik.smartrc.databinding.ForYouRecommendBlockBinding2;
import com.evtavik.smartrc.databinding.BodySubTitleBinding;
import com.evtavik.smartrc.databinding.ViewBigCircleCardItemBinding;
import com.evtavik.smartrc.databinding.ImageDescTitleBinding;
import com.evtavik.smartrc.databinding.BodySubTitleBinding2;
import com.evtavik.smartrc.databinding.RemoconInputBinding;
import com.evtavik.smartrc.databinding.ImageItemBinding8;
import com.evtavik.smartrc.databinding.NextClipBinding;
import com.evtavik.smartrc.databinding.DescriptionCardBinding;
import com.evtavik.smartrc.databinding.ForYouVodItemBinding;
import com.evtavik.smartrc.databinding.RemoconInputBinding2;
import com.evtavik.smartrc.databinding.ClipInformBinding;
import com.evtavik.smartrc.databinding.ForYouRecommendVodItemBinding2;
import com.evtavik.smartrc.databinding.RemoconInputBinding3;
import com.evtavik.smartrc.databinding.ClipItemBinding;
import com.evtavik.smartrc.databinding.ImageItemBinding9;
import com.evtavik.smartrc.databinding.ImageCardPriceBinding;
import com.evtavik.smartrc.databinding.ClipItemBinding2;
import com.evtavik.smartrc.databinding.ImageOnlyBinding4;
import com.evtavik.smartrc.databinding.ForYouRecommendBinding3;
import com.evtavik.smartrc.databinding.ServiceInfoBinding;
import com.evtavik.smartrc.databinding.ClipItemBinding3;
import com.evtavik.smartrc.databinding.ForYouRecommendTodayBinding;
import com.evtavik.smartrc.databinding.ViewPagerBinding2;
import com.evtavik.smartrc.databinding.ClipItemBinding4;
import com.evtavik.smartrc.databinding.ToggleIconBinding;
import com.evtavik.smartrc.databinding.TitleBarBinding2;
import com.evtavik.smartrc.databinding.ViewPagerTabBinding;
import com.evtavik.smartrc.databinding.ForYouVodItemBinding2;
import com.evtavik.smartrc.databinding.TopBarBinding;
import com.evtavik.smartrc.databinding.ComingSoonPlayerBinding2;
import com.evtavik.smartrc.databinding.BottomMenuBindingImpl;
import com.evtavik.smartrc.databinding.ForYouRecommendTodayVodItemBinding2;
import com.evtavik.smartrc.databinding.PairingStbBinding;
import com.evtavik.smartrc.databinding.TvTextBinding;
import com.evtavik.smartrc.databinding.ComingSoonPlayerControlBinding;
import com.evtavik.smartrc.databinding.GnbItemBinding2;
import com.evtavik.smartrc.databinding.ToolbarBinding3;
import com.evtavik.smartrc.databinding.ViewBottomChooserItemTabletBinding;
import com.evtavik.smartrc.databinding.GnbItemBinding3;
import com.evtavik.smartrc.databinding.ForYouHeaderBinding;
import com.evtavik.smartrc.databinding.GuideTextBinding;
import com.evtavik.smartrc.databinding.TitleBarBinding3;
import com.evtavik.smartrc.databinding.ComingSoonItemBindingImpl;
import com.evtavik.smartrc.databinding.ForYouRecommendHeaderBinding;
import com.evtavik.smartrc.databinding.GuideItemBinding;
import com.evtavik.smartrc.databinding.GaugeItemBinding;
import com.evtavik.smartrc.databinding.ComingSoonDetailBinding;
import com.evtavik.smartrc.databinding.DiscountPosterItemBinding;
import com.evtavik.smartrc.databinding.AdvertisementControlBinding;
import com.evtavik.smartrc.databinding.TrailerDetailBinding;
import com.evtavik.smartrc.databinding.PriceBadgeItemBinding;
import com.evtavik.smartrc.databinding.PeopleInfoBinding5;
import com.evtavik.smartrc.databinding.MessageFrameBinding;
import com.evtavik.smartrc.databinding.IconNameItemBinding;
import com.evtavik.smartrc.databinding.PeopleInfoBinding6;
import com.evtavik.smartrc.databinding.StbItemBinding4;
import com.evtavik.smartrc.databinding.IconNameItemBinding2;
import com.evtavik.smartrc.databinding.CoverImageBinding4;
import com.evtavik.smartrc.databinding.ImageItemBinding15;
import com.evtavik.smartrc.databinding.PeopleInfoBinding8;
import com.evtavik.smartrc.databinding.MessageBinding2;
import com.evtavik.smartrc.databinding.ViewAutoPairingStbListItemTabletBinding;
import com.evtavik.smartrc.databinding.CoverImageBinding5;
import com.evtavik.smartrc.databinding.ImageOnlyBinding5;

/**
 * Every branch compares the tag against an exact string of the form "<folder>/<layout name>_0".
 * Renaming a layout file or moving it to another qualifier folder changes the string it must
 * match.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    // Creates the binding for internal layout ids 201 to 250, picking the variant by the view's layout tag.
    private final ViewDataBinding createLayoutBinding2(final DataBindingComponent dataBindingComponent, final View view,
        final int localizedLayoutId, final Object tag) {
        // The id selects the layout, and the tag then selects the resource-folder copy of it. Both
        // must agree, or a binding class built for a different view hierarchy would be handed this
        // view.
        switch(localizedLayoutId)  {
            case 201: {
                // The tag is compared with the literal's equals, not the tag's own equals, so a
                // null tag never throws a NullPointerException here. It simply fails every
                // comparison and reaches the IllegalArgumentException, whose message then reads
                // "Received: null".
                if ("layout/pairing_fragment_wifi_item_tablet_0".equals(tag)) {
                    return new PairingStbBinding(dataBindingComponent, view);
                }
                // A view that reaches this id with any other tag is rejected rather than given a
                // best-guess binding. This includes a null tag or a tag from another layout.
                // Adding a new resource-folder copy of this layout without a matching branch makes
                // binding that copy fail here.
                throw new IllegalArgumentException("The tag for pairing_fragment_wifi_item_tablet is invalid. Received: " + tag);
            }
            case 202: {
                // This layout exists in two folders, and each folder's copy gets its own binding
                // class. Callers therefore receive a different concrete class on screens of at
                // least 600dp smallest width than on smaller ones.
                if ("layout-sw600dp/popup_window_my_recent_watch_hidden_guide_0".equals(tag)) {
                    return new GuideItemBinding(dataBindingComponent, view);
                }
                if ("layout/popup_window_my_recent_watch_hidden_guide_0".equals(tag)) {
                    return new GuideTextBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for popup_window_my_recent_watch_hidden_guide is invalid. Received: " + tag);
            }
            case 203: {
                if ("layout-sw600dp/popup_window_promotion_ppm_0".equals(tag)) {
                    return new PpmItemBindingImpl(dataBindingComponent, view);
                }
                if ("layout/popup_window_promotion_ppm_0".equals(tag)) {
                    return new PpmItemBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for popup_window_promotion_ppm is invalid. Received: " + tag);
            }
            case 204: {
                // Only the default "layout" folder copy is accepted for this id. A tag from an
                // sw600dp folder is rejected even on a large screen.
                if ("layout/popup_window_promotion_ppm_4_kids_0".equals(tag)) {
                    return new MessageBinding2(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for popup_window_promotion_ppm_4_kids is invalid. Received: " + tag);
            }
            case 205: {
                if ("layout/popup_window_promotion_ppm_4_kids_2_0".equals(tag)) {
                    return new MessageFrameBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for popup_window_promotion_ppm_4_kids_2 is invalid. Received: " + tag);
            }
            case 206: {
                if ("layout/popup_window_promotion_ppm_4_zem_0".equals(tag)) {
                    // One folder copy is accepted for this id, and its binding class shares the
                    // layout's name.
                    return new PopupWindowPromotionPpm4ZemBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for popup_window_promotion_ppm_4_zem is invalid. Received: " + tag);
            }
            case 207: {
                // "layout-sw600dp" and "layout-sw600dp-land" are separate folders, so a 600dp-wide
                // screen in landscape gets the -land copy and its own binding class. Because
                // matching is exact, the order of the three checks has no effect on which class is
                // built.
                if ("layout-sw600dp/remocon_activity_new_0".equals(tag)) {
                    return new RemoconBinding2(dataBindingComponent, view);
                }
                if ("layout/remocon_activity_new_0".equals(tag)) {
                    return new RemoconBindingImpl(dataBindingComponent, view);
                }
                // This branch is reached only for the landscape tablet copy. A tag from the plain
                // sw600dp folder has already returned above.
                if ("layout-sw600dp-land/remocon_activity_new_0".equals(tag)) {
                    return new RemoconBinding3(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for remocon_activity_new is invalid. Received: " + tag);
            }
            case 208: {
                if ("layout-sw600dp-land/remocon_layout_input_character_window_0".equals(tag)) {
                    return new RemoconInputBinding3(dataBindingComponent, view);
                }
                if ("layout/remocon_layout_input_character_window_0".equals(tag)) {
                    return new RemoconInputBinding(dataBindingComponent, view);
                }
                if ("layout-sw600dp/remocon_layout_input_character_window_0".equals(tag)) {
                    return new RemoconInputBinding2(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for remocon_layout_input_character_window is invalid. Received: " + tag);
            }
            case 209: {
                // The tag must spell the layout name exactly as written, including "denide".
                // Renaming the file changes the tag and breaks this match.
                if ("layout/service_denide_activity_main_0".equals(tag)) {
                    return new ServiceInfoBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for service_denide_activity_main is invalid. Received: " + tag);
            }
            case 210: {
                // Of the two copies of view_ad_control_panel_4_full, the sw600dp one gets
                // TopBarBinding and the default one gets TitleBarBinding2. Code that expects one
                // of these classes must allow for the other.
                if ("layout-sw600dp/view_ad_control_panel_4_full_0".equals(tag)) {
                    return new TopBarBinding(dataBindingComponent, view);
                }
                if ("layout/view_ad_control_panel_4_full_0".equals(tag)) {
                    return new TitleBarBinding2(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_ad_control_panel_4_full is invalid. Received: " + tag);
            }
            case 211: {
                // The default copy is checked first here and the sw600dp copy second. Since the
                // two strings differ, reversing them would not change the result.
                if ("layout/view_ad_control_panel_4_normal_0".equals(tag)) {
                    return new ToolbarBinding3(dataBindingComponent, view);
                }
                if ("layout-sw600dp/view_ad_control_panel_4_normal_0".equals(tag)) {
                    return new TitleBarBinding3(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_ad_control_panel_4_normal is invalid. Received: " + tag);
            }
            case 212: {
                if ("layout/view_advertisement_0".equals(tag)) {
                    return new AdvertisementControlBinding(dataBindingComponent, view);
                }
                // The same pattern applies to this id: ids and tags are fixed pairs, and the only
                // way out of a case is a returned binding or the exception.
                throw new IllegalArgumentException("The tag for view_advertisement is invalid. Received: " + tag);
            }
            case 213: {
                // Both the default and sw600dp copies of view_auto_pairing_stb_list_item are
                // accepted. Each builds a different class.
                if ("layout/view_auto_pairing_stb_list_item_0".equals(tag)) {
                    return new StbItemBinding4(dataBindingComponent, view);
                }
                if ("layout-sw600dp/view_auto_pairing_stb_list_item_0".equals(tag)) {
                    return new ViewAutoPairingStbListItemTabletBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_auto_pairing_stb_list_item is invalid. Received: " + tag);
            }
            case 214: {
                // This id accepts only the default-folder tag, even though its layout name ends in
                // tablet_item. A copy placed in an sw600dp folder would be rejected.
                if ("layout/view_auto_pairing_stb_list_tablet_item_0".equals(tag)) {
                    return new StbItemBinding2(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_auto_pairing_stb_list_tablet_item is invalid. Received: " + tag);
            }
            case 215: {
                // This case differs from its neighbours only in how the view is passed to the
                // constructors. The tag rules are the same.
                if ("layout/view_banner_popup_item_0".equals(tag)) {
                    return new ViewBannerPopupItemBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_banner_popup_item is invalid. Received: " + tag);
            }
            case 216: {
                if ("layout/view_big_banner_item_0".equals(tag)) {
                    return new ImageExplainBinding(dataBindingComponent, view);
                }
                // Three copies exist for this layout: default, sw600dp and sw600dp-land. Each maps
                // to its own class, so all three folders must keep this layout for every screen
                // class to bind.
                if ("layout-sw600dp-land/view_big_banner_item_0".equals(tag)) {
                    return new ExplainBinding2(dataBindingComponent, view);
                }
                if ("layout-sw600dp/view_big_banner_item_0".equals(tag)) {
                    return new ExtrasBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_big_banner_item is invalid. Received: " + tag);
            }
            case 217: {
                if ("layout-sw600dp/view_big_circle_card_item_0".equals(tag)) {
                    return new ImageItemBinding8(dataBindingComponent, view);
                }
                if ("layout/view_big_circle_card_item_0".equals(tag)) {
                    return new ViewBigCircleCardItemBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_big_circle_card_item is invalid. Received: " + tag);
            }
            case 218: {
                if ("layout/view_big_poster_card_item_0".equals(tag)) {
                    return new ClipItemBinding(dataBindingComponent, view);
                }
                if ("layout-sw600dp/view_big_poster_card_item_0".equals(tag)) {
                    return new ImageCardPriceBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_big_poster_card_item is invalid. Received: " + tag);
            }
            case 219: {
                if ("layout-sw600dp/view_bigbanner_view_pager_0".equals(tag)) {
                    return new ViewPagerTabBinding(dataBindingComponent, view);
                }
                if ("layout/view_bigbanner_view_pager_0".equals(tag)) {
                    return new ViewPagerBinding2(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_bigbanner_view_pager is invalid. Received: " + tag);
            }
            case 220: {
                if ("layout/view_bottom_chooser_item_0".equals(tag)) {
                    return new TvTextBinding(dataBindingComponent, view);
                }
                if ("layout-sw600dp/view_bottom_chooser_item_0".equals(tag)) {
                    return new ViewBottomChooserItemTabletBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_bottom_chooser_item is invalid. Received: " + tag);
            }
            case 221: {
                // This layout has a single accepted tag from the default folder. Its name ends in
                // display2, and that suffix is part of the string that must match.
                if ("layout/view_brightness_adjust_display2_0".equals(tag)) {
                    return new GaugeItemBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_brightness_adjust_display2 is invalid. Received: " + tag);
            }
            case 222: {
                if ("layout-sw600dp/view_category_menu_item_0".equals(tag)) {
                    return new IconNameItemBinding2(dataBindingComponent, view);
                }
                if ("layout/view_category_menu_item_0".equals(tag)) {
                    return new IconNameItemBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_category_menu_item is invalid. Received: " + tag);
            }
            case 223: {
                if ("layout/view_circle_card_item_0".equals(tag)) {
                    return new ImageItemBinding(dataBindingComponent, view);
                }
                if ("layout-sw600dp/view_circle_card_item_0".equals(tag)) {
                    return new ImageItemBinding2(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_circle_card_item is invalid. Received: " + tag);
            }
            case 224: {
                if ("layout-sw600dp/view_circle_interested_person_card_item_0".equals(tag)) {
                    return new PersonItemBindingImpl(dataBindingComponent, view);
                }
                if ("layout/view_circle_interested_person_card_item_0".equals(tag)) {
                    return new PersonItemBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_circle_interested_person_card_item is invalid. Received: " + tag);
            }
            case 225: {
                // All three qualifier folders are handled for view_clip_header_item. A fourth
                // folder, such as a landscape-only phone copy, would need its own branch.
                if ("layout/view_clip_header_item_0".equals(tag)) {
                    return new ClipSortBindingImpl(dataBindingComponent, view);
                }
                if ("layout-sw600dp/view_clip_header_item_0".equals(tag)) {
                    return new SortHeaderBinding(dataBindingComponent, view);
                }
                if ("layout-sw600dp-land/view_clip_header_item_0".equals(tag)) {
                    return new ClipSortHeaderBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_clip_header_item is invalid. Received: " + tag);
            }
            case 226: {
                if ("layout/view_clip_inform_0".equals(tag)) {
                    // Only this layout's bindings take their root as a View array rather than a
                    // single View. The one inflated view is wrapped in a one-element array here,
                    // so both variants of view_clip_inform receive exactly one root.
                    return new NextClipBinding(dataBindingComponent, new View[]{view});
                }
                if ("layout-sw600dp/view_clip_inform_0".equals(tag)) {
                    return new ClipInformBinding(dataBindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for view_clip_inform is invalid. Received: " + tag);
            }
            case 227: {
                // The landscape tablet copy is tested first, but only an exact tag match selects
                // it. Each of the three folders still reaches exactly one class.
                if ("layout-sw600dp-land/view_clipblock_item_0".equals(tag)) {
                    return new ClipItemBinding4(dataBindingComponent, view);
                }
                if ("layout/view_clipblock_item_0".equals(tag)) {
                    return new ClipItemBinding2(dataBindingComponent, view);
                }
                if ("layout-sw600dp/view_clipblock_item_0".equals(tag)) {
                    return new ClipItemBinding3(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_clipblock_item is invalid. Received: " + tag);
            }
            case 228: {
                if ("layout-sw600dp/view_comingsoon_control_body_0".equals(tag)) {
                    return new ComingSoonPlayerControlBinding(dataBindingComponent, view);
                }
                if ("layout/view_comingsoon_control_body_0".equals(tag)) {
                    return new ComingSoonPlayerBinding2(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_comingsoon_control_body is invalid. Received: " + tag);
            }
            case 229: {
                // This layout has default, sw600dp and sw600dp-land copies, and each yields a
                // distinct binding class.
                if ("layout-sw600dp/view_comingsoon_item_0".equals(tag)) {
                    return new ComingSoonDetailBinding(dataBindingComponent, view);
                }
                if ("layout/view_comingsoon_item_0".equals(tag)) {
                    return new ComingSoonItemBindingImpl(dataBindingComponent, view);
                }
                if ("layout-sw600dp-land/view_comingsoon_item_0".equals(tag)) {
                    return new TrailerDetailBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_comingsoon_item is invalid. Received: " + tag);
            }
            case 230: {
                if ("layout/view_cover_image_screen2_0".equals(tag)) {
                    return new CoverImageBinding4(dataBindingComponent, view);
                }
                if ("layout-sw600dp/view_cover_image_screen2_0".equals(tag)) {
                    return new CoverImageBinding5(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_cover_image_screen2 is invalid. Received: " + tag);
            }
            case 231: {
                // A single default-folder copy is accepted for this id. Any sw600dp variant of
                // this layout would need its own branch to bind.
                if ("layout/view_double_tap_seek_display2_0".equals(tag)) {
                    return new RewindFastForwardBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_double_tap_seek_display2 is invalid. Received: " + tag);
            }
            case 232: {
                if ("layout-sw600dp/view_empty_item_0".equals(tag)) {
                    return new MessageBindingImpl(dataBindingComponent, view);
                }
                if ("layout/view_empty_item_0".equals(tag)) {
                    return new MessageItemBinding2(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_empty_item is invalid. Received: " + tag);
            }
            case 233: {
                if ("layout/view_event_banner_card_item_0".equals(tag)) {
                    return new ImageOnlyBinding2(dataBindingComponent, view);
                }
                if ("layout-sw600dp/view_event_banner_card_item_0".equals(tag)) {
                    return new ImageItemBinding7(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_event_banner_card_item is invalid. Received: " + tag);
            }
            case 234: {
                if ("layout/view_favorite_contents_recommend_card_item_0".equals(tag)) {
                    return new ImageDescTitleBinding(dataBindingComponent, view);
                }
                if ("layout-sw600dp/view_favorite_contents_recommend_card_item_0".equals(tag)) {
                    return new DescriptionCardBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_favorite_contents_recommend_card_item is invalid. Received: " + tag);
            }
            case 235: {
                if ("layout-sw600dp/view_genre_recommend_card_item_0".equals(tag)) {
                    return new ImageOnlyBinding4(dataBindingComponent, view);
                }
                if ("layout/view_genre_recommend_card_item_0".equals(tag)) {
                    return new ImageItemBinding9(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_genre_recommend_card_item is invalid. Received: " + tag);
            }
            case 236: {
                if ("layout/view_gnb_icon_wrapper_0".equals(tag)) {
                    return new ToggleIconBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_gnb_icon_wrapper is invalid. Received: " + tag);
            }
            case 237: {
                // The landscape tablet copy of view_gnb_item builds GnbItemBinding3. The default
                // copy builds BottomMenuBindingImpl, and the plain sw600dp copy builds
                // GnbItemBinding2.
                if ("layout-sw600dp-land/view_gnb_item_0".equals(tag)) {
                    return new GnbItemBinding3(dataBindingComponent, view);
                }
                if ("layout/view_gnb_item_0".equals(tag)) {
                    return new BottomMenuBindingImpl(dataBindingComponent, view);
                }
                if ("layout-sw600dp/view_gnb_item_0".equals(tag)) {
                    return new GnbItemBinding2(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_gnb_item is invalid. Received: " + tag);
            }
            case 238: {
                if ("layout-sw600dp/view_grid_content_item_0".equals(tag)) {
                    return new PriceBadgeItemBinding(dataBindingComponent, view);
                }
                if ("layout/view_grid_content_item_0".equals(tag)) {
                    return new DiscountPosterItemBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_grid_content_item is invalid. Received: " + tag);
            }
            case 239: {
                if ("layout/view_half_banner_card_item_0".equals(tag)) {
                    return new ImageItemBinding15(dataBindingComponent, view);
                }
                if ("layout-sw600dp/view_half_banner_card_item_0".equals(tag)) {
                    return new ImageOnlyBinding5(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_half_banner_card_item is invalid. Received: " + tag);
            }
            case 240: {
                if ("layout/view_holder_composition_content_item_0".equals(tag)) {
                    return new PosterCardBinding(dataBindingComponent, view);
                }
                if ("layout-sw600dp/view_holder_composition_content_item_0".equals(tag)) {
                    return new PosterSelectedBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_holder_composition_content_item is invalid. Received: " + tag);
            }
            case 241: {
                if ("layout-sw600dp/view_holder_for_you_choice_0".equals(tag)) {
                    return new ForYouChoiceBinding2(dataBindingComponent, view);
                }
                if ("layout/view_holder_for_you_choice_0".equals(tag)) {
                    return new ForYouChoiceItemBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_holder_for_you_choice is invalid. Received: " + tag);
            }
            case 242: {
                if ("layout/view_holder_for_you_recommend_block_0".equals(tag)) {
                    return new ForYouRecommendBinding(dataBindingComponent, view);
                }
                if ("layout-sw600dp/view_holder_for_you_recommend_block_0".equals(tag)) {
                    return new ForYouRecommendBlockBinding2(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_holder_for_you_recommend_block is invalid. Received: " + tag);
            }
            case 243: {
                if ("layout/view_holder_for_you_recommend_block_vod_item_0".equals(tag)) {
                    return new ForYouVodItemBinding(dataBindingComponent, view);
                }
                if ("layout-sw600dp/view_holder_for_you_recommend_block_vod_item_0".equals(tag)) {
                    return new ForYouRecommendVodItemBinding2(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_holder_for_you_recommend_block_vod_item is invalid. Received: " + tag);
            }
            case 244: {
                if ("layout/view_holder_for_you_recommend_today_0".equals(tag)) {
                    return new ForYouRecommendBinding3(dataBindingComponent, view);
                }
                if ("layout-sw600dp/view_holder_for_you_recommend_today_0".equals(tag)) {
                    return new ForYouRecommendTodayBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_holder_for_you_recommend_today is invalid. Received: " + tag);
            }
            case 245: {
                if ("layout/view_holder_for_you_recommend_today_vod_item_0".equals(tag)) {
                    return new ForYouVodItemBinding2(dataBindingComponent, view);
                }
                if ("layout-sw600dp/view_holder_for_you_recommend_today_vod_item_0".equals(tag)) {
                    return new ForYouRecommendTodayVodItemBinding2(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_holder_for_you_recommend_today_vod_item is invalid. Received: " + tag);
            }
            case 246: {
                if ("layout-sw600dp/view_holder_for_you_recommend_view_all_header_0".equals(tag)) {
                    return new ForYouRecommendHeaderBinding(dataBindingComponent, view);
                }
                if ("layout/view_holder_for_you_recommend_view_all_header_0".equals(tag)) {
                    return new ForYouHeaderBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_holder_for_you_recommend_view_all_header is invalid. Received: " + tag);
            }
            case 247: {
                // Three folder copies of view_holder_people_detail_info are accepted. Only the
                // exact folder prefix decides between PeopleInfoBinding6, PeopleInfoBinding8 and
                // PeopleInfoBinding5.
                if ("layout-sw600dp/view_holder_people_detail_info_0".equals(tag)) {
                    return new PeopleInfoBinding6(dataBindingComponent, view);
                }
                if ("layout-sw600dp-land/view_holder_people_detail_info_0".equals(tag)) {
                    return new PeopleInfoBinding8(dataBindingComponent, view);
                }
                if ("layout/view_holder_people_detail_info_0".equals(tag)) {
                    return new PeopleInfoBinding5(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_holder_people_detail_info is invalid. Received: " + tag);
            }
            case 248: {
                // Three folder copies of view_holder_people_filmography are accepted: sw600dp,
                // default and sw600dp-land.
                if ("layout-sw600dp/view_holder_people_filmography_0".equals(tag)) {
                    return new PeopleInfoBinding2(dataBindingComponent, view);
                }
                if ("layout/view_holder_people_filmography_0".equals(tag)) {
                    return new PeopleItemBinding(dataBindingComponent, view);
                }
                if ("layout-sw600dp-land/view_holder_people_filmography_0".equals(tag)) {
                    return new PeopleInfoBinding3(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_holder_people_filmography is invalid. Received: " + tag);
            }
            case 249: {
                // The title layout is handled the same way as the filmography list above. Each of
                // its three folder copies gets a separate class, so a tag with another prefix is
                // rejected.
                if ("layout-sw600dp-land/view_holder_people_filmography_title_0".equals(tag)) {
                    return new PeopleTitleBinding3(dataBindingComponent, view);
                }
                if ("layout-sw600dp/view_holder_people_filmography_title_0".equals(tag)) {
                    return new PeopleItemBinding2(dataBindingComponent, view);
                }
                if ("layout/view_holder_people_filmography_title_0".equals(tag)) {
                    return new PeopleTitleBinding2(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_holder_people_filmography_title is invalid. Received: " + tag);
            }
            case 250: {
                // Only the default and sw600dp copies of view_holder_quiz_item are accepted. A tag
                // from "layout-sw600dp-land" would throw, even on a landscape tablet.
                if ("layout/view_holder_quiz_item_0".equals(tag)) {
                    return new BodySubTitleBinding(dataBindingComponent, view);
                }
                if ("layout-sw600dp/view_holder_quiz_item_0".equals(tag)) {
                    return new BodySubTitleBinding2(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_holder_quiz_item is invalid. Received: " + tag);
            }
        }
        // Ids outside 201 to 250 match no case and produce null rather than an exception. Only a
        // known id paired with an unknown tag throws.
        return null;
    }

}
