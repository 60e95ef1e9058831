/*
 * Binds layout view_holder_search_vod, exposing nine of its views as typed final fields and one
 * bindable SearchViewModel variable. The view references arrive from a subclass through the
 * constructor. The view model is read through getViewModel and written through setViewModel, which
 * a subclass must implement. The static factories create the tree with
 * ViewDataBinding.inflateInternal or find an existing one with ViewDataBinding.bind, both keyed on
 * that layout id.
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

public abstract class VodItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView adult;

  @NonNull
  public final android.widget.ImageView badge;

  @NonNull
  public final android.widget.TextView comingSoon;

  @NonNull
  public final android.widget.ImageView image;

  @NonNull
  public final android.widget.ImageView imageGradation;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout imageRoot;

  @NonNull
  public final android.widget.TextView price;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout vodRoot;

  @NonNull
  public final androidx.cardview.widget.CardView vodViewRoot;

  /**
   * Null until a value is stored through setViewModel; protected so that subclasses can store it.
   */
  @Bindable
  protected com.evtavik.smartrc.search.viewmodel.SearchViewModel viewModel;

  /**
   * Nine views arrive by position. The four ImageViews, two TextViews and two ConstraintLayouts
   * share types within each group, so only their order keeps each field on the right widget.
   */
  protected VodItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageView adult
      , android.widget.ImageView badge
      , android.widget.TextView comingSoon
      , android.widget.ImageView image
      , android.widget.ImageView imageGradation
      , androidx.constraintlayout.widget.ConstraintLayout imageRoot
      , android.widget.TextView price
      , androidx.constraintlayout.widget.ConstraintLayout vodRoot
      , androidx.cardview.widget.CardView vodViewRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adult = adult;
    this.badge = badge;
    this.comingSoon = comingSoon;
    this.image = image;
    this.imageGradation = imageGradation;
    this.imageRoot = imageRoot;
    this.price = price;
    this.vodRoot = vodRoot;
    this.vodViewRoot = vodViewRoot;
  }

  /**
   * Abstract: the concrete subclass decides how the new value is stored and when the views
   * refresh.
   */
  public abstract void setViewModel(@Nullable com.evtavik.smartrc.search.viewmodel.SearchViewModel viewModel);

  @Nullable
  public com.evtavik.smartrc.search.viewmodel.SearchViewModel getViewModel() {
    // Returns null if no view model has been set.
    return viewModel;
  }

  @NonNull
  public static VodItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VodItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout name differs from the class name; this id is what every inflate and bind call in
    // the class uses.
    return ViewDataBinding.<VodItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_holder_search_vod, root, attachToRoot, component);
  }

  @NonNull
  public static VodItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VodItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<VodItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_holder_search_vod, null, false, component);
  }

  public static VodItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VodItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (VodItemBinding)bind(component, view, com.evtavik.smartrc.R.layout.view_holder_search_vod);
  }
}
