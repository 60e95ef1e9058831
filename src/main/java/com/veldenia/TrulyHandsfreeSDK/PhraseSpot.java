package com.veldenia.TrulyHandsfreeSDK;

import java.nio.ByteBuffer;

public class PhraseSpot
{
    static
    {
        // Runs once on class initialisation. Every native method here depends on this library
        // being loaded.
        System.loadLibrary("TrulyHandsfreeJNI");
    }

    /*
    Opens a native phrase spotting handle using the given config directory.
     */
    public native long phrasespotInit(String configDir);

    /*
    Feeds audio data to the handle and returns the native result string.
    */
    public native String phrasespotPipe(long handle, ByteBuffer data, long freeForm);

    /*
    Releases the native handle.
     */
    public native void phrasespotClose(long handle);

    /**
     * Null until a result is stored. clearLastResult sets it back to null.
     */
    private String lastResult = null;
    private int phraseId;
    private int resultScore;

    public void clearLastResult()
    {
        lastResult = null;
    }

    public int getResultScore()
    {
        return resultScore;
    }

    public int getPhraseId()
    {
        return phraseId;
    }

    public String getLastResult()
    {
        return lastResult;
    }
}
