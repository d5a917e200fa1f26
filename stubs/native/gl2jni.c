/*
 * Stand-in for the game engine (libgl2jni): not the game, only the GL2JNILib natives the Java
 * side calls. It holds the command slot and the save string that Java sets and reads back,
 * and records each call that reaches it (getters aside) as a line a run can read: printed, and
 * kept for stubs' EngineRecord.take().
 */
#include <jni.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define FN(ret, name) JNIEXPORT ret JNICALL Java_com_selrenia_CarIP_GL2JNILib_##name

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static char record[65536];
static int commandType, sceneInited;
static char *saveString;

static void rec(const char *fmt, ...) {
	char line[512];
	va_list ap;
	va_start(ap, fmt);
	vsnprintf(line, sizeof line - 1, fmt, ap);
	va_end(ap);
	fprintf(stderr, "engine: %s\n", line);
	pthread_mutex_lock(&lock);
	if (strlen(record) + strlen(line) + 2 < sizeof record) {
		strcat(record, line);
		strcat(record, "\n");
	}
	pthread_mutex_unlock(&lock);
}

FN(void, init)(JNIEnv *e, jclass c, jint w, jint h, jobject a) { sceneInited = 1; rec("init %d %d", w, h); }
FN(void, step)(JNIEnv *e, jclass c, jint t) {}
FN(void, touchBegin)(JNIEnv *e, jclass c, jint x, jint y) { rec("touchBegin %d %d", x, y); }
FN(void, touchMove)(JNIEnv *e, jclass c, jint x, jint y) { rec("touchMove %d %d", x, y); }
FN(void, touchEnd)(JNIEnv *e, jclass c, jint x, jint y) { rec("touchEnd %d %d", x, y); }
FN(void, touchCancel)(JNIEnv *e, jclass c, jint x, jint y) { rec("touchCancel %d %d", x, y); }
FN(void, SetAccel)(JNIEnv *e, jclass c, jfloat x, jfloat y, jfloat z) { rec("SetAccel %.4f %.4f %.4f", x, y, z); }
FN(jint, GetCommandType)(JNIEnv *e, jclass c) { return commandType; }
FN(void, SetCommandType)(JNIEnv *e, jclass c, jint n) { commandType = n; rec("SetCommandType %d", n); }
FN(void, SetThreadPause)(JNIEnv *e, jclass c) { rec("SetThreadPause"); }
FN(jstring, GetSaveString)(JNIEnv *e, jclass c) { return (*e)->NewStringUTF(e, saveString ? saveString : ""); }
FN(void, SetSaveString)(JNIEnv *e, jclass c, jstring s) {
	const char *v = (*e)->GetStringUTFChars(e, s, 0);
	free(saveString);
	saveString = strdup(v);
	(*e)->ReleaseStringUTFChars(e, s, v);
	rec("SetSaveString %s", saveString);
}
FN(jboolean, IsSceneInited)(JNIEnv *e, jclass c) { return sceneInited; }
FN(void, GameExit)(JNIEnv *e, jclass c) { rec("GameExit"); }
FN(void, SetTime)(JNIEnv *e, jclass c, jint m, jint s) { rec("SetTime %d %d", m, s); }
FN(void, SetDate)(JNIEnv *e, jclass c, jint d) { rec("SetDate %d", d); }
FN(void, SetDate1)(JNIEnv *e, jclass c, jint d) { rec("SetDate1 %d", d); }
FN(void, SetWeek)(JNIEnv *e, jclass c, jint w) { rec("SetWeek %d", w); }
/* The stand-in's own race: stage 1 with car "car" at level 1. */
FN(jint, GetCurCarLevel)(JNIEnv *e, jclass c) { return 1; }
FN(jstring, GetCurCarName)(JNIEnv *e, jclass c) { return (*e)->NewStringUTF(e, "car"); }
FN(jint, GetCurStageIndex)(JNIEnv *e, jclass c) { return 1; }
FN(void, SetCommandTypeIn)(JNIEnv *e, jclass c, jint n) { rec("SetCommandTypeIn %d", n); }

/* For tests only: what reached the engine since the last take. */
JNIEXPORT jstring JNICALL Java_stubs_EngineRecord_take(JNIEnv *e, jclass c) {
	pthread_mutex_lock(&lock);
	jstring r = (*e)->NewStringUTF(e, record);
	record[0] = 0;
	pthread_mutex_unlock(&lock);
	return r;
}
