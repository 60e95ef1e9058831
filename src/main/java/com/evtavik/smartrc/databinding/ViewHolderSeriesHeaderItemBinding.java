/*
 * Declares the abstract binding for the series-header layout. It holds seven views as public final
 * fields: a Button, two RadioButtons, a RadioGroup, a plain View and two TextViews. The
 * constructor stores whatever views a concrete subclass found for it. The static inflate and bind
 * methods are the entry points callers use. Each inflate path reaches inflateInternal with layout
 * view_holder_series_header_item, and each bind path reaches ViewDataBinding.bind with the same
 * layout. The overloads without a component use DataBindingUtil's default component.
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

public abstract class ViewHolderSeriesHeaderItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnSeason;

  @NonNull
  public final android.widget.RadioButton rbAsc;

  @NonNull
  public final android.widget.RadioButton rbDesc;

  @NonNull
  public final android.widget.RadioGroup rgSort;

  @NonNull
  public final android.view.View seasonVisibility;

  @NonNull
  public final android.widget.TextView tvSeasonName;

  @NonNull
  public final android.widget.TextView tvSeriesCount;

  /**
   * _localFieldCount is passed straight to ViewDataBinding. The subclasses shown here pass 0. The
   * view arguments are assigned to the fields in the same order they are declared.
   */
  protected ViewHolderSeriesHeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.Button btnSeason
      , android.widget.RadioButton rbAsc
      , android.widget.RadioButton rbDesc
      , android.widget.RadioGroup rgSort
      , android.view.View seasonVisibility
      , android.widget.TextView tvSeasonName
      , android.widget.TextView tvSeriesCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSeason = btnSeason;
    this.rbAsc = rbAsc;
    this.rbDesc = rbDesc;
    this.rgSort = rgSort;
    this.seasonVisibility = seasonVisibility;
    this.tvSeasonName = tvSeasonName;
    this.tvSeriesCount = tvSeriesCount;
  }

  /**
   * Inflates the layout under the given parent. The layout is attached to that parent only when
   * attachToRoot is true.
   */
  @NonNull
  public static ViewHolderSeriesHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHolderSeriesHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through data binding and returns the binding made for
    // it. The result must be this type for the generic cast to hold.
    return ViewDataBinding.<ViewHolderSeriesHeaderItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_holder_series_header_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, using the default component.
   */
  @NonNull
  public static ViewHolderSeriesHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHolderSeriesHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false leave the inflated view unattached, with no layout params from a
    // parent.
    return ViewDataBinding.<ViewHolderSeriesHeaderItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_holder_series_header_item, null, false, component);
  }

  /**
   * Wraps an existing view using the default component.
   */
  public static ViewHolderSeriesHeaderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewHolderSeriesHeaderItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding over a view already inflated from view_holder_series_header_item. A view
    // from any other layout gives the wrong binding type for this cast.
    return (ViewHolderSeriesHeaderItemBinding)bind(component, view, com.evtavik.smartrc.R.layout.view_holder_series_header_item);
  }
}
