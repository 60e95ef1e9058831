/*
 * Routes composed tile frames into decoder samples in one of two modes fixed by the constructor
 * used. With track settings it runs ultra-wide: one TileComposer fills a shared FrameInfo, which
 * renderTile copies into the caller's sample. With TileSettings it runs multi-view: one
 * DisplayComposer per primary display, looked up by display id. getOrCreateSession builds one
 * extractor fed by the same composer, reconfigure flushes that extractor before the composer's
 * settings change, and release tears everything down.
 */
package com.lantalia.media;

import app.media.stream.DecoderInputBufferFlags;
import app.media.stream.Format;
import app.media.stream.ReadyCallbacks;
import app.media.stream.ChunkOutputs;
import app.media.stream.TiledHevcExtractor;
import app.media.stream.TrackOutput;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Hashtable;

public class TileController {
  private TiledHevcExtractor session;
  private TileComposer tileEngine;
  private Hashtable<Integer, DisplayComposer> displayHandlers;
  private TileTrackSettings trackSettings;
  private TileSettings settings;
  private TileComposer.FrameInfo engineState;
  private TileSettings.ViewMode mode;

  public TileController(TileTrackSettings trackSettings) {
    // initMode must run first because it creates the tileEngine used on the next line; it also
    // leaves displayHandlers null, so this mode has no per-display composers.
    initMode(TileSettings.ViewMode.ULTRA_WIDE_VIEW);
    tileEngine.setTrackSettings(trackSettings);
    engineState = new TileComposer.FrameInfo();
    settings = null;
    this.trackSettings = trackSettings;
  }

  public TileController(TileSettings settings) {
    initMode(TileSettings.ViewMode.MULTI_VIEW);
    tileEngine.setCurrentSettings(settings);
    engineState = null;
    this.settings = settings;
    trackSettings = null;
    displayHandlers = new Hashtable<>();
    // Keys are positions in the display list, and only primary displays get a composer: for
    // displays [secondary, primary] the map holds key 1 alone.
    ArrayList<TileSettings.DisplaySettings> displayList = settings.getDisplays();
    for (int i = 0; i < displayList.size(); i++) {
      TileSettings.DisplaySettings display = displayList.get(i);
      if (display.primary) {
        DisplayComposer output = new DisplayComposer(display);
        displayHandlers.put(i, output);
      }
    }
  }

  private void initMode(TileSettings.ViewMode viewMode) {
    session = null;
    mode = viewMode;
    tileEngine = new TileComposer(viewMode);
    displayHandlers = null;
  }

  /**
   * A negative displayID returns -4 at once, and ultra-wide mode otherwise ignores displayID and
   * callback. In multi-view an id with no composer falls through to default and also returns -4,
   * while -3 means the composer produced no frame.
   */
  public int renderTile(int displayID, Format format, DecoderInputBufferFlags sampleFlags, int requestedCount, ReadyCallbacks.Listener callback) {
    if (displayID < 0) {
      return -4;
    }
    switch (mode) {
      case ULTRA_WIDE_VIEW:
        return deliverToEngine(format, sampleFlags, requestedCount);
      case MULTI_VIEW:
        if (displayHandlers.containsKey(displayID)) {
          DisplayComposer handler = displayHandlers.get(displayID);
          return deliverToDisplay(handler, format, sampleFlags, requestedCount, displayID, callback);
        }
      default:
        break;
    }
    return -4;
  }

  private int deliverToDisplay(DisplayComposer handler, Format format, DecoderInputBufferFlags sampleFlags, int requestedCount, int displayID, ReadyCallbacks.Listener callback) {
    if (handler == null) {
      return -1;
    } else if (!handler.fetchComposedFrame(format, sampleFlags.data, requestedCount, sampleFlags.timeUs, displayID, callback)) {
      return -3;
    } else {
      // After a successful fetch the sample takes the composer's timestamp rather than the one
      // passed in, its flags are set to 1, and key frames get a further addFlag(1).
      sampleFlags.timeUs = handler.getTimestamp();
      sampleFlags.setFlags(1);
      if (handler.isKeyFrame()) {
        sampleFlags.addFlag(1);
      }
      return -4;
    }
  }

  private int deliverToEngine(Format format, DecoderInputBufferFlags sampleFlags, int requestedCount) {
    if (tileEngine == null) {
      // engineState is the FrameInfo that this call fills and the next lines read; it exists only
      // in ultra-wide mode, the only mode that reaches here.
      return -4;
    } else if (!tileEngine.fetchComposedFrame(format, sampleFlags.data, requestedCount, sampleFlags.timeUs, engineState)) {
      return -3;
    } else {
      sampleFlags.timeUs = engineState.timestamp;
      sampleFlags.setFlags(1);
      if (engineState.keyFrame) {
        sampleFlags.addFlag(1);
      }
      return -4;
    }
  }

