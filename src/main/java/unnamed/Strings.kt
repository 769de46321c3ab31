package unnamed

// String building (kotlin's string templates and StringBuilder) under the names the code uses.

object Strings {
    /**
     * Each part is appended by its string form in order, so a null part adds the text null rather
     * than being skipped.
     */
    @JvmStatic fun builderWithInts(vararg parts: Any?): StringBuilder = StringBuilder().apply { parts.forEach { append(it) } }
    /**
     * Parts are joined with no separator, so (3, 4) gives "34".
     */
    @JvmStatic fun concatIntPair(vararg parts: Any?): String = parts.joinToString("")
    @JvmStatic fun concatStrings(vararg parts: Any?): String = parts.joinToString("")
    /**
     * surroundInt(5, "[", "]") gives "[5]".
     */
    @JvmStatic fun surroundInt(value: Int, prefix: String, suffix: String): String = prefix + value + suffix
}

object StringSupport {
    @JvmStatic fun concat(vararg parts: Any?): String = parts.joinToString("")
    @JvmStatic fun withPrefix(value: Any?, prefix: String): String = prefix + value
}

object TextJoin {
    /**
     * joinTwoInts(3, 4, "w=", " h=") gives "w=3 h=4".
     */
    @JvmStatic fun joinTwoInts(first: Int, second: Int, prefix: String, infix: String): String = prefix + first + infix + second
}

object TextJoiner {
    @JvmStatic fun join(vararg parts: Any?): String = parts.joinToString("")
}

object MessageFormatter {
    @JvmStatic fun withNumber(value: Number, prefix: String): String = prefix + value
}

object StringChecks {
    @JvmStatic fun isBlank(value: CharSequence): Boolean = value.isBlank()
}

object StringFormats {
    @JvmStatic fun formatWithHash(value: Any?, hash: Int, prefix: String, infix: String): String = prefix + value + infix + hash
}

object StringParsing {
    @JvmStatic fun toIntOrNull(text: String): Int? = text.toIntOrNull()
}

object TextFormat {
    @JvmStatic fun lenientFormat(template: String, vararg args: Any?): String {
        var i = 0
        // Each %s takes the next argument in order. Once the arguments run out, the remaining %s
        // stay as they are.
        val text = Regex("%s").replace(template) { if (i < args.size) args[i++].toString() else it.value }
        // Leftover arguments are appended in brackets, e.g. ("a %s", 1, 2) gives "a 1 [2]".
        return if (i < args.size) text + args.drop(i).joinToString(", ", " [", "]") else text
    }
}
