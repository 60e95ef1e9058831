/*
 * Subclass of PlaybackController that attaches a TileController to the player as its video layout
 * provider and keeps it in step with the release and reset lifecycle.
 */
package com.lantalia.media;

/**
 * A subclass of {@link PlaybackController} that supports tiled output over multiple displays.
 */
public class TiledPlaybackController extends PlaybackController {
    private TileController tileSession;

    /**
     * Constructor for TiledPlaybackController.
     *
     * @throws IllegalArgumentException if tileSettings is null or its display count is not in 1..maxDisplays
     */
    public TiledPlaybackController(TileSettings tileSettings, int maxDisplays){
        if (tileSettings == null) {
            throw new IllegalArgumentException("Error TileSettings is empty");
        }

        // With maxDisplays 4, a count of 1 to 4 is accepted and 0 or 5 throw. The player's surface
        // count is then set to maxDisplays, not to the display count.
        if (tileSettings.getDisplayCount() <= 0 || tileSettings.getDisplayCount() > maxDisplays) {
            throw new IllegalArgumentException("Error UnSupport Out Display size " + tileSettings.getDisplayCount());
        }
        this.tileSession = new TileController(tileSettings);
        player.setVideoLayoutProvider(this.tileSession);
        player.setSurfaceCount(maxDisplays);
    }

    @Override
    public void onRelease() {
        super.onRelease();
        // The null check covers a second release and a reset that found no settings to rebuild
        // from.
        if (tileSession != null) {
            tileSession.release();
        }
        tileSession = null;
    }

    @Override
    public void onReset() {
        // Settings are read before the old controller is released, then a new one is built.
        // TileSettings is preferred over track settings, and if both are null tileSession stays
        // null and no new provider is set.
        super.onReset();
        if (tileSession != null) {
            TileSettings settings = tileSession.getSettings();
            TileTrackSettings trackSettings = tileSession.getTrackSettings();
            tileSession.release();
            tileSession = null;
            if (settings != null) {
                tileSession = new TileController(settings);
                player.setVideoLayoutProvider(tileSession);
            } else if (trackSettings != null) {
                tileSession = new TileController(trackSettings);
                player.setVideoLayoutProvider(tileSession);
            }
        }
    }
}
