/*
 * Builds log lines from an immutable Logger's settings and writes them to logcat, optionally also
 * to a per-day file. Each log call first checks isLoggable, then adds the caller's stack frames
 * and the throwable's trace to the message; file lines go through FileLogHandler, which stamps the
 * time on the calling thread and appends on a single background thread.
 */
package com.nortevio.tools;

import android.app.Application;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Chained logger: YsLog.d.inFile("Quote").withThrowable(e).log(TAG, "msg"). Each with/in call
 * returns a new logger, so the shared level loggers stay plain. A logger with a file name also
 * appends the line to FileLogHandler's folder. Debug builds log everything, others from INFO up.
 */
public class YsLog {

    public enum LogLevel {
        /**
         * priority is the android.util.Log value passed to Log.println; letter prefixes each file
         * line.
         */
        VERBOSE(Log.VERBOSE, "V"), DEBUG(Log.DEBUG, "D"), INFO(Log.INFO, "I"), WARN(Log.WARN, "W"), ERROR(Log.ERROR, "E");

        final int priority;
        final String letter;

        LogLevel(int priority, String letter) {
            this.priority = priority;
            this.letter = letter;
        }
    }

    public static final Logger v = new Logger(LogLevel.VERBOSE, null, null, 0);
    public static final Logger d = new Logger(LogLevel.DEBUG, null, null, 0);
    public static final Logger w = new Logger(LogLevel.WARN, null, null, 0);
    public static final Logger e = new Logger(LogLevel.ERROR, null, null, 0);

    public static boolean isLoggable(LogLevel level) {
        // When the debug getter reports true every level passes; otherwise the threshold is INFO,
        // so v and d are dropped while w and e still log.
        return level.priority >= (AppUtil.debugGetter.get() ? Log.VERBOSE : Log.INFO);
    }

    public static class Logger {
        private final LogLevel level;
        private final String fileName;
        private final Throwable throwable;
        /**
         * Number of caller frames to append; 0 adds none.
         */
        private final int traceDepth;

        Logger(LogLevel level, String fileName, Throwable throwable, int traceDepth) {
            this.level = level;
            this.fileName = fileName;
            this.throwable = throwable;
            this.traceDepth = traceDepth;
        }

        public Logger inFile(String fileName) {
            return new Logger(level, fileName, throwable, traceDepth);
        }

        public Logger withThrowable(Throwable throwable) {
            return new Logger(level, fileName, throwable, traceDepth);
        }

        /**
         * Appends the caller's stack, depth frames deep.
         */
        public Logger withTrace(int depth) {
            return new Logger(level, fileName, throwable, depth);
        }

        public void log(String tag, String msg) {
            if (!isLoggable(level)) {
                return;
            }
            StringBuilder sb = new StringBuilder(String.valueOf(msg));
            if (traceDepth > 0) {
                StackTraceElement[] trace = new Throwable().getStackTrace();
                // Frame 0 is this method, 1 may be logFormat/logArgs; skip our own frames.
                int start = 1;
                // The prefix test also matches the nested Logger class, whose name starts with
                // YsLog's, so the first frame kept is the caller outside YsLog.
                while (start < trace.length && trace[start].getClassName().startsWith(YsLog.class.getName())) {
                    start++;
                }
                // With traceDepth 2 at most two "at" lines follow, fewer if the stack is shorter.
                for (int i = start; i < trace.length && i < start + traceDepth; i++) {
                    sb.append("\n    at ").append(trace[i]);
                }
            }
            if (throwable != null) {
                sb.append('\n').append(Log.getStackTraceString(throwable));
            }
            String text = sb.toString();
            Log.println(level.priority, tag, text);
            if (fileName != null) {
                // The file line reads letter/tag: text, e.g. W/Net: timeout, with any trace lines
                // included.
                FileLogHandler.append(fileName, level.letter + "/" + tag + ": " + text);
            }
        }

        public void logFormat(String tag, String format, Object... args) {
            // The check comes first so format isn't run for a dropped level; Locale.US keeps
            // digits and decimal points the same on every device.
            if (isLoggable(level)) {
                log(tag, String.format(Locale.US, format, args));
            }
        }

        /**
         * Logs msg followed by key=value pairs: logArgs(TAG, "connect", "reconnect", true).
         */
        public void logArgs(String tag, String msg, Object... keyValues) {
            if (!isLoggable(level)) {
                return;
            }
            StringBuilder sb = new StringBuilder(String.valueOf(msg));
            // Pairs are read two at a time; an odd count leaves the last key without a value, so
            // "connect", "reconnect", true, "x" gives connect: reconnect=true, x.
            for (int i = 0; i < keyValues.length; i += 2) {
                sb.append(i == 0 ? ": " : ", ").append(keyValues[i]);
                if (i + 1 < keyValues.length) {
                    sb.append('=').append(keyValues[i + 1]);
                }
            }
            log(tag, sb.toString());
        }
    }

    /**
     * Log files live in buildFolderPath()/yyyyMMdd/name.log and are written on one background
     * thread.
     */
    public static class FileLogHandler {
        /**
         * One thread runs the appends in submission order, so lines in a file keep the order they
         * were logged in.
         */
        private static final ExecutorService WRITER = Executors.newSingleThreadExecutor();

        public static String buildFolderPath() {
            Application app = LifecycleCallBacks.getInstance().getApplication();
            // Without an application the folder goes under the JVM temp dir.
            File base = app != null ? app.getFilesDir() : new File(System.getProperty("java.io.tmpdir"));
            return new File(base, "ysLog").getPath();
        }

        static void append(String fileName, String line) {
            Date now = new Date();
            // Folder and time stamp are taken on the caller's thread at logging time, not when the
            // write runs; new SimpleDateFormat objects each call avoid sharing that class across
            // threads.
            String folder = buildFolderPath() + File.separator + new SimpleDateFormat("yyyyMMdd", Locale.US).format(now);
            String text = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US).format(now) + " " + line + "\n";
            WRITER.execute(() -> FileUtils.writeFile(folder + File.separator + fileName + ".log", text, true));
        }
    }
}
