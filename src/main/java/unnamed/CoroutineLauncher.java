package unnamed;

public class CoroutineLauncher extends Tasks {
}
