package io.eldavik.hover

import android.content.SharedPreferences
import android.graphics.Point
import androidx.annotation.VisibleForTesting
import io.eldavik.hover.animation.GestureTracker

class DockController
(val gestureBlackBox: GestureTracker, private val sharedPreference: SharedPreferences, private val bubbleSize: Int, private val defaultDock: Dock.SidePosition?) {

    /**
     * Dock, which specifies which side of the screen this [HoverView] is docked to.
     */
    private var dock: Dock? = null
    var content: HoverContent? = null
        private set

    fun setContent(content: HoverContent?, hoverView: HoverView) {
        this.content = content
        loadDock(hoverView)
    }

    fun initDock(hoverView: HoverView) {
        // Creates the default dock only once and never replaces a dock that already exists.
        if (dock == null && defaultDock != null) {
            dock = Dock(hoverView, bubbleSize, defaultDock)
        }
    }

    fun loadDock(hoverView: HoverView) {
        if (content == null) {
            // The dock is only restored when content is set.
            return
        }
        val dockPreferences = DockPreferences(sharedPreference)
        dockPreferences.restoreDock(hoverView)
    }

    fun saveDock() {
        if (content == null) {
            // The dock is only saved when content is set.
            return
        }
        val dockPreferences = DockPreferences(sharedPreference)
        var sidePosition: Dock.SidePosition? = null
        // With no dock, null is passed and DockPreferences keeps whatever was stored before.
        if (dock != null) {
            sidePosition = dock!!.getSidePosition()
        }
        dockPreferences.saveDock(sidePosition)
    }

    fun getDock() : Dock? {
        return dock;
    }

    fun setDock(dock: Dock?) {
        this.dock = dock
    }

    /**
     * Computes the [View] positions and percents based on where the user chose to release
     * the given `view` at `(rawX, rawY)` on the screen.
     *
     * @param screenSize Screen bounds - upon which the view is being dragged.
     * @param rawX Position of the left edge of the View, on the screen
     * @param rawY Position of the top edge of the View, on the screen
     * @return Triple holding the view position, the X and Y positional-percents.
     */
    fun computeDockLayout(screenSize: Point, rawX: Int, rawY: Int): Triple<Point, Float, Float> {
        var xPercent = 0f
        // Fraction of the screen height after keeping rawY between 0 and height minus half a
        // bubble. For example, height 1000, bubble 100 and rawY 980 clamp to 950, giving 0.95.
        var yPercent = clampOffset(screenSize.y, rawY).toFloat() / screenSize.y

        // On a fling, the gesture decides the side and the vertical position. Otherwise
        // snap the view to the nearest side of the screen.
        if (gestureBlackBox.isFling()) {
            // A fling uses the gesture's intercept instead of the release point.
            yPercent = gestureBlackBox.getIntercept() / screenSize.y.toFloat()

            // A deltaX of zero or less gives xPercent 1. A positive deltaX leaves it at 0.
            if (gestureBlackBox.getDeltaX() <= 0) {
                xPercent = 1f
            }
        } else if (screenSize.x / 2 > rawX) {
            xPercent = 0f
        } else {
            xPercent = 1f
        }

        // Constrain the vertical percentage so that the bubble stays on screen.
        yPercent = clampPosition(screenSize.y, yPercent)

        // Location of the View.
        val y = screenSize.y * yPercent + bubbleSize / 2
        // For example, screen 1080x2000, bubble 100, xPercent 1 and yPercent 0.5 give position
        // (1080, 1050). bubbleSize / 2 is integer division.
        val viewPosition = Point((screenSize.x * xPercent).toInt(), y.toInt())

        return Triple(viewPosition, xPercent, yPercent)
    }

    /**
     * Constrains the given [offset] between [minOffset] and [maxOffset] for the given [dimension].
     *
     * @param dimension size of the display along the axis of [offset]
     * @param offset position on the display to be constrained
     * @return constrained offset
     */
    @VisibleForTesting
    fun clampOffset(dimension: Int, offset: Int): Double {
        // Offsets below minOffset fall back to it, and offsets above maxOffset are capped at it.
        var result = minOffset()
        val maxOffset = maxOffset(dimension)
        if (maxOffset < offset) {
            result = maxOffset
        } else if (result <= offset) {
            result = offset.toDouble()
        }

        return result
    }

    @VisibleForTesting
    fun maxOffset(dimension: Int): Double {
        // For example, dimension 1000 and bubble 100 give 950.
        return dimension - bubbleSize * 0.5
    }

    @VisibleForTesting
    fun minOffset(): Double {
        // Always 0, whatever the bubble size.
        return bubbleSize * 0.0
    }

    @VisibleForTesting
    fun clampPosition(dimension: Int, position: Float): Float {
        var result = position

        val minPercent = minPosition()
        val maxPercent = maxPositionRatio(dimension)

        // Keeps the percent within [0, 1 - bubbleSize/dimension]. For example, height 2000 and
        // bubble 100 allow at most 0.95.
        result = if (result < minPercent) {
            minPercent
        } else if (position > maxPercent) {
            maxPercent
        } else {
            position
        }

        return result
    }

    @VisibleForTesting
    fun minPosition(): Float {
        return 0f
    }

    @VisibleForTesting
    fun maxPositionRatio(dimension: Int): Float {
        return 1f - bubbleSize.toFloat() / dimension
    }

    /**
     * Returns the anchor point next to the dock, or `null` if there is no dock.
     * @param ankerOffset horizontal offset used on side 1
     * @return anchor point
     */
    fun getDockAnchor(ankerOffset: Int): Point? {
        var anchor: Point? = null
        if (dock != null) {
            // Side 0 puts the anchor one bubble width right of the dock, and side 1 puts it
            // ankerOffset to the left. Any other side leaves it null.
            when (dock!!.getSidePosition().getSide()) {
                0 -> anchor = Point(dock!!.getPosition().x + bubbleSize, dock!!.getPosition().y)
                1 -> anchor = Point(dock!!.getPosition().x - ankerOffset, dock!!.getPosition().y)
            }
        }

        return anchor
    }

    companion object DockControllerCompanion {
    }
}
