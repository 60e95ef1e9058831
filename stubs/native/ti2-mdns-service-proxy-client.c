/*
 * Stand-in for libti2-mdns-service-proxy-client, the vendor's native mDNS client behind
 * com.ti2.mdns.MDNSServiceClient (not to be had). It never multicasts: it asks the one host at the
 * phone's own address (loopback under the tests) by a unicast UDP query to port 5353 (stb_search.h)
 * and hands each record answered (one JSON object per datagram, as the stand-in box of
 * stubs/server sends it) to the delegate's onMDNSServiceFound(String).
 */
#include "stb_search.h"

static jobject delegate;
static volatile int stopping;

JNIEXPORT jboolean JNICALL Java_com_ti2_mdns_MDNSServiceClient_setDelegate(JNIEnv *env, jobject self, jobject d) {
    if (delegate) (*env)->DeleteGlobalRef(env, delegate);
    delegate = d ? (*env)->NewGlobalRef(env, d) : NULL;
    return JNI_TRUE;
}

/* Searches for query_timer milliseconds (or until stopSearching); returns when done. */
JNIEXPORT void JNICALL Java_com_ti2_mdns_MDNSServiceClient_startClientSearching(JNIEnv *env, jobject self,
        jstring host, jstring service, jint query_timer) {
    search(env, host, service, query_timer, &stopping, delegate);
}

JNIEXPORT void JNICALL Java_com_ti2_mdns_MDNSServiceClient_stopSearching(JNIEnv *env, jobject self) {
    stopping = 1;
}
