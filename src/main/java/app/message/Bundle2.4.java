package app.message;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Top-level message built on the protobuf micro runtime. Each optional scalar or message field
 * carries a separate has-flag, and each repeated field starts as the shared immutable empty list.
 */
public final class Bundle2 extends MessageMicro {
    public static final int FIELD_1 = 1;
    public static final int FIELD_2 = 2;
    public static final int FIELD_3 = 3;
    public static final int FIELD_4 = 4;
    public static final int FIELD_6 = 6;
    public static final int FIELD_5 = 5;
    public static final int FIELD_7 = 7;

    private boolean hasFlagB;
    private boolean hasFlagC;
    private boolean hasFlagD;
    private boolean hasFlagE;

    private Location header = null;
    private List<Section> items = Collections.emptyList();
    private Attachment attachment = null;
    private Footer footer = null;
    private List<Effect> details = Collections.emptyList();
    private int mode = 0;
    private List<VersionInfo> attachments = Collections.emptyList();
    /**
     * Holds -1 until a size has been computed. A negative value means "not yet computed", never a
     * real size.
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
        private Position header = null;
        private Row option = null;
        private Count count = null;
        private Detail group = null;
        private List<Attribute> attributes = Collections.emptyList();
        private String name = "";
        private List<Label> annotations = Collections.emptyList();
        private List<Stop> attributes2 = Collections.emptyList();
        /**
         * Holds -1 until a size has been computed. A negative value means "not yet computed".
         */
        private int cachedSize = -1;

        /**
         * Nested message in which optional fields are emitted only when their has-flag is set.
         * Repeated fields are emitted once per element, in list order.
         */
        public static final class Detail extends MessageMicro {
            public static final int BOUNDS_FIELD_NUMBER = 1;
            public static final int STEPS_FIELD_NUMBER = 2;
            public static final int DURATION_FIELD_NUMBER = 3;
            public static final int LABEL_FIELD_NUMBER = 4;
            public static final int COLOR_FIELD_NUMBER = 5;
            public static final int WIDTH_FIELD_NUMBER = 6;
            public static final int VISIBLE_FIELD_NUMBER = 7;

            private boolean hasCode;
            private boolean hasName;
            private boolean hasLink;
            private boolean hasBody;
            private boolean hasMeta;

            private int code = 0;
            private String name = "";
            private Annotation link = null;
            private List<Annotation> bounds = Collections.emptyList();
            private Location body = null;
            private List<Item> items = Collections.emptyList();
            private Meta meta = null;
            /**
             * Holds -1 until getSerializedSize runs. Only clear() resets it, so a size cached
             * earlier can outlive a later setter call.
             */
            private int cachedSize = -1;

            /**
             * Builds a fresh instance and merges the bytes into it. Malformed input surfaces as
             * InvalidProtocolBufferMicroException.
             */
            public static Detail parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
                return (Detail) new Detail().mergeFrom(data);
            }

            /**
             * Resets every field to its default and drops the cached size, so the next
             * getCachedSize recomputes it.
             */
            public final Detail clear() {
                clearCode();
                clearName();
                clearLink();
                clearEntries();
                clearBody();
                clearItems();
                clearMeta();
                this.cachedSize = -1;
                return this;
            }

            public Detail clearCode() {
                this.hasCode = false;
                this.code = 0;
                return this;
            }

            public Detail clearName() {
                this.hasName = false;
                this.name = "";
                return this;
            }

            public Detail clearLink() {
                this.hasLink = false;
                this.link = null;
                return this;
            }

            /**
             * A null value is silently ignored rather than stored.
             */
            public Detail addEntry(Annotation value) {
                if (null == value) {
                    return this;
                }
                // The list starts as Collections.emptyList(), which rejects add(), so it is
                // swapped for a mutable ArrayList on first use. After that the list is never empty
                // again until clearEntries, so this swap happens only once.
                if (this.bounds.isEmpty()) {
                    this.bounds = new ArrayList<Annotation>();
                }
                this.bounds.add(value);
                return this;
            }

