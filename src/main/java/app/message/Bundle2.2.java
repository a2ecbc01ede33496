package app.message;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Top-level message. The presence flags for header and footer are kept apart from the footer
 * value.
 */
public final class Bundle2 extends MessageMicro {
    private boolean hasHeader;
    private boolean hasFooter;
    private Footer footer = null;

    public static final class Attachment extends MessageMicro {
        public static final int TYPE_FIELD_NUMBER = 1;
        public static final int FOOTER_FIELD_NUMBER = 12;
        public static final int SECTION_FIELD_NUMBER = 11;
        private boolean hasType;
        private int type = 0;
        private List<Item> items = Collections.emptyList();

        /**
         * Message with eleven fields: ten optional singular fields and one repeated field (values,
         * field 5). Each singular field has its own has-flag. A field is written only when its
         * flag is set, so a field set to "" or 0 is still written, while a field that was never
         * set is not.
         */
        public static final class Item extends MessageMicro {
            public static final int SUBTITLE_FIELD_NUMBER = 2;
            public static final int TITLE_FIELD_NUMBER = 1;
            public static final int FLAG_FIELD_NUMBER = 4;
            public static final int SOURCE_FIELD_NUMBER = 3;
            public static final int VALUES_FIELD_NUMBER = 5;
            public static final int LINK_FIELD_NUMBER = 7;
            public static final int CODE_FIELD_NUMBER = 6;
            public static final int NOTE_FIELD_NUMBER = 8;
            public static final int LABEL_FIELD_NUMBER = 9;
            public static final int PRIORITY_FIELD_NUMBER = 10;
            public static final int COUNT_FIELD_NUMBER = 11;
            private boolean hasTitle;
            private boolean hasSubtitle;
            private boolean hasSource;
            private boolean hasFlag;
            private boolean hasCode;
            private boolean hasLink;
            private boolean hasNote;
            private boolean hasLabel;
            private boolean hasPriority;
            private boolean hasCount;
            private String title = "";
            private String subtitle = "";
            private String source = "";
            private boolean flag = false;
            private List<Integer> values = Collections.emptyList();
            private String code = "";
            private String link = "";
            private String note = "";
            private String label = "";
            private int priority = 0;
            private int count = 0;
            private int cachedSize = -1;

            /**
             * Parses a whole byte array into a fresh Item. The cast is needed because the
             * byte-array mergeFrom is inherited and declared to return the base type.
             */
            public static Item parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
                return (Item) new Item().mergeFrom(data);
            }

            /**
             * Reads from the stream until a zero tag or an unhandled end tag. So when several
             * messages share one stream, the caller must limit the stream to this message first.
             */
            public static Item parseFrom(CodedInputStreamMicro input) throws IOException {
                return new Item().mergeFrom(input);
            }

            public Item clearTitle() {
                this.hasTitle = false;
                this.title = "";
                return this;
            }

            /**
             * The default list is the shared immutable empty list, so the first add swaps in a
             * fresh ArrayList. After clearValues() the list is immutable again, and the next add
             * swaps again.
             */
            public Item addValue(int value) {
                if (this.values.isEmpty()) {
                    this.values = new ArrayList<>();
                }
                this.values.add(Integer.valueOf(value));
                return this;
            }

            /**
             * Resets every field to its default and drops the cached size. This is the only place
             * in Item that sets cachedSize back to -1.
             */
            public final Item clear() {
                clearTitle();
                clearSubtitle();
                clearSource();
                clearFlag();
                clearValues();
                clearCode();
                clearLink();
                clearNote();
                clearLabel();
                clearPriority();
                clearCount();
                this.cachedSize = -1;
                return this;
            }

            public Item clearLink() {
                this.hasLink = false;
                this.link = "";
                return this;
            }

            public Item clearNote() {
                this.hasNote = false;
                this.note = "";
                return this;
            }

            public Item clearCode() {
                this.hasCode = false;
                this.code = "";
                return this;
            }

            public Item clearFlag() {
                this.hasFlag = false;
                this.flag = false;
                return this;
            }

            public Item clearLabel() {
                this.hasLabel = false;
                this.label = "";
                return this;
            }

