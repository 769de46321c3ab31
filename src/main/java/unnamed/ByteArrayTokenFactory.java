/*
 * Creates ByteArrayToken objects over a byte array at a given index. A kind of 0 gives tokens
 * tagged 0, and any other kind gives tokens tagged 1.
 */
package unnamed;

public final class ByteArrayTokenFactory extends ByteArrayFactoryBase {
    public final byte kind;

    public ByteArrayTokenFactory(byte[] data, byte kind) {
        super(data);
        this.kind = kind;
    }

    @Override
    public final Token create(int index, byte[] data) {
        switch (this.kind) {
            case 0:
                return new ByteArrayToken(data, index, (byte) 0);
            default:
                return new ByteArrayToken(data, index, (byte) 1);
        }
    }
}
