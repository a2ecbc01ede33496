/*
 * Defines a nested set of protobuf-micro messages: Anchor at the top, its Attachment and
 * VersionInfo parts, VersionInfo's VersionList of VersionEntry rows, and a separate Header message
 * with Label rows. Each message keeps a has-flag beside each singular value and a lazily allocated
 * list for each repeated field. getSerializedSize walks those flags and lists to compute the wire
 * size and caches it. writeTo emits the same fields in the same ascending field order. mergeFrom
 * reads tags until end of input and routes each known tag to the matching setter or add method;
 * unknown tags go to parseUnknownField.
 */
package app.message;

import app.message.Bundle2.Attachment.Badge;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Top-level message with seven fields: repeated EnvelopeMessage (1), Location header (2),
 * Attachment settings (3), Location extra (4), repeated Badge (5), int32 priority (6) and repeated
 * VersionInfo (7). Singular fields are emitted only when their has-flag is set, so a
 * present-but-default value is still written. Repeated fields are written once per element, in
 * list order.
 */
public final class Anchor extends MessageMicro {
    public static final int FIELD_1 = 1;
    public static final int FIELD_2 = 2;
    public static final int FIELD_3 = 3;
    public static final int FIELD_4 = 4;
    public static final int FIELD_6 = 6;
    public static final int FIELD_5 = 5;
    public static final int FIELD_7 = 7;

    /**
     * Presence flag for the priority value in mode; hasPriorityFlag reads it, and setPriority and
     * clearPriority keep the two fields in step.
     */
    private boolean active;
    /**
     * hasFlagB marks the header as present and hasFlagC marks the settings as present; each setter
     * sets its flag together with the object, and each clear method resets both.
     */
    private boolean hasFlagB;
    private boolean hasFlagC;
    private boolean hasExtra;
    private Location header = null;
    /**
     * Every list starts as the shared immutable empty list and is swapped for an ArrayList on the
     * first add; a clear method puts the empty list back, so nothing is allocated for messages
     * that never use the field.
     */
    private List<EnvelopeMessage> items = Collections.emptyList();
    private Attachment attachment = null;
    private Location footer = null;
    private List<Badge> details = Collections.emptyList();
    private int mode = 0;
    private List<VersionInfo> attachments = Collections.emptyList();
    /**
     * Holds the last result of getSerializedSize; -1 means it has not been computed since
     * construction or clear().
     */
    private int cachedSize = -1;

    /**
     * Builds a fresh instance and fills it from the stream until readTag returns 0 or an
     * unknown-field skip stops the loop.
     */
    public static Anchor parseFrom(final CodedInputStreamMicro input)
            throws IOException {
        return new Anchor().mergeFrom(input);
    }

    /**
     * The byte-array mergeFrom inherited from MessageMicro returns the base type, hence the cast;
     * malformed data surfaces as InvalidProtocolBufferMicroException.
     */
    public static Anchor parseFrom(final byte[] data)
            throws InvalidProtocolBufferMicroException {
        return (Anchor) new Anchor().mergeFrom(data);
    }

    public Anchor clearEntries() {
        items = Collections.emptyList();
        return this;
    }

    /**
     * A null value is ignored rather than stored. The isEmpty check replaces the immutable empty
     * list with an ArrayList before the first add; on later calls the existing ArrayList is
     * reused.
     */
    public Anchor addVersion(final VersionInfo value) {
        if (value == null) {
            return this;
        }
        if (attachments.isEmpty()) {
            attachments = new ArrayList<>();
        }
        attachments.add(value);
        return this;
    }

    public Anchor addRecord(final Badge value) {
        if (value == null) {
            return this;
        }
        if (details.isEmpty()) {
            details = new ArrayList<>();
        }
        details.add(value);
        return this;
    }

    public Anchor addEntry(final EnvelopeMessage value) {
        if (value == null) {
            return this;
        }
        if (items.isEmpty()) {
            items = new ArrayList<>();
        }
        items.add(value);
        return this;
    }

    /**
     * Clears every field group and then resets cachedSize. The individual clear methods leave the
     * cache alone, so only this method invalidates it.
     */
    public final Anchor clear() {
        clearHeader();
        clearEntries();
        clearSettings();
        clearExtra();
        clearRecords();
        clearPriority();
        clearVersions();
        cachedSize = -1;
        return this;
    }

