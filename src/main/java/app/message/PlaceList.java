/*
 * Wraps a repeated list of EnvelopeMessage entries under field 1 and converts it to and from the
 * micro protobuf wire format. getSerializedSize and writeTo walk the list in the same order, and
 * mergeFrom appends each parsed entry, so merging twice concatenates the two lists.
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

public final class PlaceList extends MessageMicro
{
	/**
	 * 读取字节数组来合并
	 */
	public static PlaceList parseFrom(byte[] buf) throws InvalidProtocolBufferMicroException
	{
		// The cast is needed because the inherited byte-array mergeFrom returns the base message
		// type.
		return (PlaceList) new PlaceList().mergeFrom(buf);
	}

	/**
	 * 读取输入流来合并
	 */
	public static PlaceList parseFrom(CodedInputStreamMicro input) throws IOException
	{
		return new PlaceList().mergeFrom(input);
	}

	public static final int ITEMS_FIELD_NUMBER = 1;

	/**
	 * Holds the shared immutable empty list until addItem first adds an entry; clearItems restores
	 * it.
	 */
	private List<EnvelopeMessage> items = Collections.emptyList();

	private int cachedSize = -1;

	public PlaceList addItem(EnvelopeMessage value)
	{
		// Null entries are dropped without error, so the count grows only for real values.
		if (value == null)
		{
			return this;
		}
		if (items.isEmpty())
		{
			items = new ArrayList<EnvelopeMessage>();
		}
		items.add(value);
		return this;
	}

	public PlaceList clearItems()
	{
		items = Collections.emptyList();
		return this;
	}

	public final PlaceList clear()
	{
		clearItems();
		cachedSize = -1;
		return this;
	}

	@Override
	public int getCachedSize()
	{
		if (cachedSize < 0)
		{
			getSerializedSize();
		}
		return cachedSize;
	}

	public EnvelopeMessage getItem(int index)
	{
		return items.get(index);
	}

	public int getItemsCount()
	{
		return items.size();
	}

	public List<EnvelopeMessage> getItems()
	{
		return items;
	}

	public final boolean isInitialized()
	{
		return true;
	}

	@Override
	public int getSerializedSize()
	{
		int size = 0;
		for (EnvelopeMessage element : getItems())
		{
			// computeMessageSize covers the tag, the length prefix and the nested message's own
			// serialized size.
			size += CodedOutputStreamMicro.computeMessageSize(1, element);
		}
		cachedSize = size;
		return size;
	}

	@Override
	public void writeTo(CodedOutputStreamMicro output) throws IOException
	{
		for (EnvelopeMessage element : getItems())
		{
			output.writeMessage(1, element);
		}
	}

	@Override
	public PlaceList mergeFrom(CodedInputStreamMicro input) throws IOException
	{
		while (true)
		{
			int tag = input.readTag();
			switch (tag)
			{
				case 0:
					return this;
				default:
				{
					if (!parseUnknownField(input, tag))
					{
						return this;
					}
					break;
				}
				// Tag 10 is field 1 with the length-delimited wire type. A fresh message is filled
				// from that sub-stream and then appended.
				case 10:
				{
					EnvelopeMessage value = new EnvelopeMessage();
					input.readMessage(value);
					addItem(value);
					break;
				}
			}
		}
	}

	public PlaceList setItem(int index, EnvelopeMessage value)
	{
		// A null replacement is ignored and leaves the old entry in place; the index must already
		// exist.
		if (value == null)
		{
			return this;
		}
		items.set(index, value);
		return this;
	}

}
