package unnamed;

import kotlin.Result;
import kotlin.ResultKt;

/** Result.throwOnFailure and its kin on a Result in its raw form (a value or a Result.Failure). */
public class ResultChecks {
    public static void throwOnFailure(Object result) {
        // Returns normally for a plain value. For a Result.Failure it throws the stored exception.
        ResultKt.throwOnFailure(result);
    }

    public static Object failure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    public static Throwable exceptionOrNull(Object result) {
        // Both ResultFailure and kotlin's Result.Failure yield their exception. Anything else
        // yields null.
        if (result instanceof ResultFailure) return ((ResultFailure) result).exception;
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }

    public static Object getOrNull(Object result) {
        // Only a Result.Failure gives null. Any other object comes back as it is.
        return result instanceof Result.Failure ? null : result;
    }
}