    public Anchor clearExtra() {
        hasExtra = false;
        footer = null;
        return this;
    }

    public Anchor clearVersions() {
        attachments = Collections.emptyList();
        return this;
    }

    public Anchor clearRecords() {
        details = Collections.emptyList();
        return this;
    }

    public Anchor clearSettings() {
        hasFlagC = false;
        attachment = null;
        return this;
    }

    public Anchor clearHeader() {
        hasFlagB = false;
        header = null;
        return this;
    }

    public Anchor clearPriority() {
        active = false;
        mode = 0;
        return this;
    }

    /**
     * Indexes straight into the list, so an index outside 0..getVersionCount()-1 throws from the
     * list itself.
     */
    public VersionInfo getVersion(final int index) {
        return attachments.get(index);
    }

    /**
     * Returns the live list, not a copy. Before the first addVersion it is the immutable empty
     * list, so callers cannot add to it directly.
     */
    public List<VersionInfo> getVersionList() {
        return attachments;
    }

    public int getVersionCount() {
        return attachments.size();
    }

    public Location getExtra() {
        return footer;
    }

    public Badge getRecord(final int index) {
        return details.get(index);
    }

    public List<Badge> getRecordList() {
        return details;
    }

    public int getRecordCount() {
        return details.size();
    }

    public Attachment getSettings() {
        return attachment;
    }

    public int getPriority() {
        return mode;
    }

    /**
     * Computes the size on first use. After that it returns the stored value even if fields
     * changed later, until getSerializedSize runs again or clear() resets it.
     */
    @Override
    public int getCachedSize() {
        if (cachedSize < 0) {
            getSerializedSize();
        }
        return cachedSize;
    }

    @Override
    public int getSerializedSize() {
        // Each message field costs tag + length varint + body. For example, one EnvelopeMessage
        // whose body is 3 bytes adds 1 + 1 + 3 = 5 bytes. computeMessageSize also asks each nested
        // message for its size, which refreshes that child's cached size.
        int size = 0;
        for (EnvelopeMessage value : getEntryList()) {
            size += CodedOutputStreamMicro.computeMessageSize(1, value);
        }
        if (hasHeader()) {
            size += CodedOutputStreamMicro.computeMessageSize(2, getHeader());
        }
        if (hasSettings()) {
            size += CodedOutputStreamMicro.computeMessageSize(3, getSettings());
        }
        if (hasExtra()) {
            size += CodedOutputStreamMicro.computeMessageSize(4, getExtra());
        }
        for (Badge value : getRecordList()) {
            size += CodedOutputStreamMicro.computeMessageSize(5, value);
        }
        // int32 values are varints and negatives are sign-extended. For example, priority 5 costs
        // 1 tag byte + 1 value byte = 2, while priority -1 costs 1 + 10 = 11.
        if (hasPriorityFlag()) {
            size += CodedOutputStreamMicro.computeInt32Size(6, getPriority());
        }
        for (VersionInfo value : getVersionList()) {
            size += CodedOutputStreamMicro.computeMessageSize(7, value);
        }
        // Stored so getCachedSize can answer without recomputing; writeMessage on a parent reads
        // this value to write the length prefix.
        cachedSize = size;
        return size;
    }

    public boolean hasSettings() {
        return hasFlagC;
    }

    public final boolean isInitialized() {
        return true;
    }

    public boolean hasExtra() {
        return hasExtra;
    }

    public EnvelopeMessage getEntry(final int index) {
        return items.get(index);
    }

    public boolean hasHeader() {
        return hasFlagB;
    }

    public int getEntryCount() {
        return items.size();
    }

    /**
     * Writes fields in ascending field order, matching getSerializedSize. Nested length prefixes
     * come from each child's cached size, so the sizes should be computed (getSerializedSize)
     * before this runs, or a changed child gets a stale length.
     */
    @Override
    public void writeTo(final CodedOutputStreamMicro output)
            throws IOException {
        for (EnvelopeMessage value : getEntryList()) {
            output.writeMessage(1, value);
        }
        if (hasHeader()) {
            output.writeMessage(2, getHeader());
        }
        if (hasSettings()) {
            output.writeMessage(3, getSettings());
        }
        if (hasExtra()) {
            output.writeMessage(4, getExtra());
        }
        for (Badge value : getRecordList()) {
            output.writeMessage(5, value);
        }
        if (hasPriorityFlag()) {
            output.writeInt32(6, getPriority());
        }
        for (VersionInfo value : getVersionList()) {
            output.writeMessage(7, value);
        }
    }

