/*
 * Stand-in for the app's native "fftools" library (the ffmpeg command line built into the app), which is
 * not in the tree. com.solnero.mediakits.fftools.FFmpegCmd loads it with System.loadLibrary("fftools").
 * ffmpegHandle runs the machine's ffmpeg (/usr/bin/ffmpeg when the command starts with "ffmpeg") as a child
 * process with the command array, blocks until it ends and returns its exit code. Each line it prints goes
 * to FFmpegCmd.onLogCallback with its log level, progress (time= against the input's Duration, or -t when
 * given, in milliseconds) to onProgressCallback, and the last line to setResultMsg. inputKey('q') stops the
 * running command the way ffmpeg's 'q' key does: it finishes the output and exits. The callback mode is not
 * used: every line goes to onLogCallback.
 */
#include <jni.h>

#include <errno.h>
#include <fcntl.h>
#include <signal.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/types.h>
#include <sys/wait.h>
#include <unistd.h>

#define FFMPEG_BINARY "/usr/bin/ffmpeg"

#define AV_LOG_PANIC 0
#define AV_LOG_FATAL 8
#define AV_LOG_ERROR 16
#define AV_LOG_WARNING 24
#define AV_LOG_INFO 32
#define AV_LOG_VERBOSE 40
#define AV_LOG_DEBUG 48
#define AV_LOG_TRACE 56

#define STATE_RUNNING 1
#define STATE_FINISH 2
#define STATE_ERROR 3

static volatile pid_t running_pid = 0;

struct callbacks {
    JNIEnv *env;
    jclass clazz;
    jmethodID log;
    jmethodID progress;
    jmethodID result;
    int total_ms;
    int limit_ms;
    int last_ms;
};

/* "HH:MM:SS.ss" at the start of text, in milliseconds; -1 if it is not a time. */
static int parse_time(const char *text) {
    int hours, minutes;
    double seconds;
    if (sscanf(text, "%d:%d:%lf", &hours, &minutes, &seconds) != 3) {
        return -1;
    }
    return (int) ((hours * 3600 + minutes * 60) * 1000 + seconds * 1000);
}

/* ffmpeg's -t takes seconds or [HH:]MM:SS[.m]. */
static int parse_duration_arg(const char *text) {
    int ms = parse_time(text);
    if (ms >= 0) {
        return ms;
    }
    return (int) (atof(text) * 1000);
}

static void call_string(struct callbacks *cb, jmethodID method, int level, const char *text, int with_level) {
    JNIEnv *env = cb->env;
    jstring string = (*env)->NewStringUTF(env, text);
    if (string == NULL) {
        (*env)->ExceptionClear(env);
        return;
    }
    if (with_level) {
        (*env)->CallStaticVoidMethod(env, cb->clazz, method, level, string);
    } else {
        (*env)->CallStaticVoidMethod(env, cb->clazz, method, string);
    }
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionDescribe(env);
        (*env)->ExceptionClear(env);
    }
    (*env)->DeleteLocalRef(env, string);
}

/* Lines come as "[level] text" because the command runs with -loglevel level+info. */
static int take_level(char **line) {
    static const struct { const char *name; int level; } levels[] = {
        {"[panic] ", AV_LOG_PANIC}, {"[fatal] ", AV_LOG_FATAL}, {"[error] ", AV_LOG_ERROR},
        {"[warning] ", AV_LOG_WARNING}, {"[info] ", AV_LOG_INFO}, {"[verbose] ", AV_LOG_VERBOSE},
        {"[debug] ", AV_LOG_DEBUG}, {"[trace] ", AV_LOG_TRACE},
    };
    char *found;
    for (size_t i = 0; i < sizeof(levels) / sizeof(levels[0]); i++) {
        found = strstr(*line, levels[i].name);
        if (found != NULL) {
            memmove(found, found + strlen(levels[i].name), strlen(found + strlen(levels[i].name)) + 1);
            return levels[i].level;
        }
    }
    return AV_LOG_INFO;
}

static void handle_line(struct callbacks *cb, char *line, char *last, size_t last_size) {
    if (line[0] == '\0') {
        return;
    }
    int level = take_level(&line);
    JNIEnv *env = cb->env;
    call_string(cb, cb->log, level, line, 1);

    char *duration = strstr(line, "Duration: ");
    if (duration != NULL && cb->total_ms <= 0) {
        cb->total_ms = parse_time(duration + strlen("Duration: "));
        if (cb->limit_ms > 0 && (cb->total_ms < 0 || cb->limit_ms < cb->total_ms)) {
            cb->total_ms = cb->limit_ms;
        }
    }
    char *time = strstr(line, "time=");
    if (time != NULL) {
        int ms = parse_time(time + strlen("time="));
        if (ms >= 0) {
            cb->last_ms = ms;
            (*env)->CallStaticVoidMethod(env, cb->clazz, cb->progress, ms, cb->total_ms, STATE_RUNNING);
            if ((*env)->ExceptionCheck(env)) {
                (*env)->ExceptionDescribe(env);
                (*env)->ExceptionClear(env);
            }
        }
    }
    strncpy(last, line, last_size - 1);
    last[last_size - 1] = '\0';
}

