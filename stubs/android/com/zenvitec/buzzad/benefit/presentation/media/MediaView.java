// Stand-in for the BuzzAd SDK's ad media view (the ad service is not available here): holds the creative, plays nothing.
package com.zenvitec.buzzad.benefit.presentation.media;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zenvitec.buzzad.benefit.core.models.Creative;
import com.zenvitec.buzzad.benefit.presentation.video.VideoEventListener;

public class MediaView extends FrameLayout {
    private Creative creative;
    private VideoEventListener videoEventListener;

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Creative getCreative() {
        return creative;
    }

    public void setCreative(Creative creative) {
        this.creative = creative;
    }

    public void setVideoEventListener(VideoEventListener listener) {
        videoEventListener = listener;
    }
}
