/*
 * Models a nested protocol-buffer message tree and moves it to and from the wire format using the
 * protobuf micro runtime. Response2 holds an optional Status and a repeated Feature list; Status
 * holds integer fields plus Entry messages that hold Param messages, and Feature holds Geometry
 * messages whose Shape messages hold Range, Attribute and Extent messages. Every message class
 * follows one pattern: presence flags for singular fields, lists for repeated fields, a tag-switch
 * mergeFrom for reading, a getSerializedSize that caches its result, and a writeTo that emits
 * fields in ascending field-number order. Parsing runs top-down: parseFrom builds an empty
 * message, and each nested tag creates a fresh child that readMessage fills before it is attached.
 * Writing must follow a size pass, because nested length prefixes come from each child's cached
 * size.
 */
package app.message;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.Collections;

/**
 * Root message with field 1 (an optional Status) and field 2 (repeated Feature). Each nested class
 * below is a separate message type with its own field numbers, so number 1 or 2 here does not
 * clash with the same numbers inside Status or Feature.
 */
public final class Response2 extends MessageMicro {

	public Response2() {}
	
	public static final int STATUS_FIELD_NUMBER = 1;
	/**
	 * The presence flag is kept apart from the reference. setStatus(null) and clearStatus both
	 * reset it, so a true flag always goes with a non-null status when only these methods are
	 * used.
	 */
	private boolean hasStatus;
	private Status status = null;
	public static final int FEATURES_FIELD_NUMBER = 2;
	/**
	 * Starts as the shared immutable empty list. addFeatures swaps in an ArrayList on first use,
	 * so no list is allocated for messages that never get a feature.
	 */
	private java.util.List<Feature> features = Collections.emptyList();
	/**
	 * -1 means no size has been computed yet. getSerializedSize overwrites it on every call, and
	 * only clear sets it back to -1. Setters leave it alone, so after any change the size must be
	 * computed again before the cached value is relied on.
	 */
	private int cachedSize = -1;
		
	/**
	 * Message stored in Response2 field 1: three optional int32 fields (numbers 1 to 3) and
	 * repeated Entry messages under number 4.
	 */
	public static final class Status extends MessageMicro
	{ 
		public static final int ERROR_FIELD_NUMBER = 1;
		public static final int VERSION_FIELD_NUMBER = 2;
		public static final int TYPE_FIELD_NUMBER = 3;
		public static final int ENTRIES_FIELD_NUMBER = 4;
		/**
		 * The has-flags separate "set to zero" from "absent". writeTo and getSerializedSize look
		 * only at the flags, so setError(0) still puts the field on the wire (two bytes: tag 8 and
		 * value 0), while clearError leaves it out.
		 */
		private boolean hasError;
		private boolean hasVersion;
		private boolean hasType;
		private int error = 0;
		private int version = 0;
		private int type = 0;
		private java.util.List<Entry> entries = Collections.emptyList();
		private int cachedSize = -1;
		
		public int getError() { return error; }
		public boolean hasError() { return hasError; }
		/**
		 * Marks the field present and returns this so calls can be chained. During parsing a
		 * repeated occurrence of the tag calls this again, so the last value read wins.
		 */
		public Status setError( int value )
		{
			hasError = true;
			error = value;
			return this;
		}
		/**
		 * Resets both the flag and the value, so getError reads 0 afterwards whether the field was
		 * set or not.
		 */
		public Status clearError()
		{
			hasError = false;
			error = 0;
			return this;
		}
		
		public int getVersion() { return version; }
		public boolean hasVersion() { return hasVersion; }
		public Status setVersion( int value )
		{
			hasVersion = true;
			version = value;
			return this;
		}
		public Status clearVersion()
		{
			hasVersion = false;
			version = 0;
			return this;
		}
		
		public int getType() { return type; }
		public boolean hasType() { return hasType; }
		public Status setType( int value ) 
		{
			hasType = true;
			type = value;			
			return this;
		}	
		public Status clearType()
		{
			hasType = false;
			type = 0;
			return this;
		}
		
		// Entries with list of param objects
		public java.util.List<Entry> getEntriesList() { return this.entries; }
		/**
		 * Plain List.get, so an index outside 0..count-1 throws IndexOutOfBoundsException.
		 */
		public Entry getEntries( int index ) { return this.entries.get( index ); }
		public int getEntriesCount() { return this.entries.size(); }
		/**
		 * A null value is ignored without error. Otherwise the index must name an element already
		 * added; before the first addEntries the field still holds the immutable empty list, which
		 * rejects any set.
		 */
		public Status setEntries( int index, Entry value )
		{
			if ( value == null )
			{
				return this;
			}
			this.entries.set( index, value );
			return this;
		}
		/**
		 * isEmpty stands in for "still the shared empty placeholder". The first add replaces it
		 * with a fresh ArrayList that this message owns. Null is dropped silently.
		 */
		public Status addEntries( Entry value )
		{
			if ( value == null )
			{
				return this;
			}
			if ( this.entries.isEmpty() )
			{
				this.entries = new java.util.ArrayList<Entry>();
			}
			this.entries.add( value );
			return this;
		}
		/**
		 * Swaps in the empty placeholder instead of emptying the current list. A list obtained
		 * earlier from getEntriesList keeps its old elements.
		 */
		public Status clearEntries()
		{
			this.entries = Collections.emptyList();
			return this;
		}

		/**
		 * Message carried in Status field 4: an optional string name (field 1) and repeated Param
		 * messages (field 2).
		 */
		public static final class Entry extends MessageMicro
		{
			public static final int NAME_FIELD_NUMBER = 1;
			private boolean hasName;
			/**
			 * The empty string is only the default read back when no name is present; hasName2 is
			 * what says whether a name was set.
			 */
			private String name = "";
			public static final int PARAMS_FIELD_NUMBER = 2;
			private java.util.List<Param> params = Collections.emptyList();
			private int cachedSize = -1;
			
			/**
			 * Leaf message under Entry field 2: int32 fields 1, 2 and 4 and a string field 3, each
			 * optional and tracked by its own flag.
			 */
			public static final class Param extends MessageMicro
			{
				public static final int FIRST_FIELD_NUMBER = 1;
				private boolean hasFirst;
				private int first = 0;
				public static final int SECOND_FIELD_NUMBER = 2;
				private boolean hasSecond;
				private int second = 0;
				public static final int LABEL_FIELD_NUMBER = 3;
				private boolean hasLabel;;
				private String label = "";
				public static final int KIND_FIELD_NUMBER = 4;
				private boolean hasKind;
				private int kind = 0;
				private int cachedSize = -1;
				
				public boolean hasFirst() { return hasFirst; }
				public int getFirst() { return this.first; }
				public Param setFirst( int value )
				{
					hasFirst = true;
					first = value;
					return this;
				}
				public Param clearFirst()
				{
					hasFirst = false;
					first = 0;
					return this;
				}
				
				public boolean hasSecond() { return hasSecond; }
				public int getSecond() { return this.second; }
				public Param setSecond( int value )
				{
					hasSecond = true;
					second = value;
					return this;
				}
				public Param clearSecond()
				{
					hasSecond = false;
					second = 0;
					return this;
				}
				
				public boolean hasLabel() { return hasLabel; }
				public String getLabel() { return this.label; }
				/**
				 * Sets the presence flag whatever value is passed, so an empty string given here
				 * is still written as field 3 with a zero length.
				 */
				public Param setLabel( String value )
				{
					hasLabel = true;
					label = value;
					return this;
				}
				public Param clearLabel()
				{
					hasLabel = false;
					label = "";
					return this;
				}
				
				public boolean hasKind() { return hasKind; }
				public int getKind() { return this.kind; }
				public Param setKind( int value )
				{
					hasKind = true;
					kind = value;
					return this;
				}
				public Param clearKind()
				{
					hasKind = false;
					kind = 0;
					return this;
				}
				
				/**
				 * None of the messages in this file has a required field, so this check always
				 * passes and never stops a write or a parse.
				 */
				public final boolean isInitialized() { return true; }
				
				/**
				 * Lazily computes the size on first use only. A value cached before a later setter
				 * call is returned unchanged, which is why the size pass runs again before a
				 * write.
				 */
				@Override
				public int getCachedSize()
				{
					if ( this.cachedSize < 0 )
					{
						this.getSerializedSize();
					}
					return this.cachedSize;
				}
				
				/**
				 * Writes the present fields in ascending field-number order; fields whose flag is
				 * false produce no bytes at all.
				 */
				@Override
				public void writeTo( CodedOutputStreamMicro output ) throws IOException
				{
					if ( hasFirst() )
					{
						output.writeInt32(1, getFirst());
					}
					if ( hasSecond() )
					{
						output.writeInt32(2, getSecond());
					}
					if ( hasLabel() )
					{
						output.writeString( 3, getLabel());
					}
					if ( hasKind() )
					{
						output.writeInt32( 4, getKind());
					}
				}
				
