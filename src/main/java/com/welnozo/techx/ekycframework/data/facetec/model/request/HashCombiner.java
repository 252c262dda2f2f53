package com.welnozo.techx.ekycframework.data.facetec.model.request;

/**
 * Combines a string's hash code with an integer and multiplies the sum.
 */
public abstract class HashCombiner {

    /**
     * Computes (stringSeed.hashCode() + intSeed) * multiplier.
     *
     * @param stringSeed source string (not null)
     * @param intSeed value added to the string's hash code
     * @param multiplier value the sum is multiplied by
     * @return combined hash
     */
    public static int combineHash(String stringSeed, int intSeed, int multiplier) {
        // Java int arithmetic wraps on overflow rather than failing. Example: "a".hashCode() is
        // 97, so combineHash("a", 3, 31) = (97 + 3) * 31 = 3100. A null stringSeed throws
        // NullPointerException here.
        int intHash = intSeed + stringSeed.hashCode();
        return intHash * multiplier;
    }
}
