/*
 * Builds an ExecutionConfig from the public fields only when initBits is exactly 1 and execution
 * is set; otherwise it names each missing property in one message for Errors.failWith and returns
 * null if that call returns.
 */
package unnamed;

import java.util.List;

public final class ExecutionConfigBuilder {
  public List actions;
  public ExecutionBase execution;
  public List conditions;
  public List extras;
  public int version;
  public byte initBits;
  public Boolean enabled;
  public UiOrientation uiOrientation;

  public final ExecutionConfig build() {
    if (initBits == 1
        && this.execution != null) {
      return new ExecutionConfig(this.execution, this.actions, this.conditions, this.enabled, this.uiOrientation, this.extras, this.version);
    }

    StringBuilder builder = new StringBuilder();
    if (this.execution == null) {
      builder.append(" execution");
    }
    if ((initBits & 1) == 0) {
      builder.append(" uiOrientation");
    }

    Errors.failWith(ProtoMethodKind.concat("Missing required properties:", builder));
    return null;
  }
}
