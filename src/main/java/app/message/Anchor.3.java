package app.message;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Anchor extends MessageMicro {
    public static final int FIELD_1 = 1;
    public static final int FIELD_2 = 2;
    public static final int FIELD_3 = 3;
    public static final int FIELD_4 = 4;
    public static final int FIELD_6 = 6;
    public static final int FIELD_5 = 5;
    public static final int FIELD_7 = 7;
    private boolean hasFlagB;
    private Location footer = null;

    public static final class Section extends MessageMicro {
        public static final int BLOCKS_FIELD_NUMBER = 9;
        private List<Block> details = Collections.emptyList();

        public static final class Block extends MessageMicro {

            public static final int BLOCK_TAG_2 = 2;
            public static final int BLOCK_TAG_12 = 12;

            private List<CodeDescriptor> lines = Collections.emptyList();


            public static final class CodeDescriptor extends MessageMicro {
                public static final int LINE_TAG_13 = 13;

                private boolean hasTarget;
                private boolean hasActive;
                private boolean hasEnabled;
                private boolean bold;
                private List<Token> segments = Collections.emptyList();
                private int alignment = 0;
                private List<Integer> ids = Collections.emptyList();
                private int level = 0;
                private List<AttributeDescriptor> getCount = Collections.emptyList();
                private List<Formatting> spans = Collections.emptyList();
                private List<Extra> blocks = Collections.emptyList();
                private int version = 0;
                // cached serialized size, -1 until computed
                private int cachedSize = -1;

                public static final class Formatting extends MessageMicro {

                    public static final int VALUE_THREE_FIELD_NUMBER = 3;
                    public static final int VALUE_ONE_FIELD_NUMBER = 1;
                    public static final int VALUE_TWO_FIELD_NUMBER = 2;
                    public static final int VALUE_FIVE_FIELD_NUMBER = 5;
                    public static final int FONT_SIZE_FIELD_NUMBER = 4;
                    public static final int VALUE_SIX_FIELD_NUMBER = 6;
                    public static final int VALUE_EIGHT_FIELD_NUMBER = 8;
                    public static final int VALUE_SEVEN_FIELD_NUMBER = 7;
                    public static final int VALUE_NINE_FIELD_NUMBER = 9;
                    public static final int VALUE_TEN_FIELD_NUMBER = 10;
                    private boolean hasValueFive;
                    private boolean hasValueOne;
                    private boolean hasValueTwo;
                    private boolean hasValueThree;
                    private boolean hasFontSize;
                    private boolean hasValueSix;
                    private boolean hasValueSeven;
                    private boolean hasValueEight;
                    private boolean hasValueNine;
                    private boolean hasValueTen;
                    private int valueOne = 0;
                    private int valueTwo = 0;
                    private String valueThree = "";
                    private int fontSize = 0;
                    private int valueFive = 0;
                    private int valueSix = 0;
                    private int valueSeven = 0;
                    private int valueEight = 0;
                    private int valueNine = 0;
                    private int valueTen = 0;
                    private int cachedSize = -1;

                    /**
                     * Parses one Formatting from the current position of the stream until a 0 tag
                     * or an end-group tag.
                     */
                    public static Formatting parseFrom(CodedInputStreamMicro input) throws IOException {
                        return new Formatting().mergeFrom(input);
                    }

                    /**
                     * Wraps the bytes and parses them as a single Formatting. Malformed input
                     * surfaces as InvalidProtocolBufferMicroException.
                     */
                    public static Formatting parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
                        return (Formatting) new Formatting().mergeFrom(data);
                    }

                    public Formatting clearFontSize() {
                        this.hasFontSize = false;
                        this.fontSize = 0;
                        return this;
                    }

                    /**
                     * Returns every field to its default and unset state and drops the cached
                     * size, so the next getCachedSize recomputes it.
                     */
                    public final Formatting clear() {
                        clearValueOne();
                        clearValueTwo();
                        clearValueThree();
                        clearFontSize();
                        clearValueFive();
                        clearValueSix();
                        clearValueSeven();
                        clearValueEight();
                        clearValueNine();
                        clearValueTen();
                        this.cachedSize = -1;
                        return this;
                    }

                    public Formatting clearValueOne() {
                        this.hasValueOne = false;
                        this.valueOne = 0;
                        return this;
                    }

                    public Formatting clearValueSix() {
                        this.hasValueSix = false;
                        this.valueSix = 0;
                        return this;
                    }

                    public Formatting clearValueThree() {
                        this.hasValueThree = false;
                        this.valueThree = "";
                        return this;
                    }

                    public Formatting clearValueTen() {
                        this.hasValueTen = false;
                        this.valueTen = 0;
                        return this;
                    }

                    public Formatting clearValueTwo() {
                        this.hasValueTwo = false;
                        this.valueTwo = 0;
                        return this;
                    }

                    public Formatting clearValueSeven() {
                        this.hasValueSeven = false;
                        this.valueSeven = 0;
                        return this;
                    }

                    public Formatting clearValueFive() {
                        this.hasValueFive = false;
                        this.valueFive = 0;
                        return this;
                    }

                    public Formatting clearValueEight() {
                        this.hasValueEight = false;
                        this.valueEight = 0;
                        return this;
                    }

                    public Formatting clearValueNine() {
                        this.hasValueNine = false;
                        this.valueNine = 0;
                        return this;
                    }

                    public int getValueOne() {
                        return this.valueOne;
                    }

                    public String getValueThree() {
                        return this.valueThree;
                    }

                    public int getValueSix() {
                        return this.valueSix;
                    }

                    public int getValueTwo() {
                        return this.valueTwo;
                    }

                    public int getValueTen() {
                        return this.valueTen;
                    }

                    public int getValueFive() {
                        return this.valueFive;
                    }

                    public int getValueSeven() {
                        return this.valueSeven;
                    }

                    public int getFontSize() {
                        return this.fontSize;
                    }

                    public int getValueNine() {
                        return this.valueNine;
                    }

                    public int getValueEight() {
                        return this.valueEight;
                    }

                    public boolean hasValueOne() {
                        return this.hasValueOne;
                    }

                    public boolean hasValueSix() {
                        return this.hasValueSix;
                    }

                    public boolean hasValueTen() {
                        return this.hasValueTen;
                    }

                    public boolean hasValueTwo() {
                        return this.hasValueTwo;
                    }

                    public boolean hasValueSeven() {
                        return this.hasValueSeven;
                    }

                    public boolean hasFontSize() {
                        return this.hasFontSize;
                    }

                    public boolean hasValueFive() {
                        return this.hasValueFive;
                    }

                    public boolean hasValueEight() {
                        return this.hasValueEight;
                    }

                    public boolean hasValueNine() {
                        return this.hasValueNine;
                    }

                    public boolean hasValueThree() {
                        return this.hasValueThree;
                    }

                    public Formatting setFontSize(int value) {
                        this.hasFontSize = true;
                        this.fontSize = value;
                        return this;
                    }

                    public Formatting setValueOne(int value) {
                        this.hasValueOne = true;
                        this.valueOne = value;
                        return this;
                    }

                    public Formatting setValueSix(int value) {
                        this.hasValueSix = true;
                        this.valueSix = value;
                        return this;
                    }

                    public Formatting setValueThree(String value) {
                        this.hasValueThree = true;
                        this.valueThree = value;
                        return this;
                    }

                    public Formatting setValueTen(int value) {
                        this.hasValueTen = true;
                        this.valueTen = value;
                        return this;
                    }

                    public Formatting setValueTwo(int value) {
                        this.hasValueTwo = true;
                        this.valueTwo = value;
                        return this;
                    }

                    public Formatting setValueSeven(int value) {
                        this.hasValueSeven = true;
                        this.valueSeven = value;
                        return this;
                    }

                    public Formatting setValueFive(int value) {
                        this.hasValueFive = true;
                        this.valueFive = value;
                        return this;
                    }

                    public Formatting setValueNine(int value) {
                        this.hasValueNine = true;
                        this.valueNine = value;
                        return this;
                    }

                    public Formatting setValueEight(int value) {
                        this.hasValueEight = true;
                        this.valueEight = value;
                        return this;
                    }

                    @Override
                    public Formatting mergeFrom(CodedInputStreamMicro input) throws IOException {
                        while (true) {
                            // A tag is the field number shifted left by three, ORed with the wire
                            // type, so 8 is field 1 as a varint and 26 is field 3 as a
                            // length-delimited string. A tag of 0 means the input is exhausted,
                            // which ends this message.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    return this;
                                // When a scalar tag repeats in the input, each later occurrence
                                // overwrites the earlier one, so the last value read wins.
                                case 8:
                                    setValueOne(input.readInt32());
                                    break;
                                case 16:
                                    setValueTwo(input.readInt32());
                                    break;
                                case 26:
                                    setValueThree(input.readString());
                                    break;
                                case 32:
                                    setFontSize(input.readInt32());
                                    break;
                                case 40:
                                    setValueFive(input.readInt32());
                                    break;
                                case 48:
                                    setValueSix(input.readInt32());
                                    break;
                                case 56:
                                    setValueSeven(input.readInt32());
                                    break;
                                case 64:
                                    setValueEight(input.readInt32());
                                    break;
                                case 72:
                                    setValueNine(input.readInt32());
                                    break;
                                case 80:
                                    setValueTen(input.readInt32());
                                    break;
                                default:
                                    // Tags for fields this class does not know are handed to the
                                    // base class to skip. It returns false on an end-group tag,
                                    // which ends this message without consuming more input.
                                    if (!parseUnknownField(input, tag)) {
                                        return this;
                                    }
                                    break;
                            }
                        }
                    }

                    /**
                     * The cached value is refreshed only by getSerializedSize and reset only by
                     * clear. After a setter runs, this can still return the size from before the
                     * change until getSerializedSize is called again.
                     */
                    @Override
                    public int getCachedSize() {
                        if (this.cachedSize < 0) {
                            getSerializedSize();
                        }
                        return this.cachedSize;
                    }

                    /**
                     * Only fields whose has-flag is set count toward the size, and unset fields
                     * are not written at all. A field set explicitly to 0 still costs its tag byte
                     * plus one value byte.
                     */
                    @Override
                    public int getSerializedSize() {
                        int size = 0;
                        if (hasValueOne()) {
                            // An int32 costs one tag byte plus its varint. For example, value 1 is
                            // 2 bytes, 300 is 3 bytes, and any negative value is sign-extended to
                            // 10 varint bytes, so -1 costs 11.
                            size = 0 + CodedOutputStreamMicro.computeInt32Size(1, getValueOne());
                        }
                        if (hasValueTwo()) {
                            size += CodedOutputStreamMicro.computeInt32Size(2, getValueTwo());
                        }
                        if (hasValueThree()) {
                            // A string costs one tag byte, a varint length, and its UTF-8 bytes.
                            // For example, "abc" gives 1 + 1 + 3 = 5.
                            size += CodedOutputStreamMicro.computeStringSize(3, getValueThree());
                        }
                        if (hasFontSize()) {
                            size += CodedOutputStreamMicro.computeInt32Size(4, getFontSize());
                        }
                        if (hasValueFive()) {
                            size += CodedOutputStreamMicro.computeInt32Size(5, getValueFive());
                        }
                        if (hasValueSix()) {
                            size += CodedOutputStreamMicro.computeInt32Size(6, getValueSix());
                        }
                        if (hasValueSeven()) {
                            size += CodedOutputStreamMicro.computeInt32Size(7, getValueSeven());
                        }
                        if (hasValueEight()) {
                            size += CodedOutputStreamMicro.computeInt32Size(8, getValueEight());
                        }
                        if (hasValueNine()) {
                            size += CodedOutputStreamMicro.computeInt32Size(9, getValueNine());
                        }
                        if (hasValueTen()) {
                            size += CodedOutputStreamMicro.computeInt32Size(10, getValueTen());
                        }
                        // Storing the result here is what lets getCachedSize avoid a second walk
                        // when this message is nested and framed by its parent.
                        this.cachedSize = size;
                        return size;
                    }

                    /**
                     * No field is required, so any state of this message can be serialized.
                     */
                    public final boolean isInitialized() {
                        return true;
                    }

                    @Override
                    public void writeTo(CodedOutputStreamMicro output) throws IOException {
                        if (hasValueOne()) {
                            output.writeInt32(1, getValueOne());
                        }
                        if (hasValueTwo()) {
                            output.writeInt32(2, getValueTwo());
                        }
                        if (hasValueThree()) {
                            output.writeString(3, getValueThree());
                        }
                        if (hasFontSize()) {
                            output.writeInt32(4, getFontSize());
                        }
                        if (hasValueFive()) {
                            output.writeInt32(5, getValueFive());
                        }
                        if (hasValueSix()) {
                            output.writeInt32(6, getValueSix());
                        }
                        if (hasValueSeven()) {
                            output.writeInt32(7, getValueSeven());
                        }
                        if (hasValueEight()) {
                            output.writeInt32(8, getValueEight());
                        }
                        if (hasValueNine()) {
                            output.writeInt32(9, getValueNine());
                        }
                        if (hasValueTen()) {
                            output.writeInt32(10, getValueTen());
                        }
                    }
                }
            }
        }
    }

    public static final class Header extends MessageMicro {
        public static final int TITLE_TAG = 1;
        public static final int SUBTITLE_TAG = 2;
        public static final int FOOTER_TAG = 3;
        public static final int LABEL_TAG = 4;

        private boolean hasTitle;
        private String title = "";
        private boolean hasSubtitle;
        private String subtitle = "";
        private boolean hasFooter;
        private String footer = "";
        /**
         * This starts as the shared immutable empty list. addLabel swaps in an ArrayList on the
         * first add, so direct mutation through getLabels fails until then.
         */
        private List<Label> labelList = Collections.emptyList();

        // cached serialized size, -1 until computed
        private int labelSize = -1;

        public static final class Label extends MessageMicro {
            public static final int NAME_TAG = 1;
            public static final int HINT_TAG = 2;
            public static final int NOTE_TAG = 3;
            public static final int VALUE_TAG = 4;

            private boolean hasName;
            private String name = "";

            private boolean hasHint;
            private String hint = "";

            private boolean hasNote;
            private String note = "";

            private boolean hasValue;
            private String value = "";

            private int cachedSize = -1;

            public String getNote() {
                return this.note;
            }

            public final Label clear() {
                clearName();
                clearHint();
                clearNote();
                clearValue();
                this.cachedSize = -1;
                return this;
            }

            public Label clearValue() {
                this.hasValue = false;
                this.value = "";
                return this;
            }

            public Label clearName() {
                this.hasName = false;
                this.name = "";
                return this;
            }

            public Label clearHint() {
                this.hasHint = false;
                this.hint = "";
                return this;
            }

            public String getValue() {
                return this.value;
            }

            public Label clearNote() {
                this.hasNote = false;
                this.note = "";
                return this;
            }

            public String getName() {
                return this.name;
            }

            public String getHint() {
                return this.hint;
            }

            public boolean hasValue() {
                return this.hasValue;
            }

            public boolean hasName() {
                return this.hasName;
            }

            public boolean hasHint() {
                return this.hasHint;
            }

            public Label setName(String value) {
                this.hasName = true;
                this.name = value;
                return this;
            }

            public Label setValue(String value) {
                this.hasValue = true;
                this.value = value;
                return this;
            }

            public Label setHint(String value) {
                this.hasHint = true;
                this.hint = value;
                return this;
            }

            public Label setNote(String value) {
                this.hasNote = true;
                this.note = value;
                return this;
            }

            @Override
            public Label mergeFrom(CodedInputStreamMicro input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    if (tag != 0) {
                        if (tag != 10) {
                            if (tag != 18) {
                                if (tag != 26) {
                                    if (tag != 34) {
                                        // An unrecognised tag is skipped. A false return marks an
                                        // end group and stops parsing this Label.
                                        if (!parseUnknownField(input, tag)) {
                                            break;
                                        }
                                    } else {
                                        setValue(input.readString());
                                    }
                                } else {
                                    setNote(input.readString());
                                }
                            } else {
                                setHint(input.readString());
                            }
                        } else {
                            setName(input.readString());
                        }
                    } else {
                        break;
                    }
                }
                return this;
            }

            public boolean hasNote() {
                return this.hasNote;
            }

            @Override
            public int getCachedSize() {
                if (this.cachedSize < 0) {
                    getSerializedSize();
                }
                return this.cachedSize;
            }

            /**
             * Sums only the strings whose has-flag is set. For example, a name of "ab" alone gives
             * 1 + 1 + 2 = 4, and a Label with nothing set has size 0.
             */
            @Override
            public int getSerializedSize() {
                int size = 0;
                int size2;
                if (hasName()) {
                    size = 0 + CodedOutputStreamMicro.computeStringSize(1, getName());
                }
                if (hasHint()) {
                    size += CodedOutputStreamMicro.computeStringSize(2, getHint());
                }
                if (hasNote()) {
                    size += CodedOutputStreamMicro.computeStringSize(3, getNote());
                }
                if (hasValue()) {
                    size2 = size + CodedOutputStreamMicro.computeStringSize(4, getValue());
                } else {
                    size2 = size;
                }
                // This cache is what the enclosing Header relies on through computeMessageSize and
                // writeMessage for the length prefix of each label.
                this.cachedSize = size2;
                return size2;
            }

            public final boolean isInitialized() {
                return true;
            }

            @Override
            public void writeTo(CodedOutputStreamMicro output) throws IOException {
                if (hasName()) {
                    output.writeString(1, getName());
                }
                if (hasHint()) {
                    output.writeString(2, getHint());
                }
                if (hasNote()) {
                    output.writeString(3, getNote());
                }
                if (hasValue()) {
                    output.writeString(4, getValue());
                }
            }

            public static Label parseFrom(CodedInputStreamMicro input) throws IOException {
                return new Label().mergeFrom(input);
            }

            public static Label parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
                return (Label) new Label().mergeFrom(data);
            }
        }

        /**
         * Parses a whole Header from the bytes. Malformed input raises
         * InvalidProtocolBufferMicroException.
         */
        public static Header parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
            return (Header) new Header().mergeFrom(data);
        }

        /**
         * Reads fields until the stream ends or an end-group tag appears.
         */
        public static Header parseFrom(CodedInputStreamMicro input) throws IOException {
            return new Header().mergeFrom(input);
        }

        /**
         * Returns the backing list itself, not a copy, so changes made through it alter this
         * message.
         */
        public List<Label> getLabels() {
            return this.labelList;
        }

        /**
         * A null label is ignored rather than stored. The first real label replaces the immutable
         * empty list with a mutable ArrayList.
         */
        public Header addLabel(Label value) {
            if (value == null) {
                return this;
            }
            // This check also fires after clearLabels, which restores the shared empty list. That
            // list must never be written to.
            if (this.labelList.isEmpty()) {
                this.labelList = new ArrayList<>();
            }
            this.labelList.add(value);
            return this;
        }

        /**
         * Resets every field, empties the labels by sharing the immutable empty list, and drops
         * the cached size so it is recomputed on next use.
         */
        public final Header clear() {
            clearTitle();
            clearSubtitle();
            clearFooter();
            clearLabels();
            this.labelSize = -1;
            return this;
        }

        /**
         * Points back at the shared immutable empty list instead of emptying the current one. Any
         * list obtained earlier from getLabels keeps its old contents.
         */
        public Header clearLabels() {
            this.labelList = Collections.emptyList();
            return this;
        }

        public Header clearSubtitle() {
            this.hasSubtitle = false;
            this.subtitle = "";
            return this;
        }

        public Header clearFooter() {
            this.hasFooter = false;
            this.footer = "";
            return this;
        }

        public Header clearTitle() {
            this.hasTitle = false;
            this.title = "";
            return this;
        }

        /**
         * Throws IndexOutOfBoundsException when the index is outside 0 to getLabelCount() - 1.
         */
        public Label getLabel(int index) {
            return this.labelList.get(index);
        }

        public int getLabelCount() {
            return this.labelList.size();
        }

        public String getTitle() {
            return this.title;
        }

        public String getSubtitle() {
            return this.subtitle;
        }

        public String getFooter() {
            return this.footer;
        }

        public boolean hasSubtitle() {
            return this.hasSubtitle;
        }

        public boolean hasTitle() {
            return this.hasTitle;
        }

        public boolean hasFooter() {
            return this.hasFooter;
        }

        @Override
        public Header mergeFrom(CodedInputStreamMicro input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag != 10) {
                        if (tag != 18) {
                            if (tag != 26) {
                                if (tag != 34) {
                                    // Unknown fields are skipped. An end-group tag stops the
                                    // Header parse early and returns what was read so far.
                                    if (!parseUnknownField(input, tag)) {
                                        break;
                                    }
                                } else {
                                    Label subBuilder = new Label();
                                    // readMessage reads the length prefix and limits parsing to
                                    // that many bytes, so the nested Label stops at its own end
                                    // rather than consuming the rest of the Header.
                                    input.readMessage(subBuilder);
                                    addLabel(subBuilder);
                                }
                            } else {
                                setFooter(input.readString());
                            }
                        } else {
                            setSubtitle(input.readString());
                        }
                    } else {
                        setTitle(input.readString());
                    }
                } else {
                    break;
                }
            }
            return this;
        }

        /**
         * A null label is ignored. Otherwise the index must already exist, and while no label has
         * been added the backing list is immutable, so any call throws.
         */
        public Header setLabel(int index, Label value) {
            if (value == null) {
                return this;
            }
            this.labelList.set(index, value);
            return this;
        }

        public Header setSubtitle(String value) {
            this.hasSubtitle = true;
            this.subtitle = value;
            return this;
        }

        public Header setTitle(String value) {
            this.hasTitle = true;
            this.title = value;
            return this;
        }

        public Header setFooter(String value) {
            this.hasFooter = true;
            this.footer = value;
            return this;
        }

        @Override
        public int getCachedSize() {
            if (this.labelSize < 0) {
                getSerializedSize();
            }
            return this.labelSize;
        }

        /**
         * Each label costs one tag byte, a varint length, and the label's own size. For example, a
         * label of size 4 adds 1 + 1 + 4 = 6. This call also refreshes each label's cached size,
         * which writeTo then reuses.
         */
        @Override
        public int getSerializedSize() {
            int size;
            if (hasTitle()) {
                size = 0 + CodedOutputStreamMicro.computeStringSize(1, getTitle());
            } else {
                size = 0;
            }
            if (hasSubtitle()) {
                size += CodedOutputStreamMicro.computeStringSize(2, getSubtitle());
            }
            if (hasFooter()) {
                size += CodedOutputStreamMicro.computeStringSize(3, getFooter());
            }
            // Labels are counted in list order, the same order writeTo emits them in.
            for (Label label : getLabels()) {
                size += CodedOutputStreamMicro.computeMessageSize(4, label);
            }
            this.labelSize = size;
            return size;
        }

        /**
         * No field is required, so serialization never fails a required-field check.
         */
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            if (hasTitle()) {
                output.writeString(1, getTitle());
            }
            if (hasSubtitle()) {
                output.writeString(2, getSubtitle());
            }
            if (hasFooter()) {
                output.writeString(3, getFooter());
            }
            for (Label label : getLabels()) {
                output.writeMessage(4, label);
            }
        }
    }
}