            public Detail clearEntries() {
                // Goes back to the shared immutable empty list. A caller still holding the old
                // list from getEntryList keeps the old contents.
                this.bounds = Collections.emptyList();
                return this;
            }

            public Detail clearBody() {
                this.hasBody = false;
                this.body = null;
                return this;
            }

            /**
             * A null value is silently ignored. The first add replaces the immutable empty list
             * with an ArrayList, as in addEntry.
             */
            public Detail addItem(Item value) {
                if (null == value) {
                    return this;
                }
                if (this.items.isEmpty()) {
                    this.items = new ArrayList<Item>();
                }
                this.items.add(value);
                return this;
            }

            public Detail clearItems() {
                this.items = Collections.emptyList();
                return this;
            }

            public Detail clearMeta() {
                this.hasMeta = false;
                this.meta = null;
                return this;
            }

            /**
             * Reads until end of input or an end-group tag; see mergeFrom.
             */
            public static Detail parseFrom(CodedInputStreamMicro input) throws IOException {
                return new Detail().mergeFrom(input);
            }

            public Annotation getLink() {
                return this.link;
            }

            /**
             * Returns the live backing list, not a copy. While no entry has been added, it is the
             * immutable empty list.
             */
            public List<Annotation> getEntryList() {
                return this.bounds;
            }

            public Location getBody() {
                return this.body;
            }

            public String getName() {
                return this.name;
            }

            public int getItemCount() {
                return this.items.size();
            }

            public boolean hasMeta() {
                return this.hasMeta;
            }

            /**
             * Throws IndexOutOfBoundsException for an index outside 0..getItemCount()-1.
             */
            public Item getItem(int index) {
                return this.items.get(index);
            }

            public boolean hasName() {
                return this.hasName;
            }

            public boolean hasCode() {
                return this.hasCode;
            }

            /**
             * Returns the live backing list, not a copy.
             */
            public List<Item> getItemList() {
                return this.items;
            }

            public boolean hasLink() {
                return this.hasLink;
            }

            public int getCode() {
                return this.code;
            }

            public int getEntryCount() {
                return this.bounds.size();
            }

            /**
             * Throws IndexOutOfBoundsException for an index outside 0..getEntryCount()-1.
             */
            public Annotation getEntry(int index) {
                return this.bounds.get(index);
            }

            public boolean hasBody() {
                return this.hasBody;
            }

            public Meta getMeta() {
                return this.meta;
            }

            @Override
            public Detail mergeFrom(CodedInputStreamMicro input) throws IOException {
                // tag = (field number << 3) | wire type
                while (true) {
                    // The tag is (field << 3) | wire type. For example, 8 is field 1 as a varint,
                    // and 34 is (4 << 3) | 2, field 4 as a length-delimited value.
                    int tag = input.readTag();
                    switch (tag) {
                        // A zero tag means the input is exhausted, so parsing stops normally.
                        case 0:
                            return this;
                        case 8:
                            // A repeated occurrence overwrites the value; the last one on the wire
                            // wins.
                            setCode(input.readInt32());
                            break;
                        case 18:
                            setName(input.readString());
                            break;
                        case 26:
                            // A message field arriving twice is replaced by the later one, not
                            // merged.
                            Annotation localAnnotation = new Annotation();
                            input.readMessage(localAnnotation);
                            setLink(localAnnotation);
                            break;
                        case 34:
                            Annotation localAnnotation2 = new Annotation();
                            input.readMessage(localAnnotation2);
                            // Field 4 is repeated, so every occurrence is appended in wire order.
                            addEntry(localAnnotation2);
                            break;
                        case 42:
                            Location localLocation = new Location();
                            input.readMessage(localLocation);
                            setBody(localLocation);
                            break;
                        case 50:
                            Item localEffect = new Item();
                            input.readMessage(localEffect);
                            // Field 6 is repeated, so every occurrence is appended in wire order.
                            addItem(localEffect);
                            break;
                        case 58:
                            Meta localRect = new Meta();
                            input.readMessage(localRect);
                            setMeta(localRect);
                            break;
                        default:
                            // Unknown fields are skipped. A false return marks an end-group tag,
                            // which ends this message.
                            if (!parseUnknownField(input, tag))
                                return this;
                            break;
                    }
                }
            }