				@Override
				public Param mergeFrom( CodedInputStreamMicro input ) throws IOException
				{
					// Reads tags until the end of input. Each tag is (field number << 3) | wire
					// type, so the cases below match a field number together with its expected
					// encoding.
					while ( true )
					{
						int temp = input.readTag();
						switch ( temp )
						{
							// readTag yields 0 at the end of the input, or at the end of the
							// length limit when this message is nested and read through
							// readMessage.
							case 0: return this;
							
							// 8 = field 1 << 3 with wire type 0 (varint). 16 and 32 are fields 2
							// and 4 as varints.
							case 8:
								this.setFirst( input.readInt32() );
								break;
								
							case 16:
								this.setSecond( input.readInt32() );
								break;
								
							// 26 = field 3 << 3 | 2, a length-delimited string.
							case 26:
								this.setLabel( input.readString() );
								break;
								
							case 32:
								this.setKind( input.readInt32() );
								break;
								
							// Any other tag, including a known field number with an unexpected
							// wire type, goes to the library's skip logic. A false result stops
							// the loop and returns the fields gathered so far.
							default:
								if ( !this.parseUnknownField( input, temp ) )
								{
									return this;
								}
								break;					
						}						
					}					
				}
				
				/**
				 * The inherited byte-array mergeFrom returns the base message type, so its result
				 * is cast back to Param.
				 */
				public static Param parseFrom( byte[] data ) throws InvalidProtocolBufferMicroException
				{
					return (Param) new Param().mergeFrom( data );
				}

				/**
				 * Reads from an open stream until readTag reports 0, so the stream must end, or be
				 * limited, where this message ends.
				 */
				public static Param parseFrom( CodedInputStreamMicro input ) throws IOException
				{
					return new Param().mergeFrom( input );
				}
				
				/**
				 * Adds up the encoded size of each present field and stores it in cachedSize. For
				 * example, first = 5 and label = "ab" give 2 bytes (tag + 1-byte varint) + 4 bytes
				 * (tag + length byte + 2 UTF-8 bytes) = 6.
				 */
				@Override
				public int getSerializedSize()
				{
					int temp = 0;
					if ( hasFirst() )
					{
						temp += CodedOutputStreamMicro.computeInt32Size( 1, getFirst() );
					}
					if ( hasSecond() )
					{
						temp += CodedOutputStreamMicro.computeInt32Size( 2, getSecond() );
					}
					if ( hasLabel() )
					{
						temp += CodedOutputStreamMicro.computeStringSize( 3, getLabel() );
					}
					if ( hasKind() )
					{
						temp += CodedOutputStreamMicro.computeInt32Size( 4, getKind() );
					}
					this.cachedSize = temp;
					return temp;
				}
				
				/**
				 * Resets every field and its flag, then marks the cached size as unknown so the
				 * next getCachedSize recomputes it.
				 */
				public final Param clear()
				{
					this.clearFirst();
					this.clearSecond();
					this.clearKind();
					this.clearLabel();
					this.cachedSize = -1;
					return this;
				}
			}
		
			/**
			 * Presence check and getter for the name field; setName and clearName are the matching
			 * setters.
			 */
			public boolean hasName2() { return hasName; }
			public String getName2() { return this.name; }
			public Entry setName( String value ) 
			{
				hasName = true;
				name = value;
				return this;
			}
			public Entry clearName()
			{
				hasName = false;
				name = "";
				return this;
			}
			
			/**
			 * Returns the live field, not a copy. While no param has been added it is the shared
			 * immutable empty list.
			 */
			public java.util.List<Param> getParamsList() { return this.params; } 
			public int getParamsCount() { return this.params.size(); }
			public Param getParams( int index ) { return this.params.get( index ); } 
			public Entry setParams( int index, Param value )
			{
				if ( value == null )
				{
					return this;
				}
				this.params.set( index, value );
				return this;
			}
			/**
			 * The first non-null add allocates this Entry's own ArrayList; nulls are dropped
			 * without any error.
			 */
			public Entry addParams( Param value )
			{
				if ( value == null )
				{
					return this;
				}
				if ( this.params.isEmpty() )
				{
					this.params = new java.util.ArrayList<Param>();
				}
				this.params.add( value );
				return this;
			}
			public Entry clearParams()
			{
				this.params = Collections.emptyList();
				return this;
			}
			
			public final boolean isInitialized() { return true; }
			
			@Override
			public int getCachedSize()
			{
				if ( this.cachedSize < 0 )
				{
					this.getSerializedSize();
				}
				return this.cachedSize;
			}
			
			/**
			 * Each Param is written with tag 18 and a length prefix. writeMessage takes that
			 * length from the child's cached size, so getSerializedSize must have run on this
			 * Entry after the last change.
			 */
			@Override
			public void writeTo( CodedOutputStreamMicro output ) throws IOException
			{
				if ( hasName2() )
				{
					output.writeString( 1, getName2() );
				}
				for ( Param paramsInfo : this.getParamsList() )
				{
					output.writeMessage( 2, paramsInfo );
				}
			}
			
			/**
			 * 10 = field 1 << 3 | 2 (string name) and 18 = field 2 << 3 | 2 (embedded Param). The
			 * field numbers are unrelated to those of Param.
			 */
			@Override
			public Entry mergeFrom( CodedInputStreamMicro input ) throws IOException
			{
				while ( true )
				{
					int temp = input.readTag();
					if ( temp == 0 )
					{
						return this;
					}
					switch ( temp )
					{
						case 10:
							this.setName( input.readString() );
							break;
							
						// A fresh Param is built for each occurrence; readMessage bounds its parse
						// by the length prefix before it is appended. Repeated tags therefore add
						// further params rather than merging into earlier ones.
						case 18:
							Param param = new Param();
							input.readMessage(param);
							this.addParams( param );
							break;
							
						default:
							if ( !this.parseUnknownField( input, temp ) )
							{
								return this;
							}
							break;						
					}					
				}				
			}
			
			public static Entry parseFrom( byte[] data ) throws InvalidProtocolBufferMicroException
			{
				return (Entry) new Entry().mergeFrom( data );
			}

			public static Entry parseFrom( CodedInputStreamMicro input ) throws IOException
			{
				return new Entry().mergeFrom( input );
			}
			
			/**
			 * computeMessageSize asks each child for its serialized size, which also refreshes the
			 * child's own cache before writeTo reads it through writeMessage.
			 */
			@Override
			public int getSerializedSize()
			{
				int temp = 0;
				if ( hasName2() )
				{
					temp += CodedOutputStreamMicro.computeStringSize( 1, getName2() );
				}
				for ( Param param : this.getParamsList() )
				{
					temp += CodedOutputStreamMicro.computeMessageSize( 2, param );
				}
				this.cachedSize = temp;
				return temp;	
			}
			
			/**
			 * Drops the params list and the name without touching the Param objects themselves, so
			 * a caller still holding one keeps its contents.
			 */
			public final Entry clear()
			{
				this.clearName();
				this.clearParams();
				this.cachedSize = -1;
				return this;
			}		
		}
	
		/**
		 * No required fields in Status either, so the check is constant.
		 */
		public final boolean isInitialized() { return true; }

		@Override
		public int getCachedSize()
		{
			if ( this.cachedSize < 0 )
			{
				this.getSerializedSize();
			}
			return this.cachedSize;			
		}

		/**
		 * Int fields are written as varints under tags 8, 16 and 24. Entries follow as
		 * length-delimited messages with tag 34, in list order.
		 */
		@Override
		public void writeTo( CodedOutputStreamMicro output ) throws IOException
		{
			if ( hasError() )
			{
				output.writeInt32( 1, getError() );
			}
			if ( hasVersion() )
			{
				output.writeInt32( 2, getVersion() );
			}
			if ( hasType() )
			{
				output.writeInt32( 3, getType() );
			}
			for ( Entry entry : this.getEntriesList() )
			{
				output.writeMessage( 4, entry );
			}
		}

		/**
		 * 8, 16 and 24 are fields 1 to 3 as varints. 34 = field 4 << 3 | 2, an embedded Entry.
		 */
		@Override
		public Status mergeFrom( CodedInputStreamMicro input ) throws IOException
		{
			while ( true )
			{
				int temp = input.readTag();
				if ( temp == 0 )
				{
					return this;
				}
				switch ( temp )
				{
					case 8:
						this.setError( input.readInt32() );
						break;
						
					case 16:
						this.setVersion( input.readInt32() );
						break;
						
					case 24:
						this.setType( input.readInt32() );
						break;
						
					// Each occurrence adds one Entry, so an entries list in the input is rebuilt
					// in the order it was read.
					case 34:
						Entry entry = new Entry();
						input.readMessage( entry );
						this.addEntries( entry );
						break;
						
					default:
						if ( !this.parseUnknownField( input, temp ) )
						{
							return this;
						}
						break;				
				}				
			}			
		}
		/**
		 * Cast for the same reason as in Param.parseFrom: the inherited byte-array mergeFrom
		 * returns the base type.
		 */
		public static Status parseFrom( byte[] data ) throws InvalidProtocolBufferMicroException
		{
			return (Status) new Status().mergeFrom( data );
		}

