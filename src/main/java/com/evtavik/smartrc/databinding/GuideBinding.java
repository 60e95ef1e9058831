/*
 * Abstract binding for the popup_window_my_recent_watch_hidden_guide layout, holding two guide
 * TextViews and optional head and tail views. Subclasses pass the views to the protected
 * constructor. The static inflate and bind methods select that layout and use DataBindingUtil's
 * default component when none is given.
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

public abstract class GuideBinding extends ViewDataBinding {
  /**
   * Nullable, unlike the text views, so callers must check head and tail for null before using
   * them.
   */
  @Nullable
  public final android.view.View head;

  @Nullable
  public final android.view.View tail;

  /**
   * Non-null, so it can be used straight after inflate or bind.
   */
  @NonNull
  public final android.widget.TextView tvGuide01;

  @NonNull
  public final android.widget.TextView tvGuide02;

  protected GuideBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View head
      , android.view.View tail
      , android.widget.TextView tvGuide01
      , android.widget.TextView tvGuide02) {
    // Takes the views from a concrete subclass; null is allowed only for head and tail.
    super(_bindingComponent, _root, _localFieldCount);
    this.head = head;
    this.tail = tail;
    this.tvGuide01 = tvGuide01;
    this.tvGuide02 = tvGuide02;
  }

  @NonNull
  public static GuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflation paths end here or in the parent-less overload below, both passing the same
    // layout id.
    return ViewDataBinding.<GuideBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.popup_window_my_recent_watch_hidden_guide, root, attachToRoot, component);
  }

  @NonNull
  public static GuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No container is passed, so the popup content comes back detached, ready to be placed in a
    // window by the caller.
    return ViewDataBinding.<GuideBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.popup_window_my_recent_watch_hidden_guide, null, false, component);
  }

  public static GuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from the guide popup layout, because the returned binding is cast to
    // GuideBinding.
    return (GuideBinding)bind(component, view, com.evtavik.smartrc.R.layout.popup_window_my_recent_watch_hidden_guide);
  }
}
