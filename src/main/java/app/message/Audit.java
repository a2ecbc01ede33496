/*
 * Holds a repeated list of Config messages and converts it to and from the protobuf micro wire
 * format. Parsing appends one Config for each field-1 entry it reads. Serialization writes every
 * item back in list order as field 1. getSerializedSize stores its result in cachedSize, and
 * getCachedSize reuses that value.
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

public final class Audit extends MessageMicro {
    /**
     * Starts as the shared immutable empty list, so it must be swapped for an ArrayList before
     * anything is added; getItemList hands out this same live list.
     */
    private List<Config> items = Collections.emptyList();
    private int cachedSize = -1;
    public static final int ITEMS_FIELD_NUMBER = 1;

    public static Audit parseFrom(byte[] b) throws InvalidProtocolBufferMicroException {
        return (Audit) new Audit().mergeFrom(b);
    }

    public static Audit parseFrom(CodedInputStreamMicro input) throws IOException {
        return new Audit().mergeFrom(input);
    }

    public Audit addItem(Config value) {
        if (value == null) {
            return this;
        }
        // The first add replaces the immutable empty list with a mutable ArrayList; later adds
        // reuse it, because nothing ever removes items.
        if (this.items.isEmpty()) {
            this.items = new ArrayList();
        }
        this.items.add(value);
        return this;
    }

    public final Audit clear() {
        clearItems();
        this.cachedSize = -1;
        return this;
    }

    public Audit clearItems() {
        this.items = Collections.emptyList();
        return this;
    }

    public Config getItem(int i) {
        return (Config) this.items.get(i);
    }

    public List<Config> getItemList() {
        return this.items;
    }

    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public Audit mergeFrom(CodedInputStreamMicro input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), a length-delimited nested Config;
            // every other tag is passed to parseUnknownField, and a false result ends parsing
            // early.
            if (tag != 10) {
                if (!parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                Config value = new Config();
                input.readMessage(value);
                addItem(value);
            }
        }
    }

    public Audit setItem(int i, Config value) {
        if (value == null) {
            return this;
        }
        // Replaces an existing entry only; on the empty list, or with an index outside 0 to count
        // minus 1, the call fails instead of growing the list.
        this.items.set(i, value);
        return this;
    }

    @Override
    public int getCachedSize() {
        // A negative value means no size has been computed since construction or clear(), so the
        // full size is computed once and stored.
        if (this.cachedSize < 0) {
            getSerializedSize();
        }
        return this.cachedSize;
    }

    @Override
    public int getSerializedSize() {
        int size = 0;
        for (Config element : getItemList()) {
            // Each item costs one tag byte, a varint length and its body; a 5-byte Config adds 1 +
            // 1 + 5 = 7.
            size += CodedOutputStreamMicro.computeMessageSize(1, element);
        }
        this.cachedSize = size;
        return size;
    }

    public final boolean isInitialized() {
        // Returns false as soon as one item reports itself uninitialized; an empty list counts as
        // initialized.
        for (Config element : getItemList()) {
            if (!element.isInitialized()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void writeTo(CodedOutputStreamMicro output) throws IOException {
        for (Config element : getItemList()) {
            output.writeMessage(1, element);
        }
    }
}