		public static Status parseFrom( CodedInputStreamMicro input ) throws IOException
		{
			return new Status().mergeFrom( input );
		}

		/**
		 * Example: error = 1 and version = 2 cost 2 bytes each, so 4 in all. One Entry with name
		 * "ab" has a 4-byte body, and its field-4 wrapper adds a tag byte and a length byte,
		 * giving 6. The total is 10.
		 */
		@Override
		public int getSerializedSize()
		{
			int temp = 0;
			if ( hasError() )
			{
				temp += CodedOutputStreamMicro.computeInt32Size( 1, getError() );
			}
			if ( hasVersion() )
			{
				temp += CodedOutputStreamMicro.computeInt32Size( 2, getVersion() );
			}
			if ( hasType() )
			{
				temp += CodedOutputStreamMicro.computeInt32Size( 3, getType() );
			}
			for ( Entry entry : this.getEntriesList() )
			{
				temp += CodedOutputStreamMicro.computeMessageSize( 4, entry );
			}
			this.cachedSize = temp;
			return temp;
		}
		
		/**
		 * Resets every field, drops the entries list, and marks the cached size as unknown.
		 */
		public final Status clear()
		{
			this.clearError();
			this.clearVersion();
			this.clearType();
			this.clearEntries();
			this.cachedSize = -1;
			return this;		
		}	
	}
	
	/**
	 * A true result means getStatus returns the message set or parsed most recently.
	 */
	public boolean hasStatus() { return hasStatus; }
	public Status getStatus() { return this.status; }
	/**
	 * Passing null is treated as clearStatus rather than storing null with the flag set.
	 */
	public Response2 setStatus( Status value )
	{
		if ( value == null )
		{
			return this.clearStatus();
		}
		this.hasStatus = true;
		this.status = value;
		return this;
	}
	public Response2 clearStatus()
	{
		this.hasStatus = false;
		this.status = null;
		return this;
	}
	
	/**
	 * Message stored in Response2 field 2. It has optional int32 fields 1, 2, 4 and 7, repeated
	 * Geometry messages under field 3, and repeated int32 values under fields 5 and 6.
	 */
	public static final class Feature extends MessageMicro
	{
		public static final int TYPE_FIELD_NUMBER = 1;
		private boolean hasType;
		private int type = 0;
		public static final int PRIORITY_FIELD_NUMBER = 2;
		private boolean hasPriority;
		private int priority = 0;
		/**
		 * Starts as the shared empty list and is replaced by an ArrayList on the first
		 * addGeometries.
		 */
		public static final int GEOMETRIES_FIELD_NUMBER = 3;		
		private java.util.List<Geometry> geometries = Collections.emptyList();
		public static final int CATEGORY_FIELD_NUMBER = 4;
		private boolean hasCategory;
		private int category = 0;
		public static final int CODES_FIELD_NUMBER = 5;
		/**
		 * Boxed Integers, because java.util.List cannot hold primitives. Each value goes on the
		 * wire with its own tag rather than as one packed block.
		 */
		private java.util.List<Integer> codes = Collections.emptyList();
		public static final int LINKS_FIELD_NUMBER = 6;
		private java.util.List<Integer> links = Collections.emptyList();
		public static final int FLAGS_FIELD_NUMBER = 7;
		private boolean hasFlags;
		private int flags = 0;
		private int cachedSize = -1;
		
		/**
		 * Message under Feature field 3: repeated doubles under fields 1 and 2, optional int32
		 * fields 3 and 4, and repeated Shape messages under field 5.
		 */
		public static final class Geometry extends MessageMicro
		{ 
			public static final int XS_FIELD_NUMBER = 1;
			/**
			 * Each double is written as an unpacked fixed64 value with its own tag, so every
			 * element costs 9 bytes.
			 */
			private java.util.List<Double> xs = Collections.emptyList();
			public static final int YS_FIELD_NUMBER = 2;
			private java.util.List<Double> ys = Collections.emptyList();
			public static final int KIND_FIELD_NUMBER = 3;
			private boolean hasKind;
			private int kind = 0;
			public static final int SCALE_FIELD_NUMBER = 4;
			private boolean hasScale;
			private int scale = 0;
			public static final int SHAPES_FIELD_NUMBER = 5;
			private java.util.List<Shape> shapes = Collections.emptyList();
			private int cachedSize = -1;
			
			/**
			 * Message under Geometry field 5, holding thirteen fields: repeated doubles (1, 2, 8),
			 * optional ints (3, 4, 6), optional strings (5, 7, 10, 11) and repeated messages (9
			 * Attribute, 12 Range, 13 Extent).
			 */
			public static final class Shape extends MessageMicro
			{
				public static final int XS_FIELD_NUMBER = 1;
				private java.util.List<Double> xs = Collections.emptyList();
				public static final int YS_FIELD_NUMBER = 2;
				private java.util.List<Double> ys = Collections.emptyList();
				public static final int LEVEL_FIELD_NUMBER = 3;
				private boolean hasLevel;
				private int level = 0;
				public static final int ORDER_FIELD_NUMBER = 4;
				private boolean hasOrder;
				private int order = 0;
				public static final int LABEL_FIELD_NUMBER = 5;
				private boolean hasLabel;
				private String label = "";
				public static final int TYPE_FIELD_NUMBER = 6;
				private boolean hasType;
				private int type = 0;
				public static final int TAG_FIELD_NUMBER = 7;
				/**
				 * Presence flag for the string field 7; the tag string defaults to empty when
				 * absent.
				 */
				private boolean hasTag;;
				private String tag = "";
				public static final int WEIGHTS_FIELD_NUMBER = 8;
				private java.util.List<Double> weights = Collections.emptyList();
				public static final int ATTRIBUTES_FIELD_NUMBER = 9;
				private java.util.List<Attribute> attributes = Collections.emptyList();
				public static final int DESCRIPTION_FIELD_NUMBER = 10;
				private boolean hasDescription;
				private String description = "";
				public static final int NOTE_FIELD_NUMBER = 11;
				private boolean hasNote;
				private String note = "";
				public static final int RANGES_FIELD_NUMBER = 12;
				private java.util.List<Range> ranges = Collections.emptyList();
				public static final int EXTENTS_FIELD_NUMBER = 13;
				private java.util.List<Extent> extents = Collections.emptyList();
				private int cachedSize = -1;				
				
				/**
				 * Message under Shape field 12 with two optional int32 fields. Negative values
				 * take 10 bytes each because int32 varints sign-extend.
				 */
				public static final class Range extends MessageMicro
				{
					public static final int FIRST_FIELD_NUMBER = 1;
					private boolean hasFirst;
					private int first = 0;
					public static final int SECOND_FIELD_NUMBER = 2;
					private boolean hasSecond;
					private int second = 0;
					private int cachedSize = -1;
					
					public boolean hasFirst() { return hasFirst; }
					public int getFirst() { return this.first; }
					public Range setFirst( int value ) 
					{
						hasFirst = true;
						first = value;
						return this;
					}
					public Range clearFirst()
					{
						hasFirst = false;
						first = 0;
						return this;
					}
					
					public boolean hasSecond() { return hasSecond; }
					public int getSecond() { return this.second; }
					public Range setSecond( int value )
					{
						hasSecond = true;
						second = value;
						return this;
					}
					public Range clearSecond() 
					{
						hasSecond = false;
						second = 0;
						return this;
					}
					
					public final boolean isInitialized() { return true; }
					
					@Override
					public int getCachedSize()
					{
						if ( this.cachedSize < 0 )
						{
							this.getSerializedSize();
						}
						return this.cachedSize;
					}
					
					/**
					 * Writes only the present fields, first before second.
					 */
					@Override
					public void writeTo( CodedOutputStreamMicro output )  throws IOException 
					{
						if ( hasFirst() )
						{
							output.writeInt32(1, getFirst());
						}
						if ( hasSecond() ) 
						{
							output.writeInt32(2, getSecond());
						}
					}
					
					/**
					 * 8 and 16 are fields 1 and 2 as varints. Any other tag is skipped through the
					 * library.
					 */
					@Override
					public Range mergeFrom( CodedInputStreamMicro input ) throws IOException
					{
						while ( true )
						{
							int temp = input.readTag();
							if ( temp == 0 )
							{
								return this;
							}
							switch ( temp )
							{
								case 8:
									this.setFirst( input.readInt32() );
									break;
									
								case 16:
									this.setSecond( input.readInt32() );
									break;
									
								default:
									if ( !this.parseUnknownField( input, temp ) )
									{
										return this;
									}
									break;							
							}						
						}						
					}
					
					public static Range parseFrom( byte[] data ) throws InvalidProtocolBufferMicroException
					{
						return (Range) new Range().mergeFrom( data );
					}

					public static Range parseFrom( CodedInputStreamMicro input ) throws IOException
					{
						return new Range().mergeFrom( input );
					}

