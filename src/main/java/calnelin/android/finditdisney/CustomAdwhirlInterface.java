/*
 * Extends AdWhirl's callback interface with generic and Mobclix custom events.
 */
package calnelin.android.finditdisney;

import com.adwhirl.AdWhirlLayout;

public interface CustomAdwhirlInterface extends AdWhirlLayout.AdWhirlInterface {
	void adWhirlGeneric();

	void MobclixEvent();

}
