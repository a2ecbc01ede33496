package app.message;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Top-level message. Each "has" flag marks a field as set, so serialization can skip unset fields.
 * Repeated fields begin as the shared immutable empty list, so adding to one must first swap in a
 * mutable list.
 */
public final class Bundle2 extends MessageMicro {
    public static final int FIELD_1 = 1;
    public static final int FIELD_2 = 2;
    public static final int FIELD_3 = 3;
    public static final int FIELD_4 = 4;
    public static final int FIELD_6 = 6;
    public static final int FIELD_5 = 5;
    public static final int FIELD_7 = 7;
    private boolean active;
    private boolean hasHeader;
    private boolean hasAttachment;
    private boolean hasExtra;
    private Header header = null;
    private List<Section> items = Collections.emptyList();
    private Attachment attachment = null;
    private Location footer = null;
    private List<Response2> details = Collections.emptyList();
    private int mode = 0;
    private List<VersionInfo> attachments = Collections.emptyList();
    /**
     * Starts at -1, meaning "not yet computed". getCachedSize treats any negative value as stale.
     */
    private int cachedSize = -1;

    /**
     * Nested message. Its repeated fields follow the same rule: they start as the immutable empty
     * list, and an add must replace it with a mutable list first.
     */
    public static final class Section extends MessageMicro {
        public static final int FIELD_NUMBER_1 = 1;
        public static final int ANNOTATION_FIELD_NUMBER = 3;
        public static final int FIELD_NUMBER_2 = 2;
        public static final int FIELD_NUMBER_4 = 4;
        public static final int BLOCKS_FIELD_NUMBER = 9;
        public static final int DETAIL_FIELD_NUMBER = 6;
        public static final int FIELD_NUMBER_5 = 5;
        public static final int FIELD_NUMBER_7 = 7;
        public static final int FIELD_NUMBER_8 = 8;
        private boolean hasHeader;
        private boolean hasOption;
        private boolean hasDetail;
        private boolean hasExtra;
        private boolean hasName;
        private List<Block> details = Collections.emptyList();
        private Position header = null;
        private Reference option = null;
        private Count count = null;
        private Detail group = null;
        private List<Header> attributes = Collections.emptyList();
        private String name = "";
        private List<Label> annotations = Collections.emptyList();
        private List<Stop> attributes2 = Collections.emptyList();
        private int cachedSize = -1;

        /**
         * Message with repeated sint32 codes (field 1) and weights (field 2), optional ints 5 to
         * 9, and repeated sub-messages 10 and 11. The flag names do not match the values they
         * guard: hasHeight guards depth (rank), and hasDepth guards index.
         */
        public static final class Block extends MessageMicro {
            public static final int BLOCK_TAG_2 = 2;
            public static final int FIELD_NUMBER_10 = 10;
            public static final int FIELD_NUMBER_1 = 1;
            public static final int FIELD_NUMBER_4 = 4;
            public static final int FIELD_NUMBER_3 = 3;
            public static final int FIELD_NUMBER_5 = 5;
            public static final int FIELD_NUMBER_7 = 7;
            public static final int FIELD_NUMBER_6 = 6;
            public static final int FIELD_NUMBER_8 = 8;
            public static final int FIELD_NUMBER_9 = 9;
            public static final int FIELD_NUMBER_11 = 11;
            public static final int BLOCK_TAG_12 = 12;
            private boolean hasLabel;
            private boolean hasSummary;
            private boolean hasLevel;
            private boolean hasHeight;
            private boolean hasScore;
            private boolean hasCount;
            private boolean hasDepth;
            private boolean hasExtension;
            private List<CodeDescriptor> lines = Collections.emptyList();
            private List<Integer> codes = Collections.emptyList();
            private List<Integer> indexes = Collections.emptyList();
            private String label = "";
            private String summary = "";
            private int level = 0;
            private int depth = 0;
            private int score = 0;
            private int count = 0;
            private int index = 0;
            private List<Range> positions = Collections.emptyList();
            private Extra extension = null;
            private int cachedSize = -1;

            /**
             * Resets every field to its default and marks the cached size stale. Each clear method
             * returns this, so the whole reset is one chain.
             */
            public final Block clearAll() {
                clearRanges();
                clearCodes();
                clearWeights();
                clearLabel();
                clearSummary();
                clearLevel();
                clearRank();
                clearScore();
                clearCount();
                clearIndex();
                clearPositions();
                clearExtra();
                cachedSize = -1;
                return this;
            }

            public Block clearLevel() {
                hasLevel = false;
                level = 0;
                return this;
            }

            /**
             * Clears the rank value. It is stored in depth and flagged by hasHeight.
             */
            public Block clearRank() {
                hasHeight = false;
                depth = 0;
                return this;
            }

