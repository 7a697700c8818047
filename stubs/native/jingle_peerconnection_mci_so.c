/* Stand-in for libjingle_peerconnection_mci_so, the native part of the SDK's repackaged WebRTC, built for the host JVM. */

/*
 * The peer connection itself is the Java stand-in in com.baidu.armvm.mciwebrtc; this library is
 * what the SDK loads before using it. PeerConnectionFactory.initialize checks that it is there and
 * that the JVM gives it a usable JNI version.
 */

#include <jni.h>

static JavaVM *g_vm;

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    g_vm = vm;
    return JNI_VERSION_1_6;
}

/* 0 when the library is usable: loaded through JNI_OnLoad and the calling thread attached. */
JNIEXPORT jint JNICALL Java_com_baidu_armvm_mciwebrtc_PeerConnectionFactory_nativeInitializeAndroidGlobals(JNIEnv *env,
                                                                                                          jclass cls) {
    JNIEnv *current = NULL;
    if (g_vm == NULL || (*g_vm)->GetEnv(g_vm, (void **) &current, JNI_VERSION_1_6) != JNI_OK || current != env) {
        return -1;
    }
    return 0;
}
