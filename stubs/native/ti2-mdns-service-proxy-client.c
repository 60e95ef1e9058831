/*
 * Stand-in for libti2-mdns-service-proxy-client, the vendor's native mDNS client behind
 * com.ti2.mdns.MDNSServiceClient (not to be had). It never multicasts: it asks the one host at the
 * phone's own address (loopback under the tests) by a unicast UDP query to port 5353 (stb_search.h)
 * and hands each record answered (one JSON object per datagram, as the stand-in box of
 * stubs/server sends it) to the delegate's onMDNSServiceFound(String).
 */
#include "stb_search.h"
#include <pthread.h>

static jobject delegate;
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static volatile int stopping;

JNIEXPORT jboolean JNICALL Java_com_ti2_mdns_MDNSServiceClient_setDelegate(JNIEnv *env, jobject self, jobject d) {
    pthread_mutex_lock(&lock);
    if (delegate) (*env)->DeleteGlobalRef(env, delegate);
    delegate = d ? (*env)->NewGlobalRef(env, d) : NULL;
    pthread_mutex_unlock(&lock);
    return JNI_TRUE;
}

/* Searches for query_timer milliseconds (or until stopSearching); returns when done. The search holds its own
 * reference to the delegate, so a setDelegate meanwhile (another search starting) does not take it away. */
JNIEXPORT void JNICALL Java_com_ti2_mdns_MDNSServiceClient_startClientSearching(JNIEnv *env, jobject self,
        jstring host, jstring service, jint query_timer) {
    pthread_mutex_lock(&lock);
    jobject d = delegate ? (*env)->NewGlobalRef(env, delegate) : NULL;
    pthread_mutex_unlock(&lock);
    search(env, host, service, query_timer, &stopping, d);
    if (d) (*env)->DeleteGlobalRef(env, d);
}

JNIEXPORT void JNICALL Java_com_ti2_mdns_MDNSServiceClient_stopSearching(JNIEnv *env, jobject self) {
    stopping = 1;
}
