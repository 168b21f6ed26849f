package app.util;

public class HashCodes {
    /**
     * Example: combineHash(2, 5) = 33 * 31 + 5 = 1028. Overflow wraps silently.
     */
    public static int combineHash(int hash, int value) {
        return (hash + 31) * 31 + value;
    }

    /**
     * Returns a hash combining the hash codes of two objects, either of which may be null.
     */
    public static int hashPair(Object a, Object b) {
        int hash = a == null ? 0 : a.hashCode();
        hash = combineHash(hash, b == null ? 0 : b.hashCode());
        return hash;
    }
}
