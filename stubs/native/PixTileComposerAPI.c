/*
 * Stand-in for libPixTileComposerAPI, the tile composer vendor's native library behind
 * com.zalvanor.pix_tile_composer.PixTileComposerAPI (not to be had). It composes nothing: a
 * composer keeps the last sample put in (its tc_es_s fields and bytes) and hands it once to each of
 * its outputs, marked a key frame (field i) when its first VCL NAL unit (types 0 to 31, past any
 * parameter sets, access unit delimiter or SEI) is an HEVC IRAP picture's (types 16 to 23), else not,
 * its bytes unchanged; its estimated rate (kbit) is the sample's size in kilobits, rounded up, so
 * the caller's output buffer holds it. Flushing drops the sample; reconfiguring an output changes
 * nothing.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

#define MAX_OUTPUTS 64

typedef struct {
    jint outputs;
    jlong a, b;
    jint fields[8]; /* c .. j; j is the size */
    jbyte *data;
    jsize capacity;
    jboolean held;
    jboolean taken[MAX_OUTPUTS];
} composer;

static const char *INT_FIELDS[8] = {"c", "d", "e", "f", "g", "h", "i", "j"};

/* Whether the first VCL NAL unit (each after its start code 00 00 01) is an HEVC IRAP picture's. */
static jint key_frame(const jbyte *data, jsize size) {
    for (jsize p = 0; p + 3 < size; p++) {
        if (data[p] == 0 && data[p + 1] == 0 && data[p + 2] == 1) {
            int type = ((uint8_t) data[p + 3] >> 1) & 0x3f;
            if (type < 32) return type >= 16 && type <= 23;
        }
    }
    return 0;
}

static jfieldID field(JNIEnv *env, jobject es, const char *name, const char *sig) {
    return (*env)->GetFieldID(env, (*env)->GetObjectClass(env, es), name, sig);
}

JNIEXPORT jlong JNICALL Java_com_zalvanor_pix_1tile_1composer_PixTileComposerAPI_CreateTileComposer(JNIEnv *env, jobject self, jint inputCount, jobjectArray inputs, jint outputCount, jobjectArray outputs) {
    composer *c = calloc(1, sizeof(composer));
    c->outputs = outputCount < MAX_OUTPUTS ? outputCount : MAX_OUTPUTS;
    return (jlong) (intptr_t) c;
}

JNIEXPORT jint JNICALL Java_com_zalvanor_pix_1tile_1composer_PixTileComposerAPI_ReconfigureOutput(JNIEnv *env, jobject self, jlong handle, jint streamId, jintArray tileIds, jintArray tileOffsets) {
    composer *c = (composer *) (intptr_t) handle;
    return c != NULL && streamId >= 0 && streamId < c->outputs ? 0 : -1;
}

JNIEXPORT jint JNICALL Java_com_zalvanor_pix_1tile_1composer_PixTileComposerAPI_PutTileComposerEs(JNIEnv *env, jobject self, jlong handle, jint input, jobject es, jint pollMs) {
    composer *c = (composer *) (intptr_t) handle;
    if (c == NULL || es == NULL) return -1;
    c->a = (*env)->GetLongField(env, es, field(env, es, "a", "J"));
    c->b = (*env)->GetLongField(env, es, field(env, es, "b", "J"));
    for (int i = 0; i < 8; i++) c->fields[i] = (*env)->GetIntField(env, es, field(env, es, INT_FIELDS[i], "I"));
    jbyteArray k = (*env)->GetObjectField(env, es, field(env, es, "k", "[B"));
    jsize size = c->fields[7];
    if (k == NULL || size < 0 || size > (*env)->GetArrayLength(env, k)) return -1;
    if (size > c->capacity) {
        c->data = realloc(c->data, size);
        c->capacity = size;
    }
    (*env)->GetByteArrayRegion(env, k, 0, size, c->data);
    c->fields[6] = key_frame(c->data, size);
    c->held = JNI_TRUE;
    memset(c->taken, 0, sizeof(c->taken));
    return 0;
}

JNIEXPORT jint JNICALL Java_com_zalvanor_pix_1tile_1composer_PixTileComposerAPI_GetTileComposedVideo(JNIEnv *env, jobject self, jlong handle, jint output, jobject es, jint pollMs) {
    composer *c = (composer *) (intptr_t) handle;
    if (c == NULL || es == NULL || output < 0 || output >= c->outputs || !c->held || c->taken[output]) return -1;
    jbyteArray k = (*env)->GetObjectField(env, es, field(env, es, "k", "[B"));
    if (k == NULL || (*env)->GetArrayLength(env, k) < c->fields[7]) return -1;
    (*env)->SetByteArrayRegion(env, k, 0, c->fields[7], c->data);
    (*env)->SetLongField(env, es, field(env, es, "a", "J"), c->a);
    (*env)->SetLongField(env, es, field(env, es, "b", "J"), c->b);
    for (int i = 0; i < 8; i++) (*env)->SetIntField(env, es, field(env, es, INT_FIELDS[i], "I"), c->fields[i]);
    c->taken[output] = JNI_TRUE;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_zalvanor_pix_1tile_1composer_PixTileComposerAPI_GetEstimatedTcVidEsRate(JNIEnv *env, jobject self, jlong handle, jint input) {
    composer *c = (composer *) (intptr_t) handle;
    return c == NULL || !c->held ? 0 : (c->fields[7] * 8 + 999) / 1000;
}

JNIEXPORT jint JNICALL Java_com_zalvanor_pix_1tile_1composer_PixTileComposerAPI_FlushAll(JNIEnv *env, jobject self, jlong handle, jint pollMs) {
    composer *c = (composer *) (intptr_t) handle;
    if (c == NULL) return -1;
    c->held = JNI_FALSE;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_zalvanor_pix_1tile_1composer_PixTileComposerAPI_DestroyTileComposer(JNIEnv *env, jobject self, jlong handle) {
    composer *c = (composer *) (intptr_t) handle;
    if (c != NULL) {
        free(c->data);
        free(c);
    }
    return 0;
}
