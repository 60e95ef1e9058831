/*
 * Holds six views of a kids watchlist screen as public final fields, all typed only as View, so
 * callers must cast them to reach any widget-specific methods.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class KidsWatchlistBinding extends ViewDataBinding {
  @NonNull
  public final View llBtnKidsWatchList;

  @NonNull
  public final View llBtvWatchingGuide;

  @NonNull
  public final View recentVodAlert;

  @NonNull
  public final View recentVodAlertText;

  @NonNull
  public final View rootLayout;

  @NonNull
  public final View tvBtnDeleteAll;

  protected KidsWatchlistBinding(Object bindingComponent, View root, int localFieldCount,
      View llBtnKidsWatchList, View llBtvWatchingGuide, View recentVodAlert,
      View recentVodAlertText, View rootLayout, View tvBtnDeleteAll) {
    super(bindingComponent, root, localFieldCount);
    this.llBtnKidsWatchList = llBtnKidsWatchList;
    this.llBtvWatchingGuide = llBtvWatchingGuide;
    this.recentVodAlert = recentVodAlert;
    this.recentVodAlertText = recentVodAlertText;
    this.rootLayout = rootLayout;
    this.tvBtnDeleteAll = tvBtnDeleteAll;
  }
}
