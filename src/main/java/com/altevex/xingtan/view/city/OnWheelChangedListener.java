/*
 * Listener receiving a WheelView together with its old and new values.
 */
package com.altevex.xingtan.view.city;

public interface OnWheelChangedListener {

	void onChanged(WheelView wheel, int oldValue, int newValue);
}
