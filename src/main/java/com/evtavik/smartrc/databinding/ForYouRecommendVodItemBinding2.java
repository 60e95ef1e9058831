/*
 * Gathers seven views of a recommendation item layout for ForYouRecommendVodItemBinding and stores
 * a ForYouViewModel under variable ID 23. mapBindings fills slots 1 to 6 from VIEW_ID_MAP and slot
 * 0 with the root. executeBindings only clears the dirty flags, so setting the model changes no
 * view.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.my.foryou.viewmodel.ForYouViewModel;

public class ForYouRecommendVodItemBinding2 extends ForYouRecommendVodItemBinding {
  @Nullable
  private static final IncludedLayouts INCLUDED_LAYOUTS = null;

  @Nullable
  private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

  static {
    VIEW_ID_MAP.put(R.id.cl_for_you_recommend_block_vod_item_container, 1);
    VIEW_ID_MAP.put(R.id.cl_for_you_recommend_block_vod_item_image_container, 2);
    VIEW_ID_MAP.put(R.id.iv_for_you_recommend_block_vod_item_image, 3);
    VIEW_ID_MAP.put(R.id.iv_for_you_recommend_block_vod_item_adult, 4);
    VIEW_ID_MAP.put(R.id.tv_for_you_recommend_block_vod_item_price, 5);
    VIEW_ID_MAP.put(R.id.iv_for_you_recommend_block_vod_item_badge, 6);
  }

  /**
   * Starts with all bits set. The constructor's invalidateAll sets it to 2, and executeBindings
   * resets it to 0.
   */
  private long dirtyFlags = -1;

  public ForYouRecommendVodItemBinding2(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDED_LAYOUTS, VIEW_ID_MAP));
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
    // ID 23 is the only variable accepted; another ID returns false and leaves viewModel
    // unchanged.
    if (23 == variableId) {
      setViewModel((ForYouViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the model without marking anything dirty or requesting a rebind.
   */
  public void setViewModel(@Nullable ForYouViewModel ViewModel) {
    this.viewModel = ViewModel;
  }

  private ForYouRecommendVodItemBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the superclass order, not slot order. Slot 1 comes first, the root in slot
    // 0 third, and the image in slot 3 sixth.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[1]
        , (ConstraintLayout) bindings[2]
        , (ConstraintLayout) bindings[0]
        , (ImageView) bindings[4]
        , (ImageView) bindings[6]
        , (ImageView) bindings[3]
        , (TextView) bindings[5]
        );
    // Clears the tag of the root layout in slot 0.
    this.itemRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
