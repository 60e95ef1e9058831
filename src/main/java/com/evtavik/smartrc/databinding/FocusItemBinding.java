/*
 * Abstract binding base that keeps the two views found by a focusable list item layout and a
 * bindable PopupListAdapter, and leaves the binding logic to subclasses.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.zemkids.adapter.PopupListAdapter;

public abstract class FocusItemBinding extends ViewDataBinding {

  @Bindable
  protected PopupListAdapter mItem;


  @NonNull
  public final View contentView;

  @NonNull
  public final View focusView;

  protected FocusItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View contentView, View focusView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.focusView = focusView;
  }

}
