/*
 * Carries an optional int32 key and two optional byte-string payloads and converts them to and
 * from the protobuf micro wire format. Each field has its own set flag, which alone decides
 * whether the field is counted and written, even when the value equals the default. mergeFrom
 * fills the fields through the setters, so parsed fields are marked present. getSerializedSize
 * sums the same fields that writeTo emits and stores the total for getCachedSize.
 */
package app.message;

import com.google.protobuf.micro.ByteStringMicro;
import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class Status extends MessageMicro {
    /**
     * Presence flags kept apart from the values, so a key of 0 set explicitly is distinguishable
     * from an unset key and still gets serialized.
     */
    private boolean keySet;
    private int key = 0;
    private boolean valueSet;
    private boolean extraSet;
    /**
     * Unset byte fields read as the shared empty ByteStringMicro, never null, until a setter
     * replaces them.
     */
    private ByteStringMicro value = ByteStringMicro.EMPTY;
    private ByteStringMicro extra = ByteStringMicro.EMPTY;
    private int cachedSize = -1;
    public static final int KEY_FIELD_NUMBER = 1;
    public static final int VALUE_FIELD_NUMBER = 2;
    public static final int EXTRA_FIELD_NUMBER = 3;

    public static Status parseFrom(CodedInputStreamMicro input) throws IOException {
        return new Status().mergeFrom(input);
    }

    public static Status parseFrom(byte[] b) throws InvalidProtocolBufferMicroException {
        return (Status) new Status().mergeFrom(b);
    }

    public boolean hasValue() {
        return this.valueSet;
    }

    public final Status clear() {
        clearKey();
        clearValue();
        clearExtra();
        this.cachedSize = -1;
        return this;
    }

    public Status clearKey() {
        this.keySet = false;
        this.key = 0;
        return this;
    }

    public Status clearExtra() {
        this.extraSet = false;
        this.extra = ByteStringMicro.EMPTY;
        return this;
    }

    public Status clearValue() {
        this.valueSet = false;
        this.value = ByteStringMicro.EMPTY;
        return this;
    }

    public ByteStringMicro getExtra() {
        return this.extra;
    }

    public int getKey() {
        return this.key;
    }

    public ByteStringMicro getValue() {
        return this.value;
    }

    public boolean hasExtra() {
        return this.extraSet;
    }

    @Override
    public Status mergeFrom(CodedInputStreamMicro input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 8 is field 1 as a varint; 18 and 26 are fields 2 and 3 as length-delimited
            // bytes. Other tags go to parseUnknownField, and a false result ends the loop with the
            // fields read so far.
            if (tag == 8) {
                setKey(input.readInt32());
            } else if (tag == 18) {
                setValue(input.readBytes());
            } else if (tag != 26) {
                if (!parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                setExtra(input.readBytes());
            }
        }
    }

    public Status setExtra(ByteStringMicro value) {
        this.extraSet = true;
        this.extra = value;
        return this;
    }

    public Status setKey(int value) {
        this.keySet = true;
        this.key = value;
        return this;
    }

    public Status setValue(ByteStringMicro value) {
        this.valueSet = true;
        this.value = value;
        return this;
    }

    @Override
    public int getCachedSize() {
        if (this.cachedSize < 0) {
            getSerializedSize();
        }
        return this.cachedSize;
    }

    @Override
    public int getSerializedSize() {
        int size = 0;
        // For key 1 and a 3-byte value with extra unset, the total is (1 + 1) + (1 + 1 + 3) = 7
        // bytes.
        if (hasKey()) {
            size = 0 + CodedOutputStreamMicro.computeInt32Size(1, getKey());
        }
        if (hasValue()) {
            size += CodedOutputStreamMicro.computeBytesSize(2, getValue());
        }
        if (hasExtra()) {
            size += CodedOutputStreamMicro.computeBytesSize(3, getExtra());
        }
        // Stored so getCachedSize can reuse it; setters do not reset it, so only clear() or
        // another getSerializedSize call refreshes it.
        this.cachedSize = size;
        return size;
    }

    public boolean hasKey() {
        return this.keySet;
    }

    public final boolean isInitialized() {
        return true;
    }

    @Override
    public void writeTo(CodedOutputStreamMicro output) throws IOException {
        // Emits fields in number order 1, 2, 3, skipping any whose flag is false, matching the sum
        // in getSerializedSize.
        if (hasKey()) {
            output.writeInt32(1, getKey());
        }
        if (hasValue()) {
            output.writeBytes(2, getValue());
        }
        if (hasExtra()) {
            output.writeBytes(3, getExtra());
        }
    }
}
