/*
 * Declares the typed view fields and static factories for the center_selection_view layout: a
 * close button, a RecyclerView and a plain view, held as final public fields. Overloads without a
 * component fill in DataBindingUtil's default component and delegate to the deprecated ones, which
 * pass the layout resource to inflateInternal. bind likewise passes the layout id to
 * ViewDataBinding.bind and casts the result.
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

public abstract class CenterSelectionBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnClose;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView centerSelectionRecyclerView;

  @NonNull
  public final android.view.View centerSelectionView;

  /**
   * A concrete subclass finds the three views and passes them in; this constructor only stores
   * them after the base class has recorded the root and the local field count.
   */
  protected CenterSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.Button btnClose
      , androidx.recyclerview.widget.RecyclerView centerSelectionRecyclerView
      , android.view.View centerSelectionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.centerSelectionRecyclerView = centerSelectionRecyclerView;
    this.centerSelectionView = centerSelectionView;
  }

  @NonNull
  public static CenterSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CenterSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CenterSelectionBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.center_selection_view, root, attachToRoot, component);
  }

  @NonNull
  public static CenterSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CenterSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned root view is unattached.
    return ViewDataBinding.<CenterSelectionBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.center_selection_view, null, false, component);
  }

  public static CenterSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CenterSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    // Because of the cast, the binding created for view must be a CenterSelectionBinding subtype.
    return (CenterSelectionBinding)bind(component, view, com.evtavik.smartrc.R.layout.center_selection_view);
  }
}
