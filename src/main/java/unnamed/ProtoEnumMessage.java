/*
 * Lite protobuf message with two enum-like int fields whose presence is tracked in bitField;
 * dynamicMethod answers the runtime's generic requests from a default instance registered at class
 * load.
 */
package unnamed;

public final class ProtoEnumMessage extends LiteMessageBase {
	private static final ProtoEnumMessage DEFAULT_INSTANCE = new ProtoEnumMessage();
	private int modeValue;
	private int typeValue;
	private int bitField;

	static {
		LiteMessageBase.registerDefaultInstance(ProtoEnumMessage.class, DEFAULT_INSTANCE);
	}

	public static ProtoEnumBuilder getDefaultInstance() {
		// Returns a new builder made from the default instance, not the instance itself.
		return (ProtoEnumBuilder)DEFAULT_INSTANCE.createBuilder();
	}

	@Override
	public final Object dynamicMethod(final int methodId) {
		Object result = null;
		// Method ids are one-based.
		switch(methodId - 1) {
			case 0: {
				// Id 1 reports the message as initialized; id 2 has no case and yields null.
				result = (byte) 1;
				break;
			}
			case 2: {
				Object[] objects = new Object[] { "", "", "" };
				result = new MessageSchema(DEFAULT_INSTANCE, "", objects);
				break;
			}
			case 3: {
				ProtoEnumMessage message = new ProtoEnumMessage();
				result = message;
				break;
			}
			case 4: {
				result = new ProtoEnumBuilder(DEFAULT_INSTANCE);
				break;
			}
			case 5: {
				result = DEFAULT_INSTANCE;
				break;
			}
			case 6: {
				result = LiteMessageBase.defaultInstanceOf(ProtoEnumMessage.class);
			}
		}

		return result;
	}

	public final void setTypeValue(final int value) {
		// Stores the value minus two, so 3 becomes 1, and sets bit 1 to mark the field present.
		this.typeValue = value - 2;
		this.bitField |= 1;
	}

	public final void setModeValue(final int value) {
		// Value 1 goes to Errors.fail without changing either field or bitField; any other value
		// is stored minus two with bit 2 set.
		if(value != 1) {
			this.modeValue = value - 2;
			this.bitField |= 2;
			return;
		}

		byte[] emptyBytes = ByteArrays.EMPTY;
		Errors.fail("Can\'t get the number of an unknown enum value.");
	}
}