					/**
					 * Example: first = 3 and second = 200 give 2 + 3 = 5 bytes, since 200 needs a
					 * 2-byte varint.
					 */
					@Override
					public int getSerializedSize()
					{
						int size = 0;
						if ( hasFirst() ) 
						{
							size += CodedOutputStreamMicro.computeInt32Size( 1, getFirst() );
						}
						if ( hasSecond() )
						{
							size += CodedOutputStreamMicro.computeInt32Size( 2, getSecond() );
						}
						this.cachedSize = size;
						return size;					
					}
					
					/**
					 * Resets both fields and the cache marker; the object can then be reused for
					 * another mergeFrom.
					 */
					public final Range clear()
					{
						this.clearFirst();
						this.clearSecond();
						this.cachedSize = -1;
						return this;
					
					}
				}
				
				/**
				 * The shape attribute object
				 */
				public static final class Attribute extends MessageMicro
				{
					/**
					 * Field numbers for Attribute, which is carried in Shape field 9. Fields 1, 4,
					 * 5 and 6 are strings, 2, 7 and 8 are int32, and 3 is a repeated double.
					 */
					public static final int NAME_FIELD_NUMBER = 1;
					private boolean hasName;
					private String name = "";
					public static final int TYPE_FIELD_NUMBER = 2;
					private boolean hasType;
					private int type = 0;
					public static final int VALUES_FIELD_NUMBER = 3;
					private java.util.List<Double> values = Collections.emptyList();
					public static final int UNIT_FIELD_NUMBER = 4;
					private boolean hasUnit;
					private String unit = "";
					public static final int HINT_FIELD_NUMBER = 5;
					private boolean hasHint;
					private String hint = "";
					public static final int ALIAS_FIELD_NUMBER = 6;
					private boolean hasAlias;
					private String alias = "";
					public static final int RANK_FIELD_NUMBER = 7;
					private boolean hasRank;
					private int rank = 0;
					public static final int WEIGHT_FIELD_NUMBER = 8;
					private boolean hasWeight;
					private int weight = 0;
					private int cachedSize = -1;				
					
					public boolean hasName() { return hasName; }
					public String getName() { return this.name; }
					public Attribute setName( String value )
					{
						hasName = true;
						name = value;
						return this;
					}
					public Attribute clearName()
					{
						hasName = false;
						name = "";
						return this;
					}
					
					public boolean hasType() { return hasType; }
					public int getType() { return this.type; }
					public Attribute setType( int value )
					{
						hasType = true;
						type = value;
						return this;
					}
					public Attribute clearType()
					{
						hasType = false;
						type = 0;
						return this;
					}
					
					public java.util.List<Double> getValuesList() { return this.values; }
					public int getValuesCount() { return this.values.size(); }
					public double getValues( int index ) { return this.values.get( index ); }
					/**
					 * The index must name an existing element. The double is boxed on the way into
					 * the list, and an empty placeholder list rejects the call.
					 */
					public Attribute setValues( int index, double value )
					{
						this.values.set( index , value );
						return this;
					}
					/**
					 * Allocates the owned ArrayList on the first add, after which values are
					 * appended in call order.
					 */
					public Attribute addValues( double value )
					{
						if ( this.values.isEmpty() )
						{
							this.values = new java.util.ArrayList<Double>();
						}
						this.values.add( value );
						return this;
					}
					public Attribute clearValues()
					{
						this.values = Collections.emptyList();
						return this;
					}
					
					public boolean hasUnit() { return hasUnit; }
					public String getUnit() { return this.unit; }
					public Attribute setUnit( String value )
					{
						hasUnit = true;
						unit = value;
						return this;
					}
					public Attribute clearUnit()
					{
						hasUnit = false;
						unit = "";
						return this;
					}
					
					public boolean hasHint() { return hasHint; }
					public String getHint() { return this.hint; }
					public Attribute setHint( String value )
					{
						hasHint = true;
						hint = value;
						return this;
					}
					public Attribute clearHint()
					{
						hasHint = false;
						hint = "";
						return this;
					}
					
					public boolean hasAlias() { return hasAlias; }
					public String getAlias() { return this.alias; }
					public Attribute setAlias( String value )
					{
						hasAlias = true;
						alias = value;
						return this;
					}
					public Attribute clearAlias()
					{
						hasAlias = false;
						alias = "";
						return this;
					}
					
					
					public boolean hasRank() { return hasRank; }
					public int getRank() { return this.rank; }
					public Attribute setRank( int value )
					{
						hasRank = true;
						rank = value;
						return this;
					}
					public Attribute clearRank() 
					{
						hasRank = false;
						rank = 0;
						return this;
					}
					
					public boolean hasWeight() { return hasWeight; }
					public int getWeight() { return this.weight; }
					public Attribute setWeight( int value )
					{
						this.hasWeight = true;
						this.weight = value;
						return this;
					}
					public Attribute clearWeight()
					{
						hasWeight = false;
						weight = 0;
						return this;
					}
					
					public final boolean isInitialized() { return true; }
					
					@Override
					public int getCachedSize()
					{
						if ( this.cachedSize < 0 )
						{
							this.getSerializedSize();
						}
						return this.cachedSize;
					}
					
					/**
					 * Values are written as separate fixed64 fields, each with tag 25, in list
					 * order, between the type and unit fields.
					 */
					@Override
					public void writeTo( CodedOutputStreamMicro output ) throws IOException
					{
						if ( hasName() )
						{
							output.writeString( 1, getName() );
						}
						if ( hasType() )
						{
							output.writeInt32(2 , getType());
						}
						for ( double value : this.getValuesList() )
						{
							output.writeDouble( 3 , value );
						}
						if ( hasUnit() )
						{
							output.writeString( 4, getUnit() );
						}
						if ( hasHint() )
						{
							output.writeString( 5, getHint() );
						}
						if ( hasAlias() )
						{
							output.writeString( 6, getAlias() );
						}
						if ( hasRank() )
						{
							output.writeInt32( 7 , getRank() );
						}
						if ( hasWeight() )
						{
							output.writeInt32(8, getWeight() );
						}
					}
					
					/**
					 * 25 = field 3 << 3 | 1, the 64-bit wire type, so each occurrence appends one
					 * double. A packed block (wire type 2) would take the default branch instead.
					 */
					@Override
					public Attribute mergeFrom( CodedInputStreamMicro input ) throws IOException
					{
						while ( true )
						{
							int temp = input.readTag();
							if ( temp == 0 )
							{
								return this;
							}
							switch ( temp )
							{
								// 10, 34, 42 and 50 are fields 1, 4, 5 and 6 as length-delimited
								// strings. 16, 56 and 64 are fields 2, 7 and 8 as varints.
								case 10:
									this.setName( input.readString() );
									break;
								
								case 16:
									this.setType( input.readInt32() );
									break;
									
								case 25:
									this.addValues( input.readDouble() );
									break;
									
								case 34:
									this.setUnit( input.readString() );
									break;
									
								case 42:
									this.setHint( input.readString() );
									break;
									
								case 50:
									this.setAlias( input.readString() );
									break;
									
								case 56:
									this.setRank( input.readInt32() );
									break;
									
								case 64:
									this.setWeight( input.readInt32() );
									break;
									
								default:
									if ( !this.parseUnknownField( input, temp ) )
									{
										return this;
									}
									break;							
							}						
						}					
					}
					
					public static Attribute parseFrom( byte[] data ) throws InvalidProtocolBufferMicroException
					{
						return (Attribute) new Attribute().mergeFrom( data );
					}

					public static Attribute parseFrom( CodedInputStreamMicro input ) throws IOException
					{
						return new Attribute().mergeFrom( input );
					}
					
					/**
					 * Example: name = "a" costs 3 bytes (tag, length, one byte) and two values
					 * cost 2 × 9 = 18 bytes, so the total is 21.
					 */
					@Override
					public int getSerializedSize()
					{
						int size = 0;
						if ( hasName() )
						{
							size += CodedOutputStreamMicro.computeStringSize( 1, getName() );
						}
						if ( hasType() )
						{
							size += CodedOutputStreamMicro.computeInt32Size( 2 , getType() );
						}
						// each double takes 8 bytes plus a one-byte tag
						size += ( 8 * getValuesList().size() ) 
								+ ( 1 * getValuesList().size() );
						if ( hasUnit() )
						{
							size += CodedOutputStreamMicro.computeStringSize( 4, getUnit() );
						}
						if ( hasHint() )
						{
							size += CodedOutputStreamMicro.computeStringSize( 5, getHint() );
						}
						if ( hasAlias() )
						{
							size += CodedOutputStreamMicro.computeStringSize( 6, getAlias() );
						}
						if ( hasRank() )
						{
							size += CodedOutputStreamMicro.computeInt32Size( 7, getRank() );
						}
						if ( hasWeight() )
						{
							size += CodedOutputStreamMicro.computeInt32Size( 8, getWeight() );									
						}
						this.cachedSize = size;
						return size;
					}
					
