/*
 * Binds the voice search screen. The constructor resolves the root RelativeLayout and five child
 * views, passes the five to the base class and keeps the root privately. An activity can be set
 * through setVariable or setActivity, but no expression reads it, so each rebind only clears the
 * dirty flag.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.zemkids.search.android.ui.activity.ZemSttVoiceSearchActivity;

public class ZemSttVoiceSearchBinding2 extends ZemSttVoiceSearchBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  /**
   * The five ids take slots 1 to 5, and the root holds slot 0.
   */
  @Nullable
  private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

  static {
    VIEWS_WITH_IDS.put(R.id.iv_back, 1);
    VIEWS_WITH_IDS.put(R.id.tv_guide, 2);
    VIEWS_WITH_IDS.put(R.id.iv_mike, 3);
    VIEWS_WITH_IDS.put(R.id.iv_progress, 4);
    VIEWS_WITH_IDS.put(R.id.iv_character, 5);
  }

  // views
  @NonNull
  private final RelativeLayout rootLayout;

  public ZemSttVoiceSearchBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 slots: the root plus five ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
  }
  private ZemSttVoiceSearchBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Base constructor order: back (slot 1), character (5), mike (3) and progress (4) as
    // ImageViews, then the guide text (slot 2).
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[2]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          // Uses bit 1, the only flag in the mapping; the activity has no flag of its own.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 40 is the id of the activity variable; other ids return false.
    if (40 == variableId) {
      setActivity((ZemSttVoiceSearchActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setActivity(@Nullable ZemSttVoiceSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flags is all a rebind does here, since no view depends on the activity.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/
}
