/* Stand-in for libmci, the cloud-phone streaming engine (TCP data source, soft player and display, runtime, tcping, log, statistics encryption), built for the host JVM. */

/*
 * No network stream is received. Once started, a data source "connects" to the control address it
 * was given and produces the stream the play parameters ask for: parameter sets and frames of the
 * given codec and size at the given frame rate, AAC audio when audio is on, and a play
 * info report every second. Input (touches, keys, text, clipboard, sensors) is counted and logged,
 * and the report carries the counts; level changes restart the picture at the new size. WebRTC
 * modes get an offer and a candidate to answer. The soft player takes the frames itself and draws
 * them (one colour per frame) into the display's bitmap. The cloud phone's app opens or closes its
 * camera or microphone when a test asks (MciControl); the frames and samples sent up are counted.
 */

#include <jni.h>
#include <stdint.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <stdarg.h>
#include <time.h>
#include <errno.h>
#include <unistd.h>
#include <fcntl.h>
#include <poll.h>
#include <netdb.h>
#include <sys/socket.h>
#include <sys/time.h>

#define ENGINE_VERSION "mci-standin-1.0"

/* Event ids of SWDataSource.postEventFromNative. */
#define PLAY_ONRECONNECTING 199
#define PLAY_ONCONNECTED 200
#define PLAY_ONDISCONNECTED 201
#define PLAY_ONSCREENROTATION 202
#define PLAY_ONINFO 204
/* The cloud phone's app opened (ON) or closed (OFF) its camera or microphone: arg1 is the sensor
 * type (199 front camera, 212 back camera, 211 microphone), obj the wanted size or sample rate. */
#define PLAY_ONSENSORINPUT_ON 245
#define PLAY_ONSENSORINPUT_OFF 246
#define PLAY_ONCOPYTOREMOTE_RES 209
#define PLAY_ONCONTROLVIDEO_RES 210
#define PLAY_ONSCREEN_SHARED_RES 211
#define PLAY_ONTRANSPARENTMSG_RES 232
#define PLAY_ONSDKINFO_RES 249
#define PLAY_ONGATEWAY_NOTIFY 253
#define PLAY_ONP2P_NOTIFY 254
#define PLAY_TCP_CONNECTED 255
#define PLAY_NAV_BAR_STATE 257
#define PLAY_REMOTE_KEYBOARD_RES 258
#define PLAY_ONTRANSPARENT_ENCODE_SHAKE_RES 260
#define PLAY_CONTROL_SENSOR_PLAY_RES 262
/* Error code of an unusable control address (0x00010003, the DNS error). */
#define ERR_ADDRESS 65539

/* Events of SWPlayerSoftImpl and SWViewDisplay. */
#define SWPLAYER_ON_FIRSTFRAME 200
#define SWPLAYER_ON_VIDEOSIZE_CHANGED 201
#define SWDISPLAY_ON_SCREENROTATION 200

#define AUDIO_SAMPLE_RATE 44100
#define AUDIO_CHANNELS 2
#define AUDIO_FRAME_MS 23
#define MAX_QUEUE 30
#define MAX_LEVELS 16
#define MAX_SOURCES 64
#define MAX_AV_REQUESTS 8

static JavaVM *g_vm;
static pthread_mutex_t g_log_lock = PTHREAD_MUTEX_INITIALIZER;
static FILE *g_log;
static int g_log_level = 1;
static pthread_mutex_t g_id_lock = PTHREAD_MUTEX_INITIALIZER;
static int g_next_id = 1;

/* Java classes and members, looked up on Java threads (native threads cannot find app classes). */
static jclass g_ds_class;
static jmethodID g_ds_post;
static jmethodID g_ds_on_video;
static jmethodID g_ds_on_audio;
static jfieldID g_ds_context;
static jclass g_player_class;
static jmethodID g_player_post;
static jfieldID g_player_context;
static jclass g_display_class;
static jmethodID g_display_post;
static jmethodID g_display_prepare;
static jmethodID g_display_release;
static jmethodID g_display_render;
static jfieldID g_display_context;

static long long now_ms(void) {
    struct timeval tv;
    gettimeofday(&tv, NULL);
    return (long long) tv.tv_sec * 1000LL + tv.tv_usec / 1000;
}

/* ------------------------------------------------------------------ log */

static void engine_log(const char *tag, const char *fmt, ...) {
    pthread_mutex_lock(&g_log_lock);
    if (g_log != NULL) {
        time_t t = time(NULL);
        struct tm tm;
        char stamp[32];
        localtime_r(&t, &tm);
        strftime(stamp, sizeof(stamp), "%Y-%m-%d %H:%M:%S", &tm);
        fprintf(g_log, "%s %s: ", stamp, tag);
        va_list ap;
        va_start(ap, fmt);
        vfprintf(g_log, fmt, ap);
        va_end(ap);
        fputc('\n', g_log);
        fflush(g_log);
    }
    pthread_mutex_unlock(&g_log_lock);
}

static JNIEnv *attach_env(int *attached) {
    JNIEnv *env = NULL;
    *attached = 0;
    if ((*g_vm)->GetEnv(g_vm, (void **) &env, JNI_VERSION_1_6) == JNI_EDETACHED) {
        if ((*g_vm)->AttachCurrentThreadAsDaemon(g_vm, (void **) &env, NULL) != JNI_OK) {
            return NULL;
        }
        *attached = 1;
    }
    return env;
}

static void clear_exception(JNIEnv *env, const char *where) {
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionDescribe(env);
        (*env)->ExceptionClear(env);
        engine_log("mci", "exception in %s", where);
    }
}

static void copy_jstring(JNIEnv *env, jstring s, char *out, size_t size) {
    out[0] = 0;
    if (s != NULL) {
        const char *c = (*env)->GetStringUTFChars(env, s, NULL);
        if (c != NULL) {
            snprintf(out, size, "%s", c);
            (*env)->ReleaseStringUTFChars(env, s, c);
        }
    }
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    g_vm = vm;
    return JNI_VERSION_1_6;
}

/* ------------------------------------------------------------------ frame queue */

typedef struct Frame {
    unsigned char *data;
    int size;
    long long pts;
    long long made;
    struct Frame *next;
} Frame;

typedef struct {
    Frame *head;
    Frame *tail;
    int count;
} Queue;

static void queue_push(Queue *q, Frame *f) {
    f->next = NULL;
    if (q->tail != NULL) {
        q->tail->next = f;
    } else {
        q->head = f;
    }
    q->tail = f;
    q->count++;
    /* A reader that falls behind loses the oldest frames, as a live stream does. */
    while (q->count > MAX_QUEUE) {
        Frame *old = q->head;
        q->head = old->next;
        q->count--;
        free(old->data);
        free(old);
    }
    if (q->head == NULL) {
        q->tail = NULL;
    }
}

static Frame *queue_pop(Queue *q) {
    Frame *f = q->head;
    if (f != NULL) {
        q->head = f->next;
        if (q->head == NULL) {
            q->tail = NULL;
        }
        q->count--;
    }
    return f;
}

static void queue_clear(Queue *q) {
    Frame *f;
    while ((f = queue_pop(q)) != NULL) {
        free(f->data);
        free(f);
    }
}

/* ------------------------------------------------------------------ data source */

struct Player;

typedef struct DataSource {
    int id;
    jobject thiz;
    pthread_mutex_t lock;
    pthread_cond_t cond;
    pthread_t thread;
    int thread_started;
    volatile int running;
    volatile int stopped;

    char ip[256];
    int port;
    int uid;
    char token[512];
    char device[256];
    int play_mode;

    char pad_code[256];
    int encode_type;
    int width;
    int height;
    int max_fps;
    int min_fps;
    int bitrate;
    int gop;
    int resolution_level;
    int video_quality;
    int audio_out;
    int protocol;
    int connect_type;

    int levels[MAX_LEVELS][11];
    int level_count;
    int current_level;
    int format_pending;
    int level_changed;

    int paused;
    int reconnectable;
    int reconnect_requested;
    int reconnect_count;
    int nav_bar;
    int discard_frames;
    int business_type;
    int instance_type;
    int auto_quality;
    int fixed_resolution;

    Queue video;
    Queue audio;
    long long frame_index;
    long long audio_index;
    FILE *save_video;
    FILE *save_audio;

    int touch_count;
    int key_count;
    int text_count;
    int clipboard_count;
    int sensor_count;
    int video_up_count;
    int audio_up_count;
    int last_key;
    int last_key_type;
    int last_touch_action;
    int last_touch_x;
    int last_touch_y;
    long long bytes_made;
    long long bytes_up;
    long long pop_delay_sum;
    int pop_count;
    int decode_time_sum;
    int decode_count;
    int render_count;
    int frames_made;

    /* Camera and microphone requests of the cloud phone, posted by the stream thread. */
    int av_request_count;
    int av_requests[MAX_AV_REQUESTS][2];
    char av_params[MAX_AV_REQUESTS][128];

    char answer_sdp[8192];
    int answer_received;
    struct Player *player;
} DataSource;

/* The data sources alive, for the test control of the cloud phone's requests. */
static pthread_mutex_t g_sources_lock = PTHREAD_MUTEX_INITIALIZER;
static DataSource *g_sources[MAX_SOURCES];

