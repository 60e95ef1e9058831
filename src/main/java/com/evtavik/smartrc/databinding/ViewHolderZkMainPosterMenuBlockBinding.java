/*
 * Declares typed references to three views of the poster menu block layout and the static
 * factories that produce a binding for it. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with view_holder_zk_main_poster_menu_block, and each bind
 * overload ends in ViewDataBinding.bind with the same layout id. Overloads that take no component
 * pass DataBindingUtil.getDefaultComponent(). A concrete subclass fills the final fields once,
 * through the protected constructor, before any caller can read them.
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

public abstract class ViewHolderZkMainPosterMenuBlockBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btViewAll;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the subclasses shown pass 0 because they
   * observe no fields.
   */
  protected ViewHolderZkMainPosterMenuBlockBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.Button btViewAll
      , androidx.recyclerview.widget.RecyclerView recyclerView
      , android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btViewAll = btViewAll;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ViewHolderZkMainPosterMenuBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHolderZkMainPosterMenuBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewHolderZkMainPosterMenuBlockBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_holder_zk_main_poster_menu_block, root, attachToRoot, component);
  }

  @NonNull
  public static ViewHolderZkMainPosterMenuBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHolderZkMainPosterMenuBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewHolderZkMainPosterMenuBlockBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_holder_zk_main_poster_menu_block, null, false, component);
  }

  /**
   * Looks up the binding for a view already inflated from this layout, using the default
   * component, and returns it cast to this class.
   */
  public static ViewHolderZkMainPosterMenuBlockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewHolderZkMainPosterMenuBlockBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewHolderZkMainPosterMenuBlockBinding)bind(component, view, com.evtavik.smartrc.R.layout.view_holder_zk_main_poster_menu_block);
  }
}