            /**
             * Clears the value stored in index, which is flagged by hasDepth.
             */
            public Block clearIndex() {
                hasDepth = false;
                index = 0;
                return this;
            }

            public Block clearExtra() {
                hasExtension = false;
                extension = null;
                return this;
            }

            /**
             * Weights live in the indexes list. Swapping in the immutable empty list means a later
             * setWeight on it throws.
             */
            public Block clearWeights() {
                indexes = Collections.emptyList();
                return this;
            }

            public Block clearCodes() {
                codes = Collections.emptyList();
                return this;
            }

            public Block clearScore() {
                hasScore = false;
                score = 0;
                return this;
            }

            public Block clearLabel() {
                hasLabel = false;
                label = "";
                return this;
            }

            public Block clearCount() {
                hasCount = false;
                count = 0;
                return this;
            }

            public Block clearRanges() {
                lines = Collections.emptyList();
                return this;
            }

            /**
             * Throws IndexOutOfBoundsException for an index outside 0 to size-1.
             */
            public Range getRange(int index) {
                return positions.get(index);
            }

            public int getRangeCount() {
                return positions.size();
            }

            public int getIndex() {
                return index;
            }

            public int getLevel() {
                return level;
            }

            /**
             * Returns the live internal list, not a copy. Mutating it changes this message.
             */
            public List<Range> getRangeList() {
                return positions;
            }

            public int getRank() {
                return depth;
            }

            public String getSummary() {
                return summary;
            }

            /**
             * Unboxes the stored Integer.
             */
            public int getWeight(int index) {
                return indexes.get(index);
            }

            public Extra getExtra() {
                return extension;
            }

            public int getWeightCount() {
                return indexes.size();
            }

            public int getScore() {
                return score;
            }

            public List<Integer> getWeightList() {
                return indexes;
            }

            public int getCode(int index) {
                return codes.get(index);
            }

            public int getCodeCount() {
                return codes.size();
            }

            public boolean hasExtra() {
                return hasExtension;
            }

            public CodeDescriptor getPoint(int index) {
                return lines.get(index);
            }

            public List<Integer> getCodeList() {
                return codes;
            }

            public String getLabel() {
                return label;
            }

            public int getCount() {
                return count;
            }

            public int getPointCount() {
                return lines.size();
            }

            public List<CodeDescriptor> getPointList() {
                return lines;
            }

            public boolean hasRank() {
                return hasHeight;
            }

            public boolean hasLevel() {
                return hasLevel;
            }

            public boolean hasSummary() {
                return hasSummary;
            }

            public boolean hasIndex() {
                return hasDepth;
            }

            /**
             * Reads tags until 0, the end of input or of the enclosing length-delimited message.
             * Each tag is (field << 3) | wire type. For example, 8 = field 1 varint, 26 = field 3
             * length-delimited, and 82 = field 10 length-delimited. Repeated fields append, and
             * scalar fields take the last value read. Codes and weights are accepted only in the
             * unpacked form (wire type 0). A packed form would arrive as tag 10 or 18 and go to
             * parseUnknownField.
             */
            @Override
            public Block mergeFrom(CodedInputStreamMicro micro) throws IOException {
                while (true) {
                    int readTag = micro.readTag();
                    switch (readTag) {
                        case 0:
                            return this;
                        case 8:
                            addCode(micro.readSInt32());
                            continue;
                        case 16:
                            addIndex(micro.readSInt32());
                            continue;
                        case 26:
                            setLabel(micro.readString());
                            continue;
                        case 34:
                            setSummary(micro.readString());
                            continue;
                        case 40:
                            setLevel(micro.readInt32());
                            continue;
                        case 48:
                            setRank(micro.readInt32());
                            continue;
                        case 56:
                            setScore(micro.readInt32());
                            continue;
                        case 64:
                            setCount(micro.readInt32());
                            continue;
                        case 72:
                            setIndex(micro.readInt32());
                            continue;
                        case 82:
                            // A fresh instance is needed for each element because the list keeps
                            // the reference.
                            CodeDescriptor descriptor = new CodeDescriptor();
                            micro.readMessage(descriptor);
                            addNode(descriptor);
                            continue;
                        case 90:
                            Range range = new Range();
                            micro.readMessage(range);
                            addPosition(range);
                            continue;
                        case 98:
                            Extra extra = new Extra();
                            micro.readMessage(extra);
                            setExtra(extra);
                            continue;
                        // Unknown tags are skipped. If parseUnknownField reports false (for
                        // example on an end-group tag), parsing stops and this partly filled
                        // message is returned.
                        default:
                            if (!parseUnknownField(micro, readTag)) {
                                return this;
                            } else
                                continue;
                    }
                }
            }

