/*
 * Wraps a pager layout whose root is a TabletRelativeLayout and fills the fields of
 * MyNotiPagerBinding with eight id-tagged views. It accepts one variable, a
 * MyPaymentsCashbagFragment, and stores it in viewModel. It evaluates no expressions, so the dirty
 * flag only records whether a rebind was requested since the last executeBindings.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.my.subfragment.MyPaymentsCashbagFragment;
import com.evtavik.smartrc.ui.TabletRelativeLayout;

public class OkcashbagPagerBinding extends MyNotiPagerBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;

    // Ids take slots 1 to 8 and the root takes slot 0, which gives the nine slots requested from
    // mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.vp_container, 1);
    sViewsWithIds.put(R.id.view_pager, 2);
    sViewsWithIds.put(R.id.layout_card_empty, 3);
    sViewsWithIds.put(R.id.v_dot1, 4);
    sViewsWithIds.put(R.id.tv_noti1, 5);
    sViewsWithIds.put(R.id.v_dot2, 6);
    sViewsWithIds.put(R.id.tv_noti2, 7);
    sViewsWithIds.put(R.id.v_dot3, 8);
  }

  @NonNull
  private final TabletRelativeLayout mRootLayout;

  /**
   * Starting at -1 sets every bit, so a rebind is reported pending until executeBindings first
   * runs.
   */
  private long mDirtyFlags = -1L;

  public OkcashbagPagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  @Override
  public void setViewModel(@Nullable MyPaymentsCashbagFragment myPaymentsFragmentOkcashbag) {
    // The value is stored without setting a dirty bit or requesting a rebind, so setting it
    // schedules no view update on its own.
    this.viewModel = myPaymentsFragmentOkcashbag;
  }

  @Override
  protected void executeBindings() {

    synchronized(this) {
      mDirtyFlags = 0;
    }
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
  public void invalidateAll() {
    synchronized(this) {
        // The whole word is replaced with bit 0x2, so any earlier bits are dropped.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 14 is the only one recognised. A value of another type fails the cast with
    // ClassCastException. Any other id leaves viewModel as it was and returns false.
    if (14 == variableId) {
      setViewModel((MyPaymentsCashbagFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  private OkcashbagPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

    // Slots are passed as 3, 5, 7, 4, 6, 8, 2, 1 to match the superclass parameter positions. Slot
    // 2 is cast to ViewPager2, so the view_pager view must be one.
    super(bindingComponent, root, 0
      , (View) bindings[3]
      , (View) bindings[5]
      , (View) bindings[7]
      , (View) bindings[4]
      , (View) bindings[6]
      , (View) bindings[8]
      , (ViewPager2) bindings[2]
      , (View) bindings[1]
      );
    // The layout's root must be a TabletRelativeLayout or this cast throws.
    this.mRootLayout = (TabletRelativeLayout) bindings[0];
    this.mRootLayout.setTag(null);
    setRootTag(root);
    // Called after every field is set, so the first rebind sees a fully built binding.
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