            public Item clearPriority() {
                this.hasPriority = false;
                this.priority = 0;
                return this;
            }

            public Item clearCount() {
                this.hasCount = false;
                this.count = 0;
                return this;
            }

            /**
             * No has-flag exists for a repeated field. An empty list means absent, and nothing is
             * written for it.
             */
            public Item clearValues() {
                this.values = Collections.emptyList();
                return this;
            }

            public Item clearSource() {
                this.hasSource = false;
                this.source = "";
                return this;
            }

            public String getLink() {
                return this.link;
            }

            public Item clearSubtitle() {
                this.hasSubtitle = false;
                this.subtitle = "";
                return this;
            }

            public String getNote() {
                return this.note;
            }

            public boolean getFlag() {
                return this.flag;
            }

            public String getLabel() {
                return this.label;
            }

            public String getCode() {
                return this.code;
            }

            public int getPriority() {
                return this.priority;
            }

            /**
             * Returns the live backing list, not a copy. Before the first addValue it is the
             * immutable empty list.
             */
            public List<Integer> getValuesList() {
                return this.values;
            }

            public int getCount() {
                return this.count;
            }

            public String getTitle() {
                return this.title;
            }

            /**
             * The index must be below getValuesCount(). Otherwise List.get throws
             * IndexOutOfBoundsException.
             */
            public int getValue(int index) {
                return this.values.get(index).intValue();
            }

            public int getValuesCount() {
                return this.values.size();
            }

            public String getSubtitle() {
                return this.subtitle;
            }

            public String getSource() {
                return this.source;
            }

            public boolean hasLink() {
                return this.hasLink;
            }

            public boolean hasFlag() {
                return this.hasFlag;
            }

            public boolean hasNote() {
                return this.hasNote;
            }

            public boolean hasCode() {
                return this.hasCode;
            }

            public boolean hasLabel() {
                return this.hasLabel;
            }

            public Item setFlag(boolean value) {
                this.hasFlag = true;
                this.flag = value;
                return this;
            }

            public boolean hasSource() {
                return this.hasSource;
            }

            public boolean hasPriority() {
                return this.hasPriority;
            }

            public boolean hasTitle() {
                return this.hasTitle;
            }

            public boolean hasCount() {
                return this.hasCount;
            }

            public boolean hasSubtitle() {
                return this.hasSubtitle;
            }

            /**
             * Merges into the current contents instead of replacing them. Singular fields read
             * later overwrite earlier ones, with the last value winning. Repeated values are
             * appended to the ones already held.
             */
            @Override
            public Item mergeFrom(CodedInputStreamMicro input) throws IOException {
                while (true) {
                    // Each tag is (field number << 3) | wire type. For example, field 1 with
                    // length-delimited type 2 gives 8 + 2 = 10, and field 5 with varint type 0
                    // gives 40 + 0 = 40.
                    int tag = input.readTag();
                    switch (tag) {
                        // A zero tag means the input is exhausted, so parsing ends normally.
                        case 0:
                            return this;
                        case 10:
                            setTitle(input.readString());
                            break;
                        case 18:
                            setSubtitle(input.readString());
                            break;
                        case 26:
                            setSource(input.readString());
                            break;
                        case 32:
                            setFlag(input.readBool());
                            break;
                        // Field 5 is read one sint32 per tag, not as a packed block. Zigzag
                        // decoding maps wire 1 to -1 and wire 2 to 1.
                        case 40:
                            addValue(input.readSInt32());
                            break;
                        case 50:
                            setCode(input.readString());
                            break;
                        case 58:
                            setLink(input.readString());
                            break;
                        case 66:
                            setNote(input.readString());
                            break;
                        case 74:
                            setLabel(input.readString());
                            break;
                        // Fields 10 and 11 use plain int32, not zigzag. A negative value therefore
                        // takes ten bytes on the wire.
                        case 80:
                            setPriority(input.readInt32());
                            break;
                        case 88:
                            setCount(input.readInt32());
                            break;
                        // Fields with unlisted tags are skipped by parseUnknownField. A false
                        // return, such as on an end-group tag, stops parsing and keeps what was
                        // read so far.
                        default:
                            if (parseUnknownField(input, tag)) {
                                break;
                            }
                            return this;
                    }
                }
            }

