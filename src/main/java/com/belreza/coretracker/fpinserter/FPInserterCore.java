/*
 * Overlays a faint, flickering watermark box on a video player view, with images that come from
 * the FPInserter native library. Initialize checks its inputs, tears down any earlier overlay,
 * asks native code to prepare the images for a hex code, places a ViewFlipper in the parent layout
 * and queues one create-image message per image file found. Start re-places the box, may show a
 * resource mark for five seconds, and launches FPThread, which on every tick posts a runnable that
 * shows or hides one image in turn. Most state is static, so every instance shares one overlay,
 * thread and status. Calls go constructor, Initialize, Start, then Stop or Finalize.
 */
package com.belreza.coretracker.fpinserter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Debug;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Forensic Floating Watermark : avoid camcording feature<br>
 *
 * {@link #recursiveRecycle(View)} : release resources by self-recursive calling
 */

public class FPInserterCore {

    final private static String _TAG = "FPInserterCore";
    private final static boolean DUMMY_FLAG = false;
    /** product version */
    public final static String PRODUCT_MAJOR_VERSION = "3.1";
    /** lib version */
    public final static String VERSION ="2019112701";
    /** Flipper Object */
    private static ViewGroup _Flipper;
    /** ImageView Object Stack */
    private static ImageView[] _FPImageList;
    /** Dummy Object Stack */
    private static ImageView[] _BlinkList;
    /** Floating Watermark Flags list */
    static private Boolean StopFlag = true;
    public static Boolean isVisible = false;
    /** Interval by millisecond */
    private static int _FP_Show_Interval = 33;
    /**
     * Running Status
     * <ul>
     *     <li> 0: {@link #CTFP_STATUS_UNINITIALIZE} </li>
     *     <li> 1: {@link #CTFP_STATUS_INITIALIZE} </li>
     *     <li> 2: {@link #CTFP_STATUS_START} </li>
     *     <li> 3: {@link #CTFP_STATUS_STOP} </li>
     * </ul>
     */
    private static int _FP_status;

    /** default : {@value #CTFP_STATUS_UNINITIALIZE} */
    private final static int CTFP_STATUS_UNINITIALIZE = 0;
    /** Initialized : {@value #CTFP_STATUS_INITIALIZE} */
    private final static int CTFP_STATUS_INITIALIZE = 1;
    /** Started : {@value #CTFP_STATUS_START} */
    private final static int CTFP_STATUS_START = 2;
    /** Stopped : {@value #CTFP_STATUS_STOP} */
    private final static int CTFP_STATUS_STOP = 3;

    private static RelativeLayout _DummyView = null;

    /**
     * Gates the memory logging in processCreateImage, initImageView, Start and Stop. Native heap
     * lines also need _PrintHeapDebug, because each heap check is nested inside a memory check,
     * except in the out-of-memory path, where the heap flag alone decides.
     */
    private static boolean _PrintMemoryDebug = false;
    private static boolean _PrintHeapDebug = false;

    /** ms: milli second */
    private final static int FP_SHOW_INTERVAL = 33;

    /**
     * Ten image slots, each taking two thread ticks (one to show, one to hide), so FP_BOX_COUNT is
     * 20. The counter runs 0..19, and count/2 picks the image: tick 6 shows image 3 and tick 7
     * hides it.
     */
    private final static int MAX_FP_IMAGE_COUNT = 10;
    private final static int FP_BOX_COUNT = MAX_FP_IMAGE_COUNT * 2;
    /** default: 255 */
    private final static int FP_SHOW_ALPHA_VALUE = 255;
    /** default: 5 */
    private final static int FP_ALPHA_VALUE = 5;
    /**
     * Tolerance in pixels used by checkSize: differences of up to 3 in width, height or parent
     * size are ignored, and 4 or more count as a change.
     */
    private final static int FP_ALLOW_RANGE = 3;
    private final static boolean FP_USE_BLINK_IMAGE_FLAG = false;
    /**
     * Declared as double so memory byte counts divide into fractional megabytes for the %,.3f log
     * formats.
     */
    private final static double KILOBYTE = 1024;
    private final static double MEGABYTE = KILOBYTE * KILOBYTE;
    /**
     * Box side is height*20/30 rounded, and the vertical offset is round(height/30)*5. For a 1080
     * height: side = 21600/30.0 = 720, offset = 36*5 = 180.
     */
    private final static double FP_BOX_HEIGHT_DIVISION = 30;
    private final static double FP_BOX_START_Y_MULTIPLE = 5.0;

    Bitmap[] _FPBitMapImageList;

    /**
     * Reference size of the watermark area: the player view's size when -1,-1 is given, otherwise
     * the caller's values; checkSize compares new sizes against these.
     */
    private int _Width = 0;
    private int _Height = 0;
    /**
     * Player view position taken at the last Initialize or Start; checkSize treats any exact
     * difference as movement.
     */
    private int _Top = 0;
    private int _Left = 0;
    /**
     * Parent layout size at the last placement, compared by checkSize with the same tolerance as
     * the player size.
     */
    private int _ParentWidth = 0;
    private int _ParentHeight = 0;
    /**
     * Alpha applied to each created ImageView; 5 on the 0..255 scale keeps the images very faint.
     */
    private int _AlphaVlaue = FP_ALPHA_VALUE;

    /**
     * Instance state set by InnerInitialize. SendMessageHandler is an inner class, so
     * processCreateImage reads these through the instance that built mMainHandler, which is the
     * one that last called Initialize.
     */
    private Context _ParentContext;
    private ViewGroup _ParentLayout;
    private TextView _TextView;
    private SurfaceView _PlayerView;
    private String _PackageName;
    private String _Flag;
    private String _WM_HexCode;
    /**
     * One thread for all instances; Start creates a new one whenever this is null or no longer
     * playing.
     */
    private static FPThread fpThread;
    /**
     * How long, in ms, the resource mark stays visible after Start shows it; FPThread measures
     * this against _skb_png_start_time.
     */
    private final static long SKB_PNG_VISIBLE_MILLI_SEC = 5 * 1000;
    private static long _skb_png_start_time = 0;
    private static long _skb_png_current_time = 0;
    /**
     * Start-flag keeps Start from showing the mark again until InnerInitialize clears it;
     * visible-flag means the five-second timer is running and FPThread should hide the mark when
     * it expires.
     */
    private static boolean _skb_png_start_flag = false;
    private static boolean _skb_png_visible_flag = false;
    private static ImageView _skb_watermark_oksusu_png;

    /**
     * -1 means no drawable resource was given; setMarkId with type 1 sets this id, and Start shows
     * the mark only when it is not -1.
     */
    private static int _skb_watermark_oksusu_id = -1;
    private static int _skb_watermark_visible_id = -1;

    /** Error Code*/
    public enum FPError {
        /**
         * CTFP_SUCCESS has code 0, and InnerInitialize compares the native return value against
         * that code, so any nonzero native result counts as failure.
         */
        CTFP_SUCCESS(0),
        CTFP_ERROR_INVALID_PARENTLAYOUT(0x1001),
        CTFP_ERROR_INVALID_PARENTCONTEXT(0x1002),
        CTFP_ERROR_INVALID_PLAYERVIEW(0x1003),
        CTFP_ERROR_INVALID_PACKAGENAME(0x1004),
        CTFP_ERROR_INVALID_LIB_PATH(0x1005),
        CTFP_ERROR_INVALID_RESOLUTION(0x1006),
        CTFP_ERROR_CANNOT_INSERT_IMAGE(0x1007),
        CTFP_ERROR_INVALIDE_CODE_DATA(0x1008),
        CTFP_ERROR_INVALID_USERID(0x40001),
        CTFP_ERROR_INVALID_APPVERSION(0x40002);

        private int code = 0;

        FPError(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Replaced on each Initialize; the old handler's pending messages are removed first so that a
     * stale create-image request cannot add views to the new flipper.
     */
    private static SendMessageHandler mMainHandler = null;

    /**
     * Messages carry the ordinal in msg.what, and handleMessage maps it back through values().
     */
    public enum FPHandlerCode {
        CT_FP_HANDLE_CREATE_IMAGE
    }

    class SendMessageHandler extends Handler {

        /**
         * The PNG file acts only as a gate: the pixels come from NativeGetImageBuffer(id). If the
         * buffer is null, decoding fails or memory runs out, bitmap stays null and an empty
         * ImageView is still added. The file is deleted afterwards, so a repeated message for the
         * same id adds nothing.
         */
        private void processCreateImage(int id) {

            // Memory figures are logged only before the first image, while the flipper has no
            // children.
            if (_Flipper.getChildCount() == 0 && _PrintMemoryDebug) {
                Log.d(_TAG, "=== Make Bitmap Start =====================");
                if (_PrintHeapDebug) {
                    Log.d(_TAG, String.format("[Native Heap] free: %,.3fMB, allocated: %,.3fMB",
                            (Debug.getNativeHeapFreeSize() / MEGABYTE),
                            (Debug.getNativeHeapAllocatedSize() / MEGABYTE)));
                }
                double allocatedMemory = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
                Log.d(_TAG, String.format("[Total Memory] free: %,.3fMB, allocated: %,.3fMB",
                        (Runtime.getRuntime().freeMemory() / MEGABYTE),
                        (allocatedMemory / MEGABYTE)));
            }

            // Must match the path InnerInitialize checks before queuing the message for this id.
            String FilePath = String.format("/data/data/%s/400x400_coretracker_r_%d.png", _PackageName, id);
            Log.d(_TAG, "Use File=[" + FilePath +"]");
            File fp_file = new File(FilePath);

            if (fp_file.exists()) {
                Log.d(_TAG, "Exist");
                Uri fp_uri = Uri.fromFile(fp_file);
                _FPImageList[id] = new ImageView(_ParentContext);
                _FPImageList[id].setScaleType(ImageView.ScaleType.FIT_XY);
                _FPImageList[id].setImageAlpha(_AlphaVlaue);

                Bitmap bitmap = null;
                BitmapFactory.Options options;

                try {
                    options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_4444;
                    byte[] byteImageBuffer = NativeGetImageBuffer(id);
                    if (byteImageBuffer != null) {
                        bitmap = BitmapFactory.decodeByteArray(byteImageBuffer, 0, byteImageBuffer.length);
                    }
                } catch (OutOfMemoryError e) {
                    double nativeHeapSize = Debug.getNativeHeapSize() / MEGABYTE;
                    double nativeHeapAllocatedSize = Debug.getNativeHeapAllocatedSize() / MEGABYTE;
                    if (_PrintHeapDebug) {
                        Log.d(_TAG, String.format("[Native Heap] Memory Used: %,.3fMB / %,.3fMB",
                                nativeHeapAllocatedSize, nativeHeapSize));
                    }
                    Log.d(_TAG, String.format("[Total Memory] Memory Used: %,.3fMB / %,.3fMB",
                            (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / MEGABYTE,
                            Runtime.getRuntime().totalMemory() / MEGABYTE));
                    e.printStackTrace();
                    System.gc();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                _FPImageList[id].setImageBitmap(bitmap);
                _Flipper.addView(_FPImageList[id]);
                // Hidden until FPThread's tick for this slot makes it visible.
                _FPImageList[id].setVisibility(View.INVISIBLE);
                fp_file.delete();
            }

            final int childeCount = _Flipper.getChildCount();
            Log.d(""+_TAG, "@@@ subViews " + childeCount);
            // Reaches 10 only if every file existed and was processed; with any file missing, the
            // finished log never prints.
            if (childeCount == MAX_FP_IMAGE_COUNT) {
                Log.d(_TAG, "=== Make Bitmap Finished =====================");
                if (_PrintMemoryDebug) {
                    if (_PrintHeapDebug) {
                        Log.d(_TAG, String.format("[Native Heap] free: %,.3fMB, allocated: %,.3fMB",
                                (Debug.getNativeHeapFreeSize() / MEGABYTE),
                                (Debug.getNativeHeapAllocatedSize() / MEGABYTE)));
                    }
                    double allocatedMemory = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
                    Log.d(_TAG, String.format("[Total Memory] free: %,.3fMB, allocated: %,.3fMB",
                            (Runtime.getRuntime().freeMemory() / MEGABYTE),
                            (allocatedMemory / MEGABYTE)));
                }

            }
            Log.d(_TAG, "Created Image No: " + id + ", Flipper Subviews: " + childeCount);
        }

        @Override
        public void handleMessage(Message msg) {
            // Ignores what values at or beyond the number of handler codes.
            if (msg.what >= FPHandlerCode.values().length) return;
            FPHandlerCode fpHandlerCode = FPHandlerCode.values()[msg.what];
            switch (fpHandlerCode) {
                case CT_FP_HANDLE_CREATE_IMAGE:
                    processCreateImage(msg.arg1);
                    break;
                default:
                    break;
            }
        }
    }

    /** Floating Watermark Running Thread */
    private static class FPThread extends Thread {

        private Handler mHandler = null;
        private boolean isPlay = false;
        private boolean isFinalize = false;
        /**
         * Tick index, 0..19, advanced only inside the posted runnable, on the handler's thread.
         */
        private int count = 0;
        /**
         * Taken from the static interval when the thread is built; Start also sets it through
         * setInterval before starting.
         */
        private int mInterval = FPInserterCore._FP_Show_Interval;

        public FPThread() {
            mHandler = new Handler();
            isPlay = false;
            isFinalize = false;
            count = 0;
        }

        @Override
        public void run() {
            super.run();
            while (isPlay) {
                try {
                    Thread.sleep(mInterval);
                }catch (InterruptedException e){
                }

                // Checked again after the sleep, so a stop that happens while sleeping posts no
                // further work.
                if (!isPlay) {
                    Log.d(_TAG, "break handler");
                    break;
                }

                if (_skb_png_visible_flag) {
                    _skb_png_current_time = System.currentTimeMillis();
                    // With the default 33 ms sleep, a mark shown at time t is first found expired
                    // near t+5033 ms; the flag is cleared inside the posted runnable, not here.
                    if (_skb_png_current_time - _skb_png_start_time > SKB_PNG_VISIBLE_MILLI_SEC) {
                        if (isPlay) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Log.d(_TAG, "skb_mark time out : " +
                                            (_skb_png_current_time - _skb_png_start_time));
                                    _skb_png_visible_flag = false;
                                    if (_skb_watermark_oksusu_png != null && isPlay) {
                                        try {
                                            _skb_watermark_oksusu_png.setVisibility(View.INVISIBLE);
                                        } catch (Exception e) {
                                            // ignored
                                        }
                                    }
                                }
                            });
                        }
                    }
                }

                if (isPlay) {

                    // With the default 33 ms interval a full cycle of 20 ticks takes about 660 ms,
                    // and each image is visible for about one tick. At tick 5 image 2 is hidden;
                    // at tick 6 image 3 is shown.
                    mHandler.post(new Runnable() {

                        @Override
                        public void run() {

                            if (_FPImageList != null) {

                                if (isPlay) {
                                    // Empty slots from missing files still consume their two
                                    // ticks, so the timing of the other images does not shift.
                                    if (_FPImageList[count/2] != null) {
                                        if (count % 2 == 0) {
                                            _FPImageList[count / 2].setVisibility(View.VISIBLE);
                                        } else {
                                            _FPImageList[count / 2].setVisibility(View.INVISIBLE);
                                        }
                                    }
                                }

                                // Advances only while the image array exists, so after
                                // initImageView drops the array the counter stays put.
                                count++;
                                count %= FP_BOX_COUNT;
                            }

                        }

                    });

                }

            }

            isFinalize = true;

        }

        /**
         * change the sleep time during display a image, only set in {@link #startThread()} before
         * @param interval Milli second
         */
        public void setInterval(int interval) {
            mInterval = interval;
        }

        /**
         * Returns early if already playing. Thread.start can run only once per Thread object, so a
         * stopped FPThread is never restarted; Start builds a new one when isPlay is false.
         */
        public void startThread() {
            Log.d(_TAG, "startThread");

            if (isPlay) return;

            isPlay = true;
            isFinalize = true;
            this.start();
        }

        public void stopThread() {
            if (!isPlay)
                return;

            // Cleared before the queue is purged so that the loop, and any runnable already
            // running, stop posting and toggling.
            isPlay = false;
            // 핸들러의 메세지 큐에 있던 모든 메세지를 삭제한다.
            mHandler.removeCallbacksAndMessages(null);
            // Hides the images rather than removing them, so the flipper and its children stay
            // ready for the next Start.
            if (_FPImageList != null) {
                for (int i = 0; i < MAX_FP_IMAGE_COUNT; i++) {
                    if (_FPImageList[i] != null) {
                        try {
                            _FPImageList[i].setVisibility(View.INVISIBLE); // Invisible image instead remove from ViewFlipper
                        } catch (Exception e) {
                            // ignored
                        }
                    }
                }
            }

            // Hides the mark early if its five-second window was still open.
            if (_skb_png_visible_flag) {
                _skb_png_visible_flag = false;
                if (_skb_watermark_oksusu_png != null) {
                    try {
                        _skb_watermark_oksusu_png.setVisibility(View.INVISIBLE);
                    } catch (Exception e) {
                        // ignored
                    }
                }
            }

        }

    }

    /**
     * Checks run in a fixed order and the first failure returns its code: parent layout, context,
     * player view, resolution, then the hex code. Width and Height must be both -1 (take the
     * player view's size) or both positive. The hex code must be exactly 56 or 64 characters long.
     */
    private FPError InnerInitialize(
            ViewGroup ParentLayout, Context Paretne, SurfaceView PlayerView,
            String PackageName, String WM_Code, ViewFlipper Flipper,
            int Width, int Height, String WM_HexCode) {

        Log.d(_TAG, "FP InnerInitialize Start");

        FPError tmp = FPError.CTFP_SUCCESS;

        if (ParentLayout == null) {
            return FPError.CTFP_ERROR_INVALID_PARENTLAYOUT;
        }
        if (Paretne == null) {
            return FPError.CTFP_ERROR_INVALID_PARENTCONTEXT;
        }
        if (PlayerView == null) {
            return FPError.CTFP_ERROR_INVALID_PLAYERVIEW;
        }
        // Examples: (-1,-1) and (1280,720) pass; (-1,720) and (0,0) return
        // CTFP_ERROR_INVALID_RESOLUTION.
        if (!((Width == -1 && Height == -1) || (Width > 0 && Height > 0))) {
            return FPError.CTFP_ERROR_INVALID_RESOLUTION;
        }
        if (WM_HexCode == null) {
            return FPError.CTFP_ERROR_CANNOT_INSERT_IMAGE;
        }

        if (WM_HexCode.length() == 64 || WM_HexCode.length() == 56) {
            // okay
        } else {
            return FPError.CTFP_ERROR_CANNOT_INSERT_IMAGE;
        }

        // Teardown happens before the native call, so the previous overlay and thread are gone
        // even if native initialization then fails.
        initImageView();

        int leftmargin = 0;
        int topmargin = 0;
        int newSize = 0;

        // Created on every Initialize so it is bound to this instance. It belongs to the looper of
        // the thread that calls Initialize, and processCreateImage runs there.
        if (mMainHandler != null) {
            mMainHandler.removeCallbacksAndMessages(null);
        }
        mMainHandler = new SendMessageHandler();

        _ParentLayout = ParentLayout;
        _ParentContext = Paretne;
        _PlayerView = PlayerView;
        _PackageName = PackageName;
        _WM_HexCode = WM_HexCode;

        // Native code is given the app's data directory path and the hex code; the image files
        // checked below are expected in that directory.
        int rv = NativeInitializeFP("/data/data/" + _PackageName, _WM_HexCode, 0);
        if (rv != tmp.getCode()) {
            Log.e(_TAG, String.format("Initialize Fail %08X", rv));
            _FP_status = CTFP_STATUS_UNINITIALIZE;
            return FPError.CTFP_ERROR_INVALIDE_CODE_DATA;
        }

        if (Width == -1 && Height == -1) {
            Log.i(_TAG, "auto size");
            _Width = _PlayerView.getWidth();
            _Height = _PlayerView.getHeight();
        } else {
            _Width = Width;
            _Height = Height;
        }

        _ParentWidth = _ParentLayout.getWidth();
        _ParentHeight = _ParentLayout.getHeight();

        Log.i(_TAG, "Top=["+ _ParentLayout.getTop() + "] Left=["+ _ParentLayout.getLeft() +"]");
        Log.i(_TAG, "Width=["+ _ParentLayout.getWidth() + "] Height=["+ _ParentLayout.getHeight() +"]");
        Log.i(_TAG, "Top=["+ _PlayerView.getTop() + "] Left=["+ _PlayerView.getLeft() +"]");
        Log.i(_TAG, "Width=["+ _PlayerView.getWidth() + "] Height=["+ _PlayerView.getHeight() +"]");

        // Example: height 720 gives side (int)(720*20/30.0 + 0.5) = 480.
        newSize = (int) ((_Height * FP_BOX_COUNT / FP_BOX_HEIGHT_DIVISION) + 0.5);

        // Example: parent 1920x1080, player 1280x720 gives left (640)/2 + 640 = 960, the player's
        // horizontal centre, and top (360)/2 + round(24)*5 = 300. The box's left edge starts at
        // the centre.
        leftmargin = (_ParentWidth - _Width)/2 + _Width/2;
        topmargin = (_ParentHeight - _Height)/2 + (int)((int)(_Height / FP_BOX_HEIGHT_DIVISION + 0.5) * FP_BOX_START_Y_MULTIPLE);

        // When the player is larger than the parent, centring on the parent would be off, so the
        // margins are measured from the player's own left or top instead.
        if (_ParentWidth < _Width) {
            leftmargin = _PlayerView.getLeft() + _Width/2;
        }

        if (_ParentHeight < _Height) {
            topmargin = _PlayerView.getTop() + (int)((int)(_Height / FP_BOX_HEIGHT_DIVISION + 0.5) * FP_BOX_START_Y_MULTIPLE);
        }

        _Top = _PlayerView.getTop();
        _Left = _PlayerView.getLeft();
        _AlphaVlaue = FP_ALPHA_VALUE;

        // initImageView has just nulled both, so each call makes a new flipper and an empty image
        // array here.
        if (_Flipper == null) {
            _Flipper = new ViewFlipper(_ParentContext);
        }

        if (_FPImageList == null) {
            _FPImageList = new ImageView[MAX_FP_IMAGE_COUNT];
        }

        // Reset so that the next Start shows the resource mark again.
        _skb_png_start_flag = false;
        _skb_png_visible_flag = false;

        _Flipper.setVisibility(View.VISIBLE);

        // Added and then brought to front so the box draws above the player view.
        _ParentLayout.addView(_Flipper);
        _ParentLayout.bringChildToFront(_Flipper);

        // RelativeLayout params are used so leftMargin and topMargin position the box within the
        // parent.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(newSize, newSize);
        params.leftMargin = leftmargin;
        params.topMargin = topmargin;
        params.width = newSize;
        params.height = newSize;
        _Flipper.setLayoutParams(params);
        _Flipper.requestLayout();

        Log.d(_TAG, "params_leftMargin : " + params.leftMargin + " params_topMargin :" + params.topMargin);
        Log.d(_TAG, "params_width : " + params.width + " params_height :" + params.height);

        // Only queues work: decoding happens later, when the looper handles the messages, so the
        // flipper may still be empty when this method returns.
        for (int i = 0; i < MAX_FP_IMAGE_COUNT; i++) {

            final String FPImageFilePath = String.format("/data/data/%s/400x400_coretracker_r_%d.png", _PackageName, i);

            Log.d(_TAG, "Wait Image No: " + i);
            File fp_file = new File(FPImageFilePath);
            Log.d(_TAG, "FPImageFilePath: " + FPImageFilePath);

            if (fp_file.exists()) {
                CreateImageCallback(i);

            }
        }

        Log.d(_TAG, "FP InnerInitialize Finished");

        if (fpThread != null) {
            Log.d(_TAG, "stopThread() Initialize");
            fpThread.stopThread();
        }

        // The status becomes INITIALIZE only after every check and the native call pass; an early
        // return before the native call leaves the previous status, and a native failure resets
        // it to UNINITIALIZE.
        _FP_status = CTFP_STATUS_INITIALIZE;

        return tmp;
    }

    /**
     * Returns the lowercase hex SHA-1 of libFPInserter.so, 40 characters long. The file is looked
     * for in strPath, or in the app's native library directory when strPath is null or empty.
     * Returns null when context is needed but null, the file does not exist, or reading or hashing
     * throws.
     */
    public static String getHash(Context context, String strPath) {
        try {
            String strFilePath = null;
            if (strPath != null && !strPath.equalsIgnoreCase("")) {
                // Accepts the directory with or without a trailing slash.
                if (strPath.endsWith("/")) {
                    strFilePath = strPath+"libFPInserter.so";
                } else {
                    strFilePath = strPath+"/libFPInserter.so";
                }
            }
            else {
                if (context == null) return null;
                strFilePath = context.getApplicationInfo().nativeLibraryDir+"/libFPInserter.so";
            }
            File file = new File(strFilePath);
            if (file.exists()) {
                FileInputStream fis = new FileInputStream(file);
                byte[] data = new byte[(int)file.length()];
                fis.read(data);
                fis.close();

                MessageDigest sh = MessageDigest.getInstance("SHA-1");
                sh.update(data);
                byte binHash[] =sh.digest();
                StringBuilder strHash = new StringBuilder();
                for (byte b : binHash) {
                    // %02x on a byte yields two digits, so 0x0a becomes "0a" and -1 becomes "ff".
                    strHash.append(String.format("%02x", b));
                }
                return strHash.toString();
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Release all Memories
     */
    private void initImageView() {
        Log.i(_TAG, "FP Init ImageView");

        if (_PrintMemoryDebug) {
            Log.d(_TAG, "===  ImageView Init Start =====================");
            if (_PrintHeapDebug) {
                Log.d(_TAG, String.format("[Native Heap] free: %,.3fMB, allocated: %,.3fMB",
                        (Debug.getNativeHeapFreeSize() / MEGABYTE),
                        (Debug.getNativeHeapAllocatedSize() / MEGABYTE)));
            }
            double allocatedMemory = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
            Log.d(_TAG, String.format("[Total Memory] free: %,.3fMB, allocated: %,.3fMB",
                    (Runtime.getRuntime().freeMemory() / MEGABYTE),
                    (allocatedMemory / MEGABYTE)));
        }

        // 사용하지 않는 객체 삭제
        if (_FPImageList != null) {
            for (int i = 0 ; i < MAX_FP_IMAGE_COUNT; i++) {
                if (_FPImageList[i] != null) {
                    // Bitmaps are recycled explicitly so their pixel memory is released without
                    // waiting for collection.
                    if ((BitmapDrawable) _FPImageList[i].getDrawable() != null) {
                        Bitmap bitMap = ((BitmapDrawable) _FPImageList[i].getDrawable()).getBitmap();
                        if (bitMap != null) {
                            bitMap.recycle();
                        }
                    }
                    _FPImageList[i] = null;
                }
            }
            _FPImageList = null;
        }



        if (fpThread != null) {
            Log.d(_TAG, "stopThread() initImageView");
            fpThread.stopThread();
            fpThread = null;
        }

        // Remove all resources after FP Thread stop
        if (_Flipper != null) {

            recursiveRecycle(_Flipper);
            _Flipper.removeAllViews();
            // Detached from its parent so the next Initialize can add a fresh flipper to the same
            // layout.
            if (_Flipper.getParent() instanceof ViewGroup) {
                ((ViewGroup) _Flipper.getParent()).removeView(_Flipper);
            }

            _Flipper = null;
        }


        System.gc();

        if (_PrintMemoryDebug) {
            Log.d(_TAG, "===  ImageView Init Finished =====================");
            if (_PrintHeapDebug) {
                Log.d(_TAG, String.format("[Native Heap] free: %,.3fMB, allocated: %,.3fMB",
                        (Debug.getNativeHeapFreeSize() / MEGABYTE),
                        (Debug.getNativeHeapAllocatedSize() / MEGABYTE)));
            }
            double allocatedMemory = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
            Log.d(_TAG, String.format("[Total Memory] free: %,.3fMB, allocated: %,.3fMB",
                    (Runtime.getRuntime().freeMemory() / MEGABYTE),
                    (allocatedMemory / MEGABYTE)));
        }
    }

    /**
     * Loads the native library that the native methods below need; repeated loads in the same
     * process are ignored by the runtime.
     */
    public FPInserterCore() {
        Log.i(_TAG, "FPInserterCore (" + PRODUCT_MAJOR_VERSION + " " + VERSION + ")");
        System.loadLibrary("FPInserter");
    }

    /**
     * Defers image creation to the handler's looper. This needs mMainHandler, which exists only
     * after InnerInitialize has created it, before it calls here.
     */
    public void CreateImageCallback(int id) {

        Message msg = mMainHandler.obtainMessage();
        msg.what = FPHandlerCode.CT_FP_HANDLE_CREATE_IMAGE.ordinal();
        msg.arg1 = id;

        mMainHandler.sendMessage(msg);
    }

    /**
     * Stops the thread and removes the resource mark, then returns to UNINITIALIZE so Start
     * refuses to run. The flipper and images stay attached until the next Initialize tears them
     * down.
     */
    public void Finalize() {

        if (fpThread != null) {
            Log.d(_TAG, "stopThread() Finalize");
            fpThread.stopThread();
            fpThread = null;
        }

        StopFlag = true;

        if (_skb_watermark_oksusu_png != null) {
            _skb_watermark_oksusu_png.setVisibility(View.INVISIBLE);
            // Uses the parent from the last Initialize, which is where Start added the mark.
            _ParentLayout.removeView(_skb_watermark_oksusu_png);
            _skb_watermark_oksusu_png = null;
        }

        _FP_status = CTFP_STATUS_UNINITIALIZE;
    }

    /**
     * Public entry point; passes a null flipper because InnerInitialize builds its own.
     */
    public FPError Initialize(ViewGroup ParentLayout, Context Paretne, SurfaceView PlayerView,
                              String PackageName, String WM_Code,
                              int Width, int Height, String WM_HexCode){

        FPError tmp = FPError.CTFP_SUCCESS;
        return InnerInitialize(ParentLayout, Paretne, PlayerView, PackageName, WM_Code, null, Width, Height, WM_HexCode );
    }

    /**
     * Only the UNINITIALIZE status is rejected, so Start may be called again after Stop or while
     * already started, to re-place the box.
     */
    public FPError Start(int Width, int Height) {

        if (_FP_status == CTFP_STATUS_UNINITIALIZE) return FPError.CTFP_ERROR_INVALID_PARENTLAYOUT;

        if (_PrintMemoryDebug) {
            Log.d(_TAG, "===  FP Start Start =====================");
            if (_PrintHeapDebug) {
                Log.d(_TAG, String.format("[Native Heap] free: %,.3fMB, allocated: %,.3fMB",
                        (Debug.getNativeHeapFreeSize() / MEGABYTE),
                        (Debug.getNativeHeapAllocatedSize() / MEGABYTE)));
            }
            double allocatedMemory = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
            Log.d(_TAG, String.format("[Total Memory] free: %,.3fMB, allocated: %,.3fMB",
                    (Runtime.getRuntime().freeMemory() / MEGABYTE),
                    (allocatedMemory / MEGABYTE)));
        }

        // Same resolution rule as Initialize: both -1 or both positive.
        if ((Width == -1 && Height == -1) == false && (Width > 0 && Height > 0) == false) {
            Log.w(_TAG, "CTFP Start Resolution warnning[" + Width + "][" + Height + "]");
            return FPError.CTFP_ERROR_INVALID_RESOLUTION;
        }

        if (Width == -1 && Height == -1) {
            Log.i(_TAG, "auto size");
            _Width = _PlayerView.getWidth();
            _Height = _PlayerView.getHeight();
        } else {
            _Width = Width;
            _Height = Height;
        }

        int leftmargin = 0;
        int topmargin = 0;
        int newSize = 0;

        _ParentWidth = _ParentLayout.getWidth();
        _ParentHeight = _ParentLayout.getHeight();

        Log.i(_TAG, "Top=["+ _ParentLayout.getTop() + "] Left=["+ _ParentLayout.getLeft() +"]");
        Log.i(_TAG, "Width=["+ _ParentLayout.getWidth() + "] Height=["+ _ParentLayout.getHeight() +"]");
        Log.i(_TAG, "Top=["+ _PlayerView.getTop() + "] Left=["+ _PlayerView.getLeft() +"]");
        Log.i(_TAG, "Width=["+ _PlayerView.getWidth() + "] Height=["+ _PlayerView.getHeight() +"]");

        newSize = (int) ((_Height * FP_BOX_COUNT / FP_BOX_HEIGHT_DIVISION) + 0.5);

        leftmargin = (_ParentWidth - _Width)/2 + _Width/2;
        topmargin = (_ParentHeight - _Height)/2 + (int)((int)(_Height / FP_BOX_HEIGHT_DIVISION + 0.5) * FP_BOX_START_Y_MULTIPLE);

        // Unlike Initialize, this also anchors to the player when its left edge lies right of the
        // centred position. Example: parent 1920, width 1280, player left 400 gives 320 < 400, so
        // left = 400 + 640 = 1040.
        if ((_ParentWidth - _Width)/2 < _PlayerView.getLeft()) {
            leftmargin = _PlayerView.getLeft() + _Width/2;
        }

        if (_ParentWidth < _Width) {
            leftmargin = _PlayerView.getLeft() + _Width/2;
        }

        if (_ParentHeight < _Height) {
            topmargin = _PlayerView.getTop() + (int)((int)(_Height / FP_BOX_HEIGHT_DIVISION + 0.5) * FP_BOX_START_Y_MULTIPLE);
        }

        _Top = _PlayerView.getTop();
        _Left = _PlayerView.getLeft();

        // The mark is created and shown only on the first Start after Initialize, and only if
        // setMarkId(1, id) supplied a resource. Later Starts go to resizeMark, which acts only
        // while the five-second window is open.
        if (_skb_png_start_flag == false && _skb_watermark_oksusu_id != -1) {
            _skb_png_start_flag = true;
            if (_skb_watermark_oksusu_png == null) {
                _skb_watermark_oksusu_png = new ImageView(_ParentContext);
                _skb_watermark_oksusu_png.setImageResource(_skb_watermark_oksusu_id);
                _ParentLayout.addView(_skb_watermark_oksusu_png);
            }
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Anchored 12 pixels from the parent's bottom-right corner.
            params.rightMargin = 12;
            params.bottomMargin = 12;
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            _skb_watermark_oksusu_png.setLayoutParams(params);
            _skb_watermark_oksusu_png.setVisibility(View.VISIBLE);

            _ParentLayout.bringChildToFront(_skb_watermark_oksusu_png);

            Log.d(_TAG, "skb_mark start : " + _skb_watermark_oksusu_png);

            // Starts the five-second window that FPThread checks on each tick.
            _skb_png_start_time = System.currentTimeMillis();
            _skb_png_visible_flag = true;
        } else {
            Log.d(_TAG, "skb_mark 2 start : " + _skb_watermark_oksusu_png);
            resizeMark(_Width, _Height);
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(newSize, newSize);
        params.leftMargin = leftmargin;
        params.topMargin = topmargin;
        params.width = newSize;
        params.height= newSize;
        _Flipper.setLayoutParams(params);

        _ParentLayout.bringChildToFront(_Flipper);

        // A thread that is still running is kept as is, so a new show interval takes effect only
        // after a Stop.
        if (fpThread == null || fpThread.isPlay == false) {
            Log.d(_TAG, "===  FP Start =====================");
            fpThread = new FPThread();
            // Daemon so the loop does not keep the process alive on its own.
            fpThread.setDaemon(true);
            fpThread.setInterval(_FP_Show_Interval);
            fpThread.startThread();
        }

        _Flipper.requestLayout();

        if (_PrintMemoryDebug) {
            Log.d(_TAG, "===  FP Start Finished =====================");
            if (_PrintHeapDebug) {
                Log.d(_TAG, String.format("[Native Heap] free: %,.3fMB, allocated: %,.3fMB",
                        (Debug.getNativeHeapFreeSize() / MEGABYTE),
                        (Debug.getNativeHeapAllocatedSize() / MEGABYTE)));
            }
            double allocatedMemory = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
            Log.d(_TAG, String.format("[Total Memory] free: %,.3fMB, allocated: %,.3fMB",
                    (Runtime.getRuntime().freeMemory() / MEGABYTE),
                    (allocatedMemory / MEGABYTE)));
        }

        // Cleared so that checkSize compares sizes instead of returning its stopped answer.
        StopFlag = false;
        _FP_status = CTFP_STATUS_START;
        return FPError.CTFP_SUCCESS;
    }

    /**
     * Stops the thread but keeps the reference; the next Start sees isPlay false and creates a new
     * thread. The overlay views stay in place, hidden.
     */
    public void Stop() {

        if (fpThread != null) {
            fpThread.stopThread();
        }

        StopFlag = true;

        System.gc();

        if (_PrintMemoryDebug) {
            Log.d(_TAG, "===  FP Stop =====================");
            if (_PrintHeapDebug) {
                Log.d(_TAG, String.format("[Native Heap] free: %,.3fMB, allocated: %,.3fMB",
                        (Debug.getNativeHeapFreeSize() / MEGABYTE),
                        (Debug.getNativeHeapAllocatedSize() / MEGABYTE)));
            }
            double allocatedMemory = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
            Log.d(_TAG, String.format("[Total Memory] free: %,.3fMB, allocated: %,.3fMB",
                    (Runtime.getRuntime().freeMemory() / MEGABYTE),
                    (allocatedMemory / MEGABYTE)));
        }

        _FP_status = CTFP_STATUS_STOP;
    }

    /**
     * Returns true when the watermark should be laid out again. While stopped the answer is fixed:
     * false for IsStart, true otherwise. Invalid sizes give false. A size change beyond the
     * tolerance, or any move of the player view, leads on to the parent checks; otherwise only a
     * parent size change can give true.
     */
    public boolean checkSize(int Width, int Height, boolean IsStart) {
        boolean flag = false;

        if (IsStart) {
            if (StopFlag) {
                Log.d(_TAG, "check " + IsStart + " " + StopFlag);
                return false;
            }
        }
        else {
            if (StopFlag) {
                Log.d(_TAG, "check " + IsStart + " " + StopFlag);
                return true;
            }
        }

        if ((Width == -1 && Height == -1) == false && (Width > 0 && Height > 0) == false) {
            Log.d(_TAG, "check 1");
            return false;
        }

        if (Width == -1 && Height == -1) {
            if (_PlayerView == null) {
                Log.d(_TAG, "check 2");
                return false;
            }
            Width = _PlayerView.getWidth();
            Height = _PlayerView.getHeight();
        }

        // Example: with _Width 1280, a width of 1282 differs by 2 and is ignored; 1284 differs by
        // 4 and sets the flag.
        if (((Width - _Width) < -FP_ALLOW_RANGE || (Width - _Width) > FP_ALLOW_RANGE)) {
            flag = true;
            Log.d(_TAG, "check 4 Width=[" + _Width + "] [" + _PlayerView.getWidth() + "]");
        }

        if (((Height - _Height) < -FP_ALLOW_RANGE || (Height - _Height) > FP_ALLOW_RANGE)) {
            flag = true;
            Log.d(_TAG, "check 4 Height=[" + _Height + "] [" + _PlayerView.getHeight() + "]");
        }

        Log.d(_TAG, "check 5 " + flag + " ");
        Log.d(_TAG, "check 5 Top=[" + _Top + "] [" + _PlayerView.getTop() + "]");
        Log.d(_TAG, "check 5 Left=[" + _Left + "] [" + _PlayerView.getLeft() + "]");

        // Player view unchanged: only a parent layout change counts
        if (!flag && _Top == _PlayerView.getTop() && _Left == _PlayerView.getLeft()) {
            if (_ParentLayout != null) {
                Log.d(_TAG, "check 6 Width=[" + _ParentWidth + "] [" + _ParentLayout.getWidth() + "]");
                Log.d(_TAG, "check 6 Height=[" + _ParentHeight + "] [" + _ParentLayout.getHeight() + "]");

                int deltaPW = _ParentLayout.getWidth() - _ParentWidth;
                int deltaPH = _ParentLayout.getHeight() - _ParentHeight;

                if (deltaPW > FP_ALLOW_RANGE || deltaPW < -FP_ALLOW_RANGE || deltaPH > FP_ALLOW_RANGE || deltaPH < -FP_ALLOW_RANGE) {
                    flag = true;
                    Log.d(_TAG, "check 6");
                }
            }

            if (flag == false) {
                Log.d(_TAG, "check 7");
                return false;
            }

        }

        // Reached when the player changed; checks the parent size again, which can only add to the
        // flag already set.
        if (_ParentLayout != null) {
            Width = _ParentLayout.getWidth();
            Height = _ParentLayout.getHeight();

            if (((Width - _ParentWidth) < -FP_ALLOW_RANGE || (Width - _ParentWidth) > FP_ALLOW_RANGE)) {
                flag = true;
                Log.d(_TAG, "check 8 Width=[" + _ParentWidth + "] [" + _ParentLayout.getWidth() + "]");
            }

            if (((Height - _ParentHeight) < -FP_ALLOW_RANGE || (Height - _ParentHeight) > FP_ALLOW_RANGE)) {
                flag = true;
                Log.d(_TAG, "check 9 Height=[" + _ParentHeight + "] [" + _ParentLayout.getHeight() + "]");
            }

        }

        Log.d(_TAG, "check e " + flag);
        return flag;
    }

    /**
     * Self Recursive Calling to release resources
     * @param v View instance
     */
    public void recursiveRecycle(View v) {
        if (v == null) {return;}

        // Clear background
        v.setBackgroundDrawable(null);

        // If the view is ViewGroup
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;

            // Recursive Calling
            for (int i = 0; i < vg.getChildCount(); i++) {
                recursiveRecycle(vg.getChildAt(i));
            }

            // Remove all subViews except AdapterView components
            if (!(v instanceof AdapterView)) {
                vg.removeAllViews();
            }
        }

        // If the view is ImageView component, clear the resources (ImageView 일 경우 그 안의 Drawable 역시 삭제)
        if (v instanceof ImageView) {
            ((ImageView) v).setImageDrawable(null);
        }
    }

    /**
     * Re-applies the bottom-right placement and brings the mark to the front, but only while its
     * visible window is open and the view exists.
     */
    public void resizeMark(int Width, int Height) {
        Log.d(_TAG, "skb_mark resizeMark : " + _skb_watermark_oksusu_png + ", " + _skb_png_visible_flag);
        if (_skb_png_visible_flag && _skb_watermark_oksusu_png != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.rightMargin = 12;
            params.bottomMargin = 12;
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            _skb_watermark_oksusu_png.setLayoutParams(params);
            _skb_watermark_oksusu_png.setVisibility(View.VISIBLE);

            _ParentLayout.bringChildToFront(_skb_watermark_oksusu_png);
        }
    }

    /**
     *
     * @param count animation image count during one second
     */
    public void setFPShowCount(int count) {
        // Counts below 1 fall back to 30 per second. The interval is 1000/count in integer ms: 30
        // gives 33 and 3 gives 333. The new value reaches a thread only when Start creates one.
        if (count < 1) {
            Log.w(_TAG, "Warning!!! FP Show Count must greater than 1");
            count = 30;
        }
        int oldInterval = _FP_Show_Interval;
        int newInterval = 1000 / count;
        Log.i(_TAG, "Change FP Show Interval: " + oldInterval + " -> " + newInterval);
        _FP_Show_Interval = newInterval;
    }

    /**
     * Type 1 sets the resource id that Start shows as a mark, type 2 sets the second id, and other
     * types change nothing.
     */
    public void setMarkId(int WM_Type, int id) {
        if (WM_Type == 1) {
            _skb_watermark_oksusu_id = id;
        } else if (WM_Type == 2) {
            _skb_watermark_visible_id = id;
        }
    }

    /**
     * Sets only _PrintMemoryDebug; _PrintHeapDebug is left unchanged.
     */
    public void setPrintMemoryDebug(boolean printHeapDebug) {
        _PrintMemoryDebug = printHeapDebug;
    }

    /**
     * NativeInitializeFP must return 0 for InitializeFP to succeed; NativeGetImageBuffer returns
     * encoded image bytes for slot index that BitmapFactory decodes, and processCreateImage
     * tolerates null.
     */
    private native int NativeInitializeFP(String Path, String Code, int Reserved);
    private native int NativeCheckFP();
    private native byte[] NativeGetImageBuffer(int index);

}