					/**
					 * Clears every field, including the values list, then marks the cached size as
					 * unknown.
					 */
					public final Attribute clear()
					{
						this.clearName();
						this.clearType();
						this.clearValues();
						this.clearUnit();
						this.clearHint();
						this.clearWeight();
						this.clearRank();
						this.clearAlias();
						this.cachedSize = -1;
						return this;
					}
					
				} 
				
				/**
				 * Message under Shape field 13 with three optional int32 fields; nothing in this
				 * class links their values to one another.
				 */
				public static final class Extent extends MessageMicro
				{
					public static final int START_FIELD_NUMBER = 1;
					private boolean hasStart;
					private int start = 0;
					public static final int END_FIELD_NUMBER = 2;
					private boolean hasEnd;
					private int end = 0;
					public static final int LENGTH_FIELD_NUMBER = 3;
					private boolean hasLength;
					private int length = 0;
					private int cachedSize = -1;
					
					
					public boolean hasStart() { return hasStart; }
					public int getStart() { return this.start; }
					public Extent setStart( int value )
					{
						hasStart = true;
						start = value;
						return this;
					}
					public Extent clearStart()
					{
						hasStart = false;
						start = 0;
						return this;
					}
					
					public boolean hasEnd() { return hasEnd; }
					public int getEnd() { return this.end; }
					public Extent setEnd( int value )
					{
						hasEnd = true;
						end = value;
						return this;
					}
					public Extent clearEnd()
					{
						hasEnd = false;
						end = 0;
						return this;
					}
					
					public boolean hasLength() { return hasLength; }
					public int getLength() { return this.length; }
					public Extent setLength( int value )
					{
						hasLength = true;
						length = value;
						return this;
					}
					public Extent clearLength()
					{
						hasLength = false;
						length = 0;
						return this;
					}
					
					public final boolean isInitialized() { return true; }
					
					@Override
					public int getCachedSize()
					{
						if ( this.cachedSize < 0 )
						{
							this.getSerializedSize();
						}
						return this.cachedSize;
					}
					
					@Override
					public void writeTo( CodedOutputStreamMicro output ) throws IOException
					{
						if ( hasStart() )
						{
							output.writeInt32( 1, getStart() );
						}
						if ( hasEnd() )
						{
							output.writeInt32( 2, getEnd() );
						}
						if ( hasLength() )
						{
							output.writeInt32( 3, getLength() );
						}
					}
					
					/**
					 * 8, 16 and 24 are fields 1 to 3 as varints; a later occurrence of a tag
					 * overwrites the earlier value.
					 */
					@Override
					public Extent mergeFrom( CodedInputStreamMicro input ) throws IOException
					{
										while ( true )
										{
											int temp = input.readTag();
											if ( temp == 0 )
											{
												return this;
											}
											switch ( temp )
											{
												case 8:
													this.setStart( input.readInt32() );
													break;
												
												case 16:
													this.setEnd( input.readInt32() );
													break;
													
												case 24:
													this.setLength( input.readInt32() );
													break;
													
												default:
													if ( !this.parseUnknownField( input, temp ) )
													{
														return this;
													}
													break;							
											}						
										}										
					}
					
					public static Extent parseFrom( byte[] data ) throws InvalidProtocolBufferMicroException
					{
						return (Extent) new Extent().mergeFrom( data );
					}

					public static Extent parseFrom( CodedInputStreamMicro input ) throws IOException
					{
						return new Extent().mergeFrom( input );
					}
					
					/**
					 * Each present field adds a 1-byte tag plus 1 to 5 bytes for a non-negative
					 * value, or 10 bytes for a negative one.
					 */
					@Override
					public int getSerializedSize()
					{
						int size = 0;
						if ( hasStart() )
						{
							size += CodedOutputStreamMicro.computeInt32Size( 1 , getStart() );
						}
						if ( hasEnd() )
						{
							size += CodedOutputStreamMicro.computeInt32Size( 2 , getEnd() );
						}
						if ( hasLength() )
						{
							size += CodedOutputStreamMicro.computeInt32Size( 3 , getLength() );
						}
						this.cachedSize = size;
						return size;
					}
					
					/**
					 * Resets all three fields; the order of the calls makes no difference.
					 */
					public final Extent clear()
					{
						this.clearEnd();
						this.clearStart();
						this.clearLength();
						this.cachedSize = -1;
						return this;
					}
					
				}
				
				/**
				 * Returns the live list, so changes a caller makes through it are written out, as
				 * long as the size is recomputed first.
				 */
				public java.util.List<Double> getXsList() { return this.xs; }
				public int getXsCount() { return this.xs.size(); }
				public double getXs( int index ) { return this.xs.get( index ) ; }
				/**
				 * Needs an index below getXsCount; before the first addXs the placeholder list
				 * rejects any set.
				 */
				public Shape setXs( int index , double value )
				{
					this.xs.set( index , value );
					return this;
				}
				/**
				 * First add replaces the shared empty list with this Shape's own ArrayList.
				 */
				public Shape addXs( double value )
				{
					if ( this.xs.isEmpty() )
					{
						this.xs = new java.util.ArrayList<Double>();
					}
					this.xs.add( value );
					return this;
				}
				public Shape clearXs()
				{
					this.xs = Collections.emptyList();
					return this;
				}
				
				public java.util.List<Double> getYsList() { return this.ys; }
				public double getYs( int index ) { return this.ys.get( index ); }
				public int getYsCount() { return this.ys.size(); }
				public Shape setYs( int index , double value )
				{
					this.ys.set( index , value );
					return this;
				}
				public Shape addYs( double value )
				{
					if ( this.ys.isEmpty() )
					{
						this.ys =  new java.util.ArrayList<Double>();
					}
					this.ys.add( value );
					return this;
				}
				public Shape clearYs()
				{
					this.ys = Collections.emptyList();
					return this;
				}
				
				public boolean hasLevel() { return hasLevel; }
				public int getLevel() { return this.level; }
				public Shape setLevel( int value )
				{
					this.hasLevel = true;
					this.level = value;
					return this;
				}
				public Shape clearLevel()
				{
					this.hasLevel = false;
					this.level = 0;
					return this;
				}
				
				public boolean hasOrder() { return hasOrder; }
				public int getOrder() { return this.order; }
				public Shape setOrder( int value )
				{
					this.hasOrder = true;
					this.order = value;
					return this;
				}
				public Shape clearOrder()
				{
					this.hasOrder = false;
					this.order = 0;
					return this;
				}
				
				
				public boolean hasLabel() { return hasLabel; }
				public String getLabel() { return this.label; }
				public Shape setLabel( String value )
				{
					this.hasLabel = true;
					this.label = value;
					return this;
				}
				public Shape clearLabel() 
				{
					this.hasLabel = false;
					this.label = "";
					return this;
				}
				
				public boolean hasType() { return hasType; }
				public int getType() { return this.type; }
				public Shape setType( int value )
				{
					hasType = true;
					type = value;
					return this;
				}
				public Shape clearType()
				{
					hasType = false;
					type = 0;
					return this;
				}
				
				public boolean hasTag() { return hasTag; }
				public String getTag() { return this.tag; }
				public Shape setTag( String value )
				{
					hasTag = true;
					tag = value;
					return this;
				}
				public Shape clearTag()
				{
					hasTag = false;
					tag = "";
					return this;
				}
				
				
				public java.util.List<Double> getWeightsList() { return this.weights; }
				public int getWeightsCount() { return this.weights.size(); }
				public double getWeights( int index ) { return this.weights.get( index ); }
				public Shape setWeights( int index , double value )
				{
					this.weights.set( index, value );
					return this;
				}
				public Shape addWeights( double value )
				{
					if ( this.weights.isEmpty() )
					{
						this.weights =  new java.util.ArrayList<Double>();
					}
					this.weights.add( value );
					return this;
				}
				public Shape clearWeights()
				{
					this.weights = Collections.emptyList();
					return this;
				}
				
				/**
				 * Live list of attributes in the order they were added or parsed.
				 */
				public java.util.List<Attribute> getAttributesList() { return this.attributes; }
				public Attribute getAttributes( int index ) { return this.attributes.get( index ); }
				public int getAttributesCount() { return this.attributes.size(); }
				/**
				 * Null is ignored. Otherwise the attribute at an existing index is replaced.
				 */
				public Shape setAttributes( int index, Attribute value )
				{
					if ( value == null )
					{
						return this;
					}
					this.attributes.set( index , value );
					return this;
				}
				public Shape addAttributes( Attribute value )
				{
					if ( value == null )
					{
						return this;
					}
					if ( this.attributes.isEmpty() )
					{
						this.attributes =  new java.util.ArrayList<Attribute>();
					}
					this.attributes.add( value );
					return this;
				}
				public Shape clearAttributes()
				{
					this.attributes = Collections.emptyList();
					return this;
				}
				
				
				public boolean hasDescription() { return hasDescription; }
				public String getDescription() { return this.description; }
				public Shape setDescription( String value ) 
				{
					hasDescription = true;
					description = value;
					return this;
				}
				public Shape clearDescription()
				{
					hasDescription = false;
					description = "";
					return this;
				}
				
