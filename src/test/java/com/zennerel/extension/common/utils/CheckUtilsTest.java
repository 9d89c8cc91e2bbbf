/*
 * Checks the input rules of CheckUtils. For user names, passwords, real names and ID numbers, true
 * means the input is wrong. For phone numbers and isNumeric, true means the input is good.
 */
package com.zennerel.extension.common.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** checkUserNameFormat, checkPasswordFormat, isIllegalName and isIllegalId say true when the input is wrong. */
@RunWith(RobolectricTestRunner.class)
public class CheckUtilsTest {

    @Test
    public void accountPasswordPhoneAndCode() {
        assertFalse(CheckUtils.checkUserNameFormat("abc123"));
        assertFalse(CheckUtils.checkUserNameFormat("abcdef123456"));
        // Five and thirteen characters are wrong while six and twelve pass, so a user name must be
        // 6 to 12 characters.
        assertTrue(CheckUtils.checkUserNameFormat("abc12"));
        assertTrue(CheckUtils.checkUserNameFormat("abcdef1234567"));
        // "abc_123" counts as wrong and "Secret12" as right, so an underscore makes a password
        // wrong.
        assertTrue(CheckUtils.checkPasswordFormat("abc_123"));
        assertFalse(CheckUtils.checkPasswordFormat("Secret12"));

        // Eleven digits starting with 13 pass. A number starting with 12, or one with ten digits,
        // fails. isNumeric gives false for the empty string.
        assertTrue(CheckUtils.checkPhoneFormat("13912345678"));
        assertFalse(CheckUtils.checkPhoneFormat("12912345678"));
        assertFalse(CheckUtils.checkPhoneFormat("1391234567"));

        assertTrue(CheckUtils.isNumeric("0123"));
        assertFalse(CheckUtils.isNumeric("12a4"));
        assertFalse(CheckUtils.isNumeric(""));
    }

    @Test
    public void realNameAndIdNumber() {
        // A real name needs at least two Chinese characters, and a middle dot between its parts is
        // allowed. A single character or Latin letters are wrong.
        assertFalse(CheckUtils.isIllegalName("张三"));
        assertFalse(CheckUtils.isIllegalName("阿依古丽·买买提"));
        assertTrue(CheckUtils.isIllegalName("张"));
        assertTrue(CheckUtils.isIllegalName("Zhang San"));

        // An ID number has 18 characters, and its last character must match the rest, with X
        // accepted in either case. Changing the last digit or dropping a character makes the
        // number illegal.
        assertFalse(CheckUtils.isIllegalId("11010519491231002X"));
        assertFalse(CheckUtils.isIllegalId("11010519491231002x"));
        assertFalse(CheckUtils.isIllegalId("440304199001010011"));
        assertTrue(CheckUtils.isIllegalId("440304199001010012"));
        assertTrue(CheckUtils.isIllegalId("44030419900101001"));
    }
}
