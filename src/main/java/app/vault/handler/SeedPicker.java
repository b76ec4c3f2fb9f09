/*
 * Splits the seedList string resource at newlines and returns one line, chosen uniformly with
 * SecureRandom, after printing the line count to standard output.
 */
package app.vault.handler;

import android.content.Context;

import strings.StringIds;

import java.security.SecureRandom;
import java.util.Random;

public abstract class SeedPicker {
	public static String pickRandomSeed(Context context) {
		String[] seeds = context.getString(StringIds.seedList).split("\\n");
        Random rand = new SecureRandom();

        int seedCount = seeds.length;
        System.out.println(seedCount);
        return seeds[rand.nextInt(seedCount)];
	}

}
