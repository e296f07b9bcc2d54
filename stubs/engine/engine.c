/*
 * Plain stand-in for the game's native engine (libapp.so), which cannot be had here.
 * It does the engine's part plainly: it implements every native method the Java side
 * declares, returns the engine's GL context attributes, and reports what each call
 * received through android.util.Log.d (called back through JNI) under the tag
 * "GameEngine", so a run shows what reached the game. It draws nothing.
 */
#include <jni.h>
#include <stdio.h>

#define LOG_TAG "GameEngine"

/* Log.d("GameEngine", msg). */
static void log_string(JNIEnv *env, jstring msg)
{
    jclass log = (*env)->FindClass(env, "android/util/Log");
    if (log == NULL) {
        return;
    }
    jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
    if (d != NULL) {
        jstring tag = (*env)->NewStringUTF(env, LOG_TAG);
        if (tag != NULL) {
            (*env)->CallStaticIntMethod(env, log, d, tag, msg);
            (*env)->DeleteLocalRef(env, tag);
        }
    }
    (*env)->DeleteLocalRef(env, log);
}

/* msg holds ASCII only. */
static void log_chars(JNIEnv *env, const char *msg)
{
    jstring text = (*env)->NewStringUTF(env, msg);
    if (text != NULL) {
        log_string(env, text);
        (*env)->DeleteLocalRef(env, text);
    }
}

/* Calls append with the given signature on a StringBuilder; returns 0 on an exception. */
static int append(JNIEnv *env, jobject builder, const char *signature, jvalue value)
{
    jclass cls = (*env)->GetObjectClass(env, builder);
    jmethodID method = (*env)->GetMethodID(env, cls, "append", signature);
    (*env)->DeleteLocalRef(env, cls);
    if (method == NULL) {
        return 0;
    }
    jobject self = (*env)->CallObjectMethodA(env, builder, method, &value);
    if ((*env)->ExceptionCheck(env)) {
        return 0;
    }
    (*env)->DeleteLocalRef(env, self);
    return 1;
}

static int append_string(JNIEnv *env, jobject builder, jstring text)
{
    jvalue value;
    value.l = text;
    return append(env, builder, "(Ljava/lang/String;)Ljava/lang/StringBuilder;", value);
}

static int append_chars(JNIEnv *env, jobject builder, const char *text)
{
    jstring string = (*env)->NewStringUTF(env, text);
    if (string == NULL) {
        return 0;
    }
    int ok = append_string(env, builder, string);
    (*env)->DeleteLocalRef(env, string);
    return ok;
}

/* Float.toString(f), as String.valueOf(float) writes it. */
static int append_float(JNIEnv *env, jobject builder, jfloat f)
{
    jvalue value;
    value.f = f;
    return append(env, builder, "(F)Ljava/lang/StringBuilder;", value);
}

static jobject new_builder(JNIEnv *env)
{
    jclass cls = (*env)->FindClass(env, "java/lang/StringBuilder");
    if (cls == NULL) {
        return NULL;
    }
    jobject builder = NULL;
    jmethodID init = (*env)->GetMethodID(env, cls, "<init>", "()V");
    if (init != NULL) {
        builder = (*env)->NewObject(env, cls, init);
    }
    (*env)->DeleteLocalRef(env, cls);
    return builder;
}

/* Logs the builder's text and frees it. */
static void log_builder(JNIEnv *env, jobject builder)
{
    jclass cls = (*env)->GetObjectClass(env, builder);
    jmethodID toString = (*env)->GetMethodID(env, cls, "toString", "()Ljava/lang/String;");
    (*env)->DeleteLocalRef(env, cls);
    if (toString != NULL) {
        jstring text = (jstring) (*env)->CallObjectMethod(env, builder, toString);
        if (text != NULL && !(*env)->ExceptionCheck(env)) {
            log_string(env, text);
        }
        if (text != NULL) {
            (*env)->DeleteLocalRef(env, text);
        }
    }
    (*env)->DeleteLocalRef(env, builder);
}

/* ApplicationActivity: red, green, blue, alpha, depth, stencil, multisample samples. */
JNIEXPORT jintArray JNICALL
Java_com_pelverel_libapplicationkit_ApplicationActivity_nativeGetGLContextAttrs(JNIEnv *env, jclass clazz)
{
    static const jint attrs[] = {8, 8, 8, 8, 24, 8, 0};
    jintArray result = (*env)->NewIntArray(env, 7);
    if (result != NULL) {
        (*env)->SetIntArrayRegion(env, result, 0, 7, attrs);
    }
    return result;
}

