// Stand-in for protobuf-micro (com.google.protobuf.micro): an immutable run of bytes, the value of a
// protobuf "bytes" field.
package com.google.protobuf.micro;

import java.util.Arrays;

public final class ByteStringMicro {
    public static final ByteStringMicro EMPTY = new ByteStringMicro(new byte[0]);

    private final byte[] bytes;

    private ByteStringMicro(byte[] bytes) {
        this.bytes = bytes;
    }

    public static ByteStringMicro copyFrom(byte[] data) {
        return copyFrom(data, 0, data.length);
    }

    public static ByteStringMicro copyFrom(byte[] data, int offset, int length) {
        return new ByteStringMicro(Arrays.copyOfRange(data, offset, offset + length));
    }

    public int size() {
        return bytes.length;
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ByteStringMicro && Arrays.equals(bytes, ((ByteStringMicro) o).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
