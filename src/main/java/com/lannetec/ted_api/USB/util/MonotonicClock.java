/*
 * Converts System.nanoTime to whole milliseconds for measuring elapsed time, not wall-clock time.
 */
package com.lannetec.ted_api.USB.util;

public final class MonotonicClock {

    private static final long NS_PER_MS = 1_000_000L;

    private MonotonicClock() {}

    public static long millis() {
        return System.nanoTime() / NS_PER_MS;
    }
}
