/*
 * Protocol buffer micro message with two optional fields: a nested ValueMessage as field 1 and a
 * byte string as field 2. Each field pairs its value with a has-flag, which the setters raise and
 * the clear methods drop; writeTo and getSerializedSize emit or count a field only when its flag
 * is set. mergeFrom reads tags until the input ends, so merging into an existing instance
 * overwrites any field that reappears and keeps the rest. cachedSize holds -1 until
 * getSerializedSize fills it.
 */
package app.message;

import com.google.protobuf.micro.ByteStringMicro;
import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class EnvelopeMessage extends MessageMicro {
	private boolean hasData;
	private boolean hasMessage;
	private ByteStringMicro data = ByteStringMicro.EMPTY;
	private ValueMessage message = null;

	public EnvelopeMessage() {
		cachedSize = -1;
	}

	/**
	 * Resets both fields and marks the cached size unknown, so the next getCachedSize recomputes
	 * it.
	 */
	public final EnvelopeMessage clearAll() {
		clearMessage();
		clearData();
		cachedSize = -1;
		return this;
	}

	public EnvelopeMessage clearMessage() {
		hasMessage = false;
		message = null;
		return this; 
	}

	public EnvelopeMessage clearData() {
		hasData = false;
		data = ByteStringMicro.EMPTY;
		return this; 
	}

	public ValueMessage getMessage() {
		return message;
	}

	public boolean hasMessage() {
		return hasMessage;
	}

	public ByteStringMicro getData() {
		return data;
	}

	public boolean hasData() {
		return hasData;
	}

	public final boolean isInitialized() {
		return true;
	}

	public EnvelopeMessage mergeFrom(CodedInputStreamMicro input) throws IOException {
		for (;;) {
			int tag = input.readTag();
			// A tag is the field number shifted left three bits plus the wire type: 10 is field 1
			// and 18 is field 2, both length-delimited (wire type 2), and readTag gives 0 at end
			// of input.
			switch (tag) {
			case 0:
				return this;
			case 10:
				ValueMessage message = new ValueMessage();
				input.readMessage(message);
				setMessage(message);
				break;
			case 18:
				setData(input.readBytes());
				break;
			default:
				if (!parseUnknownField(input, tag)) {
					return this;
				}
			}
		}
	}

	public EnvelopeMessage setMessage(ValueMessage message) {
		// A null message clears the field instead of raising the flag with no value.
		if (null == message) {
			return clearMessage();
		}

		hasMessage = true;
		this.message = message;
		return this;
	}

	public EnvelopeMessage setData(ByteStringMicro data) {
		hasData = true;
		this.data = data;
		return this;
	}

	public static EnvelopeMessage parseFrom(CodedInputStreamMicro input) throws IOException {
		return new EnvelopeMessage().mergeFrom(input);
	}

	public static EnvelopeMessage parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
		return (EnvelopeMessage) new EnvelopeMessage().mergeFrom(data);
	}

	public void writeTo(CodedOutputStreamMicro output) throws IOException {
		if (hasMessage()) {
			output.writeMessage(1, getMessage());
		}

		if (hasData()) {
			output.writeBytes(2, getData());
		}
	}

	private int cachedSize;

	public static final int MESSAGE_FIELD_NUMBER = 1;

	public static final int DATA_FIELD_NUMBER = 2;

	/**
	 * Computes the size only while it is unknown; the setters do not reset cachedSize, so it
	 * changes only when getSerializedSize runs again.
	 */
	public int getCachedSize() {
		if (cachedSize < 0) {
			getSerializedSize();
		}
		return cachedSize;
	}

	public int getSerializedSize() {
		cachedSize = 0 +
			(hasMessage() ? CodedOutputStreamMicro.computeMessageSize(1, getMessage()) : 0) + 
			(hasData() ? CodedOutputStreamMicro.computeBytesSize(2, getData()) : 0);
		return cachedSize;
	}

}
