/*
 * A single-segment index that ignores time: every position gets the same list, the count is always
 * 1, every time maps to index -1, and every index maps to time 0.
 */
package app.media.stream;

import java.util.List;

final class FixedSegmentIndex implements SegmentIndex {

    private final List<Segment> segments;

    public FixedSegmentIndex(List<Segment> segments) {
        this.segments = segments;
    }

    @Override
    public List<Segment> getSegments(long positionUs) {
        return segments;
    }

    @Override
    public int getSegmentIndex(long timeUs) {
        return -1;
    }

    @Override
    public long getSegmentTimeUs(int segmentIndex) {
        return 0;
    }

    @Override
    public int getSegmentCount() {
        return 1;
    }
}