  public TileSettings getSettings() {
    return settings == null ? null : settings;
  }

  /**
   * Only the first call creates the extractor; later calls return that same one even if source,
   * codec or offset differ.
   */
  public TrackOutput getOrCreateSession(ChunkOutputs source, String codec, long offset) {
    if (session != null) {
      return session;
    } else {
      session = new TiledHevcExtractor(tileEngine, source, codec, offset);
      return session;
    }
  }

  public Format scaleFrame(Format format, int displayID) {
    TileSettings settings = getSettings();
    if (settings == null) {
      return format;
    }
    int rows = settings.getStartRow();
    int cols = settings.getStartColumn();
    int width = settings.getDisplayWidth(displayID);
    int height = settings.getDisplayHeight(displayID);
    // Any zero factor leaves the format unchanged. Width is divided by the start row and height by
    // the start column, and the division happens before the multiplication: width 1000, start row
    // 3 and display width 2 give 1000 / 3 * 2 = 666.
    if (rows != 0 && cols != 0 && width != 0 && height != 0) {
      int adjWidth = format.width / rows * width;
      int adjHeight = format.height / cols * height;
      format = format.copyWithSize(adjWidth, adjHeight);
      return format;
    }
    return format;
  }

  public void updateTile(int displayID, int displayWidth, int displayHeight) {
    // Only multi-view has display composers; a handle is created only while the display's composer
    // reports itself inactive, using the engine's current settings.
    if (mode != TileSettings.ViewMode.MULTI_VIEW) {
      return;
    } else if (displayHandlers != null && displayHandlers != null) {
      if (!displayHandlers.containsKey(displayID)) {
        return;
      }
      DisplayComposer handler = displayHandlers.get(displayID);
      if (!handler.isActive()) {
        TileSettings settings = tileEngine.getCurrentSettings();
        handler.createHandle(displayID, settings, displayWidth, displayHeight);
      }
    }
  }

  public void reconfigure(int viewWidth, int viewHeight, TileSettings settings) {
    if (tileEngine == null) {
      return;
    }
    // The extractor's tracks are flushed before the composer takes the new view size and settings.
    if (session != null) {
      session.flushTracks();
    }
    tileEngine.updateSettings(viewWidth, viewHeight, settings);
  }

  public void updateDisplay(int displayID, TileSettings.DisplaySettings settings) {
    // An unknown display id is ignored.
    if (displayHandlers.containsKey(displayID)) {
      DisplayComposer handler = displayHandlers.get(displayID);
      handler.setDisplaySettings(settings);
    }
  }

  public boolean isTileEnabled(int tileIndex) {
    TileSettings settings = getSettings();
    if (settings == null) {
      return false;
    }
    return settings.isDisplayPrimary(tileIndex);
  }

  public TileTrackSettings getTrackSettings() {
    return trackSettings;
  }

  public boolean isUltraWide() {
    return mode == TileSettings.ViewMode.ULTRA_WIDE_VIEW;
  }

  public boolean isMultiView() {
    return mode == TileSettings.ViewMode.MULTI_VIEW;
  }

  public boolean isTiled() {
    return isUltraWide() || isMultiView();
  }

  public int getTileCount() {
    // Ultra-wide always reports one tile, and multi-view falls back to one after release has
    // cleared the composer.
    if (mode == TileSettings.ViewMode.ULTRA_WIDE_VIEW) {
      return 1;
    }
    if (tileEngine == null) {
      return 1;
    }
    return tileEngine.getOutputCount();
  }

  public int getTileRows() {
    TileSettings settings = getSettings();
    // Settings are null only in ultra-wide mode, so this returns -1 there; getTileColumns and
    // getTileData likewise return -1 and null.
    if (settings == null) {
      return -1;
    }
    return settings.getTotalRows();
  }

  public int getTileColumns() {
    TileSettings settings = getSettings();
    if (settings == null) {
      return -1;
    }
    return settings.getTotalColumns();
  }

  public ByteBuffer getTileData() {
    TileSettings settings = getSettings();
    if (settings == null) {
      return null;
    }
    return settings.getPayload();
  }

  /**
   * The extractor reference is dropped without any call on it, while the composer and each display
   * composer are released; mode keeps its value.
   */
  public void release() {
    if (session != null) {
      session = null;
    }
    if (tileEngine != null) {
      tileEngine.release();
    }
    if (displayHandlers != null) {
      for (Integer tile : displayHandlers.keySet()) {
        DisplayComposer composer = displayHandlers.get(tile);
        if (composer != null) {
          composer.release();
        }
      }
      displayHandlers.clear();
      displayHandlers = null;
    }
    tileEngine = null;
  }

}
