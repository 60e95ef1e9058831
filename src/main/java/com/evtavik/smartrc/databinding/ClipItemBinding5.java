/*
 * Declares the seven views of the view_holder_search_clip layout as final fields and offers static
 * entry points that inflate that layout or bind an already inflated view. They return the
 * generated subclass typed as ClipItemBinding5, which holds no data variables. The inflate
 * overloads without a component, and the one-argument bind, fill in DataBindingUtil's default
 * component and delegate to the deprecated overloads that take one explicitly.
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

public abstract class ClipItemBinding5 extends ViewDataBinding {
  @NonNull
  public final android.view.View adult;

  @NonNull
  public final android.view.View clipImageRoot;

  @NonNull
  public final android.view.View clipRoot;

  @NonNull
  public final android.widget.ImageView image;

  @NonNull
  public final android.widget.TextView programName;

  @NonNull
  public final android.widget.TextView runningTime;

  @NonNull
  public final android.widget.TextView title;

  /**
   * Receives views that the subclass has already found in the inflated layout and stores them
   * unchanged. _localFieldCount goes to ViewDataBinding for its observed-field bookkeeping.
   */
  protected ClipItemBinding5(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View adult
      , android.view.View clipImageRoot
      , android.view.View clipRoot
      , android.widget.ImageView image
      , android.widget.TextView programName
      , android.widget.TextView runningTime
      , android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adult = adult;
    this.clipImageRoot = clipImageRoot;
    this.clipRoot = clipRoot;
    this.image = image;
    this.programName = programName;
    this.runningTime = runningTime;
    this.title = title;
  }

  @NonNull
  public static ClipItemBinding5 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClipItemBinding5 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // layout parameters and may be null.
    return ViewDataBinding.<ClipItemBinding5>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_holder_search_clip, root, attachToRoot, component);
  }

  @NonNull
  public static ClipItemBinding5 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClipItemBinding5 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and unattached, so the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<ClipItemBinding5>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_holder_search_clip, null, false, component);
  }

  public static ClipItemBinding5 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClipItemBinding5 bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build. The cast holds only for a view
    // inflated from view_holder_search_clip.
    return (ClipItemBinding5)bind(component, view, com.evtavik.smartrc.R.layout.view_holder_search_clip);
  }
}
