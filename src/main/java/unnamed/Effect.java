package unnamed;

public interface Effect extends Lifecycle {
}
