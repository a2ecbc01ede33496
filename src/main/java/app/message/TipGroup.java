/*
 * Holds a protobuf micro message with an int32 code (field 1), a byte-string name (field 2), a
 * boolean enabled flag (field 3) and a repeated list of TipItem messages (field 4). Each scalar
 * has a has-flag that its setter raises and its clear method drops. Only fields whose flag is
 * raised, plus every list entry, are sized and written. mergeFrom reads wire tags until the input
 * ends, overwriting scalars and appending items, while getSerializedSize stores its total in
 * cachedSize for getCachedSize to return later.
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

public final class TipGroup extends MessageMicro
{
	public static final int CODE_FIELD_NUMBER = 1;
	public static final int ENABLED_FIELD_NUMBER = 3;
	public static final int ITEMS_FIELD_NUMBER = 4;
	public static final int NAME_FIELD_NUMBER = 2;
	/**
	 * Minus one marks a size not yet computed; getSerializedSize stores each total here and only
	 * clear resets it to minus one.
	 */
	private int cachedSize = -1;
	private int code = 0;
	private boolean enabled = false;
	private boolean hasCodeSet;
	private boolean hasEnabledSet;
	private boolean hasNameSet;
	/**
	 * Starts as the shared immutable empty list; addItem swaps in an ArrayList on the first add,
	 * and clearItems puts the empty list back instead of emptying the current one.
	 */
	private List<TipItem> items = Collections.emptyList();
	private ByteStringMicro name = ByteStringMicro.EMPTY;

	public static TipGroup parseFrom(CodedInputStreamMicro input)
		throws IOException
	{
		return new TipGroup().mergeFrom(input);
	}

	public static TipGroup parseFrom(byte[] data)
		throws InvalidProtocolBufferMicroException
	{
		// The inherited byte-array mergeFrom returns the base message type, hence the cast.
		return (TipGroup)new TipGroup().mergeFrom(data);
	}

	public TipGroup addItem(TipItem item)
	{
		if (item == null)
		{
			return this;
		}
		// The empty default list cannot be added to, so a fresh ArrayList replaces it before the
		// first item goes in; null items are dropped above without error.
		if (this.items.isEmpty())
		{
			this.items = new ArrayList<TipItem>();
		}
		this.items.add(item);
		return this;
	}

	public final TipGroup clear()
	{
		clearCode().clearName().clearEnabled().clearItems();
		this.cachedSize = -1;
		return this;
	}

	public TipGroup clearCode()
	{
		this.hasCodeSet = false;
		this.code = 0;
		return this;
	}

	public TipGroup clearEnabled()
	{
		this.hasEnabledSet = false;
		this.enabled = false;
		return this;
	}

	public TipGroup clearItems()
	{
		this.items = Collections.emptyList();
		return this;
	}

	public TipGroup clearName()
	{
		this.hasNameSet = false;
		this.name = ByteStringMicro.EMPTY;
		return this;
	}

	@Override
	public int getCachedSize()
	{
		// Only a call with no cached value computes the size; later calls return whatever the last
		// getSerializedSize call stored.
		if (this.cachedSize < 0)
			getSerializedSize();
		return this.cachedSize;
	}

	public int getCode()
	{
		return this.code;
	}

	public boolean getEnabled()
	{
		return this.enabled;
	}

	public TipItem getItem(int index)
	{
		return this.items.get(index);
	}

	public int getItemCount()
	{
		return this.items.size();
	}

	public List<TipItem> getItems()
	{
		return this.items;
	}

	public ByteStringMicro getName()
	{
		return this.name;
	}

	@Override
	public int getSerializedSize()
	{
		int size = 0;
		if (hasCode())
			size = (size + CodedOutputStreamMicro.computeInt32Size(1, getCode()));
		if (hasName())
			size += CodedOutputStreamMicro.computeBytesSize(2, getName());
		if (hasEnabled())
			size += CodedOutputStreamMicro.computeBoolSize(3, getEnabled());
		for (TipItem item : getItems())
			size += CodedOutputStreamMicro.computeMessageSize(4, item);
		this.cachedSize = size;
		return size;
	}

	public boolean hasCode()
	{
		return this.hasCodeSet;
	}

	public boolean hasEnabled()
	{
		return this.hasEnabledSet;
	}

	public boolean hasName()
	{
		return this.hasNameSet;
	}

	public final boolean isInitialized()
	{
		for (TipItem item : getItems())
		{
			if (item.isInitialized())
				continue;
			return false;
		}
		return true;
	}

	@Override
	public TipGroup mergeFrom(CodedInputStreamMicro input)
		throws IOException
	{
		TipItem item;
		int tag;
		while (true)
		{
			// Each tag is the field number times eight plus the wire type, so 8 and 24 are fields
			// 1 and 3 as varints, and 18 and 34 are fields 2 and 4 length-delimited; readTag gives
			// 0 at the end of input.
			tag = input.readTag();
			switch (tag)
			{
				case 0:
					return this;
				case 8:
					setCode(input.readInt32());
					break;
				case 18:
					setName(input.readBytes());
					break;
				case 24:
					setEnabled(input.readBool());
					break;
				case 34:
					item = new TipItem();
					input.readMessage(item);
					addItem(item);
					break;
				default:
					// Other tags go to parseUnknownField; a false result stops reading and keeps
					// the fields parsed so far.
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

	public TipGroup setCode(int newCode)
	{
		this.hasCodeSet = true;
		this.code = newCode;
		return this;
	}

	public TipGroup setEnabled(boolean newEnabled)
	{
		this.hasEnabledSet = true;
		this.enabled = newEnabled;
		return this;
	}

	public TipGroup setItem(int index, TipItem item)
	{
		if (item == null)
		{
			return this;
		}
		// The index must name an existing item, since only addItem grows the list.
		this.items.set(index, item);
		return this;
	}

	public TipGroup setName(ByteStringMicro newName)
	{
		this.hasNameSet = true;
		this.name = newName;
		return this;
	}

	@Override
	public void writeTo(CodedOutputStreamMicro output)
		throws IOException
	{
		if (hasCode())
			output.writeInt32(1, getCode());
		if (hasName())
			output.writeBytes(2, getName());
		if (hasEnabled())
			output.writeBool(3, getEnabled());
		for (TipItem item : getItems())
			output.writeMessage(4, item);
	}
}
