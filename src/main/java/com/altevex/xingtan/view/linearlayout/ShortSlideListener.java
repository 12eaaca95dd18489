/*
 * Callback interface that reports a short slide with one float value.
 */
package com.altevex.xingtan.view.linearlayout;

public interface ShortSlideListener {
    public void onShortSlide(float t);

}
