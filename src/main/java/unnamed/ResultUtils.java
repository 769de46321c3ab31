package unnamed;

public class ResultUtils extends ResultChecks {
}
