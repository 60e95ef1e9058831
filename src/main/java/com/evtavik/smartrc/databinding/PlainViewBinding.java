/*
 * Abstract binding with no view fields that only forwards its constructor arguments to
 * ViewDataBinding.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlainViewBinding extends ViewDataBinding {
  protected PlainViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
