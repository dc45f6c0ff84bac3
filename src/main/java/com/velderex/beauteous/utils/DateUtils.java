/*
 * Computes whole years of age from a birthday, measured against the device's current date.
 */
package com.velderex.beauteous.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtils {

    /**
     * 按生日算周岁：今年还没过生日的减 1
     */
    public static int getAge(Date birthday) {
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthday);
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // Month and day are folded into one number, month*100+day: a March 15 birthday gives 215,
        // so on March 10 (210) the year difference drops by one, and on the birthday itself it
        // stays.
        if (now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.MONTH) * 100 + birth.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        return age;
    }
}
