/*
 * Abstract binding for a popup item with three mapped views, itemBody, ivIcon and tvName, plus one
 * bindable variable holding a BottomMenuAdapter.MenuViewHolder. A subclass implements the setter
 * and decides how the holder reaches the views; the getter only returns the stored field, which
 * stays null until set.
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

public abstract class PopupItemBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View itemBody;

  @NonNull
  public final android.view.View ivIcon;

  @NonNull
  public final android.view.View tvName;

  /**
   * Protected so the subclass setter can store it; null until that setter runs.
   */
  @Bindable
  protected com.evtavik.smartrc.my.adapter.BottomMenuAdapter.MenuViewHolder myBottomMenuHolder;

  protected PopupItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View itemBody
      , android.view.View ivIcon
      , android.view.View tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemBody = itemBody;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  public abstract void setMyBottomMenuHolder(@Nullable com.evtavik.smartrc.my.adapter.BottomMenuAdapter.MenuViewHolder myBottomMenuHolder);

  @Nullable
  public com.evtavik.smartrc.my.adapter.BottomMenuAdapter.MenuViewHolder getMyBottomMenuHolder() {
    return myBottomMenuHolder;
  }

}
