/*
 * Abstract holder for the views of a season and sort header. These are the body and season-button
 * layouts, a down arrow, ascending and descending radio buttons, a radio group, a ConstraintLayout
 * Group, a top view, and the season name and series count texts. Its single constructor stores
 * each view once in a final field. It offers no inflate, bind or variable methods, so a subclass
 * supplies the views from its own mapping.
 */
package com.evtavik.smartrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SeasonSortBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout body;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout btnSeason;

  @NonNull
  public final android.view.View downArrow;

  @NonNull
  public final android.widget.RadioButton rbAsc;

  @NonNull
  public final android.widget.RadioButton rbDesc;

  /**
   * A RadioGroup keeps at most one of its child radio buttons checked, so rbAsc and rbDesc exclude
   * each other only if the layout places them inside this group.
   */
  @NonNull
  public final android.widget.RadioGroup rgSort;

  /**
   * Setting visibility on a ConstraintLayout Group applies it to every view the group references
   * in the layout.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Group seasonVisibility;

  @NonNull
  public final android.view.View top;

  @NonNull
  public final android.widget.TextView tvSeasonName;

  @NonNull
  public final android.widget.TextView tvSeriesCount;

  protected SeasonSortBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.constraintlayout.widget.ConstraintLayout body
      , androidx.constraintlayout.widget.ConstraintLayout btnSeason
      , android.view.View downArrow
      , android.widget.RadioButton rbAsc
      , android.widget.RadioButton rbDesc
      , android.widget.RadioGroup rgSort
      , androidx.constraintlayout.widget.Group seasonVisibility
      , android.view.View top
      , android.widget.TextView tvSeasonName
      , android.widget.TextView tvSeriesCount) {
    // _localFieldCount goes to ViewDataBinding, which sizes its per-field observer storage from
    // it, before the ten views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.btnSeason = btnSeason;
    this.downArrow = downArrow;
    this.rbAsc = rbAsc;
    this.rbDesc = rbDesc;
    this.rgSort = rgSort;
    this.seasonVisibility = seasonVisibility;
    this.top = top;
    this.tvSeasonName = tvSeasonName;
    this.tvSeriesCount = tvSeriesCount;
  }

}
