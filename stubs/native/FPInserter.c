/*
 * Stand-in for libFPInserter, the watermark (forensic mark) vendor's native library behind
 * com.belreza.coretracker.fpinserter (not to be had). The code maker turns the 22-byte user code,
 * zero-padded to the 32 bytes of a mark code, into its 64-character hexadecimal text (the length
 * FPInserterCore takes); the mark setup and check succeed (0) but draw no mark images, so the
 * Java side finds no image files: the mark it shows is the app's own mark image (setMarkId1).
 */
#include <jni.h>

static jstring hex(JNIEnv *env, jbyteArray code) {
    jsize n = (*env)->GetArrayLength(env, code);
    jbyte bytes[32] = {0};
    char text[65];
    (*env)->GetByteArrayRegion(env, code, 0, n > 32 ? 32 : n, bytes);
    for (jsize i = 0; i < 32; i++) {
        text[2 * i] = "0123456789ABCDEF"[(bytes[i] >> 4) & 15];
        text[2 * i + 1] = "0123456789ABCDEF"[bytes[i] & 15];
    }
    text[64] = 0;
    return (*env)->NewStringUTF(env, text);
}

JNIEXPORT jstring JNICALL Java_com_belreza_coretracker_fpinserter_FPInserterImp_NativeCodeMaker(JNIEnv *env, jobject self, jbyteArray code) {
    return hex(env, code);
}

JNIEXPORT jstring JNICALL Java_com_belreza_coretracker_fpinserter_FPInserterImp_NativeCodeMaker16(JNIEnv *env, jobject self, jbyteArray code) {
    return hex(env, code);
}

JNIEXPORT jint JNICALL Java_com_belreza_coretracker_fpinserter_FPInserterCore_NativeInitializeFP(JNIEnv *env, jobject self, jstring path, jstring code, jint reserved) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_belreza_coretracker_fpinserter_FPInserterCore_NativeCheckFP(JNIEnv *env, jobject self) {
    return 0;
}

JNIEXPORT jbyteArray JNICALL Java_com_belreza_coretracker_fpinserter_FPInserterCore_NativeGetImageBuffer(JNIEnv *env, jobject self, jint index) {
    return NULL;
}
