/*
 * Abstract holder that exposes the views of one layout as public final fields: a number EditText,
 * two Buttons in a LinearLayout, a RadioGroup with two RadioButtons, and three TextViews, so
 * callers reach each view without a lookup.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CouponInputBinding extends ViewDataBinding {
  @NonNull
  public final Button btLeft;

  @NonNull
  public final Button btRight;

  @NonNull
  public final EditText etNum;

  @NonNull
  public final LinearLayout layoutBtn;

  @NonNull
  public final RadioButton rbCoupon;

  @NonNull
  public final RadioButton rbGifticon;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvTitle;

  protected CouponInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btLeft, Button btRight, EditText etNum, LinearLayout layoutBtn, RadioButton rbCoupon,
      RadioButton rbGifticon, RadioGroup radioGroup, TextView tvComment, TextView tvError,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btLeft = btLeft;
    this.btRight = btRight;
    this.etNum = etNum;
    this.layoutBtn = layoutBtn;
    this.rbCoupon = rbCoupon;
    this.rbGifticon = rbGifticon;
    this.radioGroup = radioGroup;
    this.tvComment = tvComment;
    this.tvError = tvError;
    this.tvTitle = tvTitle;
  }
}
