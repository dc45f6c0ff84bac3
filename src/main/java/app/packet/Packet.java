package app.packet;

// packet is just a wrapper class for byte array
public class Packet {

    private int size;

    private byte[] data;

    /**
     * Size is never checked against data.length; the array is stored as given.
     */
    public Packet(int size, byte[] data) {
        this.size = size;
        this.data = data;
    }

    public byte[] getData() {
        return this.data;
    }

    public int getSize() {
        return this.size;
    }

}
