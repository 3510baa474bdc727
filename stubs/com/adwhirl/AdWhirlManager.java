// Stand-in for AdWhirl's network manager: with one ad network there is no rollover order to reset.
package com.adwhirl;

public class AdWhirlManager {

	public void resetRollover() {
	}
}
