// Stand-in for the Play services Tasks API's task implementation (see PendingTask).
package unnamed;

public final class AsyncOperation extends pz8 {
}