static void ds_post(JNIEnv *env, DataSource *ds, int what, int arg1, int arg2, const char *obj, const char *msg) {
    if (ds->thiz == NULL || g_ds_post == NULL) {
        return;
    }
    jstring jobj = obj != NULL ? (*env)->NewStringUTF(env, obj) : NULL;
    jstring jmsg = msg != NULL ? (*env)->NewStringUTF(env, msg) : NULL;
    (*env)->CallStaticVoidMethod(env, g_ds_class, g_ds_post, ds->thiz, what, arg1, arg2, jobj, jmsg);
    clear_exception(env, "postEventFromNative");
    if (jobj != NULL) (*env)->DeleteLocalRef(env, jobj);
    if (jmsg != NULL) (*env)->DeleteLocalRef(env, jmsg);
}

static DataSource *ds_from(JNIEnv *env, jobject thiz) {
    return (DataSource *) (intptr_t) (*env)->GetLongField(env, thiz, g_ds_context);
}

static int is_hevc(DataSource *ds) {
    return ds->encode_type == 10;
}

/* Payload size of a frame. The picture is one flat colour, which an encoder turns into small
 * frames whatever the bitrate: a key frame grows with the picture size, other frames only carry
 * the change. */
static int frame_bytes(DataSource *ds, int key) {
    if (!key) {
        return 24;
    }
    return 200 + ds->width * ds->height / 8192;
}

/* The two parameter sets announced for the stream: H.264 SPS and PPS, or H.265 VPS and SPS. Both
 * carry the picture size, so a new size gives new parameter sets. */
static void announce_video(JNIEnv *env, DataSource *ds) {
    unsigned char head[16];
    unsigned char end[16];
    int w = ds->width;
    int h = ds->height;
    memset(head, 0, sizeof(head));
    memset(end, 0, sizeof(end));
    head[3] = 1;
    end[3] = 1;
    if (is_hevc(ds)) {
        head[4] = 0x40; head[5] = 0x01; /* VPS */
        end[4] = 0x42; end[5] = 0x01;   /* SPS */
    } else {
        head[4] = 0x67; head[5] = 0x42; /* SPS */
        end[4] = 0x68; end[5] = 0xce;   /* PPS */
    }
    head[6] = (unsigned char) (w >> 8); head[7] = (unsigned char) w;
    head[8] = (unsigned char) (h >> 8); head[9] = (unsigned char) h;
    end[6] = (unsigned char) (w >> 8); end[7] = (unsigned char) w;
    end[8] = (unsigned char) (h >> 8); end[9] = (unsigned char) h;
    jbyteArray jhead = (*env)->NewByteArray(env, 10);
    jbyteArray jend = (*env)->NewByteArray(env, 10);
    (*env)->SetByteArrayRegion(env, jhead, 0, 10, (jbyte *) head);
    (*env)->SetByteArrayRegion(env, jend, 0, 10, (jbyte *) end);
    engine_log("mci", "id:%d video stream %s %dx%d", ds->id, is_hevc(ds) ? "hevc" : "avc", w, h);
    (*env)->CallVoidMethod(env, ds->thiz, g_ds_on_video, w, h, jhead, jend);
    clear_exception(env, "nativeOnVideoStreamChanged");
    (*env)->DeleteLocalRef(env, jhead);
    (*env)->DeleteLocalRef(env, jend);
}

static void make_video_frame(DataSource *ds) {
    int gop = ds->gop > 0 ? ds->gop : 60;
    int key = ds->frame_index % gop == 0;
    int payload = frame_bytes(ds, key);
    int size = 4 + 2 + payload;
    unsigned char *data = malloc(size);
    if (data == NULL) {
        return;
    }
    memset(data, 0, size);
    data[3] = 1;
    if (is_hevc(ds)) {
        data[4] = key ? 0x26 : 0x02; /* IDR_W_RADL or TRAIL_R */
        data[5] = 0x01;
    } else {
        data[4] = key ? 0x65 : 0x41; /* IDR or non-IDR slice */
        data[5] = 0x88;
    }
    /* Payload: frame number, picture size, then a brightness that moves from frame to frame. */
    unsigned int n = (unsigned int) ds->frame_index;
    data[6] = (unsigned char) (n >> 24); data[7] = (unsigned char) (n >> 16);
    data[8] = (unsigned char) (n >> 8); data[9] = (unsigned char) n;
    if (size > 13) {
        data[10] = (unsigned char) (ds->width >> 8); data[11] = (unsigned char) ds->width;
        data[12] = (unsigned char) (ds->height >> 8); data[13] = (unsigned char) ds->height;
    }
    for (int i = 14; i < size; i++) {
        data[i] = (unsigned char) (16 + (n + i) % 220);
    }
    Frame *f = malloc(sizeof(Frame));
    f->data = data;
    f->size = size;
    f->made = now_ms();
    f->pts = f->made;
    ds->frame_index++;
    ds->frames_made++;
    ds->bytes_made += size;
    if (ds->save_video != NULL) {
        fwrite(data, 1, size, ds->save_video);
    }
    queue_push(&ds->video, f);
}

static void make_audio_frame(DataSource *ds) {
    /* Raw AAC-LC frame of 1024 samples at 128 kbit/s: 128000 / 8 * 1024 / 44100 bytes. */
    int size = 371;
    unsigned char *data = malloc(size);
    if (data == NULL) {
        return;
    }
    data[0] = 0x21;
    data[1] = 0x10;
    for (int i = 2; i < size; i++) {
        data[i] = (unsigned char) ((ds->audio_index * 7 + i) & 0xff);
    }
    Frame *f = malloc(sizeof(Frame));
    f->data = data;
    f->size = size;
    f->made = now_ms();
    f->pts = ds->audio_index * 1024LL * 1000LL / AUDIO_SAMPLE_RATE;
    ds->audio_index++;
    if (ds->save_audio != NULL) {
        fwrite(data, 1, size, ds->save_audio);
    }
    queue_push(&ds->audio, f);
}

/* An SDP offer for the WebRTC modes, from the play parameters: the codec of the encode type, the
 * picture size and frame rate, and audio when it is on. */
static void make_offer(DataSource *ds, char *out, size_t size) {
    const char *codec = is_hevc(ds) ? "H265" : "H264";
    int pt = is_hevc(ds) ? 96 : 100;
    int fps = ds->max_fps > 0 ? ds->max_fps : 30;
    int n = snprintf(out, size,
                     "v=0\r\no=- %d 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\na=group:BUNDLE 0%s\r\n"
                     "m=video 9 UDP/TLS/RTP/SAVPF %d\r\nc=IN IP4 0.0.0.0\r\na=mid:0\r\na=sendonly\r\n"
                     "a=rtpmap:%d %s/90000\r\na=imageattr:%d send [x=%d,y=%d] recv *\r\na=framerate:%d\r\n"
                     "a=ssrc:%d cname:%s\r\n",
                     ds->id, ds->audio_out == 3 ? " 1" : "", pt, pt, codec, pt, ds->width, ds->height, fps,
                     1000 + ds->id, ds->pad_code[0] ? ds->pad_code : "pad");
    if (ds->audio_out == 3 && n > 0 && (size_t) n < size) {
        snprintf(out + n, size - n,
                 "m=audio 9 UDP/TLS/RTP/SAVPF 111\r\nc=IN IP4 0.0.0.0\r\na=mid:1\r\na=sendonly\r\n"
                 "a=rtpmap:111 opus/48000/2\r\n");
    }
}

static void post_candidate(JNIEnv *env, DataSource *ds, int gateway) {
    char json[512];
    snprintf(json, sizeof(json),
             "{\"sdpMid\":\"0\",\"sdpMLineIndex\":0,\"candidate\":\"candidate:1 1 udp 2122260223 %s %d typ host\"}",
             ds->ip, ds->port);
    if (gateway) {
        ds_post(env, ds, PLAY_ONGATEWAY_NOTIFY, 6, 0, json, NULL);
    } else {
        ds_post(env, ds, PLAY_ONP2P_NOTIFY, 7, 0, json, NULL);
    }
}

static void post_info(JNIEnv *env, DataSource *ds, long long span_ms) {
    char json[1024];
    int delay = ds->pop_count > 0 ? (int) (ds->pop_delay_sum / ds->pop_count) : 0;
    int decode = ds->decode_count > 0 ? ds->decode_time_sum / ds->decode_count : 0;
    int fps = span_ms > 0 ? (int) (ds->frames_made * 1000LL / span_ms) : 0;
    int render = span_ms > 0 ? (int) (ds->render_count * 1000LL / span_ms) : 0;
    int down = span_ms > 0 ? (int) (ds->bytes_made * 1000LL / span_ms / 1024) : 0;
    int up = span_ms > 0 ? (int) (ds->bytes_up * 1000LL / span_ms / 1024) : 0;
    snprintf(json, sizeof(json),
             "{\"delayTime\":%d,\"videoFps\":%d,\"renderFps\":%d,\"downRate\":%d,\"upRate\":%d,"
             "\"decodeTime\":%d,\"width\":%d,\"height\":%d,\"bitrate\":%d,\"fps\":%d,\"videoLevel\":%d,"
             "\"touchCount\":%d,\"keyCount\":%d,\"textCount\":%d,\"clipboardCount\":%d,\"sensorCount\":%d,"
             "\"lastKeyCode\":%d,\"lastKeyAction\":%d,\"lastTouch\":\"%d,%d,%d\",\"videoUpCount\":%d,"
             "\"audioUpCount\":%d}",
             delay, fps, render, down, up, decode, ds->width, ds->height, ds->bitrate, ds->max_fps,
             ds->current_level, ds->touch_count, ds->key_count, ds->text_count, ds->clipboard_count,
             ds->sensor_count, ds->last_key, ds->last_key_type, ds->last_touch_action, ds->last_touch_x,
             ds->last_touch_y, ds->video_up_count, ds->audio_up_count);
    ds->pop_delay_sum = 0;
    ds->pop_count = 0;
    ds->decode_time_sum = 0;
    ds->decode_count = 0;
    ds->frames_made = 0;
    ds->render_count = 0;
    ds->bytes_made = 0;
    ds->bytes_up = 0;
    ds_post(env, ds, PLAY_ONINFO, 0, 0, json, NULL);
}

