/*
 * Binds the fragment_beginners_4_tablet layout. It gives typed access to an image view, a
 * TabletRelativeLayout and subtitle and title text views. Static factories either inflate the
 * layout or wrap an existing instance of it. Overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent() and then call the deprecated overload that passes the
 * layout id to ViewDataBinding.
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

public abstract class ContentBannerBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView buttonArea;

  @NonNull
  public final com.evtavik.smartrc.ui.TabletRelativeLayout view0;

  @NonNull
  public final android.widget.TextView tvSubTitle;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * view0 is typed as TabletRelativeLayout rather than a plain View, so callers reach it without
   * casting.
   */
  protected ContentBannerBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageView buttonArea
      , com.evtavik.smartrc.ui.TabletRelativeLayout view0
      , android.widget.TextView tvSubTitle
      , android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonArea = buttonArea;
    this.view0 = view0;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ContentBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot act as in LayoutInflater.inflate: true adds the tree to root, false
    // uses root only for layout parameters.
    return ViewDataBinding.<ContentBannerBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.fragment_beginners_4_tablet, root, attachToRoot, component);
  }

  @NonNull
  public static ContentBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ContentBannerBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.fragment_beginners_4_tablet, null, false, component);
  }

  /**
   * The view must be the root of a fragment_beginners_4_tablet layout, since binding is resolved
   * by that layout id.
   */
  public static ContentBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast from the general binding type that ViewDataBinding.bind returns for the given layout
    // id.
    return (ContentBannerBinding)bind(component, view, com.evtavik.smartrc.R.layout.fragment_beginners_4_tablet);
  }
}
