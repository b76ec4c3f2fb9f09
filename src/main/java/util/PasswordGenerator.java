/*
 * Builds a password by drawing each of length characters independently and uniformly from an
 * alphabet assembled per call, with one SecureRandom shared by all calls.
 */
package util;

import java.security.SecureRandom;

/**
 * Random passwords: lower-case letters always, upper-case letters and digits when asked, symbols
 * when asked.
 */
public abstract class PasswordGenerator {
    private static final String LOWER = "abcdefghijklmnopqrstuvwxyz";
    private static final String UPPER_AND_DIGITS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final String SYMBOLS = "!@#$%^&*()-_=+[]{};:,.?/";
    private static final SecureRandom random = new SecureRandom();

    public static String generate(int length, boolean upperCaseAndDigits, boolean symbols) {
        // The alphabet holds 26, 62, 50 or 86 characters depending on the two flags; a length of 0
        // gives an empty string.
        String alphabet = LOWER + (upperCaseAndDigits ? UPPER_AND_DIGITS : "") + (symbols ? SYMBOLS : "");
        StringBuilder password = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            password.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return password.toString();
    }
}
