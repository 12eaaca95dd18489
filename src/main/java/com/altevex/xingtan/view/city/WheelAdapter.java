/*
 * Text item source: item count, string at an index, maximum length.
 */
package com.altevex.xingtan.view.city;

public interface WheelAdapter {

	int getItemsCount();

	String getItem(int index);

	int getMaximumLength();

}
