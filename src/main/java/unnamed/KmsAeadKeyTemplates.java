/*
 * At class load, creates the entries that serialize and parse a KMS AEAD key's parameters and key
 * data, the parsers keyed by a single type URL. It also maps a key variant to its wire prefix
 * type.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class KmsAeadKeyTemplates {
    public static final ParamsSerializerEntry kmsAeadKeySerializer;
    public static final ParamsParserEntry kmsAeadKeyManagerEntry;
    public static final KeySerializerEntry kmsAeadKeyV2Serializer;
    public static final KeyParserEntry kmsAeadKeyV2Entry;

    static {
        KmsParamsConverter serialize = KmsParamsConverter.SERIALIZE;
        kmsAeadKeySerializer = new ParamsSerializerEntry(KmsAeadParams.class, serialize);
        kmsAeadKeyManagerEntry = new ParamsParserEntry("type.googleapis.com/google.crypto.tink.KmsAeadKey", KmsParamsConverter.PARSE);
        kmsAeadKeyV2Serializer = new KeySerializerEntry(KmsAeadKeyData.class, KmsKeySerializer.INSTANCE);
        kmsAeadKeyV2Entry = new KeyParserEntry("type.googleapis.com/google.crypto.tink.KmsAeadKey", KmsKeyParser.INSTANCE);
    }

    /**
     * Only PREFIXED and UNPREFIXED map. Any other variant throws GeneralSecurityException naming
     * it, and a null variant throws NullPointerException when its name is read.
     */
    public static WirePrefixType variantToPrefixType(KmsVariant variant) throws GeneralSecurityException {
        if (variant == KmsVariant.PREFIXED) {
            return WirePrefixType.PREFIXED;
        }
        if (variant == KmsVariant.UNPREFIXED) {
            return WirePrefixType.UNPREFIXED;
        }
        throw new GeneralSecurityException("Unable to serialize variant: ".concat(variant.name));
    }
}
