/*
 * Binds one recommended-VOD list item. The public constructor collects the item's four views
 * through mapBindings into an array, and the private constructor hands them to the superclass. A
 * dirty-flag word tracks whether a rebind is pending. The only variable accepted is a
 * ForYouViewModel, and executeBindings clears the flag without writing to any view.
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

public class ForYouVodItemBinding2 extends ForYouRecommendTodayVodItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES;
  @Nullable
  private static final SparseIntArray VIEW_IDS;

  static {
    INCLUDES = null;

    // Maps each child id to its slot in the bindings array. Slot 0 holds the root, so the array
    // passed to mapBindings needs 4 entries.
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.iv_for_you_recommend_today_vod_item_image, 1);
    VIEW_IDS.put(R.id.iv_for_you_recommend_today_vod_item_adult, 2);
    VIEW_IDS.put(R.id.tv_for_you_recommend_today_vod_item_comment, 3);

  }

  /**
   * A non-zero value means bindings are pending, and every read and write holds this object's
   * lock.
   */
  private long mDirtyFlags = -1L;

  public ForYouVodItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
  }

  private ForYouVodItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, not the slot order, so the adult icon in
    // slot 2 is passed before the main image in slot 1.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (ImageView) bindings[2]
        , (ImageView) bindings[1]
        , (TextView) bindings[3]
    );

    this.itemContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Id 23 must carry a ForYouViewModel, because a non-null value of another type makes the cast
    // throw. Any other id returns false.
    if (23 == variableId) {
      setForYouViewModel((ForYouViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setForYouViewModel(@Nullable ForYouViewModel ViewModel) {
    this.forYouViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
