/*
 * Abstract binding for fragment_beginners_2_tablet that exposes an ImageView, a
 * TabletRelativeLayout and two TextViews from that layout as final fields, with no bindable
 * variables. The inflate overloads create the tree from that layout and return its binding, and
 * the bind overloads attach a binding to a tree built from it earlier. Each overload without a
 * component argument passes DataBindingUtil's default component to the deprecated one. That
 * overload then calls inflateInternal or ViewDataBinding.bind with the layout id.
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

public abstract class TabletSubTitleBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView buttonArea;

  @NonNull
  public final com.evtavik.smartrc.ui.TabletRelativeLayout view0;

  @NonNull
  public final android.widget.TextView tvSubTitle;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Subclasses pass the views in the order image, relative layout, subtitle, title. Both text
   * fields share a type, so swapping them still compiles and only shows up as text in the wrong
   * view.
   */
  protected TabletSubTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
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
  public static TabletSubTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabletSubTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The tree is attached to root only when attachToRoot is true; otherwise root only provides
    // layout parameters.
    return ViewDataBinding.<TabletSubTitleBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.fragment_beginners_2_tablet, root, attachToRoot, component);
  }

  @NonNull
  public static TabletSubTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabletSubTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching, so the caller places the returned root itself.
    return ViewDataBinding.<TabletSubTitleBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.fragment_beginners_2_tablet, null, false, component);
  }

  public static TabletSubTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabletSubTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the lookup which binding to create for the given view.
    return (TabletSubTitleBinding)bind(component, view, com.evtavik.smartrc.R.layout.fragment_beginners_2_tablet);
  }
}
