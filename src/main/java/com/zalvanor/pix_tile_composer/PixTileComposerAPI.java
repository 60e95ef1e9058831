package com.zalvanor.pix_tile_composer;

/**
 * Java interface to the Pix Tile Composer native library.
 * Call CreateTileComposer() to get a NativeHandle.
 * Subsequent method calls use the NativeHandle as a parameter.
 * When done, call DestroyTileComposer().
 */

public class PixTileComposerAPI {

    static {
        // Runs once when the class is initialised. A missing native library fails there with
        // UnsatisfiedLinkError.
        System.loadLibrary("PixTileComposerAPI");
    }

    /**
     * Returns the native handle that every other method takes. Each count is passed alongside its
     * descriptor array.
     */
    public native long CreateTileComposer(int input_count, tc_in_descr_s[] inDescrArray,
                                          int output_count, tc_out_descr_s[] OutDescrArray);


    public native int ReconfigureOutput(
            long nativeHandle,
            int stream_id,
            int[] tileIds,
            int[] tileOffsets
	);

	public native int PutTileComposerEs(long nativeHandle, int nTcInputIndex, tc_es_s tcEsIn, int poll_time_in_ms);

	public native int GetTileComposedVideo(long nativeHandle, int nTcOutputIndex, tc_es_s tcEsIn, int poll_time_in_ms);

    public native int GetEstimatedTcVidEsRate(long nativeHandle, int nTcInputIndex);

	public native int FlushAll(long nativeHandle , int poll_time_in_ms);

    public native int DestroyTileComposer(long nativeHandle);


    // Input descriptor handed to the native library
    public class tc_in_descr_s {
        /**
         * These descriptor classes are inner, not static, so creating one needs an enclosing
         * instance, as in api.new tc_in_descr_s().
         */
        public int a;
        public int b;
        public int c;
        public int d;
        public int e;
        public int f;
        public int g;
        public int h;
    }

    // Output descriptor handed to the native library
    public class tc_out_descr_s {
        public int a;
        public int b;
        public int c;
        public int d;
        public int e;
        public int h;
        public int i;
        /**
         * Each instance starts with two 64-entry arrays.
         */
        public int[] f = new int[64];
        public int[] g = new int[64];
    }

    // Elementary stream buffer exchanged with the native library
    public class tc_es_s {
        public long a;
        public long b;
        public int c;
        public int d;
        public int e;
        public int f;
        public int g;
        public int h;
        public int i;
        public int j;
        public byte[] k;
    }
}
