package app.message;

import app.message.Anchor.VersionInfo;
import app.message.Bundle2.Attachment.Badge;
import app.message.Bundle2.Section.Detail.Item.Bounds;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Iterator;

/**
 * This is a protobuf-micro message. The constants give its wire field numbers, which are listed
 * out of numeric order; only their values matter on the wire.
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
	private Location header = null;
	private List<Section> items = Collections.emptyList();

    private Attachment attachment = null;
    private Location footer = null;
    private List<Response2> details = Collections.emptyList();
    private int mode = 0;
    private List<VersionInfo> attachments = Collections.emptyList();
    /**
     * The value -1 means the size has not been computed yet.
     */
    private int cachedSize = -1;

    /**
     * This nested message has twelve fields. Scalars, strings and the single nested messages each
     * carry a has-flag that decides whether they are written. The two repeated fields, attachments
     * (5) and tags (8), are written once per entry.
     */
    public static final class Attachment extends MessageMicro {
        public static final int CODE_FIELD_NUMBER = 1;
        public static final int LEVEL_FIELD_NUMBER = 3;
        public static final int TITLE_FIELD_NUMBER = 2;
        public static final int AUTHOR_FIELD_NUMBER = 4;
        public static final int TOTAL_FIELD_NUMBER = 6;
        public static final int ATTACHMENTS_FIELD_NUMBER = 5;
        public static final int SUMMARY_FIELD_NUMBER = 7;
        public static final int TAGS_FIELD_NUMBER = 8;
        public static final int FOOTER_FIELD_NUMBER = 12;
        public static final int VERSION_FIELD_NUMBER = 9;
        public static final int SUBTITLE_FIELD_NUMBER = 10;
        public static final int RANK_FIELD_NUMBER = 11;
        private boolean hasCode;
        private boolean hasTitle;
        private boolean hasLevel;
        private boolean hasAuthor;
        private boolean hasTotal;
        private boolean hasSummary;
        private boolean hasVersion;
        private boolean hasSubtitle;
        private boolean hasRank;
        private boolean hasFooter;
        private int code = 0;
        private String title = "";
        private int level = 0;
        private AltItem author = null;
        private List<VersionInfo> attachments = Collections.emptyList();
        private int total = 0;
        private Caption summary = null;
        private List<Badge> tags = Collections.emptyList();
        private int version = 0;
        private String subtitle = "";
        private int rank = 0;
        private String footer = "";
        private int serializedSize = -1;

        /**
         * The cast is needed because the byte-array mergeFrom comes from MessageMicro and returns
         * the base type; parsing fills a fresh instance, so nothing from earlier data carries
         * over.
         */
        public static Attachment parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
            return (Attachment) new Attachment().mergeFrom(data);
        }

        public static Attachment parseFrom(CodedInputStreamMicro input) throws IOException {
            return new Attachment().mergeFrom(input);
        }

        public Attachment clearSubtitle() {
            this.hasSubtitle = false;
            this.subtitle = "";
            return this;
        }

        public Attachment addAttachment(VersionInfo value) {
            if (value == null) {
                return this;
            } else {
                // The list starts as the shared immutable empty list, and add on it would throw.
                // The first add swaps in a private ArrayList. A null value is ignored and the list
                // is left unchanged.
                if (this.attachments.isEmpty()) {
                    this.attachments = new ArrayList<>();
                }

                this.attachments.add(value);
                return this;
            }
        }

        public Attachment addTag(Badge value) {
            if (value == null) {
                return this;
            } else {
                // This works the same as addAttachment: the immutable empty list is swapped for an
                // ArrayList on the first add, and null is ignored.
                if (this.tags.isEmpty()) {
                    this.tags = new ArrayList<>();
                }

                this.tags.add(value);
                return this;
            }
        }

        /**
         * This resets every field to its default and its has-flag to false, and sets the stored
         * size to -1 so the next getCachedSize recomputes it.
         */
        public final Attachment clear() {
            clearCode();
            clearTitle();
            clearLevel();
            clearAuthor();
            clearAttachments();
            clearTotal();
            clearSummary();
            clearTags();
            clearVersion();
            clearSubtitle();
            clearRank();
            clearFooter();
            serializedSize = -1;

            return this;
        }

        public Attachment clearTotal() {
            this.hasTotal = false;
            this.total = 0;
            return this;
        }

        /**
         * Repeated fields have no has-flag. Presence is the list size, and resetting to the shared
         * empty list makes the next add allocate a new list again.
         */
        public Attachment clearAttachments() {
            this.attachments = Collections.emptyList();
            return this;
        }

        public Attachment clearVersion() {
            this.hasVersion = false;
            this.version = 0;
            return this;
        }

        public Attachment clearTags() {
            this.tags = Collections.emptyList();
            return this;
        }

        public Attachment clearTitle() {
            this.hasTitle = false;
            this.title = "";
            return this;
        }

        public Attachment clearFooter() {
            this.hasFooter = false;
            this.footer = "";
            return this;
        }

        public Attachment clearRank() {
            this.hasRank = false;
            this.rank = 0;
            return this;
        }

        public Attachment clearAuthor() {
            this.hasAuthor = false;
            this.author = null;
            return this;
        }

        public Attachment clearLevel() {
            this.hasLevel = false;
            this.level = 0;
            return this;
        }

        public Attachment clearSummary() {
            this.hasSummary = false;
            this.summary = null;
            return this;
        }

        public Attachment clearCode() {
            this.hasCode = false;
            this.code = 0;
            return this;
        }

        public int getTotal() {
            return total;
        }

        public VersionInfo getAttachment(int index) {
            return attachments.get(index);
        }

        public int getVersion() {
            return version;
        }

        public Badge getTag(int index) {
            return tags.get(index);
        }

        public String getTitle() {
            return title;
        }

        /**
         * This returns the live list rather than a copy. While no tag has been added, it is the
         * immutable empty list and rejects changes.
         */
        public List<Badge> getTags() {
            return tags;
        }

        public int getTagCount() {
            return tags.size();
        }

        public int getAttachmentCount() {
            return attachments.size();
        }

        /**
         * Like getTags, this returns the live list, which is immutable until the first
         * addAttachment.
         */
        public List<VersionInfo> getAttachments() {
            return attachments;
        }

        public String getFooter() {
            return footer;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public int getRank() {
            return rank;
        }

        public Caption getSummary() {
            return summary;
        }

        public AltItem getAuthor() {
            return author;
        }

        public int getLevel() {
            return level;
        }

        public int getCode() {
            return code;
        }

        @Override
        public Attachment mergeFrom(CodedInputStreamMicro input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag yields 0 at the end of the input, which is the normal way out of the
                    // loop.
                    case 0:
                        return this;
                    case 8:
                        setCode(input.readInt32());
                        break;
                    case 18:
                        setTitle(input.readString());
                        break;
                    case 24:
                        setLevel(input.readInt32());
                        break;
                    case 34:
                        // A new nested message is built for every occurrence, so a second field 4
                        // on the wire replaces the author instead of merging into the first one.
                        AltItem value = new AltItem();
                        input.readMessage(value);
                        setAuthor(value);
                        break;
                    case 42:
                        VersionInfo value2 = new VersionInfo();
                        input.readMessage(value2);
                        // Repeated fields append on each occurrence, so merging into an instance
                        // that already has entries keeps the old entries and adds the new ones
                        // after them.
                        addAttachment(value2);
                        break;
                    case 48:
                        setTotal(input.readInt32());
                        break;
                    case 58:
                        Caption value3 = new Caption();
                        input.readMessage(value3);
                        setSummary(value3);
                        break;
                    case 66:
                        Badge value4 = new Badge();
                        input.readMessage(value4);
                        addTag(value4);
                        break;
                    case 72:
                        setVersion(input.readInt32());
                        break;
                    case 82:
                        setSubtitle(input.readString());
                        break;
                    case 88:
                        setRank(input.readInt32());
                        break;
                    case 98:
                        setFooter(input.readString());
                        break;
                    default:
                        // Unknown fields are skipped so data with newer fields still parses. A
                        // false result means a tag that ends the current message, such as an
                        // end-group tag, so parsing stops there.
                        if (!this.parseUnknownField(input, tag)) {
                            return this;
                        }
                }

            }
        }

        public boolean hasSubtitle() {
            return hasSubtitle;
        }

        public boolean hasTotal() {
            return hasTotal;
        }

        public boolean hasVersion() {
            return hasVersion;
        }

        public boolean hasTitle() {
            return hasTitle;
        }

        public boolean hasFooter() {
            return hasFooter;
        }

        public boolean hasRank() {
            return hasRank;
        }

        public boolean hasSummary() {
            return hasSummary;
        }

        public boolean hasAuthor() {
            return hasAuthor;
        }

        public boolean hasLevel() {
            return hasLevel;
        }

        public boolean hasCode() {
            return hasCode;
        }

        public Attachment setVersion(int value) {
            hasVersion = true;
            version = value;
            return this;
        }

        public Attachment setTotal(int value) {
            hasTotal = true;
            total = value;
            return this;
        }

        /**
         * A null value is ignored. The index must already exist, because List.set throws for an
         * index out of range. On a message with no entries, that includes index 0, because the
         * list is still the immutable empty list.
         */
        public Attachment setAttachment(int index, VersionInfo value) {
            if (value == null) {
                return this;
            } else {
                attachments.set(index, value);
                return this;
            }
        }

        /**
         * The has-flag is set even for an empty string. Such a field is still sized and written,
         * as tag plus a zero length, which is different from a field that was cleared.
         */
        public Attachment setTitle(String value) {
            hasTitle = true;
            title = value;
            return this;
        }

        public Attachment setSubtitle(String value) {
            hasSubtitle = true;
            subtitle = value;
            return this;
        }

        public Attachment setFooter(String value) {
            hasFooter = true;
            footer = value;
            return this;
        }

        public Attachment setRank(int value) {
            hasRank = true;
            rank = value;
            return this;
        }

        /**
         * Passing null clears the field rather than storing null, so hasAuthor is true only while
         * author is non-null, and the write and size code can use it without a null check.
         */
        public Attachment setAuthor(AltItem value) {
            if (value == null) {
                return clearAuthor();
            } else {
                hasAuthor = true;
                author = value;
                return this;
            }
        }

        /**
         * This follows the same rule as setAuthor: null clears the field, so hasSummary always
         * matches a non-null summary.
         */
        public Attachment setSummary(Caption value) {
            if (value == null) {
                return clearSummary();
            } else {
                hasSummary = true;
                summary = value;
                return this;
            }
        }

        public Attachment setLevel(int value) {
            hasLevel = true;
            level = value;
            return this;
        }

        public Attachment setCode(int value) {
            hasCode = true;
            code = value;
            return this;
        }

        /**
         * This returns the size from the last getSerializedSize call and computes it only if none
         * has been stored yet. Setters do not reset serializedSize, so after a change only
         * getSerializedSize gives a current value; clear() resets it to -1.
         */
        @Override
        public int getCachedSize() {
            if (serializedSize < 0) {
                getSerializedSize();
            }
            return serializedSize;
        }

        /**
         * Every branch here must match a branch in writeTo, with the same field number and type,
         * or the stored size will disagree with the bytes that are written. Nested messages add
         * their own size plus their tag and a length prefix.
         */
        @Override
        public int getSerializedSize() {
            int size = 0;

            if (this.hasCode()) {
                size += CodedOutputStreamMicro.computeInt32Size(1, this.getCode());
            }

            if (this.hasTitle()) {
                size += CodedOutputStreamMicro.computeStringSize(2, this.getTitle());
            }

            if (this.hasLevel()) {
                size += CodedOutputStreamMicro.computeInt32Size(3, this.getLevel());
            }

            if (this.hasAuthor()) {
                size += CodedOutputStreamMicro.computeMessageSize(4, this.getAuthor());
            }

            // Each repeated entry is sized separately with its own tag. No entries add 0 bytes.
            for (VersionInfo item : this.getAttachments()) {
                size += CodedOutputStreamMicro.computeMessageSize(5, item);
            }

            if (this.hasTotal()) {
                size += CodedOutputStreamMicro.computeInt32Size(6, this.getTotal());
            }

            if (this.hasSummary()) {
                size += CodedOutputStreamMicro.computeMessageSize(7, this.getSummary());
            }

            for (Badge badge : this.getTags()) {
                size += CodedOutputStreamMicro.computeMessageSize(8, badge);
            }

            if (this.hasVersion()) {
                size += CodedOutputStreamMicro.computeInt32Size(9, this.getVersion());
            }

            if (this.hasSubtitle()) {
                size += CodedOutputStreamMicro.computeStringSize(10, this.getSubtitle());
            }

            if (this.hasRank()) {
                size += CodedOutputStreamMicro.computeInt32Size(11, this.getRank());
            }

            if (this.hasFooter()) {
                size += CodedOutputStreamMicro.computeStringSize(12, this.getFooter());
            }

            // The total is stored so getCachedSize can reuse it. It stays valid only until the
            // next setter call.
            serializedSize = size;
            return size;
        }

        /**
         * No field is required, so any state, including a message with no fields set, is complete.
         */
        public final boolean isInitialized() {
            return true;
        }

        public Attachment setTag(int index, Badge value) {
            if (value == null) {
                return this;
            } else {
                tags.set(index, value);
                return this;
            }
        }

        @Override
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            if (this.hasCode()) {
                output.writeInt32(1, this.getCode());
            }

            if (this.hasTitle()) {
                output.writeString(2, this.getTitle());
            }

            if (this.hasLevel()) {
                output.writeInt32(3, this.getLevel());
            }

            if (this.hasAuthor()) {
                output.writeMessage(4, this.getAuthor());
            }

            for (VersionInfo item : this.getAttachments()) {
                output.writeMessage(5, item);
            }

            if (this.hasTotal()) {
                output.writeInt32(6, this.getTotal());
            }

            if (this.hasSummary()) {
                output.writeMessage(7, this.getSummary());
            }

            for (Badge badge : this.getTags()) {
                output.writeMessage(8, badge);
            }

            if (this.hasVersion()) {
                output.writeInt32(9, this.getVersion());
            }

            if (this.hasSubtitle()) {
                output.writeString(10, this.getSubtitle());
            }

            if (this.hasRank()) {
                output.writeInt32(11, this.getRank());
            }

            if (this.hasFooter()) {
                output.writeString(12, this.getFooter());
            }

        }

        /**
         * This is a small message with an int32 weight (field 1) and a string label (field 2).
         * Each has its own has-flag, and only fields that are set are written.
         */
        public static final class Badge extends MessageMicro {
            public static final int WEIGHT_FIELD_NUMBER = 1;
            public static final int LABEL_FIELD_NUMBER = 2;
            private boolean hasWeight;
            private boolean hasLabel;
            private int weight = 0;
            private String label = "";
            private int cachedSize = -1;

            public static Badge parseFrom(CodedInputStreamMicro input) throws IOException {
                return new Badge().mergeFrom(input);
            }

            public static Badge parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
                return (Badge) new Badge().mergeFrom(data);
            }

            public final Badge clear() {
                clearWeight();
                clearLabel();
                cachedSize = -1;

                return this;
            }

            public Badge clearLabel() {
                this.hasLabel = false;
                this.label = "";
                return this;
            }

            public Badge clearWeight() {
                this.hasWeight = false;
                this.weight = 0;
                return this;
            }

            public String getLabel() {
                return label;
            }

            public boolean hasLabel() {
                return hasLabel;
            }

            public int getWeight() {
                return weight;
            }

            public boolean hasWeight() {
                return hasWeight;
            }

            @Override
            public Badge mergeFrom(CodedInputStreamMicro input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 8:
                            this.setWeight(input.readInt32());
                            break;
                        case 18:
                            this.setLabel(input.readString());
                            break;
                        case 0:
                            return this;
                        default:
                            if (!this.parseUnknownField(input, tag)) {
                                return this;
                            }
                    }

                }
            }

            public Badge setLabel(String value) {
                hasLabel = true;
                label = value;
                return this;
            }

            public Badge setWeight(int value) {
                hasWeight = true;
                weight = value;
                return this;
            }

            @Override
            public int getCachedSize() {
                // A negative value means the size has not been computed. Setters do not reset it;
                // only clear() does.
                if (cachedSize < 0) {
                    getSerializedSize();
                }
                return cachedSize;
            }

            @Override
            public int getSerializedSize() {
                int size = 0;

                if (this.hasWeight()) {
                    size += CodedOutputStreamMicro.computeInt32Size(1, this.getWeight());
                }

                if (this.hasLabel()) {
                    size += CodedOutputStreamMicro.computeStringSize(2, this.getLabel());
                }

                cachedSize = size;
                return size;
            }

            public final boolean isInitialized() {
                return true;
            }

            @Override
            public void writeTo(CodedOutputStreamMicro output) throws IOException {
                if (this.hasWeight()) {
                    output.writeInt32(1, this.getWeight());
                }

                if (this.hasLabel()) {
                    output.writeString(2, this.getLabel());
                }
            }
        }

        /**
         * This has the same wire layout as Badge, with weight as field 1 and label as field 2, so
         * the bytes of one parse as the other.
         */
        public static final class Caption extends MessageMicro {
            public static final int WEIGHT_FIELD_NUMBER = 1;
            public static final int LABEL_FIELD_NUMBER = 2;
            private boolean hasWeight;
            private boolean hasLabel;
            private int weight = 0;
            private String label = "";
            private int cachedSize = -1;

            public static Caption parseFrom(CodedInputStreamMicro input) throws IOException {
                return new Caption().mergeFrom(input);
            }

            public static Caption parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
                return (Caption) new Caption().mergeFrom(data);
            }

            public final Caption clear() {
                clearWeight();
                clearLabel();
                cachedSize = -1;

                return this;
            }

            public Caption clearLabel() {
                this.hasLabel = false;
                this.label = "";
                return this;
            }

            public Caption clearWeight() {
                this.hasWeight = false;
                this.weight = 0;
                return this;
            }

            public String getLabel() {
                return label;
            }

            public boolean hasLabel() {
                return hasLabel;
            }

            public int getWeight() {
                return weight;
            }

            public boolean hasWeight() {
                return hasWeight;
            }

            @Override
            public Caption mergeFrom(CodedInputStreamMicro input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 8:
                            this.setWeight(input.readInt32());
                            break;
                        case 18:
                            this.setLabel(input.readString());
                            break;
                        case 0:
                            return this;
                        default:
                            if (!this.parseUnknownField(input, tag)) {
                                return this;
                            }
                    }

                }
            }

            public Caption setLabel(String value) {
                hasLabel = true;
                label = value;
                return this;
            }

            public Caption setWeight(int value) {
                hasWeight = true;
                weight = value;
                return this;
            }

            @Override
            public int getCachedSize() {
                // The size is computed on first use. After a setter call, the value is the one
                // from before the change until getSerializedSize runs again.
                if (cachedSize < 0) {
                    getSerializedSize();
                }
                return cachedSize;
            }

            @Override
            public int getSerializedSize() {
                int size = 0;

                if (this.hasWeight()) {
                    size += CodedOutputStreamMicro.computeInt32Size(1, this.getWeight());
                }

                if (this.hasLabel()) {
                    size += CodedOutputStreamMicro.computeStringSize(2, this.getLabel());
                }

                cachedSize = size;
                return size;
            }

            public final boolean isInitialized() {
                return true;
            }

            @Override
            public void writeTo(CodedOutputStreamMicro output) throws IOException {
                if (this.hasWeight()) {
                    output.writeInt32(1, this.getWeight());
                }

                if (this.hasLabel()) {
                    output.writeString(2, this.getLabel());
                }

            }
        }
        public static final int TYPE_FIELD_NUMBER = 1;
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
    private boolean hasHeader;
    private boolean hasFooter;
	/**
	 * A repeated entry of Bundle2. Field 1 holds Block items, 2 a VersionInfo, 3 a Badge, 4 a
	 * Count, 5 a Detail, 6 IdList items, 7 a name string, 8 Label items and 9 Stop items.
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
		private boolean hasFlagB;
		private Count count = null;
		private VersionInfo header = null;
		private Detail group = null;
		private Badge option = null;
		private boolean hasFlagA;
		private String name = "";
		private boolean hasFlagE;
		private List<Stop> attributes2 = Collections.emptyList();
		private List<IdList> attributes = Collections.emptyList();
		private boolean hasExtra;
		private boolean hasDetail;
		public static final int FIELD_NUMBER_1 = 1;
		public static final int ANNOTATION_FIELD_NUMBER = 3;
		public static final int FIELD_NUMBER_2 = 2;
		public static final int FIELD_NUMBER_4 = 4;
		public static final int BLOCKS_FIELD_NUMBER = 9;
		public static final int DETAIL_FIELD_NUMBER = 6;
		public static final int FIELD_NUMBER_5 = 5;
		public static final int FIELD_NUMBER_7 = 7;
		public static final int FIELD_NUMBER_8 = 8;
		private List<Label> annotations = Collections.emptyList();
		private List<Block> details = Collections.emptyList();
		private int cachedSize = -1;
		public Section() {
		}
		/**
		 * The cast is needed because the byte-array mergeFrom is inherited and returns the base
		 * MessageMicro type.
		 */
		public static Section parseFrom(final byte[] data) throws InvalidProtocolBufferMicroException {
			return (Section) new Section().mergeFrom(data);
		}
		public static Section parseFrom(final CodedInputStreamMicro input) throws IOException {
			return new Section().mergeFrom(input);
		}
		public Section clearAttributes() {
			this.attributes = Collections.emptyList();
			return this;
		}
		public Section addAnnotation(final Label value) {
			if (value == null) return this;
			// The empty default is the shared immutable Collections.emptyList(), so a real
			// ArrayList is put in place before the first add. The add methods below follow the
			// same rule, and a null value is ignored without any error.
			if (this.annotations.isEmpty()) this.annotations = new ArrayList<Label>();
			this.annotations.add(value);
			return this;
		}
		public Section addDetail(final Block value) {
			if (value == null) return this;
			if (this.details.isEmpty()) this.details = new ArrayList<Block>();
			this.details.add(value);
			return this;
		}
		public Section addAttribute(final IdList value) {
			if (value == null) return this;
			if (this.attributes.isEmpty()) this.attributes = new ArrayList<IdList>();
			this.attributes.add(value);
			return this;
		}
		public Section addStop(final Stop value) {
			if (value == null) return this;
			if (this.attributes2.isEmpty()) this.attributes2 = new ArrayList<Stop>();
			this.attributes2.add(value);
			return this;
		}
		public Section clearHeader() {
			this.hasFlagA = false;
			this.header = null;
			return this;
		}
		/**
		 * Clears each field and its has-flag, then marks the cached size as unknown so the next
		 * size query recomputes it.
		 */
		public final Section clear() {
			clearDetails();
			clearHeader();
			clearOption();
			clearCount();
			clearGroup();
			clearAttributes();
			clearName();
			clearAnnotations();
			clearStops();
			this.cachedSize = -1;
			return this;
		}
		public Section clearAnnotations() {
			this.annotations = Collections.emptyList();
			return this;
		}
		public Section clearDetails() {
			this.details = Collections.emptyList();
			return this;
		}
		public Section clearCount() {
			this.hasDetail = false;
			this.count = null;
			return this;
		}
		public Section clearGroup() {
			this.hasExtra = false;
			this.group = null;
			return this;
		}
		public Section clearName() {
			this.hasFlagE = false;
			this.name = "";
			return this;
		}
		public Section clearStops() {
			this.attributes2 = Collections.emptyList();
			return this;
		}
		public Section clearOption() {
			this.hasFlagB = false;
			this.option = null;
			return this;
		}
		public VersionInfo getHeader() {
			return this.header;
		}
		public Label getAnnotation(final int index) {
			return this.annotations.get(index);
		}
		/**
		 * Returns the live backing list, not a copy. When the list is empty this is the immutable
		 * shared empty list, so add through addAnnotation rather than through the returned list.
		 */
		public List<Label> getAnnotationList() {
			return this.annotations;
		}
		public int getAnnotationCount() {
			return this.annotations.size();
		}
		public Block getDetail(final int index) {
			return this.details.get(index);
		}
		public List<IdList> getAttributeList() {
			return this.attributes;
		}
		public List<Block> getDetailList() {
			return this.details;
		}
		public int getDetailCount() {
			return this.details.size();
		}
		public IdList getAttribute(final int index) {
			return this.attributes.get(index);
		}
		public int getAttributeCount() {
			return this.attributes.size();
		}
		public Detail getGroup() {
			return this.group;
		}
		public Count getCount() {
			return this.count;
		}
		public String getName() {
			return this.name;
		}
		public Stop getStop(final int index) {
			return this.attributes2.get(index);
		}
		public Badge getOption() {
			return this.option;
		}
		public int getStopCount() {
			return this.attributes2.size();
		}
		public List<Stop> getStopList() {
			return this.attributes2;
		}
		/**
		 * The index must already exist. On an empty list this throws from the list, and a null
		 * value leaves the entry unchanged.
		 */
		public Section setDetail(final int index, final Block value) {
			if (value == null) return this;
			this.details.set(index, value);
			return this;
		}
		public boolean hasName() {
			return this.hasFlagE;
		}
		/**
		 * This flag tracks whether the header (field 2) is present, and it is set and cleared
		 * together with that field.
		 */
		public boolean hasFlagA() {
			return this.hasFlagA;
		}
		/**
		 * This flag tracks the count field (field 4).
		 */
		public boolean hasDetail() {
			return this.hasDetail;
		}
		/**
		 * This flag tracks the group field (field 5).
		 */
		public boolean hasExtra() {
			return this.hasExtra;
		}
		/**
		 * This flag tracks the option field (field 3).
		 */
		public boolean hasFlagB() {
			return this.hasFlagB;
		}
		@Override
		public Section mergeFrom(final CodedInputStreamMicro input) throws IOException {
			while (true) {
				final int tag = input.readTag();
				// Each tag is the field number shifted left by three, plus wire type 2 for a
				// length-delimited entry. So 10 is field 1, 18 is field 2, and so on up to 74 for
				// field 9.
				switch (tag) {
				// A tag of 0 marks the end of the input, so the message as merged so far is
				// returned.
				case 0:
					return this;
				// Repeated fields are appended, not replaced. Merging twice into the same Section
				// doubles these lists, while singular fields keep the last value read.
				case 10: {
					final Block f = new Block();
					input.readMessage(f);
					addDetail(f);
					break;
				}
				case 18: {
					final VersionInfo f2 = new VersionInfo();
					input.readMessage(f2);
					setHeader(f2);
					break;
				}
				case 26: {
					final Badge f3 = new Badge();
					input.readMessage(f3);
					setOption(f3);
					break;
				}
				case 34: {
					final Count f4 = new Count();
					input.readMessage(f4);
					setCount(f4);
					break;
				}
				case 42: {
					final Detail f5 = new Detail();
					input.readMessage(f5);
					setGroup(f5);
					break;
				}
				case 50: {
					final IdList f6 = new IdList();
					input.readMessage(f6);
					addAttribute(f6);
					break;
				}
				case 58: {
					setName(input.readString());
					break;
				}
				case 66: {
					final Label f7 = new Label();
					input.readMessage(f7);
					addAnnotation(f7);
					break;
				}
				case 74: {
					final Stop f8 = new Stop();
					input.readMessage(f8);
					addStop(f8);
					break;
				}
				// An unknown tag is skipped when parseUnknownField returns true. When it returns
				// false, parsing stops and returns the fields read so far, and nothing after that
				// point in the stream is read.
				default: {
					if (parseUnknownField(input, tag)) {
						continue;
					}
					return this;
				}
				}
			}
		}
		/**
		 * Passing null clears the field instead of storing null, so the has-flag is only true
		 * while a value is present. The same rule holds for setCount, setGroup and setOption.
		 */
		public Section setHeader(final VersionInfo value) {
			if (value == null) return clearHeader();
			this.hasFlagA = true;
			this.header = value;
			return this;
		}
		public Section setAnnotation(final int index, final Label value) {
			if (value == null) return this;
			this.annotations.set(index, value);
			return this;
		}
		/**
		 * Unlike the message setters there is no null check here. A null name sets the flag and
		 * stores null, which then reaches computeStringSize and writeString.
		 */
		public Section setName(final String value) {
			this.hasFlagE = true;
			this.name = value;
			return this;
		}
		public Section setCount(final Count value) {
			if (value == null) return clearCount();
			this.hasDetail = true;
			this.count = value;
			return this;
		}
		public Section setAttribute(final int index, final IdList value) {
			if (value == null) return this;
			this.attributes.set(index, value);
			return this;
		}
		public Section setGroup(final Detail value) {
			if (value == null) return clearGroup();
			this.hasExtra = true;
			this.group = value;
			return this;
		}
		public Section setOption(final Badge value) {
			if (value == null) return clearOption();
			this.hasFlagB = true;
			this.option = value;
			return this;
		}
		@Override
		public int getCachedSize() {
			// A negative value means no size has been computed since construction or clear(). The
			// setters never reset it, so a size cached before a change stays stale until
			// getSerializedSize() runs again.
			if (this.cachedSize < 0) {
				getSerializedSize();
			}
			return this.cachedSize;
		}
		@Override
		public int getSerializedSize() {
			int size = 0;
			// Each list element adds its own tag and length prefix. A singular field adds bytes
			// only while its has-flag is set, so a field that was cleared or never set adds
			// nothing.
			for (final Block element : getDetailList()) {
				size += CodedOutputStreamMicro.computeMessageSize(1, element);
			}
			if (hasFlagA()) {
				size += CodedOutputStreamMicro.computeMessageSize(2, getHeader());
			}
			if (hasFlagB()) {
				size += CodedOutputStreamMicro.computeMessageSize(3, getOption());
			}
			if (hasDetail()) {
				size += CodedOutputStreamMicro.computeMessageSize(4, getCount());
			}
			if (hasExtra()) {
				size += CodedOutputStreamMicro.computeMessageSize(5, getGroup());
			}
			for (final IdList element2 : getAttributeList()) {
				size += CodedOutputStreamMicro.computeMessageSize(6, element2);
			}
			if (hasName()) {
				size += CodedOutputStreamMicro.computeStringSize(7, getName());
			}
			for (final Label element3 : getAnnotationList()) {
				size += CodedOutputStreamMicro.computeMessageSize(8, element3);
			}
			for (final Stop element4 : getStopList()) {
				size += CodedOutputStreamMicro.computeMessageSize(9, element4);
			}
			// The cache holds the last computed size, and the library uses it when this message is
			// written nested inside another.
			this.cachedSize = size;
			return size;
		}
		public final boolean isInitialized() {
			return true;
		}
		public Section setStop(final int index, final Stop value) {
			if (value == null) return this;
			this.attributes2.set(index, value);
			return this;
		}
		/**
		 * Fields are written in ascending field-number order, and each list keeps its insertion
		 * order. Each branch matches a term in getSerializedSize, so the two methods must change
		 * together, or the nested length prefixes will not match the bytes written.
		 */
		@Override
		public void writeTo(final CodedOutputStreamMicro output) throws IOException {
			for (final Block element : getDetailList()) {
				output.writeMessage(1, element);
			}
			if (hasFlagA()) {
				output.writeMessage(2, getHeader());
			}
			if (hasFlagB()) {
				output.writeMessage(3, getOption());
			}
			if (hasDetail()) {
				output.writeMessage(4, getCount());
			}
			if (hasExtra()) {
				output.writeMessage(5, getGroup());
			}
			for (final IdList element2 : getAttributeList()) {
				output.writeMessage(6, element2);
			}
			if (hasName()) {
				output.writeString(7, getName());
			}
			for (final Label element3 : getAnnotationList()) {
				output.writeMessage(8, element3);
			}
			for (final Stop element4 : getStopList()) {
				output.writeMessage(9, element4);
			}
		}
		/**
		 * A small message with an int32 type (field 1) and a string message (field 2). Each is
		 * written only while its has-flag is set, so a type set to 0 is still written, while a
		 * cleared one is left out.
		 */
		public static final class Stop extends MessageMicro {
			public static final int TYPE_FIELD_NUMBER = 1;
			private int type = 0;
			private boolean hasType;
			private String message = "";
			private boolean hasMessage;
			public static final int MESSAGE_FIELD_NUMBER = 2;
			private int cachedSize = -1;
			public static Stop parseFrom(final CodedInputStreamMicro input) throws IOException {
				return new Stop().mergeFrom(input);
			}
			public Stop() {
			}
			public static Stop parseFrom(final byte[] data) throws InvalidProtocolBufferMicroException {
				return (Stop) new Stop().mergeFrom(data);
			}
			public Stop setMessage(final String value) {
				this.hasMessage = true;
				this.message = value;
				return this;
			}
			public final Stop clear() {
				clearType();
				clearMessage();
				this.cachedSize = -1;
				return this;
			}
			public Stop clearMessage() {
				this.hasMessage = false;
				this.message = "";
				return this;
			}
			public Stop clearType() {
				this.hasType = false;
				this.type = 0;
				return this;
			}
			public String getMessage() {
				return this.message;
			}
			@Override
			public Stop mergeFrom(final CodedInputStreamMicro input) throws IOException {
				while (true) {
					final int tag = input.readTag();
					switch (tag) {
					case 0:
						return this;
					// Tag 8 is field 1 with varint wire type, and tag 18 is field 2 as a
					// length-delimited string.
					case 8: {
						setType(input.readInt32());
						break;
					}
					case 18: {
						setMessage(input.readString());
						break;
					}
					default: {
						if (parseUnknownField(input, tag)) {
							continue;
						}
						return this;
					}
					}
				}
			}
			public boolean hasMessage() {
				return this.hasMessage;
			}
			public Stop setType(final int value) {
				this.hasType = true;
				this.type = value;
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
				if (hasType()) {
					size += CodedOutputStreamMicro.computeInt32Size(1, getType());
				}
				if (hasMessage()) {
					size += CodedOutputStreamMicro.computeStringSize(2, getMessage());
				}
				this.cachedSize = size;
				return size;
			}
			public int getType() {
				return this.type;
			}
			public boolean hasType() {
				return this.hasType;
			}
			public final boolean isInitialized() {
				return true;
			}
			@Override
			public void writeTo(final CodedOutputStreamMicro output) throws IOException {
				if (hasType()) {
					output.writeInt32(1, getType());
				}
				if (hasMessage()) {
					output.writeString(2, getMessage());
				}
			}
		}
		/**
		 * A message with the same wire layout as Stop: an int32 kind in field 1 and a string title
		 * in field 2.
		 */
		public static final class Label extends MessageMicro {
			private boolean hasTitle;
			private int cachedSize = -1;
			private String title = "";
			public static final int KIND_FIELD_NUMBER = 1;
			public static final int TITLE_FIELD_NUMBER = 2;
			public Label() {
			}
			private int kind = 0;
			private boolean hasKind;
			public static Label parseFrom(final CodedInputStreamMicro input) throws IOException {
				return new Label().mergeFrom(input);
			}
			public static Label parseFrom(final byte[] data) throws InvalidProtocolBufferMicroException {
				return (Label) new Label().mergeFrom(data);
			}
			public Label setTitle(final String value) {
				this.hasTitle = true;
				this.title = value;
				return this;
			}
			public final Label clear() {
				clearKind();
				clearTitle();
				this.cachedSize = -1;
				return this;
			}
			public Label clearTitle() {
				this.hasTitle = false;
				this.title = "";
				return this;
			}
			public Label clearKind() {
				this.hasKind = false;
				this.kind = 0;
				return this;
			}
			public String getTitle() {
				return this.title;
			}
			public boolean hasTitle() {
				return this.hasTitle;
			}
			public Label setKind(final int value) {
				this.hasKind = true;
				this.kind = value;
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
				if (hasKind()) {
					size += CodedOutputStreamMicro.computeInt32Size(1, getKind());
				}
				if (hasTitle()) {
					size += CodedOutputStreamMicro.computeStringSize(2, getTitle());
				}
				this.cachedSize = size;
				return size;
			}
			public int getKind() {
				return this.kind;
			}
			public boolean hasKind() {
				return this.hasKind;
			}
			public final boolean isInitialized() {
				return true;
			}
			@Override
			public Label mergeFrom(final CodedInputStreamMicro input) throws IOException {
				while (true) {
					final int tag = input.readTag();
					switch (tag) {
					case 0:
						return this;
					case 8: {
						setKind(input.readInt32());
						break;
					}
					case 18: {
						setTitle(input.readString());
						break;
					}
					default: {
						if (parseUnknownField(input, tag)) {
							continue;
						}
						return this;
					}
					}
				}
			}
			@Override
			public void writeTo(final CodedOutputStreamMicro output) throws IOException {
				if (hasKind()) {
					output.writeInt32(1, getKind());
				}
				if (hasTitle()) {
					output.writeString(2, getTitle());
				}
			}
		}
		/**
		 * A message with a single int32 value (field 1) and a repeated list of sint32 ids (field
		 * 2). The sint32 zigzag encoding keeps small negative ids short.
		 */
		public static final class IdList extends MessageMicro {
			public static final int IDS_FIELD_NUMBER = 2;
			private int cachedSize = -1;
			private boolean hasValue;
			public static final int VALUE_FIELD_NUMBER = 1;
			private int value = 0;
			public IdList() {
			}
			private List<Integer> ids = Collections.emptyList();
			public static IdList parseFrom(final CodedInputStreamMicro input) throws IOException {
				return new IdList().mergeFrom(input);
			}
			public static IdList parseFrom(final byte[] data) throws InvalidProtocolBufferMicroException {
				return (IdList) new IdList().mergeFrom(data);
			}
			public boolean hasValue() {
				return this.hasValue;
			}
			public IdList addId(final int value) {
				if (this.ids.isEmpty()) this.ids = new ArrayList<Integer>();
				this.ids.add(value);
				return this;
			}
			public final IdList clear() {
				clearValue();
				clearIds();
				this.cachedSize = -1;
				return this;
			}
			public IdList clearValue() {
				this.hasValue = false;
				this.value = 0;
				return this;
			}
			public IdList clearIds() {
				this.ids = Collections.emptyList();
				return this;
			}
			public int getId(final int index) {
				return this.ids.get(index);
			}
			public int getValue() {
				return this.value;
			}
			public int getIdsCount() {
				return this.ids.size();
			}
			public List<Integer> getIdsList() {
				return this.ids;
			}
			@Override
			public IdList mergeFrom(final CodedInputStreamMicro input) throws IOException {
				while (true) {
					final int tag = input.readTag();
					switch (tag) {
					case 0:
						return this;
					case 8: {
						setValue(input.readInt32());
						break;
					}
					case 16: {
						// Tag 16 is field 2 with varint wire type, so each id arrives as its own
						// zigzag-encoded entry and is appended in stream order. Only this unpacked
						// form is read; any other tag for field 2 falls to the default branch.
						addId(input.readSInt32());
						break;
					}
					default: {
						if (parseUnknownField(input, tag)) {
							continue;
						}
						return this;
					}
					}
				}
			}
			/**
			 * Replaces an existing id. The index must lie within getIdsCount(), or the list
			 * throws.
			 */
			public IdList setId(final int index, final int value) {
				this.ids.set(index, value);
				return this;
			}
			public IdList setValue(final int value) {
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
				if (hasValue()) {
					size += CodedOutputStreamMicro.computeInt32Size(1, getValue());
				}
				int dataSize = 0;
				for (final Integer element : getIdsList()) {
					dataSize += CodedOutputStreamMicro.computeSInt32SizeNoTag(element.intValue());
				}
				// each id is written unpacked with its own one-byte tag
				size = size + dataSize + 1 * getIdsList().size();
				this.cachedSize = size;
				return size;
			}
			public final boolean isInitialized() {
				return true;
			}
			@Override
			public void writeTo(final CodedOutputStreamMicro output) throws IOException {
				if (hasValue()) {
					output.writeInt32(1, getValue());
				}
				for (final Integer element : getIdsList()) {
					output.writeSInt32(2, element.intValue());
				}
			}
		}

        /**
         * Nested message in which optional fields are emitted only when their has-flag is set.
         * Repeated fields are emitted once per element, in list order.
         */
        public static final class Detail extends MessageMicro {
			private List<Block> steps = Collections.emptyList();
			public static final int BOUNDS_FIELD_NUMBER = 1;
			public static final int STEPS_FIELD_NUMBER = 2;
			public static final int DURATION_FIELD_NUMBER = 3;
			public static final int COLOR_FIELD_NUMBER = 5;
			public static final int LABEL_FIELD_NUMBER = 4;
			public static final int WIDTH_FIELD_NUMBER = 6;
			public static final int VISIBLE_FIELD_NUMBER = 7;
			private boolean hasBounds;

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
            private List<Item> clearBody = Collections.emptyList();

            public static final class Item extends MessageMicro {
                public static final int NAME_FIELD_NUMBER = 1;
                public static final int TEXT_FIELD_NUMBER = 2;
                public static final int BOUNDS_FIELD_NUMBER = 3;
                public static final int ANNOTATION_FIELD_NUMBER = 4;
                private boolean nameSet;
                private boolean textSet;
                private boolean boundsSet;
                private String name = "";
                private String text = "";
                private Bounds bounds = null;
                private List<Annotation> annotations = Collections.emptyList();
                private int sizeMemo = -1;

                /**
                 * The byte-array overload goes through the base-class mergeFrom, which returns
                 * MessageMicro, hence the cast.
                 */
                public static Item parseFrom(byte[] bs) throws InvalidProtocolBufferMicroException {
                    return (Item)new Item().mergeFrom(bs);
                }

                public static Item parseFrom(CodedInputStreamMicro coded) throws IOException {
                    return new Item().mergeFrom(coded);
                }

                public String getText() {
                    return this.text;
                }


                public Item addAnnotation(Annotation value) {
                    // A null annotation is ignored and never stored, so writeTo and
                    // getSerializedSize never meet a null element.
                    if(value == null)
                        return this;
                    // The list starts as the shared immutable Collections.emptyList(), which would
                    // throw on add. It is swapped for a fresh ArrayList on the first add. After
                    // clearAnnotations it goes back to the empty list, and the next add allocates
                    // again.
                    if(this.annotations.isEmpty()) {
                        this.annotations = new ArrayList<>();
                    }

                    this.annotations.add(value);
                    return this;
                }

                public final Item clear() {
                    this.clearName();
                    this.clearText();
                    this.clearBounds();
                    this.clearAnnotations();
                    // Marks the memoized size as unknown, because the cleared message serializes
                    // to 0 bytes and the old size no longer holds.
                    this.sizeMemo = -1;
                    return this;
                }

                public Item clearBounds() {
                    this.boundsSet = false;
                    this.bounds = null;
                    return this;
                }

                public Item clearName() {
                    this.nameSet = false;
                    this.name = "";
                    return this;
                }

                public Item clearAnnotations() {
                    this.annotations = Collections.emptyList();
                    return this;
                }

                public Item clearText() {
                    this.textSet = false;
                    this.text = "";
                    return this;
                }

                public Bounds getBounds() {
                    return this.bounds;
                }

                public String getName() {
                    return this.name;
                }

                public Annotation getAnnotation(int index) {
                    return this.annotations.get(index);
                }


                public int getAnnotationCount() {
                    return this.annotations.size();
                }


                /**
                 * Returns the live backing list, not a copy. It may be the immutable empty list,
                 * so callers must not modify it.
                 */
                public List<Annotation> getAnnotationList() {
                    return this.annotations;
                }

                public boolean hasName() {
                    return this.nameSet;
                }

                public boolean hasBounds() {
                    return this.boundsSet;
                }

                public boolean hasText() {
                    return this.textSet;
                }

                @Override
                public Item mergeFrom(CodedInputStreamMicro coded)
                        throws IOException {
                    while (true) {
                        int tag = coded.readTag();
                        switch (tag) {
                            // readTag returns 0 at the end of the input, so this is the normal way
                            // out of the loop. A message that reads no tags is returned with every
                            // field unset.
                            case 0:
                                return this;
                            // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), the
                            // length-delimited form used for strings. A name that appears twice in
                            // the input keeps the last value read.
                            case 10:
                                this.setName(coded.readString());
                                break;
                            case 18:
                                this.setText(coded.readString());
                                break;
                            // Tag 26 is field 3, length-delimited. A fresh Bounds is filled and
                            // then stored, so a repeated field 3 replaces the earlier Bounds
                            // rather than merging into it.
                            case 26:
                                Bounds localBounds = new Bounds();
                                coded.readMessage(localBounds);
                                this.setBounds(localBounds);
                                break;
                            // Tag 34 is field 4, length-delimited. Each occurrence appends one
                            // Annotation, so the input order of annotations is kept.
                            case 34:
                                Annotation localAnnotation = new Annotation();
                                coded.readMessage(localAnnotation);
                                this.addAnnotation(localAnnotation);
                                break;
                            default:
                                // parseUnknownField skips a tag this class does not know, so newer
                                // input still parses. When it returns false, parsing stops and
                                // returns the fields read so far, not an error.
                                if (!parseUnknownField(coded, tag))
                                    return this;
                                break;
                        }
                    }
                }

                /**
                 * Passing null clears the field instead of storing null, so hasBounds() true
                 * always comes with a non-null getBounds().
                 */
                public Item setBounds(Bounds value) {
                    if(value == null)
                        return this.clearBounds();

                    this.boundsSet = true;
                    this.bounds = value;
                    return this;
                }

                public Item setText(String value) {
                    this.textSet = true;
                    this.text = value;
                    return this;
                }

                public Item setName(String value) {
                    this.nameSet = true;
                    this.name = value;
                    return this;
                }

                /**
                 * Replaces an existing element only. While no annotation has been added the list
                 * is the immutable empty list, so any index throws. A null value is ignored rather
                 * than clearing the slot.
                 */
                public Item setAnnotation(int index, Annotation value) {
                    if(value == null)
                        return this;

                    this.annotations.set(index, value);
                    return this;
                }


                /**
                 * sizeMemo holds -1 until getSerializedSize runs, and this triggers it on first
                 * use. The memo is not reset by setters, so after changing a field call
                 * getSerializedSize again before relying on the cached value.
                 */
                public int getCachedSize() {
                    if(this.sizeMemo < 0) {
                        this.getSerializedSize();
                    }

                    return this.sizeMemo;
                }

                /**
                 * Only fields whose has-flag is set are counted, so a field set explicitly to ""
                 * still costs its tag and length bytes. For example, a name of "ab" adds 1 tag
                 * byte, 1 length byte and 2 data bytes, which is 4 bytes.
                 */
                public int getSerializedSize() {
                    int size = 0;
                    if(this.hasName()) {
                        size += CodedOutputStreamMicro.computeStringSize(1, this.getName());
                    }

                    if(this.hasText()) {
                        size += CodedOutputStreamMicro.computeStringSize(2, this.getText());
                    }

                    if(this.hasBounds()) {
                        size += CodedOutputStreamMicro.computeMessageSize(3, this.getBounds());
                    }

                    // Each annotation counts as tag plus length prefix plus its own body. Nested
                    // sizes come from the child message.
                    Iterator iterator = this.getAnnotationList().iterator();
                    while(iterator.hasNext()) {
                        size += CodedOutputStreamMicro.computeMessageSize(4, (Annotation)iterator.next());
                    }

                    this.sizeMemo = size;
                    return size;
                }

                public final boolean isInitialized() {
                    return true;
                }



                /**
                 * Fields are written in field-number order, 1 through 4, with the same has-flag
                 * rules as getSerializedSize. Both methods must stay in step, or the cached size
                 * will disagree with the bytes written.
                 */
                public void writeTo(CodedOutputStreamMicro coded) throws IOException {
                    if(this.hasName()) {
                        coded.writeString(1, this.getName());
                    }

                    if(this.hasText()) {
                        coded.writeString(2, this.getText());
                    }

                    if(this.hasBounds()) {
                        coded.writeMessage(3, this.getBounds());
                    }

                    Iterator iterator = this.getAnnotationList().iterator();
                    while(iterator.hasNext()) {
                        coded.writeMessage(4, (Annotation)iterator.next());
                    }
                }


                /**
                 * Flat message of four strings and one int32, each with its own has-flag, so a
                 * value equal to its default is still written once it has been set.
                 */
                public static final class Annotation extends MessageMicro {
                    public static final int NAME_FIELD_NUMBER = 1;
                    public static final int TITLE_FIELD_NUMBER = 3;
                    public static final int KIND_FIELD_NUMBER = 2;
                    public static final int SUBTITLE_FIELD_NUMBER = 4;
                    public static final int URL_FIELD_NUMBER = 5;
                    private boolean urlSet;
                    private boolean nameSet;
                    private boolean kindSet;
                    private boolean titleSet;
                    private boolean subtitleSet;
                    private String name = "";
                    private int kind = 0;
                    private String title = "";
                    private String subtitle = "";
                    private String url = "";
                    private int sizeMemo = -1;

                    public static Annotation parseFrom(CodedInputStreamMicro coded) throws IOException {
                        return new Annotation().mergeFrom(coded);
                    }

                    public static Annotation parseFrom(byte[] bs) throws InvalidProtocolBufferMicroException {
                        return (Annotation)new Annotation().mergeFrom(bs);
                    }

                    public int getKind() {
                        return this.kind;
                    }

                    public final Annotation clear() {
                        this.clearName();
                        this.clearTitle();
                        this.clearSubtitle();
                        this.clearKind();
                        this.clearUrl();
                        this.sizeMemo = -1;
                        return this;
                    }

                    public Annotation clearTitle() {
                        this.titleSet = false;
                        this.title = "";
                        return this;
                    }

                    public Annotation clearUrl() {
                        this.urlSet = false;
                        this.url = "";
                        return this;
                    }

                    public Annotation clearName() {
                        this.nameSet = false;
                        this.name = "";
                        return this;
                    }

                    public Annotation clearSubtitle() {
                        this.subtitleSet = false;
                        this.subtitle = "";
                        return this;
                    }

                    /**
                     * Resets both the flag and the value, so getKind() returns 0 for both an unset
                     * kind and one read as 0. Use hasKind() to tell them apart.
                     */
                    public Annotation clearKind() {
                        this.kindSet = false;
                        this.kind = 0;
                        return this;
                    }

                    public String getTitle() {
                        return this.title;
                    }

                    public String getUrl() {
                        return this.url;
                    }

                    public String getSubtitle() {
                        return this.subtitle;
                    }

                    public boolean hasTitle() {
                        return this.titleSet;
                    }

                    public boolean hasUrl() {
                        return this.urlSet;
                    }

                    public boolean hasSubtitle() {
                        return this.subtitleSet;
                    }

                    public boolean hasKind() {
                        return this.kindSet;
                    }

                    @Override
                    public Annotation mergeFrom(CodedInputStreamMicro coded) throws IOException {
                        while (true) {
                            int tag = coded.readTag();
                            switch(tag) {
                                case 0: {
                                    return this;
                                }
                                case 10: {
                                    this.setName(coded.readString());
                                    break;
                                }
                                // Tag 16 is field 2 with wire type 0 (2 << 3), a varint read as
                                // int32.
                                case 16: {
                                    this.setKind(coded.readInt32());
                                    break;
                                }
                                case 26: {
                                    this.setTitle(coded.readString());
                                    break;
                                }
                                case 34: {
                                    this.setSubtitle(coded.readString());
                                    break;
                                }
                                // Tag 42 is field 5, length-delimited.
                                case 42: {
                                    this.setUrl(coded.readString());
                                    break;
                                }
                                // Unknown tags are skipped. A false result from parseUnknownField
                                // ends parsing with the fields read so far.
                                default: {
                                    if(!this.parseUnknownField(coded, tag)) {
                                        return this;
                                    }
                                }
                            }
                        }
                    }

                    public Annotation setTitle(String value) {
                        this.titleSet = true;
                        this.title = value;
                        return this;
                    }

                    public Annotation setUrl(String value) {
                        this.urlSet = true;
                        this.url = value;
                        return this;
                    }

                    public Annotation setKind(int value) {
                        this.kindSet = true;
                        this.kind = value;
                        return this;
                    }

                    public Annotation setName(String value) {
                        this.nameSet = true;
                        this.name = value;
                        return this;
                    }

                    public Annotation setSubtitle(String value) {
                        this.subtitleSet = true;
                        this.subtitle = value;
                        return this;
                    }

                    @Override
                    public int getCachedSize() {
                        if(this.sizeMemo < 0) {
                            this.getSerializedSize();
                        }
                        return this.sizeMemo;
                    }

                    public String getName() {
                        return this.name;
                    }

                    /**
                     * Counts only the fields that have been set. A negative kind is written as an
                     * int32 varint and takes 10 bytes plus its tag byte.
                     */
                    public int getSerializedSize() {
                        int size = 0;
                        if(this.hasName()) {
                            size += CodedOutputStreamMicro.computeStringSize(1, this.getName());
                        }
                        if(this.hasKind()) {
                            size += CodedOutputStreamMicro.computeInt32Size(2, this.getKind());
                        }
                        if(this.hasTitle()) {
                            size += CodedOutputStreamMicro.computeStringSize(3, this.getTitle());
                        }
                        if(this.hasSubtitle()) {
                            size += CodedOutputStreamMicro.computeStringSize(4, this.getSubtitle());
                        }
                        if(this.hasUrl()) {
                            size += CodedOutputStreamMicro.computeStringSize(5, this.getUrl());
                        }
                        this.sizeMemo = size;
                        return this.sizeMemo;
                    }


                    public boolean hasName() {
                        return this.nameSet;
                    }

                    public final boolean isInitialized() {
                        return true;
                    }

                    /**
                     * Write order 1 to 5 follows field numbers, not the order the constants are
                     * declared in.
                     */
                    public void writeTo(CodedOutputStreamMicro coded) throws IOException {
                        if(this.hasName()) {
                            coded.writeString(1, this.getName());
                        }
                        if(this.hasKind()) {
                            coded.writeInt32(2, this.getKind());
                        }
                        if(this.hasTitle()) {
                            coded.writeString(3, this.getTitle());
                        }
                        if(this.hasSubtitle()) {
                            coded.writeString(4, this.getSubtitle());
                        }
                        if(this.hasUrl()) {
                            coded.writeString(5, this.getUrl());
                        }
                    }

                }



                /**
                 * Four int32 edges and repeated Elevation children. EAST is field 3 and WEST is
                 * field 4, which is why the setters, parser and writer pair them that way.
                 */
                public static final class Bounds extends MessageMicro {
                    public static final int NORTH_FIELD_NUMBER = 1;
                    public static final int SOUTH_FIELD_NUMBER = 2;
                    public static final int WEST_FIELD_NUMBER = 4;
                    public static final int EAST_FIELD_NUMBER = 3;
                    public static final int ELEVATION_FIELD_NUMBER = 5;
                    private boolean northSet;
                    private boolean southSet;
                    private boolean eastSet;
                    private boolean westSet;
                    private int north = 0;
                    private int south = 0;
                    private int east = 0;
                    private int west = 0;
                    private List<Elevation> elevations = Collections.emptyList();
                    private int sizeMemo = -1;

                    public static Bounds parseFrom(byte[] bs)
                            throws InvalidProtocolBufferMicroException {
                        return (Bounds)new Bounds().mergeFrom(bs);
                    }

                    public static Bounds parseFrom(CodedInputStreamMicro coded)
                            throws IOException {
                        return new Bounds().mergeFrom(coded);
                    }

                    public Elevation getElevation(int index) {
                        return this.elevations.get(index);
                    }


                    public Bounds addElevation(Elevation value) {
                        if (value == null)
                            return this;
                        // The list is swapped from the shared immutable empty list to an ArrayList
                        // on the first add. Null values are dropped.
                        if (this.elevations.isEmpty())
                            this.elevations = new ArrayList<>();
                        this.elevations.add(value);
                        return this;
                    }

                    public final Bounds clear() {
                        clearNorth();
                        clearSouth();
                        clearEast();
                        clearWest();
                        clearElevations();
                        // Invalidates the memoized size after every field has been reset.
                        this.sizeMemo = -1;
                        return this;
                    }


                    public Bounds clearEast() {
                        this.eastSet = false;
                        this.east = 0;
                        return this;
                    }

                    public Bounds clearElevations() {
                        this.elevations = Collections.emptyList();
                        return this;
                    }

                    public Bounds clearSouth() {
                        this.southSet = false;
                        this.south = 0;
                        return this;
                    }

                    public Bounds clearWest() {
                        this.westSet = false;
                        this.west = 0;
                        return this;
                    }

                    public Bounds clearNorth() {
                        this.northSet = false;
                        this.north = 0;
                        return this;
                    }


                    public int getEast() {
                        return this.east;
                    }


                    public int getElevationCount() {
                        return elevations.size();
                    }


                    public List<Elevation> getElevationList() {
                        return this.elevations;
                    }

                    public int getWest() {
                        return this.west;
                    }

                    public int getNorth() {
                        return this.north;
                    }

                    public int getSouth() {
                        return this.south;
                    }

                    public boolean hasEast() {
                        return this.eastSet;
                    }

                    public boolean hasWest() {
                        return this.westSet;
                    }

                    public boolean hasNorth() {
                        return this.northSet;
                    }

                    public boolean hasSouth() {
                        return this.southSet;
                    }

                    public Bounds mergeFrom(CodedInputStreamMicro coded)
                            throws IOException {
                        while (true) {
                            int tag = coded.readTag();
                            switch (tag) {
                                case 0:
                                    return this;
                                // Tags 8, 16, 24 and 32 are fields 1 to 4 as varints (field << 3).
                                // A repeated edge keeps the last value.
                                case 8:
                                    this.setNorth(coded.readInt32());
                                    break;
                                case 16:
                                    this.setSouth(coded.readInt32());
                                    break;
                                case 24:
                                    this.setEast(coded.readInt32());
                                    break;
                                case 32:
                                    this.setWest(coded.readInt32());
                                    break;
                                // Tag 42 is field 5, length-delimited. Each occurrence appends one
                                // Elevation.
                                case 42:
                                    Elevation localElevation = new Elevation();
                                    coded.readMessage(localElevation);
                                    this.addElevation(localElevation);
                                    break;
                                default:
                                    if (!parseUnknownField(coded, tag))
                                        return this;
                                    break;
                            }
                        }
                    }

                    public Bounds setWest(int value) {
                        this.westSet = true;
                        this.west = value;
                        return this;
                    }

                    public Bounds setEast(int value) {
                        this.eastSet = true;
                        this.east = value;
                        return this;
                    }

                    /**
                     * Replaces an existing element only. It throws while the list is still the
                     * immutable empty list, and a null value is ignored.
                     */
                    public Bounds setElevation(int index, Elevation value) {
                        if (value == null)
                            return this;
                        this.elevations.set(index, value);
                        return this;
                    }

                    public Bounds setNorth(int value) {
                        this.northSet = true;
                        this.north = value;
                        return this;
                    }

                    public Bounds setSouth(int value) {
                        this.southSet = true;
                        this.south = value;
                        return this;
                    }


                    public int getCachedSize() {
                        if (this.sizeMemo < 0)
                            getSerializedSize();
                        return this.sizeMemo;
                    }

                    /**
                     * The edges are summed only when set. An edge of 0 that was set explicitly
                     * still costs 2 bytes, 1 for the tag and 1 for the varint.
                     */
                    public int getSerializedSize() {
                        int size = 0;
                        if (hasNorth())
                            size += CodedOutputStreamMicro.computeInt32Size(1, getNorth());
                        if (hasSouth())
                            size += CodedOutputStreamMicro.computeInt32Size(2, getSouth());
                        if (hasEast())
                            size += CodedOutputStreamMicro.computeInt32Size(3, getEast());
                        if (hasWest())
                            size += CodedOutputStreamMicro.computeInt32Size(4, getWest());
                        for (Elevation element : getElevationList())
                            size += CodedOutputStreamMicro.computeMessageSize(5, element);
                        this.sizeMemo = size;
                        return this.sizeMemo;
                    }

                    public final boolean isInitialized() {
                        return true;
                    }

                    /**
                     * Must emit the same fields, in the same order, that getSerializedSize
                     * counted.
                     */
                    public void writeTo(CodedOutputStreamMicro coded) throws IOException {
                        if (hasNorth())
                            coded.writeInt32(1, getNorth());
                        if (hasSouth())
                            coded.writeInt32(2, getSouth());
                        if (hasEast())
                            coded.writeInt32(3, getEast());
                        if (hasWest())
                            coded.writeInt32(4, getWest());
                        for (Elevation element : getElevationList())
                            coded.writeMessage(5, element);
                    }


                    /**
                     * Two optional int32 fields. Tag 8 is index and tag 16 is altitude, both
                     * varints.
                     */
                    public static final class Elevation extends MessageMicro {
                        public static final int INDEX_FIELD_NUMBER = 1;
                        public static final int ALTITUDE_FIELD_NUMBER = 2;
                        private boolean indexSet;
                        private boolean altitudeSet;
                        private int index = 0;
                        private int altitude = 0;
                        private int sizeMemo = -1;

                        public static Elevation parseFrom(CodedInputStreamMicro coded)
                                throws IOException {

                            return new Elevation().mergeFrom(coded);
                        }

                        public static Elevation parseFrom(byte[] bs)
                                throws InvalidProtocolBufferMicroException {
                            return (Elevation)new Elevation().mergeFrom(bs);
                        }

                        public Elevation setAltitude(int value) {
                            this.altitudeSet = true;
                            this.altitude = value;
                            return this;
                        }

                        public final Elevation clear() {
                            clearIndex();
                            clearAltitude();
                            // Invalidates the memoized size together with the field reset.
                            this.sizeMemo = -1;
                            return this;
                        }

                        public Elevation clearAltitude() {
                            this.altitudeSet = false;
                            this.altitude = 0;
                            return this;
                        }

                        public Elevation clearIndex() {
                            this.indexSet = false;
                            this.index = 0;
                            return this;
                        }

                        public int getIndex() {
                            return this.index;
                        }

                        public boolean hasIndex() {
                            return this.indexSet;
                        }

                        public Elevation mergeFrom(CodedInputStreamMicro coded)
                                throws IOException {
                            while (true) {
                                int tag = coded.readTag();
                                switch (tag) {
                                    case 0:
                                        return this;
                                    case 8:
                                        setIndex(coded.readInt32());
                                        break;
                                    case 16:
                                        setAltitude(coded.readInt32());
                                        break;
                                    // Unknown tags are skipped. A false result stops parsing and
                                    // keeps what has been read.
                                    default:
                                        if (!parseUnknownField(coded, tag))
                                            return this;
                                        break;
                                }
                            }
                        }

                        public Elevation setIndex(int value) {
                            this.indexSet = true;
                            this.index = value;
                            return this;
                        }

                        public int getAltitude() {
                            return this.altitude;
                        }

                        public int getCachedSize() {
                            if (this.sizeMemo < 0)
                                getSerializedSize();
                            return this.sizeMemo;
                        }

                        /**
                         * Set fields only. For example, index 1 and altitude 300 take 2 bytes and
                         * 3 bytes, which is 5 in total.
                         */
                        public int getSerializedSize() {
                            int size = 0;
                            if (hasIndex())
                                size += CodedOutputStreamMicro.computeInt32Size(1, getIndex());
                            if (hasAltitude())
                                size += CodedOutputStreamMicro.computeInt32Size(2, getAltitude());
                            this.sizeMemo = size;
                            return this.sizeMemo;
                        }

                        public boolean hasAltitude() {
                            return this.altitudeSet;
                        }

                        public final boolean isInitialized() {
                            return true;
                        }

                        public void writeTo(CodedOutputStreamMicro coded) throws IOException {
                            if (hasIndex())
                                coded.writeInt32(1, getIndex());
                            if (hasAltitude())
                                coded.writeInt32(2, getAltitude());
                        }

                    }
                }
            }
            private boolean hasSummary;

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
        private List<Integer> primaryIds = Collections.emptyList();
        private List<Integer> secondaryIds = Collections.emptyList();

        /**
         * Message with an optional string name (field 1) and an optional zigzag-encoded int type
         * (field 2).
         */
        public static final class Tag extends MessageMicro {
          public static final int TAG_ONE = 1;
          public static final int TAG_TWO = 2;
          private boolean hasName;
          private String name = "";
          private boolean hasType;
          private int type = 0;
          private int cachedSize = -1;

          /**
           * Parses one Tag from the stream, reading until end of input or an end-group tag.
           */
          public static Tag parseFrom(CodedInputStreamMicro input) throws IOException {
            return new Tag().mergeFrom(input);
          }

          /**
           * Parses a complete byte array; malformed data raises
           * InvalidProtocolBufferMicroException rather than a general IOException.
           */
          public static Tag parseFromBytes(byte[] data) throws InvalidProtocolBufferMicroException {
            return (Tag) new Tag().mergeFrom(data);
          }

          @Override
          public Tag mergeFrom(CodedInputStreamMicro input) throws IOException {
            for (;;) {
              int tag = input.readTag();
              // Wire tags are (field number << 3) | wire type, so 10 is field 1 length-delimited
              // and 16 is field 2 varint; a tag of 0 means end of input.
              switch (tag) {
                case 0:
                  return this;
                default: {
                  // Unrecognised tags are skipped via parseUnknownField; when it returns false
                  // (for example an end-group tag) parsing stops and the partly filled message is
                  // returned.
                  if (!parseUnknownField(input, tag)) {
                    return this;
                  }
                  break;
                }
                case 10: {
                  setName(input.readString());
                  break;
                }
                case 16: {
                  // Field 2 is read as a zigzag sint32, so writeTo must use writeSInt32 and the
                  // size must use computeSInt32Size; mixing these with the plain int32 forms would
                  // corrupt negative values.
                  setType(input.readSInt32());
                  break;
                }
              }
            }
          }

          /**
           * Resets every field to its default and drops the cached size so the next getCachedSize
           * recomputes it.
           */
          public final Tag clearAll() {
            clearName();
            clearType();
            cachedSize = -1;
            return this;
          }

          public Tag clearName() {
            hasName = false;
            name = "";
            return this;
          }

          public String getName() {
            return name;
          }

          public boolean hasName() {
            return hasName;
          }

          /**
           * Setters mark the field present, so a value equal to the default is still written; only
           * the clear methods make a field absent again.
           */
          public Tag setName(String value) {
            hasName = true;
            name = value;
            return this;
          }

          public Tag clearType() {
            hasType = false;
            type = 0;
            return this;
          }

          public int getType() {
            return type;
          }

          public boolean hasType() {
            return hasType;
          }

          public Tag setType(int value) {
            hasType = true;
            type = value;
            return this;
          }

          /**
           * Always true because every field is optional, so no message can lack a required field.
           */
          public final boolean isInitialized() {
            return true;
          }

          @Override
          public void writeTo(CodedOutputStreamMicro output) throws IOException {
            if (hasName()) {
              output.writeString(1, getName());
            }
            if (hasType()) {
              output.writeSInt32(2, getType());
            }
          }

          @Override
          public int getCachedSize() {
            // A negative cachedSize means the size has never been computed since construction or
            // clearAll; setters do not reset it, so call getSerializedSize after changes.
            if (cachedSize < 0) {
              getSerializedSize();
            }
            return cachedSize;
          }

          @Override
          public int getSerializedSize() {
            // For example, a Tag with only type 1 set is 2 bytes: one tag byte (16) plus one
            // zigzag varint byte (2).
            int size = 0;
            if (hasName()) {
              size += CodedOutputStreamMicro.computeStringSize(1, getName());
            }
            if (hasType()) {
              size += CodedOutputStreamMicro.computeSInt32Size(2, getType());
            }
            cachedSize = size;
            return size;
          }
        }

        /**
         * Message with three optional string fields, numbered 1 to 3.
         */
        public static final class Label extends MessageMicro {
          public static final int TAG_ONE = 1;
          public static final int TAG_TWO = 2;
          public static final int TAG_THREE = 3;
          private boolean hasValueOne;
          private String valueOne = "";
          private boolean hasName;
          private String name = "";
          private boolean hasValueThree;
          private String valueThree = "";
          private int cachedSize = -1;

          public static Label parseFrom(CodedInputStreamMicro input) throws IOException {
            return new Label().mergeFrom(input);
          }

          public static Label parseFromBytes(byte[] data) throws InvalidProtocolBufferMicroException {
            return (Label) new Label().mergeFrom(data);
          }

          @Override
          public Label mergeFrom(CodedInputStreamMicro input) throws IOException {
            for (;;) {
              int tag = input.readTag();
              // Tags 10, 18 and 26 are fields 1, 2 and 3 with the length-delimited wire type (2),
              // all read as strings.
              switch (tag) {
                case 0:
                  return this;
                default: {
                  if (!parseUnknownField(input, tag)) {
                    return this;
                  }
                  break;
                }
                case 10: {
                  setValueOne(input.readString());
                  break;
                }
                case 18: {
                  setName(input.readString());
                  break;
                }
                case 26: {
                  setValueThree(input.readString());
                  break;
                }
              }
            }
          }

          public final Label clearAll() {
            clearValueOne();
            clearName();
            clearValueThree();
            cachedSize = -1;
            return this;
          }

          public Label clearValueOne() {
            hasValueOne = false;
            valueOne = "";
            return this;
          }

          public String getValueOne() {
            return valueOne;
          }

          public boolean hasValueOne() {
            return hasValueOne;
          }

          public Label setValueOne(String value) {
            hasValueOne = true;
            valueOne = value;
            return this;
          }

          public Label clearName() {
            hasName = false;
            name = "";
            return this;
          }

          public String getName() {
            return name;
          }

          public boolean hasName() {
            return hasName;
          }

          public Label setName(String value) {
            hasName = true;
            name = value;
            return this;
          }

          public Label clearValueThree() {
            hasValueThree = false;
            valueThree = "";
            return this;
          }

          public String getValueThree() {
            return valueThree;
          }

          public boolean hasValueThree() {
            return hasValueThree;
          }

          public Label setValueThree(String value) {
            hasValueThree = true;
            valueThree = value;
            return this;
          }

          public final boolean isInitialized() {
            return true;
          }

          @Override
          public void writeTo(CodedOutputStreamMicro output) throws IOException {
            if (hasValueOne()) {
              output.writeString(1, getValueOne());
            }
            if (hasName()) {
              output.writeString(2, getName());
            }
            if (hasValueThree()) {
              output.writeString(3, getValueThree());
            }
          }

          @Override
          public int getCachedSize() {
            if (cachedSize < 0) {
              getSerializedSize();
            }
            return cachedSize;
          }

          @Override
          public int getSerializedSize() {
            // Each present string costs one tag byte plus a length varint plus its UTF-8 bytes;
            // for example name "ab" adds 1 + 1 + 2 = 4 bytes.
            int size = 0;
            if (hasValueOne()) {
              size += CodedOutputStreamMicro.computeStringSize(1, getValueOne());
            }
            if (hasName()) {
              size += CodedOutputStreamMicro.computeStringSize(2, getName());
            }
            if (hasValueThree()) {
              size += CodedOutputStreamMicro.computeStringSize(3, getValueThree());
            }
            cachedSize = size;
            return size;
          }
        }
            }
      private boolean hasResource;
      private boolean hasDetail;
      private List<Block> details = Collections.emptyList();
      private Meta detail = null;
		}
    public static final int FIELD_NUMBER_3 = 3;
    public static final int FIELD_NUMBER_9 = 9;
    private boolean hasPosition;
    private boolean hasActive;
    private boolean hasCount;
    private boolean hasLabel;
    private List<Block> blocks = Collections.emptyList();
    private Position position = null;
    private Detail detail = null;
    private String label = "";

    /**
     * Message with one optional int32 field, number 1.
     */
    public static final class Count extends MessageMicro {
      public static final int TAG_ONE = 1;
      private boolean hasValue;
      private int value = 0;
      private int cachedSize = -1;

      public static Count parseFrom(CodedInputStreamMicro input) throws IOException {
        return new Count().mergeFrom(input);
      }

      public static Count parseFromBytes(byte[] data) throws InvalidProtocolBufferMicroException {
        return (Count) new Count().mergeFrom(data);
      }

      @Override
      public Count mergeFrom(CodedInputStreamMicro input) throws IOException {
        for (;;) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              return this;
            default: {
              if (!parseUnknownField(input, tag)) {
                return this;
              }
              break;
            }
            case 8: {
              // Field 1 is a plain int32 varint, so a negative value occupies ten bytes on the
              // wire rather than the five a zigzag encoding would need.
              setValue(input.readInt32());
              break;
            }
          }
        }
      }

      public final Count clearAll() {
        clearValue();
        cachedSize = -1;
        return this;
      }

      public Count clearValue() {
        hasValue = false;
        value = 0;
        return this;
      }

      public int getValue() {
        return value;
      }

      public boolean hasValue() {
        return hasValue;
      }

      public Count setValue(int value) {
        hasValue = true;
        this.value = value;
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      @Override
      public void writeTo(CodedOutputStreamMicro output) throws IOException {
        if (hasValue()) {
          output.writeInt32(1, getValue());
        }
      }

      @Override
      public int getCachedSize() {
        if (cachedSize < 0) {
          getSerializedSize();
        }
        return cachedSize;
      }

      @Override
      public int getSerializedSize() {
        int size = 0;
        if (hasValue()) {
          // For example value 5 gives 2 bytes (tag 8 plus one varint byte), while value -1 gives
          // 11 bytes.
          size += CodedOutputStreamMicro.computeInt32Size(1, getValue());
        }
        cachedSize = size;
        return size;
      }
    }

    /**
     * Message with three optional string fields, numbered 1 to 3, laid out like Label.
     */
    public static final class Reference extends MessageMicro {
      public static final int TAG_ONE = 1;
      public static final int TAG_TWO = 2;
      public static final int TAG_THREE = 3;
      private boolean hasValueOne;
      private String valueOne = "";
      private boolean hasValueTwo;
      private String valueTwo = "";
      private boolean hasValueThree;
      private String valueThree = "";
      private int cachedSize = -1;

      public static Reference parseFrom(CodedInputStreamMicro input) throws IOException {
        return new Reference().mergeFrom(input);
      }

      public static Reference parseFromBytes(byte[] data) throws InvalidProtocolBufferMicroException {
        return (Reference) new Reference().mergeFrom(data);
      }

      @Override
      public Reference mergeFrom(CodedInputStreamMicro input) throws IOException {
        for (;;) {
          int tag = input.readTag();
          // Tags 10, 18 and 26 decode fields 1, 2 and 3 as strings; any other nonzero tag goes to
          // parseUnknownField.
          switch (tag) {
            case 0:
              return this;
            default: {
              if (!parseUnknownField(input, tag)) {
                return this;
              }
              break;
            }
            case 10: {
              setValueOne(input.readString());
              break;
            }
            case 18: {
              setValueTwo(input.readString());
              break;
            }
            case 26: {
              setValueThree(input.readString());
              break;
            }
          }
        }
      }

      public final Reference clearAll() {
        clearValueOne();
        clearValueTwo();
        clearValueThree();
        cachedSize = -1;
        return this;
      }

      public Reference clearValueOne() {
        hasValueOne = false;
        valueOne = "";
        return this;
      }

      public String getValueOne() {
        return valueOne;
      }

      public boolean hasValueOne() {
        return hasValueOne;
      }

      public Reference setValueOne(String value) {
        hasValueOne = true;
        valueOne = value;
        return this;
      }

      public Reference clearValueTwo() {
        hasValueTwo = false;
        valueTwo = "";
        return this;
      }

      public String getValueTwo() {
        return valueTwo;
      }

      public boolean hasValueTwo() {
        return hasValueTwo;
      }

      public Reference setValueTwo(String value) {
        hasValueTwo = true;
        valueTwo = value;
        return this;
      }

      public Reference clearValueThree() {
        hasValueThree = false;
        valueThree = "";
        return this;
      }

      public String getValueThree() {
        return valueThree;
      }

      public boolean hasValueThree() {
        return hasValueThree;
      }

      public Reference setValueThree(String value) {
        hasValueThree = true;
        valueThree = value;
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      @Override
      public void writeTo(CodedOutputStreamMicro output) throws IOException {
        if (hasValueOne()) {
          output.writeString(1, getValueOne());
        }
        if (hasValueTwo()) {
          output.writeString(2, getValueTwo());
        }
        if (hasValueThree()) {
          output.writeString(3, getValueThree());
        }
      }

      @Override
      public int getCachedSize() {
        if (cachedSize < 0) {
          getSerializedSize();
        }
        return cachedSize;
      }

      @Override
      public int getSerializedSize() {
        int size = 0;
        if (hasValueOne()) {
          size += CodedOutputStreamMicro.computeStringSize(1, getValueOne());
        }
        if (hasValueTwo()) {
          size += CodedOutputStreamMicro.computeStringSize(2, getValueTwo());
        }
        if (hasValueThree()) {
          size += CodedOutputStreamMicro.computeStringSize(3, getValueThree());
        }
        cachedSize = size;
        return size;
      }
    }

    /**
     * Message with three optional int32 fields, numbered 1 to 3.
     */
    public static final class Position extends MessageMicro {
      public static final int TAG_ONE = 1;
      public static final int TAG_TWO = 2;
      public static final int TAG_THREE = 3;
      private boolean hasValueOne;
      private int valueOne = 0;
      private boolean hasValueTwo;
      private int valueTwo = 0;
      private boolean hasValueThree;
      private int valueThree = 0;
      private int cachedSize = -1;

      public static Position parseFrom(CodedInputStreamMicro input) throws IOException {
        return new Position().mergeFrom(input);
      }

      public static Position parseFromBytes(byte[] data) throws InvalidProtocolBufferMicroException {
        return (Position) new Position().mergeFrom(data);
      }

      @Override
      public Position mergeFrom(CodedInputStreamMicro input) throws IOException {
        for (;;) {
          int tag = input.readTag();
          // Tags 8, 16 and 24 are fields 1, 2 and 3 with the varint wire type.
          switch (tag) {
            case 0:
              return this;
            default: {
              if (!parseUnknownField(input, tag)) {
                return this;
              }
              break;
            }
            case 8: {
              setValueOne(input.readInt32());
              break;
            }
            case 16: {
              setValueTwo(input.readInt32());
              break;
            }
            case 24: {
              setValueThree(input.readInt32());
              break;
            }
          }
        }
      }

      public final Position clearAll() {
        clearValueOne();
        clearValueTwo();
        clearValueThree();
        cachedSize = -1;
        return this;
      }

      public Position clearValueOne() {
        hasValueOne = false;
        valueOne = 0;
        return this;
      }

      public int getValueOne() {
        return valueOne;
      }

      public boolean hasValueOne() {
        return hasValueOne;
      }

      public Position setValueOne(int value) {
        hasValueOne = true;
        valueOne = value;
        return this;
      }

      public Position clearValueTwo() {
        hasValueTwo = false;
        valueTwo = 0;
        return this;
      }

      public int getValueTwo() {
        return valueTwo;
      }

      public boolean hasValueTwo() {
        return hasValueTwo;
      }

      public Position setValueTwo(int value) {
        hasValueTwo = true;
        valueTwo = value;
        return this;
      }

      public Position clearValueThree() {
        hasValueThree = false;
        valueThree = 0;
        return this;
      }

      public int getValueThree() {
        return valueThree;
      }

      public boolean hasValueThree() {
        return hasValueThree;
      }

      public Position setValueThree(int value) {
        hasValueThree = true;
        valueThree = value;
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      @Override
      public void writeTo(CodedOutputStreamMicro output) throws IOException {
        // Fields are emitted in the same order that getSerializedSize counts them, so the cached
        // size matches the bytes written.
        if (hasValueOne()) {
          output.writeInt32(1, getValueOne());
        }
        if (hasValueTwo()) {
          output.writeInt32(2, getValueTwo());
        }
        if (hasValueThree()) {
          output.writeInt32(3, getValueThree());
        }
      }

      @Override
      public int getCachedSize() {
        if (cachedSize < 0) {
          getSerializedSize();
        }
        return cachedSize;
      }

      @Override
      public int getSerializedSize() {
        int size = 0;
        if (hasValueOne()) {
          size += CodedOutputStreamMicro.computeInt32Size(1, getValueOne());
        }
        if (hasValueTwo()) {
          size += CodedOutputStreamMicro.computeInt32Size(2, getValueTwo());
        }
        if (hasValueThree()) {
          size += CodedOutputStreamMicro.computeInt32Size(3, getValueThree());
        }
        cachedSize = size;
        return size;
      }
    }

        /**
         * Message with repeated sint32 codes (field 1) and weights (field 2), optional ints 5 to
         * 9, and repeated sub-messages 10 and 11. The flag names do not match the values they
         * guard: hasHeight guards depth (rank), and hasDepth guards index.
         */
        public static final class Block extends MessageMicro {
      public static final int FIELD_NUMBER_1 = 1;
      public static final int BLOCK_TAG_2 = 2;
      public static final int FIELD_NUMBER_3 = 3;
      public static final int FIELD_NUMBER_4 = 4;
      public static final int FIELD_NUMBER_5 = 5;
      public static final int FIELD_NUMBER_6 = 6;
      public static final int FIELD_NUMBER_7 = 7;
      public static final int FIELD_NUMBER_8 = 8;
      public static final int FIELD_NUMBER_9 = 9;
      public static final int FIELD_NUMBER_10 = 10;
      public static final int FIELD_NUMBER_11 = 11;
      public static final int BLOCK_TAG_12 = 12;
      private boolean hasLabel;
      private boolean hasSummary;
      private boolean hasLevel;
      private boolean hasDepth;
      private boolean hasScore;
      private boolean hasCount;
      private boolean hasHeight;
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
      private int height = 0;
      private List<Range> positions = Collections.emptyList();
      private Extra extension = null;
      private int cachedSize = -1;

      public static Block parseFrom(CodedInputStreamMicro input) throws IOException {
        return new Block().mergeFrom(input);
      }

      public static Block parseFromBytes(byte[] data) throws InvalidProtocolBufferMicroException {
        return (Block) new Block().mergeFrom(data);
      }

      /**
       * A null node is ignored rather than added, so the list never holds nulls.
       */
      public Block addNode(CodeDescriptor node) {
        if (node == null) {
          return this;
        }
        // The shared immutable empty list is replaced by a private ArrayList on the first add;
        // adding to the empty list directly would throw UnsupportedOperationException.
        if (lines.isEmpty()) {
          lines = new ArrayList<CodeDescriptor>();
        }
        lines.add(node);
        return this;
      }

      /**
       * Codes are stored boxed; repeated adds of the same value keep duplicates in insertion
       * order.
       */
      public Block addCode(int value) {
        // Same lazy allocation as the line list: while empty the field still refers to the shared
        // immutable list.
        if (codes.isEmpty()) {
          codes = new ArrayList<Integer>();
        }
        codes.add(value);
        return this;
      }

      public Block addIndex(int value) {
        // Replaces the immutable empty list before the first add, as for codes.
        if (indexes.isEmpty()) {
          indexes = new ArrayList<Integer>();
        }
        indexes.add(value);
        return this;
      }

      /**
       * Clears the presence flag as well as the text, so the summary is treated as absent rather
       * than as an empty string.
       */
      public Block clearSummary() {
        hasSummary = false;
        summary = "";
        return this;
      }

      /**
       * A null range is ignored, keeping the positions list free of nulls.
       */
      public Block addChartPosition(Range value) {
        if (value == null) {
          return this;
        }
        // The ArrayList is created only on the first add, so a Block that never receives positions
        // holds no list of its own.
        if (positions.isEmpty()) {
          positions = new ArrayList<Range>();
        }
        positions.add(value);
        return this;
      }

      public Block clearChartPositions() {
        // Clearing reinstates the shared immutable empty list, so the next addChartPosition
        // allocates a fresh ArrayList; no has-flag is involved for this repeated field.
        positions = Collections.emptyList();
        return this;
      }
            private int index = 0;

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
                clearChartPositions();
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
                            addChartPosition(range);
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

            public static final class CodeDescriptor extends MessageMicro {
                public static final int FIELD_NUMBER_6  = 6;
                public static final int FIELD_NUMBER_7  = 7;
                public static final int FIELD_NUMBER_9  = 9;
                public static final int FIELD_NUMBER_10 = 10;
                public static final int FIELD_NUMBER_11 = 11;
                public static final int FIELD_NUMBER_12 = 12;
                public static final int FIELD_NUMBER_15 = 15;
                public static final int FIELD_NUMBER_17 = 17;
                public static final int FIELD_NUMBER_16 = 16;
                public static final int FIELD_NUMBER_18 = 18;
                public static final int FIELD_NUMBER_19 = 19;
                public static final int FIELD_NUMBER_22 = 22;
                public static final int FIELD_NUMBER_23 = 23;
                public static final int FIELD_NUMBER_24 = 24;
                public static final int FIELD_NUMBER_25 = 25;
                public static final int FIELD_NUMBER_26 = 26;
                public static final int FIELD_NUMBER_20 = 20;
                public static final int FIELD_NUMBER_21 = 21;

                /**
                 * Micro-protobuf message with fields 1 to 17. Each singular field has a presence
                 * boolean, and writeTo and getSerializedSize emit the field only when that boolean
                 * is true. An explicitly set "" or 0 is still written. Accessor names do not
                 * always match the field they touch, so check each body before relying on a name.
                 */
                public static final class AttributeDescriptor extends MessageMicro
                {
                    public static final int FIELD_NUMBER_9      = 9;
                    public static final int FIELD_NUMBER_2      = 2;
                    public static final int FIELD_NUMBER_1      = 1;
                    public static final int FIELD_NUMBER_3      = 3;
                    public static final int FIELD_NUMBER_4      = 4;
                    public static final int FIELD_NUMBER_6      = 6;
                    public static final int FIELD_NUMBER_5      = 5;
                    public static final int FIELD_NUMBER_7      = 7;
                    public static final int FIELD_NUMBER_8      = 8;
                    public static final int FIELD_NUMBER_13     = 13;
                    public static final int FIELD_NUMBER_11     = 11;
                    public static final int FIELD_NUMBER_10     = 10;
                    public static final int FIELD_NUMBER_12     = 12;
                    public static final int FIELD_NUMBER_14     = 14;
                    public static final int FIELD_NUMBER_16     = 16;
                    public static final int FIELD_NUMBER_17     = 17;
                    public static final int FIELD_NUMBER_15     = 15;

                    /**
                     * Repeated field 8, sint32. Like indexList (repeated field 2), it holds
                     * Collections.emptyList() until the first add. Writing through setFlagAt or
                     * setIndex before any add throws, because the index is out of range on an
                     * empty list.
                     */
                    private List<Integer> clearFlagsSet;
                    private List<Integer> indexList;
                    private String        kind;
                    private String        name;
                    private String        tag;
                    private String        signature;
                    private String        note;
                    private String        summary;
                    private int           offset;
                    private int           count;
                    private int           level;
                    private int           type;
                    private int           position;
                    private int           depth;
                    private String        label;
                    private String        description;
                    private int           sizeCount;
                    /**
                     * -1 means "not computed yet". getSerializedSize fills it in, and clear resets
                     * it.
                     */
                    private int           cachedSize;
                    private boolean       nameSet;
                    private boolean       depthSet;
                    private boolean       offsetSet;
                    private boolean       summarySet;
                    private boolean       titleSet;
                    private boolean       nameFlag;
                    private boolean       tagFlag;
                    private boolean       labelFlag;
                    private boolean       countSetFlag;
                    private boolean       countSet;
                    private boolean       levelFlag;
                    private boolean       positionFlag;
                    private boolean       offsetFlag;
                    private boolean       typeFlag;
                    private boolean       kindFlag;
                    
                    /**
                     * Every field is reset to the same default its clear method uses, so a new
                     * instance and a cleared one serialize identically, to zero bytes.
                     */
                    public AttributeDescriptor()
                    {
                        clearFlagsSet = Collections.emptyList();
                        cachedSize    = -1;
                        name          = "";
                        indexList     = Collections.emptyList();
                        offset        = 0;
                        note          = "";
                        summary       = "";
                        tag           = "";
                        signature     = "";
                        label         = "";
                        description   = "";
                        count         = 0;
                        level         = 0;
                        position      = 0;
                        type          = 0;
                        sizeCount     = 0;
                        depth         = 0;
                        kind          = "";
                    }

                    /**
                     * Parses a fresh instance until the end of input or an end-group tag. See
                     * mergeFrom.
                     */
                    public static AttributeDescriptor parseFrom(CodedInputStreamMicro codedinputstreammicro)
                    throws IOException
                    {
                        return (new AttributeDescriptor()).mergeFrom(codedinputstreammicro);
                    }


                    /**
                     * The byte-array form reports malformed input as
                     * InvalidProtocolBufferMicroException instead of a general IOException.
                     */
                    public static AttributeDescriptor parseFrom(byte abyte0[])
                    throws InvalidProtocolBufferMicroException
                    {
                        return (AttributeDescriptor)(new AttributeDescriptor()).mergeFrom(abyte0);
                    }

                    public AttributeDescriptor clearLabel()
                    {
                        labelFlag = false;
                        label = "";
                        return this;
                    }

                    /**
                     * The identity-free isEmpty check swaps the shared immutable empty list for a
                     * private ArrayList. Without it, add would throw
                     * UnsupportedOperationException. After clearFlags the sentinel is back, so the
                     * next add allocates again.
                     */
                    public AttributeDescriptor addFlag(int i)
                    {
                        if(clearFlagsSet.isEmpty())
                            clearFlagsSet = new ArrayList<>();
                        clearFlagsSet.add(Integer.valueOf(i));
                        return this;
                    }

                    /**
                     * Same lazy-allocation rule as addFlag, applied to the field 2 list.
                     */
                    public AttributeDescriptor addIndex(int i)
                    {
                        if(indexList.isEmpty())
                            indexList = new ArrayList<>();
                        indexList.add(Integer.valueOf(i));
                        return this;
                    }

                    /**
                     * Resets every field and its presence flag, then invalidates the cached size.
                     * Without that last step, getCachedSize would keep returning the old length.
                     */
                    public final AttributeDescriptor clear()
                    {
                        clearName();
                        clearIndexes();
                        clearDepthFlag();
                        clearTitle();
                        clearSummary();
                        clearSignature();
                        clearKindValue();
                        clearFlags();
                        clearTag();
                        clearLabel();
                        clearDescription();
                        clearNote();
                        clearValue();
                        clearType();
                        clearOffset();
                        clearCount();
                        clearDepth();
                        cachedSize = -1;
                        return this;
                    }

                    public AttributeDescriptor clearFlags()
                    {
                        clearFlagsSet = Collections.emptyList();
                        return this;
                    }

                    /**
                     * Resets field 15, which getIndex reads and setPosition writes.
                     */
                    public AttributeDescriptor clearOffset()
                    {
                        offsetFlag = false;
                        position = 0;
                        return this;
                    }

                    /**
                     * Resets field 17, which getCount reads and setSizeCount writes.
                     */
                    public AttributeDescriptor clearDepth()
                    {
                        kindFlag = false;
                        sizeCount = 0;
                        return this;
                    }

                    /**
                     * Resets field 12, which getOffset and isOffsetSet read.
                     */
                    public AttributeDescriptor clearNote()
                    {
                        countSet = false;
                        offset = 0;
                        return this;
                    }

                    /**
                     * Resets field 13, which getLevel reads and setCount writes.
                     */
                    public AttributeDescriptor clearValue()
                    {
                        levelFlag = false;
                        count = 0;
                        return this;
                    }

                    /**
                     * Resets field 4, which getNote reads.
                     */
                    public AttributeDescriptor clearTitle()
                    {
                        offsetSet = false;
                        note = "";
                        return this;
                    }

                    public AttributeDescriptor clearTag()
                    {
                        tagFlag = false;
                        tag = "";
                        return this;
                    }

                    public AttributeDescriptor clearName()
                    {
                        nameSet = false;
                        name = "";
                        return this;
                    }

                    public AttributeDescriptor clearSummary()
                    {
                        summarySet = false;
                        summary = "";
                        return this;
                    }

                    /**
                     * Resets field 6, the value getSignature returns and setKind sets.
                     */
                    public AttributeDescriptor clearSignature()
                    {
                        titleSet = false;
                        kind = "";
                        return this;
                    }

                    public AttributeDescriptor clearDepthFlag()
                    {
                        depthSet = false;
                        depth = 0;
                        return this;
                    }

                    public AttributeDescriptor clearIndexes()
                    {
                        indexList = Collections.emptyList();
                        return this;
                    }

                    /**
                     * Resets field 11, the description.
                     */
                    public AttributeDescriptor clearDescription()
                    {
                        countSetFlag = false;
                        description = "";
                        return this;
                    }

                    /**
                     * Resets field 14, which getOffsetValue reads and setLevel writes.
                     */
                    public AttributeDescriptor clearType()
                    {
                        positionFlag = false;
                        level = 0;
                        return this;
                    }

                    /**
                     * Resets field 16, the type.
                     */
                    public AttributeDescriptor clearCount()
                    {
                        typeFlag = false;
                        type = 0;
                        return this;
                    }

                    /**
                     * Returns field 17, not the size of either list.
                     */
                    public int getCount()
                    {
                        return sizeCount;
                    }

                    /**
                     * Throws IndexOutOfBoundsException for i outside 0 to getFlagCount()-1,
                     * including on the empty default list.
                     */
                    public int getFlag(int i)
                    {
                        return clearFlagsSet.get(i).intValue();
                    }

                    /**
                     * Resets field 7, which getOwner reads and setOwner writes.
                     */
                    public AttributeDescriptor clearKindValue()
                    {
                        nameFlag = false;
                        signature = "";
                        return this;
                    }

                    public int getFlagCount()
                    {
                        return clearFlagsSet.size();
                    }

                    /**
                     * Returns the live backing list, not a copy. Before the first addFlag it is
                     * the immutable empty list.
                     */
                    public List<Integer> getFlagList()
                    {
                        return clearFlagsSet;
                    }

                    public int getOffset()
                    {
                        return offset;
                    }

                    public int getIndex()
                    {
                        return position;
                    }

                    public int getLevel()
                    {
                        return count;
                    }

                    public String getNote()
                    {
                        return note;
                    }

                    /**
                     * Returns field 10, set by setLabel.
                     */
                    public String getTag()
                    {
                        return label;
                    }

                    /**
                     * Returns field 9, set by setTag.
                     */
                    public String getKind()
                    {
                        return tag;
                    }

                    public String getSignature()
                    {
                        return kind;
                    }

                    /**
                     * Presence flag for field 12. writeTo and getSerializedSize use it like the
                     * other has methods.
                     */
                    public boolean isOffsetSet()
                    {
                        return countSet;
                    }

                    public int getIndexCount()
                    {
                        return indexList.size();
                    }

                    public String getSummary()
                    {
                        return summary;
                    }

                    public int getDepth()
                    {
                        return depth;
                    }

                    public int getIndexValue(int i)
                    {
                        return indexList.get(i).intValue();
                    }

                    /**
                     * Returns the live backing list, the same as getFlagList.
                     */
                    public List<Integer> getIndexList()
                    {
                        return indexList;
                    }

                    public int getOffsetValue()
                    {
                        return level;
                    }

                    public String getOwner()
                    {
                        return signature;
                    }

                    public String getDescription()
                    {
                        return description;
                    }

                    /**
                     * Reads tags until 0, which marks the end of input. Each tag is (field number
                     * << 3) | wire type. For example, 10 is field 1 with wire type 2
                     * (length-delimited), and 16 is field 2 with wire type 0 (varint). Fields
                     * already set are overwritten, and repeated fields are appended to.
                     */
                    @Override
                    public AttributeDescriptor mergeFrom(CodedInputStreamMicro codedinputstreammicro)
                    throws IOException
                    {
                        while(true)
                        {
                            int i = codedinputstreammicro.readTag();
                            switch(i)
                            {
                            case 0: // '\0'
                                return this;

                            case 10: // '\n'
                                setName(codedinputstreammicro.readString());
                                break;

                            // Only the unpacked form of field 2 is matched. A packed encoding
                            // would arrive as tag 18 and be passed to parseUnknownField.
                            case 16: // '\020'
                                addIndex(codedinputstreammicro.readSInt32());
                                break;

                            case 24: // '\030'
                                setDepth(codedinputstreammicro.readInt32());
                                break;

                            case 34: // '"'
                                setNote(codedinputstreammicro.readString());
                                break;

                            case 42: // '*'
                                setSummary(codedinputstreammicro.readString());
                                break;

                            case 50: // '2'
                                setKind(codedinputstreammicro.readString());
                                break;

                            case 58: // ':'
                                setOwner(codedinputstreammicro.readString());
                                break;

                            // As with field 2, only unpacked field 8 is matched. Packed input
                            // would come as tag 66.
                            case 64: // '@'
                                addFlag(codedinputstreammicro.readSInt32());
                                break;

                            case 74: // 'J'
                                setTag(codedinputstreammicro.readString());
                                break;

                            case 82: // 'R'
                                setLabel(codedinputstreammicro.readString());
                                break;

                            case 90: // 'Z'
                                setDescription(codedinputstreammicro.readString());
                                break;

                            case 96: // '`'
                                setOffset(codedinputstreammicro.readInt32());
                                break;

                            case 104: // 'h'
                                setCount(codedinputstreammicro.readInt32());
                                break;

                            case 112: // 'p'
                                setLevel(codedinputstreammicro.readInt32());
                                break;

                            case 120: // 'x'
                                setPosition(codedinputstreammicro.readInt32());
                                break;

                            // Field 16 gives tag 16 << 3 = 128. Tags of 128 or more take two
                            // varint bytes on the wire.
                            case 128: 
                                setType(codedinputstreammicro.readInt32());
                                break;

                            case 136: 
                                setSizeCount(codedinputstreammicro.readInt32());
                                break;

                            // parseUnknownField returns false on an end-group tag, which ends this
                            // message. Other unknown fields are consumed and parsing continues.
                            default:
                                if(!parseUnknownField(codedinputstreammicro, i))
                                    return this;
                                break;
                            }
                        }
                    }

                    /**
                     * Replaces an existing element only. i must already be in range.
                     */
                    public AttributeDescriptor setFlagAt(int i, int j)
                    {
                        clearFlagsSet.set(i, Integer.valueOf(j));
                        return this;
                    }

                    public AttributeDescriptor setSizeCount(int i)
                    {
                        kindFlag = true;
                        sizeCount = i;
                        return this;
                    }

                    public AttributeDescriptor setPosition(int i)
                    {
                        offsetFlag = true;
                        position = i;
                        return this;
                    }

                    public AttributeDescriptor setCount(int i)
                    {
                        levelFlag = true;
                        count = i;
                        return this;
                    }

                    public AttributeDescriptor setOffset(int i)
                    {
                        countSet = true;
                        offset = i;
                        return this;
                    }

                    public AttributeDescriptor setLabel(String s)
                    {
                        labelFlag = true;
                        label = s;
                        return this;
                    }

                    public AttributeDescriptor setNote(String s)
                    {
                        offsetSet = true;
                        note = s;
                        return this;
                    }

                    /**
                     * Computes the size lazily on first use. After a setter, the cached value can
                     * be stale until getSerializedSize or clear runs again.
                     */
                    @Override
                    public int getCachedSize()
                    {
                        if(cachedSize < 0)
                            getSerializedSize();
                        return cachedSize;
                    }

                    public String getName()
                    {
                        return name;
                    }

                    /**
                     * Must mirror writeTo field for field. Any mismatch makes the length prefix
                     * written by an enclosing message disagree with the bytes actually written.
                     */
                    @Override
                    public int getSerializedSize()
                    {
                        int i = 0;
                        if(hasName())
                            i = 0 + CodedOutputStreamMicro.computeStringSize(1, getName());
                        int j = 0;
                        // Zigzag varint sizes of the field 2 values. For example, -1 zigzags to 1,
                        // which takes one byte, and 64 zigzags to 128, which takes two.
                        for(Integer integer : getIndexList())
                            j += CodedOutputStreamMicro.computeSInt32SizeNoTag(integer);
                        // Adds one tag byte per element, because tag 16 for field 2 fits in a
                        // single byte. With values {-1, 64} the contribution is (1 + 2) + 2 = 5
                        // bytes.
                        i = i + j + 1 * getIndexList().size();
                        if(hasDepth())
                            i += CodedOutputStreamMicro.computeInt32Size(3, getDepth());
                        if(hasOffsetSet())
                            i += CodedOutputStreamMicro.computeStringSize(4, getNote());
                        if(hasSummary())
                            i += CodedOutputStreamMicro.computeStringSize(5, getSummary());
                        if(hasTitleSet())
                            i += CodedOutputStreamMicro.computeStringSize(6, getSignature());
                        if(hasNameFlag())
                            i += CodedOutputStreamMicro.computeStringSize(7, getOwner());
                        int k = 0;
                        for(Integer integer1 : getFlagList())
                            k += CodedOutputStreamMicro.computeSInt32SizeNoTag(integer1);
                        // Same one-byte-per-tag accounting for field 8, whose tag is 64.
                        i = i + k + 1 * getFlagList().size();
                        if(hasTagFlag())
                            i += CodedOutputStreamMicro.computeStringSize(9, getKind());
                        if(hasLabelFlag())
                            i += CodedOutputStreamMicro.computeStringSize(10, getTag());
                        if(hasCountFlag())
                            i += CodedOutputStreamMicro.computeStringSize(11, getDescription());
                        if(isOffsetSet())
                            i += CodedOutputStreamMicro.computeInt32Size(12, getOffset());
                        if(hasLevelFlag())
                            i += CodedOutputStreamMicro.computeInt32Size(13, getLevel());
                        if(hasPositionFlag())
                            i += CodedOutputStreamMicro.computeInt32Size(14, getOffsetValue());
                        if(hasOffsetFlag())
                            i += CodedOutputStreamMicro.computeInt32Size(15, getIndex());
                        // Fields 16 and 17 have two-byte tags, and computeInt32Size accounts for
                        // that. A negative int32 here costs 10 value bytes, because it is
                        // sign-extended.
                        if(hasType())
                            i += CodedOutputStreamMicro.computeInt32Size(16, getType());
                        if(hasKindFlag())
                            i += CodedOutputStreamMicro.computeInt32Size(17, getCount());
                        // Stored so getCachedSize can answer without recomputing.
                        cachedSize = i;
                        return i;
                    }

                    public int getType()
                    {
                        return type;
                    }

                    public boolean hasName()
                    {
                        return nameSet;
                    }

                    public boolean hasType()
                    {
                        return typeFlag;
                    }

                    /**
                     * No field is required, so any state is serializable.
                     */
                    public final boolean isInitialized()
                    {
                        return true;
                    }

                    public boolean hasSummary()
                    {
                        return summarySet;
                    }

                    /**
                     * Sets field 6, which getSignature returns.
                     */
                    public AttributeDescriptor setKind(String s)
                    {
                        titleSet = true;
                        kind = s;
                        return this;
                    }

                    public AttributeDescriptor setSummary(String s)
                    {
                        summarySet = true;
                        summary = s;
                        return this;
                    }

                    public AttributeDescriptor setDepth(int i)
                    {
                        depthSet = true;
                        depth = i;
                        return this;
                    }

                    /**
                     * Replaces an existing element only. It throws on the empty default list.
                     */
                    public AttributeDescriptor setIndex(int i, int j)
                    {
                        indexList.set(i, Integer.valueOf(j));
                        return this;
                    }

                    /**
                     * Sets field 7, which getOwner returns.
                     */
                    public AttributeDescriptor setOwner(String s)
                    {
                        nameFlag = true;
                        signature = s;
                        return this;
                    }

                    public AttributeDescriptor setType(int i)
                    {
                        typeFlag = true;
                        type = i;
                        return this;
                    }

                    /**
                     * Sets field 14, which getOffsetValue returns.
                     */
                    public AttributeDescriptor setLevel(int i)
                    {
                        positionFlag = true;
                        level = i;
                        return this;
                    }

                    public AttributeDescriptor setTag(String s)
                    {
                        tagFlag = true;
                        tag = s;
                        return this;
                    }

                    public AttributeDescriptor setDescription(String s)
                    {
                        countSetFlag = true;
                        description = s;
                        return this;
                    }

                    public AttributeDescriptor setName(String s)
                    {
                        nameSet = true;
                        name = s;
                        return this;
                    }

                    public boolean hasDepth()
                    {
                        return depthSet;
                    }

                    public boolean hasOffsetSet()
                    {
                        return offsetSet;
                    }

                    public boolean hasTitleSet()
                    {
                        return titleSet;
                    }

                    public boolean hasNameFlag()
                    {
                        return nameFlag;
                    }

                    public boolean hasTagFlag()
                    {
                        return tagFlag;
                    }

                    public boolean hasLabelFlag()
                    {
                        return labelFlag;
                    }

                    public boolean hasCountFlag()
                    {
                        return countSetFlag;
                    }

                    public boolean hasLevelFlag()
                    {
                        return levelFlag;
                    }

                    public boolean hasPositionFlag()
                    {
                        return positionFlag;
                    }

                    public boolean hasOffsetFlag()
                    {
                        return offsetFlag;
                    }

                    public boolean hasKindFlag()
                    {
                        return kindFlag;
                    }

                    /**
                     * Fields are written in ascending field-number order, each only when present.
                     * Repeated fields write one tag per element, unpacked, which matches what
                     * mergeFrom accepts.
                     */
                    @Override
                    public void writeTo(CodedOutputStreamMicro codedoutputstreammicro)
                    throws IOException
                    {
                        if(hasName())
                            codedoutputstreammicro.writeString(1, getName());
                        // Each element is written as tag 16 followed by a zigzag varint. An empty
                        // list writes nothing.
                        for(Integer integer : getIndexList())
                            codedoutputstreammicro.writeSInt32(2, integer);

                        if(hasDepth())
                            codedoutputstreammicro.writeInt32(3, getDepth());
                        if(hasOffsetSet())
                            codedoutputstreammicro.writeString(4, getNote());
                        if(hasSummary())
                            codedoutputstreammicro.writeString(5, getSummary());
                        if(hasTitleSet())
                            codedoutputstreammicro.writeString(6, getSignature());
                        if(hasNameFlag())
                            codedoutputstreammicro.writeString(7, getOwner());
                        // Each element is written as tag 64 followed by a zigzag varint.
                        for(Integer integer1 : getFlagList())
                            codedoutputstreammicro.writeSInt32(8, integer1);

                        if(hasTagFlag())
                            codedoutputstreammicro.writeString(9, getKind());
                        if(hasLabelFlag())
                            codedoutputstreammicro.writeString(10, getTag());
                        if(hasCountFlag())
                            codedoutputstreammicro.writeString(11, getDescription());
                        if(isOffsetSet())
                            codedoutputstreammicro.writeInt32(12, getOffset());
                        if(hasLevelFlag())
                            codedoutputstreammicro.writeInt32(13, getLevel());
                        if(hasPositionFlag())
                            codedoutputstreammicro.writeInt32(14, getOffsetValue());
                        if(hasOffsetFlag())
                            codedoutputstreammicro.writeInt32(15, getIndex());
                        if(hasType())
                            codedoutputstreammicro.writeInt32(16, getType());
                        if(hasKindFlag())
                            codedoutputstreammicro.writeInt32(17, getCount());
                    }
                    
                }
                private List<Integer> jumpTargets = Collections.emptyList();
                private boolean          staticFlag;
                private boolean          bold;

                public CodeDescriptor()
                {
                    jumpTargets         = Collections.emptyList();
                    staticFlag          = false;
                    bold                = false;
                }
                private boolean hasTarget;
                private boolean hasActive;
                private boolean hasEnabled;
                /**
                 * These list fields start as shared immutable empty lists, so they must be
                 * replaced with a mutable list before anything is added.
                 */
                private List<Integer> codes = Collections.emptyList();
                private int alignment = 0;
                private List<Integer> ids = Collections.emptyList();
                private int level = 0;
                private List<Formatting> spans = Collections.emptyList();
                private List<Extra> blocks = Collections.emptyList();
                private int version = 0;

                public static final class Token extends MessageMicro {
                    /**
                     * Field numbers are declared out of order here, but the parse, size and write
                     * code always handle them in numeric order 1 to 10.
                     */
                    public static final int LENGTH_FIELD_NUMBER = 3;
                    public static final int TEXT_FIELD_NUMBER = 1;
                    public static final int START_FIELD_NUMBER = 2;
                    public static final int LINE_FIELD_NUMBER = 5;
                    public static final int KIND_FIELD_NUMBER = 4;
                    public static final int COLUMN_FIELD_NUMBER = 6;
                    public static final int INDEX_FIELD_NUMBER = 8;
                    public static final int DEPTH_FIELD_NUMBER = 7;
                    public static final int WEIGHT_FIELD_NUMBER = 9;
                    public static final int SCORE_FIELD_NUMBER = 10;
                    private boolean hasLine;
                    private boolean hasText;
                    private boolean hasStart;
                    private boolean hasLength;
                    private boolean hasKind;
                    private boolean hasColumn;
                    private boolean hasDepth;
                    private boolean hasIndex;
                    private boolean hasWeight;
                    private boolean hasScore;
                    private String text = "";
                    private int start = 0;
                    private int length = 0;
                    private int kind = 0;
                    private int line = 0;
                    private int column = 0;
                    private int depth = 0;
                    private int index = 0;
                    private int weight = 0;
                    private int score = 0;
                    /**
                     * Negative means the size has not been computed yet; getCachedSize fills it in
                     * on first use.
                     */
                    private int cachedSize = -1;

                    /**
                     * This parses into a fresh Token, reading until a zero tag or until
                     * parseUnknownField declines a tag.
                     */
                    public static Token parseFrom(CodedInputStreamMicro input) throws IOException {
                        return new Token().mergeFrom(input);
                    }

                    /**
                     * The cast is needed because the byte-array mergeFrom is declared on the base
                     * class and returns the base type.
                     */
                    public static Token parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
                        return (Token) new Token().mergeFrom(data);
                    }

                    public Token clearLine() {
                        this.hasLine = false;
                        this.line = 0;
                        return this;
                    }

                    /**
                     * This resets every field to its default, clears its presence flag and
                     * invalidates the cached size, so the instance can be reused for another
                     * parse.
                     */
                    public final Token clear() {
                        clearText();
                        clearStart();
                        clearLength();
                        clearKind();
                        clearLine();
                        clearColumn();
                        clearDepth();
                        clearIndex();
                        clearWeight();
                        clearScore();
                        // Setting cachedSize back to -1 makes the next getCachedSize recompute
                        // instead of returning the size of the old contents.
                        this.cachedSize = -1;
                        return this;
                    }

                    public Token clearIndex() {
                        this.hasIndex = false;
                        this.index = 0;
                        return this;
                    }

                    public Token clearDepth() {
                        this.hasDepth = false;
                        this.depth = 0;
                        return this;
                    }

                    public Token clearKind() {
                        this.hasKind = false;
                        this.kind = 0;
                        return this;
                    }

                    public Token clearStart() {
                        this.hasStart = false;
                        this.start = 0;
                        return this;
                    }

                    /**
                     * This restores the empty-string default so getText never returns a leftover
                     * value after clearing.
                     */
                    public Token clearText() {
                        this.hasText = false;
                        this.text = "";
                        return this;
                    }

                    public Token clearLength() {
                        this.hasLength = false;
                        this.length = 0;
                        return this;
                    }

                    public Token clearColumn() {
                        this.hasColumn = false;
                        this.column = 0;
                        return this;
                    }

                    public Token clearWeight() {
                        this.hasWeight = false;
                        this.weight = 0;
                        return this;
                    }

                    public Token clearScore() {
                        this.hasScore = false;
                        this.score = 0;
                        return this;
                    }

                    public int getIndex() {
                        return this.index;
                    }

                    public int getKind() {
                        return this.kind;
                    }

                    public int getDepth() {
                        return this.depth;
                    }

                    public String getText() {
                        return this.text;
                    }

                    public int getStart() {
                        return this.start;
                    }

                    public int getLine() {
                        return this.line;
                    }

                    public int getColumn() {
                        return this.column;
                    }

                    public int getWeight() {
                        return this.weight;
                    }

                    public boolean hasText() {
                        return this.hasText;
                    }

                    public boolean hasIndex() {
                        return this.hasIndex;
                    }

                    public int getScore() {
                        return this.score;
                    }

                    public boolean hasDepth() {
                        return this.hasDepth;
                    }

                    public boolean hasKind() {
                        return this.hasKind;
                    }

                    public boolean hasColumn() {
                        return this.hasColumn;
                    }

                    public boolean hasStart() {
                        return this.hasStart;
                    }

                    public boolean hasLine() {
                        return this.hasLine;
                    }

                    public boolean hasScore() {
                        return this.hasScore;
                    }

                    public boolean hasWeight() {
                        return this.hasWeight;
                    }

                    @Override
                    public Token mergeFrom(CodedInputStreamMicro input) throws IOException {
                        // Merging only overwrites the fields that are present in the input. Fields
                        // absent from the stream keep their current values and presence flags, so
                        // call clear() first for a fresh parse.
                        while (true) {
                            int tag = input.readTag();
                            // Each tag packs the field number and wire type as (field << 3) |
                            // type, so field 1 as a length-delimited string is 10 and field 5 as a
                            // varint is 40. A renumbered field must change its case label here and
                            // its number in getSerializedSize and writeTo together.
                            switch (tag) {
                                // A zero tag marks the end of input, so the loop returns the
                                // message with every field seen so far set.
                                case 0:
                                    return this;
                                case 10:
                                    setText(input.readString());
                                    break;
                                case 16:
                                    setStart(input.readInt32());
                                    break;
                                case 24:
                                    setLength(input.readInt32());
                                    break;
                                case 32:
                                    setKind(input.readInt32());
                                    break;
                                case 40:
                                    setLine(input.readInt32());
                                    break;
                                case 48:
                                    setColumn(input.readInt32());
                                    break;
                                case 56:
                                    setDepth(input.readInt32());
                                    break;
                                case 64:
                                    setIndex(input.readInt32());
                                    break;
                                case 72:
                                    setWeight(input.readInt32());
                                    break;
                                case 80:
                                    setScore(input.readInt32());
                                    break;
                                default:
                                    // A tag not listed above is handed to parseUnknownField, and
                                    // parsing stops quietly when that returns false, returning the
                                    // fields read so far instead of throwing.
                                    if (!parseUnknownField(input, tag)) {
                                        return this;
                                    }
                                    break;
                            }
                        }
                    }

                    public Token setScore(int value) {
                        this.hasScore = true;
                        this.score = value;
                        return this;
                    }

                    public Token setKind(int value) {
                        this.hasKind = true;
                        this.kind = value;
                        return this;
                    }

                    public Token setIndex(int value) {
                        this.hasIndex = true;
                        this.index = value;
                        return this;
                    }

                    public Token setDepth(int value) {
                        this.hasDepth = true;
                        this.depth = value;
                        return this;
                    }

                    /**
                     * The presence flag is set whatever the value, so a null here is stored as
                     * given and is only hit when the size is computed or the message is written.
                     */
                    public Token setText(String value) {
                        this.hasText = true;
                        this.text = value;
                        return this;
                    }

                    public Token setStart(int value) {
                        this.hasStart = true;
                        this.start = value;
                        return this;
                    }

                    public Token setColumn(int value) {
                        this.hasColumn = true;
                        this.column = value;
                        return this;
                    }

                    public Token setLength(int value) {
                        this.hasLength = true;
                        this.length = value;
                        return this;
                    }

                    public Token setLine(int value) {
                        this.hasLine = true;
                        this.line = value;
                        return this;
                    }

                    public Token setWeight(int value) {
                        this.hasWeight = true;
                        this.weight = value;
                        return this;
                    }

                    @Override
                    public int getCachedSize() {
                        // A negative cachedSize means no size has been computed since the last
                        // clear(). The setters do not reset it, so after any setter call this can
                        // return a size that no longer matches, until getSerializedSize runs
                        // again.
                        if (this.cachedSize < 0) {
                            getSerializedSize();
                        }
                        return this.cachedSize;
                    }

                    public int getLength() {
                        return this.length;
                    }

                    @Override
                    public int getSerializedSize() {
                        // Only fields whose presence flag is set count toward the size, so a field
                        // set explicitly to 0 or "" still adds its tag and value bytes. For
                        // example, setStart(0) adds 2 bytes: one for tag 16 and one for the zero
                        // varint.
                        int size = 0;
                        if (hasText()) {
                            // This is the first term, so it assigns size instead of adding to it.
                            // That only holds while text is checked first, so any field moved
                            // ahead of it must switch this line to +=.
                            size = 0 + CodedOutputStreamMicro.computeStringSize(1, getText());
                        }
                        if (hasStart()) {
                            size += CodedOutputStreamMicro.computeInt32Size(2, getStart());
                        }
                        if (hasLength()) {
                            size += CodedOutputStreamMicro.computeInt32Size(3, getLength());
                        }
                        if (hasKind()) {
                            size += CodedOutputStreamMicro.computeInt32Size(4, getKind());
                        }
                        if (hasLine()) {
                            size += CodedOutputStreamMicro.computeInt32Size(5, getLine());
                        }
                        if (hasColumn()) {
                            size += CodedOutputStreamMicro.computeInt32Size(6, getColumn());
                        }
                        if (hasDepth()) {
                            size += CodedOutputStreamMicro.computeInt32Size(7, getDepth());
                        }
                        if (hasIndex()) {
                            size += CodedOutputStreamMicro.computeInt32Size(8, getIndex());
                        }
                        if (hasWeight()) {
                            size += CodedOutputStreamMicro.computeInt32Size(9, getWeight());
                        }
                        if (hasScore()) {
                            size += CodedOutputStreamMicro.computeInt32Size(10, getScore());
                        }
                        // The result is stored so getCachedSize can return it without recomputing.
                        // writeTo does not depend on this cache.
                        this.cachedSize = size;
                        return size;
                    }

                    public boolean hasLength() {
                        return this.hasLength;
                    }

                    /**
                     * Every field is optional, so a Token is always initialized whatever its
                     * contents.
                     */
                    public final boolean isInitialized() {
                        return true;
                    }

                    @Override
                    public void writeTo(CodedOutputStreamMicro output) throws IOException {
                        if (hasText()) {
                            output.writeString(1, getText());
                        }
                        if (hasStart()) {
                            // computeInt32Size and writeInt32 sign-extend negative values, so any
                            // negative int here takes the full 10-byte varint.
                            output.writeInt32(2, getStart());
                        }
                        if (hasLength()) {
                            output.writeInt32(3, getLength());
                        }
                        if (hasKind()) {
                            output.writeInt32(4, getKind());
                        }
                        if (hasLine()) {
                            output.writeInt32(5, getLine());
                        }
                        if (hasColumn()) {
                            output.writeInt32(6, getColumn());
                        }
                        if (hasDepth()) {
                            output.writeInt32(7, getDepth());
                        }
                        if (hasIndex()) {
                            output.writeInt32(8, getIndex());
                        }
                        if (hasWeight()) {
                            output.writeInt32(9, getWeight());
                        }
                        if (hasScore()) {
                            output.writeInt32(10, getScore());
                        }
                    }
                }
                public static final int LINE_TAG_1 = 1;
                public static final int LINE_TAG_13 = 13;
                public static final int LINE_TAG_14 = 14;
                public static final int LINE_TAG_2 = 2;
                public static final int LINE_TAG_3 = 3;
                private boolean hasSegment;
                private List<Token> segments = Collections.emptyList();
                private List<AttributeDescriptor> attributes = Collections.emptyList();
                private List<Integer> scores = Collections.emptyList();
                private List<Integer> weights = Collections.emptyList();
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
                public static final int getIndex = 1;
                public static final int FIELD_NUMBER_14 = 14;
                public static final int getRef = 2;
                public static final int FIELD_NUMBER_4 = 4;
                public static final int FIELD_NUMBER_5 = 5;
                public static final int getLabel = 6;
                public static final int getOffset = 7;
                public static final int FIELD_NUMBER_8 = 8;
                public static final int getChildren = 10;
                public static final int getAttributes = 18;
                public static final int getFlag = 19;
                public static final int getDepth = 3;
                public static final int getRawSInt64List = 22;
                public static final int getOffsetList = 26;
                private boolean hasFlagA;
                private boolean hasFlagB;
                private boolean hasFlagC;
                private boolean hasFlagD;
                private boolean hasFlagE;
                private boolean hasFlagF;
                private boolean hasFlagG;
                private boolean hasFlagH;
                private boolean hasFlagI;
                private boolean hasFlagJ;
                private boolean hasFlagK;
                private String name = "";
                private int kind = 0;
                private String description = "";
                private int rank = 0;
                private int width = 0;
                private int height = 0;
                private int padding = 0;
                private int margin = 0;
                private int spacing = 0;
                private int weight = 0;
                private int order = 0;
                private int offsetValue = 0;
                private int depthValue = 0;
                private List<Integer> offsets = Collections.emptyList();
                private List<Integer> points = Collections.emptyList();
                private List<AttributeDescriptor> descriptors = Collections.emptyList();

                public static CodeDescriptor parseFrom(byte[] bs) throws InvalidProtocolBufferMicroException {
                    return (CodeDescriptor) new CodeDescriptor().mergeFrom(bs);
                }

                public static CodeDescriptor parseFrom(CodedInputStreamMicro micro) throws IOException {
                    return (CodeDescriptor) new CodeDescriptor().mergeFrom(micro);
                }

                public CodeDescriptor addOffset(int i) {
                    if (offsets.isEmpty()) {
                        offsets = new ArrayList<Integer>();
                    }
                    offsets.add(Integer.valueOf(i));
                    return this;
                }

                public CodeDescriptor addSpan(Formatting span) {
                    if (span == null) {
                        return this;
                    }
                    if (spans.isEmpty()) {
                        spans = new ArrayList<Formatting>();
                    }
                    spans.add(span);
                    return this;
                }

                public CodeDescriptor addBlock(Extra block) {
                    if (block == null) {
                        return this;
                    }
                    if (blocks.isEmpty()) {
                        blocks = new ArrayList<Extra>();
                    }
                    blocks.add(block);
                    return this;
                }

                public CodeDescriptor addSegment(Token segment) {
                    if (segment == null) {
                        return this;
                    }
                    if (segments.isEmpty()) {
                        segments = new ArrayList<Token>();
                    }
                    segments.add(segment);
                    return this;
                }

                public CodeDescriptor addDescriptor(AttributeDescriptor descriptor) {
                    if (descriptor == null) {
                        return this;
                    }
                    if (descriptors.isEmpty()) {
                        descriptors = new ArrayList<AttributeDescriptor>();
                    }
                    descriptors.add(descriptor);
                    return this;
                }

                public CodeDescriptor addPoint(int i) {
                    if (points.isEmpty()) {
                        points = new ArrayList<Integer>();
                    }
                    points.add(Integer.valueOf(i));
                    return this;
                }

                public CodeDescriptor addAttribute(AttributeDescriptor attribute) {
                    if (attribute == null) {
                        return this;
                    }
                    if (attributes.isEmpty()) {
                        attributes = new ArrayList<AttributeDescriptor>();
                    }
                    attributes.add(attribute);
                    return this;
                }

                public CodeDescriptor addJumpTarget(int i) {
                    if (jumpTargets.isEmpty()) {
                        jumpTargets = new ArrayList<Integer>();
                    }
                    jumpTargets.add(Integer.valueOf(i));
                    return this;
                }

                public CodeDescriptor addId(int i) {
                    if (ids.isEmpty()) {
                        ids = new ArrayList<Integer>();
                    }
                    ids.add(Integer.valueOf(i));
                    return this;
                }

                public CodeDescriptor addCode(int i) {
                    if (codes.isEmpty()) {
                        codes = new ArrayList<Integer>();
                    }
                    codes.add(Integer.valueOf(i));
                    return this;
                }

                public final CodeDescriptor clear() {
                    clearDescription();
                    clearName();
                    clearSegments();
                    clearAttributes();
                    clearKind();
                    clearDescriptors();
                    clearRank();
                    clearOrder();
                    clearWidth();
                    clearHeight();
                    clearPadding();
                    clearMargin();
                    clearSpacing();
                    clearWeight();
                    clearDepthValue();
                    clearOffsetValue();
                    clearOffsets();
                    clearPoints();
                    clearJumpTargets();
                    clearIds();
                    clearCodes();
                    clearAlignment();
                    clearLevel();
                    clearVersion();
                    clearSpans();
                    clearBlocks();
                    cachedSize = -1;
                    return this;
                }

                public CodeDescriptor clearMargin() {
                    hasFlagG = false;
                    margin = 0;
                    return this;
                }

                public CodeDescriptor clearBlocks() {
                    blocks = Collections.emptyList();
                    return this;
                }

                public CodeDescriptor clearSpans() {
                    spans = Collections.emptyList();
                    return this;
                }

                public CodeDescriptor clearOffsetValue() {
                    hasFlagJ = false;
                    offsetValue = 0;
                    return this;
                }

                public CodeDescriptor clearWeight() {
                    hasFlagI = false;
                    weight = 0;
                    return this;
                }

                public CodeDescriptor clearRank() {
                    hasFlagD = false;
                    rank = 0;
                    return this;
                }

                public CodeDescriptor clearOrder() {
                    bold = false;
                    order = 0;
                    return this;
                }

                public CodeDescriptor clearVersion() {
                    hasEnabled = false;
                    version = 0;
                    return this;
                }

                public CodeDescriptor clearDescription() {
                    hasFlagC = false;
                    description = "";
                    return this;
                }

                public CodeDescriptor clearName() {
                    hasFlagA = false;
                    name = "";
                    return this;
                }

                public CodeDescriptor clearDepthValue() {
                    hasFlagK = false;
                    depthValue = 0;
                    return this;
                }

                public CodeDescriptor clearPadding() {
                    hasFlagF = false;
                    padding = 0;
                    return this;
                }

                public CodeDescriptor clearSegments() {
                    segments = Collections.emptyList();
                    return this;
                }

                public CodeDescriptor clearAttributes() {
                    attributes = Collections.emptyList();
                    return this;
                }

                public CodeDescriptor clearDescriptors() {
                    descriptors = Collections.emptyList();
                    return this;
                }

                public CodeDescriptor clearSpacing() {
                    hasFlagH = false;
                    spacing = 0;
                    return this;
                }

                public CodeDescriptor clearJumpTargets() {
                    jumpTargets = Collections.emptyList();
                    return this;
                }

                public CodeDescriptor clearPoints() {
                    points = Collections.emptyList();
                    return this;
                }

                public CodeDescriptor clearIds() {
                    ids = Collections.emptyList();
                    return this;
                }

                public CodeDescriptor clearOffsets() {
                    offsets = Collections.emptyList();
                    return this;
                }

                public Extra getBlock(int i) {
                    return blocks.get(i);
                }

                public CodeDescriptor clearWidth() {
                    hasFlagE = false;
                    width = 0;
                    return this;
                }

                public CodeDescriptor clearLevel() {
                    hasActive = false;
                    level = 0;
                    return this;
                }

                public CodeDescriptor clearCodes() {
                    codes = Collections.emptyList();
                    return this;
                }

                public CodeDescriptor clearAlignment() {
                    hasTarget = false;
                    alignment = 0;
                    return this;
                }

                public CodeDescriptor clearKind() {
                    hasFlagB = false;
                    kind = 0;
                    return this;
                }

                public CodeDescriptor clearHeight() {
                    staticFlag = false;
                    height = 0;
                    return this;
                }

                public Formatting getSpan(int i) {
                    return spans.get(i);
                }

                public int getMargin() {
                    return margin;
                }

                public int getSpanCount() {
                    return spans.size();
                }

                public List<Formatting> getSpans() {
                    return spans;
                }

                public int getWeight() {
                    return weight;
                }

                public List<Extra> getBlocks() {
                    return blocks;
                }

                public int getBlockCount() {
                    return blocks.size();
                }

                public int getOffsetValue() {
                    return offsetValue;
                }

                public int getOrder() {
                    return order;
                }

                public int getVersion() {
                    return version;
                }

                public int getDepthValue() {
                    return depthValue;
                }

                public String getName() {
                    return name;
                }

                public int getPadding() {
                    return padding;
                }

                public int getSegmentCount() {
                    return segments.size();
                }

                public List<Token> getSegments() {
                    return segments;
                }

                public Token getSegment(int i) {
                    return segments.get(i);
                }

                public AttributeDescriptor getDescriptor(int i) {
                    return descriptors.get(i);
                }

                public int getDescriptorCount() {
                    return descriptors.size();
                }

                public List<AttributeDescriptor> getDescriptors() {
                    return descriptors;
                }

                public int getAttributeCount() {
                    return attributes.size();
                }

                public AttributeDescriptor getAttribute(int i) {
                    return attributes.get(i);
                }

                public List<AttributeDescriptor> getAttributes() {
                    return attributes;
                }

                public int getSpacing() {
                    return spacing;
                }

                @Override
                public int getCachedSize() {
                    if (cachedSize < 0) {
                        getSerializedSize();
                    }
                    return cachedSize;
                }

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
            public Block()
            {
                indexes     = Collections.emptyList();

                hasCount    = false;
            }
            public static final int DESCRIPTOR_FIELD_NUMBER = 2;
            /**
             * In Block, children and extras are fields 11 and 12, and the descriptor is field 2.
             */
            public static final int CHILDREN_FIELD_NUMBER = 11;
            public static final int EXTRAS_FIELD_NUMBER = 12;
            public static final int FIELD_NUMBER_2 = 2;
            private int extra = 0;

            public static final class Range extends MessageMicro {
                public static final int LEVEL_FIELD_NUMBER = 4;
                public static final int TYPE_FIELD_NUMBER = 1;
                public static final int COST_FIELD_NUMBER = 2;
                public static final int INFO_FIELD_NUMBER = 3;
                public static final int ICON_FIELD_NUMBER = 6;
                public static final int NAME_FIELD_NUMBER = 5;
                private boolean addLevel;
                private boolean clearLevels;
                private boolean hasSkillInfo;
                private boolean hasSkillName;
                private boolean hasSkillIcon;
                private int skillType = 0;
                private int skillCost = 0;
                private String skillInfo = "";
                private List<Integer> skillLevels = Collections.emptyList();
                private String skillName = "";
                private String skillIcon = "";
                private int skillCachedSize = -1;

                public static Range parseFrom(byte[] bs) throws InvalidProtocolBufferMicroException {
                    return (Range) new Range().mergeFrom(bs);
                }

                public static Range parseFrom(CodedInputStreamMicro micro) throws IOException {
                    return new Range().mergeFrom(micro);
                }

                public String getSkillIcon() {
                    return skillIcon;
                }

                public Range addSkillLevel(int i) {
                    if (skillLevels.isEmpty()) {
                        skillLevels = new ArrayList<Integer>();
                    }
                    skillLevels.add(Integer.valueOf(i));
                    return this;
                }

                public final Range clear() {
                    clearSkillName();
                    clearSkillLevels();
                    clearSkillInfo();
                    clearSkillType();
                    clearSkillCost();
                    clearSkillIcon();
                    skillCachedSize = -1;
                    return this;
                }

                public Range clearSkillIcon() {
                    hasSkillIcon = false;
                    skillIcon = "";
                    return this;
                }

                public Range clearSkillName() {
                    hasSkillName = false;
                    skillName = "";
                    return this;
                }

                public Range clearSkillLevels() {
                    skillLevels = Collections.emptyList();
                    return this;
                }

                public Range clearSkillInfo() {
                    hasSkillInfo = false;
                    skillInfo = "";
                    return this;
                }

                public Range clearSkillType() {
                    addLevel = false;
                    skillType = 0;
                    return this;
                }

                public Range clearSkillCost() {
                    clearLevels = false;
                    skillCost = 0;
                    return this;
                }

                public String getSkillName() {
                    return skillName;
                }

                public String getSkillInfo() {
                    return skillInfo;
                }

                public int getSkillLevel(int i) {
                    return skillLevels.get(i).intValue();
                }

                public List<Integer> getSkillLevels() {
                    return skillLevels;
                }

                public int getSkillLevelCount() {
                    return skillLevels.size();
                }

                public int getSkillCost() {
                    return skillCost;
                }

                public boolean hasSkillIcon() {
                    return hasSkillIcon;
                }

                public boolean hasClearLevels() {
                    return clearLevels;
                }

                public boolean hasSkillName() {
                    return hasSkillName;
                }

                @Override
                public Range mergeFrom(CodedInputStreamMicro micro) throws IOException {
                    while (true) {
                        int readTag = micro.readTag();
                        if (readTag == 0) {
                            return this;
                        }
                        if (readTag != 8) {
                            if (readTag != 16) {
                                if (readTag != 26) {
                                    if (readTag != 32) {
                                        if (readTag != 42) {
                                            if (readTag != 50) {
                                                if (!parseUnknownField(micro, readTag)) {
                                                    return this;
                                                }
                                                continue;
                                            }
                                            setSkillIcon(micro.readString());
                                            continue;
                                        }
                                        setSkillName(micro.readString());
                                        continue;
                                    }
                                    addSkillLevel(micro.readInt32());
                                    continue;
                                }
                                setSkillInfo(micro.readString());
                                continue;
                            }
                            setSkillCost(micro.readInt32());
                            continue;
                        }
                        setSkillType(micro.readInt32());
                    }
                }

                public Range setSkillInfo(String s) {
                    hasSkillInfo = true;
                    skillInfo = s;
                    return this;
                }

                public Range setSkillIcon(String s) {
                    hasSkillIcon = true;
                    skillIcon = s;
                    return this;
                }

                public Range setSkillName(String s) {
                    hasSkillName = true;
                    skillName = s;
                    return this;
                }

                public Range setSkillType(int i) {
                    addLevel = true;
                    skillType = i;
                    return this;
                }

                public Range setSkillLevel(int i, int i1) {
                    skillLevels.set(i, i1);
                    return this;
                }

                public Range setSkillCost(int i) {
                    clearLevels = true;
                    skillCost = i;
                    return this;
                }

                @Override
                public int getCachedSize() {
                    if (skillCachedSize < 0) {
                        getSerializedSize();
                    }
                    return skillCachedSize;
                }

                @Override
                public int getSerializedSize() {
                    boolean hasType = hasType();
                    int i = 0;
                    int i1;
                    if (hasType) {
                        i1 = CodedOutputStreamMicro.computeInt32Size(1, getType()) + 0;
                    } else {
                        i1 = 0;
                    }
                    if (hasClearLevels()) {
                        i1 += CodedOutputStreamMicro.computeInt32Size(2, getSkillCost());
                    }
                    if (hasInfo()) {
                        i1 += CodedOutputStreamMicro.computeStringSize(3, getSkillInfo());
                    }
                    for (Integer num : getSkillLevels()) {
                        i += CodedOutputStreamMicro.computeInt32SizeNoTag(num.intValue());
                    }
                    // each repeated level entry carries its own one-byte tag
                    int size = i1 + i + getSkillLevels().size();
                    if (hasSkillName()) {
                        size += CodedOutputStreamMicro.computeStringSize(5, getSkillName());
                    }
                    if (hasSkillIcon()) {
                        size += CodedOutputStreamMicro.computeStringSize(6, getSkillIcon());
                    }
                    skillCachedSize = size;
                    return size;
                }

                public int getType() {
                    return skillType;
                }

                public boolean hasInfo() {
                    return hasSkillInfo;
                }

                public boolean hasType() {
                    return addLevel;
                }

                public final boolean isInitialized() {
                    return true;
                }

                @Override
                public void writeTo(CodedOutputStreamMicro micro) throws IOException {
                    if (hasType()) {
                        micro.writeInt32(1, getType());
                    }
                    if (hasClearLevels()) {
                        micro.writeInt32(2, getSkillCost());
                    }
                    if (hasInfo()) {
                        micro.writeString(3, getSkillInfo());
                    }
                    for (Integer num : getSkillLevels()) {
                        micro.writeInt32(4, num.intValue());
                    }
                    if (hasSkillName()) {
                        micro.writeString(5, getSkillName());
                    }
                    if (hasSkillIcon()) {
                        micro.writeString(6, getSkillIcon());
                    }
                }
            }
    }
        private boolean hasHeader;
        private boolean hasOption;
        /**
         * Block is written under field 9 of Section.
         */
        public static final int BLOCK_FIELD_NUMBER = 9;
    }
	public Bundle2() {
	}
    private boolean hasFlagD;
    private boolean hasFlagE;
  public static final int HEADER_FIELD_NUMBER = 1;
  public static final int ITEMS_FIELD_NUMBER = 2;
  public static final int FOOTER_FIELD_NUMBER = 3;
  public static final int DETAILS_FIELD_NUMBER = 4;
  public static final int MODE_FIELD_NUMBER = 6;
  private boolean hasMode;
    private boolean hasAttachment;
}
