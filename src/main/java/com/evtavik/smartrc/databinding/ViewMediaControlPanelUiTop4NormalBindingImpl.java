/*
 * Binds a top control bar of six buttons and a title to the MediaControlPanelBinding4 base, and
 * forwards button clicks to the inherited mediaControlPanelUi field. The constructor maps eight
 * views, clears their tags, registers on the root, installs listeners that read the field at each
 * click, and invalidates. setMediaControlPanelUi stores the panel and requests a rebind, while
 * executeBindings only clears the dirty flags.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewMediaControlPanelUiTop4NormalBindingImpl extends MediaControlPanelBinding4 {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final android.view.View mboundView0;
  private long mDirtyFlags = -1;

  public ViewMediaControlPanelUiTop4NormalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Count 8 is the root plus the seven child views; with both tables null, they are found by
    // their tags.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ViewMediaControlPanelUiTop4NormalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 1 through 6 are cast to Button and slot 7 to TextView. A view of another type in any
    // of these slots throws ClassCastException here.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (android.widget.Button) bindings[2]
        , (android.widget.Button) bindings[3]
        , (android.widget.Button) bindings[4]
        , (android.widget.Button) bindings[5]
        , (android.widget.Button) bindings[6]
        , (android.widget.TextView) bindings[7]);
    this.mboundView0 = (android.view.View) bindings[0];
    this.mboundView0.setTag(null);
    this.btnBack.setTag(null);
    this.btnDefinition.setTag(null);
    this.btnMoreMenu.setTag(null);
    this.btnMute.setTag(null);
    this.btnPlaySpeed.setTag(null);
    this.btnSubtitle.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    // The same calls as the full-screen top bar; a click before setMediaControlPanelUi is dropped.
    this.btnBack.setOnClickListener(v -> { if (mediaControlPanelUi != null) mediaControlPanelUi.onBackClick(); });
    this.btnDefinition.setOnClickListener(v -> { if (mediaControlPanelUi != null) mediaControlPanelUi.onMenuButtonClick(); });
    this.btnMoreMenu.setOnClickListener(v -> { if (mediaControlPanelUi != null) mediaControlPanelUi.toggleMoreMenu(); });
    this.btnMute.setOnClickListener(v -> { if (mediaControlPanelUi != null) mediaControlPanelUi.onMuteClick(v); });
    this.btnPlaySpeed.setOnClickListener(v -> { if (mediaControlPanelUi != null) mediaControlPanelUi.onPreviousButtonClick(); });
    this.btnSubtitle.setOnClickListener(v -> { if (mediaControlPanelUi != null) mediaControlPanelUi.onCastButtonClick(); });
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 marks a full invalidation, while bit 0x1 is set by setMediaControlPanelUi;
      // executeBindings clears both.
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
    // Refuses every id, so the panel can only be set through setMediaControlPanelUi, not through
    // setVariable.
    boolean variableSet = true;
    variableSet = false;
    return variableSet;
  }

  public void setMediaControlPanelUi(@Nullable com.evtavik.smartrc.media.player.ui.MediaControlPanelUi mediaControlPanelUi) {
    // The listeners read this field on each click, so a new value takes effect on the next click
    // without rebinding any view. Setting null makes later clicks do nothing.
    this.mediaControlPanelUi = mediaControlPanelUi;
    synchronized(this) {
      // Or-ing keeps any bit already pending, such as 0x2 from the constructor's invalidateAll.
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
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
  }
}
