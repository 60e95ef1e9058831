package com.evtavik.smartrc;

import android.util.SparseArray;

import androidx.databinding.DataBinderMapper;
import java.util.HashMap;

/**
 * Both lookup tables live in nested holder classes. The JVM initializes a nested class on its
 * first use, so neither table exists until something reads it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps binding variable ids to their variable names.
  private static class VariableNameMap {
    /**
     * Keys run from 0 to 40 with no gaps. get with any other key returns null.
     */
    static final SparseArray<String> variableNames;
    static {
      // An initial capacity of 41 equals the number of entries below, so the backing arrays are
      // sized once. Adding a variable without raising this number makes put grow them.
      variableNames = new SparseArray<String>(41);

      // Id 0 is the reserved "_all" id, which data binding uses to signal that every bound
      // property changed. Real variable ids start at 1.
      variableNames.put(0, "_all");
      // After "_all", names follow ascending string order. That is why "viewModel" (23) comes
      // after "view" (22), and "zemBaseView" (24) comes before "zem_base_container" (26):
      // uppercase letters sort before the underscore. Keeping that order means a name inserted in
      // the middle moves every later name to a new id. Because keys are put in ascending order,
      // each put appends to the SparseArray instead of shifting entries.
      variableNames.put(1, "child_manage_holder");
      variableNames.put(2, "diag_holder");
      variableNames.put(3, "fragment");
      variableNames.put(4, "fragment_creative_observe");
      variableNames.put(5, "fragment_english_level_report");
      variableNames.put(6, "fragment_infant_develop");
      variableNames.put(7, "holder");
      variableNames.put(8, "idea_graph");
      variableNames.put(9, "item");
      variableNames.put(10, "monthly_holder");
      variableNames.put(11, "my_bottom_menu_holder");
      variableNames.put(12, "my_coupon_point_fragment_sub");
      variableNames.put(13, "my_oksusu_purchase_vod_fragment");
      variableNames.put(14, "my_payments_fragment_okcashbag");
      variableNames.put(15, "my_promotion");
      variableNames.put(16, "my_purchase_history_fragment_sub");
      variableNames.put(17, "noti");
      variableNames.put(18, "owner");
      variableNames.put(19, "recent_watch_holder");
      variableNames.put(20, "select_btn");
      variableNames.put(21, "ticket");
      variableNames.put(22, "view");
      variableNames.put(23, "viewModel");
      variableNames.put(24, "zemBaseView");
      variableNames.put(25, "zemWebView");
      variableNames.put(26, "zem_base_container");
      variableNames.put(27, "zem_diagnostic");
      variableNames.put(28, "zem_main");
      variableNames.put(29, "zem_my_child_manage");
      variableNames.put(30, "zem_my_main");
      variableNames.put(31, "zem_my_month_report");
      variableNames.put(32, "zem_my_profile_manager");
      variableNames.put(33, "zem_my_profile_register");
      variableNames.put(34, "zem_my_report");
      variableNames.put(35, "zem_my_study");
      variableNames.put(36, "zem_my_watching");
      variableNames.put(37, "zem_search");
      variableNames.put(38, "zem_two_number_popup");
      variableNames.put(39, "zem_twopicker");
      // The highest id is 40. A put that reuses an existing id replaces that name rather than
      // adding a second one.
      variableNames.put(40, "zem_voice_search");
    }
  }

  // Maps layout resource tags to layout ids.
  private static class LayoutIdLookup {
    /**
     * HashMap rounds 732 up to a 1024-slot table and resizes only past 768 entries (1024 × 0.75).
     * HashMap is not synchronized, so filling must finish before any other thread reads the map.
     */
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(732);

    /**
     * The map is empty until this method runs. Running it again puts the same pairs and leaves the
     * map unchanged. A repeated key overwrites the earlier value, and the order of puts does not
     * matter. Keys take the form "<resource folder>/<layout name>_0". A lookup must match the
     * whole string, including the folder qualifier and the trailing "_0", or get returns null.
     */
    private static void fillLayoutIds() {
        // This layout has only a layout-sw600dp-land key. The same name under "layout/" or
        // "layout-sw600dp/" returns null, because no folder falls back to another here.
        layoutIds.put("layout-sw600dp-land/view_holder_search_people_0", R.layout.view_holder_search_people);
        layoutIds.put("layout-sw600dp-land/view_holder_search_recommend_0", R.layout.view_holder_search_recommend);
        // Each folder variant of one layout gets its own key, but all of them map to one R.layout
        // id. Android gives every qualifier variant of a layout a single shared resource id. For
        // example, the three view_holder_search_recommend keys (layout, layout-sw600dp,
        // layout-sw600dp-land) all resolve to R.layout.view_holder_search_recommend.
        layoutIds.put("layout/view_holder_search_recommend_0", R.layout.view_holder_search_recommend);
        layoutIds.put("layout-sw600dp/view_holder_search_recommend_0", R.layout.view_holder_search_recommend);
        layoutIds.put("layout/view_holder_search_result_0", R.layout.view_holder_search_result);
        layoutIds.put("layout-sw600dp/view_holder_search_result_0", R.layout.view_holder_search_result);
        layoutIds.put("layout-sw600dp-land/view_holder_search_result_0", R.layout.view_holder_search_result);
        layoutIds.put("layout/view_holder_search_title_0", R.layout.view_holder_search_title);
        layoutIds.put("layout-sw600dp/view_holder_search_title_0", R.layout.view_holder_search_title);
        layoutIds.put("layout-sw600dp-land/view_holder_search_title_0", R.layout.view_holder_search_title);
        layoutIds.put("layout-sw600dp/view_holder_search_tv_0", R.layout.view_holder_search_tv);
        layoutIds.put("layout/view_holder_search_tv_0", R.layout.view_holder_search_tv);
        layoutIds.put("layout-sw600dp-land/view_holder_search_tv_0", R.layout.view_holder_search_tv);
        layoutIds.put("layout/view_holder_search_vod_0", R.layout.view_holder_search_vod);
        layoutIds.put("layout-sw600dp/view_holder_search_vod_0", R.layout.view_holder_search_vod);
        layoutIds.put("layout-sw600dp-land/view_holder_search_vod_0", R.layout.view_holder_search_vod);
        layoutIds.put("layout-sw600dp-land/view_holder_search_vod_tseq_0", R.layout.view_holder_search_vod_tseq);
        layoutIds.put("layout/view_holder_search_vod_tseq_0", R.layout.view_holder_search_vod_tseq);
        layoutIds.put("layout-sw600dp/view_holder_search_vod_tseq_0", R.layout.view_holder_search_vod_tseq);
        layoutIds.put("layout/view_holder_series_header_item_0", R.layout.view_holder_series_header_item);
        layoutIds.put("layout-sw600dp/view_holder_series_header_item_0", R.layout.view_holder_series_header_item);
        layoutIds.put("layout-sw600dp/view_holder_series_item_0", R.layout.view_holder_series_item);
        layoutIds.put("layout/view_holder_series_item_0", R.layout.view_holder_series_item);
        // The zk block and item layouts pair "layout/" with "layout-sw600dp-land/" only. They have
        // no "layout-sw600dp/" key.
        layoutIds.put("layout-sw600dp-land/view_holder_zk_1row_poster_menu_block_0", R.layout.view_holder_zk_1row_poster_menu_block);
        layoutIds.put("layout/view_holder_zk_1row_poster_menu_block_0", R.layout.view_holder_zk_1row_poster_menu_block);
        layoutIds.put("layout-sw600dp-land/view_holder_zk_1row_thumb_menu_block_0", R.layout.view_holder_zk_1row_thumb_menu_block);
        layoutIds.put("layout/view_holder_zk_1row_thumb_menu_block_0", R.layout.view_holder_zk_1row_thumb_menu_block);
        layoutIds.put("layout-sw600dp-land/view_holder_zk_banner_items_block_0", R.layout.view_holder_zk_banner_items_block);
        layoutIds.put("layout/view_holder_zk_banner_items_block_0", R.layout.view_holder_zk_banner_items_block);
        layoutIds.put("layout/view_holder_zk_content_poster_item_0", R.layout.view_holder_zk_content_poster_item);
        layoutIds.put("layout-sw600dp-land/view_holder_zk_content_poster_item_0", R.layout.view_holder_zk_content_poster_item);
        layoutIds.put("layout/view_holder_zk_content_thumbnail_item_0", R.layout.view_holder_zk_content_thumbnail_item);
        layoutIds.put("layout-sw600dp-land/view_holder_zk_content_thumbnail_item_0", R.layout.view_holder_zk_content_thumbnail_item);
        layoutIds.put("layout-sw600dp-land/view_holder_zk_detail_tab_menu_item_0", R.layout.view_holder_zk_detail_tab_menu_item);
        layoutIds.put("layout/view_holder_zk_detail_tab_menu_item_0", R.layout.view_holder_zk_detail_tab_menu_item);
        layoutIds.put("layout/view_holder_zk_detail_thumb_menu_block_0", R.layout.view_holder_zk_detail_thumb_menu_block);
        layoutIds.put("layout-sw600dp-land/view_holder_zk_detail_thumb_menu_block_0", R.layout.view_holder_zk_detail_thumb_menu_block);
        layoutIds.put("layout-sw600dp-land/view_holder_zk_detail_thumb_menu_item_0", R.layout.view_holder_zk_detail_thumb_menu_item);
        layoutIds.put("layout/view_holder_zk_detail_thumb_menu_item_0", R.layout.view_holder_zk_detail_thumb_menu_item);
        layoutIds.put("layout/view_holder_zk_empty_item_0", R.layout.view_holder_zk_empty_item);
        layoutIds.put("layout-sw600dp-land/view_holder_zk_empty_item_0", R.layout.view_holder_zk_empty_item);
        layoutIds.put("layout-sw600dp-land/view_holder_zk_free_contents_block_0", R.layout.view_holder_zk_free_contents_block);
        layoutIds.put("layout/view_holder_zk_free_contents_block_0", R.layout.view_holder_zk_free_contents_block);
        layoutIds.put("layout/view_holder_zk_gnb_item_0", R.layout.view_holder_zk_gnb_item);
        layoutIds.put("layout-sw600dp-land/view_holder_zk_gnb_item_0", R.layout.view_holder_zk_gnb_item);
        layoutIds.put("layout-sw600dp-land/view_holder_zk_guide_item_0", R.layout.view_holder_zk_guide_item);
        layoutIds.put("layout/view_holder_zk_guide_item_0", R.layout.view_holder_zk_guide_item);
        layoutIds.put("layout-sw600dp-land/view_holder_zk_home_block_0", R.layout.view_holder_zk_home_block);
        layoutIds.put("layout/view_holder_zk_home_block_0", R.layout.view_holder_zk_home_block);
        layoutIds.put("layout-sw600dp-land/view_holder_zk_home_composite_block_0", R.layout.view_holder_zk_home_composite_block);
        layoutIds.put("layout/view_holder_zk_home_composite_block_0", R.layout.view_holder_zk_home_composite_block);
        layoutIds.put("layout/view_holder_zk_home_item_0", R.layout.view_holder_zk_home_item);
        layoutIds.put("layout-sw600dp-land/view_holder_zk_home_item_0", R.layout.view_holder_zk_home_item);
        layoutIds.put("layout-sw600dp-land/view_holder_zk_main_poster_menu_block_0", R.layout.view_holder_zk_main_poster_menu_block);
        layoutIds.put("layout/view_holder_zk_main_poster_menu_block_0", R.layout.view_holder_zk_main_poster_menu_block);
        layoutIds.put("layout-sw600dp-land/view_holder_zk_main_thumb_menu_block_0", R.layout.view_holder_zk_main_thumb_menu_block);
        layoutIds.put("layout/view_holder_zk_main_thumb_menu_block_0", R.layout.view_holder_zk_main_thumb_menu_block);
        layoutIds.put("layout-sw600dp-land/view_holder_zk_main_thumb_menu_item_0", R.layout.view_holder_zk_main_thumb_menu_item);
        layoutIds.put("layout/view_holder_zk_main_thumb_menu_item_0", R.layout.view_holder_zk_main_thumb_menu_item);
        layoutIds.put("layout-sw600dp-land/view_holder_zk_menu_block_0", R.layout.view_holder_zk_menu_block);
        layoutIds.put("layout/view_holder_zk_menu_block_0", R.layout.view_holder_zk_menu_block);
        layoutIds.put("layout/view_holder_zk_menu_item_0", R.layout.view_holder_zk_menu_item);
        layoutIds.put("layout-sw600dp-land/view_holder_zk_menu_item_0", R.layout.view_holder_zk_menu_item);
        layoutIds.put("layout-sw600dp-land/view_holder_zk_my_page_menu_item_0", R.layout.view_holder_zk_my_page_menu_item);
        layoutIds.put("layout/view_holder_zk_my_page_menu_item_0", R.layout.view_holder_zk_my_page_menu_item);
        layoutIds.put("layout/view_holder_zk_poster_menu_block_0", R.layout.view_holder_zk_poster_menu_block);
        layoutIds.put("layout-sw600dp-land/view_holder_zk_poster_menu_block_0", R.layout.view_holder_zk_poster_menu_block);
        layoutIds.put("layout-sw600dp-land/view_holder_zk_poster_menu_item_0", R.layout.view_holder_zk_poster_menu_item);
        layoutIds.put("layout/view_holder_zk_poster_menu_item_0", R.layout.view_holder_zk_poster_menu_item);
        layoutIds.put("layout/view_holder_zk_recommendation_item_0", R.layout.view_holder_zk_recommendation_item);
        layoutIds.put("layout-sw600dp-land/view_holder_zk_recommendation_item_0", R.layout.view_holder_zk_recommendation_item);
        // The zk search layouts pair "layout/" with "layout-sw600dp/" instead of the land folder.
        layoutIds.put("layout/view_holder_zk_search_auto_complete_0", R.layout.view_holder_zk_search_auto_complete);
        layoutIds.put("layout-sw600dp/view_holder_zk_search_auto_complete_0", R.layout.view_holder_zk_search_auto_complete);
        layoutIds.put("layout/view_holder_zk_search_result_0", R.layout.view_holder_zk_search_result);
        layoutIds.put("layout-sw600dp/view_holder_zk_search_result_0", R.layout.view_holder_zk_search_result);
        layoutIds.put("layout/view_holder_zk_search_title_0", R.layout.view_holder_zk_search_title);
        layoutIds.put("layout-sw600dp/view_holder_zk_search_title_0", R.layout.view_holder_zk_search_title);
        layoutIds.put("layout/view_holder_zk_search_vod_0", R.layout.view_holder_zk_search_vod);
        layoutIds.put("layout-sw600dp/view_holder_zk_search_vod_0", R.layout.view_holder_zk_search_vod);
        layoutIds.put("layout-sw600dp/view_holder_zk_search_vod_tseq_0", R.layout.view_holder_zk_search_vod_tseq);
        layoutIds.put("layout/view_holder_zk_search_vod_tseq_0", R.layout.view_holder_zk_search_vod_tseq);
        layoutIds.put("layout-sw600dp-land/view_holder_zk_small_menu_block_0", R.layout.view_holder_zk_small_menu_block);
        layoutIds.put("layout/view_holder_zk_small_menu_block_0", R.layout.view_holder_zk_small_menu_block);
        layoutIds.put("layout/view_holder_zk_small_menu_item_0", R.layout.view_holder_zk_small_menu_item);
        layoutIds.put("layout-sw600dp-land/view_holder_zk_small_menu_item_0", R.layout.view_holder_zk_small_menu_item);
        layoutIds.put("layout-sw600dp-land/view_holder_zk_thumb_menu_block_0", R.layout.view_holder_zk_thumb_menu_block);
        layoutIds.put("layout/view_holder_zk_thumb_menu_block_0", R.layout.view_holder_zk_thumb_menu_block);
        layoutIds.put("layout/view_holder_zk_thumb_menu_item_0", R.layout.view_holder_zk_thumb_menu_item);
        layoutIds.put("layout-sw600dp-land/view_holder_zk_thumb_menu_item_0", R.layout.view_holder_zk_thumb_menu_item);
        layoutIds.put("layout/view_horizontal_section_content_item_0", R.layout.view_horizontal_section_content_item);
        layoutIds.put("layout/view_horizontal_section_item_0", R.layout.view_horizontal_section_item);
        layoutIds.put("layout-sw600dp/view_http_media_0", R.layout.view_http_media);
        layoutIds.put("layout/view_http_media_0", R.layout.view_http_media);
        layoutIds.put("layout/view_image_view_wrapper_0", R.layout.view_image_view_wrapper);
        // A layout with a single entry matches only the "layout/" tag.
        layoutIds.put("layout/view_inside_0", R.layout.view_inside);
        layoutIds.put("layout/view_media_control_panel_ui_top_4_full_0", R.layout.view_media_control_panel_ui_top_4_full);
        layoutIds.put("layout-sw600dp/view_media_control_panel_ui_top_4_full_0", R.layout.view_media_control_panel_ui_top_4_full);
        layoutIds.put("layout-sw600dp/view_media_control_panel_ui_top_4_normal_0", R.layout.view_media_control_panel_ui_top_4_normal);
        layoutIds.put("layout/view_media_control_panel_ui_top_4_normal_0", R.layout.view_media_control_panel_ui_top_4_normal);
        layoutIds.put("layout/view_media_control_pannel_ui_0", R.layout.view_media_control_pannel_ui);
        layoutIds.put("layout-sw600dp/view_media_control_pannel_ui_0", R.layout.view_media_control_pannel_ui);
        layoutIds.put("layout-sw600dp/view_media_control_ui_0", R.layout.view_media_control_ui);
        layoutIds.put("layout/view_media_control_ui_0", R.layout.view_media_control_ui);
        layoutIds.put("layout/view_media_rating_0", R.layout.view_media_rating);
        layoutIds.put("layout/view_monthly_banner_card_item_0", R.layout.view_monthly_banner_card_item);
        layoutIds.put("layout-sw600dp/view_monthly_banner_card_item_0", R.layout.view_monthly_banner_card_item);
        layoutIds.put("layout-sw600dp/view_my_bottom_menu_item_0", R.layout.view_my_bottom_menu_item);
        layoutIds.put("layout/view_my_bottom_menu_item_0", R.layout.view_my_bottom_menu_item);
        layoutIds.put("layout-sw600dp/view_my_favorite_header_item_0", R.layout.view_my_favorite_header_item);
        layoutIds.put("layout/view_my_favorite_header_item_0", R.layout.view_my_favorite_header_item);
        layoutIds.put("layout-sw600dp-land/view_my_favorite_header_item_0", R.layout.view_my_favorite_header_item);
        layoutIds.put("layout-sw600dp-land/view_my_favorite_item_0", R.layout.view_my_favorite_item);
        layoutIds.put("layout-sw600dp/view_my_favorite_item_0", R.layout.view_my_favorite_item);
        layoutIds.put("layout/view_my_favorite_item_0", R.layout.view_my_favorite_item);
        layoutIds.put("layout/view_my_profile_character_item_0", R.layout.view_my_profile_character_item);
        // "_tablet" is part of this layout's name, so this is a separate R.layout id from
        // view_my_profile_character_item, not a qualifier variant of it.
        layoutIds.put("layout/view_my_profile_character_item_tablet_0", R.layout.view_my_profile_character_item_tablet);
        layoutIds.put("layout-sw600dp-land/view_my_profile_character_item_tablet_0", R.layout.view_my_profile_character_item_tablet);
        layoutIds.put("layout-sw600dp/view_my_recent_watch_header_item_0", R.layout.view_my_recent_watch_header_item);
        layoutIds.put("layout/view_my_recent_watch_header_item_0", R.layout.view_my_recent_watch_header_item);
        layoutIds.put("layout-sw600dp-land/view_my_recent_watch_header_item_0", R.layout.view_my_recent_watch_header_item);
        layoutIds.put("layout-sw600dp-land/view_my_recent_watch_hor_item_0", R.layout.view_my_recent_watch_hor_item);
        layoutIds.put("layout-sw600dp/view_my_recent_watch_hor_item_0", R.layout.view_my_recent_watch_hor_item);
        layoutIds.put("layout/view_my_recent_watch_hor_item_0", R.layout.view_my_recent_watch_hor_item);
        layoutIds.put("layout-sw600dp-land/view_my_recent_watch_ver_item_0", R.layout.view_my_recent_watch_ver_item);
        layoutIds.put("layout-sw600dp/view_my_recent_watch_ver_item_0", R.layout.view_my_recent_watch_ver_item);
        layoutIds.put("layout/view_my_recent_watch_ver_item_0", R.layout.view_my_recent_watch_ver_item);
        layoutIds.put("layout/view_my_tab_payment_header_item_0", R.layout.view_my_tab_payment_header_item);
        layoutIds.put("layout-sw600dp-land/view_my_tab_payment_header_item_0", R.layout.view_my_tab_payment_header_item);
        layoutIds.put("layout-sw600dp/view_my_tab_payment_header_item_0", R.layout.view_my_tab_payment_header_item);
        layoutIds.put("layout-sw600dp/view_my_ticket_header_item_0", R.layout.view_my_ticket_header_item);
        layoutIds.put("layout/view_my_ticket_header_item_0", R.layout.view_my_ticket_header_item);
        layoutIds.put("layout-sw600dp/view_my_ticket_monthly_item_0", R.layout.view_my_ticket_monthly_item);
        layoutIds.put("layout/view_my_ticket_monthly_item_0", R.layout.view_my_ticket_monthly_item);
        layoutIds.put("layout-sw600dp/view_my_ticket_omnipack_item_0", R.layout.view_my_ticket_omnipack_item);
        layoutIds.put("layout/view_my_ticket_omnipack_item_0", R.layout.view_my_ticket_omnipack_item);
        layoutIds.put("layout/view_my_ticket_period_item_0", R.layout.view_my_ticket_period_item);
        layoutIds.put("layout-sw600dp/view_my_ticket_period_item_0", R.layout.view_my_ticket_period_item);
        layoutIds.put("layout/view_normal_footer_block_0", R.layout.view_normal_footer_block);
        layoutIds.put("layout-sw600dp/view_ocean_info_block_0", R.layout.view_ocean_info_block);
        layoutIds.put("layout/view_ocean_info_block_0", R.layout.view_ocean_info_block);
        layoutIds.put("layout-sw600dp/view_person_item_0", R.layout.view_person_item);
        layoutIds.put("layout/view_person_item_0", R.layout.view_person_item);
        layoutIds.put("layout-sw600dp/view_play_option_item_0", R.layout.view_play_option_item);
        layoutIds.put("layout/view_play_option_item_0", R.layout.view_play_option_item);
        layoutIds.put("layout/view_poster_card_item_0", R.layout.view_poster_card_item);
        layoutIds.put("layout-sw600dp/view_poster_card_item_0", R.layout.view_poster_card_item);
        layoutIds.put("layout-sw600dp-land/view_poster_item_0", R.layout.view_poster_item);
        layoutIds.put("layout/view_poster_item_0", R.layout.view_poster_item);
        layoutIds.put("layout-sw600dp/view_profile_0", R.layout.view_profile);
        layoutIds.put("layout/view_profile_0", R.layout.view_profile);
        layoutIds.put("layout-sw600dp/view_quick_menu_0", R.layout.view_quick_menu);
        layoutIds.put("layout/view_quick_menu_0", R.layout.view_quick_menu);
        layoutIds.put("layout/view_recommend_friend_success_history_item_0", R.layout.view_recommend_friend_success_history_item);
        layoutIds.put("layout-sw600dp-land/view_recommend_friend_success_history_item_0", R.layout.view_recommend_friend_success_history_item);
        layoutIds.put("layout-sw600dp/view_recommend_friend_success_history_item_0", R.layout.view_recommend_friend_success_history_item);
        layoutIds.put("layout/view_scale_display_0", R.layout.view_scale_display);
        // The "2" belongs to the layout name view_seek_adjust_display2. Only the final "_0" is the
        // key suffix.
        layoutIds.put("layout/view_seek_adjust_display2_0", R.layout.view_seek_adjust_display2);
        layoutIds.put("layout-sw600dp/view_series_empty_item_0", R.layout.view_series_empty_item);
        layoutIds.put("layout/view_series_empty_item_0", R.layout.view_series_empty_item);
        // The "_2" belongs to the layout name view_series_empty_item_2, which has its own R.layout
        // id. Only the last "_0" is the suffix.
        layoutIds.put("layout/view_series_empty_item_2_0", R.layout.view_series_empty_item_2);
        layoutIds.put("layout-sw600dp/view_series_footer_item_0", R.layout.view_series_footer_item);
        layoutIds.put("layout/view_series_footer_item_0", R.layout.view_series_footer_item);
        layoutIds.put("layout/view_series_item_0", R.layout.view_series_item);
        layoutIds.put("layout-sw600dp/view_series_item_0", R.layout.view_series_item);
        layoutIds.put("layout/view_series_item_in_side_list_0", R.layout.view_series_item_in_side_list);
        layoutIds.put("layout-sw600dp/view_series_item_in_side_list_0", R.layout.view_series_item_in_side_list);
        layoutIds.put("layout-sw600dp/view_series_items_header_0", R.layout.view_series_items_header);
        layoutIds.put("layout/view_series_items_header_0", R.layout.view_series_items_header);
        layoutIds.put("layout/view_side_grid_content_item_0", R.layout.view_side_grid_content_item);
        // The width qualifier "layout-w960dp" is matched as plain text like any other folder. A
        // tag with this folder finds only this key.
        layoutIds.put("layout-w960dp/view_side_grid_content_item_0", R.layout.view_side_grid_content_item);
        layoutIds.put("layout/view_side_list_0", R.layout.view_side_list);
        layoutIds.put("layout-sw600dp/view_side_list_0", R.layout.view_side_list);
        layoutIds.put("layout-sw600dp/view_similar_content_card_item_0", R.layout.view_similar_content_card_item);
        layoutIds.put("layout/view_similar_content_card_item_0", R.layout.view_similar_content_card_item);
        layoutIds.put("layout/view_speed_display_0", R.layout.view_speed_display);
        layoutIds.put("layout-sw600dp/view_square_card_item_0", R.layout.view_square_card_item);
        layoutIds.put("layout/view_square_card_item_0", R.layout.view_square_card_item);
        layoutIds.put("layout-sw600dp/view_sub_normal_title_item_0", R.layout.view_sub_normal_title_item);
        layoutIds.put("layout/view_sub_normal_title_item_0", R.layout.view_sub_normal_title_item);
        layoutIds.put("layout/view_sub_tab_item_0", R.layout.view_sub_tab_item);
        layoutIds.put("layout-sw600dp/view_sub_tab_item_0", R.layout.view_sub_tab_item);
        layoutIds.put("layout/view_synopsis_header_0", R.layout.view_synopsis_header);
        layoutIds.put("layout-sw600dp/view_synopsis_header_0", R.layout.view_synopsis_header);
        layoutIds.put("layout-sw600dp/view_thumbnail_card_item_0", R.layout.view_thumbnail_card_item);
        layoutIds.put("layout/view_thumbnail_card_item_0", R.layout.view_thumbnail_card_item);
        layoutIds.put("layout/view_top_button_footer_0", R.layout.view_top_button_footer);
        layoutIds.put("layout/view_top_menu_0", R.layout.view_top_menu);
        layoutIds.put("layout-sw600dp/view_top_menu_0", R.layout.view_top_menu);
        layoutIds.put("layout/view_top_menu_container_0", R.layout.view_top_menu_container);
        layoutIds.put("layout-sw600dp/view_top_menu_container_0", R.layout.view_top_menu_container);
        layoutIds.put("layout/view_tree_menu_footer_item_0", R.layout.view_tree_menu_footer_item);
        layoutIds.put("layout/view_tree_menu_select_item_0", R.layout.view_tree_menu_select_item);
        layoutIds.put("layout/view_tree_menu_un_select_item_0", R.layout.view_tree_menu_un_select_item);
        layoutIds.put("layout-sw600dp/view_two_thirds_banner_card_item_0", R.layout.view_two_thirds_banner_card_item);
        layoutIds.put("layout/view_two_thirds_banner_card_item_0", R.layout.view_two_thirds_banner_card_item);
        layoutIds.put("layout-sw600dp/view_update_image_popup_item_0", R.layout.view_update_image_popup_item);
        layoutIds.put("layout/view_update_image_popup_item_0", R.layout.view_update_image_popup_item);
        layoutIds.put("layout/view_volume_adjust_display2_0", R.layout.view_volume_adjust_display2);
        layoutIds.put("layout/view_zem_cover_image_screen_0", R.layout.view_zem_cover_image_screen);
        layoutIds.put("layout-sw600dp/view_zem_cover_image_screen_0", R.layout.view_zem_cover_image_screen);
        layoutIds.put("layout/view_zem_double_tap_seek_display_0", R.layout.view_zem_double_tap_seek_display);
        layoutIds.put("layout-sw600dp-land/view_zem_idea_graph_0", R.layout.view_zem_idea_graph);
        layoutIds.put("layout/view_zem_idea_graph_0", R.layout.view_zem_idea_graph);
        layoutIds.put("layout/view_zem_media_0", R.layout.view_zem_media);
        layoutIds.put("layout-sw600dp/view_zem_media_control_pannel_ui_0", R.layout.view_zem_media_control_pannel_ui);
        layoutIds.put("layout/view_zem_media_control_pannel_ui_0", R.layout.view_zem_media_control_pannel_ui);
        layoutIds.put("layout/view_zem_my_main_appbar_0", R.layout.view_zem_my_main_appbar);
        layoutIds.put("layout-sw600dp-land/view_zem_my_main_appbar_0", R.layout.view_zem_my_main_appbar);
        layoutIds.put("layout-sw600dp-land/view_zem_my_month_report_appbar_0", R.layout.view_zem_my_month_report_appbar);
        layoutIds.put("layout/view_zem_my_month_report_appbar_0", R.layout.view_zem_my_month_report_appbar);
        layoutIds.put("layout/view_zem_my_report_detail_appbar_0", R.layout.view_zem_my_report_detail_appbar);
        layoutIds.put("layout-sw600dp-land/view_zem_my_report_detail_appbar_0", R.layout.view_zem_my_report_detail_appbar);
        layoutIds.put("layout/view_zem_seek_adjust_display_0", R.layout.view_zem_seek_adjust_display);
        layoutIds.put("layout/view_zem_speed_display_0", R.layout.view_zem_speed_display);
        layoutIds.put("layout/view_zk_detail_banner_item_0", R.layout.view_zk_detail_banner_item);
        layoutIds.put("layout-sw600dp-land/view_zk_detail_banner_item_0", R.layout.view_zk_detail_banner_item);
        layoutIds.put("layout/view_zk_detail_header_view_0", R.layout.view_zk_detail_header_view);
        layoutIds.put("layout-sw600dp-land/view_zk_detail_header_view_0", R.layout.view_zk_detail_header_view);
        layoutIds.put("layout-sw600dp-land/view_zk_detail_tab_header_view_0", R.layout.view_zk_detail_tab_header_view);
        layoutIds.put("layout/view_zk_detail_tab_header_view_0", R.layout.view_zk_detail_tab_header_view);
        layoutIds.put("layout-sw600dp-land/view_zk_main_banner_item_0", R.layout.view_zk_main_banner_item);
        layoutIds.put("layout/view_zk_main_banner_item_0", R.layout.view_zk_main_banner_item);
        layoutIds.put("layout/view_zk_main_header_0", R.layout.view_zk_main_header);
        layoutIds.put("layout-sw600dp-land/view_zk_main_header_0", R.layout.view_zk_main_header);
        layoutIds.put("layout-sw600dp-land/view_zk_search_header_view_0", R.layout.view_zk_search_header_view);
        layoutIds.put("layout/view_zk_search_header_view_0", R.layout.view_zk_search_header_view);
        layoutIds.put("layout/zem_center_selection_view_0", R.layout.zem_center_selection_view);
        layoutIds.put("layout-sw600dp/zem_center_selection_view_0", R.layout.zem_center_selection_view);
        layoutIds.put("layout/zem_landscape_sliding_panel_0", R.layout.zem_landscape_sliding_panel);
        layoutIds.put("layout-sw600dp/zem_landscape_sliding_panel_0", R.layout.zem_landscape_sliding_panel);
        layoutIds.put("layout/zem_landscape_sliding_panel_item_0", R.layout.zem_landscape_sliding_panel_item);
        layoutIds.put("layout-sw600dp/zem_landscape_sliding_panel_item_0", R.layout.zem_landscape_sliding_panel_item);
    }
  }
}
