package jantri;

import java.util.Random;

// Written from its caller (AppHelper.createEncryptedToken): a random text of the given length.
public final class RandomText {
    public static String generate(int length, String label) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        StringBuilder sb = new StringBuilder();
        Random random = new Random();
        while (sb.length() < length) sb.append(chars.charAt(random.nextInt(chars.length())));
        return sb.toString();
    }
}
