package app.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.micro.ByteStringMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import org.junit.Test;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class TipGroupCodecTest {

    private static ByteStringMicro bytes(String s) {
        return ByteStringMicro.copyFrom(s.getBytes(StandardCharsets.UTF_8));
    }

    private static String text(ByteStringMicro b) {
        return new String(b.toByteArray(), StandardCharsets.UTF_8);
    }

    private static byte[] encode(MessageMicro message) throws IOException {
        // The buffer is sized from getSerializedSize. spaceLeft 0 below proves that the size
        // matches the bytes written.
        byte[] out = new byte[message.getSerializedSize()];
        CodedOutputStreamMicro output = CodedOutputStreamMicro.newInstance(out);
        message.writeTo(output);
        assertEquals(0, output.spaceLeft());
        return out;
    }

    @Test
    public void nestedGroupSurvivesWriteAndRead() throws IOException {
        // flags -1 exercises a negative varint, and timestamp 1L << 40 needs more than 32 bits.
        TipInfo info = new TipInfo().setKey(bytes("k")).setFlags(-1).setCount(3);
        BubbleMessage bubble = new BubbleMessage().setKey(bytes("b1")).setLevel(2).setTimestamp(1L << 40)
                .addToken(bytes("t1")).addToken(bytes("t2")).addItem(info).setOffset(7);
        TipGroup group = new TipGroup().setCode(5).setName(bytes("g")).setEnabled(true)
                .addItem(new TipItem().setTitle(bytes("title")).setVisible(false).addOption(bubble));

        TipGroup back = TipGroup.parseFrom(encode(group));

        assertEquals(5, back.getCode());
        assertEquals("g", text(back.getName()));
        assertTrue(back.getEnabled());
        TipItem item = back.getItem(0);
        assertEquals("title", text(item.getTitle()));
        // hasVisible separates an explicitly written false from an unset field.
        assertTrue(item.hasVisible());
        assertFalse(item.getVisible());
        BubbleMessage b = item.getOption(0);
        assertEquals("b1", text(b.getKey()));
        assertEquals(2, b.getLevel());
        assertEquals(1L << 40, b.getTimestamp());
        assertEquals("t2", text(b.getToken(1)));
        assertEquals(7, b.getOffset());
        assertEquals(-1, b.getItem(0).getFlags());
        assertEquals(3, b.getItem(0).getCount());
        // Every required field, nested ones included, is set in this message.
        assertTrue(back.isInitialized());
    }

    @Test
    public void unknownFieldsAreSkippedAndAMissingRequiredLevelIsReported() throws IOException {
        byte[] known = encode(new TipItem().setTitle(bytes("t"))
                .addOption(new BubbleMessage().setKey(bytes("b"))).setVisible(true));
        // Tag 72 is 9 << 3 | 0, followed by varint 1. Tag 82 is 10 << 3 | 2, followed by length 2
        // and two bytes.
        byte[] unknown = {72, 1, 82, 2, 'x', 'y'}; // field 9 varint, field 10 bytes
        byte[] data = new byte[unknown.length + known.length];
        System.arraycopy(unknown, 0, data, 0, unknown.length);
        // Unknown fields come first, so the parser must skip them before reading the known ones.
        System.arraycopy(known, 0, data, unknown.length, known.length);

        TipItem back = TipItem.parseFrom(data);

        assertEquals("t", text(back.getTitle()));
        assertTrue(back.getVisible());
        assertEquals(1, back.getOptionCount());
        // The nested option has no level, so isInitialized stays false until one is set.
        assertFalse(back.isInitialized());
        back.getOption(0).setLevel(1);
        assertTrue(back.isInitialized());
    }
}