            public boolean hasLabel() {
                return hasLabel;
            }

            public boolean hasScore() {
                return hasScore;
            }

            public boolean hasCount() {
                return hasCount;
            }

            /**
             * A null range is ignored rather than stored, so the list never holds null through
             * this path.
             */
            public Block setRange(int index, Range range) {
                if (range == null) {
                    return this;
                }
                // List.set throws on an out-of-range index, and on the shared empty list before
                // any add.
                positions.set(index, range);
                return this;
            }

            public Block setLevel(int lvl) {
                hasLevel = true;
                level = lvl;
                return this;
            }

            public Block setRank(int rank) {
                hasHeight = true;
                depth = rank;
                return this;
            }

            public Block setSummary(String s) {
                hasSummary = true;
                summary = s;
                return this;
            }

            public Block setIndex(int i) {
                hasDepth = true;
                index = i;
                return this;
            }

            /**
             * Passing null behaves like clearExtra instead of storing null with the flag set.
             */
            public Block setExtra(Extra extra) {
                if (extra == null) {
                    return clearExtra();
                } else {
                    hasExtension = true;
                    extension = extra;
                    return this;
                }
            }

            /**
             * Fails on the immutable empty list. Only positions already filled by an add can be
             * set.
             */
            public Block setWeight(int index, int weight) {
                indexes.set(index, weight);
                return this;
            }

            public Block setScore(int s) {
                hasScore = true;
                score = s;
                return this;
            }

            public Block setCode(int index, int code) {
                codes.set(index, code);
                return this;
            }

            public Block setLabel(String lbl) {
                hasLabel = true;
                label = lbl;
                return this;
            }

            /**
             * A null descriptor is ignored, the same as in setRange.
             */
            public Block setPoint(int index, CodeDescriptor descriptor) {
                if (descriptor == null) {
                    return this;
                }
                lines.set(index, descriptor);
                return this;
            }

            public Block setCount(int pageCount) {
                hasCount = true;
                count = pageCount;
                return this;
            }

            /**
             * Computes the size lazily. getSerializedSize stores its result in cachedSize, so this
             * never returns -1. Any change after that point leaves the cache stale until the size
             * is recomputed.
             */
            @Override
            public int getCachedSize() {
                if (cachedSize < 0)
                    getSerializedSize();
                return cachedSize;
            }

            /**
             * Must count exactly the bytes writeTo emits, in the same fields. Each code and weight
             * takes a 1-byte tag plus its zigzag varint. For example, three codes {0, -1, 1} take
             * 1+1+1 data bytes plus 3 tag bytes, 6 in all.
             */
            @Override
            public int getSerializedSize() {
                int dataSize0 = 0;
                for (Integer codeValue : getCodeList()) {
                    dataSize0 += CodedOutputStreamMicro.computeSInt32SizeNoTag(codeValue);
                }
                // The multiplier 1 is the tag size, which holds because field numbers 1 and 2 fit
                // in a single tag byte.
                int size = 0 + dataSize0 + 1 * getCodeList().size();
                int dataSize2 = 0;
                for (Integer indexValue : getWeightList()) {
                    dataSize2 += CodedOutputStreamMicro.computeSInt32SizeNoTag(indexValue);
                }
                size += dataSize2 + 1 * getWeightList().size();
                // Unset optional fields add nothing. A field set to 0 still counts, because the
                // flag decides, not the value.
                if (hasLabel()) {
                    size += CodedOutputStreamMicro.computeStringSize(3, getLabel());
                }
                if (hasSummary()) {
                    size += CodedOutputStreamMicro.computeStringSize(4, getSummary());
                }
                if (hasLevel()) {
                    size += CodedOutputStreamMicro.computeInt32Size(5, getLevel());
                }
                if (hasRank()) {
                    size += CodedOutputStreamMicro.computeInt32Size(6, getRank());
                }
                if (hasScore()) {
                    size += CodedOutputStreamMicro.computeInt32Size(7, getScore());
                }
                if (hasCount()) {
                    size += CodedOutputStreamMicro.computeInt32Size(8, getCount());
                }
                if (hasIndex()) {
                    size += CodedOutputStreamMicro.computeInt32Size(9, getIndex());
                }
                // Message sizes include the tag, the length prefix and the nested size, which is
                // computed recursively.
                for (CodeDescriptor node : getPointList()) {
                    size += CodedOutputStreamMicro.computeMessageSize(10, node);
                }
                for (Range range : getRangeList()) {
                    size += CodedOutputStreamMicro.computeMessageSize(11, range);
                }
                if (hasExtra()) {
                    size += CodedOutputStreamMicro.computeMessageSize(12, getExtra());
                }
                // Refreshed on every call, so a caller can force a recompute through this method.
                cachedSize = size;
                return size;
            }

