/*
 * Binds the main PPM layout and embeds a fragment_zk_noti layout as a nested NotiBarViewModel
 * binding. Construction maps 24 slots, passes slots 1 to 23 to the parent and registers the nested
 * binding. After that, invalidation, pending checks, execution and the lifecycle owner are each
 * forwarded to the nested binding as well as handled here. This class binds no variables itself,
 * so its own pass only clears flags.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class NotiPpmBinding extends PpmMainBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Sized to 24 to match the slot count. setIncludes(6, ...) states that the view in slot 6
    // contains the fragment_zk_noti layout, whose binding object goes into slot 8.
    sIncludes = new ViewDataBinding.IncludedLayouts(24);
    sIncludes.setIncludes(6,
        new String[] {"fragment_zk_noti"},
        new int[] {8},
        new int[] {com.evtavik.smartrc.R.layout.fragment_zk_noti});
    // There is no ID map, so every slot other than the include is resolved from binding tags.
    sViewsWithIds = null;
  }

  @NonNull
  private final android.view.View mboundView0;
  /**
   * All bits set until the first pass; invalidateAll later uses only bit 0x1.
   */
  private long mDirtyFlags = -1;

  public NotiPpmBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 24 slots, 0 to 23; slot 0 is the root and slot 8 holds the nested binding rather than a
    // view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }

  private NotiPpmBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (android.view.View) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.view.View) bindings[4]
        , (android.view.View) bindings[5]
        , (android.view.View) bindings[6]
        , (androidx.core.widget.NestedScrollView) bindings[7]
        , (com.evtavik.smartrc.databinding.NotiBarViewModel) bindings[8]
        , (android.view.View) bindings[9]
        , (android.view.View) bindings[10]
        , (android.view.View) bindings[11]
        , (android.view.View) bindings[12]
        , (android.view.View) bindings[13]
        , (android.view.View) bindings[14]
        , (android.view.View) bindings[15]
        , (android.view.View) bindings[16]
        , (android.view.View) bindings[17]
        , (android.view.View) bindings[18]
        , (android.view.View) bindings[19]
        , (android.view.View) bindings[20]
        , (android.view.View) bindings[21]
        , (android.view.View) bindings[22]
        , (android.view.View) bindings[23]);
    this.mboundView0 = (android.view.View) bindings[0];
    this.mboundView0.setTag(null);
    this.btnPpmRegister.setTag(null);
    this.clNotiLayout.setTag(null);
    this.contentRecyclerView.setTag(null);
    this.ivMonthly.setTag(null);
    this.ivPrice.setTag(null);
    this.llNotiBarContainer.setTag(null);
    this.nScrollView.setTag(null);
    // Registers notiBar as a child binding instead of clearing a tag, since slot 8 is a binding
    // rather than a view.
    setContainedBinding(this.notiBar);
    this.rlLayer.setTag(null);
    this.rlNotScPpmInfo.setTag(null);
    this.rlPpmInfoContainer.setTag(null);
    this.rlPpmRegister.setTag(null);
    this.rlPrice.setTag(null);
    this.rlScPpmInfo.setTag(null);
    this.tabLayout.setTag(null);
    this.tvNoti.setTag(null);
    this.tvNotiOnly.setTag(null);
    this.tvPpmExpl.setTag(null);
    this.tvPpmPeriod.setTag(null);
    this.tvPpmPrice.setTag(null);
    this.tvProfile.setTag(null);
    this.tvScPpmGuide.setTag(null);
    this.vLine.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // The child is invalidated too, so a full refresh also reaches the included layout.
    notiBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the child counts as pending here, even when this binding's own flags are
    // clear.
    if (notiBar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // No variable ids are handled, so every call returns false.
    variableSet = false;
    return variableSet;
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
    // The child's pending bindings run in the same pass, after this binding's own flags are
    // cleared.
    executeBindingsOn(notiBar);
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included layout uses the same lifecycle owner as this binding.
    notiBar.setLifecycleOwner(lifecycleOwner);
  }
}
