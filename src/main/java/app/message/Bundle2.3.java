package app.message;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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
	private List<VersionInfo> attachments = Collections.emptyList();
	private Location header = null;
	private Attachment attachment = null;
	private Footer footer = null;
	private boolean active;
	private int mode = 0;
	private boolean hasExtra;
	private List<Section> items = Collections.emptyList();
	private List<DetailItem> details = Collections.emptyList();
	public Bundle2() {
	}
	private int cachedSize = -1;
	/**
	 * A repeated entry of Bundle2. Field 1 holds Block items, 2 a VersionInfo, 3 a Badge, 4 an
	 * Effect, 5 a Detail, 6 IdList items, 7 a name string, 8 Label items and 9 Stop items.
	 */
	public static final class Section extends MessageMicro {
		private boolean hasFlagB;
		private Effect count = null;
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
		public Effect getCount() {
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
					final Effect f4 = new Effect();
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
		public Section setCount(final Effect value) {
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
		 * A message with a list of Block steps and a has-flag for bounds.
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
		}
	}
}
