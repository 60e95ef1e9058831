/*
 * Records timestamped touch positions and derives recent direction, speed and trajectory from
 * them. addPoint stamps each point with wall-clock time and keeps only the latest 100. Every query
 * first calls updateRecentPoints, which rewrites the shared latestPoint and previousPoint pair,
 * and then computes from that pair. With fewer than two points, every query yields zero or false.
 */
package io.eldavik.hover.animation

import android.graphics.Point

class GestureTracker(private val screenSize: Point) {

    private var latestPoint = ORIGIN
    private var previousPoint = ORIGIN
    private val gesturePoints = ArrayList<TimedPoint>()

    /**
     * Takes the newest point, then walks back to the oldest unbroken point within 100 ms of it.
     * With times 0, 50, 120 and 180, previousPoint becomes 120.
     */
    private fun updateRecentPoints(): Boolean {
        if (gesturePoints.size < 2) {
            // No gesture recorded.  We can't detect a velocity, or a direction - abort.
            return false
        }

        latestPoint = gesturePoints[gesturePoints.size - 1]
        previousPoint = gesturePoints[gesturePoints.size - 2]

        for (i in gesturePoints.size - 2 downTo 0) {
            val point = gesturePoints[i]
            if (latestPoint.getTime() - point.getTime() > 100) {
                break
            }

            previousPoint = point
        }

        return true
    }

    fun addPoint(point: Point) {
        if (gesturePoints.size >= 100) {
            gesturePoints.removeAt(0)
        }

        gesturePoints.add(TimedPoint(point, System.currentTimeMillis()))
    }

    fun reset() {
        gesturePoints.clear()
        latestPoint = ORIGIN
        previousPoint = ORIGIN
    }

    fun getDeltaX(): Int {
        if (!updateRecentPoints()) {
            return 0
        }

        // The result is positive when the gesture moves left: x going from 300 to 200 gives 100.
        return previousPoint.getPoint().x - latestPoint.getPoint().x
    }

    fun getIntercept(): Float {
        if (!updateRecentPoints()) {
            return 0f
        } else {
            return computeIntercept(previousPoint.getPoint(), latestPoint.getPoint())
        }
    }

    fun isFling(): Boolean {
        // Speed is in pixels per millisecond, so 60 px over 100 ms gives 0.6, which is a fling.
        return getRecentSpeed() > .3f
    }

    private fun getRecentSpeed(): Double {
        if (!updateRecentPoints()) {
            return 0.0
        } else {
            var distance = getRecentDistance()
            // Zero when both points share a millisecond; no speed is reported then.
            val time = latestPoint.getTime() - previousPoint.getTime()
            if (time <= 0) {
                return 0.0
            }
            return distance / time
        }
    }

    private fun getRecentDistance(): Double {
        if (!updateRecentPoints()) {
            return 0.0
        } else {
            return distance(latestPoint.getPoint(), previousPoint.getPoint())
        }
    }

    private fun distance(pointOne: Point, pointTwo: Point): Double {
        val xDistance = pointTwo.x - pointOne.x
        val yDistance = pointTwo.y - pointOne.y
        return Math.sqrt(Math.pow(xDistance.toDouble(), 2.0) + Math.pow(yDistance.toDouble(), 2.0))
    }

    /**
     * Returns the y where the motion line meets x = 0, or x = screen width when the gesture moves
     * right. From (100,200) to (200,300) on a 1000-wide screen: A=100, B=-100, C=-110000, which
     * gives 1100.
     */
    private fun computeIntercept(pointOne: Point, pointTwo: Point): Float {
        // use the line's formula to solve for C.   Ax+By=C
        val A = (pointTwo.y - pointOne.y).toFloat()
        val B = (pointOne.x - pointTwo.x).toFloat()
        var C = A * pointOne.x + B * pointOne.y

        // adjust C when the gesture moves to the right
        if (pointOne.x - pointTwo.x < 0) {
            C -= A * screenSize.x
        }

        // Vertical motion has a B of 0, so C itself is returned.
        return C / if (B != 0F) B else 1F
    }

    companion object {
        private val ORIGIN = TimedPoint(Point(0, 0), 0)
    }

}
