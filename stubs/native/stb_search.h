/*
 * The service search both discovery stand-ins share (see their files): one unicast UDP query, the
 * service type as its text, to port 5353 of the given address (never multicast); each datagram
 * answered is one JSON record, handed to delegate.onMDNSServiceFound(String). It listens until
 * *stopping is set or, when millis >= 0, until millis have passed.
 */
#include <jni.h>
#include <arpa/inet.h>
#include <poll.h>
#include <string.h>
#include <sys/socket.h>
#include <time.h>
#include <unistd.h>

static long long now_ms(void) {
    struct timespec ts;
    clock_gettime(CLOCK_MONOTONIC, &ts);
    return ts.tv_sec * 1000LL + ts.tv_nsec / 1000000;
}

static void search(JNIEnv *env, jstring host, jstring service, int millis, volatile int *stopping, jobject delegate) {
    const char *h = (*env)->GetStringUTFChars(env, host, NULL);
    const char *s = (*env)->GetStringUTFChars(env, service, NULL);
    struct sockaddr_in to = {0};
    to.sin_family = AF_INET;
    to.sin_port = htons(5353);
    int ok = inet_pton(AF_INET, h, &to.sin_addr) == 1;
    int fd = socket(AF_INET, SOCK_DGRAM, 0);
    *stopping = 0;
    if (ok && fd >= 0 && sendto(fd, s, strlen(s), 0, (struct sockaddr *) &to, sizeof to) >= 0) {
        long long end = now_ms() + millis;
        char buf[2048];
        while (!*stopping && (millis < 0 || now_ms() < end)) {
            struct pollfd p = {fd, POLLIN, 0};
            if (poll(&p, 1, 100) <= 0) continue;
            ssize_t n = recv(fd, buf, sizeof buf - 1, 0);
            if (n <= 0 || !delegate) continue;
            buf[n] = 0;
            jclass c = (*env)->GetObjectClass(env, delegate);
            jmethodID m = (*env)->GetMethodID(env, c, "onMDNSServiceFound", "(Ljava/lang/String;)V");
            (*env)->CallVoidMethod(env, delegate, m, (*env)->NewStringUTF(env, buf));
            if ((*env)->ExceptionCheck(env)) break;
        }
    }
    if (fd >= 0) close(fd);
    (*env)->ReleaseStringUTFChars(env, host, h);
    (*env)->ReleaseStringUTFChars(env, service, s);
}
