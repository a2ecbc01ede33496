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
    private Address header = null;
    private List<AltItem> items = Collections.emptyList();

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
    }
}
