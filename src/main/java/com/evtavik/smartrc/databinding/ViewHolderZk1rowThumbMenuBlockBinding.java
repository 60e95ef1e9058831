/*
 * Wraps the view_holder_zk_1row_thumb_menu_block layout, exposing its button, RecyclerView and
 * RelativeLayout as final fields and offering inflate and bind factories. Calls without a
 * component argument forward with DataBindingUtil.getDefaultComponent(), so the deprecated
 * overloads hold the only call into ViewDataBinding. Subclasses map the views and hand them to the
 * protected constructor in field order.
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

public abstract class ViewHolderZk1rowThumbMenuBlockBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btViewAll;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.RelativeLayout rlTitle;

  /**
   * The parameters follow field order, btViewAll then recyclerView then rlTitle. The local field
   * count is passed through to ViewDataBinding.
   */
  protected ViewHolderZk1rowThumbMenuBlockBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.Button btViewAll
      , androidx.recyclerview.widget.RecyclerView recyclerView
      , android.widget.RelativeLayout rlTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btViewAll = btViewAll;
    this.recyclerView = recyclerView;
    this.rlTitle = rlTitle;
  }

  /**
   * With attachToRoot false, the inflated view takes root's layout parameters but is left
   * unattached.
   */
  @NonNull
  public static ViewHolderZk1rowThumbMenuBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHolderZk1rowThumbMenuBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the thumb menu layout and returns the binding created for its root.
    return ViewDataBinding.<ViewHolderZk1rowThumbMenuBlockBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_holder_zk_1row_thumb_menu_block, root, attachToRoot, component);
  }

  @NonNull
  public static ViewHolderZk1rowThumbMenuBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent container and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHolderZk1rowThumbMenuBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent means no layout parameters are inherited during inflation.
    return ViewDataBinding.<ViewHolderZk1rowThumbMenuBlockBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_holder_zk_1row_thumb_menu_block, null, false, component);
  }

  public static ViewHolderZk1rowThumbMenuBlockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewHolderZk1rowThumbMenuBlockBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to come from the thumb menu layout.
    return (ViewHolderZk1rowThumbMenuBlockBinding)bind(component, view, com.evtavik.smartrc.R.layout.view_holder_zk_1row_thumb_menu_block);
  }
}
