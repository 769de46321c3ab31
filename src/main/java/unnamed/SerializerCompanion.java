/*
 * Shared companion whose serializer method returns SerializerHolder.INSTANCE as the KSerializer.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class SerializerCompanion extends SerializableBase {
   public static final SerializerCompanion INSTANCE = new SerializerCompanion();

   public final KSerializer serializer() {
      return SerializerHolder.INSTANCE;
   }
}