            public Item setLink(String value) {
                this.hasLink = true;
                this.link = value;
                return this;
            }

            public Item setNote(String value) {
                this.hasNote = true;
                this.note = value;
                return this;
            }

            public Item setTitle(String value) {
                this.hasTitle = true;
                this.title = value;
                return this;
            }

            public Item setLabel(String value) {
                this.hasLabel = true;
                this.label = value;
                return this;
            }

            public Item setCode(String value) {
                this.hasCode = true;
                this.code = value;
                return this;
            }

            public Item setPriority(int value) {
                this.hasPriority = true;
                this.priority = value;
                return this;
            }

            public Item setCount(int value) {
                this.hasCount = true;
                this.count = value;
                return this;
            }

            public Item setSource(String value) {
                this.hasSource = true;
                this.source = value;
                return this;
            }

            public Item setSubtitle(String value) {
                this.hasSubtitle = true;
                this.subtitle = value;
                return this;
            }

            /**
             * A value of -1 means the size has not been computed. Setters do not reset cachedSize,
             * so after changing fields call getSerializedSize() for a current value.
             */
            @Override
            public int getCachedSize() {
                if (this.cachedSize < 0) {
                    getSerializedSize();
                }
                return this.cachedSize;
            }

            /**
             * Must count exactly the bytes writeTo emits, in the same field conditions. A mismatch
             * breaks any length prefix written from this size.
             */
            @Override
            public int getSerializedSize() {
                int valuesSize = 0;
                int serializedSize = 0;
                if (hasTitle()) {
                    serializedSize += CodedOutputStreamMicro.computeStringSize(1, getTitle());
                }
                if (hasSubtitle()) {
                    serializedSize += CodedOutputStreamMicro.computeStringSize(2, getSubtitle());
                }
                if (hasSource()) {
                    serializedSize += CodedOutputStreamMicro.computeStringSize(3, getSource());
                }
                if (hasFlag()) {
                    serializedSize += CodedOutputStreamMicro.computeBoolSize(4, getFlag());
                }
                // Sums only the zigzag varint payloads. The tags for these values are added in the
                // next step.
                for (Integer value : getValuesList()) {
                    valuesSize += CodedOutputStreamMicro.computeSInt32SizeNoTag(value);
                }
                // Each repeated value carries its own one-byte tag, since tag 40 fits in a single
                // varint byte. So values {-1, 300} cost 1 + 2 payload bytes plus 2 tag bytes,
                // which is 5 in total.
                serializedSize += valuesSize + getValuesList().size() * 1;
                if (hasCode()) {
                    serializedSize += CodedOutputStreamMicro.computeStringSize(6, getCode());
                }
                if (hasLink()) {
                    serializedSize += CodedOutputStreamMicro.computeStringSize(7, getLink());
                }
                if (hasNote()) {
                    serializedSize += CodedOutputStreamMicro.computeStringSize(8, getNote());
                }
                if (hasLabel()) {
                    serializedSize += CodedOutputStreamMicro.computeStringSize(9, getLabel());
                }
                if (hasPriority()) {
                    serializedSize += CodedOutputStreamMicro.computeInt32Size(10, getPriority());
                }
                if (hasCount()) {
                    serializedSize += CodedOutputStreamMicro.computeInt32Size(11, getCount());
                }
                // Stores the result so that getCachedSize() can reuse it without walking the
                // fields again.
                this.cachedSize = serializedSize;
                return serializedSize;
            }

            /**
             * No field is required, so any state of this message is complete.
             */
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Replaces an existing element only. The index must be below getValuesCount(), because
             * the list never grows here.
             */
            public Item setValue(int index, int value) {
                this.values.set(index, value);
                return this;
            }

