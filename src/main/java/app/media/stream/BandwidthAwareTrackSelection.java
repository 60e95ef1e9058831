/*
 * Chooses one track from a group by asking an AdaptationPlugin. The plugin receives the tracks'
 * bitrates in reverse order, the recent bandwidth samples and the buffered time. When the plugin
 * throws a PluginFailure or returns -1, the choice is handed to a fallback TrackSelection instead.
 * The fallback is also told about every format change, so it stays in step. The Factory pairs each
 * selection with a fresh fallback built over the same group and tracks.
 */
package app.media.stream;

import android.os.SystemClock;

import com.lantalia.media.ibis.BandwidthMeter;
import com.lantalia.media.ibis.IbisLog;

import java.util.ArrayList;
import java.util.List;

public class BandwidthAwareTrackSelection extends BaseTrackSelection {

    /**
     * Its position value is the plugin's starting index unless findStartIndex returns a
     * non-negative index. When it is a BandwidthMeter, its samples and total byte count are also
     * passed on.
     */
    private final TimeSource bandwidthProvider;
    private final AdaptationPlugin plugin;
    private final TrackSelection fallbackSelection;

    private final int trackType;
    private final String trackTypeName;

    /**
     * Minimum lookahead used by getEvaluationQueueSize, e.g. 10000 ms becomes 10,000,000 µs.
     */
    private final long minDurationUs;

    /**
     * While true, updateSelection gives the plugin -1 as the current index, since nothing has been
     * chosen by it yet.
     */
    private boolean firstSelection;
    private int selectedIndex;
    /**
     * Set to 1 at construction and to 3 when the plugin decides. Otherwise it is copied from the
     * fallback or from updateSelectedFormat.
     */
    private int selectionReason;

    public BandwidthAwareTrackSelection(TrackGroup trackGroup, int[] tracks, TimeSource bandwidthProvider,
                                        AdaptationPlugin plugin, TrackSelection fallbackSelection,
                                        int trackTypeIndex, int trackType, int minDurationMs) {
        super(trackGroup, tracks);

        this.bandwidthProvider = bandwidthProvider;
        this.plugin = plugin;
        this.fallbackSelection = fallbackSelection;
        this.trackType = trackType;
        // The cast comes before the multiplication, so values above about 2,147,483 ms don't
        // overflow int.
        this.minDurationUs = (long) minDurationMs * 1000L;

        this.firstSelection = true;
        // Needs length and getFormat from the superclass, so it can only run after super().
        this.selectedIndex = findInitialIndex();
        this.selectionReason = 1;

        this.trackTypeName = TrackTypes.getName(trackTypeIndex);
    }

    /**
     * Looks only at the first format's MIME type: 2 for video, 1 for audio, and -1 for other
     * types, a null type or an empty group.
     */
    private static int detectCodecKind(TrackGroup trackGroup) {
        if (trackGroup.length == 0 || trackGroup.getFormat(0).sampleMimeType == null) {
            return -1;
        }

        String mime = trackGroup.getFormat(0).sampleMimeType;
        if (MimeTypes.isVideo(mime)) {
            return 2;
        } else if (MimeTypes.isAudio(mime)) {
            return 1;
        }

        return -1;
    }

    // The plugin indexes representations in the reverse order of this selection.
    private int reverseIndex(int position) {
        // Mirrors a position. With 4 tracks, 0 maps to 3 and 3 maps to 0, and applying it twice
        // gives back the start.
        return (length() - position) - 1;
    }

    // First track at or below 800 kbit/s, otherwise the last track.
    private int findInitialIndex() {
        // If no track qualifies, the loop ends on the last index. E.g. bitrates 2000000, 1000000,
        // 600000 give 2, and an empty group gives 0.
        int index = 0;
        for (int i = 0; i < length; i++) {
            index = i;
            if (getFormat(i).bitrate <= 800000) {
                break;
            }
        }
        return index;
    }

    @Override
    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public int getSelectionReason() {
        return selectionReason;
    }

    @Override
    public Object getSelectionData() {
        return null;
    }

    @Override
    public void updateSelectedFormat(Format format, int reason) {
        // The fallback is updated first and unconditionally, so it tracks the real format even
        // when no track here matches.
        fallbackSelection.updateSelectedFormat(format, reason);

        for (int i = 0; i < length; i++) {
            if (getFormat(i).equals(format)) {
                selectedIndex = i;
                selectionReason = reason;
                return;
            }
        }

        // With no exact match and a known bitrate, this takes the first non-blacklisted track at
        // or below that bitrate. If none qualifies, it takes the last non-blacklisted track, or 0
        // if all are blacklisted. An unknown bitrate (-1) leaves index and reason unchanged.
        if (format.bitrate != -1) {
            selectionReason = reason;
            long nowMs = SystemClock.elapsedRealtime();
            int selection = 0;
            for (int i = 0; i < length; ++i) {
                if (!isBlacklisted(i, nowMs)) {
                    selection = i;
                    if (getFormat(i).bitrate <= format.bitrate) {
                        break;
                    }
                }
            }
            selectedIndex = selection;
        }
    }

