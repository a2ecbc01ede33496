/*
 * Holds one protocol-buffer message for the micro runtime with 43 fields: singular byte strings,
 * int32 values, one int64, booleans, nested KeyValue and explain_bubble_t messages, a repeated
 * TipInfo list and four repeated byte-string lists. Decoding runs through parseFrom into
 * mergeFrom, which reads tags one at a time and passes each value to the matching set or add
 * method, so parsed and hand-built messages share the same presence bookkeeping. Encoding is split
 * between getSerializedSize, which adds up the wire size of every present field and caches it, and
 * writeTo, which emits the same fields in the same ascending field-number order. isInitialized
 * checks only whether key and level have been set.
 */
package app.message;

import com.baidu.entity.pb.explain_bubble_t;
import com.google.protobuf.micro.ByteStringMicro;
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
 * Each singular field pairs a value with a has flag. Set methods raise the flag, and clear methods
 * drop it and restore the default. getSerializedSize and writeTo look only at the flag, so a field
 * holding its default value is still written once its flag is up. Repeated fields have no flag:
 * they are sized and written whenever their list is non-empty, element by element.
 */
public final class BubbleMessage extends MessageMicro {

    /**
     * Each constant's value equals the number in its name. Together they cover every field number
     * that writeTo, getSerializedSize and mergeFrom use, namely 1 through 34 and 40 through 48.
     * The encoding and decoding methods below use literal numbers rather than these constants, so
     * renumbering a field means editing those literals.
     */
    public static final int FIELD_NUMBER_41 = 41;
    public static final int FIELD_NUMBER_12 = 12;
    public static final int FIELD_NUMBER_3 = 3;
    public static final int FIELD_NUMBER_1 = 1;
    public static final int FIELD_NUMBER_2 = 2;
    public static final int FIELD_NUMBER_5 = 5;
    public static final int FIELD_NUMBER_4 = 4;
    public static final int FIELD_NUMBER_6 = 6;
    public static final int FIELD_NUMBER_7 = 7;
    public static final int FIELD_NUMBER_8 = 8;
    public static final int FIELD_NUMBER_10 = 10;
    public static final int FIELD_NUMBER_11 = 11;
    public static final int FIELD_NUMBER_19 = 19;
    public static final int FIELD_NUMBER_16 = 16;
    public static final int FIELD_NUMBER_13 = 13;
    public static final int FIELD_NUMBER_17 = 17;
    public static final int FIELD_NUMBER_21 = 21;
    public static final int FIELD_NUMBER_20 = 20;
    public static final int FIELD_NUMBER_22 = 22;
    public static final int FIELD_NUMBER_23 = 23;
    public static final int FIELD_NUMBER_25 = 25;
    public static final int FIELD_NUMBER_24 = 24;
    public static final int FIELD_NUMBER_26 = 26;
    public static final int FIELD_NUMBER_9 = 9;
    public static final int FIELD_NUMBER_30 = 30;
    public static final int FIELD_NUMBER_27 = 27;
    public static final int FIELD_NUMBER_28 = 28;
    public static final int FIELD_NUMBER_29 = 29;
    public static final int FIELD_NUMBER_15 = 15;
    public static final int FIELD_NUMBER_31 = 31;
    public static final int FIELD_NUMBER_32 = 32;
    public static final int FIELD_NUMBER_33 = 33;
    public static final int FIELD_NUMBER_14 = 14;
    public static final int FIELD_NUMBER_34 = 34;
    public static final int FIELD_NUMBER_40 = 40;
    public static final int FIELD_NUMBER_48 = 48;
    public static final int FIELD_NUMBER_42 = 42;
    public static final int FIELD_NUMBER_46 = 46;
    public static final int FIELD_NUMBER_44 = 44;
    public static final int FIELD_NUMBER_18 = 18;
    public static final int FIELD_NUMBER_47 = 47;
    public static final int FIELD_NUMBER_43 = 43;
    public static final int FIELD_NUMBER_45 = 45;
    /**
     * Presence flags for the singular fields. A flag becomes true only through a set call,
     * including the set calls mergeFrom makes while decoding. It alone decides whether the field
     * is sized and written, whatever value the field holds.
     */
    private boolean hasPriority;
    private boolean hasKey;
    private boolean hasLabel;
    private boolean hasIcon;
    private boolean hasLevel;
    private boolean hasDuration;
    private boolean hasExtra;
    private boolean hasTag;
    private boolean hasMeta;
    private boolean hasType;
    private boolean hasCode;
    private boolean hasLength;
    private boolean hasData;
    private boolean hasCount;
    private boolean hasEnabled;
    private boolean hasCaption;
    private boolean hasVisible;
    private boolean hasTimestamp;
    private boolean hasFlags;
    private boolean hasAnimated;
    private boolean hasOrder;
    private boolean hasBubble;
    private boolean hasBadge;
    private boolean hasSubtitle;
    private boolean hasDescription;
    private boolean hasChecked;
    private boolean hasWeight;
    private boolean hasMuted;
    private boolean hasRank;
    private boolean hasPreview;
    private boolean hasAnchor;
    private boolean hasDetail;
    private boolean hasFrame;
    private boolean hasOffset;
    private boolean hasBorder;
    private boolean hasShadow;
    private boolean hasFooter;
    private boolean hasScale;
    /**
     * Boolean payloads, kept separate from their presence flags so that an explicit false is still
     * sent on the wire when its flag is set.
     */
    private boolean enabled;
    private boolean visible;
    private boolean animated;
    private boolean checked;
    private boolean muted;
    /**
     * Byte-string fields start as ByteStringMicro.EMPTY rather than null, so their getters return
     * a usable value before anything has been set or decoded.
     */
    private ByteStringMicro key;
    private ByteStringMicro label;
    private ByteStringMicro icon;
    private int level;
    private int priority;
    private int duration;
    /**
     * Repeated field 7. It starts as the shared immutable empty list, and addItem swaps it for an
     * ArrayList on the first insertion.
     */
    private List<TipInfo> items;
    private ByteStringMicro extra;
    private ByteStringMicro tag;
    private ByteStringMicro meta;
    private ByteStringMicro code;
    private int length;
    private int type;
    private ByteStringMicro data;
    private int count;
    private long timestamp;
    private int flags;
    /**
     * The four repeated byte-string fields use the same empty-list-then-ArrayList pattern as
     * items: tokens is field 20, hints 21, notes 30 and sections 44.
     */
    private List<ByteStringMicro> tokens;
    private List<ByteStringMicro> hints;
    private ByteStringMicro caption;
    /**
     * Nested message for field 24. Null means absent, and setExplainBubble(null) is sent to
     * clearBubble, so hasBubble and a non-null value always change together.
     */
    private explain_bubble_t explainBubble;
    private int order;
    private int rank;
    private ByteStringMicro badge;
    private ByteStringMicro subtitle;
    private ByteStringMicro description;
    private List<ByteStringMicro> notes;
    private int weight;
    private ByteStringMicro footer;
    /**
     * Nested KeyValue messages for fields 40, 41 and 42. Like explainBubble, they are null while
     * unset, and their setters turn a null argument into a clear.
     */
    private KeyValue preview;
    private KeyValue anchor;
    private KeyValue frame;
    private ByteStringMicro detail;
    private List<ByteStringMicro> sections;
    private int scale;
    private ByteStringMicro shadow;
    private ByteStringMicro border;
    private int offset;
    /**
     * Wire size from the last getSerializedSize run. It is -1 before the first run and again after
     * clearAll.
     */
    private int cachedSize;

