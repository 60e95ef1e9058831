/*
 * Binds the view_circle_interested_person_card_item layout. It exposes a ConstraintLayout body, an
 * image view and two text views as final fields. Static factories inflate that layout or wrap a
 * view already inflated from it. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated overloads, which give ViewDataBinding
 * the layout id that selects the matching binding.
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

public abstract class ContentPersonBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout body;

  @NonNull
  public final android.widget.ImageView ivImage;

  @NonNull
  public final android.widget.TextView tvContentName;

  @NonNull
  public final android.widget.TextView tvPersonName;

  /**
   * The four views are assigned once, after ViewDataBinding has stored the component, root and
   * observed-field count.
   */
  protected ContentPersonBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.constraintlayout.widget.ConstraintLayout body
      , android.widget.ImageView ivImage
      , android.widget.TextView tvContentName
      , android.widget.TextView tvPersonName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.ivImage = ivImage;
    this.tvContentName = tvContentName;
    this.tvPersonName = tvPersonName;
  }

  @NonNull
  public static ContentPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; false uses root, when present, only for
    // layout parameters.
    return ViewDataBinding.<ContentPersonBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_circle_interested_person_card_item, root, attachToRoot, component);
  }

  /**
   * No parent is used, so the top view carries no container layout parameters until it is added to
   * one.
   */
  @NonNull
  public static ContentPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ContentPersonBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_circle_interested_person_card_item, null, false, component);
  }

  /**
   * The view must be the root of this card layout, because the binding is looked up by its layout
   * id.
   */
  public static ContentPersonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentPersonBinding bind(@NonNull View view, @Nullable Object component) {
    return (ContentPersonBinding)bind(component, view, com.evtavik.smartrc.R.layout.view_circle_interested_person_card_item);
  }
}
