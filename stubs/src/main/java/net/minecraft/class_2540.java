// Stand-in for the game's PacketByteBuf.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;

public class class_2540 {
    private final ByteBuf buf;

    public class_2540(ByteBuf buf) {
        this.buf = buf;
    }

    /**
     * Writes a four-byte length where the game writes a VarInt, so the bytes differ.
     */
    public void method_10814(String string) {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        buf.writeInt(bytes.length);
        buf.writeBytes(bytes);
    }

    public String method_19772() {
        byte[] bytes = new byte[buf.readInt()];
        buf.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public void writeBoolean(boolean value) {
        buf.writeBoolean(value);
    }

    public boolean readBoolean() {
        return buf.readBoolean();
    }

    public void writeDouble(double value) {
        buf.writeDouble(value);
    }

    public double readDouble() {
        return buf.readDouble();
    }

    public int readableBytes() {
        return buf.readableBytes();
    }
}
