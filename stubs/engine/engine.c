/*
 * Plain stand-in for the game's native engine (libapp.so), which cannot be had here.
 * It does the engine's part plainly: it implements every native method the Java side
 * declares, returns the engine's GL context attributes, and reports what each call
 * received through android.util.Log.d (called back through JNI) under the tag
 * "GameEngine", so a run shows what reached the game. It draws nothing.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

#define MESSAGE_SIZE 4096

/* Log.d("GameEngine", msg). */
static void log_message(JNIEnv *env, const char *msg)
{
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
    jstring tag = (*env)->NewStringUTF(env, "GameEngine");
    jstring text = (*env)->NewStringUTF(env, msg);
    (*env)->CallStaticIntMethod(env, log, d, tag, text);
    (*env)->DeleteLocalRef(env, text);
    (*env)->DeleteLocalRef(env, tag);
    (*env)->DeleteLocalRef(env, log);
}

/* Appends text to msg when it fits whole. */
static void add(char *msg, const char *text)
{
    if (strlen(msg) + strlen(text) < MESSAGE_SIZE) {
        strcat(msg, text);
    }
}

static void add_java(JNIEnv *env, char *msg, jstring text)
{
    const char *chars = (*env)->GetStringUTFChars(env, text, NULL);
    if (chars != NULL) {
        add(msg, chars);
        (*env)->ReleaseStringUTFChars(env, text, chars);
    }
}

/* ApplicationActivity: red, green, blue, alpha, depth, stencil, multisample samples. */
JNIEXPORT jintArray JNICALL
Java_com_pelverel_libapplicationkit_ApplicationActivity_nativeGetGLContextAttrs(JNIEnv *env, jclass clazz)
{
    static const jint attrs[] = {8, 8, 8, 8, 24, 8, 0};
    jintArray result = (*env)->NewIntArray(env, 7);
    (*env)->SetIntArrayRegion(env, result, 0, 7, attrs);
    return result;
}

JNIEXPORT void JNICALL
Java_com_pelverel_libapplicationkit_ApplicationAdapter_nativeSetContext(JNIEnv *env, jclass clazz,
        jobject context, jobject assets)
{
    log_message(env, "nativeSetContext");
}

JNIEXPORT void JNICALL
Java_com_pelverel_libapplicationkit_Accelerometer_onSensorChanged(JNIEnv *env, jclass clazz,
        jfloat x, jfloat y, jfloat z, jlong timestamp)
{
    char msg[128];
    snprintf(msg, sizeof msg, "onSensorChanged(%.2f, %.2f, %.2f)", x, y, z);
    log_message(env, msg);
}

/* ApplicationRenderer: the surface's size; frames are not logged. */
static void log_size(JNIEnv *env, const char *name, jint width, jint height)
{
    char msg[128];
    snprintf(msg, sizeof msg, "%s(%d, %d)", name, (int) width, (int) height);
    log_message(env, msg);
}

JNIEXPORT void JNICALL
Java_com_pelverel_libapplicationkit_ApplicationRenderer_nativeInit(JNIEnv *env, jclass clazz,
        jint width, jint height)
{
    log_size(env, "nativeInit", width, height);
}

JNIEXPORT void JNICALL
Java_com_pelverel_libapplicationkit_ApplicationRenderer_nativeOnSurfaceChanged(JNIEnv *env, jclass clazz,
        jint width, jint height)
{
    log_size(env, "nativeOnSurfaceChanged", width, height);
}

JNIEXPORT void JNICALL
Java_com_pelverel_libapplicationkit_ApplicationRenderer_nativeRender(JNIEnv *env, jclass clazz)
{
}

/* AndroidJavaBridge: "<method>(<arg1>, <arg2>, ...)", each argument as String.valueOf writes it. */
JNIEXPORT void JNICALL
Java_com_pelverel_libapplicationkit_AndroidJavaBridge_nativeInvoke(JNIEnv *env, jclass clazz,
        jstring method, jobjectArray args)
{
    jclass string = (*env)->FindClass(env, "java/lang/String");
    jmethodID valueOf = (*env)->GetStaticMethodID(env, string, "valueOf", "(Ljava/lang/Object;)Ljava/lang/String;");
    char msg[MESSAGE_SIZE] = "";
    add_java(env, msg, method);
    add(msg, "(");
    jsize count = (*env)->GetArrayLength(env, args);
    for (jsize i = 0; i < count; i++) {
        jobject arg = (*env)->GetObjectArrayElement(env, args, i);
        jstring text = (jstring) (*env)->CallStaticObjectMethod(env, string, valueOf, arg);
        if ((*env)->ExceptionCheck(env)) {
            return;
        }
        add(msg, i > 0 ? ", " : "");
        add_java(env, msg, text);
        (*env)->DeleteLocalRef(env, text);
        (*env)->DeleteLocalRef(env, arg);
    }
    add(msg, ")");
    log_message(env, msg);
    (*env)->DeleteLocalRef(env, string);
}
