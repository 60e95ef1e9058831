/*
 * Declares the inserter lifecycle: initialize with a String or byte user code, start or resize
 * with dimensions, then stop and finalize, using int status codes.
 */
package com.belreza.coretracker.fpinserter;

import android.content.Context;
import android.view.SurfaceView;
import android.view.ViewGroup;

public interface FPInserterInterface {

    int initializeFP(ViewGroup ParentLayout, Context ParentContext, SurfaceView PlayerView, String PackageName, String NativeLibraryPath, int Width, int Height, String curUserCode);
    int initializeFP(ViewGroup ParentLayout, Context ParentContext, SurfaceView PlayerView, String PackageName, String NativeLibraryPath, int Width, int Height, byte[] curUserCode);
    void finalizeFP();

    int startFP(int Width, int Height);
    void stopFP();
    int resizeFP(int Width, int Height);
}