    public List<EnvelopeMessage> getEntryList() {
        return items;
    }

    public Location getHeader() {
        return header;
    }

    /**
     * Each tag is (field number << 3) | wire type. For example, 10 = 1<<3|2 is a length-delimited
     * field 1, and 48 = 6<<3|0 is a varint field 6. Repeated fields append to whatever is already
     * in the lists; singular fields are overwritten.
     */
    @Override
    public Anchor mergeFrom(final CodedInputStreamMicro input)
            throws IOException {
        while (true) {
            final int tag = input.readTag();
            switch (tag) {
                // readTag returns 0 at the end of input, which ends the message.
                case 0:
                    return this;
                // Each occurrence of field 1 parses into a new EnvelopeMessage and appends it, so
                // element order follows the wire order.
                case 10: {
                    final EnvelopeMessage emptyEnvelope = new EnvelopeMessage();
                    input.readMessage(emptyEnvelope);
                    addEntry(emptyEnvelope);
                    continue;
                }
                // A later occurrence of field 2 replaces the earlier header instead of merging
                // into it, so the last one on the wire wins.
                case 18: {
                    final Location emptyLocation = new Location();
                    input.readMessage(emptyLocation);
                    setHeader(emptyLocation);
                    continue;
                }
                case 26: {
                    final Attachment settings = new Attachment();
                    input.readMessage(settings);
                    setSettings(settings);
                    continue;
                }
                case 34: {
                    final Location extraInfo = new Location();
                    input.readMessage(extraInfo);
                    setExtra(extraInfo);
                    continue;
                }
                case 42: {
                    final Badge emptyBadge = new Badge();
                    input.readMessage(emptyBadge);
                    addRecord(emptyBadge);
                    continue;
                }
                // 48 is field 6 with varint wire type; setPriority also raises the presence flag,
                // so the field is re-emitted even when its value is 0.
                case 48: {
                    setPriority(input.readInt32());
                    continue;
                }
                // 58 = 7<<3|2: a length-delimited VersionInfo that is appended to the version
                // list.
                case 58: {
                    final VersionInfo emptyVersionInfo = new VersionInfo();
                    input.readMessage(emptyVersionInfo);
                    addVersion(emptyVersionInfo);
                    continue;
                }
                // Any other tag is skipped by parseUnknownField. When that call returns false,
                // parsing stops and the fields read so far are kept.
                default: {
                    if (!parseUnknownField(input, tag)) {
                        return this;
                    }
                    continue;
                }
            }
        }
    }

    public boolean hasPriorityFlag() {
        return active;
    }

    /**
     * Passing null is the same as clearSettings(); otherwise the object is stored as given, with
     * its presence flag set.
     */
    public Anchor setSettings(final Attachment value) {
        if (value == null) {
            return clearSettings();
        }
        hasFlagC = true;
        attachment = value;
        return this;
    }

    /**
     * Null is ignored. Otherwise the element at an existing index is replaced. This needs the list
     * to already hold that index, so it works only after enough addVersion calls.
     */
    public Anchor setVersion(final int index, final VersionInfo value) {
        if (value == null) {
            return this;
        }
        attachments.set(index, value);
        return this;
    }

    public Anchor setExtra(final Location value) {
        if (value == null) {
            return clearExtra();
        }
        hasExtra = true;
        footer = value;
        return this;
    }

    public Anchor setRecord(final int index, final Badge value) {
        if (value == null) {
            return this;
        }
        details.set(index, value);
        return this;
    }

    public Anchor setEntry(final int index, final EnvelopeMessage value) {
        if (value == null) {
            return this;
        }
        items.set(index, value);
        return this;
    }

    public Anchor setHeader(final Location value) {
        if (value == null) {
            return clearHeader();
        }
        hasFlagB = true;
        header = value;
        return this;
    }

    /**
     * No range check; any int is accepted, and the flag is set even for 0.
     */
    public Anchor setPriority(final int value) {
        active = true;
        mode = value;
        return this;
    }