static void *ds_thread(void *arg) {
    DataSource *ds = (DataSource *) arg;
    int attached;
    JNIEnv *env = attach_env(&attached);
    if (env == NULL) {
        return NULL;
    }
    pthread_mutex_lock(&ds->lock);
    int port = ds->port;
    int bad_address = ds->ip[0] == 0 || port <= 0 || port > 65535;
    pthread_mutex_unlock(&ds->lock);
    engine_log("mci", "id:%d connect %s:%d protocol %d", ds->id, ds->ip, port, ds->protocol);
    if (bad_address) {
        ds_post(env, ds, PLAY_ONDISCONNECTED, ERR_ADDRESS, 0, "control address is not usable", NULL);
        pthread_mutex_lock(&ds->lock);
        ds->running = 0;
        pthread_mutex_unlock(&ds->lock);
        if (attached) (*g_vm)->DetachCurrentThread(g_vm);
        return NULL;
    }
    ds_post(env, ds, PLAY_TCP_CONNECTED, 0, ds->reconnect_count, NULL, NULL);
    ds_post(env, ds, PLAY_ONCONNECTED, 0, 0, NULL, NULL);

    int webrtc = ds->protocol == 3 || ds->protocol == 4 || ds->protocol == 6;
    if (webrtc) {
        char *offer = malloc(4096);
        make_offer(ds, offer, 4096);
        if (ds->protocol == 4) {
            /* The gateway sends the offer and its candidate in one JSON message. */
            char *json = malloc(8192);
            char *p = json;
            p += sprintf(p, "{\"sdp\":\"");
            for (const char *c = offer; *c; c++) {
                if (*c == '\r') { *p++ = '\\'; *p++ = 'r'; }
                else if (*c == '\n') { *p++ = '\\'; *p++ = 'n'; }
                else *p++ = *c;
            }
            sprintf(p, "\",\"sdpMid\":\"0\",\"sdpMLineIndex\":0,"
                       "\"candidate\":\"candidate:1 1 udp 2122260223 %s %d typ host\"}", ds->ip, ds->port);
            ds_post(env, ds, PLAY_ONGATEWAY_NOTIFY, 6, 0, json, NULL);
            free(json);
        } else {
            ds_post(env, ds, PLAY_ONP2P_NOTIFY, 4, 0, offer, NULL);
            post_candidate(env, ds, 0);
        }
        free(offer);
    } else {
        pthread_mutex_lock(&ds->lock);
        ds->format_pending = 1;
        pthread_mutex_unlock(&ds->lock);
        if (ds->audio_out == 3) {
            /* codec id 0x15002 is AAC; profile 1 is LC. */
            (*env)->CallVoidMethod(env, ds->thiz, g_ds_on_audio, 0x15002, 1, AUDIO_SAMPLE_RATE, AUDIO_CHANNELS);
            clear_exception(env, "nativeOnAudioStreamChanged");
        }
    }

    long long last_video = 0;
    long long last_audio = 0;
    long long last_info = now_ms();
    int gateway_up = 0;
    pthread_mutex_lock(&ds->lock);
    while (ds->running) {
        long long now = now_ms();
        if (ds->reconnect_requested) {
            ds->reconnect_requested = 0;
            ds->reconnect_count++;
            int count = ds->reconnect_count;
            pthread_mutex_unlock(&ds->lock);
            ds_post(env, ds, PLAY_ONRECONNECTING, 1, 0, NULL, NULL);
            ds_post(env, ds, PLAY_TCP_CONNECTED, 0, count, NULL, NULL);
            ds_post(env, ds, PLAY_ONCONNECTED, 0, 0, NULL, NULL);
            pthread_mutex_lock(&ds->lock);
            if (!webrtc) {
                ds->format_pending = 1;
            }
            continue;
        }
        if (ds->av_request_count > 0) {
            int type = ds->av_requests[0][0];
            int what = ds->av_requests[0][1] ? PLAY_ONSENSORINPUT_ON : PLAY_ONSENSORINPUT_OFF;
            char params[128];
            memcpy(params, ds->av_params[0], sizeof(params));
            ds->av_request_count--;
            memmove(ds->av_requests[0], ds->av_requests[1], sizeof(ds->av_requests[0]) * ds->av_request_count);
            memmove(ds->av_params[0], ds->av_params[1], sizeof(ds->av_params[0]) * ds->av_request_count);
            pthread_mutex_unlock(&ds->lock);
            engine_log("mci", "id:%d cloud %s type %d %s", ds->id, what == PLAY_ONSENSORINPUT_ON ? "opens" : "closes",
                       type, params);
            ds_post(env, ds, what, type, 0, params, NULL);
            pthread_mutex_lock(&ds->lock);
            continue;
        }
        if (ds->format_pending) {
            ds->format_pending = 0;
            int level_changed = ds->level_changed;
            ds->level_changed = 0;
            queue_clear(&ds->video);
            ds->frame_index = 0;
            pthread_mutex_unlock(&ds->lock);
            announce_video(env, ds);
            ds_post(env, ds, PLAY_ONSCREENROTATION, ds->width > ds->height ? 1 : 0, 0, NULL, NULL);
            if (level_changed) {
                ds_post(env, ds, PLAY_ONCONTROLVIDEO_RES, ds->current_level > 0 ? ds->current_level : 1,
                        ds->max_fps > 0 ? ds->max_fps : 30, NULL, NULL);
            }
            pthread_mutex_lock(&ds->lock);
            continue;
        }
        if (webrtc && ds->protocol == 4 && ds->answer_received && !gateway_up) {
            gateway_up = 1;
            pthread_mutex_unlock(&ds->lock);
            ds_post(env, ds, PLAY_ONGATEWAY_NOTIFY, 13, 0, NULL, NULL);
            pthread_mutex_lock(&ds->lock);
            continue;
        }
        int fps = ds->max_fps > 0 ? ds->max_fps : 30;
        if (!webrtc && !ds->paused && now - last_video >= 1000 / fps) {
            last_video = now;
            make_video_frame(ds);
            pthread_cond_broadcast(&ds->cond);
        }
        if (!webrtc && !ds->paused && ds->audio_out == 3 && now - last_audio >= AUDIO_FRAME_MS) {
            last_audio = now;
            make_audio_frame(ds);
            pthread_cond_broadcast(&ds->cond);
        }
        if (now - last_info >= 1000) {
            long long span = now - last_info;
            last_info = now;
            pthread_mutex_unlock(&ds->lock);
            post_info(env, ds, span);
            pthread_mutex_lock(&ds->lock);
            continue;
        }
        struct timespec until;
        struct timeval tv;
        gettimeofday(&tv, NULL);
        long long wake = (long long) tv.tv_sec * 1000000LL + tv.tv_usec + 5000;
        until.tv_sec = wake / 1000000LL;
        until.tv_nsec = (wake % 1000000LL) * 1000L;
        pthread_cond_timedwait(&ds->cond, &ds->lock, &until);
    }
    pthread_cond_broadcast(&ds->cond);
    pthread_mutex_unlock(&ds->lock);
    engine_log("mci", "id:%d stream stopped", ds->id);
    if (attached) {
        (*g_vm)->DetachCurrentThread(g_vm);
    }
    return NULL;
}

static int ds_start(DataSource *ds) {
    pthread_mutex_lock(&ds->lock);
    if (ds->running) {
        pthread_mutex_unlock(&ds->lock);
        return 0;
    }
    if (ds->thread_started) {
        pthread_mutex_unlock(&ds->lock);
        pthread_join(ds->thread, NULL);
        pthread_mutex_lock(&ds->lock);
        ds->thread_started = 0;
    }
    ds->running = 1;
    ds->stopped = 0;
    ds->paused = 0;
    ds->answer_received = 0;
    queue_clear(&ds->video);
    queue_clear(&ds->audio);
    ds->frame_index = 0;
    ds->audio_index = 0;
    if (pthread_create(&ds->thread, NULL, ds_thread, ds) != 0) {
        ds->running = 0;
        pthread_mutex_unlock(&ds->lock);
        return -1;
    }
    ds->thread_started = 1;
    pthread_mutex_unlock(&ds->lock);
    return 0;
}

static void ds_stop(DataSource *ds) {
    pthread_mutex_lock(&ds->lock);
    ds->running = 0;
    ds->stopped = 1;
    pthread_cond_broadcast(&ds->cond);
    int started = ds->thread_started;
    ds->thread_started = 0;
    pthread_mutex_unlock(&ds->lock);
    if (started) {
        pthread_join(ds->thread, NULL);
    }
    pthread_mutex_lock(&ds->lock);
    queue_clear(&ds->video);
    queue_clear(&ds->audio);
    pthread_mutex_unlock(&ds->lock);
}

/* Waits up to timeout_ms for a frame. Returns the frame, or NULL with *stopped set once the
 * stream has ended. */
