/*
 * Declares eight typed child views and a bindable SearchViewModel for an item layout, with each
 * view field fixed by the constructor. It has no inflate or bind factories, so instances come only
 * from subclasses. Those subclasses must also implement setViewModel, and getViewModel reads back
 * whatever they stored.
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

public abstract class VodItemBindingBase extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView adult;

  @NonNull
  public final android.widget.ImageView badge;

  @NonNull
  public final android.widget.ImageView commingsoon;

  @NonNull
  public final android.widget.ImageView image;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout imageRoot;

  @NonNull
  public final android.widget.TextView price;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout vodViewRoot;

  /**
   * Protected so that subclasses can store the value passed to setViewModel; null until then.
   */
  @Bindable
  protected com.evtavik.smartrc.search.viewmodel.SearchViewModel viewModel;

  /**
   * Four ImageViews and three ConstraintLayouts arrive by position, so a subclass that reorders
   * them still compiles but wires the wrong fields.
   */
  protected VodItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageView adult
      , android.widget.ImageView badge
      , android.widget.ImageView commingsoon
      , android.widget.ImageView image
      , androidx.constraintlayout.widget.ConstraintLayout imageRoot
      , android.widget.TextView price
      , androidx.constraintlayout.widget.ConstraintLayout rootLayout
      , androidx.constraintlayout.widget.ConstraintLayout vodViewRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adult = adult;
    this.badge = badge;
    this.commingsoon = commingsoon;
    this.image = image;
    this.imageRoot = imageRoot;
    this.price = price;
    this.rootLayout = rootLayout;
    this.vodViewRoot = vodViewRoot;
  }

  public abstract void setViewModel(@Nullable com.evtavik.smartrc.search.viewmodel.SearchViewModel viewModel);

  @Nullable
  public com.evtavik.smartrc.search.viewmodel.SearchViewModel getViewModel() {
    // May be null before the first setViewModel call.
    return viewModel;
  }

}
