/*
 * Parcelable list of per-track tile settings, where each TrackEntry pairs a track id and a track
 * type with one TileSettings. Lookups by id and type scan the list and use the first matching
 * entry, while the index-based getters read entries by position. setSettings only replaces
 * settings on an entry that already exists; entries themselves are created only from the Parcel.
 */
package com.lantalia.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Tile settings per track, keyed by track id and track type.
 */
@SuppressWarnings({"unused"})
public class TileTrackSettings implements Parcelable {

    private ArrayList<TrackEntry> entries;

    protected TileTrackSettings(Parcel in) {
        entries = in.createTypedArrayList(TrackEntry.CREATOR);
    }

    // Linear scan that returns the first index where both id and type match, or -1. For entries
    // [(7,2),(7,1)], the query (7,1) gives 1 and the query (8,1) gives -1.
    private int findEntryIndex(int trackId, int trackType) {
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).trackId == trackId && entries.get(i).trackType == trackType) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Get the number of track information currently set.
     * @return The number of track information currently set
     *
     */
    protected int getEntryCount() {
        return entries.size();
    }
    protected int getTrackId(int index) {
        return entries.get(index).trackId;
    }

    /**
     * Returns the tile settings of the given track.
     *
     * @param trackId unique ID of the track
     * @param trackType type of the track
     * @return the settings, or null if no entry matches the track
     */
    protected TileSettings getSettings(int trackId, int trackType) {
        int index = findEntryIndex(trackId, trackType);
        // An unknown id and type pair gives null, just as an entry whose settings are null does.
        if (index < 0) {
            return null;
        }
        return entries.get(index).settings;
    }
    protected void setSettings(int trackId, int trackType, TileSettings settings) {
        int index = findEntryIndex(trackId, trackType);
        // With no matching entry the call does nothing, so it cannot add a new track.
        if (index < 0) {
            return;
        }
        entries.get(index).settings = settings;
    }

    protected int getTrackType(int index) {
        return entries.get(index).trackType;
    }
    protected TileSettings getSettingsAt(int index) {
        return entries.get(index).settings;
    }

    @SuppressWarnings("unused")
    protected static class TrackEntry implements Parcelable {

        public int trackId;
        public int trackType;
        public TileSettings settings;

        protected TrackEntry(Parcel in) {
            trackId = in.readInt();
            trackType = in.readInt();
            // readParcelable returns null when null settings were written, so getSettings can
            // return null even for a matching entry.
            settings = in.readParcelable(TileSettings.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(trackId);
            dest.writeInt(trackType);
            // writeParcelable records the class name with the object, which lets readParcelable
            // find TileSettings.CREATOR through the class loader given on the reading side.
            dest.writeParcelable(settings, flags);
        }

        public static final Creator<TrackEntry> CREATOR = new Creator<TrackEntry>() {
            @Override
            public TrackEntry createFromParcel(Parcel in) {
                return new TrackEntry(in);
            }

            @Override
            public TrackEntry[] newArray(int size) {
                return new TrackEntry[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as a typed list so the Parcel constructor can rebuild it with
        // TrackEntry.CREATOR.
        dest.writeTypedList(entries);
    }

    public static final Creator<TileTrackSettings> CREATOR = new Creator<TileTrackSettings>() {
        @Override
        public TileTrackSettings createFromParcel(Parcel in) {
            return new TileTrackSettings(in);
        }

        @Override
        public TileTrackSettings[] newArray(int size) {
            return new TileTrackSettings[size];
        }
    };
}
