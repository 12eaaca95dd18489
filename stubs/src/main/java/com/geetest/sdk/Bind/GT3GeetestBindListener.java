/*
 * Stand-in for the Geetest captcha SDK (com.geetest.sdk; not served by any registry here, and its captcha service
 * can't be reached from here): the listener the app subclasses to follow one captcha run. Every method has an
 * empty default, so a subclass overrides only what it needs.
 */
package com.geetest.sdk.Bind;

import org.json.JSONObject;

import java.util.Map;

public class GT3GeetestBindListener {

    public GT3GeetestBindListener() {
    }

    /** The captcha was closed by its close button. */
    public void gt3CloseDialog(int num) {
    }

    /** Extra parameters for the API1 request. */
    public Map<String, String> gt3CaptchaApi1() {
        return null;
    }

    /** The API1 data the captcha runs on. */
    public void gt3FirstResult(JSONObject jsonObject) {
    }

    /** The captcha is ready to be solved. */
    public void gt3DialogReady() {
    }

    public void gt3GeetestStatisticsJson(JSONObject jsonObject) {
    }

    /** true: the app checks the result itself (gt3GetDialogResult(boolean, String)). */
    public boolean gt3SetIsCustom() {
        return false;
    }

    public void gt3GetDialogResult(String result) {
    }

    /** The solved captcha: result holds geetest_challenge, geetest_validate and geetest_seccode. */
    public void gt3GetDialogResult(boolean status, String result) {
    }

    public Map<String, String> gt3SecondResult() {
        return null;
    }

    public void gt3DialogSuccessResult(String result) {
    }

    public void gt3DialogOnError(String error) {
    }
}
