/*
 * Holds typed references to four views of the fragment_zem_my_watching layout and provides static
 * factories that either inflate that layout or attach to an already inflated view tree. Every
 * factory ends in ViewDataBinding.inflateInternal or bind with the same layout id. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() instead. Concrete
 * subclasses supply the view instances through the protected constructor.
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

public abstract class WatchingRecentBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View tvRecentCnt;

  @NonNull
  public final android.view.View layoutRecent;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvRecentList;

  @NonNull
  public final android.widget.TextView tvZemMyRecentEmpty;

  /**
   * The four views are stored unchanged in final fields. The superclass keeps the binding
   * component, the root view and the count of observed local fields, which the shown subclass sets
   * to zero.
   */
  protected WatchingRecentBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View tvRecentCnt
      , android.view.View layoutRecent
      , androidx.recyclerview.widget.RecyclerView rvRecentList
      , android.widget.TextView tvZemMyRecentEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRecentCnt = tvRecentCnt;
    this.layoutRecent = layoutRecent;
    this.rvRecentList = rvRecentList;
    this.tvZemMyRecentEmpty = tvZemMyRecentEmpty;
  }

  @NonNull
  public static WatchingRecentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, so the default component is looked up in one place
    // only.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WatchingRecentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only supplies
    // layout parameters and the caller must add the view itself.
    return ViewDataBinding.<WatchingRecentBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.fragment_zem_my_watching, root, attachToRoot, component);
  }

  @NonNull
  public static WatchingRecentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WatchingRecentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the inflated view is detached and has no
    // parent layout parameters.
    return ViewDataBinding.<WatchingRecentBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.fragment_zem_my_watching, null, false, component);
  }

  public static WatchingRecentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WatchingRecentBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding DataBindingUtil returns for this layout id and the given view.
    return (WatchingRecentBinding)bind(component, view, com.evtavik.smartrc.R.layout.fragment_zem_my_watching);
  }
}
