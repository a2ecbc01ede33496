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

public final class Bundle2 extends MessageMicro {
    public static final int FIELD_1 = 1;
    public static final int FIELD_2 = 2;
    public static final int FIELD_3 = 3;
    public static final int FIELD_4 = 4;
    public static final int FIELD_6 = 6;
    public static final int FIELD_5 = 5;
    public static final int FIELD_7 = 7;
    private Address cachedSize = null;
    private int mode = 0;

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
        private Count count = null;
        private List<Header> attributes = Collections.emptyList();
        private List<Label> annotations = Collections.emptyList();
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
            private List<Segment> bounds = Collections.emptyList();
            private List<Item> clearBody = Collections.emptyList();
            private int cachedSize = -1;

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
        }
    }

}
