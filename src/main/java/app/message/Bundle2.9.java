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
 * Top-level message. Only its list of sections is shown here, and it starts as the shared
 * immutable empty list.
 */
public final class Bundle2 extends MessageMicro
{
    public static final int FIELD_1 = 1;

    public static final class Section extends MessageMicro
    {
        public static final int BLOCKS_FIELD_NUMBER = 9;

        public static final class Block extends MessageMicro
        {
            public static final int BLOCK_TAG_2 = 2;

            /**
             * Nested message type. Only the jump-target list and two booleans are shown, and the
             * field-number constants below are not used anywhere in this code.
             */
            public static final class CodeDescriptor extends MessageMicro
            {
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

                /**
                 * Starts as the shared immutable empty list. Replace it before adding elements.
                 */
                private List<Integer> jumpTargets;
                private boolean          staticFlag;
                private boolean          bold;

                public CodeDescriptor()
                {
                    jumpTargets         = Collections.emptyList();
                    staticFlag          = false;
                    bold                = false;
                }
            }
            
            /**
             * Starts as the shared immutable empty list, like every other list default in this
             * file.
             */
            private List<Integer> indexes;
            private boolean                 hasCount;
            public Block()
            {
                indexes     = Collections.emptyList();

                hasCount    = false;
            }
        }

        /**
         * The header is null until it is assigned. Code reading it must handle null.
         */
        private Attachment      header;
        /**
         * Starts as the shared immutable empty list. Adding to it directly throws.
         */
        private List<Detail> attributes2;

        /**
         * 构造函数
         */
        public Section()
        {
            header     = null;
            attributes2  = Collections.emptyList();
        }
    }
    /**
     * Starts as the shared immutable empty list. It must be replaced with a mutable list before
     * any element is added.
     */
    private List<Section> items;

    public Bundle2()
    {
        items = Collections.emptyList();
    }
}
