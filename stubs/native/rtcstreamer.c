/* Stand-in for librtcstreamer, the v1 self-flow streamer (WebRTC offerer with a data channel), built for the host JVM. */

/*
 * No peer is reached. start() makes an offer (video H.264/H.265, audio when asked) and a host
 * candidate; the answer set with setAnswer() picks the codec, and once a remote candidate arrives
 * the connection reports Connecting and Connected, creates the decoder through the Java decoder
 * factory, announces the picture size and delivers generated pictures to the video sink. Control
 * messages on the data channel are read: key, touch and clipboard messages are counted, a
 * RESET_VIDEO request sets a new picture size, and the round trip of the signalling is reported as
 * the connection's RTT.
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

/* PeerConnectionState as the Java side maps it (index + 1 into its enum). */
#define STATE_NEW 0
#define STATE_CONNECTING 1
#define STATE_CONNECTED 2
#define STATE_CLOSED 5

/* First byte of a control message (com.og.nativelib.event.ControlEvent). */
#define TYPE_KEYCODE 0
#define TYPE_TOUCH 2
#define TYPE_SET_CLIPBOARD 9

/* "type" of a text control message (ControlType). */
#define CONTROL_ENABLE_VIDEO 1
#define CONTROL_DISABLE_VIDEO 2
#define CONTROL_ENABLE_AUDIO 3
#define CONTROL_DISABLE_AUDIO 4
#define CONTROL_RESET_VIDEO 5

static jmethodID g_on_offer, g_on_candidate, g_on_answer_set, g_on_connection, g_on_stat, g_on_resolution, g_on_rotation;
static jclass g_i420_class, g_frame_class, g_codec_info_class, g_hash_map_class;
static jmethodID g_i420_wrap, g_frame_init, g_frame_release, g_codec_info_init, g_hash_map_init, g_sink_on_frame,
        g_create_decoder;

typedef struct Streamer {
    jobject thiz;
    jobject sink;
    jobject decoder_factory;
    pthread_mutex_t lock;
    pthread_cond_t cond;
    pthread_t thread;
    int thread_started;
    int running;
    int play_audio;
    int audio_paused;
    int video_enabled;
    int audio_enabled;
    int update_frame;
    int answer_set;
    int remote_candidates;
    int connected;
    int size_changed;
    int width;
    int height;
    int bitrate;
    int framerate;
    char codec[16];
    long long offer_time;
    long long answer_time;
    int keys;
    int touches;
    int clipboards;
    long long bytes_up;
    unsigned char *planes;
    int planes_size;
} Streamer;

#define FN(ret, name) JNIEXPORT ret JNICALL Java_com_og_rtcstreamerlibrary_RtcStreamer_##name

static Streamer *from(jlong ptr) {
    return (Streamer *) (intptr_t) ptr;
}

FN(jlong, nativeCreateInstance)(JNIEnv *env, jobject thiz) {
    if (g_on_offer == NULL) {
        jclass cls = (*env)->GetObjectClass(env, thiz);
        g_on_offer = (*env)->GetMethodID(env, cls, "onOffer", "(Ljava/lang/String;Z)V");
        g_on_candidate = (*env)->GetMethodID(env, cls, "onCandidate", "(Ljava/lang/String;Ljava/lang/String;I)V");
        g_on_answer_set = (*env)->GetMethodID(env, cls, "onAnswerSet", "()V");
        g_on_connection = (*env)->GetMethodID(env, cls, "onConnectionEvent", "(I)V");
        g_on_stat = (*env)->GetMethodID(env, cls, "onRTCStat", "(Ljava/lang/String;)V");
        g_on_resolution = (*env)->GetMethodID(env, cls, "onResolutionEvent", "(II)V");
        g_on_rotation = (*env)->GetMethodID(env, cls, "onRotationEvent", "(I)V");
    }
    Streamer *s = calloc(1, sizeof(Streamer));
    s->thiz = (*env)->NewGlobalRef(env, thiz);
    pthread_mutex_init(&s->lock, NULL);
    pthread_cond_init(&s->cond, NULL);
    s->width = 720;
    s->height = 1280;
    s->framerate = 30;
    s->video_enabled = 1;
    s->audio_enabled = 1;
    strcpy(s->codec, "H264");
    return (jlong) (intptr_t) s;
}

