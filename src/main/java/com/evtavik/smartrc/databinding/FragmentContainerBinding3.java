/*
 * Abstract binding holding a single FrameLayout, fragmentContainer, for the activity_zem_synopsis
 * layout. A concrete subclass passes the view to the constructor; the static inflate and bind
 * methods create the binding from that layout id, filling in DataBindingUtil's default component
 * when none is passed.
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

public abstract class FragmentContainerBinding3 extends ViewDataBinding {
  /**
   * Assigned once by the constructor from the view the subclass passes in.
   */
  @NonNull
  public final android.widget.FrameLayout fragmentContainer;

  /**
   * Stores the container after ViewDataBinding has recorded the component, root and local field
   * count.
   */
  protected FragmentContainerBinding3(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.FrameLayout fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public static FragmentContainerBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true and root is non-null the inflated layout is added to root;
    // otherwise root only gives layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContainerBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentContainerBinding3>inflateInternal(inflater, com.evtavik.smartrc.R.layout.activity_zem_synopsis, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContainerBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContainerBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates activity_zem_synopsis with a null parent, so the returned root is detached.
    return ViewDataBinding.<FragmentContainerBinding3>inflateInternal(inflater, com.evtavik.smartrc.R.layout.activity_zem_synopsis, null, false, component);
  }

  public static FragmentContainerBinding3 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContainerBinding3 bind(@NonNull View view, @Nullable Object component) {
    // The layout id activity_zem_synopsis selects the binding class built for the view, which is
    // then cast to this type.
    return (FragmentContainerBinding3)bind(component, view, com.evtavik.smartrc.R.layout.activity_zem_synopsis);
  }
}
