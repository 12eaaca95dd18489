/*
 * Stand-in for the RongYun IM SDK (io.rong.push; not served by any registry here): the exception its set-up may
 * declare. The stand-in's set-up never throws it.
 */
package io.rong.push.common;

public class RongException extends Exception {

    public RongException(String message) {
        super(message);
    }
}
