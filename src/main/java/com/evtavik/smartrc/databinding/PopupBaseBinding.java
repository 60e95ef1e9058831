/*
 * Base binding for a popup layout. It holds the cancel button and list views given by a subclass
 * constructor, and a bindable BottomMenuDialog that each subclass supplies through setPopup.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.my.popup.BottomMenuDialog;

public abstract class PopupBaseBinding extends ViewDataBinding {
  @NonNull
  public final View btnCancel;

  @NonNull
  public final View recyclerView;

  @Bindable
  protected BottomMenuDialog popup;

  protected PopupBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View btnCancel, View recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.recyclerView = recyclerView;
  }

  public abstract void setPopup(@Nullable BottomMenuDialog popup);
}
