// Stand-in for protobuf-micro (com.google.protobuf.micro): reads the protobuf wire format from a byte
// array. readTag answers 0 at the end of the data or of the current message.
package com.google.protobuf.micro;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class CodedInputStreamMicro {
    private static final int MAX_DEPTH = 64;

    private final byte[] buffer;
    private int position;
    private int limit;
    private int lastTag;
    private int depth;

    private CodedInputStreamMicro(byte[] buffer, int offset, int length) {
        this.buffer = buffer;
        this.position = offset;
        this.limit = offset + length;
    }

    public static CodedInputStreamMicro newInstance(byte[] data) {
        return newInstance(data, 0, data.length);
    }

    public static CodedInputStreamMicro newInstance(byte[] data, int offset, int length) {
        return new CodedInputStreamMicro(data, offset, length);
    }

    public int readTag() throws IOException {
        if (position >= limit) {
            lastTag = 0;
            return 0;
        }
        lastTag = readRawVarint32();
        if ((lastTag >>> 3) == 0) {
            throw new InvalidProtocolBufferMicroException("Protocol message contained an invalid tag (zero).");
        }
        return lastTag;
    }

    public void checkLastTagWas(int value) throws InvalidProtocolBufferMicroException {
        if (lastTag != value) {
            throw new InvalidProtocolBufferMicroException("Protocol message end-group tag did not match expected tag.");
        }
    }

    /** Skips the field of the given tag. Returns false for an end-group tag. */
    public boolean skipField(int tag) throws IOException {
        switch (tag & 7) {
            case CodedOutputStreamMicro.WIRETYPE_VARINT:
                readRawVarint64();
                return true;
            case CodedOutputStreamMicro.WIRETYPE_FIXED64:
                skipRawBytes(8);
                return true;
            case CodedOutputStreamMicro.WIRETYPE_LENGTH_DELIMITED:
                skipRawBytes(readRawVarint32());
                return true;
            case CodedOutputStreamMicro.WIRETYPE_START_GROUP:
                skipGroup();
                checkLastTagWas(((tag >>> 3) << 3) | CodedOutputStreamMicro.WIRETYPE_END_GROUP);
                return true;
            case CodedOutputStreamMicro.WIRETYPE_END_GROUP:
                return false;
            case CodedOutputStreamMicro.WIRETYPE_FIXED32:
                skipRawBytes(4);
                return true;
            default:
                throw new InvalidProtocolBufferMicroException("Protocol message tag had invalid wire type.");
        }
    }

    private void skipGroup() throws IOException {
        while (true) {
            int tag = readTag();
            if (tag == 0 || !skipField(tag)) {
                return;
            }
        }
    }

    public int readInt32() throws IOException {
        return (int) readRawVarint64();
    }

    public int readSInt32() throws IOException {
        int n = readRawVarint32();
        return (n >>> 1) ^ -(n & 1);
    }

    public long readInt64() throws IOException {
        return readRawVarint64();
    }

    public long readUInt64() throws IOException {
        return readRawVarint64();
    }

    public boolean readBool() throws IOException {
        return readRawVarint64() != 0;
    }

    public double readDouble() throws IOException {
        long bits = 0;
        for (int i = 0; i < 8; i++) {
            bits |= (long) (readRawByte() & 0xFF) << (8 * i);
        }
        return Double.longBitsToDouble(bits);
    }

    public String readString() throws IOException {
        int size = readLength();
        String value = new String(buffer, position, size, StandardCharsets.UTF_8);
        position += size;
        return value;
    }

    public ByteStringMicro readBytes() throws IOException {
        int size = readLength();
        ByteStringMicro value = ByteStringMicro.copyFrom(buffer, position, size);
        position += size;
        return value;
    }

    public void readMessage(MessageMicro message) throws IOException {
        int length = readLength();
        if (depth >= MAX_DEPTH) {
            throw new InvalidProtocolBufferMicroException("Protocol message had too many levels of nesting.");
        }
        int oldLimit = limit;
        limit = position + length;
        depth++;
        message.mergeFrom(this);
        checkLastTagWas(0);
        depth--;
        position = limit;
        limit = oldLimit;
    }

    private int readLength() throws IOException {
        int size = readRawVarint32();
        if (size < 0) {
            throw new InvalidProtocolBufferMicroException("Encountered an embedded string or message with a negative size.");
        }
        if (size > limit - position) {
            throw truncated();
        }
        return size;
    }

    private byte readRawByte() throws IOException {
        if (position >= limit) {
            throw truncated();
        }
        return buffer[position++];
    }

    private void skipRawBytes(int size) throws IOException {
        if (size < 0 || size > limit - position) {
            throw truncated();
        }
        position += size;
    }

    private int readRawVarint32() throws IOException {
        return (int) readRawVarint64();
    }

    private long readRawVarint64() throws IOException {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            byte b = readRawByte();
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new InvalidProtocolBufferMicroException("CodedInputStream encountered a malformed varint.");
    }

    private static InvalidProtocolBufferMicroException truncated() {
        return new InvalidProtocolBufferMicroException(
                "While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
    }
}
