/*
 * Defines a three-level protobuf-micro message tree: Anchor keeps a list of Section items, each
 * Section keeps a list of Block details, and each Block keeps a list of Element values. Every
 * level pairs optional fields with separate presence flags and holds repeated fields in lists that
 * start as the shared empty list. Element does its own wire encoding. mergeFrom reads tags until
 * the stream reports 0 and passes each value to a setter or an add method. writeTo emits the
 * present fields in ascending field-number order, and getSerializedSize adds up exactly the same
 * fields under the same conditions, so the length a parent writes matches the bytes that follow.
 */
package app.core.proto.message;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Top-level message. Its single-valued fields rely on the presence flags below, and its repeated
 * fields hold nested Section, Detail and VersionInfo messages.
 */
public final class Anchor extends MessageMicro {
    /**
     * Field numbers for Anchor's wire tags. A tag is the field number shifted left three bits,
     * combined with the wire type, so field 5 read as a varint arrives as tag 5<<3|0 = 40.
     */
    public static final int FIELD_1 = 1;
    public static final int FIELD_4 = 4;
    public static final int FIELD_6 = 6;
    public static final int FIELD_5 = 5;
    public static final int FIELD_7 = 7;
    /**
     * Presence flags are kept apart from the values, so a field that holds its default (0, "" or
     * null) can still be told apart from one that was never set.
     */
    private boolean hasMode;
    private boolean hasHeader;
    private boolean hasAttachment;
    private boolean hasFooter;
    private Header header = null;
    /**
     * Repeated fields start as the immutable Collections.emptyList(), so a message that never
     * carries them allocates no list.
     */
    private List<Section> items = Collections.emptyList();
    private Attachment attachment = null;
    private Footer footer = null;
    private List<Detail> details = Collections.emptyList();
    private int mode = 0;
    private List<VersionInfo> attachments = Collections.emptyList();
    /**
     * -1 means no size has been computed yet; Element's getSerializedSize shows how each fresh
     * total overwrites this kind of field.
     */
    private int cachedSize = -1;

    /**
     * Element type of Anchor's items list. It holds Block messages in details, four optional
     * nested messages gated by flags, a name string and two further repeated lists.
     */
    public static final class Section extends MessageMicro {
        /**
         * Field numbers for Section's tags, declared out of numeric order and covering 1 through
         * 9.
         */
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
        private boolean hasCount;
        private boolean hasGroup;
        private boolean hasName;
        /**
         * Holds Block messages, so a Section is the parent of the Block level.
         */
        private List<Block> details = Collections.emptyList();
        private Position header = null;
        private Badge option = null;
        private Effect count = null;
        private Meta group = null;
        private List<Attribute> attributes = Collections.emptyList();
        /**
         * Default "" is what the message reports while hasName is false.
         */
        private String name = "";
        private List<Stop> attributes2 = Collections.emptyList();

        /**
         * Element type of Section's details list. It holds Element messages, two repeated int
         * lists, two strings, numeric fields, Entry messages and one optional Extra message.
         */
        public static final class Block extends MessageMicro {
            /**
             * Field numbers for Block's tags, spread from 1 to 12 without 11.
             */
            public static final int FIELD_NUMBER_2 = 2;
            public static final int FIELD_NUMBER_10 = 10;
            public static final int FIELD_NUMBER_1 = 1;
            public static final int FIELD_NUMBER_4 = 4;
            public static final int FIELD_NUMBER_3 = 3;
            public static final int FIELD_NUMBER_5 = 5;
            public static final int FIELD_NUMBER_7 = 7;
            public static final int FIELD_NUMBER_6 = 6;
            public static final int FIELD_NUMBER_8 = 8;
            public static final int FIELD_NUMBER_9 = 9;
            public static final int FIELD_NUMBER_12 = 12;
            /**
             * Eight presence flags cover the strings, the five numbers and extra; the repeated
             * lists need no flag because an empty list means absent.
             */
            private boolean hasText;
            private boolean hasSecondText;
            private boolean hasFirstNumber;
            private boolean hasSecondNumber;
            private boolean hasThirdNumber;
            private boolean hasFourthNumber;
            private boolean hasFifthNumber;
            private boolean hasExtra;
            private List<Element> elements = Collections.emptyList();
            /**
             * Both integer lists start empty and immutable, like every repeated field here.
             */
            private List<Integer> intValues = Collections.emptyList();
            private List<Integer> secondIntValues = Collections.emptyList();
            private String text = "";
            private String secondText = "";
            private int firstNumber = 0;
            private int secondNumber = 0;
            private int fifthNumber = 0;
            private List<Entry> entries = Collections.emptyList();
            private Extra extra = null;
            /**
             * -1 until a size is computed for this Block.
             */
            private int cachedSize = -1;

