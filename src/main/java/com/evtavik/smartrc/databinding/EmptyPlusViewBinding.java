/*
 * Abstract binding for the fragment_my_noti layout that exposes six views, each typed only as
 * android.view.View. They include paired on and off empty-state images and layouts, a list view
 * and a text view. It carries a bindable MyNotiFragment viewModel whose setter is left abstract
 * for the concrete binding, while the getter simply reads the stored field. Static inflate and
 * bind overloads without a component argument supply the default component, then inflate or bind
 * fragment_my_noti through the data binding library.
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

public abstract class EmptyPlusViewBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View emptyPlusOffImage;

  @NonNull
  public final android.view.View emptyPlusOffLayout;

  @NonNull
  public final android.view.View emptyPlusOnImage;

  @NonNull
  public final android.view.View emptyPlusOnLayout;

  /**
   * This is declared as a plain View, so callers must cast it before using any list-specific
   * methods.
   */
  @NonNull
  public final android.view.View recyclerView;

  @NonNull
  public final android.view.View turnOnPlusText;

  /**
   * Reachable only through getViewModel and the subclass's setViewModel. It is null until a
   * fragment is set.
   */
  @Bindable
  protected com.evtavik.smartrc.my.subfragment.MyNotiFragment viewModel;

  /**
   * The parameters arrive as off image, on image, off layout, on layout, which differs from the
   * field order. Each one is assigned by name, so the order change is harmless.
   */
  protected EmptyPlusViewBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View emptyPlusOffImage
      , android.view.View emptyPlusOnImage
      , android.view.View emptyPlusOffLayout
      , android.view.View emptyPlusOnLayout
      , android.view.View recyclerView
      , android.view.View turnOnPlusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyPlusOffImage = emptyPlusOffImage;
    this.emptyPlusOffLayout = emptyPlusOffLayout;
    this.emptyPlusOnImage = emptyPlusOnImage;
    this.emptyPlusOnLayout = emptyPlusOnLayout;
    this.recyclerView = recyclerView;
    this.turnOnPlusText = turnOnPlusText;
  }

  /**
   * The concrete binding supplies this setter. getViewModel returns only what is held in the
   * viewModel field.
   */
  public abstract void setViewModel(@Nullable com.evtavik.smartrc.my.subfragment.MyNotiFragment viewModel);

  @Nullable
  public com.evtavik.smartrc.my.subfragment.MyNotiFragment getViewModel() {
    return viewModel;
  }

  @NonNull
  public static EmptyPlusViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyPlusViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the fragment_my_noti layout id. root may be null, and attachToRoot only matters when a
    // root is given.
    return ViewDataBinding.<EmptyPlusViewBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.fragment_my_noti, root, attachToRoot, component);
  }

  @NonNull
  public static EmptyPlusViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyPlusViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached from any parent, as attachToRoot is false and root is null.
    return ViewDataBinding.<EmptyPlusViewBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.fragment_my_noti, null, false, component);
  }

  public static EmptyPlusViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmptyPlusViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (EmptyPlusViewBinding)bind(component, view, com.evtavik.smartrc.R.layout.fragment_my_noti);
  }
}