    /**
     * Puts every field at its default: empty byte strings, zero numbers, false booleans, null
     * nested messages and immutable empty lists. The presence flags are not assigned here and keep
     * Java's default of false, so a new message writes zero bytes.
     */
    public BubbleMessage() {
        // One shared EMPTY instance is reused across several fields. Byte strings are treated as
        // values and never modified in place, so sharing it is harmless.
        ByteStringMicro byteStringMicro = ByteStringMicro.EMPTY;
        this.key = byteStringMicro;
        this.label = byteStringMicro;
        this.icon = byteStringMicro;
        this.level = 0;
        this.priority = 0;
        this.duration = 0;
        // Collections.emptyList() cannot be modified, which is why every add method swaps it for
        // an ArrayList before inserting.
        this.items = Collections.emptyList();
        ByteStringMicro byteStringMicro2 = ByteStringMicro.EMPTY;
        this.extra = byteStringMicro2;
        this.tag = byteStringMicro2;
        this.meta = byteStringMicro2;
        this.code = byteStringMicro2;
        this.length = 0;
        this.type = 0;
        this.data = byteStringMicro2;
        this.count = 0;
        this.enabled = false;
        this.visible = false;
        this.timestamp = 0;
        this.flags = 0;
        this.tokens = Collections.emptyList();
        this.hints = Collections.emptyList();
        this.animated = false;
        ByteStringMicro byteStringMicro3 = ByteStringMicro.EMPTY;
        this.caption = byteStringMicro3;
        // Nested messages start null rather than as empty instances. Their false presence flags
        // keep the size and write code from ever reaching them.
        this.explainBubble = null;
        this.order = 0;
        this.rank = 0;
        this.badge = byteStringMicro3;
        this.subtitle = byteStringMicro3;
        this.description = byteStringMicro3;
        this.notes = Collections.emptyList();
        this.checked = false;
        this.weight = 0;
        this.muted = false;
        ByteStringMicro byteStringMicro4 = ByteStringMicro.EMPTY;
        this.footer = byteStringMicro4;
        this.preview = null;
        this.anchor = null;
        this.frame = null;
        this.detail = byteStringMicro4;
        this.sections = Collections.emptyList();
        this.scale = 0;
        this.shadow = byteStringMicro4;
        this.border = byteStringMicro4;
        this.offset = 0;
        // -1 marks the size as not yet computed. getCachedSize tests for a negative value to
        // decide whether it must compute the size first.
        this.cachedSize = -1;
    }

