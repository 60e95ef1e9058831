/*
 * Exposes a single WebView as a public final field. Subclasses pass it in as wvCommon, and the
 * remaining arguments go unchanged to ViewDataBinding.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewBindingBase extends ViewDataBinding {

    @NonNull
    public final WebView webView;

    protected WebViewBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , WebView wvCommon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = wvCommon;
    }

}
