/*
 * Exposes the three views of a level gauge layout as public final fields; the constructor forwards
 * the binding component, root and local field count to ViewDataBinding and stores each view
 * unchanged.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LevelGaugeBinding extends ViewDataBinding {
  @NonNull
  public final View gaugeView;

  @NonNull
  public final View iconView;

  @NonNull
  public final TextView levelText;

  protected LevelGaugeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View gaugeView, View iconView, TextView levelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gaugeView = gaugeView;
    this.iconView = iconView;
    this.levelText = levelText;
  }
}
