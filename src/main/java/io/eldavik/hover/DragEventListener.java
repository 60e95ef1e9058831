package io.eldavik.hover;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Listener is notified of various drag and release events.
 */
public interface DragEventListener<V extends View> {

    /**
     * Called on touch down.
     */
    void onTouchDown(@NonNull final V floatingView);

    /**
     * Called when a drag starts.
     */
    void onDragStart(@NonNull V floatingView, final float viewCenterInWindowX, final float viewCenterInWindowY);

    /**
     * Called when the user drags to a new spot.
     */
    void onDragTo(@NonNull V floatingView, final float viewCenterInWindowX, final float viewCenterInWindowY);

    /**
     * Called when the drag gesture is released.
     */
    void onReleasedAt(@NonNull V floatingView, final float releaseViewCenterInWindowX, final float releaseViewCenterInWindowY);

    /**
     * Called when the drag gesture is cancelled.
     */
    void onDragCancel(@NonNull V floatingView);

    /**
     * Called when the user taps the floating view.
     */
    void onTap(@NonNull final V floatingView);

    /**
     * Called on touch up.
     */
    void onTouchUp(@NonNull final V floatingView);
}