            /**
             * Innermost message type and the only one here whose parsing, sizing and writing code
             * appear; its field numbers run from 1 to 26.
             */
            public static final class Element extends MessageMicro {
                /**
                 * Field numbers 1 through 15 encode to a one-byte tag and 16 upward to a two-byte
                 * tag, which is why the sizing code counts tag bytes differently for the two
                 * ranges.
                 */
                public static final int FIELD_NUMBER_1 = 1;
                public static final int FIELD_NUMBER_13 = 13;
                public static final int FIELD_NUMBER_14 = 14;
                public static final int FIELD_NUMBER_2 = 2;
                public static final int NAME_FIELD_NUMBER = 4;
                public static final int FIELD_NUMBER_5 = 5;
                public static final int FIELD_NUMBER_6 = 6;
                public static final int FIELD_NUMBER_7 = 7;
                public static final int FIELD_NUMBER_10 = 10;
                public static final int FIELD_NUMBER_15 = 15;
                public static final int FIELD_NUMBER_18 = 18;
                public static final int FIELD_NUMBER_19 = 19;
                public static final int TYPE_FIELD_NUMBER = 3;
                public static final int FIELD_NUMBER_22 = 22;
                public static final int FIELD_NUMBER_26 = 26;
                /**
                 * Each scalar setter below sets its flag to true together with the value, and
                 * nothing in this class sets a flag back to false.
                 */
                private boolean hasField2;
                private boolean hasType;
                private boolean hasName;
                private boolean hasField5;
                private boolean hasField6;
                private boolean hasField7;
                private boolean hasField8;
                private boolean hasField9;
                private boolean hasField12;
                private boolean hasField10;
                private boolean hasField11;
                private boolean hasField15;
                private boolean hasField16;
                private boolean hasField20;
                private boolean hasField22;
                private boolean hasField26;
                /**
                 * Repeated message fields are appended during parsing and written as one tagged,
                 * length-prefixed entry per element.
                 */
                private List<Segment> field13 = Collections.emptyList();
                private List<Item> field14 = Collections.emptyList();
                private String field2 = "";
                /**
                 * Stays 0 until setType runs, and is written only when hasType is true.
                 */
                private int type = 0;
                private String name = "";
                private int field5 = 0;
                private int field8 = 0;
                private int field9 = 0;
                private int field10 = 0;
                private int field11 = 0;
                private int field12 = 0;
                private int field15 = 0;
                private int field16 = 0;
                private List<Integer> field17 = Collections.emptyList();
                private List<Integer> field18 = Collections.emptyList();
                private List<Item> field23 = Collections.emptyList();
                private List<Group> field25 = Collections.emptyList();
                private int field26 = 0;
                /**
                 * Holds the last total from getSerializedSize, or -1 before the first call.
                 */
                private int cachedSize = -1;

                /**
                 * Returns "" when no name was ever set; use hasName to tell that apart from an
                 * explicit empty name.
                 */
                public String getName() {
                    return name;
                }

