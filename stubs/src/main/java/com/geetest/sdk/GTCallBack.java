/*
 * Stand-in for the Geetest captcha SDK (com.geetest.sdk; not served by any registry here, and its captcha service
 * can't be reached from here): the callback that GT3GeetestUtilsBind.gt3TestFinish() invokes once the captcha has
 * been closed as passed.
 */
package com.geetest.sdk;

public interface GTCallBack {
    void onCallBack();
}
