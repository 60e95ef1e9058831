/*
 * Gives typed access to the RecyclerView and title TextView of the
 * view_holder_zk_banner_items_block layout, plus factories that inflate or bind it. The overloads
 * without a component use DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * ones, which reach ViewDataBinding. Concrete subclasses supply the two views, cast from mapped
 * slots, through the protected constructor.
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

public abstract class ViewHolderZkBannerItemsBlockBinding extends ViewDataBinding {
  /**
   * recyclerView and titleText are final and set once. Any layout bound to this type must provide
   * both.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView titleText;

  /**
   * Views arrive in field order, recyclerView then titleText.
   */
  protected ViewHolderZkBannerItemsBlockBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.recyclerview.widget.RecyclerView recyclerView
      , android.widget.TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  /**
   * When attachToRoot is false, root only contributes layout parameters.
   */
  @NonNull
  public static ViewHolderZkBannerItemsBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHolderZkBannerItemsBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the banner items layout and returns the binding for its root view.
    return ViewDataBinding.<ViewHolderZkBannerItemsBlockBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_holder_zk_banner_items_block, root, attachToRoot, component);
  }

  @NonNull
  public static ViewHolderZkBannerItemsBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHolderZkBannerItemsBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attachment during inflation.
    return ViewDataBinding.<ViewHolderZkBannerItemsBlockBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_holder_zk_banner_items_block, null, false, component);
  }

  public static ViewHolderZkBannerItemsBlockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewHolderZkBannerItemsBlockBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a root view of the banner items layout.
    return (ViewHolderZkBannerItemsBlockBinding)bind(component, view, com.evtavik.smartrc.R.layout.view_holder_zk_banner_items_block);
  }
}
