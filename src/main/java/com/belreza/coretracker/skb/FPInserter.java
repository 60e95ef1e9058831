/*
 * Implements FPInserterInterface by forwarding each call unchanged to one held FPInserterImp, so
 * locking, code conversion and status codes all come from that class. getHashFP passes straight
 * through to FPInserterCore.getHash. Of the two mark setters, only setMarkId1 is forwarded.
 */
package com.belreza.coretracker.skb;

import android.content.Context;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.belreza.coretracker.fpinserter.FPInserterCore;
import com.belreza.coretracker.fpinserter.FPInserterImp;
import com.belreza.coretracker.fpinserter.FPInserterInterface;

public class FPInserter implements FPInserterInterface {

    /**
     * Each FPInserter owns its own FPInserterImp, but that class keeps its core and lock in static
     * fields, so separate FPInserter objects still share them.
     */
    FPInserterImp fp = new FPInserterImp();
    public static String getHashFP(Context mContext, String packageName) {
        return FPInserterCore.getHash(mContext, packageName);
    }


    @Override
    public int initializeFP(ViewGroup ParentLayout, Context ParentContext, SurfaceView PlayerView, String PackageName, String NativeLibraryPath, int Width, int Height, String curUserCode) {

        return fp.initializeFP(ParentLayout, ParentContext, PlayerView, PackageName, NativeLibraryPath, Width, Height, curUserCode);
    }

    @Override
    public int initializeFP(ViewGroup ParentLayout, Context ParentContext, SurfaceView PlayerView, String PackageName, String NativeLibraryPath, int Width, int Height, byte[] curUserCode) {
        return fp.initializeFP(ParentLayout, ParentContext, PlayerView, PackageName, NativeLibraryPath, Width, Height, curUserCode);
    }

    @Override
    public void finalizeFP() {

        fp.finalizeFP();

    }


    @Override
    public int startFP(int Width, int Height) {
        return fp.startFP(Width, Height);
    }

    @Override
    public void stopFP() {
        fp.stopFP();
    }

    @Override
    public int resizeFP(int Width, int Height) {

        return fp.resizeFP(Width, Height);
    }

    /**
     * Not part of FPInserterInterface, so callers need an FPInserter reference to reach it.
     */
    public void setMarkId1(int res) {
        fp.setMarkId1(res);
    }
}
