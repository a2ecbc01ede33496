// Stand-in for protobuf-micro (com.google.protobuf.micro): base class of the generated messages. Each
// message writes and reads its own fields; this class parses from bytes and skips unknown fields.
package com.google.protobuf.micro;

import java.io.IOException;

public abstract class MessageMicro {

    // A message that declares no fields of its own (only stored state) reads and writes as an empty
    // message: size 0, nothing written, every field read is skipped.

    public int getSerializedSize() {
        return 0;
    }

    /** The size from the last getSerializedSize call, computing it when there is none yet. */
    public int getCachedSize() {
        // This stub computes the size again on every call; protobuf-micro messages keep it after
        // the first.
        return getSerializedSize();
    }

    public void writeTo(CodedOutputStreamMicro output) throws IOException {
    }

    public MessageMicro mergeFrom(CodedInputStreamMicro input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0 || !parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public final MessageMicro mergeFrom(byte[] data) throws InvalidProtocolBufferMicroException {
        try {
            CodedInputStreamMicro input = CodedInputStreamMicro.newInstance(data, 0, data.length);
            mergeFrom(input);
            input.checkLastTagWas(0);
            return this;
        } catch (InvalidProtocolBufferMicroException e) {
            throw e;
        } catch (IOException e) {
            throw new InvalidProtocolBufferMicroException("Reading from a byte array threw an IOException: " + e);
        }
    }

    /**
     * Skips a field this message does not know. Returns false when the tag ends a group, so the
     * caller stops reading.
     */
    protected boolean parseUnknownField(CodedInputStreamMicro input, int tag) throws IOException {
        return input.skipField(tag);
    }
}