static Frame *ds_wait_frame(DataSource *ds, Queue *q, int timeout_ms, int *stopped) {
    Frame *f = NULL;
    pthread_mutex_lock(&ds->lock);
    if (q->head == NULL && ds->running && timeout_ms > 0) {
        struct timespec until;
        struct timeval tv;
        gettimeofday(&tv, NULL);
        long long wake = (long long) tv.tv_sec * 1000000LL + tv.tv_usec + (long long) timeout_ms * 1000LL;
        until.tv_sec = wake / 1000000LL;
        until.tv_nsec = (wake % 1000000LL) * 1000L;
        while (q->head == NULL && ds->running) {
            if (pthread_cond_timedwait(&ds->cond, &ds->lock, &until) == ETIMEDOUT) {
                break;
            }
        }
    }
    f = queue_pop(q);
    if (f != NULL) {
        ds->pop_delay_sum += now_ms() - f->made;
        ds->pop_count++;
    }
    *stopped = f == NULL && ds->stopped;
    pthread_mutex_unlock(&ds->lock);
    return f;
}

#define DS_FN(ret, name) JNIEXPORT ret JNICALL Java_com_nortetec_play_SWDataSource_##name

DS_FN(void, nativeSetup)(JNIEnv *env, jobject thiz, jint id) {
    if (g_ds_class == NULL) {
        jclass cls = (*env)->FindClass(env, "com/nortetec/play/SWDataSource");
        g_ds_class = (*env)->NewGlobalRef(env, cls);
        g_ds_post = (*env)->GetStaticMethodID(env, cls, "postEventFromNative",
                                              "(Ljava/lang/Object;IIILjava/lang/String;Ljava/lang/String;)V");
        g_ds_on_video = (*env)->GetMethodID(env, cls, "nativeOnVideoStreamChanged", "(II[B[B)V");
        g_ds_on_audio = (*env)->GetMethodID(env, cls, "nativeOnAudioStreamChanged", "(IIII)V");
        g_ds_context = (*env)->GetFieldID(env, cls, "mNativeContext", "J");
    }
    DataSource *ds = calloc(1, sizeof(DataSource));
    ds->id = id;
    ds->thiz = (*env)->NewGlobalRef(env, thiz);
    pthread_mutex_init(&ds->lock, NULL);
    pthread_cond_init(&ds->cond, NULL);
    ds->width = 720;
    ds->height = 1280;
    ds->max_fps = 30;
    ds->bitrate = 4096;
    ds->encode_type = 2;
    ds->nav_bar = 1;
    ds->reconnectable = 1;
    (*env)->SetLongField(env, thiz, g_ds_context, (jlong) (intptr_t) ds);
    pthread_mutex_lock(&g_sources_lock);
    for (int i = 0; i < MAX_SOURCES; i++) {
        if (g_sources[i] == NULL) {
            g_sources[i] = ds;
            break;
        }
    }
    pthread_mutex_unlock(&g_sources_lock);
    engine_log("mci", "id:%d data source created", id);
}

DS_FN(void, nativeRelease)(JNIEnv *env, jobject thiz) {
    DataSource *ds = ds_from(env, thiz);
    if (ds == NULL) {
        return;
    }
    pthread_mutex_lock(&g_sources_lock);
    for (int i = 0; i < MAX_SOURCES; i++) {
        if (g_sources[i] == ds) g_sources[i] = NULL;
    }
    pthread_mutex_unlock(&g_sources_lock);
    ds_stop(ds);
    (*env)->SetLongField(env, thiz, g_ds_context, 0);
    if (ds->save_video != NULL) fclose(ds->save_video);
    if (ds->save_audio != NULL) fclose(ds->save_audio);
    (*env)->DeleteGlobalRef(env, ds->thiz);
    if (ds->player == NULL) {
        pthread_mutex_destroy(&ds->lock);
        pthread_cond_destroy(&ds->cond);
        free(ds);
    } else {
        /* The soft player still refers to it; the player frees it on its release. */
        ds->thiz = NULL;
    }
}

DS_FN(jint, nativeStart)(JNIEnv *env, jobject thiz) {
    DataSource *ds = ds_from(env, thiz);
    return ds == NULL ? -1 : ds_start(ds);
}

DS_FN(void, nativeStop)(JNIEnv *env, jobject thiz) {
    DataSource *ds = ds_from(env, thiz);
    if (ds != NULL) {
        ds_stop(ds);
    }
}

DS_FN(void, nativeSetId)(JNIEnv *env, jobject thiz, jint id) {
    DataSource *ds = ds_from(env, thiz);
    if (ds != NULL) ds->id = id;
}

DS_FN(jint, nativeSetLoginParams)(JNIEnv *env, jobject thiz, jstring ip, jint port, jint uid, jstring token,
                                  jstring device, jint playMode) {
    DataSource *ds = ds_from(env, thiz);
    if (ds == NULL) return -1;
    pthread_mutex_lock(&ds->lock);
    copy_jstring(env, ip, ds->ip, sizeof(ds->ip));
    copy_jstring(env, token, ds->token, sizeof(ds->token));
    copy_jstring(env, device, ds->device, sizeof(ds->device));
    ds->port = port;
    ds->uid = uid;
    ds->play_mode = playMode;
    pthread_mutex_unlock(&ds->lock);
    engine_log("mci", "id:%d login %s:%d uid %d device %s", ds->id, ds->ip, port, uid, ds->device);
    return 0;
}

DS_FN(jint, nativeSetPlayParams)(JNIEnv *env, jobject thiz, jstring padCode, jint encodeType, jint width,
                                 jint height, jint maxFps, jint minFps, jint bitrate, jint gop, jint resolutionLevel,
                                 jint videoQuality, jint audioOut, jint streamProtocol, jint connectType) {
    DataSource *ds = ds_from(env, thiz);
    if (ds == NULL) return -1;
    if (width <= 0 || height <= 0) return -2;
    pthread_mutex_lock(&ds->lock);
    copy_jstring(env, padCode, ds->pad_code, sizeof(ds->pad_code));
    ds->encode_type = encodeType;
    ds->width = width;
    ds->height = height;
    ds->max_fps = maxFps > 0 ? maxFps : 30;
    ds->min_fps = minFps;
    ds->bitrate = bitrate;
    ds->gop = gop;
    ds->resolution_level = resolutionLevel;
    ds->video_quality = videoQuality;
    ds->audio_out = audioOut;
    ds->protocol = streamProtocol;
    ds->connect_type = connectType;
    pthread_mutex_unlock(&ds->lock);
    engine_log("mci", "id:%d play %s type %d %dx%d %dfps %dkbps audio %d protocol %d", ds->id, ds->pad_code,
               encodeType, width, height, maxFps, bitrate, audioOut, streamProtocol);
    return 0;
}

DS_FN(jint, nativeSetVideoLevels)(JNIEnv *env, jobject thiz, jbyteArray data, jint count) {
    DataSource *ds = ds_from(env, thiz);
    if (ds == NULL || data == NULL) return -1;
    jsize len = (*env)->GetArrayLength(env, data);
    if (count < 0 || count * 44 > len) return -2;
    jbyte *bytes = (*env)->GetByteArrayElements(env, data, NULL);
    pthread_mutex_lock(&ds->lock);
    ds->level_count = count > MAX_LEVELS ? MAX_LEVELS : count;
    for (int i = 0; i < ds->level_count; i++) {
        /* Eleven ints per level in the JVM's native order. */
        memcpy(ds->levels[i], bytes + i * 44, 44);
    }
    pthread_mutex_unlock(&ds->lock);
    (*env)->ReleaseByteArrayElements(env, data, bytes, JNI_ABORT);
    return 0;
}

static void apply_level(DataSource *ds, int encodeType, int width, int height, int level, int bitrate, int fps) {
    if (encodeType > 0) ds->encode_type = encodeType;
    if (width > 0 && height > 0) {
        ds->width = width;
        ds->height = height;
    }
    if (bitrate > 0) ds->bitrate = bitrate;
    if (fps > 0) ds->max_fps = fps;
    ds->current_level = level;
    ds->level_changed = 1;
    if (ds->running && ds->protocol != 3 && ds->protocol != 4 && ds->protocol != 6) {
        ds->format_pending = 1;
    }
    pthread_cond_broadcast(&ds->cond);
}

DS_FN(jint, nativeSetVideoLevel)(JNIEnv *env, jobject thiz, jint level) {
    DataSource *ds = ds_from(env, thiz);
    if (ds == NULL) return -1;
    pthread_mutex_lock(&ds->lock);
    int ret = 0;
    if (level >= 1 && level <= ds->level_count) {
        int *l = ds->levels[level - 1];
        /* encodeType, width, height, maxFps, minFps, bitrate, gop, resolutionLevel, quality, ... */
        apply_level(ds, l[0], l[1], l[2], level, l[5], l[3]);
    } else if (level == 0) {
        ds->auto_quality = 1;
        ds->current_level = 0;
    } else {
        ret = -2;
    }
    pthread_mutex_unlock(&ds->lock);
    engine_log("mci", "id:%d video level %d -> %d", ds->id, level, ret);
    return ret;
}

DS_FN(jint, nativeSetVideoLevel2)(JNIEnv *env, jobject thiz, jint encodeType, jint resolutionLevel, jint width,
                                  jint height, jint videoLevel, jint bitrate, jint fps) {
    DataSource *ds = ds_from(env, thiz);
    if (ds == NULL) return -1;
    if (width < 0 || height < 0 || fps < 0 || fps > 120) return -2;
    pthread_mutex_lock(&ds->lock);
    apply_level(ds, encodeType, width, height, videoLevel, bitrate, fps);
    pthread_mutex_unlock(&ds->lock);
    engine_log("mci", "id:%d stream config %dx%d %dkbps %dfps level %d", ds->id, width, height, bitrate, fps,
               videoLevel);
    return 0;
}

