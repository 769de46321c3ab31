/*
 * Key made of a kind, a time and a tag. Equality uses only time and kind, and the hash is the time
 * truncated to int, so two keys that differ only in tag are equal.
 */
package unnamed;

public final class MetricKey {
    public final long timeMillis;
    public final String tag;
    public final int kind;

    public MetricKey(int i, long j, String str) {
        this.timeMillis = j;
        this.tag = str;
        this.kind = i;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof MetricKey)) {
            return false;
        }
        MetricKey metricKey = (MetricKey) obj;
        return metricKey.timeMillis == this.timeMillis && metricKey.kind == this.kind;
    }

    public final int hashCode() {
        return (int) this.timeMillis;
    }
}
