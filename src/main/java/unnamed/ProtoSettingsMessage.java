/*
 * Lite protobuf message holding a settings submessage and two timestamps; dynamicMethod maps the
 * runtime's method code to the initialized flag, schema, a new instance or a builder over the
 * shared default instance.
 */
package unnamed;

import com.google.protobuf.UnknownFieldSetLite;

public final class ProtoSettingsMessage extends ProtoBase {
	private static final ProtoSettingsMessage DEFAULT_INSTANCE = new ProtoSettingsMessage();
	/**
	 * Null until set; getSettings substitutes the settings default instance, so callers never
	 * receive null.
	 */
	private ProtoSettings settings;
	private long startTime;
	private long endTime;
	private int bitField;
	/**
	 * Starts as the shared empty unknown-field set rather than null.
	 */
	private UnknownFieldSetLite unknownFields = UnknownFieldSetLite.getDefaultInstance();

	static {
		ProtoBase.registerDefaultInstance(ProtoSettingsMessage.class, DEFAULT_INSTANCE);
	}

	public static ProtoSettingsMessage getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public final long getEndTime() {
		return endTime;
	}

	// Kind 0 answers initialized, 2 yields the schema, 3 a new instance, 4 a builder.
	@Override
	public final Object dynamicMethod(final int methodId, final ProtoBase message) {
		int kind = ProtoMethodKind.fromCode(methodId);
		// Any kind other than 0, 2, 3 or 4 yields null.
		Object result = kind != 2 ? kind != 3 ? kind != 4 ? kind == 0 ? (Object) (byte) 1 : null : new ProtoBuilder(DEFAULT_INSTANCE) : new ProtoSettingsMessage() : new SchemaInfo(DEFAULT_INSTANCE, "", new Object[] { "", "", "", "", "" });
		return result;
	}

	public final ProtoSettings getSettings() {
		ProtoSettings settings = this.settings == null ? ProtoSettings.getDefaultInstance() : this.settings;
		return settings;
	}

	public final UnknownFieldSetLite getUnknownFields() {
		return this.unknownFields;
	}
}
