/*
 * Abstract holder exposing one container View and a bindable ZemSearchActivity, with an abstract
 * setter each subclass implements.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.zemkids.search.web.ZemSearchActivity;

public abstract class ZemSearchActivityBinding extends ViewDataBinding {
  @Bindable
  protected ZemSearchActivity activity;

  @NonNull
  public final View layoutBodyContainer;

  protected ZemSearchActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View layoutBodyContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutBodyContainer = layoutBodyContainer;
  }

  /**
   * Each subclass decides how storing the activity marks the binding dirty and triggers a rebind;
   * the argument may be null.
   */
  public abstract void setActivity(@Nullable ZemSearchActivity activity);
}
