/*
 * Protocol buffer micro message carrying one optional unsigned 64-bit integer as field 1, tracked
 * by a has-flag so that an unset value is neither written nor counted. EnvelopeMessage nests it as
 * its field 1, and cachedSize stays at -1 until getSerializedSize computes it.
 */
package app.message;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class ValueMessage extends MessageMicro {
	private boolean hasValue;
	private long value = 0L;

	public ValueMessage() {
		cachedSize = -1;
	}

	public final ValueMessage clearAll() {
		clearValue();
		cachedSize = -1;
		return this;
	}

	public ValueMessage clearValue() {
		hasValue = false;
		value = 0L;
		return this;
	}

	public long getValue() {
		return value;
	}

	public boolean hasValue() {
		return hasValue;
	}

	public final boolean isInitialized() {
		return true;
	}

	public ValueMessage mergeFrom(CodedInputStreamMicro input) throws IOException {
		for (;;) {
			int tag = input.readTag();
			switch (tag) {
			case 0:
				return this;
			// Tag 8 is field 1 with wire type 0 (varint); if field 1 appears more than once, the
			// last value read wins.
			case 8:
				value = input.readUInt64();
				hasValue = true;
				break;
			default:
				if (!parseUnknownField(input, tag)) {
					return this;
				}
			}
		}
	}

	public ValueMessage setValue(long l) {
		hasValue = true;
		value = l;
		return this;
	}

	public static ValueMessage parseFrom(CodedInputStreamMicro input) throws IOException {
		return new ValueMessage().mergeFrom(input);
	}

	public static ValueMessage parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
		return (ValueMessage) new ValueMessage().mergeFrom(data);
	}

	public void writeTo(CodedOutputStreamMicro output) throws IOException {
		if (hasValue()) {
			output.writeUInt64(1, getValue());
		}
	}

	private int cachedSize;

	public static final int VALUE_FIELD_NUMBER = 1;

	public int getCachedSize() {
		if (cachedSize < 0) {
			getSerializedSize();
		}
		return cachedSize;
	}

	public int getSerializedSize() {
		// The size is zero when unset; for example, value 1 takes one tag byte plus one varint
		// byte, giving 2.
		cachedSize = 0 + (hasValue() ? CodedOutputStreamMicro.computeUInt64Size(1, getValue()) : 0);
		return cachedSize;
	}
}
