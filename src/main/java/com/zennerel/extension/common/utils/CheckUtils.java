/*
 * Validates user input with regular expressions compiled once; the ID check adds a weighted
 * checksum over the first 17 digits. Every method treats null input as invalid.
 */
package com.zennerel.extension.common.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 输入格式校验。
 * check*Format 与 isNumeric 在格式正确时返回 true；checkUserNameFormat、checkPasswordFormat、
 * isIllegalName、isIllegalId 在格式<b>不</b>正确时返回 true。
 */
public class CheckUtils {

    /** 6-12 位数字或字母 */
    private static final Pattern ACCOUNT_PATTERN = Pattern.compile("^[A-Za-z0-9]{6,12}$");

    /** 大陆手机号 */
    private static final Pattern PHONE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");

    /** 2-20 个汉字，可用间隔号分开 */
    private static final Pattern NAME_PATTERN = Pattern.compile("^[\\u4e00-\\u9fa5]+([·•][\\u4e00-\\u9fa5]+)*$");

    /** 18 位身份证号 */
    private static final Pattern ID_PATTERN = Pattern.compile("^\\d{17}[0-9Xx]$");

    /**
     * Weights for the first 17 digits; sum % 11 indexes ID_CHECK_CODES to give the expected last
     * character.
     */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * @return 账号格式不正确时为 true
     */
    public static boolean checkUserNameFormat(String userName) {
        // Account and password share one rule of 6 to 12 ASCII letters or digits: "abc123" passes,
        // while "abc12" and "abc_123" fail.
        return userName == null || !ACCOUNT_PATTERN.matcher(userName).matches();
    }

    /**
     * @return 密码格式不正确时为 true
     */
    public static boolean checkPasswordFormat(String password) {
        return password == null || !ACCOUNT_PATTERN.matcher(password).matches();
    }

    /**
     * @return 手机号格式正确时为 true
     */
    public static boolean checkPhoneFormat(String phone) {
        // Eleven digits, starting with 1, with a second digit from 3 to 9: "13800000000" passes
        // and "12800000000" fails.
        return phone != null && PHONE_PATTERN.matcher(phone).matches();
    }

    /**
     * @return 全部为数字时为 true
     */
    public static boolean isNumeric(String text) {
        // Null and empty both count as not numeric.
        return !TextUtils.isEmpty(text) && TextUtils.isDigitsOnly(text);
    }

    /**
     * @return 姓名不合法时为 true
     */
    public static boolean isIllegalName(String name) {
        // Length is checked apart from the pattern and counts separators. A single character fails
        // the length check, and a name ending in a separator fails the pattern because each
        // separator must be followed by characters.
        return name == null || name.length() < 2 || name.length() > 20 || !NAME_PATTERN.matcher(name).matches();
    }

    /**
     * @return 身份证号不合法（格式或校验位错误）时为 true
     */
    public static boolean isIllegalId(String id) {
        if (id == null || !ID_PATTERN.matcher(id).matches()) {
            return true;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Only digits reach this line, because the pattern has already matched the first 17
            // characters.
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // A lowercase x is accepted. Example: seventeen 1s give sum 100 (the total of the
        // weights), and 100 % 11 = 1, so the last character must be '0'. Seventeen 0s give sum 0
        // and expect '1'.
        return ID_CHECK_CODES[sum % 11] != Character.toUpperCase(id.charAt(17));
    }
}
