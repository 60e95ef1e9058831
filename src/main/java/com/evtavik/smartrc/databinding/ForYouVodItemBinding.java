/*
 * Concrete binding for the recommend-block VOD item layout: it finds the six id-tagged views plus
 * the root, passes them to ForYouRecommendVodItemBinding, and tracks whether a rebind is pending
 * with a dirty-flag word. setViewModel only stores the value, and executeBindings writes nothing
 * to the views and just clears the flags.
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

public class ForYouVodItemBinding extends ForYouRecommendVodItemBinding {
  @Nullable
  private static final IncludedLayouts INCLUDED_LAYOUTS = null;

  /**
   * Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the ids
   * take slots 1 through 6.
   */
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
   * -1 sets every bit, so all bindings count as dirty until the constructor's invalidateAll
   * replaces the value with 2.
   */
  private long dirtyFlags = -1;

  public ForYouVodItemBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the view tree and fills a 7-entry array, index 0 for the root plus the six
    // ids in VIEW_ID_MAP; for example the view with iv_for_you_recommend_block_vod_item_adult
    // lands at index 4.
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
      // Any nonzero value makes hasPendingBindings report true until executeBindings resets the
      // flags to 0.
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

    // Only variable id 23 is recognised and routed to setViewModel through an unchecked cast, so
    // an object of another type throws ClassCastException; any other id returns false to tell the
    // caller it was ignored.
    if (23 == variableId) {
      setViewModel((ForYouViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable ForYouViewModel ViewModel) {
    this.viewModel = ViewModel;
  }

  private ForYouVodItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {

    // The array slots follow VIEW_ID_MAP, so bindings[4] becomes the adult icon, bindings[6] the
    // badge, and bindings[0], the root, becomes itemRoot; the local field count is 0 because
    // nothing is observed.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[1]
        , (ConstraintLayout) bindings[2]
        , (ConstraintLayout) bindings[0]
        , (ImageView) bindings[4]
        , (ImageView) bindings[6]
        , (ImageView) bindings[3]
        , (TextView) bindings[5]
        );
    // Clears the marker tag that mapBindings read from the root, then tags the root with this
    // binding so the binding can be found again from the view.
    this.itemRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