FN(void, nativeInitialize)(JNIEnv *env, jobject thiz, jobject context, jobject factory, jlong ptr) {
    Streamer *s = from(ptr);
    if (s == NULL) return;
    if (factory != NULL) {
        s->decoder_factory = (*env)->NewGlobalRef(env, factory);
        if (g_create_decoder == NULL) {
            jclass cls = (*env)->GetObjectClass(env, factory);
            g_create_decoder = (*env)->GetMethodID(env, cls, "createDecoder",
                                                   "(Lorg/webrtc/VideoCodecInfo;)Lorg/webrtc/VideoDecoder;");
            clear_exception(env);
        }
    }
    if (g_codec_info_class == NULL) {
        jclass info = (*env)->FindClass(env, "org/webrtc/VideoCodecInfo");
        jclass map = (*env)->FindClass(env, "java/util/HashMap");
        if (info != NULL && map != NULL) {
            g_codec_info_class = (*env)->NewGlobalRef(env, info);
            /* VideoCodecInfo(int payload, String name, Map params) */
            g_codec_info_init = (*env)->GetMethodID(env, info, "<init>", "(ILjava/lang/String;Ljava/util/Map;)V");
            g_hash_map_class = (*env)->NewGlobalRef(env, map);
            g_hash_map_init = (*env)->GetMethodID(env, map, "<init>", "()V");
        }
        clear_exception(env);
    }
}

FN(jboolean, nativeIsTrickle)(JNIEnv *env, jobject thiz, jlong ptr) {
    return JNI_TRUE;
}

static void call_void(JNIEnv *env, Streamer *s, jmethodID m) {
    (*env)->CallVoidMethod(env, s->thiz, m);
    clear_exception(env);
}

static void connection_event(JNIEnv *env, Streamer *s, int state) {
    (*env)->CallVoidMethod(env, s->thiz, g_on_connection, state);
    clear_exception(env);
}

static void create_decoder(JNIEnv *env, Streamer *s) {
    if (s->decoder_factory == NULL || g_create_decoder == NULL || g_codec_info_init == NULL
        || g_hash_map_init == NULL) {
        return;
    }
    jstring name = (*env)->NewStringUTF(env, s->codec);
    jobject params = (*env)->NewObject(env, g_hash_map_class, g_hash_map_init);
    int payload = strcmp(s->codec, "H265") == 0 ? 96 : 100;
    jobject info = (*env)->NewObject(env, g_codec_info_class, g_codec_info_init, payload, name, params);
    if (info != NULL) {
        jobject decoder = (*env)->CallObjectMethod(env, s->decoder_factory, g_create_decoder, info);
        clear_exception(env);
        if (decoder != NULL) (*env)->DeleteLocalRef(env, decoder);
        (*env)->DeleteLocalRef(env, info);
    }
    clear_exception(env);
    (*env)->DeleteLocalRef(env, params);
    (*env)->DeleteLocalRef(env, name);
}

