/*
 * Holds the two seek text views of the view_seek_adjust_display2 layout, one relative and one
 * seek-to, and builds bindings for that layout. Overloads without a component use
 * DataBindingUtil's default and delegate to the component-taking ones, which call ViewDataBinding
 * with the fixed layout id. Inflating with no parent yields a detached view that the caller must
 * attach.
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

public abstract class SeekOverlayBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvSeekRelative;

  @NonNull
  public final android.widget.TextView tvSeekTo;

  protected SeekOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView tvSeekRelative
      , android.widget.TextView tvSeekTo) {
    // Stores the two text views in final fields after ViewDataBinding records the root.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSeekRelative = tvSeekRelative;
    this.tvSeekTo = tvSeekTo;
  }

  @NonNull
  public static SeekOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SeekOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null, in which case nothing is attached and no parent layout params are applied.
    return ViewDataBinding.<SeekOverlayBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_seek_adjust_display2, root, attachToRoot, component);
  }

  @NonNull
  public static SeekOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SeekOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Detached inflation, with no parent and attachToRoot false.
    return ViewDataBinding.<SeekOverlayBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_seek_adjust_display2, null, false, component);
  }

  public static SeekOverlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SeekOverlayBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build around an already-inflated view.
    return (SeekOverlayBinding)bind(component, view, com.evtavik.smartrc.R.layout.view_seek_adjust_display2);
  }
}
