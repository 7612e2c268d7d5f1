// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraft.network;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/** A byte buffer with the host's varint and length-checked UTF-8 encodings. */
public class FriendlyByteBuf {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private byte[] in;
    private int pos;

    public FriendlyByteBuf() {}

    /**
     * Reads come only from this array and writes go to a separate stream, so bytes written here
     * cannot be read back, unlike a Netty-backed buffer.
     */
    public FriendlyByteBuf(byte[] data) { this.in = data; }

    public byte[] array() { return out.toByteArray(); }
    public int readableBytes() { return in == null ? 0 : in.length - pos; }

    public void writeByte(int b) { out.write(b); }

    public byte readByte() {
        if (readableBytes() <= 0) throw new IndexOutOfBoundsException("no bytes left");
        return in[pos++];
    }

    public FriendlyByteBuf writeBoolean(boolean b) { writeByte(b ? 1 : 0); return this; }
    public boolean readBoolean() { return readByte() != 0; }

    public FriendlyByteBuf m_130130_(int value) {
        while ((value & ~0x7F) != 0) {
            writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        writeByte(value);
        return this;
    }

    public int m_130242_() {
        int value = 0;
        for (int i = 0; i < 5; i++) {
            byte b = readByte();
            value |= (b & 0x7F) << (7 * i);
            if ((b & 0x80) == 0) return value;
        }
        throw new IllegalStateException("VarInt too big");
    }

    public FriendlyByteBuf m_130072_(String s, int max) {
        if (s.length() > max) throw new IllegalArgumentException("String too big (" + s.length() + " > " + max + ")");
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        m_130130_(bytes.length);
        out.write(bytes, 0, bytes.length);
        return this;
    }

    public String m_130136_(int max) {
        int len = m_130242_();
        if (len < 0 || len > max * 3 || len > readableBytes()) {
            // Minecraft throws a Netty DecoderException here instead.
            throw new IllegalStateException("String length " + len + " out of bounds for " + max);
        }
        String s = new String(in, pos, len, StandardCharsets.UTF_8);
        pos += len;
        if (s.length() > max) throw new IllegalStateException("String too long (" + s.length() + " > " + max + ")");
        return s;
    }
}
