/* Stand-in for libnativelib, the v2 self-flow streamer (com.og.nativelib.NativeLib), built for the host JVM. */

/*
 * No sender is reached and nothing is drawn into the Surface. Start() checks the sender address
 * ("host:port") and then reports the connection as ready, the picture size (from setStreamConfig,
 * 720x1280 until one is set) and its rotation; a bad address is reported as a disconnect. While
 * not paused it reports the measured set-up time as the delay every second. Control messages are
 * read: a clipboard message sets the remote clipboard, which the sender then puts out again as its
 * output string; key and touch messages are counted.
 */

#include <jni.h>
#include <stdint.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>
#include <sys/time.h>

#include "standin.h"

#define TYPE_KEYCODE 0
#define TYPE_TOUCH 2
#define TYPE_SET_CLIPBOARD 9

static jfieldID g_handle;

typedef struct Session {
    jobject listener;
    jobject surface;
    jmethodID on_resolution, on_output, on_delay, on_rotation, on_ready, on_disconnect;
    pthread_mutex_t lock;
    pthread_cond_t cond;
    pthread_t thread;
    int running;
    int paused;
    int address_ok;
    int width;
    int height;
    int size_changed;
    char *clipboard;
    int keys;
    int touches;
    long long started;
    long long setup_ms;
} Session;

static int g_width = 720;
static int g_height = 1280;

#define FN(ret, name) JNIEXPORT ret JNICALL Java_com_og_nativelib_NativeLib_##name

static Session *session_of(JNIEnv *env, jobject thiz) {
    if (g_handle == NULL) {
        jclass cls = (*env)->GetObjectClass(env, thiz);
        g_handle = (*env)->GetFieldID(env, cls, "nativeHandle", "J");
    }
    return (Session *) (intptr_t) (*env)->GetLongField(env, thiz, g_handle);
}

/* "host:port" with a port from 1 to 65535. */
static int valid_address(const char *config) {
    if (config == NULL) return 0;
    const char *colon = strrchr(config, ':');
    if (colon == NULL || colon == config) return 0;
    char *end = NULL;
    long port = strtol(colon + 1, &end, 10);
    return end != colon + 1 && *end == 0 && port > 0 && port <= 65535;
}

static void *session_thread(void *arg) {
    Session *s = (Session *) arg;
    JNIEnv *env = NULL;
    if ((*g_vm)->AttachCurrentThreadAsDaemon(g_vm, (void **) &env, NULL) != JNI_OK) return NULL;
    if (!s->address_ok) {
        (*env)->CallVoidMethod(env, s->listener, s->on_disconnect);
        clear_exception(env);
        (*g_vm)->DetachCurrentThread(g_vm);
        return NULL;
    }
    pthread_mutex_lock(&s->lock);
    s->setup_ms = now_ms() - s->started;
    pthread_mutex_unlock(&s->lock);
    (*env)->CallVoidMethod(env, s->listener, s->on_ready);
    clear_exception(env);
    long long last_delay = 0;
    pthread_mutex_lock(&s->lock);
    while (s->running) {
        if (s->size_changed) {
            s->size_changed = 0;
            int w = s->width, h = s->height;
            pthread_mutex_unlock(&s->lock);
            (*env)->CallVoidMethod(env, s->listener, s->on_resolution, w, h);
            clear_exception(env);
            (*env)->CallVoidMethod(env, s->listener, s->on_rotation, w > h ? 90 : 0);
            clear_exception(env);
            pthread_mutex_lock(&s->lock);
            continue;
        }
        if (s->clipboard != NULL) {
            char *text = s->clipboard;
            s->clipboard = NULL;
            pthread_mutex_unlock(&s->lock);
            jstring jtext = (*env)->NewStringUTF(env, text);
            (*env)->CallVoidMethod(env, s->listener, s->on_output, jtext);
            clear_exception(env);
            (*env)->DeleteLocalRef(env, jtext);
            free(text);
            pthread_mutex_lock(&s->lock);
            continue;
        }
        long long now = now_ms();
        if (!s->paused && now - last_delay >= 1000) {
            last_delay = now;
            long long delay = s->setup_ms;
            pthread_mutex_unlock(&s->lock);
            (*env)->CallVoidMethod(env, s->listener, s->on_delay, (jlong) delay);
            clear_exception(env);
            pthread_mutex_lock(&s->lock);
            continue;
        }
        struct timespec until;
        struct timeval tv;
        gettimeofday(&tv, NULL);
        long long wake = (long long) tv.tv_sec * 1000000LL + tv.tv_usec + 50000;
        until.tv_sec = wake / 1000000LL;
        until.tv_nsec = (wake % 1000000LL) * 1000L;
        pthread_cond_timedwait(&s->cond, &s->lock, &until);
    }
    pthread_mutex_unlock(&s->lock);
    (*g_vm)->DetachCurrentThread(g_vm);
    return NULL;
}

