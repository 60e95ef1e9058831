/*
 * Funnels the fingerprint lifecycle into one FPInserterCore, held in a static field and guarded by
 * one static ReentrantLock, so every FPInserterImp instance shares both. initializeFP turns the
 * user code into a code string through the native NativeCodeMaker and maps its two error strings
 * to FPError codes. Any other string goes on to FPInserterCore.Initialize. startFP and resizeFP
 * ask checkSize whether to start, restart or just record the new size. Results come back as int
 * codes from FPError.getCode.
 */
package com.belreza.coretracker.fpinserter;

import android.content.Context;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.belreza.coretracker.fpinserter.FPInserterCore.FPError;

import java.util.concurrent.locks.ReentrantLock;

public class FPInserterImp {
    private static final String _TAG = "FPInserterForCommon";
    private static final int CTFP_CODE_SIZE = 32;
    /**
     * Created by the static initializer, and created again by makeCode if it is ever null.
     */
    private static FPInserterCore fpInserterCore = null;
    /**
     * Held for the whole of initialize, start, resize, stop and finalize, so these never overlap
     * across threads or instances; setMarkId1 and setMarkId2 do not take it.
     */
    private static final ReentrantLock lock = new ReentrantLock();

    static {
        fpInserterCore = new FPInserterCore();
    }


    public static String getHashFP(Context mContext, String packageName) {
        return FPInserterCore.getHash(mContext, packageName);
    }


    /**
     * Runs in native code. It receives the 22-byte buffer built in makeCode and returns either a
     * code or one of the error strings that initializeFP checks for.
     */
    private native String NativeCodeMaker(byte[] userCode);

    private native String NativeCodeMaker16(byte[] userCode);

    /**
     * Builds the library path from the package name, e.g. "com.example.app" gives
     * "/data/data/com.example.app/lib".
     */
    private String makeCode(String packageName, String userCode){

        String nativeLibPath = "/data/data/" + packageName + "/lib";

        return makeCode(packageName, nativeLibPath, userCode);
    }

    private String makeCode(String packageName, String nativeLibPath, String userCode_){

        // getBytes uses the platform default charset, so a non-ASCII character can use several of
        // the 22 bytes.
        return makeCode(packageName, nativeLibPath, userCode_.getBytes());
    }
    /**
     * packageName and nativeLibPath are only logged here; only userCode_ reaches the native call,
     * and a null array fails at its length check.
     */
    private String makeCode(String packageName, String nativeLibPath, byte[] userCode_){

        android.util.Log.i(_TAG, "CodeMaker (2019112701)");
        android.util.Log.d(_TAG, "PackageName=[" + packageName + "] UserCodeLen=[" + userCode_.length + "]");

        if(null==fpInserterCore)fpInserterCore = new FPInserterCore();


        // The native code maker takes a fixed 22-byte buffer, zero-padded or truncated
        byte[] userCode = new byte[22];
        // Bounded by both lengths: a 5-byte input fills indices 0 to 4 and leaves the rest zero,
        // while a 30-byte input keeps only its first 22 bytes.
        for(int i=0; i < userCode_.length && i < userCode.length; i++){

            userCode[i] = userCode_[i];
        }

        return NativeCodeMaker(userCode);

    }


    public void setMarkId1(final int res){

        fpInserterCore.setMarkId(1, res);
    }
    public void setMarkId2(final int res){

        fpInserterCore.setMarkId(2, res);
    }


    public void finalizeFP(){

        android.util.Log.i(_TAG, "Finalize");


        lock.lock();

        fpInserterCore.Finalize();

        lock.unlock();

    }