                // Repeated fields are written unpacked: one tag byte per element below tag 16, two from there on.
                @Override
                public int getSerializedSize() {
                    // Declared first but filled only at the field-21 loop; the partial sums are
                    // chained in field-number order.
                    int field21Size = 0;
                    int field1Size = 0;
                    // Zigzag sizing keeps small negatives short: -1 maps to 1 and takes one byte,
                    // and 300 maps to 600 and takes two.
                    for (Integer integer : getField1List()) {
                        field1Size += CodedOutputStreamMicro.computeSInt32SizeNoTag(integer);
                    }
                    // Adds one tag byte per element because field 1 has a one-byte tag, and the +
                    // 0 contributes nothing. For the list [-1, 300], that is 1 + 2 value bytes + 2
                    // tag bytes = 5.
                    int size = field1Size + 0 + getField1List().size() * 1;
                    // Singular fields add their tag and value only when their flag is set. A
                    // string costs its tag, a length prefix and its UTF-8 bytes, so "abc" costs 1
                    // + 1 + 3 = 5.
                    if (hasField2()) {
                        size += CodedOutputStreamMicro.computeStringSize(2, getField2());
                    }
                    // int32 values use plain varints, so 150 costs 1 tag byte + 2 value bytes = 3,
                    // while any negative value costs 10 value bytes.
                    if (hasType()) {
                        size += CodedOutputStreamMicro.computeInt32Size(3, getType());
                    }
                    if (hasName()) {
                        size += CodedOutputStreamMicro.computeStringSize(4, getName());
                    }
                    if (hasField5()) {
                        size += CodedOutputStreamMicro.computeInt32Size(5, getField5());
                    }
                    if (hasField6()) {
                        size += CodedOutputStreamMicro.computeInt32Size(6, getField6());
                    }
                    if (hasField7()) {
                        size += CodedOutputStreamMicro.computeInt32Size(7, getField7());
                    }
                    if (hasField8()) {
                        size += CodedOutputStreamMicro.computeInt32Size(8, getField8());
                    }
                    if (hasField9()) {
                        size += CodedOutputStreamMicro.computeInt32Size(9, getField9());
                    }
                    if (hasField10()) {
                        size += CodedOutputStreamMicro.computeInt32Size(10, getField10());
                    }
                    if (hasField11()) {
                        size += CodedOutputStreamMicro.computeInt32Size(11, getField11());
                    }
                    if (hasField12()) {
                        size += CodedOutputStreamMicro.computeInt32Size(12, getField12());
                    }
                    // Each nested message counts its tag, its length prefix and that message's own
                    // serialized size.
                    for (Segment segment : getField13List()) {
                        size += CodedOutputStreamMicro.computeMessageSize(13, segment);
                    }
                    for (Item item : getField14List()) {
                        size += CodedOutputStreamMicro.computeMessageSize(14, item);
                    }
                    if (hasField15()) {
                        size += CodedOutputStreamMicro.computeInt32Size(15, getField15());
                    }
                    // Field 16 is the first singular field whose tag takes two bytes;
                    // computeInt32Size accounts for that itself.
                    if (hasField16()) {
                        size += CodedOutputStreamMicro.computeInt32Size(16, getField16());
                    }
                    // From field 17 onward every repeated element pays two tag bytes. The list [5]
                    // zigzags to 10, giving 1 value byte + 2 tag bytes = 3.
                    int field17Size = 0;
                    for (Integer integer : getField17List()) {
                        field17Size += CodedOutputStreamMicro.computeSInt32SizeNoTag(integer);
                    }
                    int sizeWithField17 = size + field17Size + getField17List().size() * 2;
                    int field18Size = 0;
                    for (Integer integer : getField18List()) {
                        field18Size += CodedOutputStreamMicro.computeSInt32SizeNoTag(integer);
                    }
                    int sizeWithField18 = sizeWithField17 + field18Size + getField18List().size() * 2;
                    // Field 19 is sized as int32 rather than sint32, matching writeTo and
                    // mergeFrom, so the list [-1] costs 10 + 2 = 12 bytes.
                    int field19Size = 0;
                    for (Integer integer : getField19List()) {
                        field19Size += CodedOutputStreamMicro.computeInt32SizeNoTag(integer);
                    }
                    int sizeWithField19 = sizeWithField18 + field19Size + getField19List().size() * 2;
                    if (hasField20()) {
                        sizeWithField19 += CodedOutputStreamMicro.computeInt32Size(20, getField20());
                    }
                    // Finishes the accumulator declared at the top of the method.
                    for (Integer integer : getField21List()) {
                        field21Size += CodedOutputStreamMicro.computeSInt32SizeNoTag(integer);
                    }
                    // Field 21 elements use two-byte tags like fields 17 to 19.
                    int total = sizeWithField19 + field21Size + getField21List().size() * 2;
                    if (hasField22()) {
                        total += CodedOutputStreamMicro.computeInt32Size(22, getField22());
                    }
                    for (Item item : getField23List()) {
                        total += CodedOutputStreamMicro.computeMessageSize(23, item);
                    }
                    for (Label label : getField24List()) {
                        total += CodedOutputStreamMicro.computeMessageSize(24, label);
                    }
                    for (Group group : getField25List()) {
                        total += CodedOutputStreamMicro.computeMessageSize(25, group);
                    }
                    if (hasField26()) {
                        total += CodedOutputStreamMicro.computeInt32Size(26, getField26());
                    }
                    // Stores the total so the cached value matches what writeTo will emit, as long
                    // as no field changes in between.
                    cachedSize = total;
                    return total;
                }

