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
 * Top-level protobuf-micro message; the field-number constants are declared out of numeric order,
 * so the numbers themselves are what count. Nothing here parses or writes the outer fields, only
 * the nested Annotation does.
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
    private boolean hasFlagB;
    private boolean hasFlagC;
    private boolean hasExtra;
    private Address header = null;
    /**
     * Repeated fields start as the shared immutable empty list. An adder must swap in an ArrayList
     * before it can append.
     */
    private List<Section> items = Collections.emptyList();
    private Attachment attachment = null;
    private Envelope envelope = null;
    private List<Response2> details = Collections.emptyList();
    private int mode = 0;
    private List<VersionInfo> attachments = Collections.emptyList();
    /**
     * -1 means the size has not been computed yet; as in the nested Annotation, a negative value
     * makes a size lookup recompute it.
     */
    private int cachedSize = -1;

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
        private boolean hasFlagA;
        private boolean hasFlagB;
        private boolean hasDetail;
        private boolean hasExtra;
        private boolean hasFlagE;
        private List<Block> details = Collections.emptyList();
        private Heading header = null;
        private Row option = null;
        private Effect count = null;
        private Detail group = null;
        private List<Attribute> attributes = Collections.emptyList();
        private String name = "";
        private List<Remark> annotations = Collections.emptyList();
        private List<Stop> attributes2 = Collections.emptyList();
        private int cachedSize = -1;

        public static final class Detail extends MessageMicro {
            public static final int BOUNDS_FIELD_NUMBER = 1;
            public static final int STEPS_FIELD_NUMBER = 2;
            public static final int DURATION_FIELD_NUMBER = 3;
            public static final int COLOR_FIELD_NUMBER = 5;
            public static final int LABEL_FIELD_NUMBER = 4;
            public static final int WIDTH_FIELD_NUMBER = 6;
            public static final int VISIBLE_FIELD_NUMBER = 7;
            private boolean hasCode;
            private boolean hasMeta;
            private boolean hasBounds;
            private boolean hasBody;
            private boolean hasSummary;
            private int code = 0;
            private String meta = "";
            private Annotation bounds = null;
            private List<Annotation> items = Collections.emptyList();
            private Bundle2.Address body = null;
            private List<Part> parts = Collections.emptyList();
            private Summary summary = null;
            private int cachedSize = -1;

            /**
             * Leaf message whose wire format is handled in full here. Strings use wire type 2, the
             * sint32 and int32 scalars wire type 0, and Bounds and Tag are length-delimited
             * submessages. Every tag equals (field number << 3) | wire type.
             */
            public static final class Annotation extends MessageMicro {
                public static final int TITLE_FIELD_NUMBER = 1;
                public static final int NAME_FIELD_NUMBER = 2;
                public static final int COUNT_FIELD_NUMBER = 13;
                public static final int LINK_FIELD_NUMBER = 6;
                public static final int NOTE_FIELD_NUMBER = 3;
                public static final int CODES_FIELD_NUMBER = 4;
                public static final int SOURCE_FIELD_NUMBER = 5;
                public static final int IDS_FIELD_NUMBER = 7;
                public static final int FLAGS_FIELD_NUMBER = 8;
                public static final int PRIORITY_FIELD_NUMBER = 10;
                public static final int KIND_FIELD_NUMBER = 9;
                public static final int BOUNDS_FIELD_NUMBER = 11;
                public static final int TAGS_FIELD_NUMBER = 12;
                public static final int CAPTION_FIELD_NUMBER = 15;
                public static final int LABEL_FIELD_NUMBER = 14;
                public static final int RANK_FIELD_NUMBER = 16;
                private boolean hasTitle;
                private boolean hasName;
                private boolean hasNote;
                private boolean hasSource;
                private boolean hasLink;
                private boolean hasKind;
                private boolean hasPriority;
                private boolean hasBounds;
                private boolean hasCount;
                private boolean hasLabel;
                private boolean hasCaption;
                private boolean hasRank;
                private String title = "";
                private String name = "";
                private String note = "";
                private List<Integer> codes = Collections.emptyList();
                private String source = "";
                private String link = "";
                private List<Integer> ids = Collections.emptyList();
                private List<Integer> flags = Collections.emptyList();
                private String kind = "";
                private String priority = "";
                private Bounds bounds2 = null;
                private List<Tag> tags = Collections.emptyList();
                private int count2 = 0;
                private String label = "";
                private String caption = "";
                private int rank = 0;
                /**
                 * Memoizes getSerializedSize(). -1 means not yet computed, and clear() resets it
                 * to that value.
                 */
                private int cachedSize2 = -1;

                /**
                 * Reads until the stream's end tag (0) and returns a new Annotation holding every
                 * field seen.
                 */
                public static Annotation parseFrom(CodedInputStreamMicro input)
                        throws IOException {
                    return new Annotation().mergeFrom(input);
                }

                /**
                 * The cast is there because the byte-array mergeFrom is inherited from
                 * MessageMicro and is declared to return the base type.
                 */
                public static Annotation parseFrom(byte[] data)
                        throws InvalidProtocolBufferMicroException {
                    return (Annotation) new Annotation().mergeFrom(data);
                }

                /**
                 * Puts back the shared empty list instead of clearing the old one, so a list
                 * handed out earlier by getFlagList() is left as it was.
                 */
                public Annotation clearFlags() {
                    flags = Collections.emptyList();
                    return this;
                }

                /**
                 * The first add replaces the immutable empty list with a fresh ArrayList, since
                 * appending to Collections.emptyList() throws UnsupportedOperationException. addId
                 * and addCode follow the same pattern.
                 */
                public Annotation addFlag(int value) {
                    if (flags.isEmpty()) {
                        flags = new ArrayList<>();
                    }
                    flags.add(Integer.valueOf(value));
                    return this;
                }

                public Annotation addId(int value) {
                    if (ids.isEmpty()) {
                        ids = new ArrayList<>();
                    }
                    ids.add(Integer.valueOf(value));
                    return this;
                }

                public Annotation addCode(int value) {
                    if (codes.isEmpty()) {
                        codes = new ArrayList<>();
                    }
                    codes.add(Integer.valueOf(value));
                    return this;
                }

                /**
                 * A null tag is silently ignored rather than stored, so writeTo never meets a null
                 * element.
                 */
                public Annotation addTag(Tag value) {
                    if (value == null) {
                        return this;
                    }
                    if (tags.isEmpty()) {
                        tags = new ArrayList<>();
                    }
                    tags.add(value);
                    return this;
                }

                public Annotation clearLink() {
                    hasLink = false;
                    link = "";
                    return this;
                }

                /**
                 * Resets every field to its default and drops the memoized size, because a size
                 * cached before the clear would otherwise still be returned.
                 */
                public final Annotation clear() {
                    clearTitle();
                    clearName();
                    clearNote();
                    clearCodes();
                    clearSource();
                    clearLink();
                    clearIds();
                    clearFlags();
                    clearKind();
                    clearPriority();
                    clearBounds();
                    clearTags();
                    clearCount();
                    clearLabel();
                    clearCaption();
                    clearRank();
                    cachedSize2 = -1;
                    return this;
                }

                public Annotation clearBounds() {
                    hasBounds = false;
                    bounds2 = null;
                    return this;
                }

                public Annotation clearKind() {
                    hasKind = false;
                    kind = "";
                    return this;
                }

                public Annotation clearSource() {
                    hasSource = false;
                    source = "";
                    return this;
                }

                public Annotation clearPriority() {
                    hasPriority = false;
                    priority = "";
                    return this;
                }

                public Annotation clearIds() {
                    ids = Collections.emptyList();
                    return this;
                }

                public Annotation clearName() {
                    hasName = false;
                    name = "";
                    return this;
                }

                public Annotation clearCount() {
                    hasCount = false;
                    count2 = 0;
                    return this;
                }

                public Annotation clearTitle() {
                    hasTitle = false;
                    title = "";
                    return this;
                }

                public Annotation clearLabel() {
                    hasLabel = false;
                    label = "";
                    return this;
                }

                public Annotation clearCodes() {
                    codes = Collections.emptyList();
                    return this;
                }

                public Annotation clearRank() {
                    hasRank = false;
                    rank = 0;
                    return this;
                }

                public Annotation clearCaption() {
                    hasCaption = false;
                    caption = "";
                    return this;
                }

                public String getKind() {
                    return kind;
                }

                public Annotation clearNote() {
                    hasNote = false;
                    note = "";
                    return this;
                }

                public Annotation clearTags() {
                    tags = Collections.emptyList();
                    return this;
                }

                public String getLink() {
                    return link;
                }

                public Bounds getBounds() {
                    return bounds2;
                }

                public int getFlagCount() {
                    return flags.size();
                }

                /**
                 * Throws IndexOutOfBoundsException when the index is outside 0..getFlagCount()-1.
                 * getId, getCode and getTag behave the same way.
                 */
                public int getFlag(int value) {
                    return flags.get(value).intValue();
                }

                /**
                 * Returns the backing list itself, not a copy. While the field is empty this is
                 * the shared immutable list.
                 */
                public List<Integer> getFlagList() {
                    return flags;
                }

                public String getPriority() {
                    return priority;
                }

                public String getSource() {
                    return source;
                }

                public int getId(int value) {
                    return ids.get(value).intValue();
                }

                public int getIdCount() {
                    return ids.size();
                }

                public int getTagCount() {
                    return tags.size();
                }

                public String getLabel() {
                    return label;
                }

                public List<Integer> getIdList() {
                    return ids;
                }

                public int getCount() {
                    return count2;
                }

                public String getTitle() {
                    return title;
                }

                public int getRank() {
                    return rank;
                }

                public int getCode(int value) {
                    return codes.get(value).intValue();
                }

                public List<Integer> getCodeList() {
                    return codes;
                }

                public int getCodeCount() {
                    return codes.size();
                }

                public String getCaption() {
                    return caption;
                }

                public Tag getTag(int value) {
                    return tags.get(value);
                }

                public boolean hasBounds() {
                    return hasBounds;
                }

                public String getNote() {
                    return note;
                }

                public List<Tag> getTagList() {
                    return tags;
                }

                public boolean hasLink() {
                    return hasLink;
                }

                public boolean hasKind() {
                    return hasKind;
                }

                public boolean hasPriority() {
                    return hasPriority;
                }

                public boolean hasCount() {
                    return hasCount;
                }

                public boolean hasTitle() {
                    return hasTitle;
                }

                public boolean hasLabel() {
                    return hasLabel;
                }

                public boolean hasRank() {
                    return hasRank;
                }

                public boolean hasCaption() {
                    return hasCaption;
                }

                public boolean hasNote() {
                    return hasNote;
                }

                /**
                 * Tags arrive in any order and are dispatched as (field << 3) | wiretype. For
                 * example, 90 = 11<<3 | 2 is the Bounds submessage and 128 = 16<<3 | 0 is rank. A
                 * scalar field seen more than once keeps its last value, while repeated fields
                 * append in stream order.
                 */
                @Override
                public Annotation mergeFrom(CodedInputStreamMicro input)
                        throws IOException {
                    while (true) {
                        int tag = input.readTag();
                        switch (tag) {
                            // Tag 0 marks the end of the input, or of the enclosing
                            // length-delimited submessage.
                            case 0:
                                return this;
                            case 10: {
                                setTitle(input.readString());
                                continue;
                            }
                            case 18: {
                                setName(input.readString());
                                continue;
                            }
                            case 26: {
                                setNote(input.readString());
                                continue;
                            }
                            // Codes, ids and flags are read one element per tag as zigzag sint32.
                            // The packed wire form (wire type 2) has no case of its own here, so
                            // it falls through to the default branch.
                            case 32: {
                                addCode(input.readSInt32());
                                continue;
                            }
                            case 42: {
                                setSource(input.readString());
                                continue;
                            }
                            case 50: {
                                setLink(input.readString());
                                continue;
                            }
                            case 56: {
                                addId(input.readSInt32());
                                continue;
                            }
                            case 64: {
                                addFlag(input.readSInt32());
                                continue;
                            }
                            case 74: {
                                setKind(input.readString());
                                continue;
                            }
                            case 82: {
                                setPriority(input.readString());
                                continue;
                            }
                            // A fresh Bounds is filled from the stream and then replaces any
                            // earlier one; the two are not merged field by field.
                            case 90: {
                                Bounds value = new Bounds();
                                input.readMessage(value);
                                setBounds(value);
                                continue;
                            }
                            case 98: {
                                Tag value2 = new Tag();
                                input.readMessage(value2);
                                addTag(value2);
                                continue;
                            }
                            case 104: {
                                setCount(input.readInt32());
                                continue;
                            }
                            case 114: {
                                setLabel(input.readString());
                                continue;
                            }
                            case 122: {
                                setCaption(input.readString());
                                continue;
                            }
                            case 128: {
                                setRank(input.readInt32());
                                continue;
                            }
                            // Unknown fields are skipped through parseUnknownField. A false
                            // result, as for an end-group tag, stops parsing and returns the
                            // message as read so far.
                            default:
                                if (!parseUnknownField(input, tag)) {
                                    return this;
                                }
                                continue;
                        }
                    }
                }

                /**
                 * Passing null is treated as clearing the field, so hasBounds stays in step with a
                 * non-null bounds2.
                 */
                public Annotation setBounds(Bounds value) {
                    if (value == null) {
                        return clearBounds();
                    }
                    hasBounds = true;
                    bounds2 = value;
                    return this;
                }

                /**
                 * Marks the field present even when the value is the empty string, so it is still
                 * written out. Null is not checked here.
                 */
                public Annotation setLink(String value) {
                    hasLink = true;
                    link = value;
                    return this;
                }

                public Annotation setKind(String value) {
                    hasKind = true;
                    kind = value;
                    return this;
                }

                /**
                 * Replaces an existing element only. With no elements the list is still the
                 * immutable empty one, and set throws.
                 */
                public Annotation setFlag(int index, int value) {
                    flags.set(index, value);
                    return this;
                }

                /**
                 * Lazily computes and caches the serialized size. This value must match what
                 * writeTo emits, so any writeTo change needs a matching change in
                 * getSerializedSize.
                 */
                @Override
                public int getCachedSize() {
                    if (cachedSize2 < 0) {
                        getSerializedSize();
                    }
                    return cachedSize2;
                }

                public String getName() {
                    return name;
                }

                /**
                 * Sums the encoded size of each present field in the same order writeTo uses and
                 * caches the total in cachedSize2.
                 */
                @Override
                public int getSerializedSize() {
                    boolean hasTitle = hasTitle();
                    int flagsSize = 0;
                    int size;
                    if (hasTitle) {
                        size = CodedOutputStreamMicro.computeStringSize(
                                1, getTitle()) + 0;
                    } else {
                        size = 0;
                    }
                    if (hasName()) {
                        size += CodedOutputStreamMicro.computeStringSize(
                                2, getName());
                    }
                    if (hasNote()) {
                        size += CodedOutputStreamMicro.computeStringSize(
                                3, getNote());
                    }
                    int size2 = 0;
                    for (Integer intValue : getCodeList()) {
                        size2 += CodedOutputStreamMicro
                                .computeSInt32SizeNoTag(intValue.intValue());
                    }
                    // Each repeated sint32 element carries its own one-byte tag, because field
                    // numbers 4, 7 and 8 are all below 16. For example, codes {1, -1} zigzag to 2
                    // and 1, giving 1+1 bytes of data plus 2 tag bytes, 4 in total.
                    int size3 = size + size2 + (getCodeList().size() * 1);
                    if (hasSource()) {
                        size3 += CodedOutputStreamMicro.computeStringSize(
                                5, getSource());
                    }
                    if (hasLink()) {
                        size3 += CodedOutputStreamMicro.computeStringSize(
                                6, getLink());
                    }
                    int size4 = 0;
                    for (Integer intValue2 : getIdList()) {
                        size4 += CodedOutputStreamMicro
                                .computeSInt32SizeNoTag(intValue2.intValue());
                    }
                    int size5 = size3 + size4 + (getIdList().size() * 1);
                    for (Integer intValue3 : getFlagList()) {
                        flagsSize += CodedOutputStreamMicro
                                .computeSInt32SizeNoTag(intValue3.intValue());
                    }
                    int size6 = size5 + flagsSize + (getFlagList().size() * 1);
                    if (hasKind()) {
                        size6 += CodedOutputStreamMicro.computeStringSize(
                                9, getKind());
                    }
                    if (hasPriority()) {
                        size6 += CodedOutputStreamMicro.computeStringSize(
                                10, getPriority());
                    }
                    if (hasBounds()) {
                        // computeMessageSize covers the tag, the length prefix and the submessage
                        // body. For Bounds it relies on that submessage's own size computation.
                        size6 += CodedOutputStreamMicro
                                .computeMessageSize(11, getBounds());
                    }
                    for (Tag value : getTagList()) {
                        size6 += CodedOutputStreamMicro
                                .computeMessageSize(12, value);
                    }
                    // int32 is encoded as a plain varint, so a negative count takes 10 bytes,
                    // unlike the zigzag sint32 lists.
                    if (hasCount()) {
                        size6 += CodedOutputStreamMicro.computeInt32Size(
                                13, getCount());
                    }
                    if (hasLabel()) {
                        size6 += CodedOutputStreamMicro.computeStringSize(
                                14, getLabel());
                    }
                    if (hasCaption()) {
                        size6 += CodedOutputStreamMicro.computeStringSize(
                                15, getCaption());
                    }
                    if (hasRank()) {
                        // Field 16 needs a two-byte tag (128 does not fit in 7 bits);
                        // computeInt32Size accounts for that.
                        size6 += CodedOutputStreamMicro.computeInt32Size(
                                16, getRank());
                    }
                    this.cachedSize2 = size6;
                    return size6;
                }

                public boolean hasName() {
                    return hasName;
                }

                /**
                 * There are no required fields, so any instance is complete.
                 */
                public final boolean isInitialized() {
                    return true;
                }

                public boolean hasSource() {
                    return hasSource;
                }

                public Annotation setId(int index, int value) {
                    ids.set(index, value);
                    return this;
                }

                public Annotation setCount(int value) {
                    hasCount = true;
                    count2 = value;
                    return this;
                }

                public Annotation setName(String value) {
                    hasName = true;
                    name = value;
                    return this;
                }

                public Annotation setTitle(String value) {
                    hasTitle = true;
                    title = value;
                    return this;
                }

                public Annotation setCaption(String value) {
                    hasCaption = true;
                    caption = value;
                    return this;
                }

                public Annotation setCode(int index, int value) {
                    codes.set(index, value);
                    return this;
                }

                public Annotation setLabel(String value) {
                    hasLabel = true;
                    label = value;
                    return this;
                }

                public Annotation setSource(String value) {
                    hasSource = true;
                    source = value;
                    return this;
                }

                /**
                 * A null value is ignored and the old element is kept. A non-null value needs
                 * index < getTagCount().
                 */
                public Annotation setTag(int index, Tag value) {
                    if (value == null) {
                        return this;
                    }
                    tags.set(index, value);
                    return this;
                }

                public Annotation setNote(String value) {
                    hasNote = true;
                    note = value;
                    return this;
                }

                public Annotation setRank(int value) {
                    hasRank = true;
                    rank = value;
                    return this;
                }

                public Annotation setPriority(String value) {
                    hasPriority = true;
                    priority = value;
                    return this;
                }

                /**
                 * Emits fields in ascending field-number order. Scalars are written only when
                 * their has-flag is set, and each repeated element gets its own tag. Nested
                 * messages are written through writeMessage, which writes their length before the
                 * body.
                 */
                @Override
                public void writeTo(CodedOutputStreamMicro output)
                        throws IOException {
                    if (hasTitle()) {
                        output.writeString(1, getTitle());
                    }
                    if (hasName()) {
                        output.writeString(2, getName());
                    }
                    if (hasNote()) {
                        output.writeString(3, getNote());
                    }
                    for (Integer writeSInt32 : getCodeList()) {
                        output.writeSInt32(4, writeSInt32.intValue());
                    }
                    if (hasSource()) {
                        output.writeString(5, getSource());
                    }
                    if (hasLink()) {
                        output.writeString(6, getLink());
                    }
                    for (Integer writeSInt322 : getIdList()) {
                        output.writeSInt32(7, writeSInt322.intValue());
                    }
                    for (Integer writeSInt323 : getFlagList()) {
                        output.writeSInt32(8, writeSInt323.intValue());
                    }
                    if (hasKind()) {
                        output.writeString(9, getKind());
                    }
                    if (hasPriority()) {
                        output.writeString(10, getPriority());
                    }
                    if (hasBounds()) {
                        output.writeMessage(11, getBounds());
                    }
                    for (Tag writeMessage : getTagList()) {
                        output.writeMessage(12, writeMessage);
                    }
                    if (hasCount()) {
                        output.writeInt32(13, getCount());
                    }
                    if (hasLabel()) {
                        output.writeString(14, getLabel());
                    }
                    if (hasCaption()) {
                        output.writeString(15, getCaption());
                    }
                    if (hasRank()) {
                        output.writeInt32(16, getRank());
                    }
                }
            }
        }
    }
}
