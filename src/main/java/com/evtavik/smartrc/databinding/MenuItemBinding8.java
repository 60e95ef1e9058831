/*
 * Abstract holder for a menu item's view references, all typed as plain View and marked @NonNull;
 * the constructor forwards the first three arguments to ViewDataBinding and stores the rest in
 * same-named fields, so a subclass must pass the views in the declared order.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MenuItemBinding8 extends ViewDataBinding {
  @NonNull
  public final View clRoot;

  @NonNull
  public final View ivImage;

  @NonNull
  public final View ivRightArrow;

  @NonNull
  public final View llFrame;

  @NonNull
  public final View rlLayout;

  @NonNull
  public final View tvMenuName;

  protected MenuItemBinding8(Object _bindingComponent, View _root, int _localFieldCount, View clRoot,
      View ivImage, View ivRightArrow, View llFrame, View rlLayout, View tvMenuName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.ivImage = ivImage;
    this.ivRightArrow = ivRightArrow;
    this.llFrame = llFrame;
    this.rlLayout = rlLayout;
    this.tvMenuName = tvMenuName;
  }
}
