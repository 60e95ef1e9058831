/*
 * Abstract binding for the dialog_zem_tab_popup layout. It exposes the layout's right-hand button,
 * tab strip and text view as final fields and declares no bindable variables. Subclasses locate
 * those views and pass them to the protected constructor. Callers get instances from the inflate
 * overloads, which build the layout, or from bind, which wraps a tree already built from it.
 * Overloads without a component argument supply DataBindingUtil's default component and delegate.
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

public abstract class TabTitleBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btRight;

  @NonNull
  public final com.google.android.material.tabs.TabLayout titleTabs;

  @NonNull
  public final android.widget.TextView tabContents;

  /**
   * Arguments are stored as given, in the order button, tab strip, text view. The fields are
   * final, so the views cannot be swapped out after construction.
   */
  protected TabTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.Button btRight
      , com.google.android.material.tabs.TabLayout titleTabs
      , android.widget.TextView tabContents) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btRight = btRight;
    this.titleTabs = titleTabs;
    this.tabContents = tabContents;
  }

  @NonNull
  public static TabTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated tree to root only when attachToRoot is true.
    return ViewDataBinding.<TabTitleBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.dialog_zem_tab_popup, root, attachToRoot, component);
  }

  @NonNull
  public static TabTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller must place the returned root into a container
    // itself.
    return ViewDataBinding.<TabTitleBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.dialog_zem_tab_popup, null, false, component);
  }

  public static TabTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the lookup which binding to create for this view.
    return (TabTitleBinding)bind(component, view, com.evtavik.smartrc.R.layout.dialog_zem_tab_popup);
  }
}
