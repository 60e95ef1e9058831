/*
 * Abstract binding for a layout holding an empty status-bar view, a notice frame, a title
 * container and a top-menu frame, kept as final fields that a subclass sets. The static inflate
 * overloads create the view from view_top_menu_container, and the bind overloads wrap an existing
 * view. Each public overload without a component forwards to its deprecated twin with
 * DataBindingUtil's default component, and that twin makes the library call.
 */
package com.evtavik.smartrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class TopMenuContainerBinding extends ViewDataBinding {
  @NonNull
  public final View emptyStatusBar;
  @NonNull
  public final FrameLayout notice;
  @NonNull
  public final LinearLayout titleContainer;
  @NonNull
  public final FrameLayout topMenuContainer;

  protected TopMenuContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
      , View emptyStatusBar, FrameLayout notice, LinearLayout titleContainer, FrameLayout topMenuContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyStatusBar = emptyStatusBar;
    this.notice = notice;
    this.titleContainer = titleContainer;
    this.topMenuContainer = topMenuContainer;
  }

  @NonNull
  public static TopMenuContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopMenuContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TopMenuContainerBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_top_menu_container, root, attachToRoot, component);
  }

  @NonNull
  public static TopMenuContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopMenuContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TopMenuContainerBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_top_menu_container, null, false, component);
  }

  public static TopMenuContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TopMenuContainerBinding bind(@NonNull View view, @Nullable Object component) {
    return (TopMenuContainerBinding)bind(component, view, com.evtavik.smartrc.R.layout.view_top_menu_container);
  }
}
