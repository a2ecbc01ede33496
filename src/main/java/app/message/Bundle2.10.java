package app.message;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class Bundle2 extends MessageMicro {

    public static final class Section extends MessageMicro {
        /**
         * Block is written under field 9 of Section.
         */
        public static final int BLOCK_FIELD_NUMBER = 9;

        public static final class Block extends MessageMicro {
            public static final int DESCRIPTOR_FIELD_NUMBER = 2;
            /**
             * In Block, children and extras are fields 11 and 12, and the descriptor is field 2.
             */
            public static final int CHILDREN_FIELD_NUMBER = 11;
            public static final int EXTRAS_FIELD_NUMBER = 12;

            public static final class CodeDescriptor extends MessageMicro {
                private boolean bold;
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
                private List<Header> locations = Collections.emptyList();
                private List<VersionInfo> spans = Collections.emptyList();
                private List<Attachment> blocks = Collections.emptyList();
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
            }
        }
    }
}
