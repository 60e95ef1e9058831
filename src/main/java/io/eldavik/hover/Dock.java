package io.eldavik.hover;

import android.graphics.Point;

import androidx.annotation.NonNull;

/**
 * The place where the collapsed tab rests: a side of the screen (0 left, 1 right) and a
 * vertical position as a fraction of the screen height.
 */
public class Dock {

    private final HoverView mHoverView;
    private final int mTabSize;
    private final SidePosition mSidePosition;

    public Dock(@NonNull HoverView hoverView, int tabSize, @NonNull SidePosition sidePosition) {
        mHoverView = hoverView;
        mTabSize = tabSize;
        mSidePosition = sidePosition;
    }

    /**
     * Top-left corner of the docked tab on the current screen.
     */
    @NonNull
    public Point getPosition() {
        return mSidePosition.pointOn(mHoverView.getScreenSize(), mTabSize);
    }

    @NonNull
    public SidePosition getSidePosition() {
        return mSidePosition;
    }

    public static class SidePosition {

        private final int mSide;
        private final float mYPercent;

        public SidePosition(int side, float yPercent) {
            mSide = side;
            mYPercent = yPercent;
        }

        public int getSide() {
            return mSide;
        }

        public float getYPercent() {
            return mYPercent;
        }

        /**
         * Top-left corner of a tab of {@code tabSize} pixels docked here on a screen of
         * {@code screenSize}: flush with the left edge on side 0, with the right edge on side 1.
         */
        @NonNull
        public Point pointOn(@NonNull Point screenSize, int tabSize) {
            int x = mSide == 0 ? 0 : screenSize.x - tabSize;
            int y = (int) (screenSize.y * mYPercent);
            return new Point(x, y);
        }

        @Override
        public String toString() {
            return "SidePosition(side=" + mSide + ", yPercent=" + mYPercent + ")";
        }
    }
}
