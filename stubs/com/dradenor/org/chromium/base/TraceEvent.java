package com.dradenor.org.chromium.base;

/**
 * Stand-in for the Chromium base library of the repackaged Cronet engine. Its trace events go to
 * the engine's native tracer, which is not in this build, so the ATrace steps do nothing.
 */
public class TraceEvent {
    public static class ATrace {
        public static void a(ATrace trace) {
        }

        public static void b(ATrace trace) {
        }
    }
}
