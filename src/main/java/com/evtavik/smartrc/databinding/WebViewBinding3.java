/*
 * Binds a layout with an app bar view, a loading view, a ZemSearchHeaderView and a ZemWebView to
 * the ZemWebViewBinding fields appBar, imgLoading, searchHeader and wv. These views are found
 * through binding tags in five slots, slot 0 being the root. setWebViewModel stores the fragment
 * in the inherited mWebViewModel field without scheduling a rebind. The dirty flag is set by
 * invalidateAll and cleared by executeBindings, both under synchronized(this).
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class WebViewBinding3 extends ZemWebViewBinding {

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

  public WebViewBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: 0 is the root, and 1 to 4 are appBar, imgLoading, searchHeader and wv, matching
    // the cast order below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private WebViewBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (android.view.View) bindings[2]
        , (com.evtavik.smartrc.zemkids.search.web.ZemSearchHeaderView) bindings[3]
        , (com.evtavik.smartrc.zemkids.webview.ZemWebView) bindings[4]);
    this.mboundView0 = (android.view.View) bindings[0];
    this.mboundView0.setTag(null);
    // Tags are cleared only after super has assigned the parent's fields, because appBar,
    // imgLoading, searchHeader and wv are read from those fields here.
    this.appBar.setTag(null);
    this.imgLoading.setTag(null);
    this.searchHeader.setTag(null);
    this.wv.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The single flag 0x1 keeps hasPendingBindings true until executeBindings runs.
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
  public void setWebViewModel(@Nullable com.evtavik.smartrc.zemkids.webview.ZemWebViewFragment webViewModel) {
    // Only the inherited field is assigned; this call sets no flag and requests no rebind.
    this.mWebViewModel = webViewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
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
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