            /**
             * Writes fields in ascending field-number order, with one tag per repeated value. The
             * field conditions here must stay identical to those in getSerializedSize.
             */
            @Override
            public void writeTo(CodedOutputStreamMicro output) throws IOException {
                if (hasTitle()) {
                    output.writeString(1, getTitle());
                }
                if (hasSubtitle()) {
                    output.writeString(2, getSubtitle());
                }
                if (hasSource()) {
                    output.writeString(3, getSource());
                }
                if (hasFlag()) {
                    output.writeBool(4, getFlag());
                }
                // Writes one tag-plus-value pair for each element, in list order. Duplicates are
                // written as they stand.
                for (Integer value : getValuesList()) {
                    output.writeSInt32(5, value);
                }
                if (hasCode()) {
                    output.writeString(6, getCode());
                }
                if (hasLink()) {
                    output.writeString(7, getLink());
                }
                if (hasNote()) {
                    output.writeString(8, getNote());
                }
                if (hasLabel()) {
                    output.writeString(9, getLabel());
                }
                if (hasPriority()) {
                    output.writeInt32(10, getPriority());
                }
                if (hasCount()) {
                    output.writeInt32(11, getCount());
                }
            }
        }

        /**
         * Field for field the same layout and wire tags as Item, kept as a separate type. Any
         * change to the encoding must be made in both classes so they stay alike.
         */
        public static final class AltItem extends MessageMicro {
            public static final int SUBTITLE_FIELD_NUMBER = 2;
            public static final int TITLE_FIELD_NUMBER = 1;
            public static final int FLAG_FIELD_NUMBER = 4;
            public static final int SOURCE_FIELD_NUMBER = 3;
            public static final int VALUES_FIELD_NUMBER = 5;
            public static final int LINK_FIELD_NUMBER = 7;
            public static final int CODE_FIELD_NUMBER = 6;
            public static final int NOTE_FIELD_NUMBER = 8;
            public static final int LABEL_FIELD_NUMBER = 9;
            public static final int PRIORITY_FIELD_NUMBER = 10;
            public static final int COUNT_FIELD_NUMBER = 11;
            private boolean hasTitle;
            private boolean hasSubtitle;
            private boolean hasSource;
            private boolean hasFlag;
            private boolean hasCode;
            private boolean hasLink;
            private boolean hasNote;
            private boolean hasLabel;
            private boolean hasPriority;
            private boolean hasCount;
            private String title = "";
            private String subtitle = "";
            private String source = "";
            private boolean flag = false;
            private List<Integer> values = Collections.emptyList();
            private String code = "";
            private String link = "";
            private String note = "";
            private String label = "";
            private int priority = 0;
            private int count = 0;
            private int cachedSize = -1;

            /**
             * The cast is needed because the inherited byte-array mergeFrom returns the base type.
             */
            public static AltItem parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
                return (AltItem) new AltItem().mergeFrom(data);
            }

            public static AltItem parseFrom(CodedInputStreamMicro input) throws IOException {
                return new AltItem().mergeFrom(input);
            }

            public AltItem clearTitle() {
                this.hasTitle = false;
                this.title = "";
                return this;
            }

            /**
             * Replaces the shared immutable empty list with an ArrayList on first use, and again
             * after clearValues().
             */
            public AltItem addValue(int value) {
                if (this.values.isEmpty()) {
                    this.values = new ArrayList<>();
                }
                this.values.add(Integer.valueOf(value));
                return this;
            }

            /**
             * Resets every field and the cached size. No setter in AltItem resets cachedSize.
             */
            public final AltItem clear() {
                clearTitle();
                clearSubtitle();
                clearSource();
                clearFlag();
                clearValues();
                clearCode();
                clearLink();
                clearNote();
                clearLabel();
                clearPriority();
                clearCount();
                this.cachedSize = -1;
                return this;
            }

            public AltItem clearLink() {
                this.hasLink = false;
                this.link = "";
                return this;
            }

            public AltItem clearNote() {
                this.hasNote = false;
                this.note = "";
                return this;
            }

            public AltItem clearCode() {
                this.hasCode = false;
                this.code = "";
                return this;
            }

            public AltItem clearFlag() {
                this.hasFlag = false;
                this.flag = false;
                return this;
            }

            public AltItem clearLabel() {
                this.hasLabel = false;
                this.label = "";
                return this;
            }

            public AltItem clearPriority() {
                this.hasPriority = false;
                this.priority = 0;
                return this;
            }

            public AltItem clearCount() {
                this.hasCount = false;
                this.count = 0;
                return this;
            }

