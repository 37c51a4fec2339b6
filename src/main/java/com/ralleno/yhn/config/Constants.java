/*
 * Keeps the signed-in user as static fields shared across the whole process.
 */
package com.ralleno.yhn.config;

public class Constants {
	/** The signed-in user, filled by sign-in; isVip (a purchase) stays 0 unless set. */
	public static class User {
		public static int id;
		public static String secretToken;
		public static int isVip = 0;
	}
}