    /**
     * Builds a fresh message and fills it from the stream. mergeFrom stops at tag 0 or at an
     * unknown field that parseUnknownField does not accept.
     */
    public static BubbleMessage parseFrom(CodedInputStreamMicro paramCodedInputStreamMicro) throws IOException {
        return new BubbleMessage().mergeFrom(paramCodedInputStreamMicro);

    }
    /**
     * Hands the bytes to the byte-array mergeFrom inherited from MessageMicro. The cast narrows
     * that method's result back to BubbleMessage for the caller.
     */
    public static BubbleMessage parseFrom(byte[] paramArrayOfByte) throws InvalidProtocolBufferMicroException {
        return ((BubbleMessage) new BubbleMessage().mergeFrom(paramArrayOfByte));

    }
    /**
     * Drops the field 40 flag and nulls the reference, so neither getSerializedSize nor writeTo
     * will touch it afterwards. setPreview(null) also ends up here.
     */
    public BubbleMessage clearPreview() {
        this.hasPreview = false;
        this.preview = null;
        return this;
    }
    /**
     * Appends one element to field 21. A null argument throws a NullPointerException through throw
     * null before the list is touched.
     */
    public BubbleMessage addHint(ByteStringMicro paramByteStringMicro) {
        if (paramByteStringMicro == null)
            throw null;
        // Swaps the immutable empty list for a new ArrayList. A list that has been emptied is
        // replaced the same way. Once the list is non-empty, new elements are appended to it in
        // place.
        if (this.hints.isEmpty())
            this.hints = new ArrayList<>();
        this.hints.add(paramByteStringMicro);
        return this;
    }
    /**
     * Unlike the byte-string add methods, a null TipInfo is silently ignored and the message is
     * returned unchanged instead of throwing.
     */
    public BubbleMessage addItem(TipInfo paramTipInfo) {
        // This null branch returns before the list check, so a null argument never turns the
        // immutable empty list into an ArrayList.
        if (paramTipInfo == null)
            return this;
        if (this.items.isEmpty())
            this.items = new ArrayList<>();
        this.items.add(paramTipInfo);
        return this;
    }
    public BubbleMessage addToken(ByteStringMicro paramByteStringMicro) {
        if (paramByteStringMicro == null)
            throw null;
        if (this.tokens.isEmpty())
            this.tokens = new ArrayList<>();
        this.tokens.add(paramByteStringMicro);
        return this;
    }
    public BubbleMessage addNote(ByteStringMicro paramByteStringMicro) {
        if (paramByteStringMicro == null)
            throw null;
        if (this.notes.isEmpty())
            this.notes = new ArrayList<>();
        this.notes.add(paramByteStringMicro);
        return this;
    }
    /**
     * Calls every clear method, so each flag drops, each value returns to its constructor default
     * and each list becomes the immutable empty list again. Then it resets cachedSize to -1 so the
     * next getCachedSize recomputes instead of reporting the old size. Declared final, so
     * subclasses cannot change this reset.
     */
    public final BubbleMessage clearAll() {
        clearKey();
        clearLabel();
        clearIcon();
        clearLevel();
        clearPriority();
        clearDuration();
        clearItems();
        clearExtra();
        clearTag();
        clearMeta();
        clearCode();
        clearLength();
        clearType();
        clearData();
        clearCount();
        clearEnabled();
        clearVisible();
        clearTimestamp();
        clearFlags();
        clearTokens();
        clearHints();
        clearAnimated();
        clearCaption();
        clearBubble();
        clearOrder();
        clearRank();
        clearBadge();
        clearSubtitle();
        clearDescription();
        clearNotes();
        clearChecked();
        clearWeight();
        clearMuted();
        clearFooter();
        clearPreview();
        clearAnchor();
        clearFrame();
        clearDetail();
        clearSections();
        clearScale();
        clearShadow();
        clearBorder();
        clearOffset();
        // Of all the methods that change fields, only this one resets cachedSize. The individual
        // clear and set methods leave the stored size as it was.
        this.cachedSize = -1;
        return this;
    }
    public BubbleMessage addSection(ByteStringMicro paramByteStringMicro) {
        if (paramByteStringMicro == null)
            throw null;
        if (this.sections.isEmpty())
            this.sections = new ArrayList<>();
        this.sections.add(paramByteStringMicro);
        return this;
    }
    public BubbleMessage clearIcon() {
        this.hasIcon = false;
        this.icon = ByteStringMicro.EMPTY;
        return this;
    }
    public BubbleMessage clearDuration() {
        this.hasDuration = false;
        this.duration = 0;
        return this;
    }
    public BubbleMessage clearDetail() {
        this.hasDetail = false;
        this.detail = ByteStringMicro.EMPTY;
        return this;
    }
    public BubbleMessage clearFooter() {
        this.hasFooter = false;
        this.footer = ByteStringMicro.EMPTY;
        return this;
    }
    /**
     * Repeated fields have no presence flag, so clearing only swaps the list back to the immutable
     * empty one. A list reference obtained earlier from getHintsList still holds its elements.
     */
    public BubbleMessage clearHints() {
        this.hints = Collections.emptyList();
        return this;
    }
    public BubbleMessage clearItems() {
        this.items = Collections.emptyList();
        return this;
    }
    public BubbleMessage clearOrder() {
        this.hasOrder = false;
        this.order = 0;
        return this;
    }
    public BubbleMessage clearTimestamp() {
        this.hasTimestamp = false;
        this.timestamp = 0;
        return this;
    }
    public BubbleMessage clearMeta() {
        this.hasMeta = false;
        this.meta = ByteStringMicro.EMPTY;
        return this;
    }
    public BubbleMessage clearCaption() {
        this.hasCaption = false;
        this.caption = ByteStringMicro.EMPTY;
        return this;
    }
    public BubbleMessage clearBubble() {
        this.hasBubble = false;
        this.explainBubble = null;
        return this;
    }
    public BubbleMessage clearDescription() {
        this.hasDescription = false;
        this.description = ByteStringMicro.EMPTY;
        return this;
    }
    public BubbleMessage clearScale() {
        this.hasScale = false;
        this.scale = 0;
        return this;
    }
    public BubbleMessage clearBorder() {
        this.hasBorder = false;
        this.border = ByteStringMicro.EMPTY;
        return this;
    }
    public BubbleMessage clearShadow() {
        this.hasShadow = false;
        this.shadow = ByteStringMicro.EMPTY;
        return this;
    }
    public BubbleMessage clearWeight() {
        this.hasWeight = false;
        this.weight = 0;
        return this;
    }
    public BubbleMessage clearPriority() {
        this.hasPriority = false;
        this.priority = 0;
        return this;
    }
    public BubbleMessage clearEnabled() {
        this.hasEnabled = false;
        this.enabled = false;
        return this;
    }
    public BubbleMessage clearTokens() {
        this.tokens = Collections.emptyList();
        return this;
    }
    public BubbleMessage clearLength() {
        this.hasLength = false;
        this.length = 0;
        return this;
    }
    public BubbleMessage clearFrame() {
        this.hasFrame = false;
        this.frame = null;
        return this;
    }
    public BubbleMessage clearAnchor() {
        this.hasAnchor = false;
        this.anchor = null;
        return this;
    }
    public BubbleMessage clearAnimated() {
        this.hasAnimated = false;
        this.animated = false;
        return this;
    }
    public BubbleMessage clearVisible() {
        this.hasVisible = false;
        this.visible = false;
        return this;
    }
    public BubbleMessage clearLevel() {
        this.hasLevel = false;
        this.level = 0;
        return this;
    }
    public BubbleMessage clearChecked() {
        this.hasChecked = false;
        this.checked = false;
        return this;
    }
    public BubbleMessage clearData() {
        this.hasData = false;
        this.data = ByteStringMicro.EMPTY;
        return this;
    }
    public BubbleMessage clearCode() {
        this.hasCode = false;
        this.code = ByteStringMicro.EMPTY;
        return this;
    }
    public BubbleMessage clearCount() {
        this.hasCount = false;
        this.count = 0;
        return this;
    }
    public BubbleMessage clearMuted() {
        this.hasMuted = false;
        this.muted = false;
        return this;
    }
    public BubbleMessage clearNotes() {
        this.notes = Collections.emptyList();
        return this;
    }
    public BubbleMessage clearBadge() {
        this.hasBadge = false;
        this.badge = ByteStringMicro.EMPTY;
        return this;
    }
    public BubbleMessage clearLabel() {
        this.hasLabel = false;
        this.label = ByteStringMicro.EMPTY;
        return this;
    }
    public BubbleMessage clearSubtitle() {
        this.hasSubtitle = false;
        this.subtitle = ByteStringMicro.EMPTY;
        return this;
    }
    public BubbleMessage clearFlags() {
        this.hasFlags = false;
        this.flags = 0;
        return this;
    }
    public BubbleMessage clearKey() {
        this.hasKey = false;
        this.key = ByteStringMicro.EMPTY;
        return this;
    }
    public BubbleMessage clearExtra() {
        this.hasExtra = false;
        this.extra = ByteStringMicro.EMPTY;
        return this;
    }
    public BubbleMessage clearTag() {
        this.hasTag = false;
        this.tag = ByteStringMicro.EMPTY;
        return this;
    }
    public BubbleMessage clearRank() {
        this.hasRank = false;
        this.rank = 0;
        return this;
    }
    public BubbleMessage clearSections() {
        this.sections = Collections.emptyList();
        return this;
    }
    public BubbleMessage clearOffset() {
        this.hasOffset = false;
        this.offset = 0;
        return this;
    }
    public ByteStringMicro getIcon() {
        return this.icon;
    }
    public int getDuration() {
        return this.duration;
    }
    public KeyValue getPreview() {
        return this.preview;
    }
    public ByteStringMicro getDetail() {
        return this.detail;
    }
    public ByteStringMicro getFooter() {
        return this.footer;
    }
    /**
     * Throws IndexOutOfBoundsException for any index outside 0 to getHintsCount() - 1, as List.get
     * does, including every index while the list is empty.
     */
    public ByteStringMicro getHint(int paramInt) {
        return this.hints.get(paramInt);
    }
    public int getHintsCount() {
        return this.hints.size();
    }
    /**
     * Returns the live list, not a copy, so changes a caller makes to it show up in the counts and
     * in the encoded output. Until the first hint is added, it is the immutable empty list and
     * cannot be modified.
     */
    public List<ByteStringMicro> getHintsList() {
        return this.hints;
    }
    public int getOrder() {
        return this.order;
    }
    public int getItemsCount() {
        return this.items.size();
    }
    public TipInfo getItem(int paramInt) {
        return this.items.get(paramInt);
    }
    public List<TipInfo> getItemsList() {
        return this.items;
    }
    public long getTimestamp() {
        return this.timestamp;
    }
    /**
     * Returns the size stored by the latest getSerializedSize run, and runs it first only while
     * the -1 sentinel is in place. Only getSerializedSize and clearAll change the stored value.
     */
    @Override
    public int getCachedSize() {
        if (this.cachedSize < 0)
            getSerializedSize();
        return this.cachedSize;
    }
    public int getLength() {
        return this.length;
    }
    /**
     * Adds up the encoded size of every present singular field and every repeated element, in the
     * same order writeTo emits them, stores the total in cachedSize and returns it. A field added
     * to or removed from writeTo must change here as well, or the computed size will not match the
     * bytes written.
     */
    @Override
    public int getSerializedSize() {
        int i = 0;
        boolean bool = hasKey();
        int j = 0;
        // computeBytesSize counts the tag, the length prefix and the payload. A 3-byte key costs 1
        // tag byte, 1 length byte and 3 data bytes, 5 in all.
        if (bool)
            j = 0 + CodedOutputStreamMicro.computeBytesSize(1, getKey());
        if (hasLabel())
            j += CodedOutputStreamMicro.computeBytesSize(2, getLabel());
        if (hasIcon())
            j += CodedOutputStreamMicro.computeBytesSize(3, getIcon());
        if (hasLevel())
            j += CodedOutputStreamMicro.computeInt32Size(4, getLevel());
        if (hasPriority())
            j += CodedOutputStreamMicro.computeInt32Size(5, getPriority());
        if (hasDuration())
            j += CodedOutputStreamMicro.computeInt32Size(6, getDuration());
        // Each TipInfo adds its tag, its length prefix and its nested size through
        // computeMessageSize. An empty items list adds nothing.
        Iterator<TipInfo> k = getItemsList().iterator();
        while (k.hasNext()) {
            TipInfo localTipInfo = k.next();
            j += CodedOutputStreamMicro.computeMessageSize(7, localTipInfo);
        }
        if (hasExtra())
            j += CodedOutputStreamMicro.computeBytesSize(8, getExtra());
        if (hasTag())
            j += CodedOutputStreamMicro.computeBytesSize(9, getTag());
        if (hasMeta())
            j += CodedOutputStreamMicro.computeBytesSize(10, getMeta());
        if (hasCode())
            j += CodedOutputStreamMicro.computeBytesSize(11, getCode());
        if (hasLength())
            j += CodedOutputStreamMicro.computeInt32Size(12, getLength());
        if (hasType())
            j += CodedOutputStreamMicro.computeInt32Size(13, getType());
        if (hasData())
            j += CodedOutputStreamMicro.computeBytesSize(14, getData());
        if (hasCount())
            j += CodedOutputStreamMicro.computeInt32Size(15, getCount());
        if (hasEnabled())
            j += CodedOutputStreamMicro.computeBoolSize(16, isEnabled());
        if (hasVisible())
            j += CodedOutputStreamMicro.computeBoolSize(17, isVisible());
        if (hasTimestamp())
            j += CodedOutputStreamMicro.computeInt64Size(18, getTimestamp());
        if (hasFlags())
            j += CodedOutputStreamMicro.computeInt32Size(19, getFlags());
        // Only the payload and length prefix are added here; the tag bytes for each element come
        // after the loop. Two 3-byte tokens give 4 + 4 = 8, plus 2 × 2 tag bytes, 12 in all.
        Iterator<ByteStringMicro> m = getTokensList().iterator();
        while (m.hasNext()) {
            ByteStringMicro localByteStringMicro = m.next();
            i += CodedOutputStreamMicro.computeBytesSizeNoTag(localByteStringMicro);
        }
        // repeated fields numbered 16 and above take a two-byte tag per element
        int n = j + i + (2 * getTokensList().size());
        // The running total i is reused for each repeated list, so it is set back to zero before
        // the hints loop. Otherwise the token bytes would be counted twice.
        i = 0;
        Iterator<ByteStringMicro> i2 = getHintsList().iterator();
        while (i2.hasNext()) {
            ByteStringMicro localByteStringMicro = i2.next();
            i += CodedOutputStreamMicro.computeBytesSizeNoTag(localByteStringMicro);
        }
        int i3 = n + i + (2 * getHintsList().size());
        if (hasAnimated())
            i3 += CodedOutputStreamMicro.computeBoolSize(22, isAnimated());
        if (hasCaption())
            i3 += CodedOutputStreamMicro.computeBytesSize(23, getCaption());
        // A message field is counted only when hasBubble is true. The setter and clearBubble keep
        // a null value and a false flag together, so computeMessageSize is never given null.
        if (hasBubble())
            i3 += CodedOutputStreamMicro.computeMessageSize(24, getExplainBubble());
        // computeInt32Size sign-extends a negative value to a ten-byte varint. Setting order to -1
        // therefore adds 2 tag bytes plus 10 value bytes, 12 in all, while order 5 adds 3.
        if (hasOrder())
            i3 += CodedOutputStreamMicro.computeInt32Size(25, getOrder());
        if (hasRank())
            i3 += CodedOutputStreamMicro.computeInt32Size(26, getRank());
        if (hasBadge())
            i3 += CodedOutputStreamMicro.computeBytesSize(27, getBadge());
        if (hasSubtitle())
            i3 += CodedOutputStreamMicro.computeBytesSize(28, getSubtitle());
        if (hasDescription())
            i3 += CodedOutputStreamMicro.computeBytesSize(29, getDescription());
        i = 0;
        Iterator<ByteStringMicro> i4 = getNotesList().iterator();
        while (i4.hasNext()) {
            ByteStringMicro localByteStringMicro = i4.next();
            i += CodedOutputStreamMicro.computeBytesSizeNoTag(localByteStringMicro);
        }
        // The notes list reuses i after it is set back to zero. Field 30 has tag 242, which also
        // takes two bytes, hence the factor of 2.
        int i5 = i3 + i + (2 * getNotesList().size());
        if (hasChecked())
            i5 += CodedOutputStreamMicro.computeBoolSize(31, isChecked());
        if (hasWeight())
            i5 += CodedOutputStreamMicro.computeInt32Size(32, getWeight());
        if (hasMuted())
            i5 += CodedOutputStreamMicro.computeBoolSize(33, isMuted());
        if (hasFooter())
            i5 += CodedOutputStreamMicro.computeBytesSize(34, getFooter());
        // Fields 40 to 42 have tags 322, 330 and 338. Each needs two tag bytes, and
        // computeMessageSize includes them.
        if (hasPreview())
            i5 += CodedOutputStreamMicro.computeMessageSize(40, getPreview());
        if (hasAnchor())
            i5 += CodedOutputStreamMicro.computeMessageSize(41, getAnchor());
        if (hasFrame())
            i5 += CodedOutputStreamMicro.computeMessageSize(42, getFrame());
        if (hasDetail())
            i5 += CodedOutputStreamMicro.computeBytesSize(43, getDetail());
        i = 0;
        Iterator<ByteStringMicro> i6 = getSectionsList().iterator();
        while (i6.hasNext()) {
            ByteStringMicro localByteStringMicro = i6.next();
            i += CodedOutputStreamMicro.computeBytesSizeNoTag(localByteStringMicro);
        }
        // Field 44 also uses two tag bytes per section, matching tag 354 in mergeFrom.
        int i7 = i5 + i + (2 * getSectionsList().size());
        if (hasScale())
            i7 += CodedOutputStreamMicro.computeInt32Size(45, getScale());
        if (hasShadow())
            i7 += CodedOutputStreamMicro.computeBytesSize(46, getShadow());
        if (hasBorder())
            i7 += CodedOutputStreamMicro.computeBytesSize(47, getBorder());
        if (hasOffset())
            i7 += CodedOutputStreamMicro.computeInt32Size(48, getOffset());
        // Stores the total so getCachedSize can return it without another pass over the fields.
        this.cachedSize = i7;
        return i7;
    }
    public int getType() {
        return this.type;
    }
    public boolean hasLength() {
        return this.hasLength;
    }
    public boolean hasType() {
        return this.hasType;
    }
    /**
     * Returns true only when both key (field 1) and level (field 4) are present. No other field
     * affects the result.
     */
    public final boolean isInitialized() {
        if (!this.hasKey)
            return false;
        return this.hasLevel;
    }
    /**
     * Byte-string setters store the argument as given and raise the flag. Unlike the message
     * setters, they have no null branch that clears the field.
     */
    public BubbleMessage setTag(ByteStringMicro paramByteStringMicro) {
        this.hasTag = true;
        this.tag = paramByteStringMicro;
        return this;
    }
    public boolean hasAnchor() {
        return this.hasAnchor;
    }
    public ByteStringMicro getExtra() {
        return this.extra;
    }
    public ByteStringMicro getNote(int paramInt) {
        return this.notes.get(paramInt);
    }
    public int getCount() {
        return this.count;
    }
    public boolean isChecked() {
        return this.checked;
    }
    public boolean isMuted() {
        return this.muted;
    }
    public List<ByteStringMicro> getNotesList() {
        return this.notes;
    }
    public int getNotesCount() {
        return this.notes.size();
    }
    public ByteStringMicro getLabel() {
        return this.label;
    }
    public ByteStringMicro getBadge() {
        return this.badge;
    }
    public ByteStringMicro getSubtitle() {
        return this.subtitle;
    }
    public int getLevel() {
        return this.level;
    }
    public ByteStringMicro getTag() {
        return this.tag;
    }
    public boolean hasIcon() {
        return this.hasIcon;
    }
    public int getSectionsCount() {
        return this.sections.size();
    }
    public int getRank() {
        return this.rank;
    }
    public List<ByteStringMicro> getSectionsList() {
        return this.sections;
    }
    public boolean hasPreview() {
        return this.hasPreview;
    }
    public boolean hasDuration() {
        return this.hasDuration;
    }
    public boolean hasDetail() {
        return this.hasDetail;
    }
    public boolean hasFooter() {
        return this.hasFooter;
    }
    public boolean hasTimestamp() {
        return this.hasTimestamp;
    }
    public boolean hasOrder() {
        return this.hasOrder;
    }
    public boolean hasMeta() {
        return this.hasMeta;
    }
    public int getFlags() {
        return this.flags;
    }
    public boolean hasShadow() {
        return this.hasShadow;
    }
    public boolean hasBubble() {
        return this.hasBubble;
    }
    public boolean hasCaption() {
        return this.hasCaption;
    }
    public boolean hasDescription() {
        return this.hasDescription;
    }
    public ByteStringMicro getSection(int paramInt) {
        return this.sections.get(paramInt);
    }
    public boolean hasBorder() {
        return this.hasBorder;
    }
    public boolean hasOffset() {
        return this.hasOffset;
    }
    public boolean hasWeight() {
        return this.hasWeight;
    }
    public boolean hasPriority() {
        return this.hasPriority;
    }
    public ByteStringMicro getKey() {
        return this.key;
    }
    public boolean hasScale() {
        return this.hasScale;
    }
    public boolean hasEnabled() {
        return this.hasEnabled;
    }
    public boolean hasRank() {
        return this.hasRank;
    }
    public boolean hasLabel() {
        return this.hasLabel;
    }
    public boolean hasChecked() {
        return this.hasChecked;
    }
    public boolean hasFrame() {
        return this.hasFrame;
    }
    public boolean hasMuted() {
        return this.hasMuted;
    }
    public boolean hasCode() {
        return this.hasCode;
    }
    public boolean hasFlags() {
        return this.hasFlags;
    }
    public boolean hasBadge() {
        return this.hasBadge;
    }
    public boolean hasVisible() {
        return this.hasVisible;
    }
    public boolean hasLevel() {
        return this.hasLevel;
    }
    public boolean hasTag() {
        return this.hasTag;
    }
    public boolean hasExtra() {
        return this.hasExtra;
    }
    public int getOffset() {
        return this.offset;
    }
    public boolean hasKey() {
        return this.hasKey;
    }
    public boolean hasSubtitle() {
        return this.hasSubtitle;
    }
    public ByteStringMicro getCode() {
        return this.code;
    }
    public BubbleMessage setIcon(ByteStringMicro paramByteStringMicro) {
        this.hasIcon = true;
        this.icon = paramByteStringMicro;
        return this;
    }
    public BubbleMessage setFooter(ByteStringMicro paramByteStringMicro) {
        this.hasFooter = true;
        this.footer = paramByteStringMicro;
        return this;
    }
    public boolean hasCount() {
        return this.hasCount;
    }
    public BubbleMessage setDuration(int paramInt) {
        this.hasDuration = true;
        this.duration = paramInt;
        return this;
    }
    /**
     * A null KeyValue clears field 40 instead of storing null with the flag raised. This keeps
     * getSerializedSize and writeTo from being handed a null message.
     */
    public BubbleMessage setPreview(KeyValue paramKeyValue) {
        if (paramKeyValue == null)
            return clearPreview();
        this.hasPreview = true;
        this.preview = paramKeyValue;
        return this;
    }
    public BubbleMessage setDetail(ByteStringMicro paramByteStringMicro) {
        this.hasDetail = true;
        this.detail = paramByteStringMicro;
        return this;
    }
    public boolean hasAnimated() {
        return this.hasAnimated;
    }
    /**
     * Only replaces an existing element and never grows the list, so the index must be below
     * getHintsCount(). A null element throws before the list is touched.
     */
    public BubbleMessage setHint(int paramInt, ByteStringMicro paramByteStringMicro) {
        if (paramByteStringMicro == null)
            throw null;
        this.hints.set(paramInt, paramByteStringMicro);
        return this;
    }
    public BubbleMessage setOrder(int paramInt) {
        this.hasOrder = true;
        this.order = paramInt;
        return this;
    }
    public boolean hasData() {
        return this.hasData;
    }
    /**
     * A null TipInfo leaves the list untouched, as in addItem. Otherwise the index must already
     * exist in the list.
     */
    public BubbleMessage setItem(int paramInt, TipInfo paramTipInfo) {
        if (paramTipInfo == null)
            return this;
        this.items.set(paramInt, paramTipInfo);
        return this;
    }
    public BubbleMessage setTimestamp(long paramLong) {
        this.hasTimestamp = true;
        this.timestamp = paramLong;
        return this;
    }
    public BubbleMessage setMeta(ByteStringMicro paramByteStringMicro) {
        this.hasMeta = true;
        this.meta = paramByteStringMicro;
        return this;
    }
    public BubbleMessage setCaption(ByteStringMicro paramByteStringMicro) {
        this.hasCaption = true;
        this.caption = paramByteStringMicro;
        return this;
    }
    /**
     * Sends null to clearBubble, so after this call hasBubble is true exactly when explainBubble
     * is non-null.
     */
    public BubbleMessage setExplainBubble(explain_bubble_t paramexplain_bubble_t) {
        if (paramexplain_bubble_t == null)
            return clearBubble();
        this.hasBubble = true;
        this.explainBubble = paramexplain_bubble_t;
        return this;
    }
    public BubbleMessage setDescription(ByteStringMicro paramByteStringMicro) {
        this.hasDescription = true;
        this.description = paramByteStringMicro;
        return this;
    }
    public BubbleMessage setShadow(ByteStringMicro paramByteStringMicro) {
        this.hasShadow = true;
        this.shadow = paramByteStringMicro;
        return this;
    }
    public BubbleMessage setPriority(int paramInt) {
        this.hasPriority = true;
        this.priority = paramInt;
        return this;
    }
    public BubbleMessage setWeight(int paramInt) {
        this.hasWeight = true;
        this.weight = paramInt;
        return this;
    }
    public BubbleMessage setScale(int paramInt) {
        this.hasScale = true;
        this.scale = paramInt;
        return this;
    }
    public BubbleMessage setToken(int paramInt, ByteStringMicro paramByteStringMicro) {
        if (paramByteStringMicro == null)
            throw null;
        this.tokens.set(paramInt, paramByteStringMicro);
        return this;
    }
    public BubbleMessage setLength(int paramInt) {
        this.hasLength = true;
        this.length = paramInt;
        return this;
    }
    public BubbleMessage setEnabled(boolean paramBoolean) {
        this.hasEnabled = true;
        this.enabled = paramBoolean;
        return this;
    }
    public BubbleMessage setAnchor(KeyValue paramKeyValue) {
        if (paramKeyValue == null)
            return clearAnchor();
        this.hasAnchor = true;
        this.anchor = paramKeyValue;
        return this;
    }
    public BubbleMessage setFrame(KeyValue paramKeyValue) {
        if (paramKeyValue == null)
            return clearFrame();
        this.hasFrame = true;
        this.frame = paramKeyValue;
        return this;
    }
    public BubbleMessage clearType() {
        this.hasType = false;
        this.type = 0;
        return this;
    }
    public BubbleMessage setAnimated(boolean paramBoolean) {
        this.hasAnimated = true;
        this.animated = paramBoolean;
        return this;
    }
    public BubbleMessage setChecked(boolean paramBoolean) {
        this.hasChecked = true;
        this.checked = paramBoolean;
        return this;
    }
    public BubbleMessage setData(ByteStringMicro paramByteStringMicro) {
        this.hasData = true;
        this.data = paramByteStringMicro;
        return this;
    }
    public BubbleMessage setVisible(boolean paramBoolean) {
        this.hasVisible = true;
        this.visible = paramBoolean;
        return this;
    }
    public BubbleMessage setCode(ByteStringMicro paramByteStringMicro) {
        this.hasCode = true;
        this.code = paramByteStringMicro;
        return this;
    }
    public BubbleMessage setCount(int paramInt) {
        this.hasCount = true;
        this.count = paramInt;
        return this;
    }
    public BubbleMessage setNote(int paramInt, ByteStringMicro paramByteStringMicro) {
        if (paramByteStringMicro == null)
            throw null;
        this.notes.set(paramInt, paramByteStringMicro);
        return this;
    }
    public BubbleMessage setMuted(boolean paramBoolean) {
        this.hasMuted = true;
        this.muted = paramBoolean;
        return this;
    }
    public BubbleMessage setLabel(ByteStringMicro paramByteStringMicro) {
        this.hasLabel = true;
        this.label = paramByteStringMicro;
        return this;
    }
    public BubbleMessage setSubtitle(ByteStringMicro paramByteStringMicro) {
        this.hasSubtitle = true;
        this.subtitle = paramByteStringMicro;
        return this;
    }
    public BubbleMessage setBadge(ByteStringMicro paramByteStringMicro) {
        this.hasBadge = true;
        this.badge = paramByteStringMicro;
        return this;
    }
    public BubbleMessage setFlags(int paramInt) {
        this.hasFlags = true;
        this.flags = paramInt;
        return this;
    }
    public BubbleMessage setLevel(int paramInt) {
        this.hasLevel = true;
        this.level = paramInt;
        return this;
    }
    public BubbleMessage setOffset(int paramInt) {
        this.hasOffset = true;
        this.offset = paramInt;
        return this;
    }
    public BubbleMessage setSection(int paramInt, ByteStringMicro paramByteStringMicro) {
        if (paramByteStringMicro == null)
            throw null;
        this.sections.set(paramInt, paramByteStringMicro);
        return this;
    }
    public BubbleMessage setExtra(ByteStringMicro paramByteStringMicro) {
        this.hasExtra = true;
        this.extra = paramByteStringMicro;
        return this;
    }
    public BubbleMessage setType(int paramInt) {
        this.hasType = true;
        this.type = paramInt;
        return this;
    }
    public ByteStringMicro getCaption() {
        return this.caption;
    }
    public ByteStringMicro getDescription() {
        return this.description;
    }
    public ByteStringMicro getShadow() {
        return this.shadow;
    }
    public ByteStringMicro getBorder() {
        return this.border;
    }
    public ByteStringMicro getToken(int paramInt) {
        return this.tokens.get(paramInt);
    }
    public int getScale() {
        return this.scale;
    }
    public BubbleMessage setKey(ByteStringMicro paramByteStringMicro) {
        this.hasKey = true;
        this.key = paramByteStringMicro;
        return this;
    }
    public int getWeight() {
        return this.weight;
    }
    public ByteStringMicro getData() {
        return this.data;
    }
    public BubbleMessage setRank(int paramInt) {
        this.hasRank = true;
        this.rank = paramInt;
        return this;
    }
    public boolean isAnimated() {
        return this.animated;
    }
    public KeyValue getAnchor() {
        return this.anchor;
    }
    public KeyValue getFrame() {
        return this.frame;
    }
    public ByteStringMicro getMeta() {
        return this.meta;
    }
    public int getTokensCount() {
        return this.tokens.size();
    }
    public List<ByteStringMicro> getTokensList() {
        return this.tokens;
    }
    public boolean isEnabled() {
        return this.enabled;
    }
    public int getPriority() {
        return this.priority;
    }
    public boolean isVisible() {
        return this.visible;
    }
    public explain_bubble_t getExplainBubble() {
        return this.explainBubble;
    }
    public BubbleMessage setBorder(ByteStringMicro paramByteStringMicro) {
        this.hasBorder = true;
        this.border = paramByteStringMicro;
        return this;
    }
    /**
     * Reads tags until the end of input (tag 0) or an unknown field that parseUnknownField does
     * not accept, and passes each known tag to a setter or adder. Singular and nested-message
     * fields are overwritten, so the last occurrence wins. Repeated fields are appended, so
     * merging into a message that already has list entries adds to them.
     */
    @Override
    public BubbleMessage mergeFrom(CodedInputStreamMicro paramCodedInputStreamMicro) throws IOException {
        while (true) {
            // Each tag is the field number shifted left three bits, ORed with the wire type. Tag
            // 10 is field 1 with wire type 2 (length-delimited), and tag 32 is field 4 with wire
            // type 0 (varint).
            int i = paramCodedInputStreamMicro.readTag();
            switch (i) {
                // Unrecognised tags go to parseUnknownField. While it returns true the loop keeps
                // reading; a false result ends the merge and returns the message as decoded so
                // far.
                default:
                    if (parseUnknownField(paramCodedInputStreamMicro, i))
                        continue;
                    return this;
                case 10:
                    setKey(paramCodedInputStreamMicro.readBytes());
                    break;
                case 18:
                    setLabel(paramCodedInputStreamMicro.readBytes());
                    break;
                case 26:
                    setIcon(paramCodedInputStreamMicro.readBytes());
                    break;
                case 32:
                    setLevel(paramCodedInputStreamMicro.readInt32());
                    break;
                case 40:
                    setPriority(paramCodedInputStreamMicro.readInt32());
                    break;
                case 48:
                    setDuration(paramCodedInputStreamMicro.readInt32());
                    break;
                // Each field 7 record decodes into a fresh TipInfo that is then appended, so list
                // order follows the order on the wire.
                case 58:
                    TipInfo localTipInfo = new TipInfo();
                    paramCodedInputStreamMicro.readMessage(localTipInfo);
                    addItem(localTipInfo);
                    break;
                case 66:
                    setExtra(paramCodedInputStreamMicro.readBytes());
                    break;
                case 74:
                    setTag(paramCodedInputStreamMicro.readBytes());
                    break;
                case 82:
                    setMeta(paramCodedInputStreamMicro.readBytes());
                    break;
                case 90:
                    setCode(paramCodedInputStreamMicro.readBytes());
                    break;
                case 96:
                    setLength(paramCodedInputStreamMicro.readInt32());
                    break;
                case 104:
                    setType(paramCodedInputStreamMicro.readInt32());
                    break;
                case 114:
                    setData(paramCodedInputStreamMicro.readBytes());
                    break;
                case 120:
                    setCount(paramCodedInputStreamMicro.readInt32());
                    break;
                // Tag 128 is field 16 as a varint. It is the first field whose tag needs two
                // bytes, and readBool treats any non-zero varint as true.
                case 128:
                    setEnabled(paramCodedInputStreamMicro.readBool());
                    break;
                case 136:
                    setVisible(paramCodedInputStreamMicro.readBool());
                    break;
                case 144:
                    // The timestamp is the only 64-bit field, read with readInt64 to match
                    // computeInt64Size and writeInt64.
                    setTimestamp(paramCodedInputStreamMicro.readInt64());
                    break;
                case 152:
                    setFlags(paramCodedInputStreamMicro.readInt32());
                    break;
                // Tag 162 is field 20 with wire type 2. Each occurrence appends one token, and
                // repeated tokens keep their wire order.
                case 162:
                    addToken(paramCodedInputStreamMicro.readBytes());
                    break;
                case 170:
                    addHint(paramCodedInputStreamMicro.readBytes());
                    break;
                case 176:
                    setAnimated(paramCodedInputStreamMicro.readBool());
                    break;
                case 186:
                    setCaption(paramCodedInputStreamMicro.readBytes());
                    break;
                // A new explain_bubble_t replaces any earlier one instead of merging into it, so
                // only the last field 24 record survives.
                case 194:
                    explain_bubble_t localExplainBubble = new explain_bubble_t();
                    paramCodedInputStreamMicro.readMessage(localExplainBubble);
                    setExplainBubble(localExplainBubble);
                    break;
                case 200:
                    setOrder(paramCodedInputStreamMicro.readInt32());
                    break;
                case 208:
                    setRank(paramCodedInputStreamMicro.readInt32());
                    break;
                case 218:
                    setBadge(paramCodedInputStreamMicro.readBytes());
                    break;
                case 226:
                    setSubtitle(paramCodedInputStreamMicro.readBytes());
                    break;
                case 234:
                    setDescription(paramCodedInputStreamMicro.readBytes());
                    break;
                case 242:
                    addNote(paramCodedInputStreamMicro.readBytes());
                    break;
                case 248:
                    setChecked(paramCodedInputStreamMicro.readBool());
                    break;
                case 256:
                    setWeight(paramCodedInputStreamMicro.readInt32());
                    break;
                case 264:
                    setMuted(paramCodedInputStreamMicro.readBool());
                    break;
                case 274:
                    setFooter(paramCodedInputStreamMicro.readBytes());
                    break;
                // Tag 322 is field 40, length-delimited. Fields 35 through 39 have no case and go
                // to parseUnknownField.
                case 322:
                    KeyValue localKeyValue1 = new KeyValue();
                    paramCodedInputStreamMicro.readMessage(localKeyValue1);
                    setPreview(localKeyValue1);
                    break;
                case 330:
                    KeyValue localKeyValue2 = new KeyValue();
                    paramCodedInputStreamMicro.readMessage(localKeyValue2);
                    setAnchor(localKeyValue2);
                    break;
                case 338:
                    KeyValue localKeyValue3 = new KeyValue();
                    paramCodedInputStreamMicro.readMessage(localKeyValue3);
                    setFrame(localKeyValue3);
                    break;
                case 346:
                    setDetail(paramCodedInputStreamMicro.readBytes());
                    break;
                case 354:
                    addSection(paramCodedInputStreamMicro.readBytes());
                    break;
                case 360:
                    setScale(paramCodedInputStreamMicro.readInt32());
                    break;
                case 370:
                    setShadow(paramCodedInputStreamMicro.readBytes());
                    break;
                case 378:
                    setBorder(paramCodedInputStreamMicro.readBytes());
                    break;
                case 384:
                    setOffset(paramCodedInputStreamMicro.readInt32());
                    break;
                // readTag returns 0 at the end of input, which ends the merge normally.
                case 0:
                    return this;
            }
        }
    }
    /**
     * Emits every present singular field and every repeated element in ascending field-number
     * order. The field order and the has checks mirror getSerializedSize exactly; this method does
     * no size calculation of its own.
     */
    @Override
    public void writeTo(CodedOutputStreamMicro paramCodedOutputStreamMicro) throws IOException {
        if (hasKey())
            paramCodedOutputStreamMicro.writeBytes(1, getKey());
        if (hasLabel())
            paramCodedOutputStreamMicro.writeBytes(2, getLabel());
        if (hasIcon())
            paramCodedOutputStreamMicro.writeBytes(3, getIcon());
        if (hasLevel())
            paramCodedOutputStreamMicro.writeInt32(4, getLevel());
        if (hasPriority())
            paramCodedOutputStreamMicro.writeInt32(5, getPriority());
        if (hasDuration())
            paramCodedOutputStreamMicro.writeInt32(6, getDuration());
        // Writes one length-delimited field 7 record per TipInfo. An empty list writes nothing.
        Iterator<TipInfo> i = getItemsList().iterator();
        while (i.hasNext()) {
            TipInfo localTipInfo = i.next();
            paramCodedOutputStreamMicro.writeMessage(7, localTipInfo);
        }
        if (hasExtra())
            paramCodedOutputStreamMicro.writeBytes(8, getExtra());
        if (hasTag())
            paramCodedOutputStreamMicro.writeBytes(9, getTag());
        if (hasMeta())
            paramCodedOutputStreamMicro.writeBytes(10, getMeta());
        if (hasCode())
            paramCodedOutputStreamMicro.writeBytes(11, getCode());
        if (hasLength())
            paramCodedOutputStreamMicro.writeInt32(12, getLength());
        if (hasType())
            paramCodedOutputStreamMicro.writeInt32(13, getType());
        if (hasData())
            paramCodedOutputStreamMicro.writeBytes(14, getData());
        if (hasCount())
            paramCodedOutputStreamMicro.writeInt32(15, getCount());
        if (hasEnabled())
            paramCodedOutputStreamMicro.writeBool(16, isEnabled());
        if (hasVisible())
            paramCodedOutputStreamMicro.writeBool(17, isVisible());
        if (hasTimestamp())
            paramCodedOutputStreamMicro.writeInt64(18, getTimestamp());
        if (hasFlags())
            paramCodedOutputStreamMicro.writeInt32(19, getFlags());
        // Repeated byte strings are written as separate field 20 records, one per element. This
        // matches the two tag bytes per element counted in getSerializedSize.
        Iterator<ByteStringMicro> i2 = getTokensList().iterator();
        while (i2.hasNext()) {
            ByteStringMicro localByteStringMicro = i2.next();
            paramCodedOutputStreamMicro.writeBytes(20, localByteStringMicro);
        }
        Iterator<ByteStringMicro> i3 = getHintsList().iterator();
        while (i3.hasNext()) {
            ByteStringMicro localByteStringMicro = i3.next();
            paramCodedOutputStreamMicro.writeBytes(21, localByteStringMicro);
        }
        if (hasAnimated())
            paramCodedOutputStreamMicro.writeBool(22, isAnimated());
        if (hasCaption())
            paramCodedOutputStreamMicro.writeBytes(23, getCaption());
        if (hasBubble())
            paramCodedOutputStreamMicro.writeMessage(24, getExplainBubble());
        if (hasOrder())
            paramCodedOutputStreamMicro.writeInt32(25, getOrder());
        if (hasRank())
            paramCodedOutputStreamMicro.writeInt32(26, getRank());
        if (hasBadge())
            paramCodedOutputStreamMicro.writeBytes(27, getBadge());
        if (hasSubtitle())
            paramCodedOutputStreamMicro.writeBytes(28, getSubtitle());
        if (hasDescription())
            paramCodedOutputStreamMicro.writeBytes(29, getDescription());
        Iterator<ByteStringMicro> i4 = getNotesList().iterator();
        while (i4.hasNext()) {
            ByteStringMicro localByteStringMicro = i4.next();
            paramCodedOutputStreamMicro.writeBytes(30, localByteStringMicro);
        }
        if (hasChecked())
            paramCodedOutputStreamMicro.writeBool(31, isChecked());
        if (hasWeight())
            paramCodedOutputStreamMicro.writeInt32(32, getWeight());
        if (hasMuted())
            paramCodedOutputStreamMicro.writeBool(33, isMuted());
        if (hasFooter())
            paramCodedOutputStreamMicro.writeBytes(34, getFooter());
        // Message fields are written only when their flag is set. The paired setters and clear
        // methods guarantee the value is non-null whenever the flag is up.
        if (hasPreview())
            paramCodedOutputStreamMicro.writeMessage(40, getPreview());
        if (hasAnchor())
            paramCodedOutputStreamMicro.writeMessage(41, getAnchor());
        if (hasFrame())
            paramCodedOutputStreamMicro.writeMessage(42, getFrame());
        if (hasDetail())
            paramCodedOutputStreamMicro.writeBytes(43, getDetail());
        Iterator<ByteStringMicro> i5 = getSectionsList().iterator();
        while (i5.hasNext()) {
            ByteStringMicro localByteStringMicro = i5.next();
            paramCodedOutputStreamMicro.writeBytes(44, localByteStringMicro);
        }
        if (hasScale())
            paramCodedOutputStreamMicro.writeInt32(45, getScale());
        if (hasShadow())
            paramCodedOutputStreamMicro.writeBytes(46, getShadow());
        if (hasBorder())
            paramCodedOutputStreamMicro.writeBytes(47, getBorder());
        // Field 48 is written last, ending the same field order that getSerializedSize adds up.
        if (hasOffset())
            paramCodedOutputStreamMicro.writeInt32(48, getOffset());
    }
}
