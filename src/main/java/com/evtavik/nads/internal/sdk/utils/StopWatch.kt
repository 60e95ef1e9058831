/*
 * Records named laps, each holding the milliseconds elapsed since construction or the last reset.
 * toString prints the laps in order together with the gap between each lap and the one before it.
 */
package com.evtavik.nads.internal.sdk.utils

class StopWatch {
    private val laps: MutableList<Lap> = arrayListOf()
    private var lastTime: Long = System.currentTimeMillis()

    fun split(name: String) {
        val now = System.currentTimeMillis()
        // lastTime is not moved here, so each lap's time counts from the start rather than from
        // the previous lap.
        laps.add(Lap(name, now - lastTime))
    }

    /**
     * Restarts the reference time and discards every recorded lap.
     */
    fun reset() {
        lastTime = System.currentTimeMillis()
        laps.clear()
    }

    override fun toString(): String {
        val builder = StringBuilder().also {
            it.append("StopWatch{")
                .append("\n")
        }
        var diff: Long
        var last: Long = 0
        for (lap in laps) {
            // The gap from the previous lap's time: laps at 100 and 250 ms print diffs of 100 and
            // 150, and the first lap's diff equals its own time.
            diff = lap.getTime() - last
            last = lap.getTime()
            builder.append(lap)
                .append(", diff=")
                .append(diff)
                .append("\n")
        }
        builder.append("}")
        return builder.toString()
    }

    private class Lap(private val name: String, private val time: Long) {
        fun getTime(): Long {
            return time
        }

        override fun toString(): String {
            return "Lap{" +
                    "name='" + name + '\'' +
                    ", time=" + time +
                    '}'
        }
    }
}
