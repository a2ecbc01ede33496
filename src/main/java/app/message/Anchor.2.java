package app.message;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Anchor extends MessageMicro {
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
    private Header header = null;
    private List<Section> items = Collections.emptyList();
    private Attachment attachment = null;
    private Location footer = null;
    private List<Response2> details = Collections.emptyList();
    private int mode = 0;
    private List<VersionInfo> attachments = Collections.emptyList();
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
        private Badge option = null;
        private Count count = null;
        private Detail group = null;
        private List<Header> attributes = Collections.emptyList();
        private String name = "";
        private List<Stop> attributes2 = Collections.emptyList();
        private List<Label> annotations = Collections.emptyList();
        private int cachedSize = -1;

        public static final class Block extends MessageMicro {
            public static final int BLOCK_TAG_2 = 2;
            public static final int FIELD_NUMBER_10 = 10;
            public static final int FIELD_NUMBER_1 = 1;
            public static final int FIELD_NUMBER_4 = 4;
            public static final int FIELD_NUMBER_3 = 3;
            public static final int FIELD_NUMBER_5 = 5;
            public static final int FIELD_NUMBER_7 = 7;
            public static final int FIELD_NUMBER_6 = 6;
            public static final int FIELD_NUMBER_8 = 8;
            public static final int FIELD_NUMBER_9 = 9;
            public static final int FIELD_NUMBER_11 = 11;
            public static final int BLOCK_TAG_12 = 12;
            private boolean hasLabel;
            private boolean hasSummary;
            private boolean hasLevel;
            private boolean hasHeight;
            private boolean hasScore;
            private boolean hasCount;
            private boolean hasDepth;
            private boolean hasExtension;
            private List<CodeDescriptor> lines = Collections.emptyList();
            private List<Integer> codes = Collections.emptyList();
            private List<Integer> indexes = Collections.emptyList();
            private String label = "";
            private String summary = "";
            private int level = 0;
            private int extra = 0;
            private int score = 0;
            private int count = 0;
            private int index = 0;
            private List<Range> positions = Collections.emptyList();
            private Extra extension = null;
            private int cachedSize = -1;

            public static final class CodeDescriptor extends MessageMicro {
                public static final int getIndex = 1;
                public static final int LINE_TAG_13 = 13;
                public static final int FIELD_NUMBER_14 = 14;
                public static final int getRef = 2;
                public static final int FIELD_NUMBER_4 = 4;
                public static final int FIELD_NUMBER_5 = 5;
                public static final int getLabel = 6;
                public static final int getOffset = 7;
                public static final int FIELD_NUMBER_8 = 8;
                public static final int FIELD_NUMBER_9 = 9;
                public static final int getChildren = 10;
                public static final int FIELD_NUMBER_11 = 11;
                public static final int FIELD_NUMBER_12 = 12;
                public static final int FIELD_NUMBER_15 = 15;
                public static final int FIELD_NUMBER_17 = 17;
                public static final int FIELD_NUMBER_16 = 16;
                public static final int getAttributes = 18;
                public static final int getFlag = 19;
                public static final int getDepth = 3;
                public static final int getRawSInt64List = 22;
                public static final int FIELD_NUMBER_23 = 23;
                public static final int FIELD_NUMBER_24 = 24;
                public static final int FIELD_NUMBER_25 = 25;
                public static final int getOffsetList = 26;
                public static final int FIELD_NUMBER_20 = 20;
                public static final int FIELD_NUMBER_21 = 21;
                private boolean hasFlagA;
                private boolean hasFlagB;
                private boolean hasFlagC;
                private boolean hasFlagD;
                private boolean hasFlagE;
                private boolean staticFlag;
                private boolean hasFlagF;
                private boolean hasFlagG;
                private boolean bold;
                private boolean hasFlagH;
                private boolean hasFlagI;
                private boolean hasFlagJ;
                private boolean hasFlagK;
                private boolean hasTarget;
                private boolean hasActive;
                private boolean hasEnabled;
                private List<Token> segments = Collections.emptyList();
                private List<AttributeDescriptor> attributes = Collections.emptyList();
                private List<Integer> jumpTargets = Collections.emptyList();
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
                private List<Integer> codes = Collections.emptyList();
                private int alignment = 0;
                private List<Integer> ids = Collections.emptyList();
                private int level = 0;
                private List<AttributeDescriptor> descriptors = Collections.emptyList();
                private List<Formatting> spans = Collections.emptyList();
                private List<Extra> blocks = Collections.emptyList();
                private int version = 0;
                private int cachedSize = -1;

                public static CodeDescriptor parseFrom(byte[] bs) throws InvalidProtocolBufferMicroException {
                    return (CodeDescriptor) new CodeDescriptor().mergeFrom(bs);
                }

                public static CodeDescriptor parseFrom(CodedInputStreamMicro micro) throws IOException {
                    return new CodeDescriptor().mergeFrom(micro);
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
            }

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
    }
}