    /**
     * Returns FPError codes. The two invalid-code results return before FPInserterCore.Initialize
     * is reached.
     */
    public int initializeFP(ViewGroup ParentLayout, Context ParentContext,
                            SurfaceView PlayerView, String PackageName,
                            String NativeLibraryPath, int Width, int Height,
                            String UserCode){

        android.util.Log.i(_TAG, "Initialize (2019112701)");
        android.util.Log.d(_TAG, "RelativeLayout ParentLayout=[" + ParentLayout + "] ParentContext=[" + ParentContext + "] PlayerView=[" + PlayerView + "] PackageName=[" + PackageName + "] NativeLibraryPath=[" + NativeLibraryPath + "] Width=[" + Width + "]Height=[" + Height + "]");


        // Taken before makeCode, so code generation and Initialize run as one step.
        lock.lock();

        FPError fpError = FPError.CTFP_SUCCESS;

        try {
        String newCode = makeCode(PackageName, NativeLibraryPath, UserCode);
        // Case-insensitive match on the sentinel strings. Each early return releases the lock
        // itself, because the try has no finally block.
        if(newCode.equalsIgnoreCase("CTFP_ERROR_INVALID_USERID")){

            lock.unlock();

            return FPError.CTFP_ERROR_INVALID_USERID.getCode();
        }
        else if(newCode.equalsIgnoreCase("CTFP_ERROR_INVALID_APPVERSION")){

            lock.unlock();

            return FPError.CTFP_ERROR_INVALID_APPVERSION.getCode();
        }
        
        fpError = fpInserterCore.Initialize(ParentLayout, ParentContext, PlayerView, PackageName, NativeLibraryPath, Width, Height, newCode);
        } catch (Throwable e) {
            // Releases the lock before rethrowing, so a failure in makeCode or Initialize does not
            // leave it held.
            lock.unlock();
            throw e;
        }


        lock.unlock();

        return fpError.getCode();

    }
    /**
     * Same sequence as the String overload, except the bytes go to makeCode without a charset
     * conversion.
     */
    public int initializeFP(ViewGroup ParentLayout, Context ParentContext,
                                          SurfaceView PlayerView, String PackageName,
                                          String NativeLibraryPath, int Width, int Height,
                                          byte[] UserCode){

        android.util.Log.i(_TAG, "Initialize (2019112701)");
        android.util.Log.d(_TAG, "RelativeLayout ParentLayout=[" + ParentLayout + "] ParentContext=[" + ParentContext + "] PlayerView=[" + PlayerView + "] PackageName=[" + PackageName + "] NativeLibraryPath=[" + NativeLibraryPath + "] Width=[" + Width + "]Height=[" + Height + "]");


        lock.lock();

        FPError fpError = FPError.CTFP_SUCCESS;

        try {
        String newCode = makeCode(PackageName, NativeLibraryPath, UserCode);
        if(newCode.equalsIgnoreCase("CTFP_ERROR_INVALID_USERID")){

            lock.unlock();

            return FPError.CTFP_ERROR_INVALID_USERID.getCode();
        }
        else if(newCode.equalsIgnoreCase("CTFP_ERROR_INVALID_APPVERSION")){

            lock.unlock();

            return FPError.CTFP_ERROR_INVALID_APPVERSION.getCode();
        }
        
        fpError = fpInserterCore.Initialize(ParentLayout, ParentContext, PlayerView, PackageName, NativeLibraryPath, Width, Height, newCode);
        } catch (Throwable e) {
            lock.unlock();
            throw e;
        }


        lock.unlock();

        return fpError.getCode();

    }


    public int startFP(int Width, int Height){

        android.util.Log.i(_TAG, "Start");


        lock.lock();

        FPError fpError = FPError.CTFP_SUCCESS;

        // With false as the flag, Start runs only when checkSize returns true; otherwise this
        // returns CTFP_SUCCESS without starting.
        boolean isRunning = fpInserterCore.checkSize(Width, Height, false);
        if(isRunning){

            fpError = fpInserterCore.Start(Width, Height);
        }

        lock.unlock();

        return fpError.getCode();

    }


    public int resizeFP(int Width, int Height){

        android.util.Log.i(_TAG, "Resize");


        lock.lock();

        FPError fpError = FPError.CTFP_SUCCESS;


        // With true as the flag, a true result makes the core stop and start again at the new
        // size; a false result only records the size through resizeMark.
        boolean isRunning = fpInserterCore.checkSize(Width, Height, true);

        if(isRunning){

            fpInserterCore.Stop();

            fpError = fpInserterCore.Start(Width, Height);
        }
        else{

            // Mark Resize
            fpInserterCore.resizeMark(Width, Height);
        }

        lock.unlock();

        return fpError.getCode();

    }


    public void stopFP(){

        android.util.Log.i(_TAG, "Stop");


        lock.lock();

        fpInserterCore.Stop();

        lock.unlock();

    }


}
