/*
 * Describes a file by an optional md5 string, an optional range string and a list of MessageHead
 * entries, each giving an offset, a length and a name. Each message converts itself to and from
 * the protobuf micro wire format. For every optional field, a separate set flag decides whether
 * the field is written, so an explicitly set empty string is still emitted. getSerializedSize and
 * writeTo walk the fields in the same order, 1 to 3, so the size they report matches the bytes
 * written. The computed size is cached in cachedSize until clear() resets it.
 */
package app.message;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FileManifest extends MessageMicro {
    /**
     * Each value field has a matching boolean flag; hasMd5 and hasRange read the flags, not the
     * string contents, so "" can be present or absent.
     */
    private boolean md5Set;
    private String md5 = "";
    private boolean rangeSet;
    private String range = "";
    private List<MessageHead> messageHeads = Collections.emptyList();
    private int cachedSize = -1;
    public static final int MD5_FIELD_NUMBER = 1;
    public static final int RANGE_FIELD_NUMBER = 2;
    public static final int MESSAGE_HEAD_FIELD_NUMBER = 3;

    public static FileManifest parseFrom(byte[] b) throws InvalidProtocolBufferMicroException {
        return (FileManifest) new FileManifest().mergeFrom(b);
    }

    public static FileManifest parseFrom(CodedInputStreamMicro input) throws IOException {
        return new FileManifest().mergeFrom(input);
    }

    public FileManifest addMessageHead(MessageHead value) {
        if (value == null) {
            return this;
        }
        // The first head swaps the shared immutable empty list for an ArrayList; a null head is
        // silently ignored.
        if (this.messageHeads.isEmpty()) {
            this.messageHeads = new ArrayList();
        }
        this.messageHeads.add(value);
        return this;
    }

    /**
     * Also resets cachedSize to -1, which the single-field clear methods do not do, so
     * getCachedSize recomputes the size afterwards.
     */
    public final FileManifest clear() {
        clearMd5();
        clearRange();
        clearMessageHeads();
        this.cachedSize = -1;
        return this;
    }

    public FileManifest clearMd5() {
        this.md5Set = false;
        this.md5 = "";
        return this;
    }

    public FileManifest clearMessageHeads() {
        this.messageHeads = Collections.emptyList();
        return this;
    }

    public MessageHead getMessageHead(int i) {
        return (MessageHead) this.messageHeads.get(i);
    }

    public FileManifest clearRange() {
        this.rangeSet = false;
        this.range = "";
        return this;
    }

    @Override
    public FileManifest mergeFrom(CodedInputStreamMicro input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tags combine the field number and wire type as number << 3 | type: 10 and 18 are
            // fields 1 and 2 as length-delimited strings, and 26 is field 3 as a nested
            // MessageHead. A repeated string tag overwrites the previous value, while each field-3
            // tag appends another head.
            if (tag == 10) {
                setMd5(input.readString());
            } else if (tag == 18) {
                setRange(input.readString());
            } else if (tag != 26) {
                // Any other tag is skipped by parseUnknownField; when it returns false, the loop
                // stops and returns what was parsed so far.
                if (!parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                MessageHead value = new MessageHead();
                input.readMessage(value);
                addMessageHead(value);
            }
        }
    }

    public FileManifest setMd5(String value) {
        this.md5Set = true;
        this.md5 = value;
        return this;
    }

    public FileManifest setMessageHead(int i, MessageHead value) {
        if (value == null) {
            return this;
        }
        // Only replaces an existing index; it fails on the empty list or an out-of-range index
        // rather than appending.
        this.messageHeads.set(i, value);
        return this;
    }

    public FileManifest setRange(String value) {
        this.rangeSet = true;
        this.range = value;
        return this;
    }

    @Override
    public int getCachedSize() {
        // Returns the size stored by the last getSerializedSize call, computing it first only when
        // none has been stored yet.
        if (this.cachedSize < 0) {
            getSerializedSize();
        }
        return this.cachedSize;
    }

    public String getMd5() {
        return this.md5;
    }

    public int getMessageHeadCount() {
        return this.messageHeads.size();
    }

    public List<MessageHead> getMessageHeadList() {
        return this.messageHeads;
    }

    public String getRange() {
        return this.range;
    }

    @Override
    public int getSerializedSize() {
        int size = 0;
        // A set md5 of 32 ASCII characters costs 1 tag byte + 1 length byte + 32 = 34; a set but
        // empty range still adds 2.
        if (hasMd5()) {
            size = 0 + CodedOutputStreamMicro.computeStringSize(1, getMd5());
        }
        if (hasRange()) {
            size += CodedOutputStreamMicro.computeStringSize(2, getRange());
        }
        for (MessageHead element : getMessageHeadList()) {
            size += CodedOutputStreamMicro.computeMessageSize(3, element);
        }
        this.cachedSize = size;
        return size;
    }

    public boolean hasMd5() {
        return this.md5Set;
    }

    public boolean hasRange() {
        return this.rangeSet;
    }

    public final boolean isInitialized() {
        // No field is required, so any combination of set and unset fields counts as complete.
        return true;
    }

    @Override
    public void writeTo(CodedOutputStreamMicro output) throws IOException {
        // Writes fields in ascending number order, matching the sums in getSerializedSize; each
        // head goes out as field 3 with its own length prefix.
        if (hasMd5()) {
            output.writeString(1, getMd5());
        }
        if (hasRange()) {
            output.writeString(2, getRange());
        }
        for (MessageHead element : getMessageHeadList()) {
            output.writeMessage(3, element);
        }
    }

    /**
     * One manifest entry, with offset and length as int32 varints and name as a string, each
     * written only when its set flag is true; its size caching follows the same cachedSize rule as
     * the outer message.
     */
    public static final class MessageHead extends MessageMicro {
        private boolean nameSet;
        private boolean lengthSet;
        private boolean offsetSet;
        private int offset = 0;
        private int length = 0;
        private String name = "";
        private int cachedSize = -1;
        public static final int OFFSET_FIELD_NUMBER = 1;
        public static final int LENGTH_FIELD_NUMBER = 2;
        public static final int NAME_FIELD_NUMBER = 3;

        public static MessageHead parseFrom(CodedInputStreamMicro input) throws IOException {
            return new MessageHead().mergeFrom(input);
        }

        public static MessageHead parseFrom(byte[] b) throws InvalidProtocolBufferMicroException {
            return (MessageHead) new MessageHead().mergeFrom(b);
        }

        public MessageHead setName(String value) {
            this.nameSet = true;
            this.name = value;
            return this;
        }

        public final MessageHead clear() {
            clearOffset();
            clearLength();
            clearName();
            this.cachedSize = -1;
            return this;
        }

        public MessageHead clearLength() {
            this.lengthSet = false;
            this.length = 0;
            return this;
        }

        public MessageHead clearName() {
            this.nameSet = false;
            this.name = "";
            return this;
        }

        public MessageHead clearOffset() {
            this.offsetSet = false;
            this.offset = 0;
            return this;
        }

        public MessageHead setLength(int value) {
            this.lengthSet = true;
            this.length = value;
            return this;
        }

        public MessageHead setOffset(int value) {
            this.offsetSet = true;
            this.offset = value;
            return this;
        }

        @Override
        public int getCachedSize() {
            if (this.cachedSize < 0) {
                getSerializedSize();
            }
            return this.cachedSize;
        }

        public int getLength() {
            return this.length;
        }

        public String getName() {
            return this.name;
        }

        public int getOffset() {
            return this.offset;
        }

        @Override
        public int getSerializedSize() {
            int size = 0;
            if (hasOffset()) {
                // An int32 varint takes 1 to 5 bytes when non-negative, so offset 300 costs 1 + 2
                // = 3 bytes, while a negative offset always costs 1 + 10 = 11.
                size = 0 + CodedOutputStreamMicro.computeInt32Size(1, getOffset());
            }
            if (hasLength()) {
                size += CodedOutputStreamMicro.computeInt32Size(2, getLength());
            }
            if (hasName()) {
                size += CodedOutputStreamMicro.computeStringSize(3, getName());
            }
            this.cachedSize = size;
            return size;
        }

        public boolean hasLength() {
            return this.lengthSet;
        }

        public boolean hasName() {
            return this.nameSet;
        }

        public boolean hasOffset() {
            return this.offsetSet;
        }

        public final boolean isInitialized() {
            return true;
        }

        @Override
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            if (hasOffset()) {
                output.writeInt32(1, getOffset());
            }
            if (hasLength()) {
                output.writeInt32(2, getLength());
            }
            if (hasName()) {
                output.writeString(3, getName());
            }
        }

        @Override
        public MessageHead mergeFrom(CodedInputStreamMicro input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tags 8 and 16 are fields 1 and 2 as varints (wire type 0), and 26 is field 3 as
                // a length-delimited string; a repeated tag overwrites the earlier value.
                if (tag == 8) {
                    setOffset(input.readInt32());
                } else if (tag == 16) {
                    setLength(input.readInt32());
                } else if (tag != 26) {
                    if (!parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    setName(input.readString());
                }
            }
        }
    }
}