                /**
                 * Returns 0 when unset; check hasType to know whether it was present.
                 */
                public int getType() {
                    return type;
                }

                public boolean hasName() {
                    return hasName;
                }

                public boolean hasType() {
                    return hasType;
                }

                /**
                 * Reports true unconditionally; no field is checked as required before writing.
                 */
                public final boolean isInitialized() {
                    return true;
                }

                /**
                 * Replaces an existing element in place. The index must lie in 0..size-1, as
                 * List.set requires, and no presence flag is involved for repeated fields.
                 */
                public Element setField17(int index, int value) {
                    field17.set(index, value);
                    return this;
                }

                public boolean hasField6() {
                    return hasField6;
                }

                public boolean hasField12() {
                    return hasField12;
                }

                public boolean hasField9() {
                    return hasField9;
                }

                public boolean hasField15() {
                    return hasField15;
                }

                public boolean hasField11() {
                    return hasField11;
                }

                public boolean hasField26() {
                    return hasField26;
                }

                public boolean hasField5() {
                    return hasField5;
                }

                public boolean hasField16() {
                    return hasField16;
                }

                public boolean hasField2() {
                    return hasField2;
                }

                public boolean hasField8() {
                    return hasField8;
                }

                public boolean hasField22() {
                    return hasField22;
                }

                public boolean hasField20() {
                    return hasField20;
                }

                /**
                 * A null group is ignored and the list stays unchanged; the same rule holds for
                 * setField13, setField14, setField23 and setField24.
                 */
                public Element setField25(int index, Group group) {
                    if (group == null) {
                        return this;
                    }
                    field25.set(index, group);
                    return this;
                }

                public boolean hasField7() {
                    return hasField7;
                }

                /**
                 * Scalar setters mark the field present even for 0, so an explicit zero is still
                 * written and sized.
                 */
                public Element setField9(int value) {
                    hasField9 = true;
                    field9 = value;
                    return this;
                }

                public Element setField11(int value) {
                    hasField11 = true;
                    field11 = value;
                    return this;
                }

                public Element setField15(int value) {
                    hasField15 = true;
                    field15 = value;
                    return this;
                }

                public Element setField12(int value) {
                    hasField12 = true;
                    field12 = value;
                    return this;
                }

