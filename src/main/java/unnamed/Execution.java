/*
 * Immutable value for one execution record, holding its threads, exception, app exit info,
 * profiling info, signal and binaries. equals compares the fields in a fixed order, and hashCode
 * folds the same six fields together with the multiplier 1000003. toString prints each field
 * through String.valueOf. threads, exception, appExitInfo and profilingManagerInfo are allowed to
 * be null. signal and binaries are dereferenced without checks, so both must be non-null for
 * equals and hashCode.
 */
package unnamed;

import java.util.List;

public final class Execution extends ExecutionBase {
    public final List binaries;
    public final ExceptionInfo exception;
    public final AppExitInfo appExitInfo;
    public final ProfilingInfo profilingManagerInfo;
    public final SignalInfo signal;
    public final List threads;

    public Execution(List list, ExceptionInfo exceptionInfo, AppExitInfo appExitInfo, ProfilingInfo profilingInfo, SignalInfo signalInfo, List list2) {
        this.threads = list;
        this.exception = exceptionInfo;
        this.appExitInfo = appExitInfo;
        this.profilingManagerInfo = profilingInfo;
        this.signal = signalInfo;
        this.binaries = list2;
    }

    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof ExecutionBase) {
                ExecutionBase executionBase = (ExecutionBase) obj;
                List list = this.threads;
                // Each nullable field matches when both sides are null or when equals agrees. The
                // order is threads, exception, appExitInfo, then profilingManagerInfo.
                if (list == null ? ((Execution) executionBase).threads == null : list.equals(((Execution) executionBase).threads)) {
                    ExceptionInfo exceptionInfo = this.exception;
                    if (exceptionInfo == null ? ((Execution) executionBase).exception == null : exceptionInfo.equals(((Execution) executionBase).exception)) {
                        AppExitInfo appExitInfo = this.appExitInfo;
                        if (appExitInfo == null ? ((Execution) executionBase).appExitInfo == null : appExitInfo.equals(((Execution) executionBase).appExitInfo)) {
                            ProfilingInfo profilingInfo = this.profilingManagerInfo;
                            if (profilingInfo == null ? ((Execution) executionBase).profilingManagerInfo == null : profilingInfo.equals(((Execution) executionBase).profilingManagerInfo)) {
                                // signal and binaries are compared last, with no null guard on
                                // this object's side.
                                if (this.signal.equals(((Execution) executionBase).signal) && this.binaries.equals(((Execution) executionBase).binaries)) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        List list = this.threads;
        // A null field contributes 0, which keeps hashCode consistent with equals, since equals
        // treats two nulls as equal.
        int iHashCode = list == null ? 0 : list.hashCode();
        ExceptionInfo exceptionInfo = this.exception;
        int iHashCode2 = exceptionInfo == null ? 0 : exceptionInfo.hashCode();
        AppExitInfo appExitInfo = this.appExitInfo;
        int iHashCode3 = appExitInfo == null ? 0 : appExitInfo.hashCode();
        ProfilingInfo profilingInfo = this.profilingManagerInfo;
        // Each step XORs the running value with the next field's hash and multiplies by 1000003.
        // For example, a null threads gives 0 ^ 1000003 = 1000003, which is multiplied by 1000003
        // before the exception hash is XORed in.
        return ((((((((((iHashCode ^ 1000003) * 1000003) ^ iHashCode2) * 1000003) ^ iHashCode3) * 1000003) ^ (profilingInfo != null ? profilingInfo.hashCode() : 0)) * 1000003) ^ this.signal.hashCode()) * 1000003) ^ this.binaries.hashCode();
    }

    public final String toString() {
        // String.valueOf writes "null" for absent fields instead of throwing.
        String str = "Execution{threads=" + String.valueOf(this.threads) + ", exception=" + String.valueOf(this.exception) + ", appExitInfo=" + String.valueOf(this.appExitInfo) + ", profilingManagerInfo=" + String.valueOf(this.profilingManagerInfo) + ", signal=" + String.valueOf(this.signal) + ", binaries=" + String.valueOf(this.binaries) + "}";
        return str;
    }
}
