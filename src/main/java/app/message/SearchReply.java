/*
 * Defines a protocol-buffer message on the protobuf micro runtime for a search reply. It holds an
 * optional query, location, layout, attachment, total and offset, plus a repeated list of labels,
 * with nested message types down to layout groups, rules, venues, places and contacts. Every type
 * follows the same cycle: parseFrom creates an empty instance, and mergeFrom reads tags until the
 * input ends, sending each known tag to a setter or adder. getSerializedSize sums per-field
 * encoded sizes into cachedSize, and writeTo emits the present fields in ascending field number.
 * Presence comes from has-flags for singular fields and from list emptiness for repeated ones, and
 * sizing and writing both read that same state.
 */
package app.message;

import com.google.protobuf.micro.ByteStringMicro;
import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Top-level reply message. Each singular field pairs a value with a has-flag: setters raise it and
 * clear methods lower it. Only flagged fields, plus every label, are sized and written. The labels
 * list has no flag of its own, so an empty list means the field is absent.
 */
public final class SearchReply extends MessageMicro {

  /**
   * Wire field numbers. The mergeFrom switch, getSerializedSize and writeTo spell these numbers as
   * literals rather than using the constants. Renumbering a field means changing all three places
   * together with the constant.
   */
  public static final int QUERY_FIELD_NUMBER = 1;
  public static final int LOCATION_FIELD_NUMBER = 2;
  public static final int LAYOUT_FIELD_NUMBER = 3;
  public static final int LABELS_FIELD_NUMBER = 4;
  public static final int TOTAL_FIELD_NUMBER = 5;
  public static final int ATTACHMENT_FIELD_NUMBER = 6;
  public static final int OFFSET_FIELD_NUMBER = 7;

  private boolean hasQuery;
  /**
   * Singular message fields start as null, not as empty instances. getQuery, getLocation,
   * getLayout and getAttachment therefore return null until a value is set, so check the matching
   * has-flag before dereferencing.
   */
  private Query2 query = null;
  private boolean hasLocation;
  private Location location = null;
  private boolean hasLayout;
  private Layout2 layout = null;
  /**
   * Starts as the shared immutable empty list. addLabel swaps in a fresh ArrayList on the first
   * add, so a reply without labels allocates no list at all.
   */
  private List<Label> labels = Collections.emptyList();
  private boolean hasTotal;
  /**
   * Scalars default to zero. hasTotal is what tells an explicit zero apart from an absent field,
   * and only a flagged zero is written.
   */
  private int total = 0;
  private boolean hasAttachment;
  private Attachment attachment = null;
  private boolean hasOffset;
  private int offset = 0;
  /**
   * Encoded size in bytes stored by the last getSerializedSize call. The value -1 means nothing
   * has been computed since construction or the last clear.
   */
  private int cachedSize = -1;

  /**
   * Reads from the current position of an existing coded stream until readTag yields 0 or
   * parseUnknownField stops the loop. Any IOException from the stream propagates to the caller.
   */
  public static SearchReply parseFrom(final CodedInputStreamMicro input)
      throws IOException {
    return new SearchReply().mergeFrom(input);
  }

  /**
   * Delegates to the byte-array mergeFrom inherited from MessageMicro, which returns the base
   * type; that is why the result is cast. Malformed bytes surface as
   * InvalidProtocolBufferMicroException.
   */
  public static SearchReply parseFrom(final byte[] data)
      throws InvalidProtocolBufferMicroException {
    return (SearchReply) new SearchReply().mergeFrom(data);
  }

  /**
   * Resets both the flag and the value. A later getTotal then returns 0, and the field is neither
   * sized nor written.
   */
  public SearchReply clearTotal() {
    hasTotal = false;
    total = 0;
    return this;
  }

  /**
   * A null label is dropped silently and the call still returns this. The string adders in Query2
   * behave differently: they throw NullPointerException for null.
   */
  public SearchReply addLabel(final Label value) {
    if (value == null) {
      return this;
    }
    // When the list is empty, a new ArrayList replaces it before the add. This covers both the
    // shared immutable list and a mutable list a caller emptied through getLabelList.
    if (labels.isEmpty()) {
      labels = new ArrayList<Label>();
    }
    labels.add(value);
    return this;
  }

  /**
   * Resets every field to its default and marks the size as not computed, returning the instance
   * for reuse. Calling it before a second mergeFrom keeps labels from the first parse from being
   * carried over.
   */
  public final SearchReply clear() {
    clearQuery();
    clearLocation();
    clearLayout();
    clearLabels();
    clearTotal();
    clearAttachment();
    clearOffset();
    // Without this reset, getCachedSize would keep reporting the size of the content that was just
    // cleared.
    cachedSize = -1;
    return this;
  }

  public SearchReply clearAttachment() {
    hasAttachment = false;
    attachment = null;
    return this;
  }

  public SearchReply clearLocation() {
    hasLocation = false;
    location = null;
    return this;
  }

  public SearchReply clearOffset() {
    hasOffset = false;
    offset = 0;
    return this;
  }

  public SearchReply clearLayout() {
    hasLayout = false;
    layout = null;
    return this;
  }

  public SearchReply clearQuery() {
    hasQuery = false;
    query = null;
    return this;
  }

  /**
   * Replaces the list instead of emptying it. A list obtained earlier from getLabelList keeps its
   * elements and no longer reflects this message.
   */
  public SearchReply clearLabels() {
    labels = Collections.emptyList();
    return this;
  }
  
  /**
   * Returns null while hasAttachment is false, because the field starts null and clearAttachment
   * resets it to null.
   */
  public Attachment getAttachment() {
    return attachment;
  }

  public Location getLocation() {
    return location;
  }

  public int getOffset() {
    return offset;
  }

  public Layout2 getLayout() {
    return layout;
  }

  public Query2 getQuery() {
    return query;
  }

  /**
   * Indexes straight into the list. Any index outside 0 to getLabelCount() - 1 throws
   * IndexOutOfBoundsException, including every index before the first label is added.
   */
  public Label getLabel(final int index) {
    return labels.get(index);
  }

  public int getLabelCount() {
    return labels.size();
  }

  /**
   * Returns the backing list itself, so the caller sees later adds and any change through it
   * alters this message. Until a label is added this is the immutable empty list, and calling add
   * or set on it throws.
   */
  public List<Label> getLabelList() {
    return labels;
  }

  /**
   * Returns 0 both when the field is absent and when it was explicitly set to 0; hasTotal
   * separates the two cases.
   */
  public int getTotal() {
    return total;
  }

  public boolean hasLayout() {
    return hasLayout;
  }

  public boolean hasTotal() {
    return hasTotal;
  }

  public boolean hasAttachment() {
    return hasAttachment;
  }

  public boolean hasLocation() {
    return hasLocation;
  }

  public boolean hasOffset() {
    return hasOffset;
  }

  public boolean hasQuery() {
    return hasQuery;
  }

