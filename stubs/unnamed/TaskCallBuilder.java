// Stand-in for Play services' TaskApiCall.Builder: features, remote call, auto-resolve flag and method key.
package unnamed;

public final class TaskCallBuilder {
    public q51[] a;
    public boolean b = true;
    public int c;
    public CallbackHolder d;

    public static TaskCallBuilder b() {
        return new TaskCallBuilder();
    }

    public TaskCallBuilder a() {
        if (d == null) {
            throw new IllegalArgumentException("execute parameter required");
        }
        return this;
    }
}
