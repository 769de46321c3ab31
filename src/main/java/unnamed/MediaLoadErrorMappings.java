package unnamed;

/** The switch map javac makes for a switch over MediaLoadError: ordinal to case number 1..4. */
public final class MediaLoadErrorMappings {
    public static final int[] $SwitchMap$unnamed$MediaLoadError = new int[MediaLoadError.values().length];

    static {
        for (MediaLoadError error : MediaLoadError.values()) {
            // Numbering starts at 1 and every ordinal is filled, so no entry keeps the default 0.
            $SwitchMap$unnamed$MediaLoadError[error.ordinal()] = error.ordinal() + 1;
        }
    }
}
