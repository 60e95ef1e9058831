/*
 * Base binding for a preview card that exposes a button, background and thumbnail images, and info
 * and title text views, all assigned once by the constructor. previewItem holds the bindable
 * RecentWatchAdapter; nothing in this class reads or writes it.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.zemkids.adapter.RecentWatchAdapter;

public abstract class PreviewCardBinding extends ViewDataBinding {
    @NonNull
    public final Button previewButton;

    @NonNull
    public final ImageView previewBackground;

    @NonNull
    public final ImageView previewThumbnail;

    @NonNull
    public final TextView previewInfo;

    @NonNull
    public final TextView previewTitle;

    @Bindable
    protected RecentWatchAdapter previewItem;

    /**
     * Parameter order differs from field order: the button comes first and the two text views
     * last.
     */
    protected PreviewCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnPreview, ImageView ivPreviewBg, ImageView ivThumbnail, TextView tvPreviewInfo, TextView tvPreviewTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.previewButton = btnPreview;
        this.previewBackground = ivPreviewBg;
        this.previewThumbnail = ivThumbnail;
        this.previewInfo = tvPreviewInfo;
        this.previewTitle = tvPreviewTitle;
    }
}