    /**
     * Payload type for Anchor field 3. Anchor.mergeFrom fills a new instance through readMessage,
     * and getSerializedSize and writeTo embed it as a length-delimited message.
     */
    public static final class Attachment extends MessageMicro {
        public static final int FIELD_1 = 1;
        public static final int FIELD_3 = 3;
        public static final int FIELD_2 = 2;
        public static final int FIELD_4 = 4;
        public static final int FIELD_6 = 6;
        public static final int FIELD_5 = 5;
        public static final int FIELD_7 = 7;
        public static final int FIELD_8 = 8;
        public static final int FIELD_12 = 12;
        public static final int FIELD_9 = 9;
        public static final int FIELD_10 = 10;
        public static final int FIELD_11 = 11;

        /**
         * Presence flags kept beside the values, following the same has-flag pattern as the other
         * messages here.
         */
        private boolean hasField1;
        private boolean hasField2;
        private boolean hasField3;
        private boolean hasField4;
        private boolean hasField5;
        private boolean hasField6;
        private boolean hasField7;
        private boolean hasField8;
        private boolean hasField9;
        private boolean hasField10;
        private int field1 = 0;
        private String field2 = "";
        private int field3 = 0;
        private EnvelopeMessage field4 = null;
    }

    /**
     * Message with three optional int32 fields (version 1, revision 2, number 3) and an optional
     * nested VersionList (4). It is stored as repeated field 7 of Anchor.
     */
    public static final class VersionInfo extends MessageMicro {
        public static final int FIELD_NUMBER_4 = 4;
        public static final int FIELD_NUMBER_3 = 3;
        public static final int FIELD_NUMBER_2 = 2;
        public static final int FIELD_NUMBER_1 = 1;

        /**
         * One presence flag per field; writeTo and getSerializedSize consult these flags, not the
         * values, to decide what to emit.
         */
        private boolean hasVersion;
        private boolean revisionSet;
        private boolean numberSet;
        private boolean versionListSet;
        private int version = 0;
        private int revision = 0;
        private int number = 0;
        private VersionList versionList = null;
        /**
         * Serialized size cache; -1 until getSerializedSize runs or after clearAll().
         */
        private int cachedSize = -1;

        public static VersionInfo parseFrom(final CodedInputStreamMicro input)
                throws IOException {
            return new VersionInfo().mergeFrom(input);
        }

        public static VersionInfo parseFrom(final byte[] data)
                throws InvalidProtocolBufferMicroException {
            return (VersionInfo) new VersionInfo().mergeFrom(data);
        }

        public int getVersion() {
            return version;
        }

        /**
         * Resets all four fields to default and not-present, then invalidates the size cache so
         * the next getCachedSize recomputes it.
         */
        public final VersionInfo clearAll() {
            clearVersion();
            clearRevision();
            clearNumber();
            clearVersionList();
            cachedSize = -1;
            return this;
        }

        public VersionInfo clearVersionList() {
            versionListSet = false;
            versionList = null;
            return this;
        }

        public VersionInfo clearNumber() {
            numberSet = false;
            number = 0;
            return this;
        }

        public VersionInfo clearRevision() {
            revisionSet = false;
            revision = 0;
            return this;
        }

        public VersionList getVersionList() {
            return versionList;
        }

        public VersionInfo clearVersion() {
            hasVersion = false;
            version = 0;
            return this;
        }

        public int getNumber() {
            return number;
        }

        public int getRevision() {
            return revision;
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
            // For example, version 1 and number 300 give field 1: 1 + 1 = 2 bytes, and field 3: 1
            // + 2 = 3 bytes (300 needs two varint bytes), for 5 bytes in total.
            int size = 0;
            if (hasVersion()) {
                size += CodedOutputStreamMicro.computeInt32Size(1, getVersion());
            }
            if (hasRevision()) {
                size += CodedOutputStreamMicro.computeInt32Size(2, getRevision());
            }
            if (hasNumber()) {
                size += CodedOutputStreamMicro.computeInt32Size(3, getNumber());
            }
            if (hasVersionList()) {
                size += CodedOutputStreamMicro.computeMessageSize(4, getVersionList());
            }
            cachedSize = size;
            return size;
        }

        public boolean hasVersionList() {
            return versionListSet;
        }

        public boolean hasNumber() {
            return numberSet;
        }

        public boolean hasRevision() {
            return revisionSet;
        }

        public boolean hasVersion() {
            return hasVersion;
        }

        public final boolean isInitialized() {
            return true;
        }