				public boolean hasNote() { return hasNote; }
				public String getNote() { return this.note; }
				public Shape setNote( String value )
				{
					hasNote = true;
					note = value;
					return this;
				}
				public Shape clearNote() 
				{
					hasNote = false;
					note = "";
					return this;
				}
				
				/**
				 * Live list of ranges; the parser appends one entry per occurrence of tag 98.
				 */
				public java.util.List<Range> getRangesList() { return this.ranges; }
				public Range getRanges( int index ) { return this.ranges.get( index ); }
				public int getRangesCount() { return this.ranges.size(); }
				public Shape setRanges( int index ,  Range value )
				{
					if ( value == null )
					{
						return this;
					}
					this.ranges.set( index, value );
					return this;
				}
				public Shape addRanges( Range value )
				{
					if ( value == null )
					{
						return this;
					}
					if ( this.ranges.isEmpty() )
					{
						this.ranges =  new java.util.ArrayList<Range>();
					}
					this.ranges.add( value );
					return this;
				}
				public Shape clearRanges()
				{
					this.ranges = Collections.emptyList();
					return this;
				}
				
				public java.util.List<Extent> getExtentsList() { return this.extents; }
				public int getExtentsCount() { return this.extents.size(); }
				public Extent getExtents( int index ) { return this.extents.get( index ); }
				public Shape setExtents( int index, Extent value )
				{
					if ( value == null )
					{
						return this;
					}
					this.extents.set( index , value );
					return this;
				}
				public Shape addExtents( Extent value )
				{
					if ( value == null )
					{
						return this;
					}
					if ( this.extents.isEmpty() )
					{
						this.extents = new java.util.ArrayList<Extent>();
					}
					this.extents.add( value );
					return this;
				}
				public Shape clearExtents()
				{
					this.extents = Collections.emptyList();
					return this;
				}
				
				public final boolean isInitialized() { return true; }
				
				@Override
				public int getCachedSize()
				{
					if ( this.cachedSize < 0 )
					{
						this.getSerializedSize();
					}
					return this.cachedSize;
				}
				
				/**
				 * Emits fields 1 to 13 in ascending order. Each embedded message gets a length
				 * prefix taken from its cached size, so this must follow a getSerializedSize pass
				 * on this Shape.
				 */
				@Override
				public void writeTo( CodedOutputStreamMicro output ) throws IOException
				{
					for ( double value : this.getXsList() )
					{
						output.writeDouble( 1, value );
					}
					for ( double value : this.getYsList() )
					{
						output.writeDouble( 2, value );
					}
					if ( hasLevel() )
					{
						output.writeInt32( 3, getLevel() );
					}
					if ( hasOrder() )
					{
						output.writeInt32( 4, getOrder() );
					}
					if ( hasLabel() )
					{
						output.writeString( 5, getLabel() );
					}
					if ( hasType() )
					{
						output.writeInt32( 6,  getType() );
					}
					if ( hasTag() )
					{
						output.writeString( 7, getTag() );
					}
					for ( double value : this.getWeightsList() )
					{
						output.writeDouble( 8, value );
					}
					for ( Attribute temp : this.getAttributesList() )
					{
						output.writeMessage( 9, temp );
					}
					if ( hasDescription() )
					{
						output.writeString( 10, getDescription() );
					}
					if ( hasNote() )
					{
						output.writeString( 11, getNote() );
					}
					for ( Range range : this.getRangesList() )
					{
						output.writeMessage( 12, range );
					}
					for ( Extent extent : this.getExtentsList() )
					{
						output.writeMessage( 13, extent );
					}
				}
				
				/**
				 * Singular fields overwrite on repeat; repeated fields append. Tag 0 marks the end
				 * of input or of the enclosing length limit.
				 */
				@Override
				public Shape mergeFrom( CodedInputStreamMicro input ) throws IOException
				{
					while ( true )
					{
						int temp = input.readTag();
						switch ( temp )
						{
							case 0:
								return this;
								
							// 9 and 17 are fields 1 and 2 with the 64-bit wire type; each
							// occurrence appends one double.
							case 9:
								this.addXs( input.readDouble() );
								break;
								
							case 17:
								this.addYs( input.readDouble() );
								break;
								
							// 24, 32 and 48 are fields 3, 4 and 6 as varints. 42, 58, 82 and 90
							// are the string fields 5, 7, 10 and 11.
							case 24:
								this.setLevel( input.readInt32() );
								break;
								
							case 32:
								this.setOrder( input.readInt32() );
								break;
								
							case 42:
								this.setLabel( input.readString() );
								break;
								
							case 48:
								this.setType( input.readInt32() );
								break;
								
							case 58:
								this.setTag( input.readString() );
								break;
								
							// 65 = field 8 << 3 | 1; it still fits in one tag byte, so the
							// per-double cost in the size sum holds for weights too.
							case 65:
								this.addWeights( input.readDouble() );
								break;
								
							// 74, 98 and 106 are fields 9, 12 and 13 as length-delimited messages.
							// Each occurrence builds a new child and appends it.
							case 74: 
								Attribute attribute = new Attribute();
								input.readMessage( attribute );
								this.addAttributes( attribute );
								break;
								
							case 82:
								this.setDescription( input.readString() );
								break;
								
							case 90:
								this.setNote( input.readString() );
								break;
								
							case 98:
								Range range = new Range();
								input.readMessage( range );
								this.addRanges( range );
								break;
							
							case 106:
								Extent extent = new Extent();
								input.readMessage( extent );
								this.addExtents( extent );
								break;
								
							default:
								if ( !this.parseUnknownField( input, temp ) )								
								{
									return this;
								}
								break;						
						}						
					}					
				}
				
				public static Shape parseFrom( byte[] data ) throws InvalidProtocolBufferMicroException
				{
					return (Shape) new Shape().mergeFrom( data );
				}

				public static Shape parseFrom( CodedInputStreamMicro input ) throws IOException
				{
					return new Shape().mergeFrom( input );
				}
				
				/**
				 * Example: two xs, two ys and one weight give (2 + 2 + 1) × 9 = 45 bytes before
				 * the other fields are added.
				 */
				@Override
				public int getSerializedSize()
				{
					int size = 0;
					// each double takes 8 bytes plus a one-byte tag
					size += ( 8 * getXsList().size() ) + ( 1 * getXsList().size() ) +
							( 8 * getYsList().size() ) + ( 1 * getYsList().size() );
					if ( hasLevel() )
					{
						size += CodedOutputStreamMicro.computeInt32Size( 3, getLevel() );
					}
					if ( hasOrder() )
					{
						size += CodedOutputStreamMicro.computeInt32Size( 4, getOrder() );
					}
					if ( hasLabel() )
					{
						size += CodedOutputStreamMicro.computeStringSize( 5, getLabel() );
					}
					if ( hasType() )
					{
						size += CodedOutputStreamMicro.computeInt32Size( 6, getType() );
					}
					if ( hasTag() )
					{
						size += CodedOutputStreamMicro.computeStringSize( 7, getTag() );
					}
					// Weights use tag 65, which is below 128, so one tag byte per value is exact
					// here too.
					size += ( 8 * getWeightsList().size() ) + ( 1 * getWeightsList().size() );
					for ( Attribute attribute : this.getAttributesList() )
					{
						size += CodedOutputStreamMicro.computeMessageSize( 9, attribute );
					}
					if ( hasDescription() )
					{
						size += CodedOutputStreamMicro.computeStringSize( 10, getDescription() );
					}
					if ( hasNote() )
					{
						size += CodedOutputStreamMicro.computeStringSize( 11, getNote() );
					}
					for ( Range range : this.getRangesList() )
					{
						size += CodedOutputStreamMicro.computeMessageSize( 12, range );
					}
					for ( Extent extent : this.getExtentsList() )
					{
						size += CodedOutputStreamMicro.computeMessageSize( 13, extent );
					}
					this.cachedSize = size;
					return size;					
				}
				
				/**
				 * Clears all thirteen fields and drops the three message lists without changing
				 * the child objects themselves.
				 */
				public final Shape clear()
				{
					this.clearXs();
					this.clearYs();
					this.clearLevel();
					this.clearOrder();
					this.clearLabel();
					this.clearType();
					this.clearTag();
					this.clearWeights();
					this.clearAttributes();
					this.clearDescription();
					this.clearNote();
					this.clearRanges();
					this.clearExtents();
					this.cachedSize = -1;
					return this;
				}				
			}
			
			/**
			 * Presence flag for field 3. The Geometry setters for kind and scale appear further
			 * down, after the list accessors.
			 */
			public boolean hasKind()
			{
				return this.hasKind;
			}
			
			public int getKind()
			{
				return this.kind;
			}
			
			public boolean hasScale()
			{
				return this.hasScale;
			}
			
