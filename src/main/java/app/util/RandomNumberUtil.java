/*
 * Shared Random for uniform integers in a half-open range.
 */
package app.util;

import java.util.Random;

public class RandomNumberUtil {
    private static final Random RANDOM = new Random();

    /**
     * A random number from min (inclusive) to max (exclusive).
     */
    public static int randomInt(int min, int max) {
        // Example: randomInt(3, 5) returns 3 or 4. max must exceed min, or nextInt throws
        // IllegalArgumentException.
        return min + RANDOM.nextInt(max - min);
    }
}