/* Hands one generated picture (one brightness per frame) to the sink as an I420 VideoFrame. */
static int deliver_frame(JNIEnv *env, Streamer *s, long long index) {
    if (s->sink == NULL || g_i420_wrap == NULL) return 0;
    int w = s->width, h = s->height;
    int cw = (w + 1) / 2, ch = (h + 1) / 2;
    int size = w * h + 2 * cw * ch;
    if (s->planes_size != size) {
        free(s->planes);
        s->planes = malloc(size);
        s->planes_size = s->planes != NULL ? size : 0;
        if (s->planes == NULL) return 0;
    }
    memset(s->planes, 16 + (int) (index % 220), w * h);
    memset(s->planes + w * h, 128, 2 * cw * ch);
    jobject y = (*env)->NewDirectByteBuffer(env, s->planes, w * h);
    jobject u = (*env)->NewDirectByteBuffer(env, s->planes + w * h, cw * ch);
    jobject v = (*env)->NewDirectByteBuffer(env, s->planes + w * h + cw * ch, cw * ch);
    jobject buffer = (*env)->CallStaticObjectMethod(env, g_i420_class, g_i420_wrap, w, h, y, w, u, cw, v, cw, NULL);
    int ok = 0;
    if (!(*env)->ExceptionCheck(env) && buffer != NULL) {
        jobject frame = (*env)->NewObject(env, g_frame_class, g_frame_init, buffer, 0, (jlong) (now_ms() * 1000000LL));
        if (!(*env)->ExceptionCheck(env) && frame != NULL) {
            (*env)->CallVoidMethod(env, s->sink, g_sink_on_frame, frame);
            ok = !(*env)->ExceptionCheck(env);
            clear_exception(env);
            (*env)->CallVoidMethod(env, frame, g_frame_release);
            (*env)->DeleteLocalRef(env, frame);
        }
    }
    clear_exception(env);
    (*env)->DeleteLocalRef(env, y);
    (*env)->DeleteLocalRef(env, u);
    (*env)->DeleteLocalRef(env, v);
    if (buffer != NULL) (*env)->DeleteLocalRef(env, buffer);
    return ok;
}

static void *streamer_thread(void *arg) {
    Streamer *s = (Streamer *) arg;
    JNIEnv *env = NULL;
    if ((*g_vm)->AttachCurrentThreadAsDaemon(g_vm, (void **) &env, NULL) != JNI_OK) return NULL;
    connection_event(env, s, STATE_NEW);
    char offer[2048];
    int n = snprintf(offer, sizeof(offer),
                     "v=0\r\no=- %lld 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\na=group:BUNDLE 0 1%s\r\n"
                     "m=video 9 UDP/TLS/RTP/SAVPF 96 100\r\nc=IN IP4 0.0.0.0\r\na=mid:0\r\na=recvonly\r\n"
                     "a=rtpmap:96 H265/90000\r\na=rtpmap:100 H264/90000\r\n"
                     "m=application 9 UDP/DTLS/SCTP webrtc-datachannel\r\nc=IN IP4 0.0.0.0\r\na=mid:1\r\n",
                     now_ms(), s->play_audio ? " 2" : "");
    if (s->play_audio && n > 0 && n < (int) sizeof(offer)) {
        snprintf(offer + n, sizeof(offer) - n,
                 "m=audio 9 UDP/TLS/RTP/SAVPF 111\r\nc=IN IP4 0.0.0.0\r\na=mid:2\r\na=recvonly\r\n"
                 "a=rtpmap:111 opus/48000/2\r\n");
    }
    jstring joffer = (*env)->NewStringUTF(env, offer);
    pthread_mutex_lock(&s->lock);
    s->offer_time = now_ms();
    pthread_mutex_unlock(&s->lock);
    (*env)->CallVoidMethod(env, s->thiz, g_on_offer, joffer, JNI_TRUE);
    clear_exception(env);
    (*env)->DeleteLocalRef(env, joffer);
    jstring cand = (*env)->NewStringUTF(env, "candidate:1 1 udp 2122260223 127.0.0.1 50000 typ host generation 0");
    jstring mid = (*env)->NewStringUTF(env, "0");
    (*env)->CallVoidMethod(env, s->thiz, g_on_candidate, cand, mid, 0);
    clear_exception(env);
    (*env)->DeleteLocalRef(env, cand);
    (*env)->DeleteLocalRef(env, mid);

    long long last_frame = 0, last_stat = 0, index = 0;
    int answer_reported = 0;
    pthread_mutex_lock(&s->lock);
    while (s->running) {
        if (s->answer_set && !answer_reported) {
            answer_reported = 1;
            pthread_mutex_unlock(&s->lock);
            call_void(env, s, g_on_answer_set);
            pthread_mutex_lock(&s->lock);
            continue;
        }
        if (s->answer_set && s->remote_candidates > 0 && !s->connected) {
            s->connected = 1;
            s->size_changed = 1;
            pthread_mutex_unlock(&s->lock);
            connection_event(env, s, STATE_CONNECTING);
            create_decoder(env, s);
            connection_event(env, s, STATE_CONNECTED);
            pthread_mutex_lock(&s->lock);
            continue;
        }
        if (s->connected && s->size_changed) {
            s->size_changed = 0;
            int w = s->width, h = s->height;
            pthread_mutex_unlock(&s->lock);
            (*env)->CallVoidMethod(env, s->thiz, g_on_resolution, w, h);
            clear_exception(env);
            /* Landscape pictures are reported as turned by 90 degrees. */
            (*env)->CallVoidMethod(env, s->thiz, g_on_rotation, w > h ? 90 : 0);
            clear_exception(env);
            pthread_mutex_lock(&s->lock);
            continue;
        }
        long long now = now_ms();
        if (s->connected && s->video_enabled && now - last_frame >= 200) {
            last_frame = now;
            pthread_mutex_unlock(&s->lock);
            if (!deliver_frame(env, s, index++)) {
                pthread_mutex_lock(&s->lock);
                /* A sink that fails is not fed again. */
                if (s->sink != NULL) {
                    (*env)->DeleteGlobalRef(env, s->sink);
                    s->sink = NULL;
                }
                pthread_mutex_unlock(&s->lock);
            }
            pthread_mutex_lock(&s->lock);
            continue;
        }
        if (s->connected && now - last_stat >= 1000) {
            last_stat = now;
            char json[256];
            double rtt = s->answer_time > s->offer_time ? (s->answer_time - s->offer_time) / 1000.0 : 0.0;
            snprintf(json, sizeof(json),
                     "{\"nominated_candidate_pair\":\"host/udp\",\"currentRoundTripTime\":%.3f,"
                     "\"keys\":%d,\"touches\":%d,\"clipboards\":%d,\"bytesSent\":%lld}",
                     rtt, s->keys, s->touches, s->clipboards, s->bytes_up);
            pthread_mutex_unlock(&s->lock);
            jstring jstat = (*env)->NewStringUTF(env, json);
            (*env)->CallVoidMethod(env, s->thiz, g_on_stat, jstat);
            clear_exception(env);
            (*env)->DeleteLocalRef(env, jstat);
            pthread_mutex_lock(&s->lock);
            continue;
        }
        struct timespec until;
        struct timeval tv;
        gettimeofday(&tv, NULL);
        long long wake = (long long) tv.tv_sec * 1000000LL + tv.tv_usec + 20000;
        until.tv_sec = wake / 1000000LL;
        until.tv_nsec = (wake % 1000000LL) * 1000L;
        pthread_cond_timedwait(&s->cond, &s->lock, &until);
    }
    pthread_mutex_unlock(&s->lock);
    connection_event(env, s, STATE_CLOSED);
    (*g_vm)->DetachCurrentThread(g_vm);
    return NULL;
}

