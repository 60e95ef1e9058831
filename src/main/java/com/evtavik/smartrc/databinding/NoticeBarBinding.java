/*
 * Base binding for a notice bar layout that keeps six views: the close image, the notice and title
 * containers, the top and top-menu containers, and an empty status-bar view. The constructor
 * forwards root and local field count to ViewDataBinding and assigns each view to its same-named
 * final field.
 */
package com.evtavik.smartrc.databinding;

import androidx.annotation.NonNull;

public abstract class NoticeBarBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Arguments are positional, so a subclass must pass views from its bindings array in exactly
     * this order.
     */
    protected NoticeBarBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.ImageView noticeClose, android.widget.LinearLayout notice, android.widget.LinearLayout titleContainer, android.widget.RelativeLayout topContainer, android.widget.RelativeLayout topMenuContainer, android.view.View emptyStatusBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noticeClose = noticeClose;
        this.notice = notice;
        this.titleContainer = titleContainer;
        this.topContainer = topContainer;
        this.topMenuContainer = topMenuContainer;
        this.emptyStatusBar = emptyStatusBar;
    }
    @NonNull
    public final android.widget.ImageView noticeClose;
    @NonNull
    public final android.widget.LinearLayout notice;
    @NonNull
    public final android.widget.LinearLayout titleContainer;
    @NonNull
    public final android.widget.RelativeLayout topContainer;
    @NonNull
    public final android.widget.RelativeLayout topMenuContainer;
    @NonNull
    public final android.view.View emptyStatusBar;
}
