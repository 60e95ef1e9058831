/*
 * Binds an empty-state layout to a MyNotiFragment so that taps on the turnOnPlusText view go to
 * the fragment's onClick. setViewModel stores the fragment, sets dirty bit 0x1 and asks for a
 * rebind. executeBindings later takes and clears the flags under the lock. If bit 0x1 or 0x2 is
 * set, it wraps the current fragment in a reused ClickListenerImpl and installs it. invalidateAll
 * sets 0x2, so the first bind after construction always installs the listener, and a null fragment
 * removes it.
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
import com.evtavik.smartrc.my.subfragment.MyNotiFragment;

public class EmptyPlusBinding extends EmptyPlusViewBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rv, 2);
    sViewsWithIds.put(R.id.layout_empty_plus_on, 3);
    sViewsWithIds.put(R.id.img_empty_plus_on, 4);
    sViewsWithIds.put(R.id.layout_empty_plus_off, 5);
    sViewsWithIds.put(R.id.img_empty_plus_off, 6);
  }

  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Created on first need and reused across rebinds; withValue only swaps the fragment it forwards
   * to.
   */
  private ClickListenerImpl mClickListener;

  /**
   * -1 marks everything dirty until the first bind. Bit 0x1 means the fragment changed and 0x2
   * means a full rebind was requested.
   */
  private long mDirtyFlags = -1L;

  public EmptyPlusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  @Override
  public void setViewModel(@Nullable final MyNotiFragment noti) {
    this.viewModel = noti;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells observers of this binding that variable 17 changed, before the deferred rebind applies
    // it.
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are read and cleared in one locked step. A setViewModel that runs during this
      // pass therefore sets fresh bits and gets its own rebind instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MyNotiFragment viewModel = this.viewModel;
    ClickListenerImpl viewModelOnClickAndroidViewViewOnClickListener = null;
    // Mask 0x3 covers both the fragment bit and the full-rebind bit. With a null fragment the
    // listener stays null, so the view's click listener is removed.
    if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
        viewModelOnClickAndroidViewViewOnClickListener = (((mClickListener == null) ? (mClickListener = new ClickListenerImpl()) : mClickListener).withValue(viewModel));
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // Example: after invalidateAll (flags 0x2) with a fragment set, 0x2 & 0x3 is nonzero and
        // the wrapper is installed. With flags 0 the view is not touched.
        turnOnPlusText.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
    }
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
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 17 is accepted. The cast throws ClassCastException if the value is neither a
    // MyNotiFragment nor null.
    if (17 == variableId) {
      setViewModel((MyNotiFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  private EmptyPlusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (View) bindings[6]
      , (View) bindings[4]
      , (View) bindings[5]
      , (View) bindings[3]
      , (View) bindings[2]
      , (View) bindings[1]
      );
    // Slots 0 and 1 have no entry in sViewsWithIds, so mapBindings fills them from the views'
    // binding tags. Those tags are cleared here once read.
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.turnOnPlusText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  public static class ClickListenerImpl implements View.OnClickListener{
    private MyNotiFragment viewModel;
    public ClickListenerImpl withValue(MyNotiFragment value) {
      this.viewModel = value;
      // Returning null for a null fragment lets the caller pass the result straight to
      // setOnClickListener to remove the listener.
      return value == null ? null : this;
    }
    @Override
    public void onClick(View arg0) {
      // Uses the stored fragment without a check; executeBindings installs this wrapper only after
      // a non-null withValue.
      this.viewModel.onClick(arg0);
    }
  }
}
