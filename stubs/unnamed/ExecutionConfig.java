// Stand-in for Crashlytics' report model: an event's application record.
package unnamed;

import java.util.List;

public final class ExecutionConfig {
    public final ExecutionBase execution;
    public final List<?> actions;
    public final List<?> conditions;
    public final Boolean enabled;
    public final UiOrientation uiOrientation;
    public final List<?> extras;
    public final int version;

    public ExecutionConfig(ExecutionBase execution, List<?> actions, List<?> conditions, Boolean enabled, UiOrientation uiOrientation, List<?> extras, int version) {
        this.execution = execution;
        this.actions = actions;
        this.conditions = conditions;
        this.enabled = enabled;
        this.uiOrientation = uiOrientation;
        this.extras = extras;
        this.version = version;
    }
}