FN(void, nativeStart)(JNIEnv *env, jobject thiz, jobject sink, jstring config, jlong ptr) {
    Streamer *s = from(ptr);
    if (s == NULL || s->running) return;
    if (g_i420_class == NULL) {
        jclass i420 = (*env)->FindClass(env, "org/webrtc/JavaI420Buffer");
        jclass frame = (*env)->FindClass(env, "org/webrtc/VideoFrame");
        jclass sinkClass = (*env)->FindClass(env, "org/webrtc/VideoSink");
        if (i420 != NULL && frame != NULL && sinkClass != NULL) {
            g_i420_class = (*env)->NewGlobalRef(env, i420);
            g_i420_wrap = (*env)->GetStaticMethodID(env, i420, "wrap",
                    "(IILjava/nio/ByteBuffer;ILjava/nio/ByteBuffer;ILjava/nio/ByteBuffer;ILjava/lang/Runnable;)Lorg/webrtc/JavaI420Buffer;");
            g_frame_class = (*env)->NewGlobalRef(env, frame);
            g_frame_init = (*env)->GetMethodID(env, frame, "<init>", "(Lorg/webrtc/VideoFrame$Buffer;IJ)V");
            g_frame_release = (*env)->GetMethodID(env, frame, "release", "()V");
            g_sink_on_frame = (*env)->GetMethodID(env, sinkClass, "onFrame", "(Lorg/webrtc/VideoFrame;)V");
        }
        clear_exception(env);
    }
    const char *c = config != NULL ? (*env)->GetStringUTFChars(env, config, NULL) : NULL;
    pthread_mutex_lock(&s->lock);
    s->play_audio = c != NULL && strstr(c, "\"play_audio\":true") != NULL;
    if (s->sink != NULL) (*env)->DeleteGlobalRef(env, s->sink);
    s->sink = sink != NULL ? (*env)->NewGlobalRef(env, sink) : NULL;
    s->answer_set = 0;
    s->remote_candidates = 0;
    s->connected = 0;
    /* Each session starts with video and audio on, whatever the last one paused. */
    s->video_enabled = 1;
    s->audio_enabled = 1;
    s->running = 1;
    pthread_mutex_unlock(&s->lock);
    if (c != NULL) (*env)->ReleaseStringUTFChars(env, config, c);
    if (pthread_create(&s->thread, NULL, streamer_thread, s) == 0) {
        s->thread_started = 1;
    } else {
        s->running = 0;
    }
}

