/*
 * Binds one program thumbnail item. The constructor resolves the root ConstraintLayout and eight
 * child views and passes all nine to the program item base class. For the root it relies on the
 * base's container field rather than keeping a field of its own. Nothing is bound by expression,
 * so a rebind only resets the dirty flag.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class ThumbnailItemBinding4 extends ProgramItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  /**
   * The ids below take slots 1 to 8; slot 0 is the root, which needs no entry here.
   */
  @Nullable
  private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

  static {
    VIEWS_WITH_IDS.put(R.id.iv_image, 1);
    VIEWS_WITH_IDS.put(R.id.iv_ppm_icon, 2);
    VIEWS_WITH_IDS.put(R.id.tv_running_time, 3);
    VIEWS_WITH_IDS.put(R.id.tv_price, 4);
    VIEWS_WITH_IDS.put(R.id.iv_flag, 5);
    VIEWS_WITH_IDS.put(R.id.ll_title_container, 6);
    VIEWS_WITH_IDS.put(R.id.tv_content_title, 7);
    VIEWS_WITH_IDS.put(R.id.tv_program_title, 8);
  }

  public ThumbnailItemBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 slots: the root plus eight ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDES, VIEWS_WITH_IDS));
  }
  private ThumbnailItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The root in slot 0 is the first view argument and becomes container. The thumbnail in slot 1
    // is cast to ThumbnailView, so a layout holding a different view type there throws
    // ClassCastException when the item is inflated.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[5]
        , (com.evtavik.smartrc.ui.ThumbnailView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[3]
        );
    // container is the root passed in above, so this clears the tag that mapBindings used to find
    // it. It has to come after super, which assigns the field.
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          mDirtyFlags = 0x1L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Every id counts as handled, although nothing is stored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observable fields registered, no change can need a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole rebind, since no view takes a value from a variable.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
