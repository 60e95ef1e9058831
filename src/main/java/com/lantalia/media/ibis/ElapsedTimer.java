/*
 * Measures one wall-clock interval in milliseconds; -1 in either mark means not yet set, so
 * getElapsedTime returns -1 until both markStart and markEnd have run since the last reset.
 */
package com.lantalia.media.ibis;

class ElapsedTimer {
    private long startTime;
    private long endTime;

    ElapsedTimer() {
        reset();
    }

    void markStart() {
        startTime = System.currentTimeMillis();
    }

    long getStartTime() {
        return startTime;
    }

    void markEnd() {
        endTime = System.currentTimeMillis();
    }

    void reset() {
        startTime = -1;
        endTime = -1;
    }

    boolean hasStartAndEnd() {
        return startTime != -1 && endTime != -1;
    }

    long getElapsedTime() {
        if (hasStartAndEnd()) return (endTime - startTime);
        else return -1;
    }
}
