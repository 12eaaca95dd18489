/*
 * Listener receiving a WheelView when scrolling starts and when it finishes.
 */
package com.altevex.xingtan.view.city;

public interface OnWheelScrollListener {

	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
