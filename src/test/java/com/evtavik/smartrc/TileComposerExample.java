package com.evtavik.smartrc;

import android.os.Parcel;
import com.lantalia.media.TileComposer;
import com.lantalia.media.TileSettings;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's tile composer example: an app's part with the player engine's TileComposer (com.lantalia.media), over
 * com.zalvanor.pix_tile_composer.PixTileComposerAPI, whose native library is stubs/native/PixTileComposerAPI.c.
 * Creates a multi-view composer for a 3840x1920 source and settings of two displays (the primary one, which takes
 * the source as it is, and a second one, which takes the composed picture), feeds two samples (a key one and one
 * after it) and prints what each display receives, with its key flag.
 * Not a test (surefire skips it by name): `mvn -B test -Dtest=TileComposerExample -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner.class)
public class TileComposerExample {
    @Test
    public void composeOneSample() {
        TileSettings settings = settings();
        TileComposer composer = new TileComposer(TileSettings.ViewMode.MULTI_VIEW);
        composer.setCurrentSettings(settings);
        composer.createComposer(settings, 3840, 1920);
        System.out.println("composer for 3840x1920: " + composer.getOutputCount() + " displays");
        composer.setListener(new TileComposer.FrameListener() {
            @Override
            public void onComposedFrame(int display, long pts, long dts, boolean lastPiece, int size, byte[] data, boolean keyFrame, int quality, int frame) {
                System.out.println("display " + display + " (composed): pts " + pts + ", dts " + dts + ", " + size + " bytes "
                        + hex(data, size) + ", last piece " + lastPiece + ", key frame " + keyFrame);
            }

            @Override
            public void onPassThroughFrame(int display, long pts, long dts, boolean lastPiece, int size, byte[] data, boolean keyFrame) {
                System.out.println("display " + display + " (pass-through): pts " + pts + ", dts " + dts + ", " + size + " bytes "
                        + hex(data, size) + ", key frame " + keyFrame);
            }
        });
        // two HEVC access units as the stream's reader hands them on, each NAL unit after its start code (payloads
        // shortened): VPS, SPS, PPS and an IDR slice (a key frame), then the parameter sets and a TRAIL_R slice
        feed(composer, new byte[] {0, 0, 0, 1, 0x40, 0x01, 0x0c, 0x01, 0, 0, 0, 1, 0x42, 0x01, 0x01, 0x01, 0, 0, 0, 1, 0x44,
                0x01, (byte) 0xc1, 0x72, 0, 0, 0, 1, 0x26, 0x01, (byte) 0xaf, 0x06, (byte) 0xb8, 0x63}, 40_000L, true);
        feed(composer, new byte[] {0, 0, 0, 1, 0x40, 0x01, 0x0c, 0x01, 0, 0, 0, 1, 0x42, 0x01, 0x01, 0x01, 0, 0, 0, 1, 0x44,
                0x01, (byte) 0xc1, 0x72, 0, 0, 0, 1, 0x02, 0x01, (byte) 0xd0, 0x2a, (byte) 0x9c, 0x1f}, 80_000L, false);
        composer.release();
    }

    private static void feed(TileComposer composer, byte[] sample, long pts, boolean keyFrame) {
        System.out.println("fed: pts " + pts + ", " + sample.length + " bytes " + hex(sample, sample.length) + ", key frame " + keyFrame);
        composer.feedSample(sample, pts, keyFrame ? 1 : 0, sample.length, 0);
    }

    /**
     * The settings as a player receives them, in a Parcel (TileSettings' constructors are the Parcel's): the whole
     * source from row and column 0, two tiles wide and high; the primary display 1920x960, a second one 1280x640.
     */
    private static TileSettings settings() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(0); // start row
        parcel.writeInt(0); // start column
        parcel.writeInt(2); // span width
        parcel.writeInt(2); // span height
        parcel.writeInt(2); // displays, each as writeTypedList writes it
        display(parcel, 0, 1920, 960, true);
        display(parcel, 1, 1280, 640, false);
        parcel.setDataPosition(0);
        TileSettings settings = TileSettings.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return settings;
    }

    private static void display(Parcel parcel, int id, int width, int height, boolean primary) {
        parcel.writeInt(1); // present
        parcel.writeInt(id);
        parcel.writeInt(1); // display type
        parcel.writeIntArray(new int[] {1}); // supported modes
        parcel.writeInt(width);
        parcel.writeInt(height);
        parcel.writeInt(primary ? 1 : 0);
    }

    private static String hex(byte[] data, int size) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < size; i++) text.append(String.format("%02x", data[i]));
        return text.toString();
    }
}