FN(void, nativeSetAnswer)(JNIEnv *env, jobject thiz, jstring sdp, jlong ptr) {
    Streamer *s = from(ptr);
    if (s == NULL || sdp == NULL) return;
    const char *c = (*env)->GetStringUTFChars(env, sdp, NULL);
    pthread_mutex_lock(&s->lock);
    /* The answerer keeps one video codec: the first rtpmap of the video section. */
    const char *video = strstr(c, "m=video");
    const char *rtpmap = video != NULL ? strstr(video, "a=rtpmap:") : NULL;
    if (rtpmap != NULL) {
        const char *name = strchr(rtpmap, ' ');
        if (name != NULL) {
            name++;
            int i = 0;
            while (name[i] && name[i] != '/' && i < (int) sizeof(s->codec) - 1) {
                s->codec[i] = name[i];
                i++;
            }
            s->codec[i] = 0;
        }
    }
    /* Candidates in the answer itself count as known remote candidates. */
    for (const char *p = strstr(c, "a=candidate:"); p != NULL; p = strstr(p + 1, "a=candidate:")) {
        s->remote_candidates++;
    }
    s->answer_time = now_ms();
    s->answer_set = 1;
    pthread_cond_broadcast(&s->cond);
    pthread_mutex_unlock(&s->lock);
    (*env)->ReleaseStringUTFChars(env, sdp, c);
}

FN(void, nativeAddIceCandidate)(JNIEnv *env, jobject thiz, jstring candidate, jstring mid, jint index, jlong ptr) {
    Streamer *s = from(ptr);
    if (s == NULL || candidate == NULL) return;
    pthread_mutex_lock(&s->lock);
    s->remote_candidates++;
    pthread_cond_broadcast(&s->cond);
    pthread_mutex_unlock(&s->lock);
}

FN(void, nativeChannelSendByteData)(JNIEnv *env, jobject thiz, jbyteArray data, jlong ptr) {
    Streamer *s = from(ptr);
    if (s == NULL || data == NULL) return;
    jsize len = (*env)->GetArrayLength(env, data);
    if (len < 1) return;
    jbyte type;
    (*env)->GetByteArrayRegion(env, data, 0, 1, &type);
    pthread_mutex_lock(&s->lock);
    if (type == TYPE_KEYCODE) s->keys++;
    else if (type == TYPE_TOUCH) s->touches++;
    else if (type == TYPE_SET_CLIPBOARD) s->clipboards++;
    s->bytes_up += len;
    pthread_mutex_unlock(&s->lock);
}

static int json_int(const char *json, const char *key, int fallback) {
    char pattern[64];
    snprintf(pattern, sizeof(pattern), "\"%s\":", key);
    const char *p = strstr(json, pattern);
    return p != NULL ? atoi(p + strlen(pattern)) : fallback;
}

