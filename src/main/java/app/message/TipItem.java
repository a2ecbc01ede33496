/*
 * Holds a protobuf micro message with byte-string title and data (fields 1 and 2), a repeated list
 * of BubbleMessage options (field 3) and a boolean visible flag (field 4). Scalars carry has-flags
 * raised by setters and dropped by clear methods, while each option is sized and written as one
 * entry. mergeFrom reads tags until the input ends, overwriting scalars and appending options, and
 * isInitialized checks each option in turn.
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

public final class TipItem extends MessageMicro
{
	public static final int DATA_FIELD_NUMBER = 2;
	public static final int OPTIONS_FIELD_NUMBER = 3;
	public static final int TITLE_FIELD_NUMBER = 1;
	public static final int VISIBLE_FIELD_NUMBER = 4;
	/**
	 * Minus one means an unknown size; getSerializedSize fills it and only clear resets it.
	 */
	private int cachedSize = -1;
	private ByteStringMicro data = ByteStringMicro.EMPTY;
	private boolean dataSet;
	/**
	 * Begins as the shared immutable empty list and is replaced by an ArrayList on the first
	 * addOption. getOptions hands back this list itself rather than a copy.
	 */
	private List<BubbleMessage> options = Collections.emptyList();
	private ByteStringMicro title = ByteStringMicro.EMPTY;
	private boolean titleSet;
	private boolean visible = false;
	private boolean visibleSet;

	public static TipItem parseFrom(byte[] bytes)
		throws InvalidProtocolBufferMicroException
	{
		return (TipItem)new TipItem().mergeFrom(bytes);
	}

	public static TipItem parseFrom(CodedInputStreamMicro input)
		throws IOException
	{
		return new TipItem().mergeFrom(input);
	}

	public TipItem addOption(BubbleMessage option)
	{
		if (option == null)
		{
			return this;
		}
		// Adding to the empty default list is not possible, so a new ArrayList is created first;
		// null options are dropped above without error.
		if (this.options.isEmpty())
		{
			this.options = new ArrayList<BubbleMessage>();
		}
		this.options.add(option);
		return this;
	}

	public final TipItem clear()
	{
		clearTitle().clearData().clearOptions().clearVisible();
		this.cachedSize = -1;
		return this;
	}

	public TipItem clearData()
	{
		this.dataSet = false;
		this.data = ByteStringMicro.EMPTY;
		return this;
	}

	public TipItem clearOptions()
	{
		// Swapping in the empty list leaves any list taken earlier from getOptions holding its old
		// elements.
		this.options = Collections.emptyList();
		return this;
	}

	public TipItem clearTitle()
	{
		this.titleSet = false;
		this.title = ByteStringMicro.EMPTY;
		return this;
	}

	public TipItem clearVisible()
	{
		this.visibleSet = false;
		this.visible = false;
		return this;
	}

	@Override
	public int getCachedSize()
	{
		if (this.cachedSize < 0)
			getSerializedSize();
		return this.cachedSize;
	}

	public ByteStringMicro getData()
	{
		return this.data;
	}

	public BubbleMessage getOption(int index)
	{
		return this.options.get(index);
	}

	public int getOptionCount()
	{
		return this.options.size();
	}

	public List<BubbleMessage> getOptions()
	{
		return this.options;
	}

	@Override
	public int getSerializedSize()
	{
		int size = 0;
		if (hasTitle())
			size = (size + CodedOutputStreamMicro.computeBytesSize(1, getTitle()));
		if (hasData())
			size += CodedOutputStreamMicro.computeBytesSize(2, getData());
		// Each option costs one tag byte, a varint length and its own size, so two options of 5
		// and 200 bytes add 7 + 203 = 210.
		for (BubbleMessage option : getOptions())
			size += CodedOutputStreamMicro.computeMessageSize(3, option);
		if (hasVisible())
			size += CodedOutputStreamMicro.computeBoolSize(4, getVisible());
		this.cachedSize = size;
		return size;
	}

	public ByteStringMicro getTitle()
	{
		return this.title;
	}

	public boolean getVisible()
	{
		return this.visible;
	}

	public boolean hasData()
	{
		return this.dataSet;
	}

	public boolean hasTitle()
	{
		return this.titleSet;
	}

	public boolean hasVisible()
	{
		return this.visibleSet;
	}

	public final boolean isInitialized()
	{
		// An empty options list counts as initialized; the first uninitialized option makes the
		// whole item report false.
		for (BubbleMessage option : getOptions())
		{
			if (option.isInitialized())
				continue;
			return false;
		}
		return true;
	}

	@Override
	public TipItem mergeFrom(CodedInputStreamMicro input)
		throws IOException
	{
		BubbleMessage option;
		int tag;
		while (true)
		{
			// Tags 10 and 18 are fields 1 and 2 length-delimited, 26 is an option message, and 32
			// is field 4 as a varint; readTag returns 0 once the input ends.
			tag = input.readTag();
			switch (tag)
			{
				case 0:
					return this;
				case 10:
					setTitle(input.readBytes());
					break;
				case 18:
					setData(input.readBytes());
					break;
				case 26:
					option = new BubbleMessage();
					input.readMessage(option);
					addOption(option);
					break;
				case 32:
					setVisible(input.readBool());
					break;
				default:
					// Unrecognised tags go to parseUnknownField, and a false return stops reading
					// with the fields parsed so far kept.
					if (parseUnknownField(input, tag))
					{
						break;
					}
					else
					{
						return this;
					}
			}
		}
	}

	public TipItem setData(ByteStringMicro newData)
	{
		this.dataSet = true;
		this.data = newData;
		return this;
	}

	public TipItem setOption(int index, BubbleMessage option)
	{
		if (option == null)
		{
			return this;
		}
		// The index must point at an existing option, since only addOption grows the list; a null
		// option leaves the list unchanged.
		this.options.set(index, option);
		return this;
	}

	public TipItem setTitle(ByteStringMicro newTitle)
	{
		this.titleSet = true;
		this.title = newTitle;
		return this;
	}

	public TipItem setVisible(boolean newVisible)
	{
		this.visibleSet = true;
		this.visible = newVisible;
		return this;
	}

	@Override
	public void writeTo(CodedOutputStreamMicro output)
		throws IOException
	{
		if (hasTitle())
			output.writeBytes(1, getTitle());
		if (hasData())
			output.writeBytes(2, getData());
		// Options are written between data and visible, matching field-number order and the sizing
		// order in getSerializedSize.
		for (BubbleMessage option : getOptions())
			output.writeMessage(3, option);
		if (hasVisible())
			output.writeBool(4, getVisible());
	}
}