                public Element setField5(int value) {
                    hasField5 = true;
                    field5 = value;
                    return this;
                }

                public Element setField16(int value) {
                    hasField16 = true;
                    field16 = value;
                    return this;
                }

                public Element setField26(int value) {
                    hasField26 = true;
                    field26 = value;
                    return this;
                }

                /**
                 * An empty string still counts as present and is written with a zero length
                 * prefix.
                 */
                public Element setField2(String value) {
                    hasField2 = true;
                    field2 = value;
                    return this;
                }

                public boolean hasField10() {
                    return hasField10;
                }

                /**
                 * Replaces the element at the index only when item is non-null; otherwise this
                 * returns unchanged.
                 */
                public Element setField23(int index, Item item) {
                    if (item == null) {
                        return this;
                    }
                    field23.set(index, item);
                    return this;
                }

                public Element setField8(int value) {
                    hasField8 = true;
                    field8 = value;
                    return this;
                }

                public Element setField13(int index, Segment segment) {
                    if (segment == null) {
                        return this;
                    }
                    field13.set(index, segment);
                    return this;
                }

                /**
                 * Marks the name present, so getSerializedSize and writeTo include field 4 from
                 * now on.
                 */
                public Element setName(String value) {
                    hasName = true;
                    name = value;
                    return this;
                }

                /**
                 * Replaces one existing field-14 element; the index must already exist in the
                 * list.
                 */
                public Element setField14(int index, Item item) {
                    if (item == null) {
                        return this;
                    }
                    field14.set(index, item);
                    return this;
                }

                public Element setField10(int value) {
                    hasField10 = true;
                    field10 = value;
                    return this;
                }

                /**
                 * Replaces one field-18 element in place, under the same index rule as setField17.
                 */
                public Element setField18(int index, int value) {
                    field18.set(index, value);
                    return this;
                }

