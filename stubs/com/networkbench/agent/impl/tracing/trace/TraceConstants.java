// Stand-in for an internal of the Tingyun APM SDK (not served), needed by the SDK classes kept in src/main/java.
package com.networkbench.agent.impl.tracing.trace;

public class TraceConstants {
    public enum TraceType {
        pageLoading, other
    }

    public enum SegmentType {
        OTHER(0), NETWORK(1);

        private final int code;

        SegmentType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    public enum CallType {
        SYNC(0), ASYNC(1);

        private final int code;

        CallType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
