/*
 * Stand-in for libTrulyHandsfreeJNI, the wake-word (phrase spotting) vendor's native library behind
 * com.veldenia.TrulyHandsfreeSDK.PhraseSpot (not to be had). It has no phrase model and spots
 * nothing: the first block of audio that holds sound (any sample not zero) is reported as the wake
 * word, as the SDK's SpeechRecognizer waits for (a result string, and PhraseSpot's last result);
 * silence reports nothing.
 */
#include <jni.h>

#define WAKE_WORD "wake word"

JNIEXPORT jlong JNICALL Java_com_veldenia_TrulyHandsfreeSDK_PhraseSpot_phrasespotInit(JNIEnv *env, jobject self, jstring configDir) {
    return 1;
}

JNIEXPORT jstring JNICALL Java_com_veldenia_TrulyHandsfreeSDK_PhraseSpot_phrasespotPipe(JNIEnv *env, jobject self, jlong handle, jobject data, jlong sampleRate) {
    const jbyte *audio = (*env)->GetDirectBufferAddress(env, data);
    jlong n = (*env)->GetDirectBufferCapacity(env, data);
    jlong i = 0;
    while (audio != NULL && i < n && audio[i] == 0) i++;
    if (audio == NULL || i == n) return NULL;
    jclass type = (*env)->GetObjectClass(env, self);
    jstring word = (*env)->NewStringUTF(env, WAKE_WORD);
    (*env)->SetObjectField(env, self, (*env)->GetFieldID(env, type, "lastResult", "Ljava/lang/String;"), word);
    return word;
}

JNIEXPORT void JNICALL Java_com_veldenia_TrulyHandsfreeSDK_PhraseSpot_phrasespotClose(JNIEnv *env, jobject self, jlong handle) {
}
