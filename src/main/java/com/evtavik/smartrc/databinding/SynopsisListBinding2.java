/*
 * Abstract binding for the fragment_zem_content_list layout. It exposes the layout's top button,
 * list view and empty view as final fields, plus one bindable Fragment variable. The inflate
 * overloads create the tree from that layout, and the bind overloads wrap a tree inflated from it
 * earlier. Overloads lacking a component argument pass DataBindingUtil's default component on to
 * the deprecated ones. Concrete subclasses fill the three view fields through the protected
 * constructor and supply the setSynopsis body.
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

public abstract class SynopsisListBinding2 extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnTop;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.view.View emptyView;

  /**
   * Written only by subclass setSynopsis implementations. getSynopsis returns it as stored, which
   * is null before any set.
   */
  @Bindable
  protected androidx.fragment.app.Fragment mSynopsis;

  protected SynopsisListBinding2(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.Button btnTop
      , androidx.recyclerview.widget.RecyclerView recyclerView
      , android.view.View emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTop = btnTop;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
  }

  /**
   * Subclasses decide whether storing the fragment also schedules a rebind; the base class only
   * declares the setter.
   */
  public abstract void setSynopsis(@Nullable androidx.fragment.app.Fragment synopsis);

  @Nullable
  public androidx.fragment.app.Fragment getSynopsis() {
    return mSynopsis;
  }

  @NonNull
  public static SynopsisListBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SynopsisListBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SynopsisListBinding2>inflateInternal(inflater, com.evtavik.smartrc.R.layout.fragment_zem_content_list, root, attachToRoot, component);
  }

  @NonNull
  public static SynopsisListBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SynopsisListBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<SynopsisListBinding2>inflateInternal(inflater, com.evtavik.smartrc.R.layout.fragment_zem_content_list, null, false, component);
  }

  public static SynopsisListBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SynopsisListBinding2 bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the lookup which binding to build for this view. The result is then cast
    // to this abstract type.
    return (SynopsisListBinding2)bind(component, view, com.evtavik.smartrc.R.layout.fragment_zem_content_list);
  }
}