DS_FN(jint, nativeGetVideoLevel)(JNIEnv *env, jobject thiz) {
    DataSource *ds = ds_from(env, thiz);
    return ds == NULL ? -1 : ds->current_level;
}

/* Takes the next frame of the queue into the Java buffer (its data, pts and dts): its size, 0 when none came in time, -1 once stopped. */
static jint pop_frame(JNIEnv *env, jobject thiz, int audio, jobject buffer, jint timeoutMs) {
    DataSource *ds = ds_from(env, thiz);
    if (ds == NULL || buffer == NULL) return -1;
    int stopped;
    Frame *f = ds_wait_frame(ds, audio ? &ds->audio : &ds->video, timeoutMs, &stopped);
    if (f == NULL) {
        return stopped ? -1 : 0;
    }
    jclass cls = (*env)->GetObjectClass(env, buffer);
    jbyteArray array = (*env)->NewByteArray(env, f->size);
    (*env)->SetByteArrayRegion(env, array, 0, f->size, (jbyte *) f->data);
    (*env)->SetObjectField(env, buffer, (*env)->GetFieldID(env, cls, "data", "[B"), array);
    (*env)->SetLongField(env, buffer, (*env)->GetFieldID(env, cls, "pts", "J"), f->pts);
    (*env)->SetLongField(env, buffer, (*env)->GetFieldID(env, cls, "dts", "J"), f->pts);
    int size = f->size;
    free(f->data);
    free(f);
    return size;
}

DS_FN(jint, nativePopVideoFrame)(JNIEnv *env, jobject thiz, jobject buffer, jint timeoutMs) {
    return pop_frame(env, thiz, 0, buffer, timeoutMs);
}

DS_FN(jint, nativePopAudioFrame)(JNIEnv *env, jobject thiz, jobject buffer, jint timeoutMs) {
    return pop_frame(env, thiz, 1, buffer, timeoutMs);
}

DS_FN(jint, nativeGetVideoFrameCount)(JNIEnv *env, jobject thiz) {
    DataSource *ds = ds_from(env, thiz);
    return ds == NULL ? 0 : ds->video.count;
}

DS_FN(jint, nativeGetAudioFrameCount)(JNIEnv *env, jobject thiz) {
    DataSource *ds = ds_from(env, thiz);
    return ds == NULL ? 0 : ds->audio.count;
}

DS_FN(jint, nativeSendTouchEvent)(JNIEnv *env, jobject thiz, jint action, jint count, jintArray xs, jintArray ys,
                                  jfloatArray forces) {
    DataSource *ds = ds_from(env, thiz);
    if (ds == NULL || xs == NULL || ys == NULL || count <= 0) return -1;
    jint x = 0, y = 0;
    (*env)->GetIntArrayRegion(env, xs, 0, 1, &x);
    (*env)->GetIntArrayRegion(env, ys, 0, 1, &y);
    pthread_mutex_lock(&ds->lock);
    ds->touch_count++;
    ds->last_touch_action = action;
    ds->last_touch_x = x;
    ds->last_touch_y = y;
    pthread_mutex_unlock(&ds->lock);
    engine_log("mci", "id:%d touch action %d pointers %d at %d,%d", ds->id, action, count, x, y);
    return 0;
}

DS_FN(jint, nativeSendKeyEvent)(JNIEnv *env, jobject thiz, jint type, jint keyCode) {
    DataSource *ds = ds_from(env, thiz);
    if (ds == NULL) return -1;
    pthread_mutex_lock(&ds->lock);
    ds->key_count++;
    ds->last_key = keyCode;
    ds->last_key_type = type;
    pthread_mutex_unlock(&ds->lock);
    engine_log("mci", "id:%d key %d action %d", ds->id, keyCode, type);
    return 0;
}

DS_FN(jint, nativeSendInputString)(JNIEnv *env, jobject thiz, jbyteArray bytes) {
    DataSource *ds = ds_from(env, thiz);
    if (ds == NULL || bytes == NULL) return -1;
    jsize len = (*env)->GetArrayLength(env, bytes);
    pthread_mutex_lock(&ds->lock);
    ds->text_count += len;
    pthread_mutex_unlock(&ds->lock);
    engine_log("mci", "id:%d text %d bytes", ds->id, len);
    return 0;
}

DS_FN(jint, nativeCopyToRemote)(JNIEnv *env, jobject thiz, jbyteArray text, jboolean paste) {
    DataSource *ds = ds_from(env, thiz);
    if (ds == NULL) return -1;
    jsize len = text != NULL ? (*env)->GetArrayLength(env, text) : 0;
    pthread_mutex_lock(&ds->lock);
    ds->clipboard_count++;
    pthread_mutex_unlock(&ds->lock);
    engine_log("mci", "id:%d clipboard %d bytes paste %d", ds->id, len, paste);
    /* The remote clipboard took the text (0) or there was none (1). */
    ds_post(env, ds, PLAY_ONCOPYTOREMOTE_RES, len > 0 ? 0 : 1, 0, NULL, NULL);
    return 0;
}

DS_FN(jint, nativeSendKeyboardSwitch)(JNIEnv *env, jobject thiz, jint what) {
    DataSource *ds = ds_from(env, thiz);
    if (ds == NULL) return -1;
    engine_log("mci", "id:%d keyboard type %d", ds->id, what);
    return 0;
}

DS_FN(jint, nativeSetActiveKeyboard)(JNIEnv *env, jobject thiz, jint active) {
    DataSource *ds = ds_from(env, thiz);
    if (ds == NULL) return -1;
    ds_post(env, ds, PLAY_REMOTE_KEYBOARD_RES, active, 0, NULL, NULL);
    return 0;
}

DS_FN(jint, nativeSendInputEmpty)(JNIEnv *env, jobject thiz, jbyteArray data) {
    return ds_from(env, thiz) == NULL ? -1 : 0;
}

DS_FN(jint, nativeAVTransReq)(JNIEnv *env, jobject thiz, jint mode) {
    DataSource *ds = ds_from(env, thiz);
    if (ds == NULL) return -1;
    pthread_mutex_lock(&ds->lock);
    /* 0 stops sending audio and video, any other mode sends them again. */
    ds->paused = mode == 0;
    if (ds->paused) {
        queue_clear(&ds->video);
        queue_clear(&ds->audio);
    }
    pthread_mutex_unlock(&ds->lock);
    engine_log("mci", "id:%d av transfer mode %d", ds->id, mode);
    return 0;
}

DS_FN(jint, nativeRequestReconnect)(JNIEnv *env, jobject thiz) {
    DataSource *ds = ds_from(env, thiz);
    if (ds == NULL) return -1;
    pthread_mutex_lock(&ds->lock);
    int running = ds->running;
    if (running) {
        ds->reconnect_requested = 1;
        pthread_cond_broadcast(&ds->cond);
    }
    pthread_mutex_unlock(&ds->lock);
    return running ? 0 : -3;
}

DS_FN(void, nativeSetReconnectable)(JNIEnv *env, jobject thiz, jboolean value) {
    DataSource *ds = ds_from(env, thiz);
    if (ds != NULL) ds->reconnectable = value;
}

DS_FN(jint, nativeGetNavBarState)(JNIEnv *env, jobject thiz) {
    DataSource *ds = ds_from(env, thiz);
    if (ds == NULL) return -1;
    ds_post(env, ds, PLAY_NAV_BAR_STATE, ds->nav_bar, 0, NULL, NULL);
    return ds->nav_bar;
}

DS_FN(jint, nativeSetNavBarState)(JNIEnv *env, jobject thiz, jint state) {
    DataSource *ds = ds_from(env, thiz);
    if (ds == NULL) return -1;
    if (state != 1 && state != 2) return -2;
    ds->nav_bar = state;
    ds_post(env, ds, PLAY_NAV_BAR_STATE, state, 0, NULL, NULL);
    return 0;
}

DS_FN(jint, nativeSendSdkInformation)(JNIEnv *env, jobject thiz, jstring information) {
    DataSource *ds = ds_from(env, thiz);
    if (ds == NULL) return -1;
    char info[1024];
    copy_jstring(env, information, info, sizeof(info));
    engine_log("mci", "id:%d sdk information %s", ds->id, info);
    ds_post(env, ds, PLAY_ONSDKINFO_RES, 0, 0, "ok", NULL);
    return 0;
}

DS_FN(jint, nativeSendTransparentEncodeShakeReq)(JNIEnv *env, jobject thiz, jint type, jstring types) {
    DataSource *ds = ds_from(env, thiz);
    if (ds == NULL) return -1;
    char list[256];
    copy_jstring(env, types, list, sizeof(list));
    /* The remote side supports the same encryption types and answers with them. */
    ds_post(env, ds, PLAY_ONTRANSPARENT_ENCODE_SHAKE_RES, type, 0, list, NULL);
    return 0;
}

DS_FN(jint, nativeSendTransparentEncodeShakeRes)(JNIEnv *env, jobject thiz, jint type, jstring types) {
    return ds_from(env, thiz) == NULL ? -1 : 0;
}

DS_FN(jint, nativeSendTransparentMsgReq)(JNIEnv *env, jobject thiz, jint type, jstring msg, jstring userId) {
    DataSource *ds = ds_from(env, thiz);
    if (ds == NULL) return -1;
    char user[256];
    copy_jstring(env, userId, user, sizeof(user));
    engine_log("mci", "id:%d transparent message type %d to %s", ds->id, type, user);
    ds_post(env, ds, PLAY_ONTRANSPARENTMSG_RES, 0, type, user, NULL);
    return 0;
}