  /**
   * Each tag is the field number shifted left three bits, OR-ed with the wire type. For example,
   * 10 is field 1 with type 2 (length-delimited) and 40 is field 5 with type 0 (varint). Message
   * fields are parsed into fresh instances that replace earlier values, labels are appended, and a
   * repeated scalar tag leaves the last value read. Calling this on a populated instance therefore
   * merges into it rather than resetting it.
   */
  @Override
  public SearchReply mergeFrom(final CodedInputStreamMicro input)
      throws IOException {
    while (true) {
      // readTag returns 0 once the input is exhausted, and case 0 below ends the loop.
      final int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        // Any tag not listed goes to parseUnknownField, including a known field number arriving
        // with another wire type, such as 42 for field 5. A false result stops parsing and returns
        // whatever has been read so far.
        default:
          if (!parseUnknownField(input, tag)) {
            return this;
          }
          break;
        case 10:
          // A new Query2 is filled from the length-prefixed bytes and then installed. A second
          // field-1 occurrence therefore discards the first query instead of merging into it.
          final Query2 query = new Query2();
          input.readMessage(query);
          setQuery(query);
          break;
        case 18:
          final Location location = new Location();
          input.readMessage(location);
          setLocation(location);
          break;
        case 26:
          final Layout2 layout = new Layout2();
          input.readMessage(layout);
          setLayout(layout);
          break;
        case 34:
          // Each field-4 occurrence appends one more label, in stream order. addLabel never sees
          // null here because the label is constructed just above.
          final Label label = new Label();
          input.readMessage(label);
          addLabel(label);
          break;
        // Field 5 arrives as a varint read as int32. A repeat of the tag overwrites the earlier
        // total.
        case 40:
          setTotal(input.readInt32());
          break;
        case 50:
          final Attachment attachment = new Attachment();
          input.readMessage(attachment);
          setAttachment(attachment);
          break;
        // Tag 56 is field 7 with wire type 0 (7 * 8 + 0), read the same way as total.
        case 56:
          setOffset(input.readInt32());
          break;
      }
    }
  }

  /**
   * A null argument clears the field instead of storing null. This keeps hasLocation true exactly
   * when getLocation returns a non-null value.
   */
  public SearchReply setLocation(final Location value) {
    if (value == null)
      return clearLocation();
    hasLocation = true;
    this.location = value;
    return this;
  }

  public SearchReply setLayout(final Layout2 value) {
    if (value == null)
      return clearLayout();
    hasLayout = true;
    this.layout = value;
    return this;
  }

  public SearchReply setAttachment(final Attachment value) {
    if (value == null)
      return clearAttachment();
    hasAttachment = true;
    this.attachment = value;
    return this;
  }

  /**
   * Any int, including zero or a negative number, marks the field present. Only clearOffset,
   * called directly or through clear, makes it absent again.
   */
  public SearchReply setOffset(final int value) {
    hasOffset = true;
    offset = value;
    return this;
  }

  public SearchReply setQuery(final Query2 value) {
    if (value == null)
      return clearQuery();
    hasQuery = true;
    this.query = value;
    return this;
  }

  /**
   * Replaces an existing label in place, and a null value leaves the list untouched. An index with
   * no element makes the call throw, and so does any index while the list is still the shared
   * empty one.
   */
  public SearchReply setLabel(final int index, final Label value) {
    if (value == null)
      return this;
    labels.set(index, value);
    return this;
  }

  public SearchReply setTotal(final int value) {
    hasTotal = true;
    total = value;
    return this;
  }

  /**
   * Computes the size only when none is stored. Setters do not reset cachedSize, so after edits
   * made since the last getSerializedSize the stored value can describe older content.
   */
  @Override
  public int getCachedSize() {
    if (cachedSize < 0) {
      getSerializedSize();
    }
    return cachedSize;
  }

  /**
   * Recomputes from scratch on every call, summing tag plus payload for each present field and
   * storing the result. For example, with only total set to 300 the result is 3: one byte for tag
   * 40 and two for the varint 300. For a nested message, computeMessageSize adds the tag, a length
   * prefix and that message's own serialized size.
   */
  @Override
  public int getSerializedSize() {
    int size = 0;
    if (hasQuery())
      size += CodedOutputStreamMicro.computeMessageSize(1, getQuery());
    if (hasLocation())
      size += CodedOutputStreamMicro.computeMessageSize(2, getLocation());
    if (hasLayout())
      size += CodedOutputStreamMicro.computeMessageSize(3, getLayout());
    // Each label is sized as a separate field-4 entry with its own tag and length prefix. This
    // matches the one writeMessage call per element in writeTo.
    for (final Label element : getLabelList()) {
      size += CodedOutputStreamMicro.computeMessageSize(4, element);
    }
    // Under protobuf varint encoding a negative int32 is sign-extended to ten bytes, so total = -1
    // adds eleven bytes here.
    if (hasTotal())
      size += CodedOutputStreamMicro.computeInt32Size(5, getTotal());
    if (hasAttachment())
      size += CodedOutputStreamMicro.computeMessageSize(6, getAttachment());
    if (hasOffset())
      size += CodedOutputStreamMicro.computeInt32Size(7, getOffset());
    // Storing the total lets getCachedSize return it without recounting; clear sets it back to -1.
    cachedSize = size;
    return size;
  }

  /**
   * Always true because no field is required, so any combination of absent fields is accepted.
   */
  public final boolean isInitialized() {
    return true;
  }

  /**
   * Writes only the flagged fields and every label, in ascending field number, mirroring the
   * conditions in getSerializedSize. A change to one of the two methods needs the same change in
   * the other so that computed and written sizes agree.
   */
  @Override
  public void writeTo(final CodedOutputStreamMicro output) throws IOException {
    if (hasQuery()) {
      output.writeMessage(1, getQuery());
    }
    if (hasLocation()) {
      output.writeMessage(2, getLocation());
    }
    if (hasLayout()) {
      output.writeMessage(3, getLayout());
    }
    for (final Label element : getLabelList()) {
      output.writeMessage(4, element);
    }
    if (hasTotal()) {
      output.writeInt32(5, getTotal());
    }
    if (hasAttachment()) {
      output.writeMessage(6, getAttachment());
    }
    if (hasOffset()) {
      output.writeInt32(7, getOffset());
    }
  }

  /**
   * Nested message holding an optional byte payload (field 1) and an optional name string (field
   * 2). Both default to empty values rather than null.
   */
  public static final class Attachment extends MessageMicro {

    public static final int BLOB_FIELD_NUMBER = 1;
    public static final int NAME_FIELD_NUMBER = 2;
    
    private boolean hasBlob;
    /**
     * Defaults to the shared empty byte string, so getBlob returns null only if setBlob was given
     * null.
     */
    private ByteStringMicro blob = ByteStringMicro.EMPTY;
    private boolean hasName;
    private String name = "";
    private int cachedSize = -1;

    public static Attachment parseFrom(final CodedInputStreamMicro input)
        throws IOException {
      return new Attachment().mergeFrom(input);
    }

    public static Attachment parseFrom(final byte[] data)
        throws InvalidProtocolBufferMicroException {
      return (Attachment) new Attachment().mergeFrom(data);
    }

    public final Attachment clear() {
      clearBlob();
      clearName();
      cachedSize = -1;
      return this;
    }

    public Attachment clearBlob() {
      hasBlob = false;
      blob = ByteStringMicro.EMPTY;
      return this;
    }

    public Attachment clearName() {
      hasName = false;
      name = "";
      return this;
    }

    public ByteStringMicro getBlob() {
      return blob;
    }

    public boolean hasBlob() {
      return hasBlob;
    }

    public String getName() {
      return name;
    }

    public boolean hasName() {
      return hasName;
    }

    @Override
    public Attachment mergeFrom(final CodedInputStreamMicro input)
        throws IOException {
      while (true) {
        final int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default:
            if (!parseUnknownField(input, tag)) {
              return this;
            }
            break;
          // Tag 10 is field 1 length-delimited, read as raw bytes; tag 18 below is field 2, read
          // as a string.
          case 10:
            setBlob(input.readBytes());
            break;
          case 18:
            setName(input.readString());
            break;
        }
      }
    }

    /**
     * No null check: the value is stored as given, and the field is marked present either way.
     */
    public Attachment setBlob(final ByteStringMicro value) {
      hasBlob = true;
      blob = value;
      return this;
    }

    public Attachment setName(final String value) {
      hasName = true;
      name = value;
      return this;
    }

    @Override
    public int getCachedSize() {
      if (cachedSize < 0) {
        getSerializedSize();
      }
      return cachedSize;
    }

    /**
     * A 3-byte blob with no name sizes to 5 bytes: one tag byte, one length byte and the three
     * payload bytes.
     */
    @Override
    public int getSerializedSize() {
      int size = 0;
      if (hasBlob())
        size += CodedOutputStreamMicro.computeBytesSize(1, getBlob());
      if (hasName())
        size += CodedOutputStreamMicro.computeStringSize(2, getName());
      cachedSize = size;
      return size;
    }

    public final boolean isInitialized() {
      return true;
    }

    @Override
    public void writeTo(final CodedOutputStreamMicro output)
        throws IOException {
      if (hasBlob()) {
        output.writeBytes(1, getBlob());
      }
      if (hasName()) {
        output.writeString(2, getName());
      }
    }
  }

  /**
   * Nested message with a single optional name string. The reply carries any number of these as
   * field 4.
   */
  public static final class Label extends MessageMicro {

    public static final int NAME_FIELD_NUMBER = 1;
    /**
     * Presence is kept in this flag rather than inferred from the string, so an explicitly set
     * empty name is still present.
     */
    private boolean hasName;
    private String name = "";
    private int cachedSize = -1;

    public static Label parseFrom(final CodedInputStreamMicro input)
        throws IOException {
      return new Label().mergeFrom(input);
    }

    public static Label parseFrom(final byte[] data)
        throws InvalidProtocolBufferMicroException {
      return (Label) new Label().mergeFrom(data);
    }

    public final Label clear() {
      clearName();
      cachedSize = -1;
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

    /**
     * Only tag 10, field 1 as a length-delimited string, is recognized; every other tag is passed
     * to parseUnknownField.
     */
    @Override
    public Label mergeFrom(final CodedInputStreamMicro input)
        throws IOException {
      while (true) {
        final int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default:
            if (!parseUnknownField(input, tag)) {
              return this;
            }
            break;
          case 10:
            setName(input.readString());
            break;
        }
      }
    }

    public Label setName(final String value) {
      hasName = true;
      name = value;
      return this;
    }

    @Override
    public int getCachedSize() {
      if (cachedSize < 0) {
        getSerializedSize();
      }
      return cachedSize;
    }

    /**
     * An explicitly set empty name still costs two bytes, a tag and a zero length, because
     * presence follows hasName rather than the string's content.
     */
    @Override
    public int getSerializedSize() {
      int size = 0;
      if (hasName())
        size += CodedOutputStreamMicro.computeStringSize(1, getName());
      cachedSize = size;
      return size;
    }

    public final boolean isInitialized() {
      return true;
    }

    @Override
    public void writeTo(final CodedOutputStreamMicro output)
        throws IOException {
      if (hasName()) {
        output.writeString(1, getName());
      }
    }
  }

  /**
   * Nested message describing the search request. It holds four repeated string lists (fields 1,
   * 2, 3 and 5), a language string, a safe-search flag, an optional Sort and a repeated list of
   * Hint messages.
   */
  public static final class Query2 extends MessageMicro {

    public static final int KEYWORDS_FIELD_NUMBER = 1;
    public static final int INCLUDES_FIELD_NUMBER = 2;
    public static final int EXCLUDES_FIELD_NUMBER = 3;
    public static final int LANGUAGE_FIELD_NUMBER = 4;
    public static final int DOMAINS_FIELD_NUMBER = 5;
    public static final int SAFE_SEARCH_FIELD_NUMBER = 6;
    public static final int SORT_FIELD_NUMBER = 7;
    public static final int HINTS_FIELD_NUMBER = 8;
    
    /**
     * Each repeated list starts as the shared empty list and is replaced by an ArrayList on its
     * first add. The clear methods put the shared list back.
     */
    private List<String> keywords = Collections.emptyList();
    private List<String> includes = Collections.emptyList();
    private List<String> excludes = Collections.emptyList();
    private boolean hasLanguage;
    private String language = "";
    private List<String> domains = Collections.emptyList();
    private boolean hasSafeSearch;
    private boolean safeSearch = false;
    private boolean hasSort;
    /**
     * Null until setSort installs an instance; hasSort is true exactly while it is non-null.
     */
    private Sort sort = null;
    private List<Hint> hints = Collections.emptyList();
    private int cachedSize = -1;

    public static Query2 parseFrom(final CodedInputStreamMicro input)
        throws IOException {
      return new Query2().mergeFrom(input);
    }

    public static Query2 parseFrom(final byte[] data)
        throws InvalidProtocolBufferMicroException {
      return (Query2) new Query2().mergeFrom(data);
    }

    public Query2 clearHints() {
      hints = Collections.emptyList();
      return this;
    }

    /**
     * Rejects null with NullPointerException before the list is touched, so a failed call leaves
     * keywords unchanged. addInclude, addExclude and addDomain follow the same rule, while addHint
     * drops null silently.
     */
    public Query2 addKeyword(final String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      if (keywords.isEmpty()) {
        keywords = new ArrayList<String>();
      }
      keywords.add(value);
      return this;
    }

    public Query2 addDomain(final String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      if (domains.isEmpty()) {
        domains = new ArrayList<String>();
      }
      domains.add(value);
      return this;
    }

    /**
     * Null hints are ignored rather than rejected, like the message-list adders elsewhere in this
     * file.
     */
    public Query2 addHint(final Hint value) {
      if (value == null) {
        return this;
      }
      if (hints.isEmpty()) {
        hints = new ArrayList<Hint>();
      }
      hints.add(value);
      return this;
    }

    public Query2 addInclude(final String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      if (includes.isEmpty()) {
        includes = new ArrayList<String>();
      }
      includes.add(value);
      return this;
    }

    public Query2 addExclude(final String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      if (excludes.isEmpty()) {
        excludes = new ArrayList<String>();
      }
      excludes.add(value);
      return this;
    }

    public Query2 clearKeywords() {
      keywords = Collections.emptyList();
      return this;
    }

    public Query2 clearDomains() {
      domains = Collections.emptyList();
      return this;
    }

    /**
     * Returns both the flag and the value to false. An absent field and an explicit false then
     * differ only through hasSafeSearch.
     */
    public Query2 clearSafeSearch() {
      hasSafeSearch = false;
      safeSearch = false;
      return this;
    }

    public Query2 clearIncludes() {
      includes = Collections.emptyList();
      return this;
    }

    public Query2 clearLanguage() {
      hasLanguage = false;
      language = "";
      return this;
    }

    public Query2 clearExcludes() {
      excludes = Collections.emptyList();
      return this;
    }

    public Query2 clearSort() {
      hasSort = false;
      sort = null;
      return this;
    }

    /**
     * Resets all eight fields and the stored size. The list fields return to the shared empty
     * list, so list references callers got from the getters stop tracking this message.
     */
    public final Query2 clear() {
      clearKeywords();
      clearIncludes();
      clearExcludes();
      clearLanguage();
      clearDomains();
      clearSafeSearch();
      clearSort();
      clearHints();
      cachedSize = -1;
      return this;
    }

    public String getKeyword(final int index) {
      return keywords.get(index);
    }

    public int getKeywordCount() {
      return keywords.size();
    }

    public String getDomain(final int index) {
      return domains.get(index);
    }

    /**
     * Returns the live list, not a copy. Until the first keyword is added this is the immutable
     * empty list.
     */
    public List<String> getKeywordList() {
      return keywords;
    }

    public int getDomainCount() {
      return domains.size();
    }

    public boolean getSafeSearch() {
      return safeSearch;
    }

    public Hint getHint(final int index) {
      return hints.get(index);
    }

    public List<String> getDomainList() {
      return domains;
    }

    public int getHintCount() {
      return hints.size();
    }

    public List<Hint> getHintList() {
      return hints;
    }

    public int getIncludeCount() {
      return includes.size();
    }

    public String getInclude(final int index) {
      return includes.get(index);
    }

    public List<String> getIncludeList() {
      return includes;
    }

    public Sort getSort() {
      return sort;
    }

    public String getLanguage() {
      return language;
    }

    public String getExclude(final int index) {
      return excludes.get(index);
    }

    public int getExcludeCount() {
      return excludes.size();
    }

    public boolean hasSort() {
      return hasSort;
    }

    public List<String> getExcludeList() {
      return excludes;
    }

    public boolean hasSafeSearch() {
      return hasSafeSearch;
    }

    public boolean hasLanguage() {
      return hasLanguage;
    }

    /**
     * Fields 1, 2, 3 and 5 append one string per occurrence, so three field-1 tags yield three
     * keywords in stream order. Language and safe-search keep the last value read, and a second
     * Sort occurrence replaces the first.
     */
    @Override
    public Query2 mergeFrom(final CodedInputStreamMicro input)
        throws IOException {
      while (true) {
        final int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default:
            if (!parseUnknownField(input, tag)) {
              return this;
            }
            break;
          case 10:
            addKeyword(input.readString());
            break;
          case 18:
            addInclude(input.readString());
            break;
          case 26:
            addExclude(input.readString());
            break;
          case 34:
            setLanguage(input.readString());
            break;
          case 42:
            addDomain(input.readString());
            break;
          // Tag 48 is field 6 with wire type 0; the varint is read as a boolean.
          case 48:
            setSafeSearch(input.readBool());
            break;
          // Tag 58 is field 7, length-delimited. A fresh Sort is parsed from the enclosed bytes
          // and replaces any earlier one.
          case 58:
            final Sort sort = new Sort();
            input.readMessage(sort);
            setSort(sort);
            break;
          // Tag 66 is field 8, length-delimited, and each occurrence appends one Hint.
          case 66:
            final Hint hint = new Hint();
            input.readMessage(hint);
            addHint(hint);
            break;
        }
      }
    }

    /**
     * Replaces an existing keyword. Null throws NullPointerException, and so does any index with
     * no element, including every index before the first add.
     */
    public Query2 setKeyword(final int index, final String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      keywords.set(index, value);
      return this;
    }

    public Query2 setDomain(final int index, final String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      domains.set(index, value);
      return this;
    }

    public Query2 setHint(final int index, final Hint value) {
      if (value == null) {
        return this;
      }
      hints.set(index, value);
      return this;
    }

    public Query2 setExclude(final int index, final String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      excludes.set(index, value);
      return this;
    }

    /**
     * Stores the value as given, without a null check, and marks the field present even for an
     * empty string.
     */
    public Query2 setLanguage(final String value) {
      hasLanguage = true;
      language = value;
      return this;
    }

    public Query2 setInclude(final int index, final String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      includes.set(index, value);
      return this;
    }

    public Query2 setSort(final Sort value) {
      if (value == null)
        return clearSort();
      hasSort = true;
      this.sort = value;
      return this;
    }

    public Query2 setSafeSearch(final boolean value) {
      hasSafeSearch = true;
      safeSearch = value;
      return this;
    }

    @Override
    public int getCachedSize() {
      if (cachedSize < 0) {
        getSerializedSize();
      }
      return cachedSize;
    }

    /**
     * Repeated strings are counted as payload sizes without tags, plus one byte per element for
     * the tag. That holds because tags 10, 18, 26 and 42 each fit in a single varint byte. For
     * keywords "ab" and "c" the payload sizes are 3 and 2, so the field contributes 5 + 2 = 7
     * bytes.
     */
    @Override
    public int getSerializedSize() {
      int size = 0;
      // dataSize is reset before each list so that one list's payload total is not added a second
      // time.
      int dataSize = 0;
      for (final String element : getKeywordList()) {
        dataSize += CodedOutputStreamMicro
            .computeStringSizeNoTag(element);
      }
      size += dataSize;
      // One tag byte per keyword. A field number above 15 gives a tag of 128 or more, which needs
      // two varint bytes, so this multiplier is tied to the current numbering.
      size += getKeywordList().size() * 1;
      dataSize = 0;
      for (final String element : getIncludeList()) {
        dataSize += CodedOutputStreamMicro
            .computeStringSizeNoTag(element);
      }
      size += dataSize;
      size += getIncludeList().size() * 1;
      dataSize = 0;
      for (final String element : getExcludeList()) {
        dataSize += CodedOutputStreamMicro
            .computeStringSizeNoTag(element);
      }
      size += dataSize;
      size += getExcludeList().size() * 1;
      // computeStringSize includes the tag itself, so language needs no separate tag count.
      if (hasLanguage())
        size += CodedOutputStreamMicro
            .computeStringSize(4, getLanguage());
      dataSize = 0;
      for (final String element : getDomainList()) {
        dataSize += CodedOutputStreamMicro
            .computeStringSizeNoTag(element);
      }
      size += dataSize;
      size += getDomainList().size() * 1;
      // An explicitly set false still counts, adding two bytes: tag 48 and a one-byte boolean.
      if (hasSafeSearch())
        size += CodedOutputStreamMicro
            .computeBoolSize(6, getSafeSearch());
      if (hasSort())
        size += CodedOutputStreamMicro.computeMessageSize(7, getSort());
      // Each hint adds its tag, a length prefix and the Hint's own serialized size.
      for (final Hint element : getHintList()) {
        size += CodedOutputStreamMicro.computeMessageSize(8, element);
      }
      cachedSize = size;
      return size;
    }

    public final boolean isInitialized() {
      return true;
    }

    /**
     * Each repeated string element is written as its own tagged entry, which is what the
     * one-tag-byte-per-element count in getSerializedSize assumes.
     */
    @Override
    public void writeTo(final CodedOutputStreamMicro output)
        throws IOException {
      for (final String element : getKeywordList()) {
        output.writeString(1, element);
      }
      for (final String element : getIncludeList()) {
        output.writeString(2, element);
      }
      for (final String element : getExcludeList()) {
        output.writeString(3, element);
      }
      if (hasLanguage()) {
        output.writeString(4, getLanguage());
      }
      for (final String element : getDomainList()) {
        output.writeString(5, element);
      }
      if (hasSafeSearch()) {
        output.writeBool(6, getSafeSearch());
      }
      if (hasSort()) {
        output.writeMessage(7, getSort());
      }
      for (final Hint element : getHintList()) {
        output.writeMessage(8, element);
      }
    }

    /**
     * Nested message pairing an optional int32 type (field 1, tag 8) with an optional name string
     * (field 2, tag 18). Zero and empty defaults are written only when their has-flags are set.
     */
    public static final class Hint extends MessageMicro {

      public static final int TYPE_FIELD_NUMBER = 1;
      public static final int NAME_FIELD_NUMBER = 2;
      
      /**
       * Each value has its own flag, so a type explicitly set to 0 is written while an unset type
       * is not.
       */
      private boolean hasType;
      private int type = 0;
      private boolean hasName;
      private String name = "";
      private int cachedSize = -1;

      public static Hint parseFrom(final CodedInputStreamMicro input)
          throws IOException {
        return new Hint().mergeFrom(input);
      }

      public static Hint parseFrom(final byte[] data)
          throws InvalidProtocolBufferMicroException {
        return (Hint) new Hint().mergeFrom(data);
      }

      public final Hint clear() {
        clearType();
        clearName();
        cachedSize = -1;
        return this;
      }

      public Hint clearType() {
        hasType = false;
        type = 0;
        return this;
      }

      public Hint clearName() {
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

      public int getType() {
        return type;
      }

      public boolean hasType() {
        return hasType;
      }

      /**
       * Tag 8 is field 1 as a varint and tag 18 is field 2, length-delimited. Repeats overwrite,
       * so the last type and name in the stream win.
       */
      @Override
      public Hint mergeFrom(final CodedInputStreamMicro input)
          throws IOException {
        while (true) {
          final int tag = input.readTag();
          switch (tag) {
            case 0:
              return this;
            default:
              if (!parseUnknownField(input, tag)) {
                return this;
              }
              break;
            case 8:
              setType(input.readInt32());
              break;
            case 18:
              setName(input.readString());
              break;
          }
        }
      }

      public Hint setName(final String value) {
        hasName = true;
        name = value;
        return this;
      }

      public Hint setType(final int value) {
        hasType = true;
        type = value;
        return this;
      }

      @Override
      public int getCachedSize() {
        if (cachedSize < 0) {
          getSerializedSize();
        }
        return cachedSize;
      }

      /**
       * With type 5 and name "x" the total is 2 + 3 = 5 bytes. That is a tag and one varint byte
       * for the type, then a tag, a length byte and one character for the name.
       */
      @Override
      public int getSerializedSize() {
        int size = 0;
        if (hasType())
          size += CodedOutputStreamMicro.computeInt32Size(1, getType());
        if (hasName())
          size += CodedOutputStreamMicro.computeStringSize(2, getName());
        cachedSize = size;
        return size;
      }

      public final boolean isInitialized() {
        return true;
      }

      @Override
      public void writeTo(final CodedOutputStreamMicro output)
          throws IOException {
        if (hasType()) {
          output.writeInt32(1, getType());
        }
        if (hasName()) {
          output.writeString(2, getName());
        }
      }
    }

    /**
     * Nested message with an optional int32 direction (field 1) and an optional field-name string
     * (field 2). Query2 holds at most one Sort and replaces it on each field-7 occurrence.
     */
    public static final class Sort extends MessageMicro {

      public static final int DIRECTION_FIELD_NUMBER = 1;
      public static final int FIELD_FIELD_NUMBER = 2;
      
      /**
       * Both fields default to zero or empty and are written only when flagged.
       */
      private boolean hasDirection;
      private int direction = 0;
      private boolean hasField;
      private String field = "";
      private int cachedSize = -1;

      public static Sort parseFrom(final CodedInputStreamMicro input)
          throws IOException {
        return new Sort().mergeFrom(input);
      }

      public static Sort parseFrom(final byte[] data)
          throws InvalidProtocolBufferMicroException {
        return (Sort) new Sort().mergeFrom(data);
      }

      public final Sort clear() {
        clearDirection();
        clearField();
        cachedSize = -1;
        return this;
      }

      public Sort clearField() {
        hasField = false;
        field = "";
        return this;
      }

      public Sort clearDirection() {
        hasDirection = false;
        direction = 0;
        return this;
      }

      public String getField() {
        return field;
      }

      public boolean hasField() {
        return hasField;
      }

      public int getDirection() {
        return direction;
      }

      public boolean hasDirection() {
        return hasDirection;
      }

      /**
       * Same layout as Hint: tag 8 for the varint direction and tag 18 for the string, with later
       * occurrences overwriting earlier ones.
       */
      @Override
      public Sort mergeFrom(final CodedInputStreamMicro input)
          throws IOException {
        while (true) {
          final int tag = input.readTag();
          switch (tag) {
            case 0:
              return this;
            default:
              if (!parseUnknownField(input, tag)) {
                return this;
              }
              break;
            case 8:
              setDirection(input.readInt32());
              break;
            case 18:
              setField(input.readString());
              break;
          }
        }
      }

      /**
       * No null check; the string is stored as given and the field marked present.
       */
      public Sort setField(final String value) {
        hasField = true;
        field = value;
        return this;
      }

      public Sort setDirection(final int value) {
        hasDirection = true;
        direction = value;
        return this;
      }

      @Override
      public int getCachedSize() {
        if (cachedSize < 0) {
          getSerializedSize();
        }
        return cachedSize;
      }

      /**
       * A negative direction is sign-extended and costs ten varint bytes plus the tag, eleven in
       * all.
       */
      @Override
      public int getSerializedSize() {
        int size = 0;
        if (hasDirection())
          size += CodedOutputStreamMicro.computeInt32Size(1, getDirection());
        if (hasField())
          size += CodedOutputStreamMicro.computeStringSize(2, getField());
        cachedSize = size;
        return size;
      }

      public final boolean isInitialized() {
        return true;
      }

      @Override
      public void writeTo(final CodedOutputStreamMicro output)
          throws IOException {
        if (hasDirection()) {
          output.writeInt32(1, getDirection());
        }
        if (hasField()) {
          output.writeString(2, getField());
        }
      }
    }
  }

  /**
   * Nested message grouping four repeated message lists: contacts (field 1), places (field 2),
   * venues (field 3) and groups (field 4). It has no singular fields, so presence is expressed
   * only by whether each list is empty.
   */
  public static final class Layout2 extends MessageMicro {

    public static final int CONTACTS_FIELD_NUMBER = 1;
    public static final int PLACES_FIELD_NUMBER = 2;
    public static final int VENUES_FIELD_NUMBER = 3;
    public static final int GROUPS_FIELD_NUMBER = 4;
    
    /**
     * Every list starts as the shared empty list; its adder replaces it with an ArrayList on the
     * first non-null element.
     */
    private List<Contact> contacts = Collections.emptyList();
    private List<Place> places = Collections.emptyList();
    private List<Venue> venues = Collections.emptyList();
    private List<Group> groups = Collections.emptyList();
    private int cachedSize = -1;

    public static Layout2 parseFrom(final byte[] data)
        throws InvalidProtocolBufferMicroException {
      return (Layout2) new Layout2().mergeFrom(data);
    }

    public static Layout2 parseFrom(final CodedInputStreamMicro input)
        throws IOException {
      return new Layout2().mergeFrom(input);
    }

    public Layout2 clearVenues() {
      venues = Collections.emptyList();
      return this;
    }

    /**
     * Null places are dropped. The first non-null place replaces the shared empty list with an
     * ArrayList.
     */
    public Layout2 addPlace(final Place value) {
      if (value == null) {
        return this;
      }
      if (places.isEmpty()) {
        places = new ArrayList<Place>();
      }
      places.add(value);
      return this;
    }

    /**
     * Same rule as addPlace: null is ignored, and the first real group allocates the list.
     */
    public Layout2 addGroup(final Group value) {
      if (value == null) {
        return this;
      }
      if (groups.isEmpty()) {
        groups = new ArrayList<Group>();
      }
      groups.add(value);
      return this;
    }

    /**
     * Same rule as addPlace: null is ignored, and the first real contact allocates the list.
     */
    public Layout2 addContact(final Contact value) {
      if (value == null) {
        return this;
      }
      if (contacts.isEmpty()) {
        contacts = new ArrayList<Contact>();
      }
      contacts.add(value);
      return this;
    }

    public Layout2 addVenue(final Venue value) {
      if (value == null) {
        return this;
      }
      if (venues.isEmpty()) {
        venues = new ArrayList<Venue>();
      }
      venues.add(value);
      return this;
    }

    public Layout2 clearPlaces() {
      places = Collections.emptyList();
      return this;
    }

    /**
     * Resets all four lists to the shared empty list and invalidates the stored size.
     */
    public final Layout2 clear() {
      clearContacts();
      clearPlaces();
      clearVenues();
      clearGroups();
      cachedSize = -1;
      return this;
    }

    public Layout2 clearGroups() {
      groups = Collections.emptyList();
      return this;
    }

    public Layout2 clearContacts() {
      contacts = Collections.emptyList();
      return this;
    }

    public Place getPlace(final int index) {
      return places.get(index);
    }

    public int getPlaceCount() {
      return places.size();
    }

    public List<Place> getPlaceList() {
      return places;
    }

    public int getGroupCount() {
      return groups.size();
    }

    public Group getGroup(final int index) {
      return groups.get(index);
    }

    public List<Group> getGroupList() {
      return groups;
    }

    public Contact getContact(final int index) {
      return contacts.get(index);
    }

    public List<Contact> getContactList() {
      return contacts;
    }

    public int getContactCount() {
      return contacts.size();
    }

    public Venue getVenue(final int index) {
      return venues.get(index);
    }

    public List<Venue> getVenueList() {
      return venues;
    }

    public int getVenueCount() {
      return venues.size();
    }

    /**
     * Tags 10, 18, 26 and 34 are fields 1 to 4, all length-delimited. Each occurrence parses one
     * element into a fresh object and appends it, so order within each list follows the stream,
     * but interleaving between lists is not kept.
     */
    @Override
    public Layout2 mergeFrom(final CodedInputStreamMicro input)
        throws IOException {
      while (true) {
        final int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default:
            if (!parseUnknownField(input, tag)) {
              return this;
            }
            break;
          case 10:
            final Contact contact = new Contact();
            input.readMessage(contact);
            addContact(contact);
            break;
          case 18:
            final Place place = new Place();
            input.readMessage(place);
            addPlace(place);
            break;
          case 26:
            final Venue venue = new Venue();
            input.readMessage(venue);
            addVenue(venue);
            break;
          case 34:
            final Group group = new Group();
            input.readMessage(group);
            addGroup(group);
            break;
        }
      }
    }

    /**
     * Replaces an element in place. A null value is ignored, and an index with no element makes
     * the call throw.
     */
    public Layout2 setGroup(final int index, final Group value) {
      if (value == null) {
        return this;
      }
      groups.set(index, value);
      return this;
    }

    public Layout2 setPlace(final int index, final Place value) {
      if (value == null) {
        return this;
      }
      places.set(index, value);
      return this;
    }

    public Layout2 setContact(final int index, final Contact value) {
      if (value == null) {
        return this;
      }
      contacts.set(index, value);
      return this;
    }

    public Layout2 setVenue(final int index, final Venue value) {
      if (value == null) {
        return this;
      }
      venues.set(index, value);
      return this;
    }

    @Override
    public int getCachedSize() {
      if (cachedSize < 0) {
        getSerializedSize();
      }
      return cachedSize;
    }

    /**
     * Sums one tagged, length-prefixed entry per element across the four lists. An empty Layout2
     * sizes to 0, yet when flagged in a SearchReply it still costs two bytes there: tag 26 and a
     * zero length.
     */
    @Override
    public int getSerializedSize() {
      int size = 0;
      for (final Contact element : getContactList()) {
        size += CodedOutputStreamMicro.computeMessageSize(1, element);
      }
      for (final Place element : getPlaceList()) {
        size += CodedOutputStreamMicro.computeMessageSize(2, element);
      }
      for (final Venue element : getVenueList()) {
        size += CodedOutputStreamMicro.computeMessageSize(3, element);
      }
      for (final Group element : getGroupList()) {
        size += CodedOutputStreamMicro.computeMessageSize(4, element);
      }
      cachedSize = size;
      return size;
    }

    public final boolean isInitialized() {
      return true;
    }

    /**
     * Writes all contacts, then all places, venues and groups, in that fixed order regardless of
     * the order they were read in.
     */
    @Override
    public void writeTo(final CodedOutputStreamMicro output)
        throws IOException {
      for (final Contact element : getContactList()) {
        output.writeMessage(1, element);
      }
      for (final Place element : getPlaceList()) {
        output.writeMessage(2, element);
      }
      for (final Venue element : getVenueList()) {
        output.writeMessage(3, element);
      }
      for (final Group element : getGroupList()) {
        output.writeMessage(4, element);
      }
    }

    /**
     * Nested message holding only a repeated list of Rule messages under field 1.
     */
    public static final class Group extends MessageMicro {

      public static final int RULES_FIELD_NUMBER = 1;
      /**
       * Empty until addRule receives a non-null rule; presence of the field is the list being
       * non-empty.
       */
      private List<Rule> rules = Collections.emptyList();
      private int cachedSize = -1;

      public static Group parseFrom(final byte[] data)
          throws InvalidProtocolBufferMicroException {
        return (Group) new Group().mergeFrom(data);
      }

      public static Group parseFrom(final CodedInputStreamMicro input)
          throws IOException {
        return new Group().mergeFrom(input);
      }

      public Group addRule(final Rule value) {
        if (value == null) {
          return this;
        }
        if (rules.isEmpty()) {
          // Group.Rule names the same nested Rule class used throughout this type.
          rules = new ArrayList<Group.Rule>();
        }
        rules.add(value);
        return this;
      }

      public final Group clear() {
        clearRules();
        cachedSize = -1;
        return this;
      }

      public Group clearRules() {
        rules = Collections.emptyList();
        return this;
      }

      public Rule getRule(final int index) {
        return rules.get(index);
      }

      public List<Rule> getRuleList() {
        return rules;
      }

      public int getRuleCount() {
        return rules.size();
      }

      /**
       * Tag 10 is field 1, length-delimited, and each occurrence appends one Rule.
       */
      @Override
      public Group mergeFrom(final CodedInputStreamMicro input)
          throws IOException {
        while (true) {
          final int tag = input.readTag();
          switch (tag) {
            case 0:
              return this;
            default:
              if (!parseUnknownField(input, tag)) {
                return this;
              }
              break;
            case 10:
              final Rule rule = new Rule();
              input.readMessage(rule);
              addRule(rule);
              break;
          }
        }
      }

      /**
       * Replaces a rule in place. Null is ignored, and an index with no element makes the call
       * throw.
       */
      public Group setRule(final int index, final Rule value) {
        if (value == null) {
          return this;
        }
        rules.set(index, value);
        return this;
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
        for (final Rule element : getRuleList()) {
          size += CodedOutputStreamMicro
              .computeMessageSize(1, element);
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
        for (final Rule element : getRuleList()) {
          output.writeMessage(1, element);
        }
      }

      /**
       * Nested message with six optional fields: int32 id (1) and order (3), and strings name (2),
       * value (4), operator (5) and geo (6), each with its own has-flag.
       */
      public static final class Rule extends MessageMicro {

        public static final int ID_FIELD_NUMBER = 1;
        public static final int NAME_FIELD_NUMBER = 2;
        public static final int ORDER_FIELD_NUMBER = 3;
        public static final int VALUE_FIELD_NUMBER = 4;
        public static final int OPERATOR_FIELD_NUMBER = 5;
        public static final int GEO_FIELD_NUMBER = 6;
        
        /**
         * The flags, not the values, decide presence: an id or order of 0 is written only when it
         * was explicitly set.
         */
        private boolean hasId;
        private int id = 0;
        private boolean hasName;
        private String name = "";
        private boolean hasOrder;
        private int order = 0;
        private boolean hasValue;
        private String value = "";
        private boolean hasOperator;
        private String operator = "";
        private boolean hasGeo;
        private String geo = "";
        private int cachedSize = -1;

        public static Rule parseFrom(final CodedInputStreamMicro input)
            throws IOException {
          return new Rule().mergeFrom(input);
        }

        public static Rule parseFrom(final byte[] data)
            throws InvalidProtocolBufferMicroException {
          return (Rule) new Rule().mergeFrom(data);
        }

        public int getId() {
          return id;
        }

        public final Rule clear() {
          clearId();
          clearName();
          clearOrder();
          clearValue();
          clearOperator();
          clearGeo();
          cachedSize = -1;
          return this;
        }

        public Rule clearOperator() {
          hasOperator = false;
          operator = "";
          return this;
        }

        public Rule clearId() {
          hasId = false;
          id = 0;
          return this;
        }

        public Rule clearGeo() {
          hasGeo = false;
          geo = "";
          return this;
        }

        public Rule clearOrder() {
          hasOrder = false;
          order = 0;
          return this;
        }

        public Rule clearName() {
          hasName = false;
          name = "";
          return this;
        }

        public Rule clearValue() {
          hasValue = false;
          value = "";
          return this;
        }

        public String getName() {
          return name;
        }

        public int getOrder() {
          return order;
        }

        public String getValue() {
          return value;
        }

        public String getOperator() {
          return operator;
        }

        public String getGeo() {
          return geo;
        }

        public boolean hasId() {
          return hasId;
        }

        public boolean hasOperator() {
          return hasOperator;
        }

        public boolean hasOrder() {
          return hasOrder;
        }

        public boolean hasValue() {
          return hasValue;
        }

        public boolean hasGeo() {
          return hasGeo;
        }

        public boolean hasName() {
          return hasName;
        }

        /**
         * Varint fields use tags 8 and 24 (fields 1 and 3, wire type 0). String fields use tags
         * 18, 34, 42 and 50 (fields 2, 4, 5 and 6, wire type 2). Later occurrences of a field
         * overwrite earlier values.
         */
        @Override
        public Rule mergeFrom(final CodedInputStreamMicro input)
            throws IOException {
          while (true) {
            final int tag = input.readTag();
            switch (tag) {
              case 0:
                return this;
              default:
                if (!parseUnknownField(input, tag)) {
                  return this;
                }
                break;
              case 8:
                setId(input.readInt32());
                break;
              case 18:
                setName(input.readString());
                break;
              case 24:
                setOrder(input.readInt32());
                break;
              case 34:
                setValue(input.readString());
                break;
              case 42:
                setOperator(input.readString());
                break;
              case 50:
                setGeo(input.readString());
                break;
            }
          }
        }

        public Rule setOrder(final int value) {
          hasOrder = true;
          order = value;
          return this;
        }

        public Rule setId(final int value) {
          hasId = true;
          id = value;
          return this;
        }

        public Rule setOperator(final String value) {
          hasOperator = true;
          operator = value;
          return this;
        }

        public Rule setGeo(final String value) {
          hasGeo = true;
          geo = value;
          return this;
        }

        public Rule setName(final String value) {
          hasName = true;
          name = value;
          return this;
        }

        public Rule setValue(final String value) {
          hasValue = true;
          // The parameter shares the field's name, so this.value is needed to reach the field;
          // without it the assignment would only rebind the parameter.
          this.value = value;
          return this;
        }

        @Override
        public int getCachedSize() {
          if (cachedSize < 0) {
            getSerializedSize();
          }
          return cachedSize;
        }

        /**
         * With id 1, name "ab" and nothing else, the result is 2 + 4 = 6 bytes. That is a tag and
         * one varint byte for the id, then a tag, a length byte and two characters for the name.
         */
        @Override
        public int getSerializedSize() {
          int size = 0;
          if (hasId())
            size += CodedOutputStreamMicro.computeInt32Size(1, getId());
          if (hasName())
            size += CodedOutputStreamMicro.computeStringSize(2,
                getName());
          if (hasOrder())
            size += CodedOutputStreamMicro
                .computeInt32Size(3, getOrder());
          if (hasValue())
            size += CodedOutputStreamMicro.computeStringSize(4, getValue());
          if (hasOperator())
            size += CodedOutputStreamMicro.computeStringSize(5,
                getOperator());
          if (hasGeo())
            size += CodedOutputStreamMicro.computeStringSize(6,
                getGeo());
          cachedSize = size;
          return size;
        }

        public final boolean isInitialized() {
          return true;
        }

        @Override
        public void writeTo(final CodedOutputStreamMicro output)
            throws IOException {
          if (hasId()) {
            output.writeInt32(1, getId());
          }
          if (hasName()) {
            output.writeString(2, getName());
          }
          if (hasOrder()) {
            output.writeInt32(3, getOrder());
          }
          if (hasValue()) {
            output.writeString(4, getValue());
          }
          if (hasOperator()) {
            output.writeString(5, getOperator());
          }
          if (hasGeo()) {
            output.writeString(6, getGeo());
          }
        }
      }
    }

    /**
     * Nested message with thirteen optional fields: int32 code, rank, distance and count; a photo
     * byte string; and string name, address, phone, geo, hours, note, icon and tag. Field numbers
     * run 1 to 13, so every tag fits in one varint byte.
     */
    public static final class Venue extends MessageMicro {

      public static final int CODE_FIELD_NUMBER = 1;
      public static final int NAME_FIELD_NUMBER = 2;
      public static final int RANK_FIELD_NUMBER = 3;
      public static final int ADDRESS_FIELD_NUMBER = 4;
      public static final int PHONE_FIELD_NUMBER = 5;
      public static final int GEO_FIELD_NUMBER = 6;
      public static final int HOURS_FIELD_NUMBER = 7;
      public static final int NOTE_FIELD_NUMBER = 8;
      public static final int DISTANCE_FIELD_NUMBER = 9;
      public static final int COUNT_FIELD_NUMBER = 10;
      public static final int ICON_FIELD_NUMBER = 11;
      public static final int PHOTO_FIELD_NUMBER = 12;
      public static final int TAG_FIELD_NUMBER = 13;
      
      /**
       * Each value has a matching has-flag, so an explicit 0 or empty string is still written,
       * while an unset field is skipped.
       */
      private boolean hasCode;
      private int code = 0;
      private boolean hasName;
      private String name = "";
      private boolean hasRank;
      private int rank = 0;
      private boolean hasAddress;
      private String address = "";
      private boolean hasPhone;
      private String phone = "";
      private boolean hasGeo;
      private String geo = "";
      private boolean hasHours;
      private String hours = "";
      private boolean hasNote;
      private String note = "";
      private boolean hasDistance;
      private int distance = 0;
      private boolean hasCount;
      private int count = 0;
      private boolean hasIcon;
      private String icon = "";
      private boolean hasPhoto;
      /**
       * Photo defaults to the shared empty byte string, and clearPhoto restores it.
       */
      private ByteStringMicro photo = ByteStringMicro.EMPTY;
      private boolean hasTag;
      private String tag = "";
      private int cachedSize = -1;

      public static Venue parseFrom(final CodedInputStreamMicro input)
          throws IOException {
        return new Venue().mergeFrom(input);
      }

      public static Venue parseFrom(final byte[] data)
          throws InvalidProtocolBufferMicroException {
        return (Venue) new Venue().mergeFrom(data);
      }

      public Venue clearPhoto() {
        hasPhoto = false;
        photo = ByteStringMicro.EMPTY;
        return this;
      }

      public Venue clearPhone() {
        hasPhone = false;
        phone = "";
        return this;
      }

      public Venue clearCode() {
        hasCode = false;
        code = 0;
        return this;
      }

      public Venue clearIcon() {
        hasIcon = false;
        icon = "";
        return this;
      }

      public Venue clearDistance() {
        hasDistance = false;
        distance = 0;
        return this;
      }

      public Venue clearCount() {
        hasCount = false;
        count = 0;
        return this;
      }

      public Venue clearGeo() {
        hasGeo = false;
        geo = "";
        return this;
      }

      public Venue clearTag() {
        hasTag = false;
        tag = "";
        return this;
      }

      public Venue clearHours() {
        hasHours = false;
        hours = "";
        return this;
      }

      public Venue clearNote() {
        hasNote = false;
        note = "";
        return this;
      }

      public Venue clearName() {
        hasName = false;
        name = "";
        return this;
      }

      public Venue clearAddress() {
        hasAddress = false;
        address = "";
        return this;
      }

      public Venue clearRank() {
        hasRank = false;
        rank = 0;
        return this;
      }

      /**
       * Calls the clear method of every field and invalidates the stored size, leaving each field
       * as it is in a new instance.
       */
      public final Venue clear() {
        clearCode();
        clearName();
        clearRank();
        clearAddress();
        clearPhone();
        clearGeo();
        clearHours();
        clearNote();
        clearDistance();
        clearCount();
        clearIcon();
        clearPhoto();
        clearTag();
        cachedSize = -1;
        return this;
      }

      public ByteStringMicro getPhoto() {
        return photo;
      }

      public String getPhone() {
        return phone;
      }

      public int getCode() {
        return code;
      }

      public String getIcon() {
        return icon;
      }

      public int getDistance() {
        return distance;
      }

      public int getCount() {
        return count;
      }

      public String getHours() {
        return hours;
      }

      public String getGeo() {
        return geo;
      }

      public String getTag() {
        return tag;
      }

      public String getNote() {
        return note;
      }

      public String getName() {
        return name;
      }

      public String getAddress() {
        return address;
      }

      public int getRank() {
        return rank;
      }

      public boolean hasPhone() {
        return hasPhone;
      }

      public boolean hasIcon() {
        return hasIcon;
      }

      public boolean hasCode() {
        return hasCode;
      }

      public boolean hasCount() {
        return hasCount;
      }

      public boolean hasDistance() {
        return hasDistance;
      }

      public boolean hasNote() {
        return hasNote;
      }

      public boolean hasTag() {
        return hasTag;
      }

      public boolean hasPhoto() {
        return hasPhoto;
      }

      public boolean hasHours() {
        return hasHours;
      }

      public boolean hasRank() {
        return hasRank;
      }

      public boolean hasAddress() {
        return hasAddress;
      }

      public boolean hasGeo() {
        return hasGeo;
      }

      public boolean hasName() {
        return hasName;
      }

      /**
       * Each tag is the field number times 8 plus the wire type. Tags 8, 24, 72 and 80 are varint
       * fields 1, 3, 9 and 10, tag 98 is field 12 read as bytes, and the rest are string fields.
       * Repeated occurrences overwrite earlier values.
       */
      @Override
      public Venue mergeFrom(final CodedInputStreamMicro input)
          throws IOException {
        while (true) {
          final int tag = input.readTag();
          switch (tag) {
            case 0:
              return this;
            default:
              if (!parseUnknownField(input, tag)) {
                return this;
              }
              break;
            case 8:
              setCode(input.readInt32());
              break;
            case 18:
              setName(input.readString());
              break;
            case 24:
              setRank(input.readInt32());
              break;
            case 34:
              setAddress(input.readString());
              break;
            case 42:
              setPhone(input.readString());
              break;
            case 50:
              setGeo(input.readString());
              break;
            case 58:
              setHours(input.readString());
              break;
            case 66:
              setNote(input.readString());
              break;
            case 72:
              setDistance(input.readInt32());
              break;
            case 80:
              setCount(input.readInt32());
              break;
            case 90:
              setIcon(input.readString());
              break;
            case 98:
              setPhoto(input.readBytes());
              break;
            case 106:
              setTag(input.readString());
              break;
          }
        }
      }

      public Venue setCode(final int value) {
        hasCode = true;
        code = value;
        return this;
      }

      public Venue setName(final String value) {
        hasName = true;
        name = value;
        return this;
      }

      public Venue setRank(final int value) {
        hasRank = true;
        rank = value;
        return this;
      }

      public Venue setAddress(final String value) {
        hasAddress = true;
        address = value;
        return this;
      }

      public Venue setPhone(final String value) {
        hasPhone = true;
        phone = value;
        return this;
      }

      public Venue setGeo(final String value) {
        hasGeo = true;
        geo = value;
        return this;
      }

      public Venue setHours(final String value) {
        hasHours = true;
        hours = value;
        return this;
      }

      public Venue setNote(final String value) {
        hasNote = true;
        note = value;
        return this;
      }

      public Venue setDistance(final int value) {
        hasDistance = true;
        distance = value;
        return this;
      }

      public Venue setCount(final int value) {
        hasCount = true;
        count = value;
        return this;
      }

      public Venue setIcon(final String value) {
        hasIcon = true;
        icon = value;
        return this;
      }

      /**
       * No null check; the byte string is stored as given and the field marked present.
       */
      public Venue setPhoto(final ByteStringMicro value) {
        hasPhoto = true;
        photo = value;
        return this;
      }

      public Venue setTag(final String value) {
        hasTag = true;
        tag = value;
        return this;
      }

      @Override
      public int getCachedSize() {
        if (cachedSize < 0) {
          getSerializedSize();
        }
        return cachedSize;
      }

      /**
       * Sums one term per flagged field. For instance, name "Cafe" and distance 150 give 6 + 3 = 9
       * bytes, because 150 is above 127 and needs two varint bytes.
       */
      @Override
      public int getSerializedSize() {
        int size = 0;
        if (hasCode())
          size += CodedOutputStreamMicro.computeInt32Size(1, getCode());
        if (hasName())
          size += CodedOutputStreamMicro.computeStringSize(2, getName());
        if (hasRank())
          size += CodedOutputStreamMicro.computeInt32Size(3, getRank());
        if (hasAddress())
          size += CodedOutputStreamMicro.computeStringSize(4,
              getAddress());
        if (hasPhone())
          size += CodedOutputStreamMicro.computeStringSize(5, getPhone());
        if (hasGeo())
          size += CodedOutputStreamMicro.computeStringSize(6,
              getGeo());
        if (hasHours())
          size += CodedOutputStreamMicro.computeStringSize(7, getHours());
        if (hasNote())
          size += CodedOutputStreamMicro.computeStringSize(8, getNote());
        if (hasDistance())
          size += CodedOutputStreamMicro
              .computeInt32Size(9, getDistance());
        if (hasCount())
          size += CodedOutputStreamMicro.computeInt32Size(10, getCount());
        if (hasIcon())
          size += CodedOutputStreamMicro.computeStringSize(11, getIcon());
        if (hasPhoto())
          size += CodedOutputStreamMicro.computeBytesSize(12, getPhoto());
        if (hasTag())
          size += CodedOutputStreamMicro.computeStringSize(13, getTag());
        cachedSize = size;
        return size;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * Emits flagged fields in field-number order 1 to 13, matching the terms summed in
       * getSerializedSize.
       */
      @Override
      public void writeTo(final CodedOutputStreamMicro output)
          throws IOException {
        if (hasCode()) {
          output.writeInt32(1, getCode());
        }
        if (hasName()) {
          output.writeString(2, getName());
        }
        if (hasRank()) {
          output.writeInt32(3, getRank());
        }
        if (hasAddress()) {
          output.writeString(4, getAddress());
        }
        if (hasPhone()) {
          output.writeString(5, getPhone());
        }
        if (hasGeo()) {
          output.writeString(6, getGeo());
        }
        if (hasHours()) {
          output.writeString(7, getHours());
        }
        if (hasNote()) {
          output.writeString(8, getNote());
        }
        if (hasDistance()) {
          output.writeInt32(9, getDistance());
        }
        if (hasCount()) {
          output.writeInt32(10, getCount());
        }
        if (hasIcon()) {
          output.writeString(11, getIcon());
        }
        if (hasPhoto()) {
          output.writeBytes(12, getPhoto());
        }
        if (hasTag()) {
          output.writeString(13, getTag());
        }
      }
    }

    /**
     * Nested message with fifteen optional fields: int32 type, rank, rating, distance and count; a
     * photo byte string; and nine strings (name, address, phone, geo, hours, category,
     * description, icon, tag). Field 15 is the highest number whose tag still fits in one varint
     * byte, since 15 * 8 + 2 = 122.
     */
    public static final class Place extends MessageMicro {

      public static final int TYPE_FIELD_NUMBER = 1;
      public static final int NAME_FIELD_NUMBER = 2;
      public static final int RANK_FIELD_NUMBER = 3;
      public static final int ADDRESS_FIELD_NUMBER = 4;
      public static final int PHONE_FIELD_NUMBER = 5;
      public static final int GEO_FIELD_NUMBER = 6;
      public static final int HOURS_FIELD_NUMBER = 7;
      public static final int RATING_FIELD_NUMBER = 8;
      public static final int CATEGORY_FIELD_NUMBER = 9;
      public static final int DESCRIPTION_FIELD_NUMBER = 10;
      public static final int DISTANCE_FIELD_NUMBER = 11;
      public static final int COUNT_FIELD_NUMBER = 12;
      public static final int ICON_FIELD_NUMBER = 13;
      public static final int PHOTO_FIELD_NUMBER = 14;
      public static final int TAG_FIELD_NUMBER = 15;
      
      /**
       * Every field carries a has-flag, and getSerializedSize and writeTo test only those flags.
       */
      private boolean hasType;
      private int type = 0;
      private boolean hasName;
      private String name = "";
      private boolean hasRank;
      private int rank = 0;
      private boolean hasAddress;
      private String address = "";
      private boolean hasPhone;
      private String phone = "";
      private boolean hasGeo;
      private String geo = "";
      private boolean hasHours;
      private String hours = "";
      private boolean hasRating;
      private int rating = 0;
      private boolean hasCategory;
      private String category = "";
      private boolean hasDescription;
      private String description = "";
      private boolean hasDistance;
      private int distance = 0;
      private boolean hasCount;
      private int count = 0;
      private boolean hasIcon;
      private String icon = "";
      private boolean hasPhoto;
      private ByteStringMicro photo = ByteStringMicro.EMPTY;
      private boolean hasTag;
      private String tag = "";
      private int cachedSize = -1;

      public static Place parseFrom(final byte[] data)
          throws InvalidProtocolBufferMicroException {
        return (Place) new Place().mergeFrom(data);
      }

      public static Place parseFrom(final CodedInputStreamMicro input)
          throws IOException {
        return new Place().mergeFrom(input);
      }

      public Place clearTag() {
        hasTag = false;
        tag = "";
        return this;
      }

      public Place clearType() {
        hasType = false;
        type = 0;
        return this;
      }

      public Place clearIcon() {
        hasIcon = false;
        icon = "";
        return this;
      }

      public Place clearDistance() {
        hasDistance = false;
        distance = 0;
        return this;
      }

      public Place clearCount() {
        hasCount = false;
        count = 0;
        return this;
      }

      public Place clearHours() {
        hasHours = false;
        hours = "";
        return this;
      }

      public Place clearGeo() {
        hasGeo = false;
        geo = "";
        return this;
      }

      public Place clearPhoto() {
        hasPhoto = false;
        photo = ByteStringMicro.EMPTY;
        return this;
      }

      public Place clearCategory() {
        hasCategory = false;
        category = "";
        return this;
      }

      public Place clearDescription() {
        hasDescription = false;
        description = "";
        return this;
      }

      public Place clearRank() {
        hasRank = false;
        rank = 0;
        return this;
      }

      public Place clearName() {
        hasName = false;
        name = "";
        return this;
      }

      public Place clearRating() {
        hasRating = false;
        rating = 0;
        return this;
      }

      public Place clearAddress() {
        hasAddress = false;
        address = "";
        return this;
      }

      public Place clearPhone() {
        hasPhone = false;
        phone = "";
        return this;
      }

      public final Place clear() {
        clearType();
        clearName();
        clearRank();
        clearAddress();
        clearPhone();
        clearGeo();
        clearHours();
        clearRating();
        clearCategory();
        clearDescription();
        clearDistance();
        clearCount();
        clearIcon();
        clearPhoto();
        clearTag();
        cachedSize = -1;
        return this;
      }

      public int getType() {
        return type;
      }

      public String getPhone() {
        return phone;
      }

      public String getIcon() {
        return icon;
      }

      public String getTag() {
        return tag;
      }

      public int getDistance() {
        return distance;
      }

      public int getCount() {
        return count;
      }

      public String getHours() {
        return hours;
      }

      public String getGeo() {
        return geo;
      }

      public String getCategory() {
        return category;
      }

      public ByteStringMicro getPhoto() {
        return photo;
      }

      public String getDescription() {
        return description;
      }

      public int getRating() {
        return rating;
      }

      public int getRank() {
        return rank;
      }

      public String getName() {
        return name;
      }

      public String getAddress() {
        return address;
      }

      public boolean hasPhone() {
        return hasPhone;
      }

      public boolean hasRating() {
        return hasRating;
      }

      public boolean hasDistance() {
        return hasDistance;
      }

      public boolean hasType() {
        return hasType;
      }

      public boolean hasIcon() {
        return hasIcon;
      }

      public boolean hasCount() {
        return hasCount;
      }

      public boolean hasHours() {
        return hasHours;
      }

      public boolean hasTag() {
        return hasTag;
      }

      public boolean hasCategory() {
        return hasCategory;
      }

      public boolean hasPhoto() {
        return hasPhoto;
      }

      public boolean hasDescription() {
        return hasDescription;
      }

      public boolean hasRank() {
        return hasRank;
      }

      public boolean hasAddress() {
        return hasAddress;
      }

      public boolean hasGeo() {
        return hasGeo;
      }

      public boolean hasName() {
        return hasName;
      }

      /**
       * Varint fields use tags 8, 24, 64, 88 and 96 (fields 1, 3, 8, 11 and 12), tag 114 is field
       * 14 read as bytes, and the remaining tags are strings up to 122 for field 15. Later
       * occurrences overwrite earlier values.
       */
      @Override
      public Place mergeFrom(final CodedInputStreamMicro input)
          throws IOException {
        while (true) {
          final int tag = input.readTag();
          switch (tag) {
            case 0:
              return this;
            default:
              if (!parseUnknownField(input, tag)) {
                return this;
              }
              break;
            case 8:
              setType(input.readInt32());
              break;
            case 18:
              setName(input.readString());
              break;
            case 24:
              setRank(input.readInt32());
              break;
            case 34:
              setAddress(input.readString());
              break;
            case 42:
              setPhone(input.readString());
              break;
            case 50:
              setGeo(input.readString());
              break;
            case 58:
              setHours(input.readString());
              break;
            case 64:
              setRating(input.readInt32());
              break;
            case 74:
              setCategory(input.readString());
              break;
            case 82:
              setDescription(input.readString());
              break;
            case 88:
              setDistance(input.readInt32());
              break;
            case 96:
              setCount(input.readInt32());
              break;
            case 106:
              setIcon(input.readString());
              break;
            case 114:
              setPhoto(input.readBytes());
              break;
            case 122:
              setTag(input.readString());
              break;
          }
        }
      }

      public Place setName(final String value) {
        hasName = true;
        name = value;
        return this;
      }

      public Place setRank(final int value) {
        hasRank = true;
        rank = value;
        return this;
      }

      public Place setAddress(final String value) {
        hasAddress = true;
        address = value;
        return this;
      }

      public Place setPhone(final String value) {
        hasPhone = true;
        phone = value;
        return this;
      }

      public Place setGeo(final String value) {
        hasGeo = true;
        geo = value;
        return this;
      }

      public Place setHours(final String value) {
        hasHours = true;
        hours = value;
        return this;
      }

      public Place setRating(final int value) {
        hasRating = true;
        rating = value;
        return this;
      }

      public Place setCategory(final String value) {
        hasCategory = true;
        category = value;
        return this;
      }

      public Place setDescription(final String value) {
        hasDescription = true;
        description = value;
        return this;
      }

      public Place setDistance(final int value) {
        hasDistance = true;
        distance = value;
        return this;
      }

      public Place setCount(final int value) {
        hasCount = true;
        count = value;
        return this;
      }

      public Place setIcon(final String value) {
        hasIcon = true;
        icon = value;
        return this;
      }

      /**
       * Stores the byte string without a null check and marks the photo present.
       */
      public Place setPhoto(final ByteStringMicro value) {
        hasPhoto = true;
        photo = value;
        return this;
      }

      public Place setTag(final String value) {
        hasTag = true;
        tag = value;
        return this;
      }

      @Override
      public int getCachedSize() {
        if (cachedSize < 0) {
          getSerializedSize();
        }
        return cachedSize;
      }

      /**
       * Each term mirrors a branch in writeTo. A flagged field holding its default value still
       * counts; for example, an explicit rating of 0 adds two bytes.
       */
      @Override
      public int getSerializedSize() {
        int size = 0;
        if (hasType())
          size += CodedOutputStreamMicro.computeInt32Size(1, getType());
        if (hasName())
          size += CodedOutputStreamMicro.computeStringSize(2, getName());
        if (hasRank())
          size += CodedOutputStreamMicro.computeInt32Size(3, getRank());
        if (hasAddress())
          size += CodedOutputStreamMicro.computeStringSize(4,
              getAddress());
        if (hasPhone())
          size += CodedOutputStreamMicro.computeStringSize(5, getPhone());
        if (hasGeo())
          size += CodedOutputStreamMicro.computeStringSize(6,
              getGeo());
        if (hasHours())
          size += CodedOutputStreamMicro.computeStringSize(7, getHours());
        if (hasRating())
          size += CodedOutputStreamMicro
              .computeInt32Size(8, getRating());
        if (hasCategory())
          size += CodedOutputStreamMicro.computeStringSize(9,
              getCategory());
        if (hasDescription())
          size += CodedOutputStreamMicro.computeStringSize(10,
              getDescription());
        if (hasDistance())
          size += CodedOutputStreamMicro.computeInt32Size(11,
              getDistance());
        if (hasCount())
          size += CodedOutputStreamMicro.computeInt32Size(12, getCount());
        if (hasIcon())
          size += CodedOutputStreamMicro.computeStringSize(13, getIcon());
        if (hasPhoto())
          size += CodedOutputStreamMicro.computeBytesSize(14, getPhoto());
        if (hasTag())
          size += CodedOutputStreamMicro.computeStringSize(15, getTag());
        cachedSize = size;
        return size;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * Behaves like the other setters: it raises the flag and stores any int, including 0.
       */
      public Place setType(final int value) {
        hasType = true;
        type = value;
        return this;
      }

      @Override
      public void writeTo(final CodedOutputStreamMicro output)
          throws IOException {
        if (hasType()) {
          output.writeInt32(1, getType());
        }
        if (hasName()) {
          output.writeString(2, getName());
        }
        if (hasRank()) {
          output.writeInt32(3, getRank());
        }
        if (hasAddress()) {
          output.writeString(4, getAddress());
        }
        if (hasPhone()) {
          output.writeString(5, getPhone());
        }
        if (hasGeo()) {
          output.writeString(6, getGeo());
        }
        if (hasHours()) {
          output.writeString(7, getHours());
        }
        if (hasRating()) {
          output.writeInt32(8, getRating());
        }
        if (hasCategory()) {
          output.writeString(9, getCategory());
        }
        if (hasDescription()) {
          output.writeString(10, getDescription());
        }
        if (hasDistance()) {
          output.writeInt32(11, getDistance());
        }
        if (hasCount()) {
          output.writeInt32(12, getCount());
        }
        if (hasIcon()) {
          output.writeString(13, getIcon());
        }
        if (hasPhoto()) {
          output.writeBytes(14, getPhoto());
        }
        if (hasTag()) {
          output.writeString(15, getTag());
        }
      }
    }

    /**
     * Nested message with eleven optional fields: int32 type and rank, an avatar byte string, and
     * strings name, address, phone, geo, fax, mobile, role and title.
     */
    public static final class Contact extends MessageMicro {

      public static final int TYPE_FIELD_NUMBER = 1;
      public static final int NAME_FIELD_NUMBER = 2;
      public static final int RANK_FIELD_NUMBER = 3;
      public static final int ADDRESS_FIELD_NUMBER = 4;
      public static final int PHONE_FIELD_NUMBER = 5;
      public static final int GEO_FIELD_NUMBER = 6;
      public static final int FAX_FIELD_NUMBER = 7;
      public static final int MOBILE_FIELD_NUMBER = 8;
      public static final int ROLE_FIELD_NUMBER = 9;
      public static final int AVATAR_FIELD_NUMBER = 10;
      public static final int TITLE_FIELD_NUMBER = 11;
      
      /**
       * Each value is paired with a has-flag; defaults are zero, empty string or the empty byte
       * string, never null.
       */
      private boolean hasType;
      private int type = 0;
      private boolean hasName;
      private String name = "";
      private boolean hasRank;
      private int rank = 0;
      private boolean hasAddress;
      private String address = "";
      private boolean hasPhone;
      private String phone = "";
      private boolean hasGeo;
      private String geo = "";
      private boolean hasFax;
      private String fax = "";
      private boolean hasMobile;
      private String mobile = "";
      private boolean hasRole;
      private String role = "";
      private boolean hasAvatar;
      private ByteStringMicro avatar = ByteStringMicro.EMPTY;
      private boolean hasTitle;
      private String title = "";
      private int cachedSize = -1;

      public static Contact parseFrom(final CodedInputStreamMicro input)
          throws IOException {
        return new Contact().mergeFrom(input);
      }

      public static Contact parseFrom(final byte[] data)
          throws InvalidProtocolBufferMicroException {
        return (Contact) new Contact().mergeFrom(data);
      }

      public Contact clearMobile() {
        hasMobile = false;
        mobile = "";
        return this;
      }

      public final Contact clear() {
        clearType();
        clearName();
        clearRank();
        clearAddress();
        clearPhone();
        clearGeo();
        clearFax();
        clearMobile();
        clearRole();
        clearAvatar();
        clearTitle();
        cachedSize = -1;
        return this;
      }

      public Contact clearPhone() {
        hasPhone = false;
        phone = "";
        return this;
      }

      public Contact clearType() {
        hasType = false;
        type = 0;
        return this;
      }

      public Contact clearRole() {
        hasRole = false;
        role = "";
        return this;
      }

      public Contact clearTitle() {
        hasTitle = false;
        title = "";
        return this;
      }

      public Contact clearGeo() {
        hasGeo = false;
        geo = "";
        return this;
      }

      public Contact clearAvatar() {
        hasAvatar = false;
        avatar = ByteStringMicro.EMPTY;
        return this;
      }

      public Contact clearFax() {
        hasFax = false;
        fax = "";
        return this;
      }

      public Contact clearName() {
        hasName = false;
        name = "";
        return this;
      }

      public Contact clearRank() {
        hasRank = false;
        rank = 0;
        return this;
      }

      public Contact clearAddress() {
        hasAddress = false;
        address = "";
        return this;
      }

      public int getType() {
        return type;
      }

      public String getPhone() {
        return phone;
      }

      public String getRole() {
        return role;
      }

      public String getGeo() {
        return geo;
      }

      public ByteStringMicro getAvatar() {
        return avatar;
      }

      public String getTitle() {
        return title;
      }

      public String getFax() {
        return fax;
      }

      public int getRank() {
        return rank;
      }

      public String getMobile() {
        return mobile;
      }

      public String getAddress() {
        return address;
      }

      public boolean hasType() {
        return hasType;
      }

      public boolean hasPhone() {
        return hasPhone;
      }

      public boolean hasTitle() {
        return hasTitle;
      }

      public boolean hasRole() {
        return hasRole;
      }

      public boolean hasAvatar() {
        return hasAvatar;
      }

      public boolean hasMobile() {
        return hasMobile;
      }

      public boolean hasFax() {
        return hasFax;
      }

      public boolean hasRank() {
        return hasRank;
      }

      public boolean hasAddress() {
        return hasAddress;
      }

      public String getName() {
        return name;
      }

      public boolean hasName() {
        return hasName;
      }

      public boolean hasGeo() {
        return hasGeo;
      }

      /**
       * Varint tags 8 and 24 carry type and rank, and tag 82 is field 10, read as bytes into
       * avatar. The remaining tags are string fields, and later occurrences overwrite earlier
       * ones.
       */
      @Override
      public Contact mergeFrom(final CodedInputStreamMicro input)
          throws IOException {
        while (true) {
          final int tag = input.readTag();
          switch (tag) {
            case 0:
              return this;
            default:
              if (!parseUnknownField(input, tag)) {
                return this;
              }
              break;
            case 8:
              setType(input.readInt32());
              break;
            case 18:
              setName(input.readString());
              break;
            case 24:
              setRank(input.readInt32());
              break;
            case 34:
              setAddress(input.readString());
              break;
            case 42:
              setPhone(input.readString());
              break;
            case 50:
              setGeo(input.readString());
              break;
            case 58:
              setFax(input.readString());
              break;
            case 66:
              setMobile(input.readString());
              break;
            case 74:
              setRole(input.readString());
              break;
            case 82:
              setAvatar(input.readBytes());
              break;
            case 90:
              setTitle(input.readString());
              break;
          }
        }
      }

      public Contact setMobile(final String value) {
        hasMobile = true;
        mobile = value;
        return this;
      }

      public Contact setType(final int value) {
        hasType = true;
        type = value;
        return this;
      }

      public Contact setName(final String value) {
        hasName = true;
        name = value;
        return this;
      }

      public Contact setRank(final int value) {
        hasRank = true;
        rank = value;
        return this;
      }

      public Contact setAddress(final String value) {
        hasAddress = true;
        address = value;
        return this;
      }

      public Contact setPhone(final String value) {
        hasPhone = true;
        phone = value;
        return this;
      }

      public Contact setGeo(final String value) {
        hasGeo = true;
        geo = value;
        return this;
      }

      public Contact setFax(final String value) {
        hasFax = true;
        fax = value;
        return this;
      }

      public Contact setRole(final String value) {
        hasRole = true;
        role = value;
        return this;
      }

      /**
       * Stores the reference as given, without a null check, and marks the avatar present.
       */
      public Contact setAvatar(final ByteStringMicro value) {
        hasAvatar = true;
        avatar = value;
        return this;
      }

      public Contact setTitle(final String value) {
        hasTitle = true;
        title = value;
        return this;
      }

      @Override
      public int getCachedSize() {
        if (cachedSize < 0) {
          getSerializedSize();
        }
        return cachedSize;
      }

      /**
       * A 200-byte avatar costs 1 + 2 + 200 = 203 bytes: tag 82, a two-byte length varint because
       * 200 exceeds 127, then the payload.
       */
      @Override
      public int getSerializedSize() {
        int size = 0;
        if (hasType())
          size += CodedOutputStreamMicro.computeInt32Size(1, getType());
        if (hasName())
          size += CodedOutputStreamMicro.computeStringSize(2, getName());
        if (hasRank())
          size += CodedOutputStreamMicro.computeInt32Size(3, getRank());
        if (hasAddress())
          size += CodedOutputStreamMicro.computeStringSize(4,
              getAddress());
        if (hasPhone())
          size += CodedOutputStreamMicro.computeStringSize(5, getPhone());
        if (hasGeo())
          size += CodedOutputStreamMicro.computeStringSize(6,
              getGeo());
        if (hasFax())
          size += CodedOutputStreamMicro.computeStringSize(7, getFax());
        if (hasMobile())
          size += CodedOutputStreamMicro.computeStringSize(8, getMobile());
        if (hasRole())
          size += CodedOutputStreamMicro.computeStringSize(9, getRole());
        if (hasAvatar())
          size += CodedOutputStreamMicro
              .computeBytesSize(10, getAvatar());
        if (hasTitle())
          size += CodedOutputStreamMicro.computeStringSize(11, getTitle());
        cachedSize = size;
        return size;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * Writes flagged fields in ascending order 1 to 11, the same set that getSerializedSize
       * counted.
       */
      @Override
      public void writeTo(final CodedOutputStreamMicro output)
          throws IOException {
        if (hasType()) {
          output.writeInt32(1, getType());
        }
        if (hasName()) {
          output.writeString(2, getName());
        }
        if (hasRank()) {
          output.writeInt32(3, getRank());
        }
        if (hasAddress()) {
          output.writeString(4, getAddress());
        }
        if (hasPhone()) {
          output.writeString(5, getPhone());
        }
        if (hasGeo()) {
          output.writeString(6, getGeo());
        }
        if (hasFax()) {
          output.writeString(7, getFax());
        }
        if (hasMobile()) {
          output.writeString(8, getMobile());
        }
        if (hasRole()) {
          output.writeString(9, getRole());
        }
        if (hasAvatar()) {
          output.writeBytes(10, getAvatar());
        }
        if (hasTitle()) {
          output.writeString(11, getTitle());
        }
      }
    }
  }
}
