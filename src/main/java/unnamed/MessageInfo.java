/*
 * Holds a message schema, its info string and object table, and decodes a flags integer from the
 * start of the info string. getSyntax maps flag bits to 1, 2 or 3.
 */
package unnamed;

public final class MessageInfo {
    public final String info;
    public final Object[] objects;
    public final int flags;
    public final MessageSchema schema;

    public MessageInfo(MessageSchema schema, String info, Object[] objects) {
        this.schema = schema;
        this.info = info;
        this.objects = objects;
        // info must be non-empty, and a multi-char value must end with a char below 0xD800, or
        // charAt throws.
        char firstChar = info.charAt(0);

        // Chars at or above 0xD800 continue the value, each adding its low 13 bits. The first char
        // below that ends it and is shifted in whole. Example: 0xD801 then 0x0002 gives 1 | (2 <<
        // 13) = 16385.
        if (firstChar >= '\ud800') {
            // flags span several chars, 13 bits each
            int result = firstChar & 0x1fff;
            char nextChar;
            int shift = 1;
            int bitShift = 13;
            do {
                nextChar = info.charAt(shift++);
                if (nextChar < '\ud800') {
                    break;
                }
                result |= (nextChar & 0x1fff) << bitShift;
                bitShift += 13;
            } while (true);
            this.flags = result | (nextChar << bitShift);
        } else {
            this.flags = firstChar;
        }
    }

    public final int getSyntax() {
        int flag = this.flags;
        // Bit 1 is tested first, so flags 5 yields 1, not 3.
        if ((flag & 1) != 0) {
            return 1;
        } else if ((flag & 4) == 4) {
            return 3;
        } else {
            return 2;
        }
    }
}
