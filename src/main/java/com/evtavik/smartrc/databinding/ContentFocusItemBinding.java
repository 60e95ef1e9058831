/*
 * A concrete binding that finds a content view and a focus view by id and accepts one variable, a
 * PopupListAdapter stored as the item. setItem marks dirty bit 0x1, notifies observers of property
 * 9 and schedules a rebind. executeBindings then only clears the flags, so the item updates no
 * view here. Every read and write of the flags is synchronized on the binding.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.evtavik.smartrc.zemkids.adapter.PopupListAdapter;

import com.evtavik.smartrc.R;

public class ContentFocusItemBinding extends FocusItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 1 and 2 of the bindings array get the views with ids content_view and focus_view; slot
    // 0 is the root, so mapBindings is asked for 3 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.content_view, 1);
    sViewsWithIds.put(R.id.focus_view, 2);
  }

  @NonNull
  private final android.view.View mboundView0;
  /**
   * Bit 0x1 means the item changed and 0x2 means everything must rebind; the starting -1 sets
   * every bit until the constructor's invalidateAll replaces it with 0x2.
   */
  private long mDirtyFlags = -1;

  public ContentFocusItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ContentFocusItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (View) bindings[2]
        );
    this.mboundView0 = (android.view.View) bindings[0];
    // Clearing the root's tag removes the marker mapBindings used, before setRootTag ties this
    // binding to the root.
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
    // Any id but 9 returns false, so the caller knows the variable was not applied; a
    // non-PopupListAdapter object under id 9 throws ClassCastException.
    if (9 == variableId) {
      setItem((PopupListAdapter) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(@Nullable PopupListAdapter item) {
    this.mItem = item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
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

