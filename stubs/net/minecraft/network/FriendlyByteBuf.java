// Stand-in for Minecraft's FriendlyByteBuf: a byte buffer written, then read from the start.
package net.minecraft.network;

import java.nio.ByteBuffer;

public class FriendlyByteBuf {
    /**
     * Fixed 65536 bytes; Minecraft's buffer grows.
     */
    private final ByteBuffer bytes = ByteBuffer.allocate(1 << 16);
    private int readIndex;

    public FriendlyByteBuf writeBoolean(boolean value) {
        bytes.put((byte) (value ? 1 : 0));
        return this;
    }

    public boolean readBoolean() {
        return bytes.get(readIndex++) != 0;
    }

    public FriendlyByteBuf writeInt(int value) {
        bytes.putInt(value);
        return this;
    }

    public int readInt() {
        int value = bytes.getInt(readIndex);
        readIndex += 4;
        return value;
    }

    public FriendlyByteBuf writeLong(long value) {
        bytes.putLong(value);
        return this;
    }

    public long readLong() {
        long value = bytes.getLong(readIndex);
        readIndex += 8;
        return value;
    }

    /**
     * A fixed four-byte ordinal; Minecraft writes a VarInt.
     */
    public FriendlyByteBuf writeEnum(Enum<?> value) {
        return writeInt(value.ordinal());
    }

    public <T extends Enum<T>> T readEnum(Class<T> type) {
        return type.getEnumConstants()[readInt()];
    }
}