/* ApplicationAdapter. */
JNIEXPORT void JNICALL
Java_com_pelverel_libapplicationkit_ApplicationAdapter_nativeSetContext(JNIEnv *env, jclass clazz,
        jobject context, jobject assets)
{
    log_chars(env, "nativeSetContext");
}

/* Accelerometer: "onSensorChanged(<x>, <y>, <z>)". */
JNIEXPORT void JNICALL
Java_com_pelverel_libapplicationkit_Accelerometer_onSensorChanged(JNIEnv *env, jclass clazz,
        jfloat x, jfloat y, jfloat z, jlong timestamp)
{
    jobject builder = new_builder(env);
    if (builder == NULL) {
        return;
    }
    if (append_chars(env, builder, "onSensorChanged(")
            && append_float(env, builder, x)
            && append_chars(env, builder, ", ")
            && append_float(env, builder, y)
            && append_chars(env, builder, ", ")
            && append_float(env, builder, z)
            && append_chars(env, builder, ")")) {
        log_builder(env, builder);
    } else {
        (*env)->DeleteLocalRef(env, builder);
    }
}

/* ApplicationRenderer. */
JNIEXPORT void JNICALL
Java_com_pelverel_libapplicationkit_ApplicationRenderer_nativeInit(JNIEnv *env, jclass clazz,
        jint width, jint height)
{
    char msg[64];
    snprintf(msg, sizeof msg, "nativeInit(%d, %d)", (int) width, (int) height);
    log_chars(env, msg);
}

JNIEXPORT void JNICALL
Java_com_pelverel_libapplicationkit_ApplicationRenderer_nativeOnSurfaceChanged(JNIEnv *env, jclass clazz,
        jint width, jint height)
{
    char msg[64];
    snprintf(msg, sizeof msg, "nativeOnSurfaceChanged(%d, %d)", (int) width, (int) height);
    log_chars(env, msg);
}

/* Runs every frame, so it logs nothing. */
JNIEXPORT void JNICALL
Java_com_pelverel_libapplicationkit_ApplicationRenderer_nativeRender(JNIEnv *env, jclass clazz)
{
}

/*
 * AndroidJavaBridge: "<method>(<arg1>, <arg2>, ...)", each argument as
 * String.valueOf(Object) writes it ("null" for null).
 */
JNIEXPORT void JNICALL
Java_com_pelverel_libapplicationkit_AndroidJavaBridge_nativeInvoke(JNIEnv *env, jclass clazz,
        jstring method, jobjectArray args)
{
    jclass string = (*env)->FindClass(env, "java/lang/String");
    if (string == NULL) {
        return;
    }
    jmethodID valueOf = (*env)->GetStaticMethodID(env, string, "valueOf", "(Ljava/lang/Object;)Ljava/lang/String;");
    jobject builder = valueOf == NULL ? NULL : new_builder(env);
    if (builder == NULL) {
        (*env)->DeleteLocalRef(env, string);
        return;
    }
    jvalue name;
    name.l = method;
    int ok = append(env, builder, "(Ljava/lang/Object;)Ljava/lang/StringBuilder;", name)
            && append_chars(env, builder, "(");
    jsize count = args == NULL ? 0 : (*env)->GetArrayLength(env, args);
    for (jsize i = 0; ok && i < count; i++) {
        if (i > 0 && !append_chars(env, builder, ", ")) {
            ok = 0;
            break;
        }
        jobject arg = (*env)->GetObjectArrayElement(env, args, i);
        if ((*env)->ExceptionCheck(env)) {
            ok = 0;
            break;
        }
        jstring text = (jstring) (*env)->CallStaticObjectMethod(env, string, valueOf, arg);
        if ((*env)->ExceptionCheck(env)) {
            ok = 0;
        } else {
            ok = append_string(env, builder, text);
        }
        if (text != NULL) {
            (*env)->DeleteLocalRef(env, text);
        }
        if (arg != NULL) {
            (*env)->DeleteLocalRef(env, arg);
        }
    }
    if (ok && append_chars(env, builder, ")")) {
        log_builder(env, builder);
    } else {
        (*env)->DeleteLocalRef(env, builder);
    }
    (*env)->DeleteLocalRef(env, string);
}
