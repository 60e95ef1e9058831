/*
 * Abstract holder for the views of one navigation-bar item. A subclass passes the icon, container,
 * optional divider and label to the constructor, which stores them in final fields. A subclass
 * also fills the bindable activity field.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.base.BaseActivity;
import com.evtavik.smartrc.ui.AutoScaledTextView;
import com.evtavik.smartrc.ui.TabletView;
import com.evtavik.smartrc.util.imageloader.IconWrapper;

public abstract class BaseGnbItemBinding extends ViewDataBinding {
  @NonNull
  public final IconWrapper gnbIcon;
  @NonNull
  public final RelativeLayout gnbItem;
  /**
   * This is the only view the constructor accepts as possibly null, so any code that touches the
   * divider must check it first.
   */
  @Nullable
  public final TabletView gnbItemDivider;
  @NonNull
  public final AutoScaledTextView gnbTxt;
  @Bindable
  protected BaseActivity activity;

  protected BaseGnbItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , IconWrapper gnbIcon
      , RelativeLayout gnbItem
      , TabletView gnbItemDivider
      , AutoScaledTextView gnbTxt
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gnbIcon = gnbIcon;
    this.gnbItem = gnbItem;
    this.gnbItemDivider = gnbItemDivider;
    this.gnbTxt = gnbTxt;
  }
}
