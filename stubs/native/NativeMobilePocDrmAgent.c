/*
 * Stand-in for libNativeMobilePocDrmAgent, the DRM vendor's native agent (not available here), which
 * com.evtavik.drm.SkDrmAgent.loadLibraries loads before the player starts. The app calls none of its
 * functions (the DRM file source that does is in the player engine left out of the build), so the stand-in
 * is a library that loads and holds no DRM code.
 */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    return JNI_VERSION_1_6;
}
