package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.home.HomeWebView;

/**
 * Base binding holding the home web view. The webViewHome argument is stored in webView.
 */
public abstract class HomeWebBinding extends ViewDataBinding {
    protected HomeWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
            HomeWebView webViewHome) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webViewHome;
    }
    @NonNull
    public final HomeWebView webView;
}
