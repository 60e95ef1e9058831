/*
 * Gathers nine views of a VOD item layout and passes them to VodItemBinding: a CardView, image
 * layers, price, badge, adult and coming-soon views, plus the ConstraintLayout root as vodRoot. A
 * SearchViewModel can be set under variable ID 22, but executeBindings only clears the dirty
 * flags, so no view changes.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.search.viewmodel.SearchViewModel;

public class VodItemBinding3 extends VodItemBinding {
  @Nullable
  private static final IncludedLayouts INCLUDED_LAYOUTS = null;

  /**
   * IDs fill slots 1 to 8. Slot 0 is the root, found by its tag and stored as vodRoot.
   */
  @Nullable
  private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

  static {
    VIEW_ID_MAP.put(R.id.vod_view_root, 1);
    VIEW_ID_MAP.put(R.id.image_root, 2);
    VIEW_ID_MAP.put(R.id.image, 3);
    VIEW_ID_MAP.put(R.id.image_gradation, 4);
    VIEW_ID_MAP.put(R.id.price, 5);
    VIEW_ID_MAP.put(R.id.badge, 6);
    VIEW_ID_MAP.put(R.id.adult, 7);
    VIEW_ID_MAP.put(R.id.coming_soon, 8);
  }

  /**
   * Starts at -1; the constructor's invalidateAll replaces it with 2.
   */
  private long dirtyFlags = -1;

  public VodItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, INCLUDED_LAYOUTS, VIEW_ID_MAP));
  }
  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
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
  public void invalidateAll() {
    synchronized(this) {
      // Assigns 2 rather than OR-ing, so it overwrites any earlier bits.
      dirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // ID 22 is cast to SearchViewModel; any other ID returns false.
    if (22 == variableId) {
      setViewModel((SearchViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the model without marking anything dirty or requesting a rebind.
   */
  public void setViewModel(@Nullable SearchViewModel ViewModel) {
    this.viewModel = ViewModel;
  }

  private VodItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order follows the superclass: adult (7), badge (6), coming_soon (8), image (3),
    // image_gradation (4), image_root (2), price (5), the root (0), then vod_view_root (1) as the
    // CardView.
    super(bindingComponent, root, 0
        , (ImageView) bindings[7]
        , (ImageView) bindings[6]
        , (TextView) bindings[8]
        , (ImageView) bindings[3]
        , (ImageView) bindings[4]
        , (ConstraintLayout) bindings[2]
        , (TextView) bindings[5]
        , (ConstraintLayout) bindings[0]
        , (CardView) bindings[1]
        );
    // Only the root's tag is cleared.
    this.vodRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