DS_FN(jint, nativeSendTransparentMsgEncodedReq)(JNIEnv *env, jobject thiz, jint type, jstring msg, jstring userId,
                                                jint encryptType) {
    DataSource *ds = ds_from(env, thiz);
    if (ds == NULL) return -1;
    ds_post(env, ds, PLAY_ONTRANSPARENTMSG_RES, 0, type, NULL, NULL);
    return 0;
}

DS_FN(jint, nativeSendTransparentMsgRes)(JNIEnv *env, jobject thiz, jint type, jint state, jstring msg) {
    return ds_from(env, thiz) == NULL ? -1 : 0;
}

static jint count_sensor(JNIEnv *env, jobject thiz, const char *name) {
    DataSource *ds = ds_from(env, thiz);
    if (ds == NULL) return -1;
    pthread_mutex_lock(&ds->lock);
    ds->sensor_count++;
    pthread_mutex_unlock(&ds->lock);
    engine_log("mci", "id:%d sensor %s", ds->id, name);
    return 0;
}

DS_FN(jint, nativeSendInputAccelerometer)(JNIEnv *env, jobject thiz, jfloat x, jfloat y, jfloat z) {
    return count_sensor(env, thiz, "accelerometer");
}

DS_FN(jint, nativeSendInputAltimeter)(JNIEnv *env, jobject thiz, jfloat alt, jfloat accuracy) {
    return count_sensor(env, thiz, "altimeter");
}

DS_FN(jint, nativeSendInputCompass)(JNIEnv *env, jobject thiz, jfloat d, jfloat degree, jfloat accuracy) {
    return count_sensor(env, thiz, "compass");
}

DS_FN(jint, nativeSendInputGameController)(JNIEnv *env, jobject thiz, jint action, jint keyCode, jint buttons,
                                           jint hat, jint finger, jint repeat, jint keyState, jint x, jint y) {
    DataSource *ds = ds_from(env, thiz);
    if (ds == NULL) return -1;
    engine_log("mci", "id:%d controller action %d buttons %d at %d,%d", ds->id, keyCode, buttons, repeat, keyState);
    return 0;
}

DS_FN(jint, nativeSendInputGravity)(JNIEnv *env, jobject thiz, jfloat x, jfloat y, jfloat z) {
    return count_sensor(env, thiz, "gravity");
}

DS_FN(jint, nativeSendInputGyro)(JNIEnv *env, jobject thiz, jfloat x, jfloat y, jfloat z) {
    return count_sensor(env, thiz, "gyro");
}

DS_FN(jint, nativeSendInputLight)(JNIEnv *env, jobject thiz, jfloat v) {
    return count_sensor(env, thiz, "light");
}

DS_FN(jint, nativeSendInputLocation)(JNIEnv *env, jobject thiz, jfloat a, jfloat b, jfloat c, jfloat d, jfloat e,
                                     jfloat f, jfloat g, jfloat h, jstring provider) {
    return count_sensor(env, thiz, "location");
}

DS_FN(jint, nativeSendInputMagnetometer)(JNIEnv *env, jobject thiz, jfloat x, jfloat y, jfloat z) {
    return count_sensor(env, thiz, "magnetometer");
}

DS_FN(jint, nativeSendInputPressure)(JNIEnv *env, jobject thiz, jfloat v) {
    return count_sensor(env, thiz, "pressure");
}

DS_FN(jint, nativeSendInputProximity)(JNIEnv *env, jobject thiz, jfloat v) {
    return count_sensor(env, thiz, "proximity");
}

DS_FN(jint, nativeSendInputStepCount)(JNIEnv *env, jobject thiz, jfloat v) {
    return count_sensor(env, thiz, "step count");
}

DS_FN(jint, nativeSendInputStepDetector)(JNIEnv *env, jobject thiz, jfloat v) {
    return count_sensor(env, thiz, "step detector");
}

DS_FN(jint, nativeSendInputTemperature)(JNIEnv *env, jobject thiz, jfloat v) {
    return count_sensor(env, thiz, "temperature");
}

DS_FN(jint, nativeAcquireSensorControl)(JNIEnv *env, jobject thiz, jint priority) {
    DataSource *ds = ds_from(env, thiz);
    if (ds == NULL) return -1;
    ds_post(env, ds, PLAY_CONTROL_SENSOR_PLAY_RES, priority, 0, NULL, NULL);
    return 0;
}

DS_FN(jint, nativeSendControlGrant)(JNIEnv *env, jobject thiz, jboolean granted) {
    return ds_from(env, thiz) == NULL ? -1 : 0;
}

DS_FN(jint, nativeCurrentControlMode)(JNIEnv *env, jobject thiz) {
    DataSource *ds = ds_from(env, thiz);
    return ds == NULL ? -1 : ds->play_mode;
}

DS_FN(jint, nativeScreenSharing)(JNIEnv *env, jobject thiz, jint shared) {
    DataSource *ds = ds_from(env, thiz);
    if (ds == NULL) return -1;
    ds_post(env, ds, PLAY_ONSCREEN_SHARED_RES, shared, 0, NULL, NULL);
    return 0;
}

/* Camera and mic data sent up to the cloud phone: counted. */
static jint count_upload(JNIEnv *env, jobject thiz, jbyteArray data, int video) {
    DataSource *ds = ds_from(env, thiz);
    if (ds == NULL || data == NULL) return -1;
    pthread_mutex_lock(&ds->lock);
    ds->bytes_up += (*env)->GetArrayLength(env, data);
    if (video) {
        ds->video_up_count++;
    } else {
        ds->audio_up_count++;
    }
    pthread_mutex_unlock(&ds->lock);
    return 0;
}

DS_FN(jint, nativeSendVideo)(JNIEnv *env, jobject thiz, jint timestamp, jbyteArray data) {
    return count_upload(env, thiz, data, 1);
}

DS_FN(jint, nativeSendAudio)(JNIEnv *env, jobject thiz, jint timestamp, jbyteArray data) {
    return count_upload(env, thiz, data, 0);
}

/* Test control (com.quasalor.stub.engine.MciControl): the cloud phone's app opens or closes its
 * camera (type 199 or 212) or microphone (211); each running stream passes the request on. The
 * cloud asks for a picture size or a sample rate. Returns how many streams took it. */
JNIEXPORT jint JNICALL Java_com_quasalor_stub_engine_MciControl_nativeRequestCapture(JNIEnv *env, jclass cls, jint type,
                                                                                    jboolean open, jint width,
                                                                                    jint height, jint samples) {
    char params[128];
    if (type == 211) {
        snprintf(params, sizeof(params), "{\"samples\":%d}", samples);
    } else {
        snprintf(params, sizeof(params), "{\"width\":%d,\"height\":%d}", width, height);
    }
    int taken = 0;
    pthread_mutex_lock(&g_sources_lock);
    for (int i = 0; i < MAX_SOURCES; i++) {
        DataSource *ds = g_sources[i];
        if (ds == NULL) continue;
        pthread_mutex_lock(&ds->lock);
        if (ds->running && ds->av_request_count < MAX_AV_REQUESTS) {
            int n = ds->av_request_count++;
            ds->av_requests[n][0] = type;
            ds->av_requests[n][1] = open ? 1 : 0;
            snprintf(ds->av_params[n], sizeof(ds->av_params[n]), "%s", params);
            pthread_cond_broadcast(&ds->cond);
            taken++;
        }
        pthread_mutex_unlock(&ds->lock);
    }
    pthread_mutex_unlock(&g_sources_lock);
    return taken;
}

DS_FN(void, nativeSendWebrtcSdp)(JNIEnv *env, jobject thiz, jstring sdp) {
    DataSource *ds = ds_from(env, thiz);
    if (ds == NULL) return;
    pthread_mutex_lock(&ds->lock);
    copy_jstring(env, sdp, ds->answer_sdp, sizeof(ds->answer_sdp));
    ds->answer_received = 1;
    pthread_cond_broadcast(&ds->cond);
    pthread_mutex_unlock(&ds->lock);
    engine_log("mci", "id:%d answer received, %d bytes", ds->id, (int) strlen(ds->answer_sdp));
}

DS_FN(void, nativeSendWebrtcCandidate)(JNIEnv *env, jobject thiz, jstring mid, jint index, jstring candidate) {
    DataSource *ds = ds_from(env, thiz);
    if (ds == NULL) return;
    char c[512];
    copy_jstring(env, candidate, c, sizeof(c));
    engine_log("mci", "id:%d local candidate %s", ds->id, c);
}

DS_FN(void, nativeSetGateWayControlInfo)(JNIEnv *env, jobject thiz, jstring ip, jint port) {
    DataSource *ds = ds_from(env, thiz);
    if (ds == NULL) return;
    char address[256];
    copy_jstring(env, ip, address, sizeof(address));
    engine_log("mci", "id:%d gateway control %s:%d", ds->id, address, port);
}

DS_FN(jint, nativeSetSessionId)(JNIEnv *env, jobject thiz, jstring sessionId) {
    DataSource *ds = ds_from(env, thiz);
    if (ds == NULL) return -4;
    copy_jstring(env, sessionId, ds->token, sizeof(ds->token));
    return 0;
}

DS_FN(void, nativeSetAutoControlVideoQuality)(JNIEnv *env, jobject thiz, jint value) {
    DataSource *ds = ds_from(env, thiz);
    if (ds != NULL) ds->auto_quality = value;
}

