package com.evtavik.smartrc;

import androidx.databinding.DataBinderMapper;
import java.util.HashMap;

/**
 * Supplies the data binding mapper through androidx DataBinderMapper. Its lookup table keys each
 * layout tag by folder and name and holds the matching R.layout id. The folders used are "layout",
 * "layout-sw600dp" and "layout-sw600dp-land", and the values are the int constants from R.layout,
 * boxed to Integer when put.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The tag map sits in a static field of this nested class. It is created once, when
     * LayoutIdLookup is first used, not when DataBinderMapperImpl itself loads, and JVM class
     * initialization keeps it from being created twice. The class is private, so the map is
     * reached only from the outer class.
     */
    private static class LayoutIdLookup {

        /**
         * An initial capacity of 732 rounds up to a table of 1024 buckets. With the default load
         * factor of 0.75, the map only resizes once it holds more than 768 entries. addLayoutIds
         * puts 500 tags, so filling the map never rehashes. Adding tags past 768 still works but
         * costs one resize. A tag that is not present makes get return null, and unboxing that
         * null to an int throws NullPointerException, so a lookup has to check for null first. The
         * map is a plain HashMap with no locking, so every put must finish before another thread
         * reads it.
         */
        static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(732);

        // Maps layout tags ("<folder>/<layout>_0") to their layout resource ids
        private static void addLayoutIds() {
            // Every folder variant of one layout maps to the same id: all three
            // activity_adult_auth tags below give R.layout.activity_adult_auth. A lookup therefore
            // tells which layout was inflated, not which folder supplied it. Each tag may appear
            // only once in this method: HashMap.put keeps the last value for a key, so a repeated
            // tag would silently replace the earlier id with no error.
            layoutIds.put("layout-sw600dp-land/activity_adult_auth_0", com.evtavik.smartrc.R.layout.activity_adult_auth);
            // The order of folders within a group varies (land first, then default, then sw600dp
            // here, in other orders elsewhere) and has no effect, since HashMap lookups do not
            // depend on insertion order. New entries can go anywhere in the method.
            layoutIds.put("layout/activity_adult_auth_0", com.evtavik.smartrc.R.layout.activity_adult_auth);
            layoutIds.put("layout-sw600dp/activity_adult_auth_0", com.evtavik.smartrc.R.layout.activity_adult_auth);
            layoutIds.put("layout-sw600dp-land/activity_adult_auth_fail_0", com.evtavik.smartrc.R.layout.activity_adult_auth_fail);
            layoutIds.put("layout-sw600dp/activity_adult_auth_fail_0", com.evtavik.smartrc.R.layout.activity_adult_auth_fail);
            layoutIds.put("layout/activity_adult_auth_fail_0", com.evtavik.smartrc.R.layout.activity_adult_auth_fail);
            // This layout has a tag only for the "layout/" folder. If a copy is added under a
            // sw600dp folder, its tag must be added here as well, or a lookup for it returns null.
            // The same applies to every layout listed below with a single entry.
            layoutIds.put("layout/activity_authority_popup_0", com.evtavik.smartrc.R.layout.activity_authority_popup);
            layoutIds.put("layout-sw600dp/activity_beginners_0", com.evtavik.smartrc.R.layout.activity_beginners);
            layoutIds.put("layout/activity_beginners_0", com.evtavik.smartrc.R.layout.activity_beginners);
            layoutIds.put("layout-sw600dp-land/activity_beginners_0", com.evtavik.smartrc.R.layout.activity_beginners);
            layoutIds.put("layout/activity_common_webview_0", com.evtavik.smartrc.R.layout.activity_common_webview);
            layoutIds.put("layout-sw600dp/activity_coupon_point_0", com.evtavik.smartrc.R.layout.activity_coupon_point);
            layoutIds.put("layout/activity_coupon_point_0", com.evtavik.smartrc.R.layout.activity_coupon_point);
            layoutIds.put("layout-sw600dp-land/activity_coupon_point_0", com.evtavik.smartrc.R.layout.activity_coupon_point);
            layoutIds.put("layout/activity_for_you_0", com.evtavik.smartrc.R.layout.activity_for_you);
            layoutIds.put("layout/activity_identifywebview_0", com.evtavik.smartrc.R.layout.activity_identifywebview);
            layoutIds.put("layout/activity_media_0", com.evtavik.smartrc.R.layout.activity_media);
            layoutIds.put("layout/activity_my_btv_manage_0", com.evtavik.smartrc.R.layout.activity_my_btv_manage);
            layoutIds.put("layout-sw600dp/activity_my_btv_manage_0", com.evtavik.smartrc.R.layout.activity_my_btv_manage);
            layoutIds.put("layout-sw600dp-land/activity_my_btv_manage_0", com.evtavik.smartrc.R.layout.activity_my_btv_manage);
            layoutIds.put("layout/activity_my_membership_register_0", com.evtavik.smartrc.R.layout.activity_my_membership_register);
            layoutIds.put("layout-sw600dp-land/activity_my_membership_register_0", com.evtavik.smartrc.R.layout.activity_my_membership_register);
            layoutIds.put("layout-sw600dp/activity_my_membership_register_0", com.evtavik.smartrc.R.layout.activity_my_membership_register);
            layoutIds.put("layout-sw600dp/activity_my_membership_register_new_0", com.evtavik.smartrc.R.layout.activity_my_membership_register_new);
            layoutIds.put("layout/activity_my_membership_register_new_0", com.evtavik.smartrc.R.layout.activity_my_membership_register_new);
            layoutIds.put("layout-sw600dp-land/activity_my_membership_register_new_0", com.evtavik.smartrc.R.layout.activity_my_membership_register_new);
            layoutIds.put("layout/activity_my_ok_cashbag_register_0", com.evtavik.smartrc.R.layout.activity_my_ok_cashbag_register);
            layoutIds.put("layout-sw600dp-land/activity_my_ok_cashbag_register_0", com.evtavik.smartrc.R.layout.activity_my_ok_cashbag_register);
            layoutIds.put("layout-sw600dp/activity_my_ok_cashbag_register_0", com.evtavik.smartrc.R.layout.activity_my_ok_cashbag_register);
            layoutIds.put("layout-sw600dp-land/activity_my_profile_change_0", com.evtavik.smartrc.R.layout.activity_my_profile_change);
            layoutIds.put("layout/activity_my_profile_change_0", com.evtavik.smartrc.R.layout.activity_my_profile_change);
            layoutIds.put("layout-sw600dp/activity_my_profile_change_0", com.evtavik.smartrc.R.layout.activity_my_profile_change);
            // activity_my_ticket has "layout/" and "layout-sw600dp/" tags but no "-land" one. With
            // no land variant, a landscape tablet also gets the layout-sw600dp file, so the
            // sw600dp tag covers both orientations. A new "layout-sw600dp-land/" file would need
            // its own key.
            layoutIds.put("layout/activity_my_ticket_0", com.evtavik.smartrc.R.layout.activity_my_ticket);
            layoutIds.put("layout-sw600dp/activity_my_ticket_0", com.evtavik.smartrc.R.layout.activity_my_ticket);
            layoutIds.put("layout-sw600dp-land/activity_people_info_0", com.evtavik.smartrc.R.layout.activity_people_info);
            layoutIds.put("layout-sw600dp/activity_people_info_0", com.evtavik.smartrc.R.layout.activity_people_info);
            layoutIds.put("layout/activity_people_info_0", com.evtavik.smartrc.R.layout.activity_people_info);
            layoutIds.put("layout/activity_purchase_webview_0", com.evtavik.smartrc.R.layout.activity_purchase_webview);
            layoutIds.put("layout/activity_qrcode_0", com.evtavik.smartrc.R.layout.activity_qrcode);
            layoutIds.put("layout-sw600dp/activity_recommend_friend_0", com.evtavik.smartrc.R.layout.activity_recommend_friend);
            layoutIds.put("layout/activity_recommend_friend_0", com.evtavik.smartrc.R.layout.activity_recommend_friend);
            layoutIds.put("layout-sw600dp-land/activity_recommend_friend_0", com.evtavik.smartrc.R.layout.activity_recommend_friend);
            layoutIds.put("layout/activity_tree_menu_0", com.evtavik.smartrc.R.layout.activity_tree_menu);
            layoutIds.put("layout/activity_zem_base_0", com.evtavik.smartrc.R.layout.activity_zem_base);
            layoutIds.put("layout/activity_zem_base_container_0", com.evtavik.smartrc.R.layout.activity_zem_base_container);
            // This entry and many of the zem and zk entries below pair "layout/" with
            // "layout-sw600dp-land/" and have no "layout-sw600dp/" key. A tablet in portrait does
            // not match the land folder, so Android falls back to the "layout/" file and the plain
            // tag is the one that arrives. Adding a "layout-sw600dp/" copy of such a layout means
            // adding its tag here too.
            layoutIds.put("layout/activity_zem_diagnostic_0", com.evtavik.smartrc.R.layout.activity_zem_diagnostic);
            layoutIds.put("layout-sw600dp-land/activity_zem_diagnostic_0", com.evtavik.smartrc.R.layout.activity_zem_diagnostic);
            layoutIds.put("layout-sw600dp-land/activity_zem_intro_0", com.evtavik.smartrc.R.layout.activity_zem_intro);
            layoutIds.put("layout/activity_zem_intro_0", com.evtavik.smartrc.R.layout.activity_zem_intro);
            layoutIds.put("layout/activity_zem_main_0", com.evtavik.smartrc.R.layout.activity_zem_main);
            layoutIds.put("layout/activity_zem_my_month_report_0", com.evtavik.smartrc.R.layout.activity_zem_my_month_report);
            layoutIds.put("layout-sw600dp-land/activity_zem_my_month_report_0", com.evtavik.smartrc.R.layout.activity_zem_my_month_report);
            layoutIds.put("layout/activity_zem_my_report_0", com.evtavik.smartrc.R.layout.activity_zem_my_report);
            layoutIds.put("layout-sw600dp-land/activity_zem_my_report_0", com.evtavik.smartrc.R.layout.activity_zem_my_report);
            layoutIds.put("layout-sw600dp-land/activity_zem_search_0", com.evtavik.smartrc.R.layout.activity_zem_search);
            layoutIds.put("layout/activity_zem_search_0", com.evtavik.smartrc.R.layout.activity_zem_search);
            layoutIds.put("layout/activity_zem_search_native_0", com.evtavik.smartrc.R.layout.activity_zem_search_native);
            layoutIds.put("layout-sw600dp-land/activity_zem_search_native_0", com.evtavik.smartrc.R.layout.activity_zem_search_native);
            layoutIds.put("layout/activity_zem_synopsis_0", com.evtavik.smartrc.R.layout.activity_zem_synopsis);
            layoutIds.put("layout/activity_zem_watch_expiry_0", com.evtavik.smartrc.R.layout.activity_zem_watch_expiry);
            layoutIds.put("layout/activity_zem_watch_management_0", com.evtavik.smartrc.R.layout.activity_zem_watch_management);
            layoutIds.put("layout/activity_zemkids_stt_voice_search_0", com.evtavik.smartrc.R.layout.activity_zemkids_stt_voice_search);
            layoutIds.put("layout-sw600dp-land/activity_zemkids_voice_search_0", com.evtavik.smartrc.R.layout.activity_zemkids_voice_search);
            layoutIds.put("layout/activity_zemkids_voice_search_0", com.evtavik.smartrc.R.layout.activity_zemkids_voice_search);
            layoutIds.put("layout/base_activity_main_0", com.evtavik.smartrc.R.layout.base_activity_main);
            layoutIds.put("layout/zenvitec_feed_activity_0", com.evtavik.smartrc.R.layout.zenvitec_feed_activity);
            layoutIds.put("layout/zenvitec_terms_dialog_0", com.evtavik.smartrc.R.layout.zenvitec_terms_dialog);
            // center_selection_view has "layout/" and "layout-sw600dp/" tags. A landscape tablet
            // also gets the sw600dp file here, so no land key is needed unless a land folder copy
            // is added.
            layoutIds.put("layout/center_selection_view_0", com.evtavik.smartrc.R.layout.center_selection_view);
            layoutIds.put("layout-sw600dp/center_selection_view_0", com.evtavik.smartrc.R.layout.center_selection_view);
            // A numeric suffix in the layout name stays as it is, and the tag still ends in one
            // appended "_0": coach_layout_home_page_1 becomes "layout/coach_layout_home_page_1_0".
            // Only names that themselves end in "_0", as at fragment_beginners_0, produce a
            // doubled "_0".
            layoutIds.put("layout/coach_layout_home_page_1_0", com.evtavik.smartrc.R.layout.coach_layout_home_page_1);
            layoutIds.put("layout/coach_layout_home_page_2_0", com.evtavik.smartrc.R.layout.coach_layout_home_page_2);
            layoutIds.put("layout/coupon_point_bottom_noti_0", com.evtavik.smartrc.R.layout.coupon_point_bottom_noti);
            layoutIds.put("layout-sw600dp/coupon_point_bottom_noti_0", com.evtavik.smartrc.R.layout.coupon_point_bottom_noti);
            layoutIds.put("layout/dialog_auto_pairing_0", com.evtavik.smartrc.R.layout.dialog_auto_pairing);
            layoutIds.put("layout/dialog_auto_pairing_new_profile_item_0", com.evtavik.smartrc.R.layout.dialog_auto_pairing_new_profile_item);
            layoutIds.put("layout-sw600dp/dialog_auto_pairing_new_profile_item_0", com.evtavik.smartrc.R.layout.dialog_auto_pairing_new_profile_item);
            layoutIds.put("layout-sw600dp/dialog_auto_pairing_profile_item_0", com.evtavik.smartrc.R.layout.dialog_auto_pairing_profile_item);
            layoutIds.put("layout/dialog_auto_pairing_profile_item_0", com.evtavik.smartrc.R.layout.dialog_auto_pairing_profile_item);
            // dialog_auto_pairing_tablet exists only under "layout/", so it is chosen by name, not
            // by screen width, and its tag has no sw600dp form. The same holds for the other
            // layouts whose names end in "_tablet" or "_tablet_item" further down, such as
            // dialog_common_tablet and pairing_fragment_wifi_item_tablet.
            layoutIds.put("layout/dialog_auto_pairing_tablet_0", com.evtavik.smartrc.R.layout.dialog_auto_pairing_tablet);
            layoutIds.put("layout/dialog_bottom_chooser_0", com.evtavik.smartrc.R.layout.dialog_bottom_chooser);
            layoutIds.put("layout-sw600dp/dialog_bottom_chooser_0", com.evtavik.smartrc.R.layout.dialog_bottom_chooser);
            layoutIds.put("layout/dialog_cashbag_password_0", com.evtavik.smartrc.R.layout.dialog_cashbag_password);
            layoutIds.put("layout/dialog_common_0", com.evtavik.smartrc.R.layout.dialog_common);
            layoutIds.put("layout/dialog_common_tablet_0", com.evtavik.smartrc.R.layout.dialog_common_tablet);
            layoutIds.put("layout/dialog_coupon_register_0", com.evtavik.smartrc.R.layout.dialog_coupon_register);
            layoutIds.put("layout-sw600dp/dialog_family_invite_0", com.evtavik.smartrc.R.layout.dialog_family_invite);
            layoutIds.put("layout/dialog_family_invite_0", com.evtavik.smartrc.R.layout.dialog_family_invite);
            layoutIds.put("layout/dialog_family_invite_new_profile_item_0", com.evtavik.smartrc.R.layout.dialog_family_invite_new_profile_item);
            layoutIds.put("layout-sw600dp/dialog_family_invite_new_profile_item_0", com.evtavik.smartrc.R.layout.dialog_family_invite_new_profile_item);
            layoutIds.put("layout-sw600dp/dialog_family_invite_profile_item_0", com.evtavik.smartrc.R.layout.dialog_family_invite_profile_item);
            layoutIds.put("layout/dialog_family_invite_profile_item_0", com.evtavik.smartrc.R.layout.dialog_family_invite_profile_item);
            layoutIds.put("layout/dialog_my_bottom_menu_0", com.evtavik.smartrc.R.layout.dialog_my_bottom_menu);
            layoutIds.put("layout-sw600dp/dialog_my_bottom_menu_0", com.evtavik.smartrc.R.layout.dialog_my_bottom_menu);
            layoutIds.put("layout/dialog_my_oksusu_guide_0", com.evtavik.smartrc.R.layout.dialog_my_oksusu_guide);
            layoutIds.put("layout/dialog_my_oksusu_guide_tablet_0", com.evtavik.smartrc.R.layout.dialog_my_oksusu_guide_tablet);
            layoutIds.put("layout-sw600dp/dialog_my_two_button_0", com.evtavik.smartrc.R.layout.dialog_my_two_button);
            layoutIds.put("layout/dialog_my_two_button_0", com.evtavik.smartrc.R.layout.dialog_my_two_button);
            layoutIds.put("layout-sw600dp/dialog_permission_0", com.evtavik.smartrc.R.layout.dialog_permission);
            layoutIds.put("layout/dialog_permission_0", com.evtavik.smartrc.R.layout.dialog_permission);
            layoutIds.put("layout/dialog_play_option_0", com.evtavik.smartrc.R.layout.dialog_play_option);
            layoutIds.put("layout-sw600dp/dialog_play_option_0", com.evtavik.smartrc.R.layout.dialog_play_option);
            layoutIds.put("layout/dialog_prize_history_0", com.evtavik.smartrc.R.layout.dialog_prize_history);
            layoutIds.put("layout-sw600dp/dialog_profile_password_change_0", com.evtavik.smartrc.R.layout.dialog_profile_password_change);
            layoutIds.put("layout/dialog_profile_password_change_0", com.evtavik.smartrc.R.layout.dialog_profile_password_change);
            layoutIds.put("layout-sw600dp/dialog_profile_password_input_0", com.evtavik.smartrc.R.layout.dialog_profile_password_input);
            layoutIds.put("layout/dialog_profile_password_input_0", com.evtavik.smartrc.R.layout.dialog_profile_password_input);
            layoutIds.put("layout/dialog_profile_password_setting_0", com.evtavik.smartrc.R.layout.dialog_profile_password_setting);
            layoutIds.put("layout-sw600dp/dialog_profile_password_setting_0", com.evtavik.smartrc.R.layout.dialog_profile_password_setting);
            layoutIds.put("layout/dialog_profile_phone_number_change_0", com.evtavik.smartrc.R.layout.dialog_profile_phone_number_change);
            layoutIds.put("layout-sw600dp/dialog_profile_phone_number_change_0", com.evtavik.smartrc.R.layout.dialog_profile_phone_number_change);
            layoutIds.put("layout/dialog_profile_verify_input_0", com.evtavik.smartrc.R.layout.dialog_profile_verify_input);
            layoutIds.put("layout-sw600dp/dialog_profile_verify_input_0", com.evtavik.smartrc.R.layout.dialog_profile_verify_input);
            layoutIds.put("layout/dialog_rating_0", com.evtavik.smartrc.R.layout.dialog_rating);
            layoutIds.put("layout-sw600dp/dialog_recommend_receiving_0", com.evtavik.smartrc.R.layout.dialog_recommend_receiving);
            layoutIds.put("layout/dialog_recommend_receiving_0", com.evtavik.smartrc.R.layout.dialog_recommend_receiving);
            layoutIds.put("layout-sw600dp/dialog_recommend_sending_0", com.evtavik.smartrc.R.layout.dialog_recommend_sending);
            layoutIds.put("layout/dialog_recommend_sending_0", com.evtavik.smartrc.R.layout.dialog_recommend_sending);
            layoutIds.put("layout/dialog_rental_purchase_password_0", com.evtavik.smartrc.R.layout.dialog_rental_purchase_password);
            layoutIds.put("layout/dialog_stb_nick_change_0", com.evtavik.smartrc.R.layout.dialog_stb_nick_change);
            layoutIds.put("layout-sw600dp-land/dialog_zem_auth_0", com.evtavik.smartrc.R.layout.dialog_zem_auth);
            layoutIds.put("layout/dialog_zem_auth_0", com.evtavik.smartrc.R.layout.dialog_zem_auth);
            layoutIds.put("layout-sw600dp-land/dialog_zem_character_0", com.evtavik.smartrc.R.layout.dialog_zem_character);
            layoutIds.put("layout/dialog_zem_character_0", com.evtavik.smartrc.R.layout.dialog_zem_character);
            layoutIds.put("layout/dialog_zem_common_0", com.evtavik.smartrc.R.layout.dialog_zem_common);
            layoutIds.put("layout-sw600dp-land/dialog_zem_common_0", com.evtavik.smartrc.R.layout.dialog_zem_common);
            layoutIds.put("layout/dialog_zem_create_tab_popup_0", com.evtavik.smartrc.R.layout.dialog_zem_create_tab_popup);
            layoutIds.put("layout-sw600dp-land/dialog_zem_create_tab_popup_0", com.evtavik.smartrc.R.layout.dialog_zem_create_tab_popup);
            layoutIds.put("layout/dialog_zem_diagnostic_end_0", com.evtavik.smartrc.R.layout.dialog_zem_diagnostic_end);
            layoutIds.put("layout-sw600dp-land/dialog_zem_diagnostic_end_0", com.evtavik.smartrc.R.layout.dialog_zem_diagnostic_end);
            layoutIds.put("layout-sw600dp-land/dialog_zem_diagnostic_start_0", com.evtavik.smartrc.R.layout.dialog_zem_diagnostic_start);
            layoutIds.put("layout/dialog_zem_diagnostic_start_0", com.evtavik.smartrc.R.layout.dialog_zem_diagnostic_start);
            layoutIds.put("layout-sw600dp-land/dialog_zem_list_0", com.evtavik.smartrc.R.layout.dialog_zem_list);
            layoutIds.put("layout/dialog_zem_list_0", com.evtavik.smartrc.R.layout.dialog_zem_list);
            layoutIds.put("layout/dialog_zem_profile_register_0", com.evtavik.smartrc.R.layout.dialog_zem_profile_register);
            layoutIds.put("layout-sw600dp-land/dialog_zem_profile_register_0", com.evtavik.smartrc.R.layout.dialog_zem_profile_register);
            layoutIds.put("layout/dialog_zem_reading_all_tab_popup_0", com.evtavik.smartrc.R.layout.dialog_zem_reading_all_tab_popup);
            layoutIds.put("layout-sw600dp-land/dialog_zem_reading_all_tab_popup_0", com.evtavik.smartrc.R.layout.dialog_zem_reading_all_tab_popup);
            layoutIds.put("layout-sw600dp/dialog_zem_synopsis_0", com.evtavik.smartrc.R.layout.dialog_zem_synopsis);
            layoutIds.put("layout/dialog_zem_synopsis_0", com.evtavik.smartrc.R.layout.dialog_zem_synopsis);
            layoutIds.put("layout-sw600dp-land/dialog_zem_tab_popup_0", com.evtavik.smartrc.R.layout.dialog_zem_tab_popup);
            layoutIds.put("layout/dialog_zem_tab_popup_0", com.evtavik.smartrc.R.layout.dialog_zem_tab_popup);
            layoutIds.put("layout/dialog_zem_two_numberpicker_0", com.evtavik.smartrc.R.layout.dialog_zem_two_numberpicker);
            layoutIds.put("layout-sw600dp-land/dialog_zem_two_numberpicker_0", com.evtavik.smartrc.R.layout.dialog_zem_two_numberpicker);
            layoutIds.put("layout-sw600dp/fragment_authority_popup_0", com.evtavik.smartrc.R.layout.fragment_authority_popup);
            layoutIds.put("layout/fragment_authority_popup_0", com.evtavik.smartrc.R.layout.fragment_authority_popup);
            layoutIds.put("layout/fragment_banner_popup_0", com.evtavik.smartrc.R.layout.fragment_banner_popup);
            // This layout's own name already ends in "_0", so the tag gets a second "_0":
            // "fragment_beginners_0" becomes "layout/fragment_beginners_0_0". Anything that turns
            // a tag back into a layout name must strip only the last "_0". Otherwise this key
            // would read as a layout named fragment_beginners, and the phone pages 1 to 4 below
            // would lose their index.
            layoutIds.put("layout/fragment_beginners_0_0", com.evtavik.smartrc.R.layout.fragment_beginners_0);
            // The tablet forms of the beginners fragments have tags only under the two sw600dp
            // folders, and the phone forms only under "layout/". They are separate layout names
            // with separate ids, not folder variants of one layout. Selecting between them happens
            // by name, not through this map.
            layoutIds.put("layout-sw600dp-land/fragment_beginners_0_tablet_0", com.evtavik.smartrc.R.layout.fragment_beginners_0_tablet);
            layoutIds.put("layout-sw600dp/fragment_beginners_0_tablet_0", com.evtavik.smartrc.R.layout.fragment_beginners_0_tablet);
            layoutIds.put("layout/fragment_beginners_1_0", com.evtavik.smartrc.R.layout.fragment_beginners_1);
            layoutIds.put("layout-sw600dp/fragment_beginners_1_tablet_0", com.evtavik.smartrc.R.layout.fragment_beginners_1_tablet);
            layoutIds.put("layout-sw600dp-land/fragment_beginners_1_tablet_0", com.evtavik.smartrc.R.layout.fragment_beginners_1_tablet);
            layoutIds.put("layout/fragment_beginners_2_0", com.evtavik.smartrc.R.layout.fragment_beginners_2);
            layoutIds.put("layout-sw600dp-land/fragment_beginners_2_tablet_0", com.evtavik.smartrc.R.layout.fragment_beginners_2_tablet);
            layoutIds.put("layout-sw600dp/fragment_beginners_2_tablet_0", com.evtavik.smartrc.R.layout.fragment_beginners_2_tablet);
            layoutIds.put("layout/fragment_beginners_3_0", com.evtavik.smartrc.R.layout.fragment_beginners_3);
            layoutIds.put("layout-sw600dp-land/fragment_beginners_3_tablet_0", com.evtavik.smartrc.R.layout.fragment_beginners_3_tablet);
            layoutIds.put("layout-sw600dp/fragment_beginners_3_tablet_0", com.evtavik.smartrc.R.layout.fragment_beginners_3_tablet);
            layoutIds.put("layout/fragment_beginners_4_0", com.evtavik.smartrc.R.layout.fragment_beginners_4);
            layoutIds.put("layout-sw600dp/fragment_beginners_4_tablet_0", com.evtavik.smartrc.R.layout.fragment_beginners_4_tablet);
            layoutIds.put("layout-sw600dp-land/fragment_beginners_4_tablet_0", com.evtavik.smartrc.R.layout.fragment_beginners_4_tablet);
            layoutIds.put("layout/fragment_block_main_0", com.evtavik.smartrc.R.layout.fragment_block_main);
            layoutIds.put("layout-sw600dp/fragment_block_main_0", com.evtavik.smartrc.R.layout.fragment_block_main);
            layoutIds.put("layout/fragment_block_sub_0", com.evtavik.smartrc.R.layout.fragment_block_sub);
            layoutIds.put("layout-sw600dp/fragment_block_sub_0", com.evtavik.smartrc.R.layout.fragment_block_sub);
            layoutIds.put("layout/fragment_clip_0", com.evtavik.smartrc.R.layout.fragment_clip);
            layoutIds.put("layout/fragment_close_stb_purchased_vod_0", com.evtavik.smartrc.R.layout.fragment_close_stb_purchased_vod);
            layoutIds.put("layout-sw600dp/fragment_close_stb_purchased_vod_0", com.evtavik.smartrc.R.layout.fragment_close_stb_purchased_vod);
            layoutIds.put("layout-sw600dp-land/fragment_close_stb_purchased_vod_0", com.evtavik.smartrc.R.layout.fragment_close_stb_purchased_vod);
            layoutIds.put("layout/fragment_comingsoon_0", com.evtavik.smartrc.R.layout.fragment_comingsoon);
            layoutIds.put("layout/fragment_for_you_choice_0", com.evtavik.smartrc.R.layout.fragment_for_you_choice);
            layoutIds.put("layout-sw600dp/fragment_for_you_choice_0", com.evtavik.smartrc.R.layout.fragment_for_you_choice);
            layoutIds.put("layout/fragment_for_you_recommend_0", com.evtavik.smartrc.R.layout.fragment_for_you_recommend);
            layoutIds.put("layout/fragment_for_you_recommend_view_all_0", com.evtavik.smartrc.R.layout.fragment_for_you_recommend_view_all);
            layoutIds.put("layout-sw600dp/fragment_for_you_recommend_view_all_0", com.evtavik.smartrc.R.layout.fragment_for_you_recommend_view_all);
            layoutIds.put("layout/fragment_media_0", com.evtavik.smartrc.R.layout.fragment_media);
            layoutIds.put("layout-sw600dp/fragment_media_0", com.evtavik.smartrc.R.layout.fragment_media);
            layoutIds.put("layout/fragment_my_0", com.evtavik.smartrc.R.layout.fragment_my);
            layoutIds.put("layout-sw600dp-land/fragment_my_0", com.evtavik.smartrc.R.layout.fragment_my);
            layoutIds.put("layout-sw600dp/fragment_my_0", com.evtavik.smartrc.R.layout.fragment_my);
            layoutIds.put("layout-sw600dp-land/fragment_my_coupon_point_sub_0", com.evtavik.smartrc.R.layout.fragment_my_coupon_point_sub);
            layoutIds.put("layout/fragment_my_coupon_point_sub_0", com.evtavik.smartrc.R.layout.fragment_my_coupon_point_sub);
            layoutIds.put("layout-sw600dp/fragment_my_coupon_point_sub_0", com.evtavik.smartrc.R.layout.fragment_my_coupon_point_sub);
            layoutIds.put("layout-sw600dp/fragment_my_favorite_0", com.evtavik.smartrc.R.layout.fragment_my_favorite);
            layoutIds.put("layout/fragment_my_favorite_0", com.evtavik.smartrc.R.layout.fragment_my_favorite);
            layoutIds.put("layout-sw600dp-land/fragment_my_favorite_0", com.evtavik.smartrc.R.layout.fragment_my_favorite);
            layoutIds.put("layout-sw600dp/fragment_my_noti_0", com.evtavik.smartrc.R.layout.fragment_my_noti);
            layoutIds.put("layout-sw600dp-land/fragment_my_noti_0", com.evtavik.smartrc.R.layout.fragment_my_noti);
            layoutIds.put("layout/fragment_my_noti_0", com.evtavik.smartrc.R.layout.fragment_my_noti);
            layoutIds.put("layout-sw600dp/fragment_my_oksusu_purchased_vod_0", com.evtavik.smartrc.R.layout.fragment_my_oksusu_purchased_vod);
            layoutIds.put("layout-sw600dp-land/fragment_my_oksusu_purchased_vod_0", com.evtavik.smartrc.R.layout.fragment_my_oksusu_purchased_vod);
            layoutIds.put("layout/fragment_my_oksusu_purchased_vod_0", com.evtavik.smartrc.R.layout.fragment_my_oksusu_purchased_vod);
            layoutIds.put("layout-sw600dp/fragment_my_payment_card_0", com.evtavik.smartrc.R.layout.fragment_my_payment_card);
            layoutIds.put("layout/fragment_my_payment_card_0", com.evtavik.smartrc.R.layout.fragment_my_payment_card);
            layoutIds.put("layout-sw600dp-land/fragment_my_payment_card_0", com.evtavik.smartrc.R.layout.fragment_my_payment_card);
            layoutIds.put("layout-sw600dp/fragment_my_payment_card_all_0", com.evtavik.smartrc.R.layout.fragment_my_payment_card_all);
            layoutIds.put("layout/fragment_my_payment_card_all_0", com.evtavik.smartrc.R.layout.fragment_my_payment_card_all);
            layoutIds.put("layout-sw600dp-land/fragment_my_payment_card_all_0", com.evtavik.smartrc.R.layout.fragment_my_payment_card_all);
            layoutIds.put("layout/fragment_my_payment_card_new_0", com.evtavik.smartrc.R.layout.fragment_my_payment_card_new);
            layoutIds.put("layout-sw600dp/fragment_my_payment_card_new_0", com.evtavik.smartrc.R.layout.fragment_my_payment_card_new);
            layoutIds.put("layout-sw600dp-land/fragment_my_payment_card_new_0", com.evtavik.smartrc.R.layout.fragment_my_payment_card_new);
            layoutIds.put("layout-sw600dp/fragment_my_payments_0", com.evtavik.smartrc.R.layout.fragment_my_payments);
            layoutIds.put("layout-sw600dp-land/fragment_my_payments_0", com.evtavik.smartrc.R.layout.fragment_my_payments);
            layoutIds.put("layout/fragment_my_payments_0", com.evtavik.smartrc.R.layout.fragment_my_payments);
            layoutIds.put("layout-sw600dp-land/fragment_my_payments_okcashbag_0", com.evtavik.smartrc.R.layout.fragment_my_payments_okcashbag);
            layoutIds.put("layout-sw600dp/fragment_my_payments_okcashbag_0", com.evtavik.smartrc.R.layout.fragment_my_payments_okcashbag);
            layoutIds.put("layout/fragment_my_payments_okcashbag_0", com.evtavik.smartrc.R.layout.fragment_my_payments_okcashbag);
            layoutIds.put("layout-sw600dp/fragment_my_payments_okcashbag_new_0", com.evtavik.smartrc.R.layout.fragment_my_payments_okcashbag_new);
            layoutIds.put("layout/fragment_my_payments_okcashbag_new_0", com.evtavik.smartrc.R.layout.fragment_my_payments_okcashbag_new);
            layoutIds.put("layout-sw600dp-land/fragment_my_payments_okcashbag_new_0", com.evtavik.smartrc.R.layout.fragment_my_payments_okcashbag_new);
            layoutIds.put("layout/fragment_my_purchase_0", com.evtavik.smartrc.R.layout.fragment_my_purchase);
            layoutIds.put("layout-sw600dp/fragment_my_purchase_0", com.evtavik.smartrc.R.layout.fragment_my_purchase);
            layoutIds.put("layout-sw600dp-land/fragment_my_purchase_0", com.evtavik.smartrc.R.layout.fragment_my_purchase);
            layoutIds.put("layout-sw600dp-land/fragment_my_purchase_sub_0", com.evtavik.smartrc.R.layout.fragment_my_purchase_sub);
            layoutIds.put("layout/fragment_my_purchase_sub_0", com.evtavik.smartrc.R.layout.fragment_my_purchase_sub);
            layoutIds.put("layout-sw600dp/fragment_my_purchase_sub_0", com.evtavik.smartrc.R.layout.fragment_my_purchase_sub);
            layoutIds.put("layout-sw600dp/fragment_my_recent_watch_0", com.evtavik.smartrc.R.layout.fragment_my_recent_watch);
            layoutIds.put("layout/fragment_my_recent_watch_0", com.evtavik.smartrc.R.layout.fragment_my_recent_watch);
            layoutIds.put("layout-sw600dp-land/fragment_my_recent_watch_0", com.evtavik.smartrc.R.layout.fragment_my_recent_watch);
            layoutIds.put("layout/fragment_my_recent_watch_sub_0", com.evtavik.smartrc.R.layout.fragment_my_recent_watch_sub);
            layoutIds.put("layout-sw600dp/fragment_my_recent_watch_sub_0", com.evtavik.smartrc.R.layout.fragment_my_recent_watch_sub);
            layoutIds.put("layout-sw600dp-land/fragment_my_recent_watch_sub_0", com.evtavik.smartrc.R.layout.fragment_my_recent_watch_sub);
            layoutIds.put("layout-sw600dp-land/fragment_my_tid_connection_manage_0", com.evtavik.smartrc.R.layout.fragment_my_tid_connection_manage);
            layoutIds.put("layout/fragment_my_tid_connection_manage_0", com.evtavik.smartrc.R.layout.fragment_my_tid_connection_manage);
            layoutIds.put("layout-sw600dp/fragment_my_tid_connection_manage_0", com.evtavik.smartrc.R.layout.fragment_my_tid_connection_manage);
            layoutIds.put("layout-sw600dp-land/fragment_new_zk_detail_0", com.evtavik.smartrc.R.layout.fragment_new_zk_detail);
            layoutIds.put("layout/fragment_new_zk_detail_0", com.evtavik.smartrc.R.layout.fragment_new_zk_detail);
            layoutIds.put("layout-sw600dp-land/fragment_new_zk_detail_view_all_0", com.evtavik.smartrc.R.layout.fragment_new_zk_detail_view_all);
            layoutIds.put("layout/fragment_new_zk_detail_view_all_0", com.evtavik.smartrc.R.layout.fragment_new_zk_detail_view_all);
            layoutIds.put("layout-sw600dp-land/fragment_new_zk_main_0", com.evtavik.smartrc.R.layout.fragment_new_zk_main);
            layoutIds.put("layout/fragment_new_zk_main_0", com.evtavik.smartrc.R.layout.fragment_new_zk_main);
            layoutIds.put("layout-sw600dp/fragment_package_synopsis_0", com.evtavik.smartrc.R.layout.fragment_package_synopsis);
            layoutIds.put("layout/fragment_package_synopsis_0", com.evtavik.smartrc.R.layout.fragment_package_synopsis);
            layoutIds.put("layout-sw600dp-land/fragment_package_synopsis_0", com.evtavik.smartrc.R.layout.fragment_package_synopsis);
            layoutIds.put("layout-sw600dp/fragment_profile_confirm_0", com.evtavik.smartrc.R.layout.fragment_profile_confirm);
            layoutIds.put("layout/fragment_profile_confirm_0", com.evtavik.smartrc.R.layout.fragment_profile_confirm);
            layoutIds.put("layout-sw600dp-land/fragment_profile_confirm_0", com.evtavik.smartrc.R.layout.fragment_profile_confirm);
            layoutIds.put("layout-sw600dp/fragment_profile_registrate_0", com.evtavik.smartrc.R.layout.fragment_profile_registrate);
            layoutIds.put("layout/fragment_profile_registrate_0", com.evtavik.smartrc.R.layout.fragment_profile_registrate);
            layoutIds.put("layout-sw600dp-land/fragment_profile_registrate_0", com.evtavik.smartrc.R.layout.fragment_profile_registrate);
            layoutIds.put("layout-sw600dp-land/fragment_profile_select_0", com.evtavik.smartrc.R.layout.fragment_profile_select);
            layoutIds.put("layout/fragment_profile_select_0", com.evtavik.smartrc.R.layout.fragment_profile_select);
            layoutIds.put("layout-sw600dp/fragment_profile_select_0", com.evtavik.smartrc.R.layout.fragment_profile_select);
            layoutIds.put("layout-sw600dp-land/fragment_search_recommend_0", com.evtavik.smartrc.R.layout.fragment_search_recommend);
            layoutIds.put("layout-sw600dp/fragment_search_recommend_0", com.evtavik.smartrc.R.layout.fragment_search_recommend);
            layoutIds.put("layout/fragment_search_recommend_0", com.evtavik.smartrc.R.layout.fragment_search_recommend);
            layoutIds.put("layout-sw600dp-land/fragment_search_result_0", com.evtavik.smartrc.R.layout.fragment_search_result);
            layoutIds.put("layout-sw600dp/fragment_search_result_0", com.evtavik.smartrc.R.layout.fragment_search_result);
            layoutIds.put("layout/fragment_search_result_0", com.evtavik.smartrc.R.layout.fragment_search_result);
            layoutIds.put("layout/fragment_search_result_show_all_0", com.evtavik.smartrc.R.layout.fragment_search_result_show_all);
            layoutIds.put("layout-sw600dp-land/fragment_search_result_show_all_0", com.evtavik.smartrc.R.layout.fragment_search_result_show_all);
            layoutIds.put("layout-sw600dp/fragment_search_result_show_all_0", com.evtavik.smartrc.R.layout.fragment_search_result_show_all);
            layoutIds.put("layout/fragment_subtitle_setting_0", com.evtavik.smartrc.R.layout.fragment_subtitle_setting);
            layoutIds.put("layout-sw600dp/fragment_subtitle_setting_0", com.evtavik.smartrc.R.layout.fragment_subtitle_setting);
            layoutIds.put("layout-sw600dp/fragment_synopsis_0", com.evtavik.smartrc.R.layout.fragment_synopsis);
            layoutIds.put("layout/fragment_synopsis_0", com.evtavik.smartrc.R.layout.fragment_synopsis);
            layoutIds.put("layout-sw600dp/fragment_voice_search_0", com.evtavik.smartrc.R.layout.fragment_voice_search);
            layoutIds.put("layout/fragment_voice_search_0", com.evtavik.smartrc.R.layout.fragment_voice_search);
            layoutIds.put("layout/fragment_webview_0", com.evtavik.smartrc.R.layout.fragment_webview);
            layoutIds.put("layout-sw600dp/fragment_zem_content_list_0", com.evtavik.smartrc.R.layout.fragment_zem_content_list);
            layoutIds.put("layout/fragment_zem_content_list_0", com.evtavik.smartrc.R.layout.fragment_zem_content_list);
            layoutIds.put("layout/fragment_zem_my_child_manage_0", com.evtavik.smartrc.R.layout.fragment_zem_my_child_manage);
            layoutIds.put("layout-sw600dp-land/fragment_zem_my_child_manage_0", com.evtavik.smartrc.R.layout.fragment_zem_my_child_manage);
            layoutIds.put("layout-sw600dp-land/fragment_zem_my_creative_observe_0", com.evtavik.smartrc.R.layout.fragment_zem_my_creative_observe);
            layoutIds.put("layout/fragment_zem_my_creative_observe_0", com.evtavik.smartrc.R.layout.fragment_zem_my_creative_observe);
            layoutIds.put("layout/fragment_zem_my_english_level_0", com.evtavik.smartrc.R.layout.fragment_zem_my_english_level);
            layoutIds.put("layout-sw600dp-land/fragment_zem_my_english_level_0", com.evtavik.smartrc.R.layout.fragment_zem_my_english_level);
            layoutIds.put("layout-sw600dp-land/fragment_zem_my_infantdevelop_0", com.evtavik.smartrc.R.layout.fragment_zem_my_infantdevelop);
            layoutIds.put("layout/fragment_zem_my_infantdevelop_0", com.evtavik.smartrc.R.layout.fragment_zem_my_infantdevelop);
            layoutIds.put("layout-sw600dp-land/fragment_zem_my_main_0", com.evtavik.smartrc.R.layout.fragment_zem_my_main);
            layoutIds.put("layout/fragment_zem_my_main_0", com.evtavik.smartrc.R.layout.fragment_zem_my_main);
            layoutIds.put("layout-sw600dp-land/fragment_zem_my_profile_manager_0", com.evtavik.smartrc.R.layout.fragment_zem_my_profile_manager);
            layoutIds.put("layout/fragment_zem_my_profile_manager_0", com.evtavik.smartrc.R.layout.fragment_zem_my_profile_manager);
            layoutIds.put("layout/fragment_zem_my_profile_register_0", com.evtavik.smartrc.R.layout.fragment_zem_my_profile_register);
            layoutIds.put("layout-sw600dp-land/fragment_zem_my_profile_register_0", com.evtavik.smartrc.R.layout.fragment_zem_my_profile_register);
            layoutIds.put("layout-sw600dp-land/fragment_zem_my_study_0", com.evtavik.smartrc.R.layout.fragment_zem_my_study);
            layoutIds.put("layout/fragment_zem_my_study_0", com.evtavik.smartrc.R.layout.fragment_zem_my_study);
            layoutIds.put("layout/fragment_zem_my_watching_0", com.evtavik.smartrc.R.layout.fragment_zem_my_watching);
            layoutIds.put("layout-sw600dp-land/fragment_zem_my_watching_0", com.evtavik.smartrc.R.layout.fragment_zem_my_watching);
            layoutIds.put("layout-sw600dp/fragment_zem_package_synopsis_0", com.evtavik.smartrc.R.layout.fragment_zem_package_synopsis);
            layoutIds.put("layout/fragment_zem_package_synopsis_0", com.evtavik.smartrc.R.layout.fragment_zem_package_synopsis);
            layoutIds.put("layout/fragment_zem_search_recommend_0", com.evtavik.smartrc.R.layout.fragment_zem_search_recommend);
            layoutIds.put("layout-sw600dp/fragment_zem_search_recommend_0", com.evtavik.smartrc.R.layout.fragment_zem_search_recommend);
            layoutIds.put("layout-sw600dp/fragment_zem_search_result_0", com.evtavik.smartrc.R.layout.fragment_zem_search_result);
            layoutIds.put("layout/fragment_zem_search_result_0", com.evtavik.smartrc.R.layout.fragment_zem_search_result);
            layoutIds.put("layout-sw600dp/fragment_zem_search_result_show_all_0", com.evtavik.smartrc.R.layout.fragment_zem_search_result_show_all);
            layoutIds.put("layout/fragment_zem_search_result_show_all_0", com.evtavik.smartrc.R.layout.fragment_zem_search_result_show_all);
            layoutIds.put("layout-sw600dp/fragment_zem_subtitle_setting_0", com.evtavik.smartrc.R.layout.fragment_zem_subtitle_setting);
            layoutIds.put("layout/fragment_zem_subtitle_setting_0", com.evtavik.smartrc.R.layout.fragment_zem_subtitle_setting);
            layoutIds.put("layout-sw600dp/fragment_zem_synopsis_0", com.evtavik.smartrc.R.layout.fragment_zem_synopsis);
            layoutIds.put("layout/fragment_zem_synopsis_0", com.evtavik.smartrc.R.layout.fragment_zem_synopsis);
            layoutIds.put("layout/fragment_zem_webview_0", com.evtavik.smartrc.R.layout.fragment_zem_webview);
            layoutIds.put("layout-sw600dp-land/fragment_zem_webview_0", com.evtavik.smartrc.R.layout.fragment_zem_webview);
            layoutIds.put("layout/fragment_zk_category_tab_0", com.evtavik.smartrc.R.layout.fragment_zk_category_tab);
            layoutIds.put("layout-sw600dp-land/fragment_zk_category_tab_0", com.evtavik.smartrc.R.layout.fragment_zk_category_tab);
            layoutIds.put("layout/fragment_zk_detail_category_0", com.evtavik.smartrc.R.layout.fragment_zk_detail_category);
            layoutIds.put("layout-sw600dp-land/fragment_zk_detail_category_0", com.evtavik.smartrc.R.layout.fragment_zk_detail_category);
            layoutIds.put("layout-sw600dp-land/fragment_zk_detail_view_all_0", com.evtavik.smartrc.R.layout.fragment_zk_detail_view_all);
            layoutIds.put("layout/fragment_zk_detail_view_all_0", com.evtavik.smartrc.R.layout.fragment_zk_detail_view_all);
            layoutIds.put("layout/fragment_zk_home_0", com.evtavik.smartrc.R.layout.fragment_zk_home);
            layoutIds.put("layout-sw600dp-land/fragment_zk_home_0", com.evtavik.smartrc.R.layout.fragment_zk_home);
            layoutIds.put("layout/fragment_zk_main_category_0", com.evtavik.smartrc.R.layout.fragment_zk_main_category);
            layoutIds.put("layout-sw600dp-land/fragment_zk_main_category_0", com.evtavik.smartrc.R.layout.fragment_zk_main_category);
            layoutIds.put("layout-sw600dp-land/fragment_zk_main_category_tab_0", com.evtavik.smartrc.R.layout.fragment_zk_main_category_tab);
            layoutIds.put("layout/fragment_zk_main_category_tab_0", com.evtavik.smartrc.R.layout.fragment_zk_main_category_tab);
            layoutIds.put("layout-sw600dp-land/fragment_zk_noti_0", com.evtavik.smartrc.R.layout.fragment_zk_noti);
            layoutIds.put("layout/fragment_zk_noti_0", com.evtavik.smartrc.R.layout.fragment_zk_noti);
            // The main activity layouts on this line and the next two have only "layout/" tags, so
            // every screen size inflates the same file and sends the same tag.
            layoutIds.put("layout/home_activity_main_0", com.evtavik.smartrc.R.layout.home_activity_main);
            layoutIds.put("layout/information_user_dialog_0", com.evtavik.smartrc.R.layout.information_user_dialog);
            layoutIds.put("layout/intro_activity_main_0", com.evtavik.smartrc.R.layout.intro_activity_main);
            layoutIds.put("layout/item_cashbag_0", com.evtavik.smartrc.R.layout.item_cashbag);
            layoutIds.put("layout-sw600dp-land/item_cashbag_0", com.evtavik.smartrc.R.layout.item_cashbag);
            layoutIds.put("layout-sw600dp/item_cashbag_0", com.evtavik.smartrc.R.layout.item_cashbag);
            layoutIds.put("layout-sw600dp-land/item_cashbag_new_0", com.evtavik.smartrc.R.layout.item_cashbag_new);
            layoutIds.put("layout-sw600dp/item_cashbag_new_0", com.evtavik.smartrc.R.layout.item_cashbag_new);
            layoutIds.put("layout/item_cashbag_new_0", com.evtavik.smartrc.R.layout.item_cashbag_new);
            layoutIds.put("layout-sw600dp-land/item_close_stb_purchase_content_0", com.evtavik.smartrc.R.layout.item_close_stb_purchase_content);
            layoutIds.put("layout/item_close_stb_purchase_content_0", com.evtavik.smartrc.R.layout.item_close_stb_purchase_content);
            layoutIds.put("layout-sw600dp/item_close_stb_purchase_content_0", com.evtavik.smartrc.R.layout.item_close_stb_purchase_content);
            layoutIds.put("layout-sw600dp-land/item_closed_purchase_header_0", com.evtavik.smartrc.R.layout.item_closed_purchase_header);
            layoutIds.put("layout/item_closed_purchase_header_0", com.evtavik.smartrc.R.layout.item_closed_purchase_header);
            layoutIds.put("layout-sw600dp/item_closed_purchase_header_0", com.evtavik.smartrc.R.layout.item_closed_purchase_header);
            layoutIds.put("layout-sw600dp-land/item_coupon_content_0", com.evtavik.smartrc.R.layout.item_coupon_content);
            layoutIds.put("layout/item_coupon_content_0", com.evtavik.smartrc.R.layout.item_coupon_content);
            layoutIds.put("layout-sw600dp/item_coupon_content_0", com.evtavik.smartrc.R.layout.item_coupon_content);
            layoutIds.put("layout-sw600dp-land/item_coupon_header_0", com.evtavik.smartrc.R.layout.item_coupon_header);
            layoutIds.put("layout/item_coupon_header_0", com.evtavik.smartrc.R.layout.item_coupon_header);
            layoutIds.put("layout-sw600dp/item_coupon_header_0", com.evtavik.smartrc.R.layout.item_coupon_header);
            layoutIds.put("layout-sw600dp-land/item_my_oksusu_purchase_content_0", com.evtavik.smartrc.R.layout.item_my_oksusu_purchase_content);
            layoutIds.put("layout-sw600dp/item_my_oksusu_purchase_content_0", com.evtavik.smartrc.R.layout.item_my_oksusu_purchase_content);
            layoutIds.put("layout/item_my_oksusu_purchase_content_0", com.evtavik.smartrc.R.layout.item_my_oksusu_purchase_content);
            layoutIds.put("layout-sw600dp-land/item_my_oksusu_purchase_header_0", com.evtavik.smartrc.R.layout.item_my_oksusu_purchase_header);
            layoutIds.put("layout/item_my_oksusu_purchase_header_0", com.evtavik.smartrc.R.layout.item_my_oksusu_purchase_header);
            layoutIds.put("layout-sw600dp/item_my_oksusu_purchase_header_0", com.evtavik.smartrc.R.layout.item_my_oksusu_purchase_header);
            layoutIds.put("layout-sw600dp/item_noti_content_0", com.evtavik.smartrc.R.layout.item_noti_content);
            layoutIds.put("layout/item_noti_content_0", com.evtavik.smartrc.R.layout.item_noti_content);
            layoutIds.put("layout-sw600dp-land/item_noti_content_0", com.evtavik.smartrc.R.layout.item_noti_content);
            layoutIds.put("layout-sw600dp-land/item_noti_header_0", com.evtavik.smartrc.R.layout.item_noti_header);
            layoutIds.put("layout/item_noti_header_0", com.evtavik.smartrc.R.layout.item_noti_header);
            layoutIds.put("layout-sw600dp/item_noti_header_0", com.evtavik.smartrc.R.layout.item_noti_header);
            layoutIds.put("layout-sw600dp/item_purchase_content_0", com.evtavik.smartrc.R.layout.item_purchase_content);
            layoutIds.put("layout-sw600dp-land/item_purchase_content_0", com.evtavik.smartrc.R.layout.item_purchase_content);
            layoutIds.put("layout/item_purchase_content_0", com.evtavik.smartrc.R.layout.item_purchase_content);
            layoutIds.put("layout/item_zem_character_0", com.evtavik.smartrc.R.layout.item_zem_character);
            layoutIds.put("layout-sw600dp-land/item_zem_character_0", com.evtavik.smartrc.R.layout.item_zem_character);
            layoutIds.put("layout/item_zem_child_manage_0", com.evtavik.smartrc.R.layout.item_zem_child_manage);
            layoutIds.put("layout-sw600dp-land/item_zem_child_manage_0", com.evtavik.smartrc.R.layout.item_zem_child_manage);
            layoutIds.put("layout/item_zem_diagnostic_report_0", com.evtavik.smartrc.R.layout.item_zem_diagnostic_report);
            layoutIds.put("layout-sw600dp-land/item_zem_empty_monthly_report_0", com.evtavik.smartrc.R.layout.item_zem_empty_monthly_report);
            layoutIds.put("layout/item_zem_empty_monthly_report_0", com.evtavik.smartrc.R.layout.item_zem_empty_monthly_report);
            layoutIds.put("layout/item_zem_empty_normal_report_0", com.evtavik.smartrc.R.layout.item_zem_empty_normal_report);
            layoutIds.put("layout-sw600dp-land/item_zem_empty_normal_report_0", com.evtavik.smartrc.R.layout.item_zem_empty_normal_report);
            layoutIds.put("layout/item_zem_gnb_0", com.evtavik.smartrc.R.layout.item_zem_gnb);
            layoutIds.put("layout-sw600dp-land/item_zem_idea_report_0", com.evtavik.smartrc.R.layout.item_zem_idea_report);
            layoutIds.put("layout/item_zem_idea_report_0", com.evtavik.smartrc.R.layout.item_zem_idea_report);
            layoutIds.put("layout/item_zem_monthly_holder_0", com.evtavik.smartrc.R.layout.item_zem_monthly_holder);
            layoutIds.put("layout/item_zem_monthly_report_0", com.evtavik.smartrc.R.layout.item_zem_monthly_report);
            layoutIds.put("layout-sw600dp-land/item_zem_monthly_report_0", com.evtavik.smartrc.R.layout.item_zem_monthly_report);
            layoutIds.put("layout-sw600dp-land/item_zem_normal_report_0", com.evtavik.smartrc.R.layout.item_zem_normal_report);
            layoutIds.put("layout/item_zem_normal_report_0", com.evtavik.smartrc.R.layout.item_zem_normal_report);
            layoutIds.put("layout-sw600dp-land/item_zem_popup_0", com.evtavik.smartrc.R.layout.item_zem_popup);
            layoutIds.put("layout/item_zem_popup_0", com.evtavik.smartrc.R.layout.item_zem_popup);
            layoutIds.put("layout/item_zem_profile_0", com.evtavik.smartrc.R.layout.item_zem_profile);
            layoutIds.put("layout-sw600dp-land/item_zem_profile_0", com.evtavik.smartrc.R.layout.item_zem_profile);
            layoutIds.put("layout/item_zem_profile_regist_0", com.evtavik.smartrc.R.layout.item_zem_profile_regist);
            layoutIds.put("layout-sw600dp-land/item_zem_profile_regist_0", com.evtavik.smartrc.R.layout.item_zem_profile_regist);
            layoutIds.put("layout/item_zem_promotion_0", com.evtavik.smartrc.R.layout.item_zem_promotion);
            layoutIds.put("layout-sw600dp-land/item_zem_promotion_0", com.evtavik.smartrc.R.layout.item_zem_promotion);
            layoutIds.put("layout/item_zem_recent_watch_0", com.evtavik.smartrc.R.layout.item_zem_recent_watch);
            layoutIds.put("layout-sw600dp-land/item_zem_recent_watch_0", com.evtavik.smartrc.R.layout.item_zem_recent_watch);
            // This entry and the five after it have only "layout/" tags, while their neighbouring
            // item_zem layouts also have "layout-sw600dp-land/" ones. Giving any of them a tablet
            // copy means adding a second key with the same id.
            layoutIds.put("layout/item_zem_recent_watch_content_0", com.evtavik.smartrc.R.layout.item_zem_recent_watch_content);
            layoutIds.put("layout/item_zem_relative_content_0", com.evtavik.smartrc.R.layout.item_zem_relative_content);
            layoutIds.put("layout/item_zem_relative_content_header_0", com.evtavik.smartrc.R.layout.item_zem_relative_content_header);
            layoutIds.put("layout/item_zem_season_0", com.evtavik.smartrc.R.layout.item_zem_season);
            layoutIds.put("layout/item_zem_season_header_0", com.evtavik.smartrc.R.layout.item_zem_season_header);
            layoutIds.put("layout/item_zem_synopsis_package_0", com.evtavik.smartrc.R.layout.item_zem_synopsis_package);
            layoutIds.put("layout/landscape_sliding_panel_0", com.evtavik.smartrc.R.layout.landscape_sliding_panel);
            layoutIds.put("layout-sw600dp/landscape_sliding_panel_0", com.evtavik.smartrc.R.layout.landscape_sliding_panel);
            layoutIds.put("layout/landscape_sliding_panel_item_0", com.evtavik.smartrc.R.layout.landscape_sliding_panel_item);
            layoutIds.put("layout-sw600dp/landscape_sliding_panel_item_0", com.evtavik.smartrc.R.layout.landscape_sliding_panel_item);
            layoutIds.put("layout/layout_two_picker_0", com.evtavik.smartrc.R.layout.layout_two_picker);
            layoutIds.put("layout/layout_zem_area_selector_0", com.evtavik.smartrc.R.layout.layout_zem_area_selector);
            layoutIds.put("layout-sw600dp-land/layout_zem_area_selector_0", com.evtavik.smartrc.R.layout.layout_zem_area_selector);
            layoutIds.put("layout/loading_fullscreen_0", com.evtavik.smartrc.R.layout.loading_fullscreen);
            layoutIds.put("layout/pairing_activity_main_0", com.evtavik.smartrc.R.layout.pairing_activity_main);
            layoutIds.put("layout/pairing_fragment_wifi_0", com.evtavik.smartrc.R.layout.pairing_fragment_wifi);
            layoutIds.put("layout-sw600dp-land/pairing_fragment_wifi_0", com.evtavik.smartrc.R.layout.pairing_fragment_wifi);
            layoutIds.put("layout-sw600dp/pairing_fragment_wifi_0", com.evtavik.smartrc.R.layout.pairing_fragment_wifi);
            layoutIds.put("layout/pairing_fragment_wifi_item_0", com.evtavik.smartrc.R.layout.pairing_fragment_wifi_item);
            layoutIds.put("layout/pairing_fragment_wifi_item_tablet_0", com.evtavik.smartrc.R.layout.pairing_fragment_wifi_item_tablet);
            layoutIds.put("layout/popup_window_my_recent_watch_hidden_guide_0", com.evtavik.smartrc.R.layout.popup_window_my_recent_watch_hidden_guide);
            layoutIds.put("layout-sw600dp/popup_window_my_recent_watch_hidden_guide_0", com.evtavik.smartrc.R.layout.popup_window_my_recent_watch_hidden_guide);
            layoutIds.put("layout/popup_window_promotion_ppm_0", com.evtavik.smartrc.R.layout.popup_window_promotion_ppm);
            layoutIds.put("layout-sw600dp/popup_window_promotion_ppm_0", com.evtavik.smartrc.R.layout.popup_window_promotion_ppm);
            layoutIds.put("layout/popup_window_promotion_ppm_4_kids_0", com.evtavik.smartrc.R.layout.popup_window_promotion_ppm_4_kids);
            // The layout name ends in "_2", so the tag ends in "_2_0".
            // Popup_window_promotion_ppm_4_kids and popup_window_promotion_ppm_4_kids_2 are
            // distinct names with distinct ids, and the tags differ only before the final "_0".
            layoutIds.put("layout/popup_window_promotion_ppm_4_kids_2_0", com.evtavik.smartrc.R.layout.popup_window_promotion_ppm_4_kids_2);
            layoutIds.put("layout/popup_window_promotion_ppm_4_zem_0", com.evtavik.smartrc.R.layout.popup_window_promotion_ppm_4_zem);
            // remocon_activity_new has tags in all three folders. Whichever file Android picks,
            // the lookup yields R.layout.remocon_activity_new.
            layoutIds.put("layout-sw600dp/remocon_activity_new_0", com.evtavik.smartrc.R.layout.remocon_activity_new);
            layoutIds.put("layout/remocon_activity_new_0", com.evtavik.smartrc.R.layout.remocon_activity_new);
            layoutIds.put("layout-sw600dp-land/remocon_activity_new_0", com.evtavik.smartrc.R.layout.remocon_activity_new);
            layoutIds.put("layout-sw600dp-land/remocon_layout_input_character_window_0", com.evtavik.smartrc.R.layout.remocon_layout_input_character_window);
            layoutIds.put("layout/remocon_layout_input_character_window_0", com.evtavik.smartrc.R.layout.remocon_layout_input_character_window);
            layoutIds.put("layout-sw600dp/remocon_layout_input_character_window_0", com.evtavik.smartrc.R.layout.remocon_layout_input_character_window);
            layoutIds.put("layout/service_denide_activity_main_0", com.evtavik.smartrc.R.layout.service_denide_activity_main);
            layoutIds.put("layout-sw600dp/view_ad_control_panel_4_full_0", com.evtavik.smartrc.R.layout.view_ad_control_panel_4_full);
            layoutIds.put("layout/view_ad_control_panel_4_full_0", com.evtavik.smartrc.R.layout.view_ad_control_panel_4_full);
            layoutIds.put("layout/view_ad_control_panel_4_normal_0", com.evtavik.smartrc.R.layout.view_ad_control_panel_4_normal);
            layoutIds.put("layout-sw600dp/view_ad_control_panel_4_normal_0", com.evtavik.smartrc.R.layout.view_ad_control_panel_4_normal);
            layoutIds.put("layout/view_advertisement_0", com.evtavik.smartrc.R.layout.view_advertisement);
            layoutIds.put("layout/view_auto_pairing_stb_list_item_0", com.evtavik.smartrc.R.layout.view_auto_pairing_stb_list_item);
            layoutIds.put("layout-sw600dp/view_auto_pairing_stb_list_item_0", com.evtavik.smartrc.R.layout.view_auto_pairing_stb_list_item);
            layoutIds.put("layout/view_auto_pairing_stb_list_tablet_item_0", com.evtavik.smartrc.R.layout.view_auto_pairing_stb_list_tablet_item);
            layoutIds.put("layout/view_banner_popup_item_0", com.evtavik.smartrc.R.layout.view_banner_popup_item);
            layoutIds.put("layout/view_big_banner_item_0", com.evtavik.smartrc.R.layout.view_big_banner_item);
            layoutIds.put("layout-sw600dp-land/view_big_banner_item_0", com.evtavik.smartrc.R.layout.view_big_banner_item);
            layoutIds.put("layout-sw600dp/view_big_banner_item_0", com.evtavik.smartrc.R.layout.view_big_banner_item);
            layoutIds.put("layout-sw600dp/view_big_circle_card_item_0", com.evtavik.smartrc.R.layout.view_big_circle_card_item);
            layoutIds.put("layout/view_big_circle_card_item_0", com.evtavik.smartrc.R.layout.view_big_circle_card_item);
            layoutIds.put("layout/view_big_poster_card_item_0", com.evtavik.smartrc.R.layout.view_big_poster_card_item);
            layoutIds.put("layout-sw600dp/view_big_poster_card_item_0", com.evtavik.smartrc.R.layout.view_big_poster_card_item);
            layoutIds.put("layout-sw600dp/view_bigbanner_view_pager_0", com.evtavik.smartrc.R.layout.view_bigbanner_view_pager);
            layoutIds.put("layout/view_bigbanner_view_pager_0", com.evtavik.smartrc.R.layout.view_bigbanner_view_pager);
            layoutIds.put("layout/view_bottom_chooser_item_0", com.evtavik.smartrc.R.layout.view_bottom_chooser_item);
            layoutIds.put("layout-sw600dp/view_bottom_chooser_item_0", com.evtavik.smartrc.R.layout.view_bottom_chooser_item);
            layoutIds.put("layout/view_brightness_adjust_display2_0", com.evtavik.smartrc.R.layout.view_brightness_adjust_display2);
            layoutIds.put("layout-sw600dp/view_category_menu_item_0", com.evtavik.smartrc.R.layout.view_category_menu_item);
            layoutIds.put("layout/view_category_menu_item_0", com.evtavik.smartrc.R.layout.view_category_menu_item);
            layoutIds.put("layout/view_circle_card_item_0", com.evtavik.smartrc.R.layout.view_circle_card_item);
            layoutIds.put("layout-sw600dp/view_circle_card_item_0", com.evtavik.smartrc.R.layout.view_circle_card_item);
            layoutIds.put("layout-sw600dp/view_circle_interested_person_card_item_0", com.evtavik.smartrc.R.layout.view_circle_interested_person_card_item);
            layoutIds.put("layout/view_circle_interested_person_card_item_0", com.evtavik.smartrc.R.layout.view_circle_interested_person_card_item);
            layoutIds.put("layout/view_clip_header_item_0", com.evtavik.smartrc.R.layout.view_clip_header_item);
            layoutIds.put("layout-sw600dp/view_clip_header_item_0", com.evtavik.smartrc.R.layout.view_clip_header_item);
            layoutIds.put("layout-sw600dp-land/view_clip_header_item_0", com.evtavik.smartrc.R.layout.view_clip_header_item);
            layoutIds.put("layout/view_clip_inform_0", com.evtavik.smartrc.R.layout.view_clip_inform);
            layoutIds.put("layout-sw600dp/view_clip_inform_0", com.evtavik.smartrc.R.layout.view_clip_inform);
            layoutIds.put("layout-sw600dp-land/view_clipblock_item_0", com.evtavik.smartrc.R.layout.view_clipblock_item);
            layoutIds.put("layout/view_clipblock_item_0", com.evtavik.smartrc.R.layout.view_clipblock_item);
            layoutIds.put("layout-sw600dp/view_clipblock_item_0", com.evtavik.smartrc.R.layout.view_clipblock_item);
            layoutIds.put("layout-sw600dp/view_comingsoon_control_body_0", com.evtavik.smartrc.R.layout.view_comingsoon_control_body);
            layoutIds.put("layout/view_comingsoon_control_body_0", com.evtavik.smartrc.R.layout.view_comingsoon_control_body);
            layoutIds.put("layout-sw600dp/view_comingsoon_item_0", com.evtavik.smartrc.R.layout.view_comingsoon_item);
            layoutIds.put("layout/view_comingsoon_item_0", com.evtavik.smartrc.R.layout.view_comingsoon_item);
            layoutIds.put("layout-sw600dp-land/view_comingsoon_item_0", com.evtavik.smartrc.R.layout.view_comingsoon_item);
            layoutIds.put("layout/view_cover_image_screen2_0", com.evtavik.smartrc.R.layout.view_cover_image_screen2);
            layoutIds.put("layout-sw600dp/view_cover_image_screen2_0", com.evtavik.smartrc.R.layout.view_cover_image_screen2);
            layoutIds.put("layout/view_double_tap_seek_display2_0", com.evtavik.smartrc.R.layout.view_double_tap_seek_display2);
            layoutIds.put("layout-sw600dp/view_empty_item_0", com.evtavik.smartrc.R.layout.view_empty_item);
            layoutIds.put("layout/view_empty_item_0", com.evtavik.smartrc.R.layout.view_empty_item);
            layoutIds.put("layout/view_event_banner_card_item_0", com.evtavik.smartrc.R.layout.view_event_banner_card_item);
            layoutIds.put("layout-sw600dp/view_event_banner_card_item_0", com.evtavik.smartrc.R.layout.view_event_banner_card_item);
            layoutIds.put("layout/view_favorite_contents_recommend_card_item_0", com.evtavik.smartrc.R.layout.view_favorite_contents_recommend_card_item);
            layoutIds.put("layout-sw600dp/view_favorite_contents_recommend_card_item_0", com.evtavik.smartrc.R.layout.view_favorite_contents_recommend_card_item);
            layoutIds.put("layout-sw600dp/view_genre_recommend_card_item_0", com.evtavik.smartrc.R.layout.view_genre_recommend_card_item);
            layoutIds.put("layout/view_genre_recommend_card_item_0", com.evtavik.smartrc.R.layout.view_genre_recommend_card_item);
            layoutIds.put("layout/view_gnb_icon_wrapper_0", com.evtavik.smartrc.R.layout.view_gnb_icon_wrapper);
            layoutIds.put("layout-sw600dp-land/view_gnb_item_0", com.evtavik.smartrc.R.layout.view_gnb_item);
            layoutIds.put("layout/view_gnb_item_0", com.evtavik.smartrc.R.layout.view_gnb_item);
            layoutIds.put("layout-sw600dp/view_gnb_item_0", com.evtavik.smartrc.R.layout.view_gnb_item);
            layoutIds.put("layout-sw600dp/view_grid_content_item_0", com.evtavik.smartrc.R.layout.view_grid_content_item);
            layoutIds.put("layout/view_grid_content_item_0", com.evtavik.smartrc.R.layout.view_grid_content_item);
            layoutIds.put("layout/view_half_banner_card_item_0", com.evtavik.smartrc.R.layout.view_half_banner_card_item);
            layoutIds.put("layout-sw600dp/view_half_banner_card_item_0", com.evtavik.smartrc.R.layout.view_half_banner_card_item);
            layoutIds.put("layout/view_holder_composition_content_item_0", com.evtavik.smartrc.R.layout.view_holder_composition_content_item);
            layoutIds.put("layout-sw600dp/view_holder_composition_content_item_0", com.evtavik.smartrc.R.layout.view_holder_composition_content_item);
            layoutIds.put("layout-sw600dp/view_holder_for_you_choice_0", com.evtavik.smartrc.R.layout.view_holder_for_you_choice);
            layoutIds.put("layout/view_holder_for_you_choice_0", com.evtavik.smartrc.R.layout.view_holder_for_you_choice);
            layoutIds.put("layout/view_holder_for_you_recommend_block_0", com.evtavik.smartrc.R.layout.view_holder_for_you_recommend_block);
            layoutIds.put("layout-sw600dp/view_holder_for_you_recommend_block_0", com.evtavik.smartrc.R.layout.view_holder_for_you_recommend_block);
            layoutIds.put("layout/view_holder_for_you_recommend_block_vod_item_0", com.evtavik.smartrc.R.layout.view_holder_for_you_recommend_block_vod_item);
            layoutIds.put("layout-sw600dp/view_holder_for_you_recommend_block_vod_item_0", com.evtavik.smartrc.R.layout.view_holder_for_you_recommend_block_vod_item);
            layoutIds.put("layout/view_holder_for_you_recommend_today_0", com.evtavik.smartrc.R.layout.view_holder_for_you_recommend_today);
            layoutIds.put("layout-sw600dp/view_holder_for_you_recommend_today_0", com.evtavik.smartrc.R.layout.view_holder_for_you_recommend_today);
            layoutIds.put("layout/view_holder_for_you_recommend_today_vod_item_0", com.evtavik.smartrc.R.layout.view_holder_for_you_recommend_today_vod_item);
            layoutIds.put("layout-sw600dp/view_holder_for_you_recommend_today_vod_item_0", com.evtavik.smartrc.R.layout.view_holder_for_you_recommend_today_vod_item);
            layoutIds.put("layout-sw600dp/view_holder_for_you_recommend_view_all_header_0", com.evtavik.smartrc.R.layout.view_holder_for_you_recommend_view_all_header);
            layoutIds.put("layout/view_holder_for_you_recommend_view_all_header_0", com.evtavik.smartrc.R.layout.view_holder_for_you_recommend_view_all_header);
            layoutIds.put("layout-sw600dp/view_holder_people_detail_info_0", com.evtavik.smartrc.R.layout.view_holder_people_detail_info);
            layoutIds.put("layout-sw600dp-land/view_holder_people_detail_info_0", com.evtavik.smartrc.R.layout.view_holder_people_detail_info);
            layoutIds.put("layout/view_holder_people_detail_info_0", com.evtavik.smartrc.R.layout.view_holder_people_detail_info);
            layoutIds.put("layout-sw600dp/view_holder_people_filmography_0", com.evtavik.smartrc.R.layout.view_holder_people_filmography);
            layoutIds.put("layout/view_holder_people_filmography_0", com.evtavik.smartrc.R.layout.view_holder_people_filmography);
            layoutIds.put("layout-sw600dp-land/view_holder_people_filmography_0", com.evtavik.smartrc.R.layout.view_holder_people_filmography);
            layoutIds.put("layout-sw600dp-land/view_holder_people_filmography_title_0", com.evtavik.smartrc.R.layout.view_holder_people_filmography_title);
            layoutIds.put("layout-sw600dp/view_holder_people_filmography_title_0", com.evtavik.smartrc.R.layout.view_holder_people_filmography_title);
            layoutIds.put("layout/view_holder_people_filmography_title_0", com.evtavik.smartrc.R.layout.view_holder_people_filmography_title);
            layoutIds.put("layout/view_holder_quiz_item_0", com.evtavik.smartrc.R.layout.view_holder_quiz_item);
            layoutIds.put("layout-sw600dp/view_holder_quiz_item_0", com.evtavik.smartrc.R.layout.view_holder_quiz_item);
            layoutIds.put("layout-sw600dp/view_holder_recommended_header_item_0", com.evtavik.smartrc.R.layout.view_holder_recommended_header_item);
            layoutIds.put("layout/view_holder_recommended_header_item_0", com.evtavik.smartrc.R.layout.view_holder_recommended_header_item);
            layoutIds.put("layout/view_holder_recommended_item_0", com.evtavik.smartrc.R.layout.view_holder_recommended_item);
            layoutIds.put("layout-sw600dp/view_holder_recommended_item_0", com.evtavik.smartrc.R.layout.view_holder_recommended_item);
            layoutIds.put("layout/view_holder_search_clip_0", com.evtavik.smartrc.R.layout.view_holder_search_clip);
            layoutIds.put("layout-sw600dp/view_holder_search_clip_0", com.evtavik.smartrc.R.layout.view_holder_search_clip);
            layoutIds.put("layout-sw600dp-land/view_holder_search_clip_0", com.evtavik.smartrc.R.layout.view_holder_search_clip);
            layoutIds.put("layout-sw600dp-land/view_holder_search_corner_0", com.evtavik.smartrc.R.layout.view_holder_search_corner);
            layoutIds.put("layout-sw600dp/view_holder_search_corner_0", com.evtavik.smartrc.R.layout.view_holder_search_corner);
            layoutIds.put("layout/view_holder_search_corner_0", com.evtavik.smartrc.R.layout.view_holder_search_corner);
            layoutIds.put("layout-sw600dp/view_holder_search_people_0", com.evtavik.smartrc.R.layout.view_holder_search_people);
            // This is the last put. The method adds 500 keys in total, which is under the
            // 768-entry resize threshold the initial capacity allows.
            layoutIds.put("layout/view_holder_search_people_0", com.evtavik.smartrc.R.layout.view_holder_search_people);
        }
    }
}
