/*
 * Small index helpers backed by a fixed table holding the values 1 through 10.
 */
package dynamic.render.widget;

public final class IndexUtils {
    public static final int[] SEQUENCE_IDS = new int[] {
        1, 2, 3, 4, 5, 6, 7, 8, 9, 10
    };

    public static int previousIndex(int index) {
        if (index == 0) {
            // Throwing null raises a NullPointerException, so zero is rejected rather than
            // yielding -1.
            throw null;
        }
        return index - 1;
    }

    public static boolean isSameValue(int value, int target) {
        if (value == 0) {
            throw null;
        }
        return value == target;
    }

    /**
     * Copies the first length values, for example 3 gives {1, 2, 3}; a length above 10 or below 0
     * throws.
     */
    public static int[] copyPrefix(int length) {
        int[] result = new int[length];
        System.arraycopy(SEQUENCE_IDS, 0, result, 0, length);
        return result;
    }
}
