/*
 * Runs BankCardsUtil.checkBankCard under Robolectric with a bare Application: 16- and 19-digit
 * numbers must pass, while a changed last digit, a letter or 14 digits must fail.
 */
package com.altevex.xingtan.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The card-number rule the bind-bank-card screen rests on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BankCardsUtilTest {

    @Test
    public void validSixteenAndNineteenDigitNumbersPass() {
        assertTrue(BankCardsUtil.checkBankCard("4111111111111111"));
        assertTrue(BankCardsUtil.checkBankCard("6222021001123456789"));
    }

    @Test
    public void wrongCheckDigitLettersAndShortNumbersFail() {
        // Same as the accepted 16-digit number except the last digit, so only that digit can cause
        // the rejection.
        assertFalse(BankCardsUtil.checkBankCard("4111111111111112"));
        assertFalse(BankCardsUtil.checkBankCard("62220210011234567A9"));
        assertFalse(BankCardsUtil.checkBankCard("41111111111111"));
    }
}
