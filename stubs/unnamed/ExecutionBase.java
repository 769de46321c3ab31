// Stand-in for Crashlytics' report model: the base type of an event's execution record.
package unnamed;

public abstract class ExecutionBase {
}
