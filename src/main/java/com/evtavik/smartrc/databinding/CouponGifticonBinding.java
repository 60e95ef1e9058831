/*
 * A concrete CouponInputBinding that resolves the root and ten child views and passes the children
 * to its superclass. The children are two buttons, a number field, a button layout, two radio
 * buttons with their radio group, and three text views. It takes no variables and observes no
 * fields, so each rebind only clears the flag that invalidateAll sets.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CouponGifticonBinding extends CouponInputBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // With both tables null, mapBindings cannot find slots 1 to 10 by id and fills them only from
    // views tagged in the layout itself.
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final android.view.View mboundView0;
  private long mDirtyFlags = -1;

  public CouponGifticonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private CouponGifticonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (android.widget.Button) bindings[2]
        , (android.widget.EditText) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.RadioButton) bindings[5]
        , (android.widget.RadioButton) bindings[6]
        , (android.widget.RadioGroup) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]);
    // Each captured view has its tag cleared, so the markers used for mapping do not stay on the
    // views.
    this.mboundView0 = (android.view.View) bindings[0];
    this.mboundView0.setTag(null);
    this.btLeft.setTag(null);
    this.btRight.setTag(null);
    this.etNum.setTag(null);
    this.layoutBtn.setTag(null);
    this.rbCoupon.setTag(null);
    this.rbGifticon.setTag(null);
    this.radioGroup.setTag(null);
    this.tvComment.setTag(null);
    this.tvError.setTag(null);
    this.tvTitle.setTag(null);
    // setRootTag lets this binding be found again from the root view; invalidateAll comes last so
    // the first rebind is queued after every field is set.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    variableSet = false;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
