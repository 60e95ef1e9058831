/*
 * Defines the binding type for R.layout.view_side_grid_content_item, which exposes six child views
 * as public final fields, plus static entry points to inflate that layout or wrap a view already
 * inflated from it. Subclasses pass the six views to the constructor, which stores them once. The
 * short inflate and bind overloads fill in DataBindingUtil.getDefaultComponent() and forward to
 * the deprecated overloads that take a component.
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

public abstract class ViewSideGridContentItemBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View body;

  @NonNull
  public final android.widget.ImageView ivImage;

  @NonNull
  public final android.view.View iconDiscount;

  @NonNull
  public final android.view.View icon19;

  @NonNull
  public final android.widget.TextView tvPrice;

  @NonNull
  public final android.widget.ImageView ivPpmBadge;

  /**
   * Arguments arrive in the fixed order body, ivImage, iconDiscount, icon19, tvPrice, ivPpmBadge.
   * The subclasses cast bindings[1] to bindings[6] in that same order, so reordering parameters
   * means reordering those casts too.
   */
  protected ViewSideGridContentItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View body
      , android.widget.ImageView ivImage
      , android.view.View iconDiscount
      , android.view.View icon19
      , android.widget.TextView tvPrice
      , android.widget.ImageView ivPpmBadge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.ivImage = ivImage;
    this.iconDiscount = iconDiscount;
    this.icon19 = icon19;
    this.tvPrice = tvPrice;
    this.ivPpmBadge = ivPpmBadge;
  }

  @NonNull
  public static ViewSideGridContentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSideGridContentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewSideGridContentItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_side_grid_content_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSideGridContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSideGridContentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root to
    // a container itself.
    return ViewDataBinding.<ViewSideGridContentItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_side_grid_content_item, null, false, component);
  }

  public static ViewSideGridContentItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSideGridContentItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the library builds the binding for that layout; the result is then
    // cast to this type.
    return (ViewSideGridContentItemBinding)bind(component, view, com.evtavik.smartrc.R.layout.view_side_grid_content_item);
  }
}