FN(void, nativeChannelSendString)(JNIEnv *env, jobject thiz, jstring data, jlong ptr) {
    Streamer *s = from(ptr);
    if (s == NULL || data == NULL) return;
    const char *c = (*env)->GetStringUTFChars(env, data, NULL);
    int type = json_int(c, "type", -1);
    pthread_mutex_lock(&s->lock);
    switch (type) {
        case CONTROL_ENABLE_VIDEO: s->video_enabled = 1; break;
        case CONTROL_DISABLE_VIDEO: s->video_enabled = 0; break;
        case CONTROL_ENABLE_AUDIO: s->audio_enabled = 1; break;
        case CONTROL_DISABLE_AUDIO: s->audio_enabled = 0; break;
        case CONTROL_RESET_VIDEO: {
            /* max_size is the long side; the picture stays portrait 9:16. */
            int max_size = json_int(c, "max_size", 0);
            if (max_size > 0) {
                s->height = max_size;
                s->width = (max_size * 9 / 16) & ~1;
                s->size_changed = 1;
            }
            s->bitrate = json_int(c, "bitrate", s->bitrate);
            s->framerate = json_int(c, "framerate", s->framerate);
            break;
        }
        default:
            break;
    }
    pthread_cond_broadcast(&s->cond);
    pthread_mutex_unlock(&s->lock);
    (*env)->ReleaseStringUTFChars(env, data, c);
}

FN(void, nativePauseAudio)(JNIEnv *env, jobject thiz, jlong ptr) {
    Streamer *s = from(ptr);
    if (s != NULL) s->audio_paused = 1;
}

FN(void, nativeResumeAudio)(JNIEnv *env, jobject thiz, jlong ptr) {
    Streamer *s = from(ptr);
    if (s != NULL) s->audio_paused = 0;
}

FN(void, nativePushAudioData)(JNIEnv *env, jobject thiz, jobject data, jint rate, jint channels, jint samples,
                              jlong ptr) {
    Streamer *s = from(ptr);
    if (s == NULL) return;
    pthread_mutex_lock(&s->lock);
    s->bytes_up += (long long) samples * channels * 2;
    pthread_mutex_unlock(&s->lock);
}

FN(void, nativeUpdateFrame)(JNIEnv *env, jobject thiz, jobject y, jobject u, jobject v, jint w, jint h, jlong ts,
                            jlong ptr) {
    Streamer *s = from(ptr);
    if (s == NULL || !s->update_frame) return;
    pthread_mutex_lock(&s->lock);
    s->bytes_up += (long long) w * h * 3 / 2;
    pthread_mutex_unlock(&s->lock);
}

FN(void, nativeStartUpdateFrame)(JNIEnv *env, jobject thiz, jlong ptr) {
    Streamer *s = from(ptr);
    if (s != NULL) s->update_frame = 1;
}

FN(void, nativeStopUpdateFrame)(JNIEnv *env, jobject thiz, jlong ptr) {
    Streamer *s = from(ptr);
    if (s != NULL) s->update_frame = 0;
}

/* Closes the session and returns once its thread has reported Closed. */
FN(void, nativeUntilClose)(JNIEnv *env, jobject thiz, jlong ptr) {
    Streamer *s = from(ptr);
    if (s == NULL) return;
    pthread_mutex_lock(&s->lock);
    s->running = 0;
    pthread_cond_broadcast(&s->cond);
    int started = s->thread_started;
    s->thread_started = 0;
    pthread_mutex_unlock(&s->lock);
    if (started) pthread_join(s->thread, NULL);
}

FN(void, nativeReleaseInstance)(JNIEnv *env, jobject thiz, jlong ptr) {
    Streamer *s = from(ptr);
    if (s == NULL) return;
    Java_com_og_rtcstreamerlibrary_RtcStreamer_nativeUntilClose(env, thiz, ptr);
    if (s->sink != NULL) (*env)->DeleteGlobalRef(env, s->sink);
    if (s->decoder_factory != NULL) (*env)->DeleteGlobalRef(env, s->decoder_factory);
    (*env)->DeleteGlobalRef(env, s->thiz);
    free(s->planes);
    pthread_mutex_destroy(&s->lock);
    pthread_cond_destroy(&s->cond);
    free(s);
}
