/*
 * Stand-in for the game's native side: AdController's three native callbacks. Each logs its name and
 * arguments through android.util.Log under the tag "Game", so a run or a test reads what the game received.
 */
#include <jni.h>
#include <stdio.h>

static void logCall(JNIEnv *env, const char *name, jint first, jint second) {
  char msg[64];
  snprintf(msg, sizeof msg, "%s %d %d", name, (int)first, (int)second);
  jclass log = (*env)->FindClass(env, "android/util/Log");
  jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
  (*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "Game"), (*env)->NewStringUTF(env, msg));
}

JNIEXPORT void JNICALL Java_com_lorsavik_adservice_AdController_AdCallback(JNIEnv *env, jclass cls, jint adType, jint adEvent) {
  logCall(env, "AdCallback", adType, adEvent);
}

JNIEXPORT void JNICALL Java_com_lorsavik_adservice_AdController_SocialCallback(JNIEnv *env, jclass cls, jint process, jint response) {
  logCall(env, "SocialCallback", process, response);
}

JNIEXPORT void JNICALL Java_com_lorsavik_adservice_AdController_GameCallback(JNIEnv *env, jclass cls, jint type, jint value) {
  logCall(env, "GameCallback", type, value);
}
