/*
 * Abstract holder exposing two Buttons, an EditText, four ImageViews and a TextView of one layout
 * as public final fields, each set once by a subclass constructor.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class NumberInputBinding extends ViewDataBinding {
  @NonNull
  public final Button btLeft;

  @NonNull
  public final Button btRight;

  @NonNull
  public final EditText etNum;

  @NonNull
  public final ImageView imgNum1;

  @NonNull
  public final ImageView imgNum2;

  @NonNull
  public final ImageView imgNum3;

  @NonNull
  public final ImageView imgNum4;

  @NonNull
  public final TextView tvAlert;

  /**
   * Every view comes already resolved and is stored as given; the first three arguments pass
   * unchanged to ViewDataBinding.
   */
  protected NumberInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btLeft, Button btRight, EditText etNum, ImageView imgNum1, ImageView imgNum2,
      ImageView imgNum3, ImageView imgNum4, TextView tvAlert) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btLeft = btLeft;
    this.btRight = btRight;
    this.etNum = etNum;
    this.imgNum1 = imgNum1;
    this.imgNum2 = imgNum2;
    this.imgNum3 = imgNum3;
    this.imgNum4 = imgNum4;
    this.tvAlert = tvAlert;
  }
}
