/*
 * Binds a layout that is a single WebView. With no id map, mapBindings fills one slot with the
 * root, which is passed to the superclass as webView. The dirty flag set by invalidateAll is
 * cleared by executeBindings without touching the WebView.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class WebViewBindingImpl extends WebBinding {
	@Nullable
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts	sIncludes	= null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = null;
	}
	private long			mDirtyFlags	= -1;

	public WebViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
			@NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent,
				root, 1, sIncludes, sViewsWithIds));
	}

	private WebViewBindingImpl(DataBindingComponent bindingComponent,
			View root, Object[] bindings) {
		// The cast throws ClassCastException if the root is not a WebView.
		super(bindingComponent, root, 0, (WebView) bindings[0]);
		this.webView.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	protected void executeBindings() {
		synchronized (this) {
			mDirtyFlags = 0;
		}
	}

	/**
	 * True from construction, since the flag starts at -1, and between invalidateAll and the next
	 * executeBindings.
	 */
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
			return false;
		}
	}

	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 1;
		}
		requestRebind();
	}

	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	public boolean setVariable(int variableId, @Nullable Object variable) {
		return true;
	}
}
