/*
 * Maps a 20-slot layout onto the fields inherited from PeopleInfoBinding4 and tracks pending
 * rebinds with one dirty-flag word. The public constructor calls mapBindings. The private one
 * casts the slots into the superclass constructor, clears every view's binding tag and triggers
 * invalidateAll. No variable or observable field is handled. invalidateAll sets the word to 0x1,
 * executeBindings sets it back to 0, and hasPendingBindings reports whether it is non-zero.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PeopleInfoBinding8 extends PeopleInfoBinding4 {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * Root view from slot 0, kept only so its tag can be cleared.
   */
  @NonNull
  private final android.view.View mboundView0;
  /**
   * Initial -1 sets every bit, so a binding is pending until the constructor's invalidateAll sets
   * 0x1.
   */
  private long mDirtyFlags = -1;

  public PeopleInfoBinding8(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 20 slots cover indexes 0 to 19; index 0 is the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  private PeopleInfoBinding8(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts must line up with PeopleInfoBinding4's constructor parameters. A slot of the wrong
    // type throws ClassCastException, and a same-typed swap goes unnoticed.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.view.View) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.view.View) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.view.View) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.view.View) bindings[13]
        , (android.widget.ImageView) bindings[14]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]);
    this.mboundView0 = (android.view.View) bindings[0];
    // Drops the binding tag each view had for mapBindings.
    this.mboundView0.setTag(null);
    this.awardText.setTag(null);
    this.awardDivider.setTag(null);
    this.awardRoot.setTag(null);
    this.awardValueText.setTag(null);
    this.birthText.setTag(null);
    this.birthDivider.setTag(null);
    this.birthRoot.setTag(null);
    this.birthValueText.setTag(null);
    this.debutText.setTag(null);
    this.debutDivider.setTag(null);
    this.debutRoot.setTag(null);
    this.debutValueText.setTag(null);
    this.divider.setTag(null);
    this.imageView.setTag(null);
    this.imageRoot.setTag(null);
    this.jobText.setTag(null);
    this.nameText.setTag(null);
    this.peopleInfoDetailRoot.setTag(null);
    this.peopleInfoRoot.setTag(null);
    // Attaches this binding to the root, then requests the first pass.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variable id is handled, so every call returns false.
    boolean variableSet = true;
    variableSet = false;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Resetting under the lock makes hasPendingBindings false until invalidateAll runs again.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
