// Stand-in for Minecraft's PacketByteBuf (intermediary class_2540): over Netty's ByteBuf.
package net.minecraft;

import io.netty.buffer.ByteBuf;

public class class_2540 {
    private final ByteBuf buf;

    public class_2540(ByteBuf buf) {
        this.buf = buf;
    }

    public int readInt() {
        return buf.readInt();
    }

    public class_2540 writeInt(int value) {
        buf.writeInt(value);
        return this;
    }

    public boolean readBoolean() {
        return buf.readBoolean();
    }

    public class_2540 writeBoolean(boolean value) {
        buf.writeBoolean(value);
        return this;
    }

    /**
     * The game writes the ordinal as a VarInt; here as a four-byte int.
     */
    public class_2540 method_10817(Enum<?> value) {
        return writeInt(value.ordinal());
    }

    public <T extends Enum<T>> T method_10818(Class<T> type) {
        return type.getEnumConstants()[readInt()];
    }
}
