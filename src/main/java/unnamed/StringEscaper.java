package unnamed;

import kotlinx.serialization.json.JsonElementKt;

/** kotlinx.serialization's JSON string quoting. */
public final class StringEscaper {
    /**
     * Appends text as a JSON string literal, in double quotes with inner quotes escaped, e.g. a"b
     * gives "a\"b".
     */
    public static void appendQuoted(String text, StringBuilder out) {
        out.append(JsonElementKt.JsonPrimitive(text));
    }
}
