/*
 * Abstract binding for the view_big_banner_item layout that exposes a guideline, two image views,
 * three text views and a plain view as final fields. Concrete subclasses pass those views to the
 * protected constructor. Callers get an instance from the static inflate overloads, which inflate
 * the layout, or the bind overloads, which wrap a view that already exists. Each overload without
 * a component argument supplies DataBindingUtil's default component and delegates to its
 * deprecated counterpart.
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

public abstract class ExplainBinding extends ViewDataBinding {
  /**
   * A Guideline is an invisible ConstraintLayout helper, so this field serves only to position
   * other views.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Guideline extrasBottom;

  @NonNull
  public final android.widget.ImageView ivImage;

  @NonNull
  public final android.widget.ImageView ivLogo;

  @NonNull
  public final android.widget.TextView tvExplain1;

  @NonNull
  public final android.widget.TextView tvExplain2;

  @NonNull
  public final android.widget.TextView tvExplain3;

  /**
   * Typed as a plain View, unlike the image and text fields above.
   */
  @NonNull
  public final android.view.View vImage;

  protected ExplainBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.constraintlayout.widget.Guideline extrasBottom
      , android.widget.ImageView ivImage
      , android.widget.ImageView ivLogo
      , android.widget.TextView tvExplain1
      , android.widget.TextView tvExplain2
      , android.widget.TextView tvExplain3
      , android.view.View vImage) {
    // Only stores the seven views. No variables or listeners are set up at this level.
    super(_bindingComponent, _root, _localFieldCount);
    this.extrasBottom = extrasBottom;
    this.ivImage = ivImage;
    this.ivLogo = ivLogo;
    this.tvExplain1 = tvExplain1;
    this.tvExplain2 = tvExplain2;
    this.tvExplain3 = tvExplain3;
    this.vImage = vImage;
  }

  @NonNull
  public static ExplainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExplainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null, and attachToRoot only matters when a root is given.
    return ViewDataBinding.<ExplainBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_big_banner_item, root, attachToRoot, component);
  }

  @NonNull
  public static ExplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExplainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached from any parent, since root is null and attachToRoot is false.
    return ViewDataBinding.<ExplainBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_big_banner_item, null, false, component);
  }

  public static ExplainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExplainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ExplainBinding)bind(component, view, com.evtavik.smartrc.R.layout.view_big_banner_item);
  }
}
