/*
 * Binds a PlayOptionDialog to a RelativeLayout holding a close Button and a RecyclerView. The
 * close button gets one SourceClickAdapter, built in the constructor with source id 1, that calls
 * back into onViewClicked, which reads the current dialog at click time and calls its
 * onClickClose. setVariable with id 18 or setSynopsis stores the dialog and requests a rebind,
 * while executeBindings installs the listener only on passes that follow invalidateAll.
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
import com.evtavik.smartrc.generated.callback.SourceClickAdapter;
import com.evtavik.smartrc.media.synopsis.PlayOptionDialog;

/**
 * Routes the close button's clicks through SourceClickAdapter into onViewClicked.
 */
public class SynopsisListBinding3 extends SynopsisDialogBinding implements SourceClickAdapter.SourceClickListener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Only the RecyclerView is found by id, in slot 2; the close button in slot 1 is found through
    // its tag, which is why the constructor clears btnClose's tag.
    sViewsWithIds.put(R.id.recycler_view, 2);
  }

  private long dirtyFlags = -1L;

  @NonNull
  private final RelativeLayout mboundView0;

  /**
   * Built once in the constructor and never replaced, so the same listener stays on the button for
   * the binding's lifetime.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback1;

  public SynopsisListBinding3(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private SynopsisListBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.Button) bindings[1],
        (androidx.recyclerview.widget.RecyclerView) bindings[2]);

    this.btnClose.setTag(null);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);

    setRootTag(root);
    // Source id 1 is passed back as sourceId in onViewClicked; created before invalidateAll so the
    // first executeBindings has a listener to install.
    this.mCallback1 = new SourceClickAdapter(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 is the one executeBindings checks to install the click listener; 0x1 records a new
      // dialog.
      dirtyFlags = 0x2L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 18 carries the dialog; other ids return false.
    if (18 == variableId) {
      setSynopsis((PlayOptionDialog) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Sets bit 0x1, notifies property 18 and requests a rebind; the listener is not reinstalled
   * because onViewClicked reads mSynopsis on every click.
   */
  @Override
  public void setSynopsis(@Nullable PlayOptionDialog synopsis) {
    this.mSynopsis = synopsis;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copies and zeroes the flags under the lock so a setSynopsis during this pass is kept for the
    // next one. Example: after setSynopsis alone the flags are 0x1, the 0x2 test fails and the
    // button keeps its existing listener.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
      this.btnClose.setOnClickListener(mCallback1);
    }
  }

  // Close button click, dispatched through mCallback1
  @Override
  public final void onViewClicked(int sourceId , android.view.View callbackArg_0) {
    // Reads the dialog at click time; a click before any dialog is set, or after it is set to
    // null, does nothing. sourceId is not checked since only one callback exists.
    boolean synopsisJavaLangObjectNull;
    com.evtavik.smartrc.media.synopsis.PlayOptionDialog synopsis = mSynopsis;

    synopsisJavaLangObjectNull = (synopsis) != (null);
    if (synopsisJavaLangObjectNull) {
      synopsis.onClickClose();
    }
  }
}
