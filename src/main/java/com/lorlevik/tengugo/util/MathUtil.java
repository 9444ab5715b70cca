/*
 * Returns a random int from 0 to upperBound minus one, using a single lazily created Random shared
 * by all calls; upperBound must be positive.
 */
package com.lorlevik.tengugo.util;

import java.util.Random;

public class MathUtil {

    private static Random generator;

    public static int getRandomInt(int upperBound) {
        if (generator == null) {
            generator = new Random();
        }
        return generator.nextInt(upperBound);

    }
}