            public AltItem clearValues() {
                this.values = Collections.emptyList();
                return this;
            }

            public AltItem clearSource() {
                this.hasSource = false;
                this.source = "";
                return this;
            }

            public String getLink() {
                return this.link;
            }

            public AltItem clearSubtitle() {
                this.hasSubtitle = false;
                this.subtitle = "";
                return this;
            }

            public String getNote() {
                return this.note;
            }

            public boolean getFlag() {
                return this.flag;
            }

            public String getLabel() {
                return this.label;
            }

            public String getCode() {
                return this.code;
            }

            public int getPriority() {
                return this.priority;
            }

            /**
             * Returns the backing list itself. A caller that changes it also changes what is
             * serialized.
             */
            public List<Integer> getValuesList() {
                return this.values;
            }

            public int getCount() {
                return this.count;
            }

            public String getTitle() {
                return this.title;
            }

            public int getValue(int index) {
                return this.values.get(index).intValue();
            }

            public int getValuesCount() {
                return this.values.size();
            }

            public String getSubtitle() {
                return this.subtitle;
            }

            public String getSource() {
                return this.source;
            }

            public boolean hasLink() {
                return this.hasLink;
            }

            public boolean hasFlag() {
                return this.hasFlag;
            }

            public boolean hasNote() {
                return this.hasNote;
            }

            public boolean hasCode() {
                return this.hasCode;
            }

            public boolean hasLabel() {
                return this.hasLabel;
            }

            public AltItem setFlag(boolean value) {
                this.hasFlag = true;
                this.flag = value;
                return this;
            }

            public boolean hasSource() {
                return this.hasSource;
            }

            public boolean hasPriority() {
                return this.hasPriority;
            }

            public boolean hasTitle() {
                return this.hasTitle;
            }

            public boolean hasCount() {
                return this.hasCount;
            }

            public boolean hasSubtitle() {
                return this.hasSubtitle;
            }

