/*
 * Inflates or binds the view_holder_recommended_item layout and exposes four views: a plain body
 * view, two ImageViews and a price TextView. The fields are final and filled from the
 * constructor's arguments in the same order as they are declared, so a subclass passes them by
 * position. Static overloads without a component use DataBindingUtil's default component. They
 * forward to deprecated ones that pass this layout id to ViewDataBinding.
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

public abstract class ViewHolderRecommendedItemBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View body;

  @NonNull
  public final android.widget.ImageView ivImage;

  /**
   * This is a second ImageView alongside ivImage; because the two share a type, swapping them in a
   * subclass's constructor call compiles but wires each field to the other view.
   */
  @NonNull
  public final android.widget.ImageView ivPpmBadge;

  /**
   * Only the TextView reference is held; nothing here formats or sets the price text.
   */
  @NonNull
  public final android.widget.TextView tvPrice;

  protected ViewHolderRecommendedItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View body
      , android.widget.ImageView ivImage
      , android.widget.ImageView ivPpmBadge
      , android.widget.TextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.ivImage = ivImage;
    this.ivPpmBadge = ivPpmBadge;
    this.tvPrice = tvPrice;
  }

  @NonNull
  public static ViewHolderRecommendedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHolderRecommendedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding created for this layout id, typed by the explicit type
    // argument.
    return ViewDataBinding.<ViewHolderRecommendedItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_holder_recommended_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewHolderRecommendedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHolderRecommendedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewHolderRecommendedItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_holder_recommended_item, null, false, component);
  }

  public static ViewHolderRecommendedItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewHolderRecommendedItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewHolderRecommendedItemBinding)bind(component, view, com.evtavik.smartrc.R.layout.view_holder_recommended_item);
  }
}
