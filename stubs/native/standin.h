/* Shared by the self-flow streamer stand-ins (librtcstreamer, libnativelib): the JVM they are loaded into, the clock and the clearing of exceptions thrown by Java callbacks. */

#ifndef STANDIN_H
#define STANDIN_H

#include <jni.h>
#include <sys/time.h>

static JavaVM *g_vm;

static inline long long now_ms(void) {
    struct timeval tv;
    gettimeofday(&tv, NULL);
    return (long long) tv.tv_sec * 1000LL + tv.tv_usec / 1000;
}

/* A Java callback that threw is reported on stderr and the stand-in goes on. */
static inline void clear_exception(JNIEnv *env) {
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionDescribe(env);
        (*env)->ExceptionClear(env);
    }
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    g_vm = vm;
    return JNI_VERSION_1_6;
}

#endif