DS_FN(void, nativeSetBusinessType)(JNIEnv *env, jobject thiz, jint type) {
    DataSource *ds = ds_from(env, thiz);
    if (ds != NULL) ds->business_type = type;
}

DS_FN(void, nativeSetControlBitrate)(JNIEnv *env, jobject thiz, jint value) {
    DataSource *ds = ds_from(env, thiz);
    if (ds != NULL) engine_log("mci", "id:%d control bitrate %d", ds->id, value);
}

DS_FN(void, nativeSetDiscardVideoFrameNum)(JNIEnv *env, jobject thiz, jint value) {
    DataSource *ds = ds_from(env, thiz);
    if (ds != NULL) ds->discard_frames = value;
}

DS_FN(void, nativeSetExtraData)(JNIEnv *env, jobject thiz, jint key, jstring value) {
    DataSource *ds = ds_from(env, thiz);
    if (ds == NULL) return;
    char v[512];
    copy_jstring(env, value, v, sizeof(v));
    engine_log("mci", "id:%d extra data %d=%s", ds->id, key, v);
}

DS_FN(void, nativeSetFixedResolution)(JNIEnv *env, jobject thiz, jboolean fixed) {
    DataSource *ds = ds_from(env, thiz);
    if (ds != NULL) ds->fixed_resolution = fixed;
}

DS_FN(void, nativeSetInstanceType)(JNIEnv *env, jobject thiz, jint type) {
    DataSource *ds = ds_from(env, thiz);
    if (ds != NULL) ds->instance_type = type;
}

DS_FN(void, nativeRequestTimeStamp)(JNIEnv *env, jobject thiz, jboolean audio, jboolean video) {
}

DS_FN(void, nativeCollectDecodeTime)(JNIEnv *env, jobject thiz, jint ms) {
    DataSource *ds = ds_from(env, thiz);
    if (ds == NULL) return;
    pthread_mutex_lock(&ds->lock);
    ds->decode_time_sum += ms > 0 ? ms : 0;
    ds->decode_count++;
    pthread_mutex_unlock(&ds->lock);
}

DS_FN(void, nativeCollectVideoRenderer)(JNIEnv *env, jobject thiz) {
    DataSource *ds = ds_from(env, thiz);
    if (ds == NULL) return;
    pthread_mutex_lock(&ds->lock);
    ds->render_count++;
    pthread_mutex_unlock(&ds->lock);
}

static void open_save(JNIEnv *env, DataSource *ds, jstring path, FILE **file, const char *suffix) {
    char name[1024];
    char full[1100];
    copy_jstring(env, path, name, sizeof(name));
    if (name[0] == 0) return;
    snprintf(full, sizeof(full), "%s%s", name, suffix);
    pthread_mutex_lock(&ds->lock);
    if (*file != NULL) fclose(*file);
    *file = fopen(full, "wb");
    pthread_mutex_unlock(&ds->lock);
    engine_log("mci", "id:%d saving stream to %s", ds->id, full);
}

DS_FN(void, nativeSaveVideo)(JNIEnv *env, jobject thiz, jstring path) {
    DataSource *ds = ds_from(env, thiz);
    if (ds != NULL) open_save(env, ds, path, &ds->save_video, "");
}

DS_FN(void, nativeSaveAudio)(JNIEnv *env, jobject thiz, jstring path) {
    DataSource *ds = ds_from(env, thiz);
    if (ds != NULL) open_save(env, ds, path, &ds->save_audio, "");
}

DS_FN(void, nativeSaveAV)(JNIEnv *env, jobject thiz, jstring path) {
    DataSource *ds = ds_from(env, thiz);
    if (ds == NULL) return;
    open_save(env, ds, path, &ds->save_video, ".video");
    open_save(env, ds, path, &ds->save_audio, ".audio");
}

/* ------------------------------------------------------------------ display (SWViewDisplay) */

typedef struct Display {
    jobject thiz;
    pthread_mutex_t render_lock;
    int width;
    int height;
} Display;

#define DISPLAY_FN(ret, name) JNIEXPORT ret JNICALL Java_com_nortetec_play_SWViewDisplay_##name

static Display *display_from(JNIEnv *env, jobject thiz) {
    return (Display *) (intptr_t) (*env)->GetLongField(env, thiz, g_display_context);
}

DISPLAY_FN(void, nativeSetup)(JNIEnv *env, jobject thiz) {
    if (g_display_class == NULL) {
        jclass cls = (*env)->FindClass(env, "com/nortetec/play/SWViewDisplay");
        g_display_class = (*env)->NewGlobalRef(env, cls);
        g_display_post = (*env)->GetStaticMethodID(env, cls, "postEventFromNative",
                                                   "(Ljava/lang/Object;IIILjava/lang/Object;)V");
        g_display_prepare = (*env)->GetMethodID(env, cls, "nativePrepareBitmap", "(II)Landroid/graphics/Bitmap;");
        g_display_release = (*env)->GetMethodID(env, cls, "nativeReleaseBitmap", "(Landroid/graphics/Bitmap;)V");
        g_display_render = (*env)->GetMethodID(env, cls, "nativePostRender", "()V");
        g_display_context = (*env)->GetFieldID(env, cls, "mNativeContext", "J");
    }
    Display *d = calloc(1, sizeof(Display));
    d->thiz = (*env)->NewGlobalRef(env, thiz);
    pthread_mutex_init(&d->render_lock, NULL);
    (*env)->SetLongField(env, thiz, g_display_context, (jlong) (intptr_t) d);
}

DISPLAY_FN(void, nativeRelease)(JNIEnv *env, jobject thiz) {
    Display *d = display_from(env, thiz);
    if (d == NULL) return;
    (*env)->SetLongField(env, thiz, g_display_context, 0);
    pthread_mutex_lock(&d->render_lock);
    jobject ref = d->thiz;
    d->thiz = NULL;
    pthread_mutex_unlock(&d->render_lock);
    (*env)->DeleteGlobalRef(env, ref);
    /* The struct stays: a soft player may still hold it until its own release. */
}

DISPLAY_FN(void, nativeResetVideoSize)(JNIEnv *env, jobject thiz, jint width, jint height) {
    Display *d = display_from(env, thiz);
    if (d == NULL) return;
    d->width = width;
    d->height = height;
}

DISPLAY_FN(jint, nativeLockRenderer)(JNIEnv *env, jobject thiz) {
    Display *d = display_from(env, thiz);
    if (d == NULL) return -1;
    pthread_mutex_lock(&d->render_lock);
    return 0;
}

DISPLAY_FN(void, nativeUnlockRenderer)(JNIEnv *env, jobject thiz) {
    Display *d = display_from(env, thiz);
    if (d != NULL) pthread_mutex_unlock(&d->render_lock);
}

/* ------------------------------------------------------------------ soft player (SWPlayerSoftImpl) */

typedef struct Player {
    int id;
    jobject thiz;
    DataSource *ds;
    Display *display;
    pthread_t thread;
    int thread_started;
    volatile int running;
} Player;

#define PLAYER_FN(ret, name) JNIEXPORT ret JNICALL Java_com_nortetec_play_SWPlayerSoftImpl_##name

static Player *player_from(JNIEnv *env, jobject thiz) {
    return (Player *) (intptr_t) (*env)->GetLongField(env, thiz, g_player_context);
}

static void player_post(JNIEnv *env, Player *p, int what, int arg1, int arg2) {
    if (p->thiz != NULL) {
        (*env)->CallStaticVoidMethod(env, g_player_class, g_player_post, p->thiz, what, arg1, arg2, NULL);
        clear_exception(env, "SWPlayerSoftImpl.postEventFromNative");
    }
}

/* Decodes the data source's frames: the size comes from each frame, the picture is one colour from
 * the frame's brightness byte, drawn into the display's bitmap under the renderer lock. */
static void *player_thread(void *arg) {
    Player *p = (Player *) arg;
    int attached;
    JNIEnv *env = attach_env(&attached);
    if (env == NULL) return NULL;
    int width = 0;
    int height = 0;
    int first = 1;
    jmethodID erase = NULL;
    while (p->running) {
        int stopped = 0;
        Frame *f = ds_wait_frame(p->ds, &p->ds->video, 20, &stopped);
        if (f == NULL) {
            if (stopped) break;
            continue;
        }
        int w = f->size > 13 ? (f->data[10] << 8) | f->data[11] : p->ds->width;
        int h = f->size > 13 ? (f->data[12] << 8) | f->data[13] : p->ds->height;
        int luma = f->size > 14 ? f->data[14] : 128;
        free(f->data);
        free(f);
        Display *d = p->display;
        if (d == NULL || d->thiz == NULL) {
            continue;
        }
        if (w != width || h != height) {
            width = w;
            height = h;
            if (!first) {
                player_post(env, p, SWPLAYER_ON_VIDEOSIZE_CHANGED, w, h);
            }
            if (w > h) {
                (*env)->CallStaticVoidMethod(env, g_display_class, g_display_post, d->thiz,
                                             SWDISPLAY_ON_SCREENROTATION, 1, 0, NULL);
                clear_exception(env, "SWViewDisplay.postEventFromNative");
            }
        }
        jobject bitmap = (*env)->CallObjectMethod(env, d->thiz, g_display_prepare, w, h);
        clear_exception(env, "nativePrepareBitmap");
        if (bitmap != NULL) {
            if (erase == NULL) {
                jclass bitmapClass = (*env)->GetObjectClass(env, bitmap);
                erase = (*env)->GetMethodID(env, bitmapClass, "eraseColor", "(I)V");
                (*env)->DeleteLocalRef(env, bitmapClass);
            }
            pthread_mutex_lock(&d->render_lock);
            jint color = (jint) (0xff000000u | ((unsigned) luma << 16) | ((unsigned) luma << 8) | (unsigned) luma);
            (*env)->CallVoidMethod(env, bitmap, erase, color);
            clear_exception(env, "Bitmap.eraseColor");
            pthread_mutex_unlock(&d->render_lock);
            (*env)->CallVoidMethod(env, d->thiz, g_display_release, bitmap);
            clear_exception(env, "nativeReleaseBitmap");
            (*env)->CallVoidMethod(env, d->thiz, g_display_render);
            clear_exception(env, "nativePostRender");
            (*env)->DeleteLocalRef(env, bitmap);
        }
        if (first) {
            first = 0;
            player_post(env, p, SWPLAYER_ON_FIRSTFRAME, w, h);
        }
    }
    if (attached) (*g_vm)->DetachCurrentThread(g_vm);
    return NULL;
}

