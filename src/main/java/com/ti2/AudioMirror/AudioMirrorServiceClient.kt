/*
 * Exposes the native AudioMirror client through JNI: construction loads the native library,
 * setDelegate registers the object that receives its callbacks, and the external methods drive
 * searching, connecting and audio output.
 */
package com.ti2.AudioMirror

import com.evtavik.smartrc.util.AppLog

class AudioMirrorServiceClient
{
    val TAG = "AudioMirrorClient"

    // The library must load before any external method is called, or each such call fails with
    // UnsatisfiedLinkError.
    init {
        AppLog.debug(TAG, "AudioMirrorServiceClient::init load libriary")
        System.loadLibrary("ti2-audiomirror-service-proxy-client")
    }

    external fun setDelegate(delegate: AudioMirrorServiceClientDelegate): Boolean
    external fun startSearching(localHostAddress: String?, serviceName: String?)
    external fun stopSearching()

    external fun connect(serverIPString: String, serverPortNumber: Int,
                         connectionTimeout: Int, sdkVersion: Int, modelName: String)
    external fun close()
    external fun getStat(): String?

    external fun resetStat()

    external fun getAudioOutLatency(): Int

    external fun getAudioBufferingTime(): Int
    external fun setAudioBufferingTime(audioBufferingTime: Int)
    external fun enableTVAudioOut(enable: Boolean)
    external fun hasAudioOutEnabled(): Boolean
    external fun enableAudioOut(enable: Boolean): Boolean
}
