/*
 * Stand-in for libtrs, the live-stream player's native library behind
 * kr.co.obsaren.trsplayer.JNIInterface (not to be had). It speaks no stream protocol, opens no
 * connection and has no audio or pictures: it keeps what the Java side asks of each player and
 * reports it back through JNIInterface's callbacks. A start (TRSPlayer passes the host, path and
 * port, which lead nowhere here, and the publishing point of the resolution asked) starts at once
 * on that point and reports the points asked of this player so far (setPublishingPointList);
 * a publishing point set while playing is reported again with the coming bitrate change
 * (onAdaptiveBitrateWillChange). There are no assets, samples or stats to hand over; the clock
 * is the monotonic clock since the last reset.
 */
#include <jni.h>
#include <stdlib.h>
#include <stdint.h>
#include <time.h>

#define MAX_POINTS 8

struct trs {
    int playing;
    int point;              /* the current publishing point, -1 before any start */
    int points[MAX_POINTS]; /* the points asked of this player */
    int count;
};

static jlong base_usec;

static jlong now_usec(void) {
    struct timespec t;
    clock_gettime(CLOCK_MONOTONIC, &t);
    return (jlong) t.tv_sec * 1000000 + t.tv_nsec / 1000;
}

static void ask_point(struct trs *p, int point) {
    for (int i = 0; i < p->count; i++)
        if (p->points[i] == point) return;
    if (p->count < MAX_POINTS) p->points[p->count++] = point;
}

static void report_points(JNIEnv *env, jclass cls, jlong handle, struct trs *p) {
    jintArray list = (*env)->NewIntArray(env, p->count);
    (*env)->SetIntArrayRegion(env, list, 0, p->count, p->points);
    (*env)->CallStaticVoidMethod(env, cls, (*env)->GetStaticMethodID(env, cls, "setPublishingPointList", "(J[I)V"), handle, list);
}

#define TRS(name) Java_kr_co_obsaren_trsplayer_JNIInterface_##name

JNIEXPORT jlong JNICALL TRS(nativeNewInstance)(JNIEnv *env, jclass cls) {
    struct trs *p = calloc(1, sizeof *p);
    p->point = -1;
    return (jlong) (intptr_t) p;
}

JNIEXPORT jlong JNICALL TRS(nativeDeleteInstance)(JNIEnv *env, jclass cls, jlong handle) {
    free((struct trs *) (intptr_t) handle);
    return 0;
}

JNIEXPORT void JNICALL TRS(nativeRelease)(JNIEnv *env, jclass cls, jlong handle) {
    if (handle) ((struct trs *) (intptr_t) handle)->playing = 0;
}

JNIEXPORT jboolean JNICALL TRS(nativeStartPlay)(JNIEnv *env, jclass cls, jlong handle, jstring host, jstring path, jstring userAgent, jshort port, jint point, jint delay, jint abrPoint) {
    struct trs *p = (struct trs *) (intptr_t) handle;
    if (!p) return JNI_FALSE;
    p->playing = 1;
    p->point = point;
    ask_point(p, point);
    report_points(env, cls, handle, p);
    return JNI_TRUE;
}

JNIEXPORT void JNICALL TRS(nativeStopPlay)(JNIEnv *env, jclass cls, jlong handle) {
    if (handle) ((struct trs *) (intptr_t) handle)->playing = 0;
}

JNIEXPORT void JNICALL TRS(nativeSetPublishingPoint)(JNIEnv *env, jclass cls, jlong handle, jint point) {
    struct trs *p = (struct trs *) (intptr_t) handle;
    if (!p) return;
    p->point = point;
    ask_point(p, point);
    if (!p->playing) return;
    report_points(env, cls, handle, p);
    (*env)->CallStaticVoidMethod(env, cls, (*env)->GetStaticMethodID(env, cls, "onAdaptiveBitrateWillChange", "(JI)V"), handle, point);
}

JNIEXPORT jint JNICALL TRS(nativeGetCurrentPublishingPoint)(JNIEnv *env, jclass cls, jlong handle) {
    return handle ? ((struct trs *) (intptr_t) handle)->point : -1;
}

JNIEXPORT void JNICALL TRS(nativeResetRelativeTime)(JNIEnv *env, jclass cls) {
    base_usec = now_usec();
}

JNIEXPORT jlong JNICALL TRS(nativeGetCurrentUsec)(JNIEnv *env, jclass cls) {
    return now_usec() - base_usec;
}

JNIEXPORT jlong JNICALL TRS(nativeGetCurrentMsec)(JNIEnv *env, jclass cls) {
    return (now_usec() - base_usec) / 1000;
}

/* no stream: no assets, samples or stats */
JNIEXPORT jboolean JNICALL TRS(nativeGetAudioAsset)(JNIEnv *env, jclass cls, jlong handle, jobject asset) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL TRS(nativeGetVideoAsset)(JNIEnv *env, jclass cls, jlong handle, jobject asset) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL TRS(nativeGetAudioSample)(JNIEnv *env, jclass cls, jlong handle, jobject sample) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL TRS(nativeGetVideoSample)(JNIEnv *env, jclass cls, jlong handle, jobject sample) { return JNI_FALSE; }
JNIEXPORT jint JNICALL TRS(nativeGetMaxCountOfAudioAssets)(JNIEnv *env, jclass cls, jlong handle) { return 0; }
JNIEXPORT jint JNICALL TRS(nativeGetNumberOfAudioAssets)(JNIEnv *env, jclass cls, jlong handle) { return 0; }
JNIEXPORT void JNICALL TRS(nativeGetStat)(JNIEnv *env, jclass cls, jlong handle, jobject stat, jboolean clear) {}
JNIEXPORT void JNICALL TRS(nativeOnAudioRendered)(JNIEnv *env, jclass cls, jlong handle, jlong renderTs, jlong frameTs, jboolean unexpected) {}
JNIEXPORT void JNICALL TRS(nativeOnVideoRendered)(JNIEnv *env, jclass cls, jlong handle, jlong renderTs, jlong frameTs, jboolean repeat) {}
/* no connection to renew, no packets to lose */
JNIEXPORT void JNICALL TRS(nativeSetNeedReconnect)(JNIEnv *env, jclass cls, jlong handle) {}
JNIEXPORT void JNICALL TRS(nativeSetSimulateLoss)(JNIEnv *env, jclass cls, jlong handle, jdouble rate) {}