			public int getScale()
			{
				return this.scale;
			}
			
			/**
			 * Geometry keeps its own xs and ys, separate from those of any Shape inside it.
			 */
			public java.util.List<Double> getXsList() { return this.xs; }
			public int getXsCount() { return this.xs.size(); }
			public double getXs( int index ) { return this.xs.get( index ) ; }
			public Geometry setXs( int index , double value )
			{
				this.xs.set( index , value );
				return this;
			}
			public Geometry addXs( double value )
			{
				if ( this.xs.isEmpty() )
				{
					this.xs = new java.util.ArrayList<Double>();
				}
				this.xs.add( value );
				return this;
			}
			public Geometry clearXs()
			{
				this.xs = Collections.emptyList();
				return this;
			}
		
			public java.util.List<Double> getYsList() { return this.ys; }
			public double getYs( int index ) { return this.ys.get( index ); }
			public int getYsCount() { return this.ys.size(); }
			public Geometry setYs( int index , double value )
			{
				this.ys.set( index , value );
				return this;
			}
			public Geometry addYs( double value )
			{
				if ( this.ys.isEmpty() )
				{
					this.ys =  new java.util.ArrayList<Double>();
				}
				this.ys.add( value );
				return this;
			}
			public Geometry clearYs()
			{
				this.ys = Collections.emptyList();
				return this;
			}
			
			public java.util.List<Shape> getShapesList() { return this.shapes; }
			public Shape getShapes( int index ) { return this.shapes.get( index ); }
			public int getShapesCount() { return this.shapes.size(); }
			public Geometry setShapes( int index, Shape value )
			{
				if ( value == null )
				{
					return this;
				}
				this.shapes.set( index , value );
				return this;
			}
			public Geometry addShapes( Shape value )
			{
				if ( value == null )
				{
					return this;
				}
				if ( this.shapes.isEmpty() )
				{
					this.shapes = new java.util.ArrayList<Shape>();
				}
				this.shapes.add( value );
				return this;
			}
			public Geometry clearShapes()
			{
				this.shapes = Collections.emptyList();
				return this;
			}
		
			
			/**
			 * Sets presence together with the value, so a kind of 0 is still written.
			 */
			public Geometry setKind( int value )
			{
				this.hasKind = true;
				this.kind = value;
				return this;
			}
			
			public Geometry clearKind()
			{
				this.hasKind = false;
				this.kind = 0;
				return this;
			}
			
			public Geometry setScale( int value )
			{
				this.hasScale = true;
				this.scale = value;
				return this;
			}
			
			public Geometry clearScale()
			{
				this.hasScale = false;
				this.scale = 0;
				return this;
			}
			
			public final boolean isInitialized() { return true; }
			
			/**
			 * Same lazy rule as the other classes: the size is computed only while cachedSize is
			 * negative.
			 */
			public int getCachedSize()
			{
				if ( this.cachedSize < 0 )
				{
					this.getSerializedSize();
				}
				return this.cachedSize;
			}
			
			/**
			 * Writes the xs, then the ys, then kind and scale, then each Shape as a
			 * length-delimited message tagged 42.
			 */
			public void writeTo( CodedOutputStreamMicro output ) throws IOException
			{
				for ( double value : this.getXsList() )
				{
					output.writeDouble( 1, value );
				}
				for ( double value : this.getYsList() )
				{
					output.writeDouble( 2, value );
				}
				if ( this.hasKind() )
				{
					output.writeInt32( 3, this.getKind() );
				}
				if ( this.hasScale() )
				{
					output.writeInt32(4, this.getScale());
				}
				for ( Shape shape : this.getShapesList() )
				{
					output.writeMessage( 5, shape );
				}
			}
			
			/**
			 * 9 and 17 are 64-bit doubles for fields 1 and 2, 24 and 32 are varints for fields 3
			 * and 4, and 42 is an embedded Shape.
			 */
			@Override
			public Geometry mergeFrom( CodedInputStreamMicro input ) throws IOException
			{
				while ( true )
				{
					int temp = input.readTag();
					switch ( temp )
					{
						case 0:
							return this;
							
						case 9:
							this.addXs( input.readDouble() );
							break;
							
						case 17:
							this.addYs( input.readDouble() );
							break;
							
						case 24:
							this.setKind( input.readInt32() );
							break;
							
						case 32:
							this.setScale( input.readInt32() );
							break;
						
						case 42:
							Shape shape = new Shape();
							input.readMessage( shape );
							this.addShapes( shape );
							break;
							
						default:
							if ( !this.parseUnknownField( input, temp ) )
							{
								return this;
							}
							break;					
					}					
				}				
			}
			
			public static Geometry parseFrom( byte[] data ) throws InvalidProtocolBufferMicroException
			{
				return (Geometry) new Geometry().mergeFrom( data );
			}

			public static Geometry parseFrom( CodedInputStreamMicro input ) throws IOException
			{
				return new Geometry().mergeFrom( input );
			}
		
			/**
			 * Example: three xs, no ys, kind = 1 and no shapes give 27 + 2 = 29 bytes.
			 */
			public int getSerializedSize()
			{
				int size = 0;
				// each double takes 8 bytes plus a one-byte tag
				size += ( 8 * this.getXsList().size() ) + ( 1 * this.getXsList().size() );
				size += ( 8 * this.getYsList().size() ) + ( 1 * this.getYsList().size() );
				if ( this.hasKind() )
				{
					size += CodedOutputStreamMicro.computeInt32Size( 3, this.getKind() );
				}
				if ( this.hasScale() )
				{
					size += CodedOutputStreamMicro.computeInt32Size( 4, this.getScale() );
				}		
				for ( Shape shape : this.getShapesList() )
				{
					size += CodedOutputStreamMicro.computeMessageSize( 5, shape );
				}
				this.cachedSize = size;
				return size;
			}
			
			/**
			 * Resets the lists and flags and marks the cached size as unknown.
			 */
			public final Geometry clear()
			{
				this.clearXs();
				this.clearYs();
				this.clearKind();
				this.clearScale();
				this.clearShapes();
				this.cachedSize = -1;
				return this;
			}
			
		}
		
		/**
		 * Feature's own type flag, separate from the type fields in Status, Shape and Attribute.
		 */
		public boolean hasType() { return hasType; }
		public int getType() { return this.type; }
		public Feature setType( int value )
		{
			hasType = true;
			type = value;
			return this;
		}
		public Feature clearType()
		{
			hasType = false;
			type = 0;
			return this;
		}
		
		public boolean hasPriority() { return hasPriority; }
		public int getPriority() { return this.priority; }
		public Feature setPriority( int value )
		{
			hasPriority = true;
			priority = value;
			return this;
		}
		public Feature clearPriority()
		{
			hasPriority = false;
			priority = 0;
			return this;
		}
		
		/**
		 * Live list of geometries in the order they were parsed or added.
		 */
		public java.util.List<Geometry> getGeometriesList() { return this.geometries; }
		public Geometry getGeometries( int index ) { return this.geometries.get( index ); }
		public int getGeometriesCount() { return this.geometries.size(); }
		public Feature setGeometries( int index, Geometry value )
		{
			if ( value == null )
			{
				return this;
			}
			this.geometries.set( index, value );
			return this;
		}
		public Feature addGeometries( Geometry value )
		{
			if ( value == null )
			{
				return this;
			}
			if ( this.geometries.isEmpty() )
			{
				this.geometries = new java.util.ArrayList<Geometry>();
			}
			this.geometries.add( value );
			return this;
		}
		public Feature clearGeometries()
		{
			this.geometries = Collections.emptyList();
			return this;
		}
		
		public boolean hasCategory() { return hasCategory; }
		public int getCategory() { return this.category; }
		public Feature setCategory( int value )
		{
			hasCategory = true;
			category = value;
			return this;
		}
		public Feature clearCategory()
		{
			hasCategory = false;
			category = 0;
			return this;
		}
		
		/**
		 * Unboxes the stored Integer; an index outside the list throws IndexOutOfBoundsException.
		 */
		public java.util.List<Integer> getCodesList() { return this.codes; }
		public int getCodes( int index ) { return this.codes.get( index ); }
		public int getCodesCount() { return this.codes.size(); }
		/**
		 * The index must already exist; the value is boxed on its way into the list.
		 */
		public Feature setCodes( int index, int value )
		{
			this.codes.set( index, value );
			return this;
		}
		/**
		 * No null check is needed because the parameter is a primitive int.
		 */
		public Feature addCodes( int value )
		{
			if ( this.codes.isEmpty() )
			{
				this.codes = new java.util.ArrayList<Integer>();
			}
			this.codes.add( value );
			return this;
		}
		public Feature clearCodes()
		{
			this.codes = Collections.emptyList();
			return this;
		}
		
