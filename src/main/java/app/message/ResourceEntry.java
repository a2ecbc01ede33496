/*
 * Pairs an optional string in field 1 with a repeated list of EnvelopeMessage entries in field 2,
 * and converts them to and from the micro protobuf wire format. The string has a presence flag
 * that setMd5 raises and clearMd5 lowers, and only a flagged string is sized and written. Entries
 * are written in list order after the string. mergeFrom appends each parsed entry, so the layout
 * read back matches the one written.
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

public final class ResourceEntry extends MessageMicro
{
	/**
	 * 读取字节数组来合并
	 */
	public static ResourceEntry parseFrom(byte[] buf) throws InvalidProtocolBufferMicroException
	{
		return (ResourceEntry) new ResourceEntry().mergeFrom(buf);
	}

	/**
	 * 读取输入流来合并
	 */
	public static ResourceEntry parseFrom(CodedInputStreamMicro input) throws IOException
	{
		return new ResourceEntry().mergeFrom(input);
	}

	public static final int MD5_FIELD_NUMBER = 1;

	/**
	 * Tells an explicitly set empty string apart from an absent one, so the string is written only
	 * when this flag is set.
	 */
	private boolean md5Set;

	private String md5 = "";

	public static final int ITEMS_FIELD_NUMBER = 2;

	/**
	 * Holds the shared immutable empty list until addItem first adds an entry; clearItems puts it
	 * back.
	 */
	private List<EnvelopeMessage> items = Collections.emptyList();

	private int cachedSize = -1;

	public ResourceEntry addItem(EnvelopeMessage value)
	{
		// Null entries are ignored, so the count grows only for real values.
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

	public ResourceEntry clearItems()
	{
		items = Collections.emptyList();
		return this;
	}

	public ResourceEntry clearMd5()
	{
		md5Set = false;
		md5 = "";
		return this;
	}

	public final ResourceEntry clear()
	{
		clearMd5();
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

	public String getMd5()
	{
		return md5;
	}

	public int getItemsCount()
	{
		return items.size();
	}

	public List<EnvelopeMessage> getItems()
	{
		return items;
	}

	public boolean hasMd5()
	{
		return md5Set;
	}

	public final boolean isInitialized()
	{
		return true;
	}

	@Override
	public int getSerializedSize()
	{
		int size = 0;
		if (hasMd5())
		{
			// A 32-character ASCII string, for example, costs 1 tag byte, 1 length byte and 32
			// data bytes, 34 in all.
			size += CodedOutputStreamMicro.computeStringSize(1, getMd5());
		}
		for (EnvelopeMessage element : getItems())
		{
			size += CodedOutputStreamMicro.computeMessageSize(2, element);
		}
		cachedSize = size;
		return size;
	}

	@Override
	public void writeTo(CodedOutputStreamMicro output) throws IOException
	{
		if (hasMd5())
		{
			output.writeString(1, getMd5());
		}
		for (EnvelopeMessage element : getItems())
		{
			output.writeMessage(2, element);
		}
	}

	@Override
	public ResourceEntry mergeFrom(CodedInputStreamMicro input) throws IOException
	{
		while (true)
		{
			int tag = input.readTag();
			// Tag 10 is field 1 and tag 18 is field 2, both length-delimited. A later tag 10
			// replaces the stored string, while each tag 18 appends a new entry.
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
				case 10:
				{
					setMd5(input.readString());
					break;
				}
				case 18:
				{
					EnvelopeMessage value = new EnvelopeMessage();
					input.readMessage(value);
					addItem(value);
					break;
				}
			}
		}
	}

	public ResourceEntry setItem(int index, EnvelopeMessage value)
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

	/**
	 * The value is stored as given and marks the field present even when it is empty.
	 */
	public ResourceEntry setMd5(String value)
	{
		md5Set = true;
		md5 = value;
		return this;
	}

}
