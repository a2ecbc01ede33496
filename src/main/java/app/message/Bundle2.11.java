package app.message;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Bundle2 extends MessageMicro {
    private AttributeDescriptor header = null;
    private boolean hasFlagB;
    private boolean hasFlagC;
    public static final class Section extends MessageMicro {
        public static final int BLOCKS_FIELD_NUMBER = 9;
        private boolean hasFlagA;
        private boolean hasFlagB;
        private List<Block> details = Collections.emptyList();
        public static final class Block extends MessageMicro {
            public static final int FIELD_NUMBER_2 = 2;
            public static final int FIELD_NUMBER_8 = 8;
            public static final int FIELD_NUMBER_9 = 9;
            public static final int FIELD_NUMBER_11 = 11;
            public static final int BLOCK_TAG_12 = 12;
            private boolean hasLabel;
            private List<CodeDescriptor> lines = Collections.emptyList();
            private List<Integer> codes = Collections.emptyList();
            public static final class CodeDescriptor extends MessageMicro {
                public static final int LINE_TAG_1 = 1;
                public static final int LINE_TAG_13 = 13;
                public static final int LINE_TAG_14 = 14;
                public static final int LINE_TAG_2 = 2;
                public static final int LINE_TAG_3 = 3;
                private boolean hasSegment;
                private boolean bold;
                private boolean hasTarget;
                private boolean hasActive;
                private boolean hasEnabled;
                private List<Token> segments = Collections.emptyList();
                private List<AttributeDescriptor> attributes = Collections.emptyList();
                private List<Integer> scores = Collections.emptyList();
                private List<Integer> weights = Collections.emptyList();
                private List<Integer> codes = Collections.emptyList();
                private int alignment = 0;
                private List<Integer> ids = Collections.emptyList();
                private int level = 0;
                private List<AttributeDescriptor> getCount = Collections.emptyList();
                private List<Attachment> spans = Collections.emptyList();
                private List<Segment> blocks = Collections.emptyList();
                private int version = 0;
                private int cachedSize = -1;
                /**
                 * Wire form of one repeated sub-record. Field 1 is repeated Flag messages, field 3
                 * is repeated strings, and fields 2 and 4 to 10 are optional int32 values. The
                 * presence booleans do not follow the value names. hasFlagTwo guards firstValue
                 * (field 2), hasFlagThree guards secondValue (4), hasFlagFour guards thirdValue
                 * (5) and hasFlagOne guards fourthValue (6). hasFlagFive to hasFlagEight guard
                 * fifthValue to eighthValue (7 to 10). Keep each setter, clearer, size term and
                 * write call on the same boolean.
                 */
                public static final class Segment extends MessageMicro {
                    public static final int FIELD_NUMBER_5 = 5;
                    public static final int FIELD_NUMBER_2 = 2;
                    public static final int FIELD_NUMBER_1 = 1;
                    public static final int FIELD_NUMBER_3 = 3;
                    public static final int FIELD_NUMBER_4 = 4;
                    public static final int FIELD_NUMBER_7 = 7;
                    public static final int FIELD_NUMBER_6 = 6;
                    public static final int FIELD_NUMBER_8 = 8;
                    public static final int FIELD_NUMBER_10 = 10;
                    public static final int FIELD_NUMBER_9 = 9;
                    private boolean hasFlagOne;
                    private boolean hasFlagTwo;
                    private boolean hasFlagThree;
                    private boolean hasFlagFour;
                    private boolean hasFlagFive;
                    private boolean hasFlagSix;
                    private boolean hasFlagSeven;
                    private boolean hasFlagEight;
                    private List<Flag> flags = Collections.emptyList();
                    private int firstValue = 0;
                    private List<String> names = Collections.emptyList();
                    private int secondValue = 0;
                    private int thirdValue = 0;
                    private int fourthValue = 0;
                    private int fifthValue = 0;
                    private int sixthValue = 0;
                    private int seventhValue = 0;
                    private int eighthValue = 0;
                    /**
                     * Minus one means no size has been computed yet. getSerializedSize stores the
                     * real value here, and clearAll puts minus one back.
                     */
                    private int cachedSize = -1;
                    /**
                     * Reads until the stream ends, or until parseUnknownField reports false. Any
                     * unrecognised fields are skipped along the way.
                     */
                    public static Segment parseFrom(CodedInputStreamMicro codedInputStreamMicro) throws IOException {
                        return new Segment().mergeFrom(codedInputStreamMicro);
                    }
                    /**
                     * The cast is needed because the byte-array mergeFrom is declared on the base
                     * class and returns the base type.
                     */
                    public static Segment parseFrom(byte[] bArr) throws InvalidProtocolBufferMicroException {
                        return (Segment) new Segment().mergeFrom(bArr);
                    }
                    /**
                     * Also drops the presence bit hasFlagFour, so field 5 is neither counted nor
                     * written until it is set again.
                     */
                    public Segment clearThirdValue() {
                        this.hasFlagFour = false;
                        this.thirdValue = 0;
                        return this;
                    }
                    /**
                     * Null is refused by throwing a NullPointerException, whereas addFlag quietly
                     * ignores null. The first add swaps the shared immutable empty list for a
                     * private ArrayList.
                     */
                    public Segment addName(String str) {
                        if (str == null) {
                            throw null;
                        }
                        if (this.names.isEmpty()) {
                            this.names = new ArrayList();
                        }
                        this.names.add(str);
                        return this;
                    }
                    /**
                     * A null flag is skipped and this is returned unchanged, so callers get no
                     * sign that nothing was added.
                     */
                    public Segment addFlag(Flag flag) {
                        if (flag == null) {
                            return this;
                        }
                        if (this.flags.isEmpty()) {
                            this.flags = new ArrayList();
                        }
                        this.flags.add(flag);
                        return this;
                    }
                    /**
                     * Resets every field to its default and marks the cached size as not computed.
                     * After this the object serialises to zero bytes.
                     */
                    public final Segment clearAll() {
                        clearFlags();
                        clearFirstValue();
                        clearNames();
                        clearSecondValue();
                        clearThirdValue();
                        clearFourthValue();
                        clearFifthValue();
                        clearSixthValue();
                        clearSeventhValue();
                        clearEighthValue();
                        this.cachedSize = -1;
                        return this;
                    }
                    /**
                     * hasFlagOne is the presence bit of fourthValue (field 6), not of firstValue.
                     */
                    public Segment clearFourthValue() {
                        this.hasFlagOne = false;
                        this.fourthValue = 0;
                        return this;
                    }
                    /**
                     * This restores the shared immutable empty list. A list obtained earlier from
                     * getNames keeps its old contents and is no longer connected to this object.
                     */
                    public Segment clearNames() {
                        this.names = Collections.emptyList();
                        return this;
                    }
                    /**
                     * hasFlagTwo is the presence bit of firstValue (field 2).
                     */
                    public Segment clearFirstValue() {
                        this.hasFlagTwo = false;
                        this.firstValue = 0;
                        return this;
                    }
                    public Segment clearEighthValue() {
                        this.hasFlagEight = false;
                        this.eighthValue = 0;
                        return this;
                    }
                    public Segment clearFifthValue() {
                        this.hasFlagFive = false;
                        this.fifthValue = 0;
                        return this;
                    }
                    public Segment clearSecondValue() {
                        this.hasFlagThree = false;
                        this.secondValue = 0;
                        return this;
                    }
                    public Segment clearFlags() {
                        this.flags = Collections.emptyList();
                        return this;
                    }
                    public Segment clearSeventhValue() {
                        this.hasFlagSeven = false;
                        this.seventhValue = 0;
                        return this;
                    }
                    public Segment clearSixthValue() {
                        this.hasFlagSix = false;
                        this.sixthValue = 0;
                        return this;
                    }
                    public int getFourthValue() {
                        return this.fourthValue;
                    }
                    public int getFirstValue() {
                        return this.firstValue;
                    }
                    /**
                     * Throws IndexOutOfBoundsException when i is outside 0 to getNameCount() - 1.
                     */
                    public String getName(int i) {
                        return (String) this.names.get(i);
                    }
                    /**
                     * Returns the live backing list, not a copy. While it is empty it is the
                     * immutable empty list, so adding to it directly throws
                     * UnsupportedOperationException. Use addName instead.
                     */
                    public List<String> getNames() {
                        return this.names;
                    }
                    public int getNameCount() {
                        return this.names.size();
                    }
                    public int getEighthValue() {
                        return this.eighthValue;
                    }
                    public int getFlagCount() {
                        return this.flags.size();
                    }
                    public int getThirdValue() {
                        return this.thirdValue;
                    }
                    public int getFifthValue() {
                        return this.fifthValue;
                    }
                    public int getSecondValue() {
                        return this.secondValue;
                    }
                    /**
                     * Throws IndexOutOfBoundsException when i is outside 0 to getFlagCount() - 1.
                     */
                    public Flag getFlag(int i) {
                        return (Flag) this.flags.get(i);
                    }
                    public int getSixthValue() {
                        return this.sixthValue;
                    }
                    /**
                     * Returns the live backing list. The same rules apply as for getNames.
                     */
                    public List<Flag> getFlags() {
                        return this.flags;
                    }
                    public int getSeventhValue() {
                        return this.seventhValue;
                    }
                    public boolean hasFlagTwo() {
                        return this.hasFlagTwo;
                    }
                    public boolean hasFlagOne() {
                        return this.hasFlagOne;
                    }
                    public boolean hasFlagEight() {
                        return this.hasFlagEight;
                    }
                    public boolean hasFlagFive() {
                        return this.hasFlagFive;
                    }
                    public Segment setEighthValue(int i) {
                        this.hasFlagEight = true;
                        this.eighthValue = i;
                        return this;
                    }
                    public boolean hasFlagSeven() {
                        return this.hasFlagSeven;
                    }
                    public boolean hasFlagFour() {
                        return this.hasFlagFour;
                    }
                    public boolean hasFlagThree() {
                        return this.hasFlagThree;
                    }
                    public boolean hasFlagSix() {
                        return this.hasFlagSix;
                    }
                    /**
                     * Merges into the current state rather than replacing it. Repeated fields
                     * (flags, names) are appended, and a scalar that appears again overwrites the
                     * earlier value and sets its presence bit. Each tag is (field << 3) | wire
                     * type. So 10 is field 1 as a length-delimited message, 16 is field 2 as a
                     * varint, 26 is field 3 as a length-delimited string, and 32 through 80 are
                     * fields 4 to 10 as varints.
                     */
                    @Override
                    public Segment mergeFrom(CodedInputStreamMicro codedInputStreamMicro) throws IOException {
                        while (true) {
                            // Zero means the input has ended, and the merged object is returned.
                            int readTag = codedInputStreamMicro.readTag();
                            if (readTag == 0) {
                                return this;
                            }
                            if (readTag == 10) {
                                Flag flag = new Flag();
                                codedInputStreamMicro.readMessage(flag);
                                addFlag(flag);
                            } else if (readTag != 16) {
                                if (readTag == 26) {
                                    addName(codedInputStreamMicro.readString());
                                } else if (readTag != 32) {
                                    if (readTag == 40) {
                                        setThirdValue(codedInputStreamMicro.readInt32());
                                    } else if (readTag == 48) {
                                        setFourthValue(codedInputStreamMicro.readInt32());
                                    } else if (readTag == 56) {
                                        setFifthValue(codedInputStreamMicro.readInt32());
                                    } else if (readTag == 64) {
                                        setSixthValue(codedInputStreamMicro.readInt32());
                                    } else if (readTag == 72) {
                                        setSeventhValue(codedInputStreamMicro.readInt32());
                                    } else if (readTag != 80) {
                                        // Unknown tags are skipped when parseUnknownField returns
                                        // true. When it returns false, parsing stops and the
                                        // fields read so far are kept.
                                        if (!parseUnknownField(codedInputStreamMicro, readTag)) {
                                            return this;
                                        }
                                    } else {
                                        setEighthValue(codedInputStreamMicro.readInt32());
                                    }
                                } else {
                                    setSecondValue(codedInputStreamMicro.readInt32());
                                }
                            } else {
                                setFirstValue(codedInputStreamMicro.readInt32());
                            }
                        }
                    }
                    public Segment setFourthValue(int i) {
                        this.hasFlagOne = true;
                        this.fourthValue = i;
                        return this;
                    }
                    public Segment setFirstValue(int i) {
                        this.hasFlagTwo = true;
                        this.firstValue = i;
                        return this;
                    }
                    /**
                     * Replaces an existing entry only. On an empty list this throws, because the
                     * index is out of range. Null is refused with a NullPointerException.
                     */
                    public Segment setName(int i, String str) {
                        if (str == null) {
                            throw null;
                        }
                        this.names.set(i, str);
                        return this;
                    }
                    /**
                     * Null leaves the entry as it is. A non-null flag must target an existing
                     * index.
                     */
                    public Segment setFlag(int i, Flag flag) {
                        if (flag == null) {
                            return this;
                        }
                        this.flags.set(i, flag);
                        return this;
                    }
                    public Segment setSecondValue(int i) {
                        this.hasFlagThree = true;
                        this.secondValue = i;
                        return this;
                    }
                    public Segment setThirdValue(int i) {
                        this.hasFlagFour = true;
                        this.thirdValue = i;
                        return this;
                    }
                    public Segment setFifthValue(int i) {
                        this.hasFlagFive = true;
                        this.fifthValue = i;
                        return this;
                    }
                    public Segment setSixthValue(int i) {
                        this.hasFlagSix = true;
                        this.sixthValue = i;
                        return this;
                    }
                    public Segment setSeventhValue(int i) {
                        this.hasFlagSeven = true;
                        this.seventhValue = i;
                        return this;
                    }
                    /**
                     * Computes the size only when none is stored. Setters do not touch the stored
                     * value, so it reflects the state at the last getSerializedSize or clearAll.
                     */
                    @Override
                    public int getCachedSize() {
                        if (this.cachedSize < 0) {
                            getSerializedSize();
                        }
                        return this.cachedSize;
                    }
                    @Override
                    public int getSerializedSize() {
                        // i collects the payload bytes of the strings only, meaning the length
                        // prefix plus the UTF-8 bytes. The tags are added in the separate term
                        // below. Example: the names "ab" and "" give i = (1+2) + (1+0) = 4, and 4
                        // + 2 tags = 6 bytes.
                        int i = 0;
                        int size = 0;
                        for (Flag computeMessageSize : getFlags()) {
                            // Each Flag costs its one-byte tag, plus the varint of its length,
                            // plus its own serialized size.
                            size += CodedOutputStreamMicro.computeMessageSize(1, computeMessageSize);
                        }
                        if (hasFlagTwo()) {
                            // A negative int32 is sign-extended on the wire, so it takes 10 bytes.
                            // For example, -1 in field 2 costs 11 bytes including the tag.
                            size += CodedOutputStreamMicro.computeInt32Size(2, getFirstValue());
                        }
                        for (String computeStringSizeNoTag : getNames()) {
                            i += CodedOutputStreamMicro.computeStringSizeNoTag(computeStringSizeNoTag);
                        }
                        // each repeated string adds a one-byte tag
                        size = (size + i) + (getNames().size() * 1);
                        if (hasFlagThree()) {
                            size += CodedOutputStreamMicro.computeInt32Size(4, getSecondValue());
                        }
                        if (hasFlagFour()) {
                            size += CodedOutputStreamMicro.computeInt32Size(5, getThirdValue());
                        }
                        if (hasFlagOne()) {
                            size += CodedOutputStreamMicro.computeInt32Size(6, getFourthValue());
                        }
                        if (hasFlagFive()) {
                            size += CodedOutputStreamMicro.computeInt32Size(7, getFifthValue());
                        }
                        if (hasFlagSix()) {
                            size += CodedOutputStreamMicro.computeInt32Size(8, getSixthValue());
                        }
                        if (hasFlagSeven()) {
                            size += CodedOutputStreamMicro.computeInt32Size(9, getSeventhValue());
                        }
                        if (hasFlagEight()) {
                            size += CodedOutputStreamMicro.computeInt32Size(10, getEighthValue());
                        }
                        // Stored so that getCachedSize and the enclosing writer can reuse it
                        // without walking the fields again.
                        this.cachedSize = size;
                        return size;
                    }
                    public final boolean isInitialized() {
                        return true;
                    }
                    @Override
                    public void writeTo(CodedOutputStreamMicro codedOutputStreamMicro) throws IOException {
                        for (Flag flag : getFlags()) {
                            codedOutputStreamMicro.writeMessage(1, flag);
                        }
                        if (hasFlagTwo()) {
                            codedOutputStreamMicro.writeInt32(2, getFirstValue());
                        }
                        for (String writeString : getNames()) {
                            codedOutputStreamMicro.writeString(3, writeString);
                        }
                        if (hasFlagThree()) {
                            codedOutputStreamMicro.writeInt32(4, getSecondValue());
                        }
                        if (hasFlagFour()) {
                            codedOutputStreamMicro.writeInt32(5, getThirdValue());
                        }
                        if (hasFlagOne()) {
                            codedOutputStreamMicro.writeInt32(6, getFourthValue());
                        }
                        if (hasFlagFive()) {
                            codedOutputStreamMicro.writeInt32(7, getFifthValue());
                        }
                        if (hasFlagSix()) {
                            codedOutputStreamMicro.writeInt32(8, getSixthValue());
                        }
                        if (hasFlagSeven()) {
                            codedOutputStreamMicro.writeInt32(9, getSeventhValue());
                        }
                        if (hasFlagEight()) {
                            codedOutputStreamMicro.writeInt32(10, getEighthValue());
                        }
                    }
                    /**
                     * Nested record with ten fields. Fields 1, 2 and 4 to 10 are optional int32
                     * values, and field 3 is repeated strings. The presence booleans are named
                     * differently from the values they guard: hasNameFlag→size(1),
                     * hasKindFlag→count(2), hasTypeFlag→offset(4), hasSizeFlag→kind(5),
                     * hasPosition→index(6), hasValue→flags(7), hasOffset→level(8),
                     * hasCount→weight(9), hasScore→score(10).
                     */
                    public static final class Flag extends MessageMicro {
                        public static final int FIELD_NUMBER_4 = 4;
                        public static final int FIELD_NUMBER_1 = 1;
                        public static final int FIELD_NUMBER_2 = 2;
                        public static final int FIELD_NUMBER_3 = 3;
                        public static final int FIELD_NUMBER_6 = 6;
                        public static final int FIELD_NUMBER_5 = 5;
                        public static final int FIELD_NUMBER_7 = 7;
                        public static final int FIELD_NUMBER_9 = 9;
                        public static final int FIELD_NUMBER_8 = 8;
                        public static final int FIELD_NUMBER_10 = 10;
                        private boolean hasNameFlag;
                        private boolean hasKindFlag;
                        private boolean hasTypeFlag;
                        private boolean hasSizeFlag;
                        private boolean hasPosition;
                        private boolean hasValue;
                        private boolean hasOffset;
                        private boolean hasCount;
                        private boolean hasScore;
                        private int size = 0;
                        private int count = 0;
                        private List<String> labels = Collections.emptyList();
                        private int offset = 0;
                        private int kind = 0;
                        private int index = 0;
                        /**
                         * flags here is a single int32 (field 7), unlike the repeated flags list
                         * in Segment.
                         */
                        private int flags = 0;
                        private int level = 0;
                        private int weight = 0;
                        private int score = 0;
                        /**
                         * Minus one means the size has not been computed yet. It is set by
                         * getSerializedSize and reset by clearAll.
                         */
                        private int cachedSize = -1;
                        public static Flag parseFrom(CodedInputStreamMicro codedInputStreamMicro) throws IOException {
                            return new Flag().mergeFrom(codedInputStreamMicro);
                        }
                        public static Flag parseFrom(byte[] bArr) throws InvalidProtocolBufferMicroException {
                            return (Flag) new Flag().mergeFrom(bArr);
                        }
                        /**
                         * Clears the presence bit hasSizeFlag, which is the bit that guards kind
                         * (field 5).
                         */
                        public Flag clearKind() {
                            this.hasSizeFlag = false;
                            this.kind = 0;
                            return this;
                        }
                        /**
                         * Null is refused with a NullPointerException. The first add replaces the
                         * shared empty list with a private ArrayList.
                         */
                        public Flag addLabel(String str) {
                            if (str == null) {
                                throw null;
                            }
                            if (this.labels.isEmpty()) {
                                this.labels = new ArrayList();
                            }
                            this.labels.add(str);
                            return this;
                        }
                        /**
                         * Resets every field and the cached size, so the object serialises to zero
                         * bytes.
                         */
                        public final Flag clearAll() {
                            clearSize();
                            clearCount();
                            clearLabels();
                            clearOffset();
                            clearKind();
                            clearIndex();
                            clearFlags();
                            clearLevel();
                            clearWeight();
                            clearScore();
                            this.cachedSize = -1;
                            return this;
                        }
                        public Flag clearSize() {
                            this.hasNameFlag = false;
                            this.size = 0;
                            return this;
                        }
                        public Flag clearIndex() {
                            this.hasPosition = false;
                            this.index = 0;
                            return this;
                        }
                        public Flag clearCount() {
                            this.hasKindFlag = false;
                            this.count = 0;
                            return this;
                        }
                        /**
                         * Restores the shared immutable empty list. A list returned earlier by
                         * getLabels is left as it was.
                         */
                        public Flag clearLabels() {
                            this.labels = Collections.emptyList();
                            return this;
                        }
                        public Flag clearScore() {
                            this.hasScore = false;
                            this.score = 0;
                            return this;
                        }
                        public Flag clearFlags() {
                            this.hasValue = false;
                            this.flags = 0;
                            return this;
                        }
                        public Flag clearOffset() {
                            this.hasTypeFlag = false;
                            this.offset = 0;
                            return this;
                        }
                        public Flag clearLevel() {
                            this.hasOffset = false;
                            this.level = 0;
                            return this;
                        }
                        public Flag clearWeight() {
                            this.hasCount = false;
                            this.weight = 0;
                            return this;
                        }
                        public int getIndex() {
                            return this.index;
                        }
                        public int getSize() {
                            return this.size;
                        }
                        public String getLabel(int i) {
                            return (String) this.labels.get(i);
                        }
                        public int getLabelCount() {
                            return this.labels.size();
                        }
                        public int getCount() {
                            return this.count;
                        }
                        /**
                         * Returns the live backing list. While it is empty it is immutable, so add
                         * through addLabel.
                         */
                        public List<String> getLabels() {
                            return this.labels;
                        }
                        public int getScore() {
                            return this.score;
                        }
                        public int getWeight() {
                            return this.weight;
                        }
                        public int getKind() {
                            return this.kind;
                        }
                        public int getFlags() {
                            return this.flags;
                        }
                        public int getOffset() {
                            return this.offset;
                        }
                        public int getLevel() {
                            return this.level;
                        }
                        public boolean hasPosition() {
                            return this.hasPosition;
                        }
                        public boolean hasNameFlag() {
                            return this.hasNameFlag;
                        }
                        public boolean hasKindFlag() {
                            return this.hasKindFlag;
                        }
                        public boolean hasValue() {
                            return this.hasValue;
                        }
                        public boolean hasScore() {
                            return this.hasScore;
                        }
                        public boolean hasSizeFlag() {
                            return this.hasSizeFlag;
                        }
                        public boolean hasTypeFlag() {
                            return this.hasTypeFlag;
                        }
                        public Flag setFlags(int i) {
                            this.hasValue = true;
                            this.flags = i;
                            return this;
                        }
                        public boolean hasOffset() {
                            return this.hasOffset;
                        }
                        public boolean hasCount() {
                            return this.hasCount;
                        }
                        @Override
                        public Flag mergeFrom(CodedInputStreamMicro codedInputStreamMicro) throws IOException {
                            while (true) {
                                int readTag = codedInputStreamMicro.readTag();
                                if (readTag == 0) {
                                    return this;
                                }
                                if (readTag == 8) {
                                    setSize(codedInputStreamMicro.readInt32());
                                } else if (readTag == 16) {
                                    setCount(codedInputStreamMicro.readInt32());
                                } else if (readTag == 26) {
                                    addLabel(codedInputStreamMicro.readString());
                                } else if (readTag == 32) {
                                    setOffset(codedInputStreamMicro.readInt32());
                                } else if (readTag == 40) {
                                    setKind(codedInputStreamMicro.readInt32());
                                } else if (readTag == 48) {
                                    setIndex(codedInputStreamMicro.readInt32());
                                } else if (readTag == 56) {
                                    setFlags(codedInputStreamMicro.readInt32());
                                } else if (readTag == 64) {
                                    setLevel(codedInputStreamMicro.readInt32());
                                } else if (readTag == 72) {
                                    setWeight(codedInputStreamMicro.readInt32());
                                } else if (readTag != 80) {
                                    // A false result from parseUnknownField ends the parse and
                                    // keeps what has been read.
                                    if (!parseUnknownField(codedInputStreamMicro, readTag)) {
                                        return this;
                                    }
                                } else {
                                    setScore(codedInputStreamMicro.readInt32());
                                }
                            }
                        }
                        public Flag setSize(int i) {
                            this.hasNameFlag = true;
                            this.size = i;
                            return this;
                        }
                        /**
                         * Replaces an existing label only. Both an out-of-range index and null
                         * throw.
                         */
                        public Flag setLabel(int i, String str) {
                            if (str == null) {
                                throw null;
                            }
                            this.labels.set(i, str);
                            return this;
                        }
                        public Flag setIndex(int i) {
                            this.hasPosition = true;
                            this.index = i;
                            return this;
                        }
                        public Flag setCount(int i) {
                            this.hasKindFlag = true;
                            this.count = i;
                            return this;
                        }
                        public Flag setScore(int i) {
                            this.hasScore = true;
                            this.score = i;
                            return this;
                        }
                        public Flag setWeight(int i) {
                            this.hasCount = true;
                            this.weight = i;
                            return this;
                        }
                        public Flag setOffset(int i) {
                            this.hasTypeFlag = true;
                            this.offset = i;
                            return this;
                        }
                        public Flag setKind(int i) {
                            this.hasSizeFlag = true;
                            this.kind = i;
                            return this;
                        }
                        public Flag setLevel(int i) {
                            this.hasOffset = true;
                            this.level = i;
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
                            // i holds the string payload bytes only. The one-byte tags for field 3
                            // are added in the next term. Example: the labels "x" and "yz" give i
                            // = 2 + 3 = 5, and the total is 5 + 2 = 7.
                            int i = 0;
                            // Fields 1 and 2 come first, so that the terms are summed in wire
                            // order. Each term is zero when its presence bit is clear.
                            int size = 0 + (hasNameFlag() ? CodedOutputStreamMicro.computeInt32Size(1, getSize()) : 0) + (hasKindFlag() ? CodedOutputStreamMicro.computeInt32Size(2, getCount()) : 0);
                            for (String computeStringSizeNoTag : getLabels()) {
                                i += CodedOutputStreamMicro.computeStringSizeNoTag(computeStringSizeNoTag);
                            }
                            // each repeated string adds a one-byte tag
                            size = (size + i) + (getLabels().size() * 1);
                            if (hasTypeFlag()) {
                                size += CodedOutputStreamMicro.computeInt32Size(4, getOffset());
                            }
                            if (hasSizeFlag()) {
                                size += CodedOutputStreamMicro.computeInt32Size(5, getKind());
                            }
                            if (hasPosition()) {
                                size += CodedOutputStreamMicro.computeInt32Size(6, getIndex());
                            }
                            if (hasValue()) {
                                size += CodedOutputStreamMicro.computeInt32Size(7, getFlags());
                            }
                            if (hasOffset()) {
                                size += CodedOutputStreamMicro.computeInt32Size(8, getLevel());
                            }
                            if (hasCount()) {
                                size += CodedOutputStreamMicro.computeInt32Size(9, getWeight());
                            }
                            if (hasScore()) {
                                size += CodedOutputStreamMicro.computeInt32Size(10, getScore());
                            }
                            this.cachedSize = size;
                            return size;
                        }
                        public final boolean isInitialized() {
                            return true;
                        }
                        @Override
                        public void writeTo(CodedOutputStreamMicro codedOutputStreamMicro) throws IOException {
                            if (hasNameFlag()) {
                                codedOutputStreamMicro.writeInt32(1, getSize());
                            }
                            if (hasKindFlag()) {
                                codedOutputStreamMicro.writeInt32(2, getCount());
                            }
                            for (String writeString : getLabels()) {
                                codedOutputStreamMicro.writeString(3, writeString);
                            }
                            if (hasTypeFlag()) {
                                codedOutputStreamMicro.writeInt32(4, getOffset());
                            }
                            if (hasSizeFlag()) {
                                codedOutputStreamMicro.writeInt32(5, getKind());
                            }
                            if (hasPosition()) {
                                codedOutputStreamMicro.writeInt32(6, getIndex());
                            }
                            if (hasValue()) {
                                codedOutputStreamMicro.writeInt32(7, getFlags());
                            }
                            if (hasOffset()) {
                                codedOutputStreamMicro.writeInt32(8, getLevel());
                            }
                            if (hasCount()) {
                                codedOutputStreamMicro.writeInt32(9, getWeight());
                            }
                            if (hasScore()) {
                                codedOutputStreamMicro.writeInt32(10, getScore());
                            }
                        }
                    }
                }
            }
        }
    }
}
