package async;

/** The launcher (kotlinx's launch) under the package the other version gives it. */
public class CoroutineLauncher extends unnamed.CoroutineLauncher {
}
