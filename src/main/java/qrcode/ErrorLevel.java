/*
 * Four error levels, each holding a code from 0 to 3; FOR_BITS is ordered so each constant sits at
 * its own code's index.
 */
package qrcode;

public enum ErrorLevel {
    L(1),
    M(0),
    Q(3),
    H(2);

    private static final ErrorLevel[] FOR_BITS = new ErrorLevel[]{
            M, L, H, Q
    };

    private final int bits;

    ErrorLevel(int bits) {
        this.bits = bits;
    }

    public int getBits() {
        return bits;
    }
}