            /**
             * Replaces an existing element, so the index must already exist. On the immutable
             * empty list this throws. A null value leaves the list unchanged.
             */
            public Detail setEntry(int index, Annotation value) {
                if (null == value) {
                    return this;
                }
                this.bounds.set(index, value);
                return this;
            }

            public Detail setName(String value) {
                this.hasName = true;
                this.name = value;
                return this;
            }

            /**
             * Passing null is the same as clearLink(): the has-flag goes false.
             */
            public Detail setLink(Annotation value) {
                if (null == value) {
                    return clearLink();
                }
                this.hasLink = true;
                this.link = value;
                return this;
            }

            /**
             * Passing null is the same as clearMeta().
             */
            public Detail setMeta(Meta value) {
                if (null == value) {
                    return clearMeta();
                }
                this.hasMeta = true;
                this.meta = value;
                return this;
            }

            /**
             * The index must already exist; a null value leaves the list unchanged.
             */
            public Detail setItem(int index, Item value) {
                if (null == value) {
                    return this;
                }
                this.items.set(index, value);
                return this;
            }

            public Detail setCode(int value) {
                this.hasCode = true;
                this.code = value;
                return this;
            }

            /**
             * Passing null is the same as clearBody().
             */
            public Detail setBody(Location value) {
                if (null == value) {
                    return clearBody();
                }
                this.hasBody = true;
                this.body = value;
                return this;
            }

            @Override
            public int getCachedSize() {
                // Computes the size lazily. getSerializedSize stores its result in cachedSize as a
                // side effect.
                if (this.cachedSize < 0) {
                    getSerializedSize();
                }
                return this.cachedSize;
            }

            /**
             * Sums the encoded size of exactly the fields that writeTo emits, using the same field
             * numbers. The two methods must stay in step, or length prefixes written by an
             * enclosing message will not match the bytes.
             */
            @Override
            public int getSerializedSize() {
                int size = 0;
                if (hasCode()) size += CodedOutputStreamMicro.computeInt32Size(1, getCode());
                if (hasName()) size += CodedOutputStreamMicro.computeStringSize(2, getName());
                if (hasLink()) size += CodedOutputStreamMicro.computeMessageSize(3, getLink());
                for (Iterator<Annotation> localIterator = getEntryList().iterator(); localIterator.hasNext(); ) {
                    size += CodedOutputStreamMicro.computeMessageSize(4, localIterator.next());
                }
                if (hasBody()) size += CodedOutputStreamMicro.computeMessageSize(5, getBody());
                for (Item localEffect : getItemList())
                    size += CodedOutputStreamMicro.computeMessageSize(6, localEffect);
                if (hasMeta()) size += CodedOutputStreamMicro.computeMessageSize(7, getMeta());
                // Caches the sum for getCachedSize, which the runtime uses when writing this
                // message nested inside another.
                this.cachedSize = size;
                return size;
            }

            /**
             * No field is required, so any state is serializable.
             */
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public void writeTo(CodedOutputStreamMicro output) throws IOException {
                if (hasCode()) {
                    output.writeInt32(1, getCode());
                }
                if (hasName()) {
                    output.writeString(2, getName());
                }
                if (hasLink()) {
                    output.writeMessage(3, getLink());
                }
                for (Iterator<Annotation> iterator = getEntryList().iterator(); iterator.hasNext(); ) {
                    output.writeMessage(4, iterator.next());
                }
                if (hasBody()) {
                    output.writeMessage(5, getBody());
                }
                for (Item item : getItemList()) {
                    output.writeMessage(6, item);
                }
                if (hasMeta()) {
                    output.writeMessage(7, getMeta());
                }
            }

            /**
             * Four optional scalar fields. Strings default to "" and the int defaults to 0 while
             * unset.
             */
            public static final class Meta extends MessageMicro {
                public static final int TYPE_FIELD_NUMBER = 1;
                public static final int NAME_FIELD_NUMBER = 2;
                public static final int VALUE_FIELD_NUMBER = 3;
                public static final int LABEL_FIELD_NUMBER = 4;

