// Stand-in for AdWhirl's targeting settings: no ad network here reads the keywords.
package com.adwhirl;

public class AdWhirlTargeting {

	public static void setKeywords(String keywords) {
	}
}