                @Override
                public Element mergeFrom(CodedInputStreamMicro micro) throws IOException {
                    while (true) {
                        // readTag yields 0 at the end of the input, which ends the loop through
                        // the case below.
                        int readTag = micro.readTag();
                        switch (readTag) {
                            case 0:
                                return this;
                            // Tag 8 is field 1 with varint wire type; each occurrence appends one
                            // zigzag-decoded element.
                            case 8:
                                {
                                    addField1(micro.readSInt32());
                                    continue;
                                }
                            // Tag 18 is field 2 with length-delimited wire type (2<<3|2).
                            case 18:
                                {
                                    setField2(micro.readString());
                                    continue;
                                }
                            case 24:
                                {
                                    // A repeated tag for a singular field overwrites the earlier
                                    // value through the setter.
                                    setType(micro.readInt32());
                                    continue;
                                }
                            case 34:
                                {
                                    setName(micro.readString());
                                    continue;
                                }
                            case 40:
                                {
                                    setField5(micro.readInt32());
                                    continue;
                                }
                            case 48:
                                {
                                    setField6(micro.readInt32());
                                    continue;
                                }
                            case 56:
                                {
                                    setField7(micro.readInt32());
                                    continue;
                                }
                            case 64:
                                {
                                    setField8(micro.readInt32());
                                    continue;
                                }
                            case 72:
                                {
                                    setField9(micro.readInt32());
                                    continue;
                                }
                            case 80:
                                {
                                    setField10(micro.readInt32());
                                    continue;
                                }
                            case 88:
                                {
                                    setField11(micro.readInt32());
                                    continue;
                                }
                            case 96:
                                {
                                    setField12(micro.readInt32());
                                    continue;
                                }
                            // Tag 106 is 13<<3|2. A fresh Segment is filled from the
                            // length-prefixed bytes and then appended, so elements never share an
                            // instance.
                            case 106:
                                {
                                    Segment segment = new Segment();
                                    micro.readMessage(segment);
                                    addField13(segment);
                                    continue;
                                }
                            case 114:
                                {
                                    Item item = new Item();
                                    micro.readMessage(item);
                                    addField14(item);
                                    continue;
                                }
                            case 120:
                                {
                                    setField15(micro.readInt32());
                                    continue;
                                }
                            // Tag 128 is 16<<3|0, the first tag that needs two bytes on the wire.
                            case 128:
                                {
                                    setField16(micro.readInt32());
                                    continue;
                                }
                            // Only the unpacked form of field 17 is matched here; a packed form
                            // would arrive as tag 138 and go to the default branch.
                            case 136:
                                {
                                    addField17(micro.readSInt32());
                                    continue;
                                }
                            case 144:
                                {
                                    addField18(micro.readSInt32());
                                    continue;
                                }
                            // Field 19 is read as plain int32, unlike its sint32 neighbours,
                            // matching how it is written.
                            case 152:
                                {
                                    addField19(micro.readInt32());
                                    continue;
                                }
                            case 160:
                                {
                                    setField20(micro.readInt32());
                                    continue;
                                }
                            case 168:
                                {
                                    addField21(micro.readSInt32());
                                    continue;
                                }
                            case 176:
                                {
                                    setField22(micro.readInt32());
                                    continue;
                                }
                            // Tag 186 is 23<<3|2, one Item per occurrence, kept separately from
                            // the field-14 Items.
                            case 186:
                                {
                                    Item item = new Item();
                                    micro.readMessage(item);
                                    addField23(item);
                                    continue;
                                }
                            case 194:
                                {
                                    Label label = new Label();
                                    micro.readMessage(label);
                                    addField24(label);
                                    continue;
                                }
                            case 202:
                                {
                                    Group group = new Group();
                                    micro.readMessage(group);
                                    addField25(group);
                                    continue;
                                }
                            // Tag 208 is 26<<3|0, the highest field this parser knows.
                            case 208:
                                {
                                    setField26(micro.readInt32());
                                    continue;
                                }
                            // Any other tag is handed to parseUnknownField, which consumes it and
                            // keeps the loop going.
                            default:
                                // A false result ends parsing here and returns the message as read
                                // so far.
                                if (!parseUnknownField(micro, readTag)) {
                                    return this;
                                }
                                continue;
                        }
                    }
                }

                /**
                 * Replaces one existing field-1 element; elements are added only through parsing
                 * or the add methods.
                 */
                public Element setField1(int index, int value) {
                    field1.set(index, value);
                    return this;
                }

                public Element setField21(int index, int value) {
                    field21.set(index, value);
                    return this;
                }

                /**
                 * Marks field 22 present so that it is sized and written.
                 */
                public Element setField22(int value) {
                    hasField22 = true;
                    field22 = value;
                    return this;
                }

                public Element setType(int value) {
                    hasType = true;
                    type = value;
                    return this;
                }

                public Element setField20(int value) {
                    hasField20 = true;
                    field20 = value;
                    return this;
                }

                /**
                 * Ignores a null label, like the other message-list setters.
                 */
                public Element setField24(int index, Label label) {
                    if (label == null) {
                        return this;
                    }
                    field24.set(index, label);
                    return this;
                }

                public int getField7() {
                    return field7;
                }

                public Element setField7(int value) {
                    hasField7 = true;
                    field7 = value;
                    return this;
                }

                public Element setField19(int index, int value) {
                    field19.set(index, value);
                    return this;
                }

                public Element setField6(int value) {
                    hasField6 = true;
                    field6 = value;
                    return this;
                }

                public int getField5() {
                    return field5;
                }

                /**
                 * Returns the stored list itself rather than a copy, so it reflects later parsing
                 * into this message.
                 */
                public List<Integer> getField18List() {
                    return field18;
                }

                /**
                 * Unboxes the element at index; an index outside the list throws, as List.get
                 * does.
                 */
                public int getField1(int index) {
                    return field1.get(index).intValue();
                }

                public int getField21(int index) {
                    return field21.get(index).intValue();
                }

