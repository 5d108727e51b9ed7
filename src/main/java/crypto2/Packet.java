/*
 * Serializes a one-byte type, a 16-byte IV and an optional payload into one byte array, in that
 * order.
 */
package crypto2;

public final class Packet {
    private int length;
    private byte[] payload;
    private byte[] iv;
    private byte type;

    public final byte[] getPayload() {
        return payload;
    }

    public Packet (byte[] payload, byte[] iv, byte type) {

        this.payload = payload;
        this.iv = iv;
        this.type = type;
    }

    public final byte[] toBytes() {

        // The length is computed only on the first call and then reused, so a 32-byte payload
        // gives 1 + 16 + 32 = 49 and a null payload gives 17.
        if (length == 0) {
            length = (payload == null) ? (1 + 16) : (payload.length + 1 + 16);
        }
        byte[] packet = new byte[length];

        //HEADER
        packet[0] = type;

        // 16-byte IV, then the payload
        for (int i = 0; i < 16; i++) {
            // The IV must hold at least 16 bytes; only the first 16 are copied.
            packet[i + 1] = iv[i];
        }

        int l = (payload == null) ? 0 : payload.length;
        for (int i = 0; i < l; i++) {
            packet[i + 1 + 16] = payload[i];
        }
        return packet;
    }
}
