/*
 * Implements PackageSynopsisBinding for the package-synopsis screen and routes the back and
 * purchase clicks to the fragment held in viewModel. The constructor creates two
 * SourceClickAdapter listeners tagged 1 and 2 and then marks bit 0x2 dirty. On the next
 * executeBindings, that bit makes it attach the listeners to buttonBack and purchaseButton. A
 * click calls onViewClicked with the tag, which reads the current viewModel, so replacing the
 * fragment later needs no listener rebinding. setViewModel sets bit 0x1, notifies property 18 and
 * requests a rebind.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.generated.callback.SourceClickAdapter;
import com.evtavik.smartrc.zemkids.media.packagesynopsis.PackageSynopsisFragment;

public class PackageSynopsisBinding3 extends PackageSynopsisBinding implements SourceClickAdapter.SourceClickListener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Only slots 3 to 7 are keyed by id. The root in slot 0 and the buttons in slots 1 and 2 are
    // located through their view tags, which the constructor clears after mapping.
    sViewsWithIds = new SparseIntArray();

    sViewsWithIds.put(R.id.iv_image, 3);
    sViewsWithIds.put(R.id.tv_price, 4);
    sViewsWithIds.put(R.id.tv_sale_price, 5);
    sViewsWithIds.put(R.id.tv_composition_content_count, 6);
    sViewsWithIds.put(R.id.recycler_view, 7);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starting at -1 sets both bits, so before any pass both 0x1 and 0x2 read as dirty.
   */
  private long mDirtyFlags = -1L;

  @Nullable
  private final View.OnClickListener mCallback2;

  @Nullable
  private final View.OnClickListener mCallback1;

  public PackageSynopsisBinding3(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  @Override
  public final void onViewClicked(int sourceId,View view) {
    // Any tag other than 1 or 2 falls through and does nothing. A null viewModel in either case
    // silently ignores the click.
    switch(sourceId) {
        case 2: {

          boolean viewModelJavaLangObjectNull = false;

          // Copying the field into a local means the null check and the call use the same
          // reference even if setViewModel runs in between.
          PackageSynopsisFragment viewModel = this.viewModel;

          viewModelJavaLangObjectNull = (viewModel) != (null);

          if (viewModelJavaLangObjectNull) {

            viewModel.onClickPurchase();
          }
          break;
        }
        case 1: {

          boolean viewModelJavaLangObjectNull = false;

          PackageSynopsisFragment viewModel = this.viewModel;

          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {

            viewModel.onClickBack();
          }
          break;
        }
    }
  }

  @Override
  public void setViewModel(@Nullable PackageSynopsisFragment owner) {
    // The field is written before the dirty bit is set, so a pass triggered by this call already
    // sees the new fragment.
    this.viewModel = owner;

    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Observers registered for property id 18 are told the value changed. This is the same id
    // setVariable accepts.
    notifyPropertyChanged(18);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and cleared inside one lock. If setViewModel runs after the copy, its
    // bit survives for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    // Only bit 0x2 attaches listeners. After construction the flags are 0x2, so 0x2 & 0x2 is
    // non-zero and both listeners are set. After a later setViewModel alone the flags are 0x1, and
    // 0x1 & 0x2 is 0, so nothing is reattached.
    if ((dirtyFlags & 0x2L) != 0) {
        this.buttonBack.setOnClickListener(mCallback1);
        this.purchaseButton.setOnClickListener(mCallback2);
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
        // This replaces the whole word with 0x2, so any pending 0x1 bit is dropped.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 18 is the only one accepted, and the value must be a PackageSynopsisFragment or the cast
    // throws. Other ids return false.
    if (18 == variableId) {
      setViewModel((PackageSynopsisFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  private PackageSynopsisBinding3(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots go by position as 1, 2, 3, 7, 6, 4, 5, matching the superclass parameters
    // purchaseButton, buttonBack, ivImage, recyclerView, tvCompositionContentCount, tvPrice and
    // tvSalePrice.
    super(bindingComponent, root, 0
      , (Button) bindings[1]
      , (LinearLayout) bindings[2]
      , (ImageView) bindings[3]
      , (RecyclerView) bindings[7]
      , (TextView) bindings[6]
      , (TextView) bindings[4]
      , (TextView) bindings[5]
      );
    this.buttonBack.setTag(null);
    this.purchaseButton.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);

    // The callbacks are created after super and before invalidateAll, because both final fields
    // must be set before the first pass attaches them.
    mCallback2 = new SourceClickAdapter(this, 2);
    mCallback1 = new SourceClickAdapter(this, 1);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
