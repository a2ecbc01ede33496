/*
 * Immutable touch point with screen coordinates and a timestamp, as used for trails and last
 * positions.
 */
package app.ad.sdk.params;

import androidx.annotation.NonNull;

import app.text.TextBuilder;

/**
 * 触摸屏坐标点，只读。
 */
public class MoveEntity implements Cloneable {

    /**
     * 坐标x和y
     */
    public final int positionX, positionY;
    /**
     * Move点时间戳
     */
    public final long timestamp;

    public MoveEntity(int x, int y, long time) {
        this.positionX = x;
        this.positionY = y;
        this.timestamp = time;
    }

    @NonNull
    @Override
    public Object clone() {
        // Builds a new instance directly instead of super.clone, so no CloneNotSupportedException
        // can arise; the fields are final, so the copy equals the original.
        return new MoveEntity(positionX, positionY, timestamp);
    }

    @Override
    public String toString() {
        // Output looks like "MoveEntity{x=10, y=20, t=300}".
        return TextBuilder.newBuilder("MoveEntity{x=").append(positionX).append(", y=")
                .append(positionY).append(", t=").append(timestamp).append('}').toString();
    }

}
