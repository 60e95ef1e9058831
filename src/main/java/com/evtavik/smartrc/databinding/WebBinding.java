/*
 * Base binding holding the layout's WebView; the constructor forwards root and local field count
 * to ViewDataBinding and stores the view.
 */
package com.evtavik.smartrc.databinding;

import androidx.annotation.NonNull;

public abstract class WebBinding extends androidx.databinding.ViewDataBinding {
    protected WebBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.webkit.WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
    }
    @NonNull
    public final android.webkit.WebView webView;
}
