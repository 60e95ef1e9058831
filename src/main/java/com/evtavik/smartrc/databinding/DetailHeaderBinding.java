/*
 * Connects a detail screen layout to its binding base class. Five child views are located by id,
 * cast to their widget types and handed to the superclass, while the root RelativeLayout is kept
 * privately. Its one variable, id 18, is the fragment stored as viewModel. Storing it sets no
 * dirty bit, and executeBindings writes nothing to the views, so the dirty flag only tracks
 * whether a rebind was requested.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.evtavik.smartrc.R;
import com.evtavik.smartrc.zemkids.detail.ZemDetailFragment;
import com.evtavik.smartrc.zemkids.detail.ZemDetailHeaderView;
import com.evtavik.smartrc.zemkids.detail.ZemDetailTabHeaderView;

public class DetailHeaderBinding extends ZemDetailFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each id is given a slot in the array that mapBindings returns; slot 0 is the root, so six
    // slots are requested.
    sViewsWithIds = new SparseIntArray();

    sViewsWithIds.put(R.id.content_fragment_container, 1);
    sViewsWithIds.put(R.id.appbar_layout, 2);
    sViewsWithIds.put(R.id.header, 3);
    sViewsWithIds.put(R.id.tab_header, 4);
    sViewsWithIds.put(R.id.iv_top, 5);
  }

  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * All bits set, so a rebind counts as pending until executeBindings first runs.
   */
  private long mDirtyFlags = -1L;

  public DetailHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  @Override
  public void setViewModel(@Nullable ZemDetailFragment owner) {
    // Only stores the reference; no dirty bit is set and no rebind is requested, so this call
    // alone refreshes nothing.
    this.viewModel = owner;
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
        // Sets bit 0x2; executeBindings clears every bit whichever one was set.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;

    // A value under id 18 that is not a ZemDetailFragment fails the cast with ClassCastException;
    // any other id returns false.
    if (18 == variableId) {
      setViewModel((ZemDetailFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  private DetailHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

    // Slots are passed in the superclass's parameter order, not slot order: slot 2 (appbar_layout)
    // goes first and slot 1 (content_fragment_container) second.
    super(bindingComponent, root, 0
      , (AppBarLayout) bindings[2]
      , (FrameLayout) bindings[1]
      , (ZemDetailHeaderView) bindings[3]
      , (ImageView) bindings[5]
      , (ZemDetailTabHeaderView) bindings[4]
      );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