    @Override
    public int getEvaluationQueueSize(long playbackPositionUs, List<? extends MediaChunk> queue) {
        if (queue.isEmpty()) {
            return 0;
        }

        int queueSize = queue.size();
        MediaChunk lastChunk = queue.get(queueSize - 1);
        // With less than minDurationUs buffered past the playback position, every queued chunk is
        // kept. E.g. a 10 s minimum with the last chunk ending 8 s ahead keeps all chunks.
        if (lastChunk.endTimeUs - playbackPositionUs < minDurationUs) {
            return queueSize;
        }

        Format format = getFormat(selectedIndex);
        // Returns the index of the first chunk that starts at least minDurationUs ahead and has a
        // lower bitrate than the current selection. That chunk and all later ones fall outside the
        // returned size.
        for (int i = 0; i < queueSize; i++) {
            MediaChunk chunk = queue.get(i);
            if (chunk.startTimeUs - playbackPositionUs >= minDurationUs && chunk.trackFormat.bitrate < format.bitrate) {
                return i;
            }
        }

        return queueSize;
    }

    @Override
    public void updateSelection(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs, List<? extends MediaChunk> queue, boolean allowSwitch) {
        AdaptationPlugin.PluginConfig config = new AdaptationPlugin.PluginConfig(this.trackType, this.trackTypeName);

        int length = length();
        // Track i is stored at length-1-i, which is the plugin's ordering.
        AdaptationPlugin.RepresentationInfo[] representations = new AdaptationPlugin.RepresentationInfo[length];
        for (int i = 0; i < length; i++) {
            Format format = getFormat(i);
            representations[reverseIndex(i)] = new AdaptationPlugin.RepresentationInfo(format.bitrate);
        }

        // Narrowing to int truncates the provider's long value.
        int n2 = (int) bandwidthProvider.getPositionUs();
        // Called before findStartIndex and determineNextRepresentation on every update.
        this.plugin.beginSelection();

        List<AdaptationPlugin.PluginRange> arrayList = new ArrayList<>();
        long totalBytes = 0L;
        // Any other provider yields an empty range array and a total of 0 bytes.
        if (bandwidthProvider instanceof BandwidthMeter) {
            BandwidthMeter bandwidthMeter = (BandwidthMeter) this.bandwidthProvider;
            for (BandwidthMeter.Sample sample : bandwidthMeter.getSamples()) {
                arrayList.add(new AdaptationPlugin.PluginRange(sample.bytes, sample.durationMs));
            }
            totalBytes = bandwidthMeter.getTotalBytes();
        }

        AdaptationPlugin.PluginRange[] ranges = arrayList.toArray(new AdaptationPlugin.PluginRange[arrayList.size()]);
        int semiResult = -1;

        try {
            int startIndex = this.plugin.findStartIndex(ranges, totalBytes);
            if (startIndex >= 0) {
                n2 = startIndex;
            }

            // The flag is cleared before the plugin is asked, so a failed first call still counts
            // as the first selection.
            int currentIndex = this.firstSelection ? -1 : this.reverseIndex(this.selectedIndex);
            this.firstSelection = false;

            // The plugin takes buffered time in milliseconds, e.g. 4,500,000 µs becomes 4500.
            long bufferInMilis = bufferedDurationUs / 1000L;
            int resolvedIndex = this.plugin.determineNextRepresentation(config, representations, currentIndex, n2, bufferInMilis);

            // Only -1 through length-1 are accepted. Anything else raises InvalidValueException
            // instead of being used.
            if (resolvedIndex >= length()) {
                throw new AdaptationPlugin.InvalidValueException("invalid representation value " + resolvedIndex);
            }
            if (resolvedIndex < -1) {
                throw new AdaptationPlugin.InvalidValueException("invalid representation value " + resolvedIndex);
            }
            semiResult = resolvedIndex;
        } catch (AdaptationPlugin.PluginFailure anException) {
            IbisLog.warnWithThrowable("PluginTrackSelection", "determineNextRepresentation has been failed. using fallback", anException);
            this.plugin.handleFailure(anException);
        }

        // A plugin result of -1 also leads to the fallback. A valid result is mapped back to this
        // selection's order.
        if (semiResult >= 0) {
            this.selectedIndex = reverseIndex(semiResult);
            this.selectionReason = 3;
        } else {
            // The fallback runs its own full update, and its index and reason are adopted; it was
            // built over the same group and tracks.
            fallbackSelection.updateSelection(playbackPositionUs, bufferedDurationUs, availableDurationUs, queue, allowSwitch);
            selectedIndex = fallbackSelection.getSelectedIndex();
            selectionReason = fallbackSelection.getSelectionReason();
        }
    }

    /**
     * Defaults to a 10000 ms minimum and a BandwidthFactory on the same provider.
     * setFallbackFactory affects only selections built afterwards.
     */
    public static final class Factory implements TrackSelection.Factory {

        private final TimeSource bandwidthProvider;
        private final AdaptationPlugin plugin;
        private int minDurationMs;
        private TrackSelection.Factory fallbackFactory;

        public Factory(TimeSource bandwidthProvider, AdaptationPlugin plugin) {
            this.minDurationMs = 10000;
            this.bandwidthProvider = bandwidthProvider;
            this.plugin = plugin;
            this.fallbackFactory = new BandwidthTrackSelection.BandwidthFactory(bandwidthProvider);
        }

        @Override
        public TrackSelection createTrackSelection(TrackGroup group, int[] tracks) {
            return buildSelection(group, tracks);
        }

        public Factory setFallbackFactory(TrackSelection.Factory factory) {
            this.fallbackFactory = factory;
            return this;
        }

        public BandwidthAwareTrackSelection buildSelection(TrackGroup group, int... tracks) {
            TrackSelection fallback = this.fallbackFactory.createTrackSelection(group, tracks);
            int i = detectCodecKind(group);
            // The detected codec kind is passed both as the type index used for the name and as
            // the track type.
            return new BandwidthAwareTrackSelection(group, tracks, this.bandwidthProvider, this.plugin, fallback, i, i, this.minDurationMs);
        }
    }
}
