/*
 * Value object pairing counts of succeeded and failed operations, with field-wise equality, a
 * matching hash and a readable string.
 */
package unnamed;

public final class OperationResultsCount {
    public final int successCount;
    public final int failureCount;

    public OperationResultsCount(int successCount, int failureCount) {
        this.successCount = successCount;
        this.failureCount = failureCount;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        // instanceof also rejects null, returning false.
        if (!(object instanceof OperationResultsCount)) return false;
        OperationResultsCount item = (OperationResultsCount) object;
        if (successCount != item.successCount) return false;
        if (failureCount != item.failureCount) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the two counts with the usual multiplier 31. For (2, 1) the hash is 2*31 + 1 =
        // 63, so equal objects always hash equally.
        int result = Integer.hashCode(successCount);
        result = result * 31 + Integer.hashCode(failureCount);
        return result;
    }

    @Override
    public final String toString() {
        return "OperationResultsCount(successCount=" + successCount + ", failureCount=" + failureCount + ")";
    }


}
