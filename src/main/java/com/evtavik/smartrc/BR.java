/*
 * Gives each data-binding variable name a fixed integer id, counting from 0 in name order.
 * Bindings compare these ids in setVariable and pass them to notifyPropertyChanged. Code that
 * writes an id as a literal depends on this numbering staying as it is.
 */
package com.evtavik.smartrc;

public class BR {
  /**
   * Id 0 stands for every property: a change notified with it makes listeners treat all variables
   * as changed.
   */
  public static final int _all = 0;

  public static final int child_manage_holder = 1;

  public static final int diag_holder = 2;

  public static final int fragment = 3;

  public static final int fragment_creative_observe = 4;

  public static final int fragment_english_level_report = 5;

  public static final int fragment_infant_develop = 6;

  public static final int holder = 7;

  public static final int idea_graph = 8;

  public static final int item = 9;

  public static final int monthly_holder = 10;

  public static final int my_bottom_menu_holder = 11;

  public static final int my_coupon_point_fragment_sub = 12;

  public static final int my_oksusu_purchase_vod_fragment = 13;

  public static final int my_payments_fragment_okcashbag = 14;

  public static final int my_promotion = 15;

  public static final int my_purchase_history_fragment_sub = 16;

  public static final int noti = 17;

  /**
   * AdultAuthActivityBinding writes 18 as a literal: its setVariable routes this id to
   * setActivity, and setActivity passes it to notifyPropertyChanged.
   */
  public static final int owner = 18;

  public static final int recent_watch_holder = 19;

  public static final int select_btn = 20;

  public static final int ticket = 21;

  public static final int view = 22;

  public static final int viewModel = 23;

  public static final int zemBaseView = 24;

  public static final int zemWebView = 25;

  public static final int zem_base_container = 26;

  public static final int zem_diagnostic = 27;

  public static final int zem_main = 28;

  public static final int zem_my_child_manage = 29;

  public static final int zem_my_main = 30;

  public static final int zem_my_month_report = 31;

  public static final int zem_my_profile_manager = 32;

  public static final int zem_my_profile_register = 33;

  public static final int zem_my_report = 34;

  public static final int zem_my_study = 35;

  public static final int zem_my_watching = 36;

  public static final int zem_search = 37;

  public static final int zem_two_number_popup = 38;

  public static final int zem_twopicker = 39;

  public static final int zem_voice_search = 40;
}