static void close_session(JNIEnv *env, jobject thiz, Session *s) {
    pthread_mutex_lock(&s->lock);
    s->running = 0;
    pthread_cond_broadcast(&s->cond);
    pthread_mutex_unlock(&s->lock);
    pthread_join(s->thread, NULL);
    (*env)->SetLongField(env, thiz, g_handle, 0);
    (*env)->DeleteGlobalRef(env, s->listener);
    if (s->surface != NULL) (*env)->DeleteGlobalRef(env, s->surface);
    free(s->clipboard);
    pthread_mutex_destroy(&s->lock);
    pthread_cond_destroy(&s->cond);
    free(s);
}

FN(void, Start)(JNIEnv *env, jobject thiz, jobject listener, jobject surface, jstring config, jstring password,
                jboolean audio, jboolean control) {
    Session *old = session_of(env, thiz);
    if (old != NULL) close_session(env, thiz, old);
    if (listener == NULL) return;
    Session *s = calloc(1, sizeof(Session));
    jclass cls = (*env)->GetObjectClass(env, listener);
    s->on_resolution = (*env)->GetMethodID(env, cls, "onResolutionEvent", "(II)V");
    s->on_output = (*env)->GetMethodID(env, cls, "onOutputStringEvent", "(Ljava/lang/String;)V");
    s->on_delay = (*env)->GetMethodID(env, cls, "onDelayEvent", "(J)V");
    s->on_rotation = (*env)->GetMethodID(env, cls, "onRotationEvent", "(I)V");
    s->on_ready = (*env)->GetMethodID(env, cls, "onConnectReady", "()V");
    s->on_disconnect = (*env)->GetMethodID(env, cls, "onDisconnect", "()V");
    s->listener = (*env)->NewGlobalRef(env, listener);
    s->surface = surface != NULL ? (*env)->NewGlobalRef(env, surface) : NULL;
    const char *c = config != NULL ? (*env)->GetStringUTFChars(env, config, NULL) : NULL;
    s->address_ok = valid_address(c);
    if (c != NULL) (*env)->ReleaseStringUTFChars(env, config, c);
    pthread_mutex_init(&s->lock, NULL);
    pthread_cond_init(&s->cond, NULL);
    s->width = g_width;
    s->height = g_height;
    s->size_changed = 1;
    s->running = 1;
    s->started = now_ms();
    (*env)->SetLongField(env, thiz, g_handle, (jlong) (intptr_t) s);
    pthread_create(&s->thread, NULL, session_thread, s);
}

FN(void, Close)(JNIEnv *env, jobject thiz) {
    Session *s = session_of(env, thiz);
    if (s != NULL) close_session(env, thiz, s);
}

FN(void, PauseStream)(JNIEnv *env, jobject thiz) {
    Session *s = session_of(env, thiz);
    if (s == NULL) return;
    pthread_mutex_lock(&s->lock);
    s->paused = 1;
    pthread_mutex_unlock(&s->lock);
}

FN(void, ResumeStream)(JNIEnv *env, jobject thiz) {
    Session *s = session_of(env, thiz);
    if (s == NULL) return;
    pthread_mutex_lock(&s->lock);
    s->paused = 0;
    pthread_cond_broadcast(&s->cond);
    pthread_mutex_unlock(&s->lock);
}

FN(void, setStreamConfig)(JNIEnv *env, jobject thiz, jint width, jint height, jint sensitivity, jint stable,
                          jfloat change) {
    if (width <= 0 || height <= 0) return;
    g_width = width;
    g_height = height;
    Session *s = session_of(env, thiz);
    if (s == NULL) return;
    pthread_mutex_lock(&s->lock);
    if (s->width != width || s->height != height) {
        s->width = width;
        s->height = height;
        s->size_changed = 1;
        pthread_cond_broadcast(&s->cond);
    }
    pthread_mutex_unlock(&s->lock);
}

FN(void, SendControlMessage)(JNIEnv *env, jobject thiz, jbyteArray message) {
    Session *s = session_of(env, thiz);
    if (s == NULL || message == NULL) return;
    jsize len = (*env)->GetArrayLength(env, message);
    if (len < 1) return;
    jbyte *bytes = (*env)->GetByteArrayElements(env, message, NULL);
    pthread_mutex_lock(&s->lock);
    if (bytes[0] == TYPE_KEYCODE) {
        s->keys++;
    } else if (bytes[0] == TYPE_TOUCH) {
        s->touches++;
    } else if (bytes[0] == TYPE_SET_CLIPBOARD && len >= 14) {
        /* type, two ints, paste flag, text length, text (big-endian). */
        const unsigned char *b = (const unsigned char *) bytes;
        int text_len = (b[10] << 24) | (b[11] << 16) | (b[12] << 8) | b[13];
        if (text_len >= 0 && 14 + text_len <= len) {
            free(s->clipboard);
            s->clipboard = malloc(text_len + 1);
            memcpy(s->clipboard, b + 14, text_len);
            s->clipboard[text_len] = 0;
            pthread_cond_broadcast(&s->cond);
        }
    }
    pthread_mutex_unlock(&s->lock);
    (*env)->ReleaseByteArrayElements(env, message, bytes, JNI_ABORT);
}
