/*
 * Holds two final references typed as plain View, for a back control and a menu name. A concrete
 * subclass supplies them through the protected constructor, and the root view and field count are
 * passed on to ViewDataBinding.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarMenuBinding2 extends ViewDataBinding {
  @NonNull
  public final View ivBack;

  @NonNull
  public final View tvMenuName;

  protected ToolbarMenuBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      View ivBack, View tvMenuName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvMenuName = tvMenuName;
  }
}
