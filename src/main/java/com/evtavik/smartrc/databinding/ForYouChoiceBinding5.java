/*
 * Binds the same ten-view fragment layout as the other ForYouChoiceFragment bindings: root at
 * index 0, then the bubble text, choice list, count and guide texts, character image, save button,
 * dim view and selected-contents area. The ForYouChoiceFragment is the only variable, supplied
 * through BR.fragment; its setter raises dirty bit 0x1 and asks for a rebind. executeBindings
 * takes a locked snapshot of the flags and, when a fragment is present, makes the save button call
 * its saveSelectedContents.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ForYouChoiceBinding5 extends FragmentForYouChoiceBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The numbers are slots in the array filled by mapBindings; slot 0 is always the root, which
    // is why the size passed below is one more than the nine ids here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.evtavik.smartrc.R.id.bubble_text, 1);
    sViewsWithIds.put(com.evtavik.smartrc.R.id.choice_list, 2);
    sViewsWithIds.put(com.evtavik.smartrc.R.id.selected_contents_count, 3);
    sViewsWithIds.put(com.evtavik.smartrc.R.id.selected_contents_guide, 4);
    sViewsWithIds.put(com.evtavik.smartrc.R.id.character_image, 5);
    sViewsWithIds.put(com.evtavik.smartrc.R.id.save_button, 6);
    sViewsWithIds.put(com.evtavik.smartrc.R.id.save_dim, 7);
    sViewsWithIds.put(com.evtavik.smartrc.R.id.selected_container, 8);
    sViewsWithIds.put(com.evtavik.smartrc.R.id.selected_contents, 9);
  }

  @NonNull
  private final android.view.View mboundView0;
  private long mDirtyFlags = -1;

  public ForYouChoiceBinding5(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ForYouChoiceBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot is cast to the widget type the layout declares for that id and passed in index
    // order; a mismatch with the layout shows up here as a ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.Button) bindings[6]
        , (android.view.View) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (android.widget.TextView) bindings[9]);
    this.mboundView0 = (android.view.View) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves bit 0x2 set so the first binding pass runs even before any variable is supplied.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the full-refresh bit; a plain assignment replaces any pending 0x1 bit because the
      // full pass covers it too.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Any variable id other than BR.fragment is rejected with false, and the stored fragment is
    // left as it was.
    if (com.evtavik.smartrc.BR.fragment == variableId) {
      setForYouFragment((com.evtavik.smartrc.my.foryou.ui.fragment.ForYouChoiceFragment) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setForYouFragment(@Nullable com.evtavik.smartrc.my.foryou.ui.fragment.ForYouChoiceFragment ForYouFragment) {
    this.mForYouFragment = ForYouFragment;
    synchronized(this) {
      // OR keeps a pending full-refresh bit: right after construction this makes the flags 0x3.
      mDirtyFlags |= 0x1L;
    }
    // Observers are told about the property first, then requestRebind schedules executeBindings to
    // apply it.
    notifyPropertyChanged(com.evtavik.smartrc.BR.fragment);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and zeroing under the lock means a change made while this pass runs leaves a new
      // nonzero bit for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final com.evtavik.smartrc.my.foryou.ui.fragment.ForYouChoiceFragment forYouFragment = mForYouFragment;
    // Example: flags 0x1 from a new fragment give 0x1 & 0x3 = 1, so the listener is replaced. A
    // null fragment skips the block and keeps whatever listener the button already had; the lambda
    // holds the local copy taken just above.
    if ((dirtyFlags & 0x3L) != 0 && forYouFragment != null) {
      // The save button saves the selection through the fragment.
      this.saveButton.setOnClickListener(v -> forYouFragment.saveSelectedContents());
    }
  }
}