        @Override
        public void writeTo(final CodedOutputStreamMicro output)
                throws IOException {
            if (hasVersion()) {
                output.writeInt32(1, getVersion());
            }
            if (hasRevision()) {
                output.writeInt32(2, getRevision());
            }
            if (hasNumber()) {
                output.writeInt32(3, getNumber());
            }
            if (hasVersionList()) {
                output.writeMessage(4, getVersionList());
            }
        }

        /**
         * Tags 8, 16 and 24 are varint fields 1 to 3. Tag 34 is the length-delimited VersionList
         * in field 4. A repeated scalar tag overwrites the earlier value.
         */
        @Override
        public VersionInfo mergeFrom(final CodedInputStreamMicro input)
                throws IOException {
            while (true) {
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        setVersion(input.readInt32());
                        continue;
                    }
                    case 16: {
                        setRevision(input.readInt32());
                        continue;
                    }
                    case 24: {
                        setNumber(input.readInt32());
                        continue;
                    }
                    // A new VersionList is parsed for every occurrence and replaces any earlier
                    // one instead of being merged into it.
                    case 34: {
                        final VersionList versionList = new VersionList();
                        input.readMessage(versionList);
                        setVersionList(versionList);
                        continue;
                    }
                    default: {
                        if (!parseUnknownField(input, tag)) {
                            return this;
                        }
                        continue;
                    }
                }
            }
        }

        /**
         * Null clears the nested list and its flag; a non-null value is stored by reference.
         */
        public VersionInfo setVersionList(final VersionList value) {
            if (value == null) {
                return clearVersionList();
            }
            versionListSet = true;
            versionList = value;
            return this;
        }

        public VersionInfo setRevision(final int value) {
            revisionSet = true;
            revision = value;
            return this;
        }

        public VersionInfo setNumber(final int value) {
            numberSet = true;
            number = value;
            return this;
        }

        public VersionInfo setVersion(final int value) {
            hasVersion = true;
            version = value;
            return this;
        }

        /**
         * Wrapper message whose only content is repeated field 1 of VersionEntry rows.
         */
        public static final class VersionList extends MessageMicro {
            public static final int ENTRY_FIELD_NUMBER = 1;

            /**
             * Starts as the immutable empty list; addEntry allocates the ArrayList on first use.
             */
            private List<VersionEntry> entries = Collections.emptyList(); // field 1
            private int cachedSize = -1;

            public static VersionList parseFrom(final byte[] data)
                    throws InvalidProtocolBufferMicroException {
                return (VersionList) new VersionList().mergeFrom(data);
            }

            public static VersionList parseFrom(final CodedInputStreamMicro input)
                    throws IOException {
                return new VersionList().mergeFrom(input);
            }

            /**
             * Null is ignored; otherwise the entry is appended after lazily allocating the list.
             */
            public VersionList addEntry(final VersionEntry value) {
                if (value == null) {
                    return this;
                }
                if (entries.isEmpty()) {
                    entries = new ArrayList<>();
                }
                entries.add(value);
                return this;
            }

            public final VersionList clear() {
                clearEntries();
                cachedSize = -1;
                return this;
            }

            public VersionList clearEntries() {
                entries = Collections.emptyList();
                return this;
            }

            public VersionEntry getEntry(final int index) {
                return entries.get(index);
            }

            public List<VersionEntry> getEntryList() {
                return entries;
            }

            public int getEntryCount() {
                return entries.size();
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
                for (VersionEntry entry : getEntryList()) {
                    size += CodedOutputStreamMicro.computeMessageSize(1, entry);
                }
                cachedSize = size;
                return size;
            }

            public final boolean isInitialized() {
                return true;
            }

            @Override
            public void writeTo(final CodedOutputStreamMicro output)
                    throws IOException {
                for (VersionEntry entry : getEntryList()) {
                    output.writeMessage(1, entry);
                }
            }

            /**
             * Same tag loop as the other messages, written with break: tag 10 (field 1,
             * length-delimited) appends a parsed VersionEntry, and tag 0 or a failed unknown-field
             * skip ends the loop.
             */
            @Override
            public VersionList mergeFrom(final CodedInputStreamMicro input)
                    throws IOException {
                while (true) {
                    final int tag = input.readTag();
                    if (tag == 0) {
                        break;
                    }
                    if (tag == 10) {
                        final VersionEntry entry = new VersionEntry();
                        input.readMessage(entry);
                        addEntry(entry);
                    } else {
                        // Unknown tags are skipped; a false result stops parsing with what has
                        // been read.
                        if (!parseUnknownField(input, tag)) {
                            break;
                        }
                        continue;
                    }
                }
                return this;
            }

            /**
             * Replaces an existing element only; the list must already contain that index. Null is
             * ignored.
             */
            public VersionList setEntry(final int index, final VersionEntry value) {
                if (value == null) {
                    return this;
                }
                entries.set(index, value);
                return this;
            }

            /**
             * Leaf message with three optional int32 fields (first 1, second 2, third 3), each
             * paired with its presence flag.
             */
            public static final class VersionEntry extends MessageMicro {
                public static final int FIELD_NUMBER_2 = 2;
                public static final int FIELD_NUMBER_1 = 1;
                public static final int FIELD_NUMBER_3 = 3;

                private boolean firstSet;
                private boolean secondSet;
                private boolean thirdSet;
                private int first = 0;
                private int second = 0;
                private int third = 0;
                private int cachedSize = -1;

                public static VersionEntry parseFrom(final CodedInputStreamMicro input)
                        throws IOException {
                    return new VersionEntry().mergeFrom(input);
                }

                public static VersionEntry parseFrom(final byte[] data)
                        throws InvalidProtocolBufferMicroException {
                    return (VersionEntry) new VersionEntry().mergeFrom(data);
                }

                public boolean hasThird() {
                    return thirdSet;
                }

                /**
                 * Clears all three values and flags and drops the cached size.
                 */
                public final VersionEntry clearAll() {
                    clearFirst();
                    clearSecond();
                    clearThird();
                    cachedSize = -1;
                    return this;
                }

                public VersionEntry clearFirst() {
                    firstSet = false;
                    first = 0;
                    return this;
                }

                public VersionEntry clearThird() {
                    thirdSet = false;
                    third = 0;
                    return this;
                }

                public VersionEntry clearSecond() {
                    secondSet = false;
                    second = 0;
                    return this;
                }

                public int getThird() {
                    return third;
                }

                public int getFirst() {
                    return first;
                }

                public int getSecond() {
                    return second;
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
                    // For example, first 1 and third 300 cost (1 + 1) + (1 + 2) = 5 bytes. An
                    // unset field adds nothing, so an empty entry has size 0.
                    int size = 0;
                    if (hasFirst()) {
                        size += CodedOutputStreamMicro.computeInt32Size(1, getFirst());
                    }
                    if (hasSecond()) {
                        size += CodedOutputStreamMicro.computeInt32Size(2, getSecond());
                    }
                    if (hasThird()) {
                        size += CodedOutputStreamMicro.computeInt32Size(3, getThird());
                    }
                    cachedSize = size;
                    return size;
                }

                public boolean hasFirst() {
                    return firstSet;
                }

                public boolean hasSecond() {
                    return secondSet;
                }

                public final boolean isInitialized() {
                    return true;
                }

                @Override
                public void writeTo(final CodedOutputStreamMicro output)
                        throws IOException {
                    if (hasFirst()) {
                        output.writeInt32(1, getFirst());
                    }
                    if (hasSecond()) {
                        output.writeInt32(2, getSecond());
                    }
                    if (hasThird()) {
                        output.writeInt32(3, getThird());
                    }
                }

                /**
                 * Varint tags 8, 16 and 24 map to fields 1 to 3; anything else goes through
                 * parseUnknownField, and tag 0 ends the loop.
                 */
                @Override
                public VersionEntry mergeFrom(final CodedInputStreamMicro input)
                        throws IOException {
                    while (true) {
                        final int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                return this;
                            case 8: {
                                setFirst(input.readInt32());
                                continue;
                            }
                            case 16: {
                                setSecond(input.readInt32());
                                continue;
                            }
                            case 24: {
                                setThird(input.readInt32());
                                continue;
                            }
                            default: {
                                if (!parseUnknownField(input, tag)) {
                                    return this;
                                }
                                continue;
                            }
                        }
                    }
                }

                /**
                 * Marks the field present, so writeTo emits it even for 0.
                 */
                public VersionEntry setFirst(final int value) {
                    firstSet = true;
                    first = value;
                    return this;
                }

                public VersionEntry setThird(final int value) {
                    thirdSet = true;
                    third = value;
                    return this;
                }

                public VersionEntry setSecond(final int value) {
                    secondSet = true;
                    second = value;
                    return this;
                }
            }
        }
    }

    /**
     * Message with three optional strings (title 1, subtitle 2, footer 3) and repeated Label
     * messages in field 4. labelSize is its whole-message size cache, despite the name.
     */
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
        private List<Label> labelList = Collections.emptyList();

        // cached serialized size, -1 until computed
        private int labelSize = -1;

        /**
         * Message with four optional string fields: name 1, hint 2, note 3, value 4. Each has a
         * presence flag that decides whether writeTo emits it.
         */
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

            /**
             * Serialized size cache; -1 until computed or after clear().
             */
            private int cachedSize = -1;

            public String getNote() {
                return this.note;
            }

            /**
             * Resets all four strings to "" and not-present, then invalidates the cached size.
             */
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

            /**
             * The string is stored without a null check, and the presence flag is set even for "".
             */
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

            /**
             * The nested ifs route tags 10, 18, 26 and 34 (fields 1 to 4, length-delimited) to the
             * four string setters. Tag 0 ends the loop, and any other tag is skipped unless
             * skipping fails, which also ends it.
             */
            @Override
            public Label mergeFrom(CodedInputStreamMicro input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    if (tag != 0) {
                        if (tag != 10) {
                            if (tag != 18) {
                                if (tag != 26) {
                                    if (tag != 34) {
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

            @Override
            public int getSerializedSize() {
                // Sums the string fields that are present. For example, name "abc" costs 1 tag
                // byte + 1 length byte + 3 UTF-8 bytes = 5.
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
                    // The value field's size is added into size2, which becomes the total whether
                    // or not value is present.
                    size2 = size + CodedOutputStreamMicro.computeStringSize(4, getValue());
                } else {
                    size2 = size;
                }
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

        public static Header parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
            return (Header) new Header().mergeFrom(data);
        }

        public static Header parseFrom(CodedInputStreamMicro input) throws IOException {
            return new Header().mergeFrom(input);
        }

        /**
         * Returns the live label list, which is immutable until the first addLabel.
         */
        public List<Label> getLabels() {
            return this.labelList;
        }

        /**
         * Null is ignored. The first add swaps the immutable empty list for an ArrayList, and
         * later adds append in call order.
         */
        public Header addLabel(Label value) {
            if (value == null) {
                return this;
            }
            if (this.labelList.isEmpty()) {
                this.labelList = new ArrayList<>();
            }
            this.labelList.add(value);
            return this;
        }

        /**
         * Clears every field and resets labelSize so the cached size is recomputed on the next
         * request.
         */
        public final Header clear() {
            clearTitle();
            clearSubtitle();
            clearFooter();
            clearLabels();
            this.labelSize = -1;
            return this;
        }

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

        /**
         * Tags 10, 18 and 26 set title, subtitle and footer, with the last occurrence winning. Tag
         * 34 parses and appends a Label. Tag 0 or a failed unknown-field skip stops the loop.
         */
        @Override
        public Header mergeFrom(CodedInputStreamMicro input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag != 10) {
                        if (tag != 18) {
                            if (tag != 26) {
                                if (tag != 34) {
                                    if (!parseUnknownField(input, tag)) {
                                        break;
                                    }
                                } else {
                                    // Each length-delimited field 4 becomes a new Label, read in
                                    // full by readMessage before it is appended.
                                    Label subBuilder = new Label();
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
         * Null is ignored. Otherwise it replaces an existing label, so the index must already be
         * present in the list.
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

        /**
         * Returns labelSize, computing it first if it is negative; changes made after the last
         * computation are not reflected.
         */
        @Override
        public int getCachedSize() {
            if (this.labelSize < 0) {
                getSerializedSize();
            }
            return this.labelSize;
        }

        /**
         * String fields cost tag + length + UTF-8 bytes, and each label costs tag + length varint
         * + its own size. For example, title "ab" plus one empty Label gives (1 + 1 + 2) + (1 + 1
         * + 0) = 6.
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
            for (Label label : getLabels()) {
                size += CodedOutputStreamMicro.computeMessageSize(4, label);
            }
            this.labelSize = size;
            return size;
        }

        public final boolean isInitialized() {
            return true;
        }

        /**
         * Emits the strings that are present, then each label in list order. Each label's length
         * prefix comes from its cached size, so getSerializedSize should run first.
         */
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
