/*
 * Carries a share sub-type string; CardType holds its one defined value.
 */
package com.dx168.efsmobile.share;

public class CardShare {
    public String subType;

    public static class CardType {
        public static final String BIG_MOTHER_SHARE = "1";
    }
}
