/*
 * Abstract binding for the dialog_zem_synopsis layout, holding its Button, a View, a ScrollView
 * and three text views. Static factories either inflate the layout or bind an already-inflated
 * view. Overloads without a component take DataBindingUtil's default and forward to the deprecated
 * ones, which call ViewDataBinding with the fixed layout id. A subclass constructor fills each
 * final field exactly once.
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

public abstract class SeriesSynopsisBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnConfirm;

  @NonNull
  public final android.view.View confirmButton;

  @NonNull
  public final android.widget.ScrollView divider;

  @NonNull
  public final android.widget.TextView seriesTitle;

  @NonNull
  public final android.widget.TextView synopsis;

  @NonNull
  public final android.widget.TextView title;

  protected SeriesSynopsisBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.Button btnConfirm
      , android.view.View confirmButton
      , android.widget.ScrollView divider
      , android.widget.TextView seriesTitle
      , android.widget.TextView synopsis
      , android.widget.TextView title) {
    // ViewDataBinding receives the component, the root and the local field count before the six
    // views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.confirmButton = confirmButton;
    this.divider = divider;
    this.seriesTitle = seriesTitle;
    this.synopsis = synopsis;
    this.title = title;
  }

  @NonNull
  public static SeriesSynopsisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SeriesSynopsisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot only has an effect when root is non-null.
    return ViewDataBinding.<SeriesSynopsisBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.dialog_zem_synopsis, root, attachToRoot, component);
  }

  @NonNull
  public static SeriesSynopsisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SeriesSynopsisBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root to a hierarchy.
    return ViewDataBinding.<SeriesSynopsisBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.dialog_zem_synopsis, null, false, component);
  }

  public static SeriesSynopsisBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SeriesSynopsisBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding is built for the given view.
    return (SeriesSynopsisBinding)bind(component, view, com.evtavik.smartrc.R.layout.dialog_zem_synopsis);
  }
}
