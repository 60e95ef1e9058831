/*
 * Maps a control panel layout into twenty slots and sends clicks from ten of its views to whatever
 * panel object setControlPanelUi last stored. Slot 9 holds the binding of an included layout, and
 * this binding keeps it in step. invalidateAll, hasPendingBindings, executeBindings and
 * setLifecycleOwner each pass through to it, so work still pending in the child counts as pending
 * here. No view is filled from data, so a rebind resets this binding's flags and then runs the
 * child's bindings.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewMediaControlPannelUiBindingImpl extends MediaControlPanelBinding7 {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The slot count of 20 matches the bindings array. The one include under the root (index 0)
    // uses the layout view_comingsoon_control_body and puts its binding in slot 9, which the
    // constructor casts to ComingsoonControlBinding.
    sIncludes = new ViewDataBinding.IncludedLayouts(20);
    sIncludes.setIncludes(0,
        new String[] {"view_comingsoon_control_body"},
        new int[] {9},
        new int[] {com.evtavik.smartrc.R.layout.view_comingsoon_control_body});
    sViewsWithIds = null;
  }

  @NonNull
  private final android.view.View mboundView0;
  /**
   * -1 sets every bit, so the binding counts as pending until executeBindings first runs.
   */
  private long mDirtyFlags = -1;

  public ViewMediaControlPannelUiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  private ViewMediaControlPannelUiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments must follow the superclass constructor's order. An index that shifts between slots
    // of the same type gives no cast error, but it gives a field the wrong view.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (com.evtavik.smartrc.media.player.ui.ControlPanelSeekBar) bindings[2]
        , (android.widget.Button) bindings[3]
        , (android.widget.Button) bindings[4]
        , (android.widget.Button) bindings[5]
        , (android.widget.Button) bindings[6]
        , (android.widget.Button) bindings[7]
        , (android.widget.Button) bindings[8]
        , (com.evtavik.smartrc.databinding.ComingsoonControlBinding) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.FrameLayout) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.widget.FrameLayout) bindings[17]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[19]);
    this.mboundView0 = (android.view.View) bindings[0];
    this.mboundView0.setTag(null);
    this.bottomContainer.setTag(null);
    this.bottomSeekbar.setTag(null);
    this.btnMuteState.setTag(null);
    this.btnOrientationChange.setTag(null);
    this.btnPipMode.setTag(null);
    this.btnPreviewMore.setTag(null);
    this.btnSpeedToggle.setTag(null);
    this.btnUnlock.setTag(null);
    // The included binding has no tag to clear here. Instead it is registered as owned by this
    // binding, so its rebind requests go through this one.
    setContainedBinding(this.comingsoonControl);
    this.endTime.setTag(null);
    this.help.setTag(null);
    this.moreMenuContainer.setTag(null);
    this.preview.setTag(null);
    this.screenLock.setTag(null);
    this.screenRatio.setTag(null);
    this.startTime.setTag(null);
    this.topContainer.setTag(null);
    this.trailer.setTag(null);
    this.watchOnTv.setTag(null);
    // Records this binding on the root view after every mapped tag has been cleared.
    setRootTag(root);
    // Clicks read controlPanelUi when they happen, so a click before setControlPanelUi is dropped.
    this.btnMuteState.setOnClickListener(v -> { if (mControlPanelUi != null) mControlPanelUi.onMuteClick(v); });
    this.btnOrientationChange.setOnClickListener(v -> { if (mControlPanelUi != null) mControlPanelUi.onCloseClick(); });
    this.btnPipMode.setOnClickListener(v -> { if (mControlPanelUi != null) mControlPanelUi.onPipButtonClick(); });
    this.btnPreviewMore.setOnClickListener(v -> { if (mControlPanelUi != null) mControlPanelUi.onNextButtonClick(); });
    this.btnSpeedToggle.setOnClickListener(v -> { if (mControlPanelUi != null) mControlPanelUi.onSpeedToggleButtonClick(); });
    this.btnUnlock.setOnClickListener(v -> { if (mControlPanelUi != null) mControlPanelUi.onUnlockButtonClick(); });
    this.help.setOnClickListener(v -> { if (mControlPanelUi != null) mControlPanelUi.onPlayPauseButtonClick(); });
    this.screenLock.setOnClickListener(v -> { if (mControlPanelUi != null) mControlPanelUi.onLockButtonClick(); });
    this.screenRatio.setOnClickListener(v -> { if (mControlPanelUi != null) mControlPanelUi.onSubtitleButtonClick(); });
    this.watchOnTv.setOnClickListener(v -> { if (mControlPanelUi != null) mControlPanelUi.onWatchOnTvButtonClick(); });
    // Marks this binding dirty and, through invalidateAll, the included binding too, then
    // schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    // Without this call a full invalidation would leave the included layout's bindings as they
    // were.
    comingsoonControl.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // When this binding's own flags are clear, the answer depends on the included binding, so work
    // pending there keeps this binding pending too.
    return comingsoonControl.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Id 18 is the only one accepted and goes to setControlPanelUi. A value of another type throws
    // ClassCastException on the cast, and any other id returns false.
    if (18 == variableId) {
      setControlPanelUi((com.evtavik.smartrc.media.player.ui.MediaControlPanelUi) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setControlPanelUi(@Nullable com.evtavik.smartrc.media.player.ui.MediaControlPanelUi controlPanelUi) {
    // Only stores the reference, with no dirty bit and no rebind. The listeners read the field
    // when a click arrives, so a new value applies to the next click.
    this.mControlPanelUi = controlPanelUi;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included binding gets the same owner, so both follow one lifecycle.
    comingsoonControl.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The flags are reset under the lock first; the included binding's pending work then runs in
      // the same pass.
      mDirtyFlags = 0;
    }
    executeBindingsOn(comingsoonControl);
  }
}
