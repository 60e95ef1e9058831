/*
 * Builds a BroadcastItemBinding from an inflated view tree whose children are found by id. The
 * static table assigns ten view ids to slots 1 through 10, and mapBindings fills an eleven-slot
 * array. The constructor passes those slots in order to the BroadcastItemBinding constructor and
 * keeps slot 0 as the root. After that, binding is a dirty flag cycle: invalidateAll sets the flag
 * and requests a rebind, and executeBindings clears it.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.widget.RelativeLayout;

import com.evtavik.smartrc.R;

public class ViewSeriesItemBindingImpl extends BroadcastItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each put pairs a view id with its array slot; for example, the tv_title view lands in
    // bindings[10], the last argument of the super call.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.body, 1);
    sViewsWithIds.put(R.id.center_vertical, 2);
    sViewsWithIds.put(R.id.current_playing, 3);
    sViewsWithIds.put(R.id.dot, 4);
    sViewsWithIds.put(R.id.free, 5);
    sViewsWithIds.put(R.id.iv_image, 6);
    sViewsWithIds.put(R.id.time_container, 7);
    sViewsWithIds.put(R.id.tv_broadcast_date, 8);
    sViewsWithIds.put(R.id.tv_duration_minutes, 9);
    sViewsWithIds.put(R.id.tv_title, 10);
  }

  @NonNull
  private final android.view.View mboundView0;
  private long mDirtyFlags = -1;

  public ViewSeriesItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eleven slots: index 0 for the root plus the ten indices in sViewsWithIds; adding an id means
    // raising this count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ViewSeriesItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments must follow the parameter order of the BroadcastItemBinding constructor. Slots
    // 3 and 5 are cast to RelativeLayout, so those ids must refer to RelativeLayouts in the
    // inflated tree or the cast throws.
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (View) bindings[2]
        , (RelativeLayout) bindings[3]
        , (View) bindings[4]
        , (RelativeLayout) bindings[5]
        , (View) bindings[6]
        , (View) bindings[7]
        , (View) bindings[8]
        , (View) bindings[9]
        , (View) bindings[10]
        );
    this.mboundView0 = (android.view.View) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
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

