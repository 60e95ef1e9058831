/*
 * Binds a list item whose root ConstraintLayout is itself a view the superclass keeps: it holds
 * two ImageViews and a comment TextView, mapped at indexes 1 to 3. A ForYouViewModel can be set
 * under variable id 23 through setForYouViewModel, which only stores it. The flag is set by
 * invalidateAll and cleared by executeBindings, and no views are updated.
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

public class ForYouRecommendTodayVodItemBinding2 extends ForYouRecommendTodayVodItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES;
  @Nullable
  private static final SparseIntArray VIEW_IDS;

  static {
    INCLUDES = null;

    VIEW_IDS = new SparseIntArray();

    VIEW_IDS.put(R.id.iv_for_you_recommend_today_vod_item_image, 1);
    VIEW_IDS.put(R.id.iv_for_you_recommend_today_vod_item_adult, 2);
    VIEW_IDS.put(R.id.tv_for_you_recommend_today_vod_item_comment, 3);

  }

  /**
   * Starts at -1 but is replaced with 0x2 by the constructor's invalidateAll call.
   */
  private long mDirtyFlags = -1L;

  public ForYouRecommendTodayVodItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 4 covers the root at slot 0 and the three mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
  }

  private ForYouRecommendTodayVodItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {

    // Slot 0, the root, is passed to the superclass as a view field, so this class keeps no
    // separate root field. Slot 2 is passed before slot 1, following the superclass parameter
    // order, so the ImageView listed second in the map comes first here.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (ImageView) bindings[2]
        , (ImageView) bindings[1]
        , (TextView) bindings[3]
    );

    // itemContainer is the root from slot 0, so this clears the root's tag before setRootTag
    // stores this binding on it.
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

    // Only id 23 is accepted; other ids return false and leave the stored model as it was.
    if (23 == variableId) {
      setForYouViewModel((ForYouViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setForYouViewModel(@Nullable ForYouViewModel ViewModel) {

    // Only the field is written; the dirty flag and rebind state are left unchanged.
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
