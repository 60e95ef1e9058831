/*
 * Abstract holder for a search-result clip row. It keeps a thumbnail, an adult-content icon, the
 * title, program-name and running-time labels, and the two containers around them, all fixed at
 * construction. It also has a bindable SearchViewModel field that a subclass setter fills.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.search.viewmodel.SearchViewModel;

public abstract class SearchResultItemBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageView adult;
  @NonNull
  public final ConstraintLayout clipImageRoot;
  @NonNull
  public final ConstraintLayout clipRoot;
  @NonNull
  public final ImageView image;
  @NonNull
  public final TextView programName;
  @NonNull
  public final TextView runningTime;
  @NonNull
  public final TextView title;
  @Bindable
  protected SearchViewModel viewModel;

  /**
   * Two ImageViews, two ConstraintLayouts and three TextViews share types, so the subclass must
   * pass arguments in exactly this order, or views end up in the wrong fields without any error.
   */
  protected SearchResultItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView adult
      , ConstraintLayout clipImageRoot
      , ConstraintLayout clipRoot
      , ImageView image
      , TextView programName
      , TextView runningTime
      , TextView title
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adult = adult;
    this.clipImageRoot = clipImageRoot;
    this.clipRoot = clipRoot;
    this.image = image;
    this.programName = programName;
    this.runningTime = runningTime;
    this.title = title;
  }
}
