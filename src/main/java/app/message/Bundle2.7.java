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
 * Top-level message; field numbers 1 to 4 and 6 are published as constants, and each nested class
 * has its own cached size starting at -1.
 */
public final class Bundle2 extends MessageMicro {
  public static final int HEADER_FIELD_NUMBER = 1;
  public static final int ITEMS_FIELD_NUMBER = 2;
  public static final int FOOTER_FIELD_NUMBER = 3;
  public static final int DETAILS_FIELD_NUMBER = 4;
  public static final int MODE_FIELD_NUMBER = 6;
  private boolean hasMode;
  private boolean hasHeader;
  private boolean active;
  private boolean hasFooter;
  private Header header = null;
  private List<Section> items = Collections.emptyList();
  private Location footer = null;
  private List<Response2> details = Collections.emptyList();
  private int mode = 0;
  private List<VersionInfo> attachments = Collections.emptyList();
  /**
   * Starts at -1 so the size is known to be uncomputed until getSerializedSize runs.
   */
  private int cachedSize = -1;

  /**
   * Nested message whose collection fields start as the shared empty list and are only replaced
   * when content is added.
   */
  public static final class Section extends MessageMicro {
    public static final int FIELD_NUMBER_1 = 1;
    public static final int FIELD_NUMBER_3 = 3;
    public static final int FIELD_NUMBER_9 = 9;
    private boolean hasPosition;
    private boolean hasActive;
    private boolean hasCount;
    private boolean hasDetail;
    private boolean hasLabel;
    private List<Block> blocks = Collections.emptyList();
    private Position position = null;
    private Count count = null;
    private Detail detail = null;
    private List<Attribute> attributes = Collections.emptyList();
    private String label = "";
    private List<Marker> markers = Collections.emptyList();
    private List<Property> properties = Collections.emptyList();
    private int cachedSize = -1;

    /**
     * Nested message holding an int code, a repeated Block list and an optional Meta.
     */
    public static final class Detail extends MessageMicro {
      public static final int BOUNDS_FIELD_NUMBER = 1;
      private boolean hasCode;
      private boolean hasResource;
      private boolean hasDetail;
      private int code = 0;
      private List<Block> details = Collections.emptyList();
      private Meta detail = null;
      private int cachedSize = -1;

      /**
       * Nested message with three string fields and two lists of integer ids; it declares no
       * cached size of its own.
       */
      public static final class Annotation extends MessageMicro {
        private boolean hasName;
        private boolean hasKind;
        private boolean hasTitle;
        private boolean hasNote;
        private String name = "";
        private String title = "";
        private List<Integer> primaryIds = Collections.emptyList();
        private List<Integer> secondaryIds = Collections.emptyList();
        private String note = "";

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
    }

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
    }
  }
}
