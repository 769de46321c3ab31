// Stand-ins for Tink's KMS AEAD serialization registry entries, variants and streaming segment mode (Tink's own classes do not take these calls).
package unnamed

class KmsAeadParams

class KmsAeadKeyData

class KmsVariant private constructor(@JvmField val name: String) {
    companion object {
        @JvmField val PREFIXED = KmsVariant("TINK")
        @JvmField val UNPREFIXED = KmsVariant("NO_PREFIX")
    }
}

enum class WirePrefixType { PREFIXED, UNPREFIXED }

enum class KmsParamsConverter { SERIALIZE, PARSE }

object KmsKeySerializer

object KmsKeyParser

class ParamsSerializerEntry(@JvmField val type: Class<*>, @JvmField val converter: KmsParamsConverter)

class ParamsParserEntry(@JvmField val typeUrl: String, @JvmField val converter: KmsParamsConverter)

class KeySerializerEntry(@JvmField val type: Class<*>, @JvmField val serializer: KmsKeySerializer)

class KeyParserEntry(@JvmField val typeUrl: String, @JvmField val parser: KmsKeyParser)

enum class SegmentMode { STANDARD, ALTERNATE, EXTENDED }
