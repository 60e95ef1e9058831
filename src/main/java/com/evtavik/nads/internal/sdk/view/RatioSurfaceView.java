/*
 * SurfaceView that sizes itself to keep the video's aspect ratio within the parent's measure
 * specs. onVideoSizeChanged reads the player's video size, fixes the surface buffer to it and
 * requests layout; onMeasure then fits that size to the constraints. setUseKeepVideoRatio(false)
 * falls back to SurfaceView's normal measuring from the next measure pass, because the setter does
 * not request layout itself.
 */
package com.evtavik.nads.internal.sdk.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceView;

public final class RatioSurfaceView extends SurfaceView implements MediaPlayer.OnVideoSizeChangedListener {
    private boolean useKeepVideoRatio = true;

    private int videoWidth;
    private int videoHeight;

    public RatioSurfaceView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!useKeepVideoRatio) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // While either video dimension is 0, these defaults are kept: 0 under UNSPECIFIED,
        // otherwise the spec size.
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);

        if ((videoWidth > 0) && (videoHeight > 0)) {
            int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
            width = MeasureSpec.getSize(widthMeasureSpec);

            int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

            if ((widthSpecMode == MeasureSpec.EXACTLY)
                    && (heightSpecMode == MeasureSpec.EXACTLY)) {
                // shrink one side so the video ratio is kept inside the given bounds
                if ( (videoWidth * heightSpecSize) < (width * videoHeight) ) {
                    // Video taller than the box: the height is filled and the width shrinks, e.g.
                    // 1080x1920 in an exact 1000x1000 gives width 1080*1000/1920 = 562.
                    width = videoWidth * heightSpecSize / videoHeight;
                    height = heightSpecSize;
                } else if ( (videoWidth * heightSpecSize) > (width * videoHeight) ) {
                    // Video wider than the box: 1920x1080 in an exact 1000x1000 gives height
                    // 1080*1000/1920 = 562, with width kept at 1000.
                    height = videoHeight * width / videoWidth;
                } else {
                    height = heightSpecSize;
                }
            } else if (widthSpecMode == MeasureSpec.EXACTLY) {
                int widthInTheory = videoWidth;
                int heightInTheory = videoHeight;

                // Width is fixed by the parent and height follows the ratio. It is capped only
                // under AT_MOST, so under UNSPECIFIED it may exceed heightSpecSize.
                height = heightInTheory * width / widthInTheory;

                if ((heightSpecMode == MeasureSpec.AT_MOST) && (height > heightSpecSize)) {
                    height = heightSpecSize;
                }
            } else if (heightSpecMode == MeasureSpec.EXACTLY) {
                int widthInTheory = videoWidth;
                int heightInTheory = videoHeight;

                int newWidth = widthInTheory * heightSpecSize / heightInTheory;

                // The ratio-derived width is used unless the width spec is AT_MOST and the width
                // would overflow. In that case the width stays at the spec size and the ratio is
                // not kept.
                if ((widthSpecMode != MeasureSpec.AT_MOST) || (newWidth <= width)) {
                    width = newWidth;
                }
                height = heightSpecSize;

            } else {
                int widthInTheory = videoWidth;
                int heightInTheory = videoHeight;
                int newWidth;
                int newHeight;

                // Neither side is exact. Start from the video's own size, scaled down to the
                // height limit when an AT_MOST height is smaller.
                if ((heightSpecMode == MeasureSpec.AT_MOST) && (heightInTheory > heightSpecSize)) {
                    newWidth = heightSpecSize * widthInTheory / heightInTheory;
                    newHeight = heightSpecSize;
                } else {
                    newWidth = widthInTheory;
                    newHeight = heightInTheory;
                }

                // If an AT_MOST width still overflows, width takes the limit and height is
                // rescaled from the video size: 1920x1080 under AT_MOST 1000x2000 gives 1000x562.
                if ((widthSpecMode == MeasureSpec.AT_MOST) && (newWidth > width)) {
                    height = heightInTheory * width / widthInTheory;
                } else {
                    width = newWidth;
                    height = newHeight;
                }
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        // Takes the size from the player, not from the callback arguments. A zero is still stored
        // before the return, so later measures use the defaults.
        videoWidth = mediaPlayer.getVideoWidth();
        videoHeight = mediaPlayer.getVideoHeight();

        if ((videoWidth == 0) || (videoHeight == 0)) {
            return;
        }

        // Fixes the buffer to the video's pixel size; requestLayout then reruns onMeasure with the
        // new dimensions.
        getHolder().setFixedSize(videoWidth, videoHeight);
        requestLayout();
    }

    public final void setUseKeepVideoRatio(boolean useKeepVideoRatio) {
        this.useKeepVideoRatio = useKeepVideoRatio;
    }
}
