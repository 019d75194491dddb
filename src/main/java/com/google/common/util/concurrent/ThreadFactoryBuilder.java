/*
 * Builds ThreadFactory objects that wrap a backing factory, or Executors.defaultThreadFactory()
 * when none is set, and adjust each thread it creates. The setters record optional settings on the
 * builder. build() copies the current values into final locals, so setter calls made later do not
 * change factories already built. Settings left null keep whatever the backing factory chose, and
 * names come from the name format applied to a per-factory counter.
 */
package com.google.common.util.concurrent;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class ThreadFactoryBuilder {
    private ThreadFactory backingThreadFactory = null;
    /**
     * Boxed so that null means "leave the backing factory's daemon flag alone" rather than forcing
     * false.
     */
    private Boolean daemon = null;
    private String nameFormat = null;

    private Integer priority = null;
    private Thread.UncaughtExceptionHandler uncaughtExceptionHandler = null;

    private static ThreadFactory c(ThreadFactoryBuilder builder) {
        final String nameFormat = builder.nameFormat;
        final Boolean daemon = builder.daemon;
        final Integer priority = builder.priority;
        final Thread.UncaughtExceptionHandler uncaughtExceptionHandler = builder.uncaughtExceptionHandler;
        final ThreadFactory backingThreadFactory = builder.backingThreadFactory != null ? builder.backingThreadFactory : Executors.defaultThreadFactory();
        // A fresh counter per built factory, starting at 0, so two factories from one builder each
        // number their threads from 0; it stays null when there is no name format.
        final AtomicLong count = nameFormat != null ? new AtomicLong(0) : null;
        final ThreadFactory factory = backingThreadFactory;
        final String format = nameFormat;
        final AtomicLong counter = count;
        final Boolean daemonFlag = daemon;
        final Integer threadPriority = priority;
        final Thread.UncaughtExceptionHandler handler = uncaughtExceptionHandler;
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = factory.newThread(runnable);
                Objects.requireNonNull(thread);
                if (format != null) {
                    Objects.requireNonNull(counter);
                    // getAndIncrement hands out the old value, so a format like "worker-%d" yields
                    // worker-0, then worker-1, and so on.
                    thread.setName(ThreadFactoryBuilder.d(format, Long.valueOf(counter.getAndIncrement())));
                }
                if (daemonFlag != null) {
                    thread.setDaemon(daemonFlag.booleanValue());
                }
                if (threadPriority != null) {
                    thread.setPriority(threadPriority.intValue());
                }
                if (handler != null) {
                    thread.setUncaughtExceptionHandler(handler);
                }
                return thread;
            }
        };
    }

    private static String d(String format, Object... args) {
        // Locale.ROOT keeps numbers formatted the same whatever the device locale is.
        return String.format(Locale.ROOT, format, args);
    }

    public ThreadFactory build() {
        // Each call returns a new, independent factory with its own counter.
        return c(this);
    }

    public ThreadFactoryBuilder setDaemon(boolean daemon) {
        this.daemon = Boolean.valueOf(daemon);
        return this;
    }

    public ThreadFactoryBuilder setNameFormat(String nameFormat) {
        // validates the format before storing it
        d(nameFormat, 0);
        // Reached only if formatting with the sample argument 0 succeeded, so a malformed pattern
        // throws above and the previous format stays in place.
        this.nameFormat = nameFormat;
        return this;
    }
}
