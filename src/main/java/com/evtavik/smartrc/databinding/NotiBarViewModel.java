/*
 * Abstract base binding that holds seven views of a notification-bar layout as public final
 * fields. Concrete subclasses find the views and pass them in through the constructor.
 * NotiPpmBinding uses this type for its included notification bar.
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

public abstract class NotiBarViewModel extends ViewDataBinding {
  @NonNull
  public final android.view.View btAction;

  @NonNull
  public final android.view.View btClose;

  @NonNull
  public final android.view.View clLayout;

  @NonNull
  public final android.view.View llActionContainer;

  @NonNull
  public final android.view.View rootView;

  @NonNull
  public final android.view.View tvNoti;

  @NonNull
  public final android.view.View vDivide;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass will track; the
   * seven views are stored in the order given.
   */
  protected NotiBarViewModel(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View btAction
      , android.view.View btClose
      , android.view.View clLayout
      , android.view.View llActionContainer
      , android.view.View rootView
      , android.view.View tvNoti
      , android.view.View vDivide) {
    // Must come first because ViewDataBinding sets up the root and its component before the fields
    // are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btAction = btAction;
    this.btClose = btClose;
    this.clLayout = clLayout;
    this.llActionContainer = llActionContainer;
    this.rootView = rootView;
    this.tvNoti = tvNoti;
    this.vDivide = vDivide;
  }

}
