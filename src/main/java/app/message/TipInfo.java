/*
 * Holds a protobuf micro message of eight optional fields: byte strings key, value, payload and
 * token (fields 1, 2, 4 and 5), a nested yellow_tip_point message (field 3), and int32 flags,
 * level and count (fields 6, 7 and 8). Each field has its own has-flag, raised by its setter and
 * dropped by its clear method. getSerializedSize and writeTo both visit the fields in field-number
 * order and skip any whose flag is down. mergeFrom dispatches on wire tags until the input ends,
 * so a field repeated in the input replaces the earlier value.
 */
package app.message;

import com.baidu.entity.pb.yellow_tip_point;
import com.google.protobuf.micro.ByteStringMicro;
import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class TipInfo extends MessageMicro
{
	public static final int COUNT_FIELD_NUMBER = 8;
	public static final int FLAGS_FIELD_NUMBER = 6;
	public static final int KEY_FIELD_NUMBER = 1;
	public static final int LEVEL_FIELD_NUMBER = 7;
	public static final int PAYLOAD_FIELD_NUMBER = 4;
	public static final int TIP_POINT_FIELD_NUMBER = 3;
	public static final int TOKEN_FIELD_NUMBER = 5;
	public static final int VALUE_FIELD_NUMBER = 2;
	/**
	 * Minus one means no size has been computed yet. Only clear sets it back, so after a setter
	 * getCachedSize returns the size from the most recent getSerializedSize call.
	 */
	private int cachedSize = -1;
	private int count = 0;
	private int flags = 0;
	private boolean hasCountSet;
	private boolean hasFlagsSet;
	private boolean hasKeySet;
	private boolean hasLevelSet;
	private boolean hasPayloadSet;
	private boolean hasTipPointSet;
	private boolean hasTokenSet;
	private boolean hasValueSet;
	private ByteStringMicro key = ByteStringMicro.EMPTY;
	private int level = 0;
	private ByteStringMicro payload = ByteStringMicro.EMPTY;
	private yellow_tip_point tipPoint = null;
	private ByteStringMicro token = ByteStringMicro.EMPTY;
	private ByteStringMicro value = ByteStringMicro.EMPTY;

	public static TipInfo parseFrom(CodedInputStreamMicro input)
		throws IOException
	{
		return new TipInfo().mergeFrom(input);
	}

	public static TipInfo parseFrom(byte[] data)
		throws InvalidProtocolBufferMicroException
	{
		return (TipInfo)new TipInfo().mergeFrom(data);
	}

	public TipInfo clearPayload()
	{
		this.hasPayloadSet = false;
		this.payload = ByteStringMicro.EMPTY;
		return this;
	}

	public final TipInfo clear()
	{
		// Resets all eight fields and their has-flags, then the cached size, so the next
		// getCachedSize recomputes from an empty message that sizes to zero.
		clearKey().clearValue().clearTipPoint().clearPayload().clearToken().clearFlags().clearLevel().clearCount();
		this.cachedSize = -1;
		return this;
	}

	public TipInfo clearCount()
	{
		this.hasCountSet = false;
		this.count = 0;
		return this;
	}

	public TipInfo clearFlags()
	{
		this.hasFlagsSet = false;
		this.flags = 0;
		return this;
	}

	public TipInfo clearKey()
	{
		this.hasKeySet = false;
		this.key = ByteStringMicro.EMPTY;
		return this;
	}

	public TipInfo clearLevel()
	{
		this.hasLevelSet = false;
		this.level = 0;
		return this;
	}

	public TipInfo clearToken()
	{
		this.hasTokenSet = false;
		this.token = ByteStringMicro.EMPTY;
		return this;
	}

	public TipInfo clearTipPoint()
	{
		this.hasTipPointSet = false;
		this.tipPoint = null;
		return this;
	}

	public TipInfo clearValue()
	{
		this.hasValueSet = false;
		this.value = ByteStringMicro.EMPTY;
		return this;
	}

	@Override
	public int getCachedSize()
	{
		if (this.cachedSize < 0)
			getSerializedSize();
		return this.cachedSize;
	}

	public int getCount()
	{
		return this.count;
	}

	public int getFlags()
	{
		return this.flags;
	}

	public ByteStringMicro getKey()
	{
		return this.key;
	}

	public int getLevel()
	{
		return this.level;
	}

	public ByteStringMicro getPayload()
	{
		return this.payload;
	}

	@Override
	public int getSerializedSize()
	{
		int size = 0;
		// A byte field costs one tag byte, a varint length and the bytes, so a four-byte key adds
		// 1 + 1 + 4 = 6. The nested tip point is sized as its tag, its length prefix and its own
		// serialized size.
		if (hasKey())
			size = (size + CodedOutputStreamMicro.computeBytesSize(1, getKey()));
		if (hasValue())
			size += CodedOutputStreamMicro.computeBytesSize(2, getValue());
		if (hasTipPoint())
			size += CodedOutputStreamMicro.computeMessageSize(3, getTipPoint());
		if (hasPayload())
			size += CodedOutputStreamMicro.computeBytesSize(4, getPayload());
		if (hasToken())
			size += CodedOutputStreamMicro.computeBytesSize(5, getToken());
		// int32 values are encoded as varints, so a flags value of 300 adds one tag byte plus two
		// value bytes, while any negative value takes ten value bytes.
		if (hasFlags())
			size += CodedOutputStreamMicro.computeInt32Size(6, getFlags());
		if (hasLevel())
			size += CodedOutputStreamMicro.computeInt32Size(7, getLevel());
		if (hasCount())
			size += CodedOutputStreamMicro.computeInt32Size(8, getCount());
		this.cachedSize = size;
		return size;
	}

	public ByteStringMicro getToken()
	{
		return this.token;
	}

	public ByteStringMicro getValue()
	{
		return this.value;
	}

	public yellow_tip_point getTipPoint()
	{
		return this.tipPoint;
	}

	public boolean hasCount()
	{
		return this.hasCountSet;
	}

	public boolean hasFlags()
	{
		return this.hasFlagsSet;
	}

	public boolean hasKey()
	{
		return this.hasKeySet;
	}

	public boolean hasLevel()
	{
		return this.hasLevelSet;
	}

	public boolean hasPayload()
	{
		return this.hasPayloadSet;
	}

	public boolean hasTipPoint()
	{
		return this.hasTipPointSet;
	}

	public boolean hasToken()
	{
		return this.hasTokenSet;
	}

	public boolean hasValue()
	{
		return this.hasValueSet;
	}

	public final boolean isInitialized()
	{
		// No field is required, and the nested tip point is not asked whether it is initialized,
		// so every instance reports true.
		return true;
	}

	@Override
	public TipInfo mergeFrom(CodedInputStreamMicro input)
		throws IOException
	{
		int tag;
		while (true)
		{
			// Tags follow field number times eight plus wire type: 10, 18, 34 and 42 are
			// length-delimited byte fields, 26 is field 3 as a nested message, and 48, 56 and 64
			// are fields 6, 7 and 8 as varints. A tag of 0 marks the end of input.
			tag = input.readTag();
			switch (tag)
			{
				case 0:
					return this;
				case 10:
					setKey(input.readBytes());
					break;
				case 18:
					setValue(input.readBytes());
					break;
				case 26:
					// A fresh tip point is filled and set each time, so a second field-3 entry
					// replaces the first rather than merging into it.
					yellow_tip_point point = new yellow_tip_point();
					input.readMessage(point);
					setTipPoint(point);
					break;
				case 34:
					setPayload(input.readBytes());
					break;
				case 42:
					setToken(input.readBytes());
					break;
				case 48:
					setFlags(input.readInt32());
					break;
				case 56:
					setLevel(input.readInt32());
					break;
				case 64:
					setCount(input.readInt32());
					break;
				default:
					// Other tags are skipped by parseUnknownField; a false result ends parsing and
					// returns the fields read so far.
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

	public TipInfo setCount(int newCount)
	{
		this.hasCountSet = true;
		this.count = newCount;
		return this;
	}

	public TipInfo setLevel(int newLevel)
	{
		this.hasLevelSet = true;
		this.level = newLevel;
		return this;
	}

	public TipInfo setKey(ByteStringMicro newKey)
	{
		this.hasKeySet = true;
		this.key = newKey;
		return this;
	}

	public TipInfo setTipPoint(yellow_tip_point newTipPoint)
	{
		// A null argument clears the field, so hasTipPoint never reports a value that getTipPoint
		// would return as null.
		if (newTipPoint == null)
		{
			return clearTipPoint();
		}
		this.hasTipPointSet = true;
		this.tipPoint = newTipPoint;
		return this;
	}

	public TipInfo setFlags(int newFlags)
	{
		this.hasFlagsSet = true;
		this.flags = newFlags;
		return this;
	}

	public TipInfo setToken(ByteStringMicro newToken)
	{
		this.hasTokenSet = true;
		this.token = newToken;
		return this;
	}

	public TipInfo setValue(ByteStringMicro newValue)
	{
		this.hasValueSet = true;
		this.value = newValue;
		return this;
	}

	public TipInfo setPayload(ByteStringMicro newPayload)
	{
		this.hasPayloadSet = true;
		this.payload = newPayload;
		return this;
	}

	@Override
	public void writeTo(CodedOutputStreamMicro output)
		throws IOException
	{
		// Uses the same flag checks and order as getSerializedSize, so the bytes written match the
		// size it reports.
		if (hasKey())
			output.writeBytes(1, getKey());
		if (hasValue())
			output.writeBytes(2, getValue());
		if (hasTipPoint())
			output.writeMessage(3, getTipPoint());
		if (hasPayload())
			output.writeBytes(4, getPayload());
		if (hasToken())
			output.writeBytes(5, getToken());
		if (hasFlags())
			output.writeInt32(6, getFlags());
		if (hasLevel())
			output.writeInt32(7, getLevel());
		if (hasCount())
			output.writeInt32(8, getCount());
	}
}
