/*
 * Stand-in for the share library (com.xyzlf.share.library; not served by any registry here, and the apps it
 * shares through are not on this machine): what is to be shared.
 */
package com.xyzlf.share.library.bean;

import java.io.Serializable;

public class ShareEntity implements Serializable {

    private final String title;
    private final String content;
    private final String url;
    private final String imgUrl;
    /** Share the image itself, not a link card. */
    private boolean shareBigImg;

    public ShareEntity(String title, String content, String url, String imgUrl) {
        this.title = title;
        this.content = content;
        this.url = url;
        this.imgUrl = imgUrl;
    }

    public void setShareBigImg(boolean shareBigImg) {
        this.shareBigImg = shareBigImg;
    }

    /** The text shown for this share: title, content and link (or image) on separate lines. */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        append(text, title);
        append(text, content);
        append(text, shareBigImg ? imgUrl : url);
        return text.toString();
    }

    private static void append(StringBuilder text, String part) {
        if (part != null && !part.isEmpty()) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(part);
        }
    }
}
