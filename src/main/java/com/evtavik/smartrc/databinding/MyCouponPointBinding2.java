/*
 * Holds five view references and a bindable MyCouponPointSubFragment model. The constructor only
 * stores what a subclass passes in, and setModel is left for that subclass to implement.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.my.subfragment.MyCouponPointSubFragment;

public abstract class MyCouponPointBinding2 extends ViewDataBinding {
  @NonNull
  public final View containerRoot;

  @NonNull
  public final View imgEmptyPlusOn;

  @NonNull
  public final View layoutNoContents;

  /**
   * Typed as plain View, so callers must cast it before using any list or text methods.
   */
  @NonNull
  public final View recyclerView;

  @NonNull
  public final View tvNoContents;

  @Bindable
  protected MyCouponPointSubFragment model;

  /**
   * Two parameters with longer names are stored under shorter field names; for example,
   * layoutMyCouponPointNoContents goes into layoutNoContents. The argument order must match the
   * subclass's call.
   */
  protected MyCouponPointBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      View containerRoot, View imgEmptyPlusOn, View layoutMyCouponPointNoContents,
      View recyclerView, View tvMyCouponPointNoContents) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerRoot = containerRoot;
    this.imgEmptyPlusOn = imgEmptyPlusOn;
    this.layoutNoContents = layoutMyCouponPointNoContents;
    this.recyclerView = recyclerView;
    this.tvNoContents = tvMyCouponPointNoContents;
  }

  public abstract void setModel(@Nullable MyCouponPointSubFragment model);
}
