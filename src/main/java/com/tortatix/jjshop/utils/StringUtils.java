/*
 * Stateless static helpers for strings and numbers; each method works only on its argument. All
 * but the rounding and blank-check helpers call methods on the string without a null check, so
 * they expect non-null input, and the masking, padding and price helpers also index into it
 * directly.
 */
package com.tortatix.jjshop.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 描述：String的常用工具类
 */

public class StringUtils {
    /**
     * 对double类型的数据使用DecimalFormat进行格式化，以便正确显示
     *
     * @param d       原始数据
     * @param pattern 格式化模版, 如doubleFormat(2.5999999999999996, "#.##")  -->2.6
     * @return 返回按模版格式化后的Double类型数据
     */
    public static double doubleFormat(double d, String pattern) {
        // English symbols, so that the text parsed back below has a '.' decimal point in any locale.
        DecimalFormat df = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        String string = df.format(d);
        // The pattern must produce text that Double.valueOf accepts, so it cannot use grouping.
        // For example, 1234.5 with "#,##0.0" gives "1,234.5", which throws NumberFormatException
        // here.
        return Double.valueOf(string);
    }
    /**
     * 检测String是否为空
     *
     * @param str
     * @return true为空
     */
    public static boolean isEmpty(String str) {
        // Whitespace-only text counts as empty: null, "" and "   " all return true.
        if (str == null || str.length() == 0 || str.trim().length() == 0) {
            return true;
        }
        return false;
    }

    /**
    *判断字符串是否为手机号
    **/
    public static boolean isMobilePhoneNum(String telNum){
         // Accepts exactly 11 digits whose first two are 13, 14, 15, 17 or 18. Because of the
         // anchors, 13 followed by nine digits matches, while 16 followed by nine digits or any
         // extra character does not.
         Pattern p= Pattern.compile("^((13[0-9])|(14[0-9])|(15[0-9])|(17[0-9])|(18[0-9]))\\d{8}$",Pattern.CASE_INSENSITIVE);
         Matcher matcher = p.matcher(telNum);
         return matcher.matches();
    }
    public static boolean isChinaIdCard(String idCard){
        // Only the length is checked, so any 15- or 18-character string passes.
        if (idCard.length()== 15 || idCard.length() == 18 ){

            return true;
        }
        return false;
    }

    /**
     * 功能描述：电话号码中间4位隐藏
     *
     * @param phoneNum
     * @return
     */
    public static String sdfPhoneNum(String phoneNum) {
        // Needs at least 11 characters, or substring throws. Characters 3 to 6 become ****, and
        // any past index 10 are dropped; for example, "12345678901" gives "123****8901".
        String headNum = phoneNum.substring(0, 3);
        String footNum = phoneNum.substring(7, 11);
        return headNum + "****" + footNum;
    }

    //向内容添加前缀
    public static String addDoubleBlank(String content) {
        // Strings shorter than 4 come back unchanged. For longer ones, the checks below run in
        // order on the growing string, so 0, 1, 2 or 3 leading spaces become 8, 7, 6 or 5. Tracing
        // "abcd": the first check adds 8 spaces, and each later check then sees a space where it
        // needs a non-space and does nothing. Four or more leading spaces are left as they are.
        if (content.length() >= 4) {
            if (!content.substring(0, 1).equals(" ")) {
                content = "        " + content;
            }
            if ((content.substring(0, 1).equals(" ")) && !content.substring(1, 2).equals(" ")) {
                content = "      " + content;
            }
            if ((content.substring(0, 2).equals("  ")) && !content.substring(2, 3).equals(" ")) {
                content = "    " + content;
            }
            if ((content.substring(0, 3).equals("   ")) && !content.substring(3, 4).equals(" ")) {
                content = "  " + content;
            }
        }
        return content;
    }

    /**
     * 功能描述：处理价格字符  去掉 .00
     * @param price
     */
    public static String deletePriceZero(String price) {
        // Only a literal ".00" ending on a string longer than 3 is cut: "12.00" becomes "12" and
        // "0.00" becomes "0", while "12.50" and ".00" stay the same.
        if(price.length()>3){
            if(price.substring(price.length() - 3).equals(".00")){
                price=price.substring(0,price.length()-3);
            }
        }
        return price;
    }
}
