// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.network;

import java.util.Arrays;

/** A byte buffer: writes at the end, reads from the front. */
public class FriendlyByteBuf {
    private byte[] data = new byte[16];
    private int writer, reader;

    public void writeByte(int b) {
        if (writer == data.length) data = Arrays.copyOf(data, writer * 2);
        data[writer++] = (byte) b;
    }

    public void writeInt(int v) {
        for (int shift = 24; shift >= 0; shift -= 8) writeByte(v >> shift);
    }

    public byte readByte() {
        if (reader >= writer) throw new IndexOutOfBoundsException("readByte past the written bytes");
        return data[reader++];
    }

    public int readInt() {
        int v = 0;
        for (int i = 0; i < 4; i++) v = v << 8 | (readByte() & 0xFF);
        return v;
    }
}