            /**
             * Merges: later singular fields overwrite earlier ones, and repeated values are
             * appended. Parsing ends on a zero tag or when an unknown field cannot be skipped.
             */
            @Override
            public AltItem mergeFrom(CodedInputStreamMicro input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 10:
                            setTitle(input.readString());
                            break;
                        case 18:
                            setSubtitle(input.readString());
                            break;
                        case 26:
                            setSource(input.readString());
                            break;
                        case 32:
                            setFlag(input.readBool());
                            break;
                        // Field 5 with wire type 0 gives tag 40. Each value arrives in its own tag
                        // and is zigzag-decoded.
                        case 40:
                            addValue(input.readSInt32());
                            break;
                        case 50:
                            setCode(input.readString());
                            break;
                        case 58:
                            setLink(input.readString());
                            break;
                        case 66:
                            setNote(input.readString());
                            break;
                        case 74:
                            setLabel(input.readString());
                            break;
                        case 80:
                            setPriority(input.readInt32());
                            break;
                        case 88:
                            setCount(input.readInt32());
                            break;
                        default:
                            if (parseUnknownField(input, tag)) {
                                break;
                            }
                            return this;
                    }
                }
            }

            public AltItem setLink(String value) {
                this.hasLink = true;
                this.link = value;
                return this;
            }

            public AltItem setNote(String value) {
                this.hasNote = true;
                this.note = value;
                return this;
            }

            public AltItem setTitle(String value) {
                this.hasTitle = true;
                this.title = value;
                return this;
            }

            public AltItem setLabel(String value) {
                this.hasLabel = true;
                this.label = value;
                return this;
            }

            public AltItem setCode(String value) {
                this.hasCode = true;
                this.code = value;
                return this;
            }

            public AltItem setPriority(int value) {
                this.hasPriority = true;
                this.priority = value;
                return this;
            }

            public AltItem setCount(int value) {
                this.hasCount = true;
                this.count = value;
                return this;
            }

            public AltItem setSource(String value) {
                this.hasSource = true;
                this.source = value;
                return this;
            }

            public AltItem setSubtitle(String value) {
                this.hasSubtitle = true;
                this.subtitle = value;
                return this;
            }

            /**
             * The value -1 is the "not yet computed" marker. After a setter call, the cached value
             * may describe the earlier contents.
             */
            @Override
            public int getCachedSize() {
                if (this.cachedSize < 0) {
                    getSerializedSize();
                }
                return this.cachedSize;
            }

            /**
             * Must match writeTo byte for byte in both the field conditions and the encodings
             * used.
             */
            @Override
            public int getSerializedSize() {
                int valuesSize = 0;
                int serializedSize = 0;
                if (hasTitle()) {
                    serializedSize += CodedOutputStreamMicro.computeStringSize(1, getTitle());
                }
                if (hasSubtitle()) {
                    serializedSize += CodedOutputStreamMicro.computeStringSize(2, getSubtitle());
                }
                if (hasSource()) {
                    serializedSize += CodedOutputStreamMicro.computeStringSize(3, getSource());
                }
                if (hasFlag()) {
                    serializedSize += CodedOutputStreamMicro.computeBoolSize(4, getFlag());
                }
                for (Integer value : getValuesList()) {
                    valuesSize += CodedOutputStreamMicro.computeSInt32SizeNoTag(value);
                }
                // Adds one tag byte per repeated value on top of the payload bytes. An empty list
                // adds 0.
                serializedSize += valuesSize + getValuesList().size() * 1;
                if (hasCode()) {
                    serializedSize += CodedOutputStreamMicro.computeStringSize(6, getCode());
                }
                if (hasLink()) {
                    serializedSize += CodedOutputStreamMicro.computeStringSize(7, getLink());
                }
                if (hasNote()) {
                    serializedSize += CodedOutputStreamMicro.computeStringSize(8, getNote());
                }
                if (hasLabel()) {
                    serializedSize += CodedOutputStreamMicro.computeStringSize(9, getLabel());
                }
                if (hasPriority()) {
                    serializedSize += CodedOutputStreamMicro.computeInt32Size(10, getPriority());
                }
                if (hasCount()) {
                    serializedSize += CodedOutputStreamMicro.computeInt32Size(11, getCount());
                }
                this.cachedSize = serializedSize;
                return serializedSize;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Overwrites an existing element only. The index must be below getValuesCount().
             */
            public AltItem setValue(int index, int value) {
                this.values.set(index, value);
                return this;
            }

            /**
             * Emits fields in ascending number order, under the same conditions used for sizing.
             */
            @Override
            public void writeTo(CodedOutputStreamMicro output) throws IOException {
                if (hasTitle()) {
                    output.writeString(1, getTitle());
                }
                if (hasSubtitle()) {
                    output.writeString(2, getSubtitle());
                }
                if (hasSource()) {
                    output.writeString(3, getSource());
                }
                if (hasFlag()) {
                    output.writeBool(4, getFlag());
                }
                for (Integer value : getValuesList()) {
                    output.writeSInt32(5, value);
                }
                if (hasCode()) {
                    output.writeString(6, getCode());
                }
                if (hasLink()) {
                    output.writeString(7, getLink());
                }
                if (hasNote()) {
                    output.writeString(8, getNote());
                }
                if (hasLabel()) {
                    output.writeString(9, getLabel());
                }
                if (hasPriority()) {
                    output.writeInt32(10, getPriority());
                }
                if (hasCount()) {
                    output.writeInt32(11, getCount());
                }
            }
        }
    }

    /**
     * Field numbers for Section. Name, title, description and icon carry presence flags here.
     */
    public static final class Section extends MessageMicro {
        public static final int ID_FIELD_NUMBER = 1;
        public static final int TITLE_FIELD_NUMBER = 3;
        public static final int NAME_FIELD_NUMBER = 2;
        public static final int DESCRIPTION_FIELD_NUMBER = 4;
        public static final int EXTRA_FIELD_NUMBER = 9;
        public static final int URL_FIELD_NUMBER = 6;
        public static final int ICON_FIELD_NUMBER = 5;
        public static final int ORDER_FIELD_NUMBER = 7;
        public static final int STYLE_FIELD_NUMBER = 8;
        private boolean hasName;
        private boolean hasTitle;
        private boolean hasDescription;
        private boolean hasIcon;
    }
}
