// Stand-in for the Pangle/CSJ ad SDK's value-set builder (bridge protocol): collects values by int
// key and builds a ValueSet; also the shared empty set and the bridge that answers nothing.
package proto.value.builder.base.core.impl;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

public final class Header {
    public static final ValueSet EMPTY_SET = new Values(new SparseArray<Object>(0));

    public static final Bridge EMPTY_BRIDGE = new Bridge() {
        @Override
        public <T> T call(int type, ValueSet values, Class<T> returnType) {
            return null;
        }

        @Override
        public ValueSet values() {
            return EMPTY_SET;
        }
    };

    private final SparseArray<Object> values;

    private Header(int capacity) {
        values = new SparseArray<>(capacity);
    }

    public static Header obtain() {
        return new Header(10);
    }

    public static Header obtainWithCapacity(int capacity) {
        return new Header(capacity);
    }

    public Header putString(int key, String value) {
        values.put(key, value);
        return this;
    }

    public Header putInt(int key, int value) {
        values.put(key, value);
        return this;
    }

    public Header putFloat(int key, float value) {
        values.put(key, value);
        return this;
    }

    public Header putDouble(int key, double value) {
        values.put(key, value);
        return this;
    }

    public Header putBoolean(int key, boolean value) {
        values.put(key, value);
        return this;
    }

    public Header putObject(int key, Object value) {
        values.put(key, value);
        return this;
    }

    public ValueSet build() {
        return new Values(values.clone());
    }

    private static final class Values implements ValueSet {
        private final SparseArray<Object> values;

        Values(SparseArray<Object> values) {
            this.values = values;
        }

        private Object read(int key) {
            Object value = values.get(key);
            if (value instanceof ValueGetter) {
                value = ((ValueGetter<?>) value).get();
            }
            return value;
        }

        @Override
        public <T> T objectValue(int key, Class<T> type) {
            Object value = read(key);
            return type.isInstance(value) ? type.cast(value) : null;
        }

        @Override
        public int intValue(int key) {
            Object value = read(key);
            return value instanceof Number ? ((Number) value).intValue() : 0;
        }

        @Override
        public long longValue(int key) {
            Object value = read(key);
            return value instanceof Number ? ((Number) value).longValue() : 0L;
        }

        @Override
        public float floatValue(int key) {
            Object value = read(key);
            return value instanceof Number ? ((Number) value).floatValue() : 0f;
        }

        @Override
        public double doubleValue(int key) {
            Object value = read(key);
            return value instanceof Number ? ((Number) value).doubleValue() : 0d;
        }

        @Override
        public boolean booleanValue(int key) {
            Object value = read(key);
            return value instanceof Boolean && (Boolean) value;
        }
    }
}
