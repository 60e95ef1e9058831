/*
 * Stand-in for libti2-audiomirror-service-proxy-client, the vendor's native audio-mirror client
 * behind com.ti2.AudioMirror.AudioMirrorServiceClient (not to be had). Search: never multicasts;
 * it asks the one host at the phone's own address (loopback under the tests) by a unicast UDP
 * query to port 5353 (the service type as its text) until stopSearching, and hands each JSON
 * record answered ({"service", "address", "port"}) to the delegate's onMDNSServiceFound.
 * Connect: a TCP connection to the box's audio port; a thread reads the stream the box sends
 * (the stand-in box sends silence); there is no sound device to play it.
 */
#include "stb_search.h"
#include <pthread.h>

static JavaVM *vm;
static jobject delegate;
static volatile int stopping;
static int conn = -1;
static volatile int closing;
static pthread_t reader;
static int audioOut;

static void call(JNIEnv *env, const char *name, int status) {
    if (!delegate) return;
    jclass c = (*env)->GetObjectClass(env, delegate);
    jmethodID m = (*env)->GetMethodID(env, c, name, "(I)V");
    (*env)->CallVoidMethod(env, delegate, m, status);
}

JNIEXPORT jboolean JNICALL Java_com_ti2_AudioMirror_AudioMirrorServiceClient_setDelegate(JNIEnv *env, jobject self, jobject d) {
    (*env)->GetJavaVM(env, &vm);
    if (delegate) (*env)->DeleteGlobalRef(env, delegate);
    delegate = (*env)->NewGlobalRef(env, d);
    return JNI_TRUE;
}

/* Searches until stopSearching; returns when stopped. */
JNIEXPORT void JNICALL Java_com_ti2_AudioMirror_AudioMirrorServiceClient_startSearching(JNIEnv *env, jobject self,
        jstring host, jstring service) {
    search(env, host, service, -1, &stopping, delegate);
}

JNIEXPORT void JNICALL Java_com_ti2_AudioMirror_AudioMirrorServiceClient_stopSearching(JNIEnv *env, jobject self) {
    stopping = 1;
}

/* Reads the box's stream until it ends; an end the phone did not ask for is a lost connection. */
static void *read_stream(void *arg) {
    char buf[4096];
    ssize_t n;
    while ((n = recv(conn, buf, sizeof buf, 0)) > 0) {
    }
    if (!closing) {
        JNIEnv *env;
        (*vm)->AttachCurrentThread(vm, (void **) &env, NULL);
        call(env, "onConnectionLost", 0);
        (*vm)->DetachCurrentThread(vm);
    }
    return NULL;
}

JNIEXPORT void JNICALL Java_com_ti2_AudioMirror_AudioMirrorServiceClient_connect(JNIEnv *env, jobject self,
        jstring ip, jint port, jint timeout, jint sdk, jstring model) {
    const char *h = (*env)->GetStringUTFChars(env, ip, NULL);
    struct sockaddr_in to = {0};
    to.sin_family = AF_INET;
    to.sin_port = htons(port);
    int ok = inet_pton(AF_INET, h, &to.sin_addr) == 1;
    (*env)->ReleaseStringUTFChars(env, ip, h);
    int fd = socket(AF_INET, SOCK_STREAM, 0);
    struct timeval tv = {timeout / 1000, (timeout % 1000) * 1000};
    setsockopt(fd, SOL_SOCKET, SO_SNDTIMEO, &tv, sizeof tv);
    if (!ok || fd < 0 || connect(fd, (struct sockaddr *) &to, sizeof to) != 0) {
        if (fd >= 0) close(fd);
        call(env, "onConnectionCompleted", -1);
        return;
    }
    conn = fd;
    closing = 0;
    pthread_create(&reader, NULL, read_stream, NULL);
    call(env, "onConnectionCompleted", 0);
}

JNIEXPORT void JNICALL Java_com_ti2_AudioMirror_AudioMirrorServiceClient_close(JNIEnv *env, jobject self) {
    if (conn < 0) return;
    closing = 1;
    shutdown(conn, SHUT_RDWR);
    pthread_join(reader, NULL);
    close(conn);
    conn = -1;
    audioOut = 0;
    call(env, "onCloseCompleted", 0);
}

JNIEXPORT jboolean JNICALL Java_com_ti2_AudioMirror_AudioMirrorServiceClient_enableAudioOut(JNIEnv *env, jobject self, jboolean enable) {
    audioOut = enable && conn >= 0;
    return audioOut;
}
