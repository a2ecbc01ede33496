/*
 * Holds one record of eight protobuf fields and converts it to and from the wire format through
 * the micro runtime. Each of the seven scalar fields pairs a value with a flag that its setter
 * raises and its clear method lowers. Only flagged fields are sized and written, so a field set to
 * its default value is still written, while a cleared one is not. Field 8 is a repeated list of
 * zigzag-encoded ints, each with its own tag. getSerializedSize and writeTo walk the fields in the
 * same order, and mergeFrom reads them back by tag.
 */
package app.message;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Location extends MessageMicro
{
	/**
	 * 读取字节数组来合并
	 */
	public static Location parseFrom(byte[] buf) throws InvalidProtocolBufferMicroException
	{
		// The cast is needed because the inherited byte-array mergeFrom is declared to return the
		// base message type.
		return (Location) new Location().mergeFrom(buf);
	}

	/**
	 * 读取输入流来合并
	 */
	public static Location parseFrom(CodedInputStreamMicro input) throws IOException
	{
		return new Location().mergeFrom(input);
	}

	public static final int CODE_FIELD_NUMBER = 1;

	private boolean codeSet;

	private int code = 0;

	public static final int GEO_FIELD_NUMBER = 2;

	private boolean geoSet;

	private String geo = "";

	public static final int LEVEL_FIELD_NUMBER = 3;

	private boolean levelSet;

	private int level = 0;

	public static final int NAME_FIELD_NUMBER = 4;

	private boolean nameSet;

	private String name = "";

	public static final int ENABLED_FIELD_NUMBER = 5;

	private boolean enabledSet;

	private boolean enabled = false;

	public static final int VISIBLE_FIELD_NUMBER = 6;

	private boolean visibleSet;

	private boolean visible = false;

	public static final int LABEL_FIELD_NUMBER = 7;

	private boolean labelSet;

	private String label = "";

	public static final int IDS_FIELD_NUMBER = 8;

	/**
	 * Starts as the shared immutable empty list; addId swaps in an ArrayList on the first add, and
	 * clearIds swaps the empty list back.
	 */
	private List<Integer> ids = Collections.emptyList();

	/**
	 * A value of -1 means no size has been computed. Only getSerializedSize stores a size here,
	 * and clear resets it, so the value reflects the fields as they were at the last size
	 * computation.
	 */
	private int cachedSize = -1;

	public Location clearCode()
	{
		codeSet = false;
		code = 0;
		return this;
	}

	public Location clearEnabled()
	{
		enabledSet = false;
		enabled = false;
		return this;
	}

	public Location clearGeo()
	{
		geoSet = false;
		geo = "";
		return this;
	}

	public Location clearIds()
	{
		ids = Collections.emptyList();
		return this;
	}

	public Location clearLabel()
	{
		labelSet = false;
		label = "";
		return this;
	}

	public Location clearLevel()
	{
		levelSet = false;
		level = 0;
		return this;
	}

	public Location clearName()
	{
		nameSet = false;
		name = "";
		return this;
	}

	public Location clearVisible()
	{
		visibleSet = false;
		visible = false;
		return this;
	}

	public Location addId(int value)
	{
		// The list has to be replaced because the immutable empty list cannot take additions; an
		// emptied ArrayList is also replaced, which loses nothing.
		if (ids.isEmpty())
		{
			ids = new ArrayList<Integer>();
		}
		ids.add(value);
		return this;
	}

	/**
	 * Resets every value and flag and forgets the cached size, so the instance matches a new one
	 * and can be reused.
	 */
	public final Location clear()
	{
		clearCode();
		clearGeo();
		clearLevel();
		clearName();
		clearEnabled();
		clearVisible();
		clearLabel();
		clearIds();
		cachedSize = -1;
		return this;
	}

	public int getCode()
	{
		return code;
	}

	public boolean hasCode()
	{
		return codeSet;
	}

	@Override
	public int getCachedSize()
	{
		// The size is computed only when none is cached, and getSerializedSize fills cachedSize as
		// a side effect.
		if (cachedSize < 0)
		{
			getSerializedSize();
		}
		return cachedSize;
	}

	public int getLevel()
	{
		return level;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public String getName()
	{
		return name;
	}

	public String getGeo()
	{
		return geo;
	}

	public int getIdsCount()
	{
		return ids.size();
	}

	public int getId(int index)
	{
		return ids.get(index);
	}

	public List<Integer> getIds()
	{
		// Returns the internal list itself rather than a copy; when it is the immutable empty
		// list, callers cannot add to it.
		return ids;
	}

	public boolean isVisible()
	{
		return visible;
	}

	public boolean hasGeo()
	{
		return geoSet;
	}

	public boolean hasLevel()
	{
		return levelSet;
	}

	public boolean hasName()
	{
		return nameSet;
	}

	public boolean hasEnabled()
	{
		return enabledSet;
	}

	public boolean hasVisible()
	{
		return visibleSet;
	}

	public String getLabel()
	{
		return label;
	}

	public boolean hasLabel()
	{
		return labelSet;
	}

	/**
	 * No field is required, so any state, including a fresh instance, counts as initialized.
	 */
	public final boolean isInitialized()
	{
		return true;
	}

	@Override
	public int getSerializedSize()
	{
		int size = 0;
		if (hasCode())
		{
			size += CodedOutputStreamMicro.computeInt32Size(1, getCode());
		}
		if (hasGeo())
		{
			size += CodedOutputStreamMicro.computeStringSize(2, getGeo());
		}
		if (hasLevel())
		{
			size += CodedOutputStreamMicro.computeInt32Size(3, getLevel());
		}
		if (hasName())
		{
			size += CodedOutputStreamMicro.computeStringSize(4, getName());
		}
		if (hasEnabled())
		{
			size += CodedOutputStreamMicro.computeBoolSize(5, isEnabled());
		}
		if (hasVisible())
		{
			size += CodedOutputStreamMicro.computeBoolSize(6, isVisible());
		}
		if (hasLabel())
		{
			size += CodedOutputStreamMicro.computeStringSize(7, getLabel());
		}
		{
			// Each id costs its zigzag varint length plus one byte for tag 64 (field 8, varint
			// wire type), which fits in one byte. For example, code 1 with ids [-1, 2] gives 2
			// bytes for field 1, then 1 + 1 bytes for the zigzag values 1 and 4, plus 2 tag bytes,
			// for 6 bytes in all.
			int dataSize = 0;
			for (Integer element : getIds())
			{
				dataSize += CodedOutputStreamMicro.computeSInt32SizeNoTag(element);
			}
			size += dataSize;
			size += (1 * getIds().size());
		}
		cachedSize = size;
		return size;
	}

	@Override
	public void writeTo(CodedOutputStreamMicro output) throws IOException
	{
		// Writes in the same order and under the same flags as getSerializedSize, so the computed
		// size matches the bytes produced.
		if (hasCode())
		{
			output.writeInt32(1, getCode());
		}
		if (hasGeo())
		{
			output.writeString(2, getGeo());
		}
		if (hasLevel())
		{
			output.writeInt32(3, getLevel());
		}
		if (hasName())
		{
			output.writeString(4, getName());
		}
		if (hasEnabled())
		{
			output.writeBool(5, isEnabled());
		}
		if (hasVisible())
		{
			output.writeBool(6, isVisible());
		}
		if (hasLabel())
		{
			output.writeString(7, getLabel());
		}
		// Each id gets its own tag rather than sharing one packed block, matching the per-element
		// tag byte counted in the size.
		for (Integer element : getIds())
		{
			output.writeSInt32(8, element);
		}
	}

	@Override
	public Location mergeFrom(CodedInputStreamMicro input) throws IOException
	{
		while (true)
		{
			// A tag is the field number shifted left three bits plus the wire type. So 8, 24, 40,
			// 48 and 64 are varint fields 1, 3, 5, 6 and 8, and 18, 34 and 58 are length-delimited
			// fields 2, 4 and 7. A tag of 0 marks the end of input.
			int tag = input.readTag();
			switch (tag)
			{
				case 0:
					return this;
				default:
				{
					// The runtime skips unknown tags. A false result, as for an end-group tag,
					// stops parsing and returns what has been read so far.
					if (!parseUnknownField(input, tag))
					{
						return this;
					}
					break;
				}
				case 8:
				{
					// A repeated scalar tag overwrites the earlier value, while each tag 64
					// appends another id, so merging into a used instance extends the list.
					setCode(input.readInt32());
					break;
				}
				case 18:
				{
					setGeo(input.readString());
					break;
				}
				case 24:
				{
					setLevel(input.readInt32());
					break;
				}
				case 34:
				{
					setName(input.readString());
					break;
				}
				case 40:
				{
					setEnabled(input.readBool());
					break;
				}
				case 48:
				{
					setVisible(input.readBool());
					break;
				}
				case 58:
				{
					setLabel(input.readString());
					break;
				}
				case 64:
				{
					addId(input.readSInt32());
					break;
				}
			}
		}
	}

	public Location setCode(int value)
	{
		codeSet = true;
		code = value;
		return this;
	}

	public Location setEnabled(boolean value)
	{
		enabledSet = true;
		enabled = value;
		return this;
	}

	public Location setGeo(String value)
	{
		// The value is stored as given, and the field is marked present even when it equals the
		// default.
		geoSet = true;
		geo = value;
		return this;
	}

	public Location setId(int index, int value)
	{
		// The index must already exist, because ids are only grown through addId.
		ids.set(index, value);
		return this;
	}

	public Location setLabel(String value)
	{
		labelSet = true;
		label = value;
		return this;
	}

	public Location setLevel(int value)
	{
		levelSet = true;
		level = value;
		return this;
	}

	public Location setName(String value)
	{
		nameSet = true;
		name = value;
		return this;
	}

	public Location setVisible(boolean value)
	{
		visibleSet = true;
		visible = value;
		return this;
	}

}