		public java.util.List<Integer> getLinksList() { return this.links; }
		public int getLinks( int index ) { return this.links.get( index ); }
		public int getLinksCount() { return this.links.size(); }
		public Feature setLinks( int index, int value )
		{
			this.links.set( index, value );
			return this;
		}
		public Feature addLinks( int value )
		{
			if ( this.links.isEmpty() )
			{
				this.links = new java.util.ArrayList<Integer>();
			}
			this.links.add( value );
			return this;
		}
		public Feature clearLinks()
		{
			this.links = Collections.emptyList();
			return this;
		}
		
		public boolean hasFlags() { return hasFlags; }
		public int getFlags() { return this.flags; }
		public Feature setFlags( int value )
		{
			hasFlags = true;
			flags = value;
			return this;
		}
		public Feature clearFlags()
		{
			hasFlags = false;
			flags = 0;
			return this;
		}
		
		public final boolean isInitialized() { return true; }
		
		@Override
		public int getCachedSize()
		{
			if ( this.cachedSize < 0 )
			{
				this.getSerializedSize();
			}
			return this.cachedSize;
		}
		
		/**
		 * Codes and links are written one tag per value (tags 40 and 48), not as packed blocks.
		 */
		@Override
		public void writeTo( CodedOutputStreamMicro output ) throws IOException
		{
			if ( hasType() )
			{
				output.writeInt32( 1, getType() );
			}
			if ( hasPriority() )
			{
				output.writeInt32( 2, getPriority() );
			}
			for ( Geometry geometry : this.getGeometriesList() )
			{
				output.writeMessage( 3, geometry );
			}
			if ( hasCategory() )
			{
				output.writeInt32( 4, getCategory() );
			}
			for ( Integer value : this.getCodesList() )
			{
				output.writeInt32( 5, value );
			}
			for ( Integer value : this.getLinksList() )
			{
				output.writeInt32( 6, value );
			}
			if ( hasFlags() )
			{
				output.writeInt32( 7, getFlags() );
			}
		}
		
		/**
		 * 8, 16, 32 and 56 are the singular varints. 26 is an embedded Geometry, and 40 and 48
		 * append one code or link per occurrence.
		 */
		@Override
		public Feature mergeFrom( CodedInputStreamMicro input ) throws IOException
		{
			while ( true )
			{
				int temp = input.readTag();
				if ( temp == 0 )
				{
					return this;
				}
				switch ( temp )
				{
					case 8:
						this.setType( input.readInt32() );
						break;
						
					case 16:
						this.setPriority( input.readInt32() );
						break;
						
					case 26:
						Geometry geometry = new Geometry();
						input.readMessage( geometry );
						this.addGeometries( geometry );
						break;
						
					case 32:
						this.setCategory( input.readInt32() );
						break;
						
					// Only the unpacked varint form of field 5 is recognised; a packed block
					// arrives as tag 42 and goes to the default branch.
					case 40:
						this.addCodes( input.readInt32() );
						break;
						
					case 48:
						this.addLinks( input.readInt32() );
						break;
						
					case 56:
						this.setFlags( input.readInt32() );
						break;
						
					default:
						if ( !this.parseUnknownField( input, temp ) )
						{
							return this;
						}
						break;
				}
			}
		}
		
		public static Feature parseFrom( byte[] data ) throws InvalidProtocolBufferMicroException
		{
			return (Feature) new Feature().mergeFrom( data );
		}

		public static Feature parseFrom( CodedInputStreamMicro input ) throws IOException
		{
			return new Feature().mergeFrom( input );
		}
		
		/**
		 * Sums the sizes of the singular fields, the geometry messages and the repeated codes and
		 * links in the order writeTo emits them.
		 */
		@Override
		public int getSerializedSize()
		{
			int size = 0;
			if ( hasType() )
			{
				size += CodedOutputStreamMicro.computeInt32Size( 1, getType() );
			}
			if ( hasPriority() )
			{
				size += CodedOutputStreamMicro.computeInt32Size( 2, getPriority() );
			}
			for ( Geometry geometry : this.getGeometriesList() )
			{
				size += CodedOutputStreamMicro.computeMessageSize( 3, geometry );
			}
			if ( hasCategory() )
			{
				size += CodedOutputStreamMicro.computeInt32Size( 4, getCategory() );
			}
			// repeated int32 values, each preceded by a one-byte tag
			for ( Integer value : this.getCodesList() )
			{
				size += CodedOutputStreamMicro.computeInt32SizeNoTag( value );
			}
			// The tag bytes are added once per element. Example: codes [1, 300] give 1 + 2 value
			// bytes plus 2 tag bytes, so 5 bytes in all.
			size += 1 * this.getCodesList().size();
			for ( Integer value : this.getLinksList() )
			{
				size += CodedOutputStreamMicro.computeInt32SizeNoTag( value );
			}
			size += 1 * this.getLinksList().size();
			if ( hasFlags() )
			{
				size += CodedOutputStreamMicro.computeInt32Size( 7, getFlags() );
			}
			this.cachedSize = size;
			return size;
		}
		
		/**
		 * Resets all seven fields and the cache marker.
		 */
		public final Feature clear()
		{
			this.clearType();
			this.clearPriority();
			this.clearGeometries();
			this.clearCategory();
			this.clearCodes();
			this.clearLinks();
			this.clearFlags();
			this.cachedSize = -1;
			return this;
		}
		
	}
	
	/**
	 * Returns the live list; it is the shared immutable empty list until the first addFeatures.
	 */
	public java.util.List<Feature> getFeaturesList() { return this.features; }
	public Feature getFeatures( int index ) { return this.features.get( index ); }
	public int getFeaturesCount() { return this.features.size(); }
	public Response2 setFeatures( int index, Feature value )
	{
		if ( value == null )
		{
			return this;
		}
		this.features.set( index, value );
		return this;
	}
	/**
	 * The first non-null feature allocates the owned list; a null feature is ignored.
	 */
	public Response2 addFeatures( Feature value )
	{
		if ( value == null )
		{
			return this;
		}
		if ( this.features.isEmpty() )
		{
			this.features = new java.util.ArrayList<Feature>();
		}
		this.features.add( value );
		return this;
	}
	public Response2 clearFeatures()
	{
		this.features = Collections.emptyList();
		return this;
	}
	
	/**
	 * No required fields anywhere in the tree, so this is constant.
	 */
	public final boolean isInitialized() { return true; }
	
	@Override
	public int getCachedSize()
	{
		if ( this.cachedSize < 0 )
		{
			this.getSerializedSize();
		}
		return this.cachedSize;
	}
	
	/**
	 * Status is written under tag 10 and each feature under tag 18. Both use length prefixes read
	 * from cached sizes, so a getSerializedSize call on this root must come first.
	 */
	@Override
	public void writeTo( CodedOutputStreamMicro output ) throws IOException
	{
		if ( hasStatus() )
		{
			output.writeMessage( 1, getStatus() );
		}
		for ( Feature feature : this.getFeaturesList() )
		{
			output.writeMessage( 2, feature );
		}
	}
	
	/**
	 * Reads the top-level tags until readTag returns 0 at the end of the input.
	 */
	@Override
	public Response2 mergeFrom( CodedInputStreamMicro input ) throws IOException
	{
		while ( true )
		{
			int temp = input.readTag();
			if ( temp == 0 )
			{
				return this;
			}
			switch ( temp )
			{
				// A second status occurrence replaces the first with a newly parsed message
				// instead of merging into it.
				case 10:
					Status newStatus = new Status();
					input.readMessage( newStatus );
					this.setStatus( newStatus );
					break;
					
				// Each occurrence of tag 18 appends one new Feature, keeping input order.
				case 18:
					Feature feature = new Feature();
					input.readMessage( feature );
					this.addFeatures( feature );
					break;
					
				default:
					if ( !this.parseUnknownField( input, temp ) )
					{
						return this;
					}
					break;
			}
		}
	}
	
	/**
	 * Cast back from the base type returned by the inherited byte-array mergeFrom; malformed bytes
	 * surface as InvalidProtocolBufferMicroException.
	 */
	public static Response2 parseFrom( byte[] data ) throws InvalidProtocolBufferMicroException
	{
		return (Response2) new Response2().mergeFrom( data );
	}

	public static Response2 parseFrom( CodedInputStreamMicro input ) throws IOException
	{
		return new Response2().mergeFrom( input );
	}
	
	/**
	 * Walks the whole tree through computeMessageSize, refreshing every nested cached size that
	 * writeTo later uses for length prefixes.
	 */
	@Override
	public int getSerializedSize()
	{
		int size = 0;
		if ( hasStatus() )
		{
			size += CodedOutputStreamMicro.computeMessageSize( 1, getStatus() );
		}
		for ( Feature feature : this.getFeaturesList() )
		{
			size += CodedOutputStreamMicro.computeMessageSize( 2, feature );
		}
		this.cachedSize = size;
		return size;
	}
	
	/**
	 * Drops the status and the feature list and marks the size as unknown; the Status and Feature
	 * objects themselves are left unchanged.
	 */
	public final Response2 clear()
	{
		this.clearStatus();
		this.clearFeatures();
		this.cachedSize = -1;
		return this;
	}
			
}
