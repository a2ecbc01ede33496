/*
 * A top-level message with a required int in field 1, a repeated list of ResourceEntry layers in
 * field 2 and an optional nested PlaceList in field 3, converted to and from the micro protobuf
 * wire format. The int and the PlaceList each carry a presence flag; the list counts as present
 * whenever it has elements. getSerializedSize and writeTo visit the fields in number order,
 * nesting each ResourceEntry and the PlaceList through their own sizing and writing. mergeFrom
 * reads tags until input ends, appending layers and replacing the PlaceList.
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

public final class Response3 extends MessageMicro
{
	/**
	 * 读取字节数组来合并
	 */
	public static Response3 parseFrom(byte[] buf) throws InvalidProtocolBufferMicroException
	{
		return (Response3) new Response3().mergeFrom(buf);
	}

	/**
	 * 读取输入流来合并
	 */
	public static Response3 parseFrom(CodedInputStreamMicro input) throws IOException
	{
		return new Response3().mergeFrom(input);
	}

	public static final int CODE_FIELD_NUMBER = 1;

	private boolean codeSet;

	private int code = 0;

	public static final int LAYERS_FIELD_NUMBER = 2;

	/**
	 * Holds the shared immutable empty list until addLayer first adds an entry; clearLayers
	 * restores it.
	 */
	private List<ResourceEntry> layers = Collections.emptyList();

	public static final int EXTRA_FIELD_NUMBER = 3;

	/**
	 * Kept in step with extra: setExtra raises it only for a non-null value, and clearExtra lowers
	 * it while nulling extra, so a true hasExtra implies extra is non-null.
	 */
	private boolean extraSet;

	private PlaceList extra = null;

	private int cachedSize = -1;

	public Response3 addLayer(ResourceEntry value)
	{
		// Null layers are ignored rather than stored.
		if (value == null)
		{
			return this;
		}
		if (layers.isEmpty())
		{
			layers = new ArrayList<ResourceEntry>();
		}
		layers.add(value);
		return this;
	}

	public Response3 clearCode()
	{
		codeSet = false;
		code = 0;
		return this;
	}

	public Response3 clearExtra()
	{
		extraSet = false;
		extra = null;
		return this;
	}

	public Response3 clearLayers()
	{
		layers = Collections.emptyList();
		return this;
	}

	public final Response3 clear()
	{
		clearCode();
		clearLayers();
		clearExtra();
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
		// The size is computed lazily, with getSerializedSize filling cachedSize as a side effect.
		if (cachedSize < 0)
		{
			getSerializedSize();
		}
		return cachedSize;
	}

	public ResourceEntry getLayer(int index)
	{
		return layers.get(index);
	}

	public PlaceList getExtra()
	{
		return extra;
	}

	public int getLayersCount()
	{
		return layers.size();
	}

	public List<ResourceEntry> getLayers()
	{
		return layers;
	}

	public boolean hasExtra()
	{
		return extraSet;
	}

	public final boolean isInitialized()
	{
		// Only the int field is required; layers and the PlaceList may be absent without failing
		// this check. A fresh or cleared instance is therefore not initialized until setCode is
		// called.
		if (!codeSet)
		{
			return false;
		}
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
		for (ResourceEntry element : getLayers())
		{
			size += CodedOutputStreamMicro.computeMessageSize(2, element);
		}
		// Skipped when no PlaceList is set, since extra is null then and could not be sized.
		if (hasExtra())
		{
			size += CodedOutputStreamMicro.computeMessageSize(3, getExtra());
		}
		cachedSize = size;
		return size;
	}

	@Override
	public void writeTo(CodedOutputStreamMicro output) throws IOException
	{
		if (hasCode())
		{
			output.writeInt32(1, getCode());
		}
		for (ResourceEntry element : getLayers())
		{
			output.writeMessage(2, element);
		}
		if (hasExtra())
		{
			output.writeMessage(3, getExtra());
		}
	}

	@Override
	public Response3 mergeFrom(CodedInputStreamMicro input) throws IOException
	{
		while (true)
		{
			int tag = input.readTag();
			// Tags 8, 18 and 26 are fields 1, 2 and 3. The first is a varint and the other two are
			// length-delimited. A tag of 0 ends the input.
			switch (tag)
			{
				case 0:
					return this;
				default:
				{
					// Unknown fields are skipped. A false result from the runtime ends parsing and
					// keeps what has been read.
					if (!parseUnknownField(input, tag))
					{
						return this;
					}
					break;
				}
				case 8:
				{
					setCode(input.readInt32());
					break;
				}
				case 18:
				{
					ResourceEntry value = new ResourceEntry();
					input.readMessage(value);
					addLayer(value);
					break;
				}
				case 26:
				{
					// Each tag 26 is parsed into a new PlaceList that replaces any earlier one
					// rather than merging into it.
					PlaceList value = new PlaceList();
					input.readMessage(value);
					setExtra(value);
					break;
				}
			}
		}
	}

	public Response3 setCode(int value)
	{
		codeSet = true;
		code = value;
		return this;
	}

	public Response3 setExtra(PlaceList value)
	{
		if (value == null)
		{
			// Null clears the field instead of storing null, which keeps the flag and the value
			// consistent.
			return clearExtra();
		}
		extraSet = true;
		extra = value;
		return this;
	}

	public Response3 setLayer(int index, ResourceEntry value)
	{
		if (value == null)
		{
			// A null replacement is ignored and leaves the old layer in place; the index must
			// already exist.
			return this;
		}
		layers.set(index, value);
		return this;
	}

}