                private boolean hasType;
                private boolean hasName;
                private boolean hasValue;
                private boolean hasLabel;
                private int type = 0;
                private String name = "";
                private String value = "";
                private String label = "";
                /**
                 * Holds -1 until a size is computed. clearAll resets it, but the setters do not.
                 */
                private int cachedSize = -1;

                public static Meta parseFrom(CodedInputStreamMicro input) throws IOException {
                    return new Meta().mergeFrom(input);
                }

                public static Meta parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
                    return (Meta) new Meta().mergeFrom(data);
                }

                public boolean hasType() {
                    return this.hasType;
                }

                public String getName() {
                    return this.name;
                }

                public String getLabel() {
                    return this.label;
                }

                public boolean hasName() {
                    return this.hasName;
                }

                /**
                 * Resets all four fields and the cached size.
                 */
                public final Meta clearAll() {
                    clearType();
                    clearName();
                    clearValue();
                    clearLabel();
                    this.cachedSize = -1;
                    return this;
                }

                public Meta clearName() {
                    this.hasName = false;
                    this.name = "";
                    return this;
                }

                public Meta clearType() {
                    this.hasType = false;
                    this.type = 0;
                    return this;
                }

                public Meta clearLabel() {
                    this.hasLabel = false;
                    this.label = "";
                    return this;
                }

                public String getValue() {
                    return this.value;
                }

                public boolean hasValue() {
                    return this.hasValue;
                }

                public Meta clearValue() {
                    this.hasValue = false;
                    this.value = "";
                    return this;
                }

                public int getType() {
                    return this.type;
                }

                public boolean hasLabel() {
                    return this.hasLabel;
                }

                @Override
                public Meta mergeFrom(CodedInputStreamMicro input) throws IOException {
                    // tag = (field number << 3) | wire type
                    while (true) {
                        // Tags 8, 18, 26 and 34 are fields 1 to 4. Field 1 is a varint, and the
                        // others are length-delimited strings.
                        int tag = input.readTag();
                        switch (tag) {
                            // A zero tag marks the end of input.
                            case 0:
                                return this;
                            case 8:
                                setType(input.readInt32());
                                break;
                            case 18:
                                setName(input.readString());
                                break;
                            case 26:
                                setValue(input.readString());
                                break;
                            case 34:
                                setLabel(input.readString());
                                break;
                            default:
                                // Unknown tags are skipped. A false return ends the message at an
                                // end-group tag.
                                if (!parseUnknownField(input, tag))
                                    return this;
                                break;
                        }
                    }
                }

                public Meta setType(int value) {
                    this.hasType = true;
                    this.type = value;
                    return this;
                }

                public Meta setName(String value) {
                    this.hasName = true;
                    this.name = value;
                    return this;
                }

                public Meta setLabel(String value) {
                    this.hasLabel = true;
                    this.label = value;
                    return this;
                }

                public Meta setValue(String value) {
                    this.hasValue = true;
                    this.value = value;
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
                    int size = 0;
                    if (hasType()) size += CodedOutputStreamMicro.computeInt32Size(1, getType());
                    if (hasName()) size += CodedOutputStreamMicro.computeStringSize(2, getName());
                    if (hasValue()) size += CodedOutputStreamMicro.computeStringSize(3, getValue());
                    if (hasLabel()) size += CodedOutputStreamMicro.computeStringSize(4, getLabel());
                    this.cachedSize = size;
                    return size;
                }

                public final boolean isInitialized() {
                    return true;
                }

                @Override
                public void writeTo(CodedOutputStreamMicro output) throws IOException {
                    if (hasType()) {
                        output.writeInt32(1, getType());
                    }
                    if (hasName()) {
                        output.writeString(2, getName());
                    }
                    if (hasValue()) {
                        output.writeString(3, getValue());
                    }
                    if (hasLabel()) {
                        output.writeString(4, getLabel());
                    }
                }
            }
        }
    }


}
