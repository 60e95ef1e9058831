/*
 * Stand-in for libskdrmwrapper, the DRM vendor's wrapper library (not available here), which
 * com.evtavik.drm.SkDrmAgent.loadLibraries loads after the agent. Nothing calls into it; the stand-in is a
 * library that loads.
 */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    return JNI_VERSION_1_6;
}