PLAYER_FN(void, nativeSetup)(JNIEnv *env, jobject thiz) {
    if (g_player_class == NULL) {
        jclass cls = (*env)->FindClass(env, "com/nortetec/play/SWPlayerSoftImpl");
        g_player_class = (*env)->NewGlobalRef(env, cls);
        g_player_post = (*env)->GetStaticMethodID(env, cls, "postEventFromNative",
                                                  "(Ljava/lang/Object;IIILjava/lang/Object;)V");
        g_player_context = (*env)->GetFieldID(env, cls, "mNativeContext", "J");
    }
    Player *p = calloc(1, sizeof(Player));
    pthread_mutex_lock(&g_id_lock);
    p->id = g_next_id++;
    pthread_mutex_unlock(&g_id_lock);
    p->thiz = (*env)->NewGlobalRef(env, thiz);
    (*env)->SetLongField(env, thiz, g_player_context, (jlong) (intptr_t) p);
}

PLAYER_FN(jint, nativeGetId)(JNIEnv *env, jobject thiz) {
    Player *p = player_from(env, thiz);
    return p == NULL ? -1 : p->id;
}

PLAYER_FN(void, nativeSetDatasource)(JNIEnv *env, jobject thiz, jlong ref) {
    Player *p = player_from(env, thiz);
    if (p == NULL) return;
    p->ds = (DataSource *) (intptr_t) ref;
    if (p->ds != NULL) p->ds->player = p;
}

PLAYER_FN(void, nativeSetDisplay)(JNIEnv *env, jobject thiz, jlong ref) {
    Player *p = player_from(env, thiz);
    if (p != NULL) p->display = (Display *) (intptr_t) ref;
}

PLAYER_FN(jint, nativeStart)(JNIEnv *env, jobject thiz, jboolean collect) {
    Player *p = player_from(env, thiz);
    if (p == NULL || p->ds == NULL || p->display == NULL) return -5;
    if (p->running) return 0;
    int ret = ds_start(p->ds);
    if (ret != 0) return ret;
    p->running = 1;
    if (pthread_create(&p->thread, NULL, player_thread, p) != 0) {
        p->running = 0;
        return -1;
    }
    p->thread_started = 1;
    engine_log("mci", "soft player %d started", p->id);
    return 0;
}

PLAYER_FN(void, nativeStop)(JNIEnv *env, jobject thiz) {
    Player *p = player_from(env, thiz);
    if (p == NULL) return;
    p->running = 0;
    if (p->ds != NULL) ds_stop(p->ds);
    if (p->thread_started) {
        pthread_join(p->thread, NULL);
        p->thread_started = 0;
    }
}

PLAYER_FN(void, nativeRelease)(JNIEnv *env, jobject thiz) {
    Player *p = player_from(env, thiz);
    if (p == NULL) return;
    p->running = 0;
    if (p->thread_started) {
        if (p->ds != NULL) ds_stop(p->ds);
        pthread_join(p->thread, NULL);
        p->thread_started = 0;
    }
    (*env)->SetLongField(env, thiz, g_player_context, 0);
    if (p->ds != NULL) {
        p->ds->player = NULL;
        if (p->ds->thiz == NULL) {
            /* The data source was released first and left its memory to the player. */
            pthread_mutex_destroy(&p->ds->lock);
            pthread_cond_destroy(&p->ds->cond);
            free(p->ds);
        }
    }
    (*env)->DeleteGlobalRef(env, p->thiz);
    free(p);
}

/* ------------------------------------------------------------------ runtime, log, tcping, encryption */

JNIEXPORT void JNICALL Java_com_nortetec_play_SWRuntime_nativeInit(JNIEnv *env, jclass cls, jint level, jstring dir) {
    char folder[1024];
    copy_jstring(env, dir, folder, sizeof(folder));
    pthread_mutex_lock(&g_log_lock);
    g_log_level = level;
    if (g_log != NULL) {
        fclose(g_log);
        g_log = NULL;
    }
    if (folder[0] != 0) {
        char path[1200];
        char day[16];
        time_t t = time(NULL);
        struct tm tm;
        localtime_r(&t, &tm);
        strftime(day, sizeof(day), "%Y-%m-%d", &tm);
        snprintf(path, sizeof(path), "%s/mci-%s.log", folder, day);
        g_log = fopen(path, "a");
    }
    pthread_mutex_unlock(&g_log_lock);
    engine_log("mci", "engine %s started, log level %d", ENGINE_VERSION, level);
}

JNIEXPORT void JNICALL Java_com_nortetec_play_SWRuntime_nativeSetQuicLogLevel(JNIEnv *env, jclass cls, jint level) {
    engine_log("mci", "quic log level %d", level);
}

JNIEXPORT jstring JNICALL Java_com_nortetec_play_SWRuntime_nativeVersion(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, ENGINE_VERSION);
}

JNIEXPORT jint JNICALL Java_com_nortetec_play_SWRuntime_nativeGenId(JNIEnv *env, jclass cls) {
    pthread_mutex_lock(&g_id_lock);
    int id = g_next_id++;
    pthread_mutex_unlock(&g_id_lock);
    return id;
}

JNIEXPORT void JNICALL Java_com_baidu_armvm_log_SWLog_nativeLog(JNIEnv *env, jclass cls, jint level, jstring tag,
                                                               jstring msg) {
    if (level < g_log_level + 1 && level < 5) {
        /* Below the engine's level: debug and verbose lines stay in logcat only. */
        return;
    }
    char t[128];
    char m[2048];
    copy_jstring(env, tag, t, sizeof(t));
    copy_jstring(env, msg, m, sizeof(m));
    engine_log(t, "%s", m);
}

/* Opens count TCP connections to host:port, one second each at most, and reports each time. */
JNIEXPORT jstring JNICALL Java_com_nortetec_base_SWTcping_nativeTcping(JNIEnv *env, jclass cls, jstring host, jint port,
                                                                      jint count) {
    char name[256];
    char service[16];
    char result[2048];
    copy_jstring(env, host, name, sizeof(name));
    snprintf(service, sizeof(service), "%d", port);
    result[0] = 0;
    struct addrinfo hints;
    struct addrinfo *info = NULL;
    memset(&hints, 0, sizeof(hints));
    hints.ai_socktype = SOCK_STREAM;
    if (name[0] == 0 || getaddrinfo(name, service, &hints, &info) != 0 || info == NULL) {
        return (*env)->NewStringUTF(env, "");
    }
    size_t used = 0;
    for (int i = 0; i < count && used < sizeof(result) - 64; i++) {
        int fd = socket(info->ai_family, info->ai_socktype, info->ai_protocol);
        if (fd < 0) break;
        fcntl(fd, F_SETFL, fcntl(fd, F_GETFL, 0) | O_NONBLOCK);
        long long start = now_ms();
        int ok = connect(fd, info->ai_addr, info->ai_addrlen) == 0;
        if (!ok && errno == EINPROGRESS) {
            struct pollfd pfd = {fd, POLLOUT, 0};
            if (poll(&pfd, 1, 1000) == 1) {
                int err = 0;
                socklen_t len = sizeof(err);
                getsockopt(fd, SOL_SOCKET, SO_ERROR, &err, &len);
                ok = err == 0;
            }
        }
        long long spent = now_ms() - start;
        close(fd);
        used += snprintf(result + used, sizeof(result) - used, ok ? "seq=%d time=%lldms\n" : "seq=%d failed after %lldms\n",
                         i + 1, spent);
    }
    freeaddrinfo(info);
    return (*env)->NewStringUTF(env, result);
}

/* Statistics bodies are encrypted with the engine's own key, the same AES scheme as the request
 * parameters (AesUtils.encodeParamInfo). */
JNIEXPORT jstring JNICALL Java_com_nortetec_base_uplog_AesUtils_nativeEncrypt(JNIEnv *env, jclass cls, jstring content) {
    static const char *engine_key = "mciStandInStatisticsKey-20240101";
    if (content == NULL) return NULL;
    jmethodID encode = (*env)->GetStaticMethodID(env, cls, "encodeParamInfo",
                                                 "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    if (encode == NULL) {
        clear_exception(env, "AesUtils.encodeParamInfo");
        return NULL;
    }
    jstring key = (*env)->NewStringUTF(env, engine_key);
    jstring result = (jstring) (*env)->CallStaticObjectMethod(env, cls, encode, key, content);
    clear_exception(env, "AesUtils.encodeParamInfo");
    (*env)->DeleteLocalRef(env, key);
    return result;
}
