/*
 * Abstract binding base that holds five layout views as final fields plus a bindable adapter
 * content holder; subclasses pass the views in the constructor's parameter order.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.my.adapter.NotiAdapter;

public abstract class MyAlertBinding extends ViewDataBinding {
  @NonNull
  public final View ivMyRead;

  @NonNull
  public final View llAlertText;

  @NonNull
  public final View llAllRead;

  @NonNull
  public final View recentVodAlertText;

  @NonNull
  public final View tvAllRead;

  @Bindable
  protected NotiAdapter.ContentHolder holder;

  protected MyAlertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View ivMyRead, View llAlertText, View llAllRead, View recentVodAlertText, View tvAllRead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMyRead = ivMyRead;
    this.llAlertText = llAlertText;
    this.llAllRead = llAllRead;
    this.recentVodAlertText = recentVodAlertText;
    this.tvAllRead = tvAllRead;
  }
}