JNIEXPORT jint JNICALL
Java_com_solnero_mediakits_fftools_FFmpegCmd_ffmpegHandle(JNIEnv *env, jclass clazz, jobjectArray cmd, jint mode) {
    (void) mode;
    struct callbacks cb = {env, clazz, NULL, NULL, NULL, 0, 0, 0};
    cb.log = (*env)->GetStaticMethodID(env, clazz, "onLogCallback", "(ILjava/lang/String;)V");
    cb.progress = (*env)->GetStaticMethodID(env, clazz, "onProgressCallback", "(III)V");
    cb.result = (*env)->GetStaticMethodID(env, clazz, "setResultMsg", "(Ljava/lang/String;)V");
    if (cb.log == NULL || cb.progress == NULL || cb.result == NULL) {
        return -1;
    }

    jsize count = (*env)->GetArrayLength(env, cmd);
    if (count == 0) {
        return -1;
    }
    /* argv[0], "-loglevel", "level+info", the rest, NULL */
    char **argv = calloc((size_t) count + 3, sizeof(char *));
    int argc = 0;
    for (jsize i = 0; i < count; i++) {
        jstring item = (jstring) (*env)->GetObjectArrayElement(env, cmd, i);
        const char *chars = item != NULL ? (*env)->GetStringUTFChars(env, item, NULL) : "";
        char *copy = strdup(chars);
        if (item != NULL) {
            (*env)->ReleaseStringUTFChars(env, item, chars);
            (*env)->DeleteLocalRef(env, item);
        }
        if (i == 0) {
            if (strcmp(copy, "ffmpeg") == 0) {
                free(copy);
                copy = strdup(FFMPEG_BINARY);
            }
            argv[argc++] = copy;
            argv[argc++] = strdup("-loglevel");
            argv[argc++] = strdup("level+info");
            continue;
        }
        if (i > 1 && strcmp(argv[argc - 1], "-t") == 0) {
            cb.limit_ms = parse_duration_arg(copy);
        }
        argv[argc++] = copy;
    }
    argv[argc] = NULL;

    int output[2];
    if (pipe(output) != 0) {
        for (int i = 0; i < argc; i++) free(argv[i]);
        free(argv);
        return -1;
    }
    pid_t pid = fork();
    if (pid == 0) {
        /* The JVM's blocked signals would keep inputKey's SIGINT from the command. */
        sigset_t none;
        sigemptyset(&none);
        sigprocmask(SIG_SETMASK, &none, NULL);
        /* No keyboard, as in an app process: ffmpeg never waits on a question. */
        int null_input = open("/dev/null", O_RDONLY);
        dup2(null_input, STDIN_FILENO);
        dup2(output[1], STDOUT_FILENO);
        dup2(output[1], STDERR_FILENO);
        close(output[0]);
        close(output[1]);
        close(null_input);
        setenv("AV_LOG_FORCE_NOCOLOR", "1", 1);
        if (strchr(argv[0], '/') != NULL) {
            execv(argv[0], argv);
        } else {
            execvp(argv[0], argv);
        }
        fprintf(stderr, "[fatal] %s: %s\n", argv[0], strerror(errno));
        _exit(127);
    }
    close(output[1]);
    for (int i = 0; i < argc; i++) free(argv[i]);
    free(argv);
    if (pid < 0) {
        close(output[0]);
        return -1;
    }
    running_pid = pid;

    char buffer[4096];
    char line[8192];
    char last[8192] = "";
    size_t length = 0;
    ssize_t got;
    while ((got = read(output[0], buffer, sizeof(buffer))) != 0) {
        if (got < 0) {
            if (errno == EINTR) continue;
            break;
        }
        for (ssize_t i = 0; i < got; i++) {
            char c = buffer[i];
            if (c == '\n' || c == '\r') {
                line[length] = '\0';
                handle_line(&cb, line, last, sizeof(last));
                length = 0;
            } else if (length < sizeof(line) - 1) {
                line[length++] = c;
            }
        }
    }
    if (length > 0) {
        line[length] = '\0';
        handle_line(&cb, line, last, sizeof(last));
    }
    close(output[0]);

    int status = 0;
    while (waitpid(pid, &status, 0) < 0 && errno == EINTR) {
    }
    running_pid = 0;
    int result = WIFEXITED(status) ? WEXITSTATUS(status) : 128 + WTERMSIG(status);

    (*env)->CallStaticVoidMethod(env, clazz, cb.progress, cb.last_ms, cb.total_ms, result == 0 ? STATE_FINISH : STATE_ERROR);
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionDescribe(env);
        (*env)->ExceptionClear(env);
    }
    call_string(&cb, cb.result, 0, last, 0);
    return result;
}

JNIEXPORT jint JNICALL
Java_com_solnero_mediakits_fftools_FFmpegCmd_inputKey(JNIEnv *env, jclass clazz, jchar key) {
    (void) env;
    (void) clazz;
    pid_t pid = running_pid;
    if (pid <= 0) {
        return -1;
    }
    if (key == 'q') {
        /* ffmpeg takes its first SIGINT as 'q': it stops reading, writes the trailer and exits. */
        return kill(pid, SIGINT) == 0 ? 0 : -1;
    }
    return 0;
}
