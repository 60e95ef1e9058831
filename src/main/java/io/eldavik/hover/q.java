/*
 * Holds only public static final int constants, one per name. The names are in alphabetical order
 * and the values rise strictly along with them, so each value is unique. The values fall into
 * consecutive runs that share a name prefix, separated by jumps where values are skipped. Every
 * field is a compile-time constant, so the Java compiler copies its value into each class that
 * reads it. A changed value therefore reaches those classes only when they are recompiled.
 */
package io.eldavik.hover;

/**
 * Final, so it cannot be subclassed; it has no instance state, so its fields are read statically.
 */
public final class q {
  /**
   * The abc_ run holds 81 constants whose values step by exactly one from 0x7f070007 to
   * 0x7f070057, matching their alphabetical order with no gaps.
   */
  public static final int abc_action_bar_content_inset_material = 0x7f070007;
  public static final int abc_action_bar_content_inset_with_nav = 0x7f070008;
  public static final int abc_action_bar_default_height_material = 0x7f070009;
  public static final int abc_action_bar_default_padding_end_material = 0x7f07000a;
  public static final int abc_action_bar_default_padding_start_material = 0x7f07000b;
  public static final int abc_action_bar_elevation_material = 0x7f07000c;
  public static final int abc_action_bar_icon_vertical_padding_material = 0x7f07000d;
  public static final int abc_action_bar_overflow_padding_end_material = 0x7f07000e;
  public static final int abc_action_bar_overflow_padding_start_material = 0x7f07000f;
  public static final int abc_action_bar_stacked_max_height = 0x7f070010;
  public static final int abc_action_bar_stacked_tab_max_width = 0x7f070011;
  public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f070012;
  public static final int abc_action_bar_subtitle_top_margin_material = 0x7f070013;
  public static final int abc_action_button_min_height_material = 0x7f070014;
  public static final int abc_action_button_min_width_material = 0x7f070015;
  public static final int abc_action_button_min_width_overflow_material = 0x7f070016;
  /**
   * These two names differ only after button_, and bar_height sorts before dimen, giving
   * 0x7f070017 then 0x7f070018.
   */
  public static final int abc_alert_dialog_button_bar_height = 0x7f070017;
  public static final int abc_alert_dialog_button_dimen = 0x7f070018;
  public static final int abc_button_inset_horizontal_material = 0x7f070019;
  public static final int abc_button_inset_vertical_material = 0x7f07001a;
  public static final int abc_button_padding_horizontal_material = 0x7f07001b;
  public static final int abc_button_padding_vertical_material = 0x7f07001c;
  public static final int abc_cascading_menus_min_smallest_width = 0x7f07001d;
  /**
   * In the abc_ run each value is 0x7f070007 plus its position: this is the 24th name, so
   * 0x7f070007 + 23 = 0x7f07001e.
   */
  public static final int abc_config_prefDialogWidth = 0x7f07001e;
  public static final int abc_control_corner_material = 0x7f07001f;
  public static final int abc_control_inset_material = 0x7f070020;
  public static final int abc_control_padding_material = 0x7f070021;
  public static final int abc_dialog_corner_radius_material = 0x7f070022;
  public static final int abc_dialog_fixed_height_major = 0x7f070023;
  public static final int abc_dialog_fixed_height_minor = 0x7f070024;
  public static final int abc_dialog_fixed_width_major = 0x7f070025;
  public static final int abc_dialog_fixed_width_minor = 0x7f070026;
  public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f070027;
  public static final int abc_dialog_list_padding_top_no_title = 0x7f070028;
  public static final int abc_dialog_min_width_major = 0x7f070029;
  public static final int abc_dialog_min_width_minor = 0x7f07002a;
  public static final int abc_dialog_padding_material = 0x7f07002b;
  public static final int abc_dialog_padding_top_material = 0x7f07002c;
  public static final int abc_dialog_title_divider_material = 0x7f07002d;
  /**
   * Each _dark constant sits one below its _light partner, here and in the disabled_, highlight_
   * and hint_ pairs, because dark sorts first.
   */
  public static final int abc_disabled_alpha_material_dark = 0x7f07002e;
  public static final int abc_disabled_alpha_material_light = 0x7f07002f;
  public static final int abc_dropdownitem_icon_width = 0x7f070030;
  public static final int abc_dropdownitem_text_padding_left = 0x7f070031;
  public static final int abc_dropdownitem_text_padding_right = 0x7f070032;
  public static final int abc_edit_text_inset_bottom_material = 0x7f070033;
  public static final int abc_edit_text_inset_horizontal_material = 0x7f070034;
  public static final int abc_edit_text_inset_top_material = 0x7f070035;
  public static final int abc_floating_window_z = 0x7f070036;
  public static final int abc_list_item_height_large_material = 0x7f070037;
  public static final int abc_list_item_height_material = 0x7f070038;
  public static final int abc_list_item_height_small_material = 0x7f070039;
  public static final int abc_list_item_padding_horizontal_material = 0x7f07003a;
  public static final int abc_panel_menu_list_width = 0x7f07003b;
  public static final int abc_progress_bar_height_material = 0x7f07003c;
  public static final int abc_search_view_preferred_height = 0x7f07003d;
  public static final int abc_search_view_preferred_width = 0x7f07003e;
  public static final int abc_seekbar_track_background_height_material = 0x7f07003f;
  public static final int abc_seekbar_track_progress_height_material = 0x7f070040;
  public static final int abc_select_dialog_padding_start_material = 0x7f070041;
  /**
   * The three abc_star_ names run big, medium, small, which is their alphabetical order, with
   * values 0x7f070042 to 0x7f070044.
   */
  public static final int abc_star_big = 0x7f070042;
  public static final int abc_star_medium = 0x7f070043;
  public static final int abc_star_small = 0x7f070044;
  public static final int abc_switch_padding = 0x7f070045;
  /**
   * The 18 abc_text_size_ constants run unbroken from 0x7f070046 to 0x7f070057 and finish the abc_
   * run.
   */
  public static final int abc_text_size_body_1_material = 0x7f070046;
  public static final int abc_text_size_body_2_material = 0x7f070047;
  public static final int abc_text_size_button_material = 0x7f070048;
  public static final int abc_text_size_caption_material = 0x7f070049;
  public static final int abc_text_size_display_1_material = 0x7f07004a;
  public static final int abc_text_size_display_2_material = 0x7f07004b;
  public static final int abc_text_size_display_3_material = 0x7f07004c;
  public static final int abc_text_size_display_4_material = 0x7f07004d;
  public static final int abc_text_size_headline_material = 0x7f07004e;
  public static final int abc_text_size_large_material = 0x7f07004f;
  public static final int abc_text_size_medium_material = 0x7f070050;
  public static final int abc_text_size_menu_header_material = 0x7f070051;
  public static final int abc_text_size_menu_material = 0x7f070052;
  public static final int abc_text_size_small_material = 0x7f070053;
  public static final int abc_text_size_subhead_material = 0x7f070054;
  public static final int abc_text_size_subtitle_material_toolbar = 0x7f070055;
  public static final int abc_text_size_title_material = 0x7f070056;
  /**
   * Last of the abc_ run at 0x7f070057. The next constant jumps to 0x7f0700c3, so the 0x6b values
   * in between are assigned to no field here.
   */
  public static final int abc_text_size_title_material_toolbar = 0x7f070057;
  /**
   * Seven compat_ constants, 0x7f0700c3 through 0x7f0700c9, again one apart in name order.
   */
  public static final int compat_button_inset_horizontal_material = 0x7f0700c3;
  public static final int compat_button_inset_vertical_material = 0x7f0700c4;
  public static final int compat_button_padding_horizontal_material = 0x7f0700c5;
  public static final int compat_button_padding_vertical_material = 0x7f0700c6;
  public static final int compat_control_corner_material = 0x7f0700c7;
  /**
   * The compat_notification_ names sort after compat_control_ and take the run's last two values,
   * 0x7f0700c8 and 0x7f0700c9.
   */
  public static final int compat_notification_large_icon_max_height = 0x7f0700c8;
  public static final int compat_notification_large_icon_max_width = 0x7f0700c9;
  /**
   * Two constants at 0x7f0700fe and 0x7f0700ff. After them the values skip 0x7f070100 and
   * 0x7f070101 before fastscroll_ begins.
   */
  public static final int disabled_alpha_material_dark = 0x7f0700fe;
  public static final int disabled_alpha_material_light = 0x7f0700ff;
  public static final int fastscroll_default_thickness = 0x7f070102;
  public static final int fastscroll_margin = 0x7f070103;
  public static final int fastscroll_minimum_range = 0x7f070104;
  /**
   * The highlight_, hint_, hover_ and item_touch_helper_ names form one unbroken run of 21
   * constants from 0x7f070106 to 0x7f07011a. The value 0x7f070105 just before it is skipped.
   */
  public static final int highlight_alpha_material_colored = 0x7f070106;
  public static final int highlight_alpha_material_dark = 0x7f070107;
  public static final int highlight_alpha_material_light = 0x7f070108;
  public static final int hint_alpha_material_dark = 0x7f070109;
  public static final int hint_alpha_material_light = 0x7f07010a;
  public static final int hint_pressed_alpha_material_dark = 0x7f07010b;
  public static final int hint_pressed_alpha_material_light = 0x7f07010c;
  /**
   * The eleven hover_ constants occupy 0x7f07010d to 0x7f070117; hover_tab_size_shrunk comes last
   * because it extends hover_tab_size.
   */
  public static final int hover_exit_height = 0x7f07010d;
  public static final int hover_exit_icon_size = 0x7f07010e;
  public static final int hover_exit_radius = 0x7f07010f;
  public static final int hover_message_animate_translation_x = 0x7f070110;
  public static final int hover_message_animate_translation_y = 0x7f070111;
  public static final int hover_message_default_size = 0x7f070112;
  public static final int hover_message_side_padding = 0x7f070113;
  public static final int hover_navigator_corner_radius = 0x7f070114;
  public static final int hover_tab_margin = 0x7f070115;
  public static final int hover_tab_size = 0x7f070116;
  public static final int hover_tab_size_shrunk = 0x7f070117;
  /**
   * The three item_touch_helper_ constants end the unbroken run at 0x7f07011a.
   */
  public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f070118;
  public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f070119;
  public static final int item_touch_helper_swipe_escape_velocity = 0x7f07011a;
  /**
   * After 0x7f07011a the values jump to 0x7f0701c5, and the fifteen notification_ constants then
   * run one apart to 0x7f0701d3.
   */
  public static final int notification_action_icon_size = 0x7f0701c5;
  public static final int notification_action_text_size = 0x7f0701c6;
  public static final int notification_big_circle_margin = 0x7f0701c7;
  public static final int notification_content_margin_start = 0x7f0701c8;
  public static final int notification_large_icon_height = 0x7f0701c9;
  public static final int notification_large_icon_width = 0x7f0701ca;
  public static final int notification_main_column_padding_top = 0x7f0701cb;
  public static final int notification_media_narrow_margin = 0x7f0701cc;
  /**
   * Inside this run each value is 0x7f0701c5 plus its position: notification_right_icon_size is
   * ninth, so 0x7f0701c5 + 8 = 0x7f0701cd.
   */
  public static final int notification_right_icon_size = 0x7f0701cd;
  public static final int notification_right_side_padding_top = 0x7f0701ce;
  public static final int notification_small_icon_background_padding = 0x7f0701cf;
  public static final int notification_small_icon_size_as_large = 0x7f0701d0;
  public static final int notification_subtext_size = 0x7f0701d1;
  public static final int notification_top_pad = 0x7f0701d2;
  public static final int notification_top_pad_large_text = 0x7f0701d3;
  /**
   * The eight tooltip_ constants close the class, from 0x7f0701da to 0x7f0701e1, after 0x7f0701d4
   * through 0x7f0701d9 are skipped.
   */
  public static final int tooltip_corner_radius = 0x7f0701da;
  public static final int tooltip_horizontal_padding = 0x7f0701db;
  public static final int tooltip_margin = 0x7f0701dc;
  /**
   * extra_offset sorts before threshold, so the two precise_anchor_ names hold 0x7f0701dd and
   * 0x7f0701de.
   */
  public static final int tooltip_precise_anchor_extra_offset = 0x7f0701dd;
  public static final int tooltip_precise_anchor_threshold = 0x7f0701de;
  public static final int tooltip_vertical_padding = 0x7f0701df;
  public static final int tooltip_y_offset_non_touch = 0x7f0701e0;
  /**
   * Highest value in the class, 0x7f0701e1. Any constant placed after it in name order would need
   * a larger value to keep the ascending order.
   */
  public static final int tooltip_y_offset_touch = 0x7f0701e1;
}
