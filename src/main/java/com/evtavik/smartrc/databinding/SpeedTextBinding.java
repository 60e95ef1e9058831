/*
 * Keeps the single TextView of a speed text layout; the constructor forwards the binding setup to
 * ViewDataBinding and stores the view.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SpeedTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView speedText;

  protected SpeedTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView speedText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.speedText = speedText;
  }
}