                /**
                 * Equals the number of field-21 entries writeTo will emit, since each element is
                 * written separately.
                 */
                public int getField21Count() {
                    return field21.size();
                }

                public int getField17(int index) {
                    return field17.get(index).intValue();
                }

                public List<Integer> getField1List() {
                    return field1;
                }

                public List<Integer> getField21List() {
                    return field21;
                }

                public int getField6() {
                    return field6;
                }

                public List<Integer> getField19List() {
                    return field19;
                }

                public int getField19(int index) {
                    return field19.get(index).intValue();
                }

                public int getField19Count() {
                    return field19.size();
                }

                public int getField18(int index) {
                    return field18.get(index).intValue();
                }

                public int getField17Count() {
                    return field17.size();
                }

                public List<Integer> getField17List() {
                    return field17;
                }

                public int getField22() {
                    return field22;
                }

                public int getField1Count() {
                    return field1.size();
                }

                public int getField20() {
                    return field20;
                }

                public int getField18Count() {
                    return field18.size();
                }

                @Override
                public void writeTo(CodedOutputStreamMicro micro) throws IOException {
                    // Each element gets its own tag, and no packed length-prefixed block is
                    // written.
                    for (Integer integer : getField1List()) {
                        micro.writeSInt32(1, integer);
                    }
                    if (hasField2()) {
                        micro.writeString(2, getField2());
                    }
                    if (hasType()) {
                        micro.writeInt32(3, getType());
                    }
                    if (hasName()) {
                        micro.writeString(4, getName());
                    }
                    if (hasField5()) {
                        micro.writeInt32(5, getField5());
                    }
                    if (hasField6()) {
                        micro.writeInt32(6, getField6());
                    }
                    if (hasField7()) {
                        micro.writeInt32(7, getField7());
                    }
                    if (hasField8()) {
                        micro.writeInt32(8, getField8());
                    }
                    if (hasField9()) {
                        micro.writeInt32(9, getField9());
                    }
                    if (hasField10()) {
                        micro.writeInt32(10, getField10());
                    }
                    if (hasField11()) {
                        micro.writeInt32(11, getField11());
                    }
                    if (hasField12()) {
                        micro.writeInt32(12, getField12());
                    }
                    // Each Segment is written with its tag and length prefix, followed by its own
                    // fields.
                    for (Segment segment : getField13List()) {
                        micro.writeMessage(13, segment);
                    }
                    for (Item item : getField14List()) {
                        micro.writeMessage(14, item);
                    }
                    if (hasField15()) {
                        micro.writeInt32(15, getField15());
                    }
                    if (hasField16()) {
                        micro.writeInt32(16, getField16());
                    }
                    // Fields 17 and 18 use zigzag encoding with two-byte tags, mirroring their
                    // size computation.
                    for (Integer integer : getField17List()) {
                        micro.writeSInt32(17, integer);
                    }
                    for (Integer integer : getField18List()) {
                        micro.writeSInt32(18, integer);
                    }
                    // Plain int32 encoding, as in getSerializedSize and mergeFrom.
                    for (Integer integer : getField19List()) {
                        micro.writeInt32(19, integer);
                    }
                    if (hasField20()) {
                        micro.writeInt32(20, getField20());
                    }
                    for (Integer integer : getField21List()) {
                        micro.writeSInt32(21, integer);
                    }
                    if (hasField22()) {
                        micro.writeInt32(22, getField22());
                    }
                    for (Item item : getField23List()) {
                        micro.writeMessage(23, item);
                    }
                    for (Label label : getField24List()) {
                        micro.writeMessage(24, label);
                    }
                    for (Group group : getField25List()) {
                        micro.writeMessage(25, group);
                    }
                    // Field 26 comes last, completing the ascending order that mergeFrom accepts
                    // in any order.
                    if (hasField26()) {
                        micro.writeInt32(26, getField26());
                    }
                }
            }
        }
    }
}
