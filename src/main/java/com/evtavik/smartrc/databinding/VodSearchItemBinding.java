/*
 * Binds a search result tile with eight views: the root in slot 0 and seven child views found by
 * id, all passed as typed views to the base. The only variable is a SearchViewModel under id 22,
 * which setViewModel stores without marking anything dirty. executeBindings only clears the flags,
 * so binding never changes the views and the model is kept only for other code to read.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class VodSearchItemBinding extends VodItemBindingBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.vod_view_root, 1);
    sViewsWithIds.put(R.id.image_root, 2);
    sViewsWithIds.put(R.id.image, 3);
    sViewsWithIds.put(R.id.commingsoon, 4);
    sViewsWithIds.put(R.id.adult, 5);
    sViewsWithIds.put(R.id.price, 6);
    // The seven ids fill slots 1 to 7; mapBindings is given 8 slots to include the root.
    sViewsWithIds.put(R.id.badge, 7);
  }

  private long dirtyFlags = -1L;

  public VodSearchItemBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root,
      8, sIncludes, sViewsWithIds));
  }

  private VodSearchItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are passed in the base constructor's order, not by index: for example, slot 5 (adult)
    // comes first and the root, slot 0, comes second to last.
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[5]
      , (android.widget.ImageView) bindings[7]
      , (android.widget.ImageView) bindings[4]
      , (android.widget.ImageView) bindings[3]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
      , (android.widget.TextView) bindings[6]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
      );
    // Only the adult view's mapping tag is cleared here.
    this.adult.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 is the full-refresh bit; it is replaced by 0 at the next executeBindings.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 22 is the only accepted variable; other ids return false.
    if (22 == variableId) {
      setViewModel((com.evtavik.smartrc.search.viewmodel.SearchViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.evtavik.smartrc.search.viewmodel.SearchViewModel View) {
    // Stored without a dirty bit or rebind request.
    this.viewModel = View;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The binding pass only resets the flags.
      this.dirtyFlags = 0;
    }
  }
}