            /**
             * There are no required fields, so a message is always complete.
             */
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Writes in ascending field order, matching the order getSerializedSize counts.
             * Repeated sint32 values are written one tag each (unpacked), which is the only form
             * mergeFrom reads.
             */
            @Override
            public void writeTo(CodedOutputStreamMicro micro) throws IOException {
                for (Integer codeValue : getCodeList()) {
                    micro.writeSInt32(1, codeValue);
                }
                for (Integer indexValue : getWeightList()) {
                    micro.writeSInt32(2, indexValue);
                }
                if (hasLabel()) {
                    micro.writeString(3, getLabel());
                }
                if (hasSummary()) {
                    micro.writeString(4, getSummary());
                }
                if (hasLevel()) {
                    micro.writeInt32(5, getLevel());
                }
                if (hasRank()) {
                    micro.writeInt32(6, getRank());
                }
                if (hasScore()) {
                    micro.writeInt32(7, getScore());
                }
                if (hasCount()) {
                    micro.writeInt32(8, getCount());
                }
                if (hasIndex()) {
                    micro.writeInt32(9, getIndex());
                }
                for (CodeDescriptor node : getPointList()) {
                    micro.writeMessage(10, node);
                }
                for (Range range : getRangeList()) {
                    micro.writeMessage(11, range);
                }
                if (hasExtra()) {
                    micro.writeMessage(12, getExtra());
                }
            }

            /**
             * Small message with two optional int32 fields: kind (1) and version (2).
             */
            public static final class Extra extends MessageMicro {
                public static final int KIND_FIELD_NUMBER = 1;
                public static final int VERSION_FIELD_NUMBER = 2;
                private boolean hasKind;
                private boolean hasVersion;
                private int kind = 0;
                private int version = 0;
                private int cachedSize = -1;

                public static Extra parseFrom(CodedInputStreamMicro micro) throws IOException {
                    return new Extra().mergeFrom(micro);
                }

                /**
                 * Delegates to the byte[] mergeFrom inherited from MessageMicro. The cast is
                 * needed because that method returns the base type.
                 */
                public static Extra parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
                    return (Extra) new Extra().mergeFrom(data);
                }

                public final Extra clearAll() {
                    clearKind();
                    clearVersion();
                    cachedSize = -1;
                    return this;
                }

                public Extra clearVersion() {
                    hasVersion = false;
                    version = 0;
                    return this;
                }

                public Extra clearKind() {
                    hasKind = false;
                    kind = 0;
                    return this;
                }

                public int getVersion() {
                    return version;
                }

                public boolean hasVersion() {
                    return hasVersion;
                }

                public int getKind() {
                    return kind;
                }

                public boolean hasKind() {
                    return hasKind;
                }

                /**
                 * Same tag loop as Block.mergeFrom. Tag 8 is field 1 varint and tag 16 is field 2
                 * varint. A repeated field keeps its last value.
                 */
                @Override
                public Extra mergeFrom(CodedInputStreamMicro micro) throws IOException {
                    while (true) {
                        int readTag = micro.readTag();
                        switch (readTag) {
                            case 0:
                                return this;
                            case 8:
                                setKind(micro.readInt32());
                                break;
                            case 16:
                                setVersion(micro.readInt32());
                                break;
                            default:
                                if (!parseUnknownField(micro, readTag)) {
                                    return this;
                                }
                                break;
                        }
                    }
                }

                public Extra setVersion(int ver) {
                    hasVersion = true;
                    version = ver;
                    return this;
                }

                public Extra setKind(int type) {
                    hasKind = true;
                    kind = type;
                    return this;
                }

                @Override
                public int getCachedSize() {
                    if (cachedSize < 0)
                        getSerializedSize();
                    return cachedSize;
                }

                /**
                 * Negative int32 values are written as 10-byte varints. For example, kind = -1
                 * costs 1 tag byte plus 10 bytes, 11 in all.
                 */
                @Override
                public int getSerializedSize() {
                    int size = 0;
                    if (hasKind()) {
                        size += CodedOutputStreamMicro.computeInt32Size(1, getKind());
                    }
                    if (hasVersion()) {
                        size += CodedOutputStreamMicro.computeInt32Size(2, getVersion());
                    }
                    cachedSize = size;
                    return size;
                }

                public final boolean isInitialized() {
                    return true;
                }

                @Override
                public void writeTo(CodedOutputStreamMicro micro) throws IOException {
                    if (hasKind()) {
                        micro.writeInt32(1, getKind());
                    }
                    if (hasVersion()) {
                        micro.writeInt32(2, getVersion());
                    }
                }
            }
        }
    }
}
