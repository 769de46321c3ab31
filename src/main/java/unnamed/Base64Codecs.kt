// Guava's BaseEncoding under the names the code gives it: an alphabet, and a codec of an alphabet with or without a padding character.
package unnamed

import com.google.common.io.BaseEncoding

class CodecAlphabet(@JvmField val encoding: BaseEncoding)

open class Base64Codec(@JvmField val alphabet: CodecAlphabet, @JvmField val paddingChar: Char?) {
    /**
     * With a null padding character, encoded text has no trailing padding. For example, 2 bytes
     * encode to 3 characters, plus one '=' when padding is on.
     */
    private val encoding = if (paddingChar == null) alphabet.encoding.omitPadding() else alphabet.encoding.withPadChar(paddingChar)

    fun decode(text: CharSequence): ByteArray = encoding.decode(text)

    companion object {
        @JvmField val STANDARD = Base64Codec(CodecAlphabet(BaseEncoding.base64()), '=')
        // This uses the same padding as STANDARD; only the alphabet differs, with '-' and '_' in
        // place of '+' and '/'.
        @JvmField val URL_SAFE = Base64Codec(CodecAlphabet(BaseEncoding.base64Url()), '=')
    }
}

class Base64Variant(alphabet: CodecAlphabet, paddingChar: Char?) : Base64Codec(alphabet, paddingChar)
