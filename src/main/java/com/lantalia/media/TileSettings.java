/*
 * Parcelable description of a tile layout: a start row and column, a span width and height, and a
 * list of DisplaySettings with one entry per output display. The Parcel constructor and
 * writeToParcel move the four layout ints first and then the typed display list, and both must
 * keep that order. totalRows, totalColumns and payload are not part of the parcel, so an
 * unparceled instance holds 0, 0 and null for them. Per-display getters take a list index and read
 * fields directly from the entry.
 */
package com.lantalia.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Tile layout and per-display settings, passed through a {@link Parcel}.
 */
@SuppressWarnings({"unused"})
public class TileSettings implements Parcelable {

    private int startRow;
    private int startColumn;
    private int spanWidth;
    private int spanHeight;
    private int totalRows;
    private int totalColumns;
    private byte[] payload;
    private ArrayList<DisplaySettings> displays;

    protected TileSettings(Parcel in) {
        startRow = in.readInt();
        startColumn = in.readInt();
        spanWidth = in.readInt();
        spanHeight = in.readInt();
        // Each element is rebuilt through DisplaySettings.CREATOR. If a null list was written,
        // displays is null, and getDisplayCount and the index getters then throw
        // NullPointerException.
        displays = in.createTypedArrayList(DisplaySettings.CREATOR);
    }

    /**
     * retrieve width value of display. {@link #getDisplayHeight(int)}
     * @param index Index of the display information that you want to check.
     * @return width value of the display
     */
    protected int getDisplayWidth(int index) {
        // index must lie in 0..getDisplayCount()-1; otherwise the list throws
        // IndexOutOfBoundsException.
        return displays.get(index).width;
    }
    protected ArrayList<DisplaySettings> getDisplays() {
        return displays;
    }

    protected int getStartRow() {
        return startRow;
    }

    protected int getDisplayHeight(int index) {
        return displays.get(index).height;
    }

    protected int getStartColumn() {
        return startColumn;
    }

    protected boolean isDisplayPrimary(int index) {
        return displays.get(index).primary;
    }

    protected int getSpanWidth() {
        return spanWidth;
    }
    protected int getSpanHeight() {
        return spanHeight;
    }

    protected int getTotalRows() {
        return totalRows;
    }

    protected int getTotalColumns() {
        return totalColumns;
    }

    // This count is what TiledPlaybackController checks against its maxDisplays bound.
    public int getDisplayCount() {
        return displays.size();
    }

    public int getDisplayId(int index) {
        return displays.get(index).displayId;
    }

    /**
     * Tile view modes.
     */
    public enum ViewMode {
        NOT_SET(0),

        MULTI_VIEW(1),

        ULTRA_WIDE_VIEW(2);

        private int value;
        ViewMode(int value) {
            this.value = value;
        }
    }

    /**
     * This class for setting to use multi-display.
     */
    public static class DisplaySettings implements Parcelable {

        /**
         * display id
         */
        public int displayId;
        /**
         * display type
         */
        public int displayType;
        /**
         * supported modes
         */
        public int[] supportedModes;
        /**
         * width value of display.
         */
        public int width;
        /**
         * height value of display.
         */
        public int height;
        /**
         * Check display is primary
         */
        public boolean primary;

        /**
         * Read order must mirror writeToParcel exactly. primary travels as an int, and only 1
         * restores true.
         */
        protected DisplaySettings(Parcel in) {
            displayId = in.readInt();
            displayType = in.readInt();
            supportedModes = in.createIntArray();
            width = in.readInt();
            height = in.readInt();
            primary = in.readInt() == 1;
        }

        public static final Creator<DisplaySettings> CREATOR = new Creator<DisplaySettings>() {
            @Override
            public DisplaySettings createFromParcel(Parcel in) {
                return new DisplaySettings(in);
            }

            @Override
            public DisplaySettings[] newArray(int size) {
                return new DisplaySettings[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(displayId);
            dest.writeInt(displayType);
            // writeIntArray accepts a null supportedModes, and createIntArray on the reading side
            // then returns null.
            dest.writeIntArray(supportedModes);
            dest.writeInt(width);
            dest.writeInt(height);
            dest.writeInt(primary ? 1 : 0);
        }
    }

    // Returns a newly allocated heap buffer holding a copy of payload, rewound to position 0 so
    // readers start at the first byte. Its limit equals payload.length. Changes to the buffer do
    // not reach the payload field.
    protected ByteBuffer getPayload() {
        if (payload == null) { return null; }
        ByteBuffer buffer = ByteBuffer.allocate(payload.length);
        buffer.put(payload);
        ((Buffer) buffer).position(0);
        return buffer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads: four ints, then the display list.
        dest.writeInt(startRow);
        dest.writeInt(startColumn);
        dest.writeInt(spanWidth);
        dest.writeInt(spanHeight);
        dest.writeTypedList(displays);
    }

    public static final Creator<TileSettings> CREATOR = new Creator<TileSettings>() {
        @Override
        public TileSettings createFromParcel(Parcel in) {
            return new TileSettings(in);
        }

        @Override
        public TileSettings[] newArray(int size) {
            return new TileSettings[size];
        }
    };
}
