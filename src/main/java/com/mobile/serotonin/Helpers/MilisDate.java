/*
 * Date and time helpers that turn the current moment, or offsets from it, into Unix-epoch seconds,
 * and convert server timestamp strings into display strings. Every conversion routes milliseconds
 * through getTimeLimit, which truncates to whole seconds, and the display methods multiply back by
 * 1000 before formatting. Parsing and formatting use the device's default time zone, and the
 * convertTimeTo* family also shifts parsed times forward three hours before formatting. A failed
 * parse is printed and the method returns the possibly trimmed input string, except
 * convertTimeToMilis, which yields 0.
 */
package com.mobile.serotonin.Helpers;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MilisDate {

    /**
     * Adding zero days leaves the calendar at the current moment, so this returns now in seconds,
     * not the start of the day.
     */
    public static Long today() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 0);
        return getTimeLimit(calendar.getTimeInMillis());
    }
    /**
     * Rebuilds today's date in a cleared calendar so hours, minutes, seconds and milliseconds are
     * zero, giving local midnight, then formats it as year-month-day.
     */
    public static String getToday() {
        Calendar calendar = Calendar.getInstance();

        Calendar gecmis_takvimi = Calendar.getInstance();
        gecmis_takvimi.clear();
        gecmis_takvimi.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(getTimeLimit(gecmis_takvimi.getTimeInMillis()) * 1000);
        return sd.format(date);
    }


    public static Long getYesterday() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1);
        return getTimeLimit(calendar.getTimeInMillis());
    }

    public static Long getTomorrow(){
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, +1);
        return getTimeLimit(calendar.getTimeInMillis());
    }



    /**
     * Seven days before now as a year-month-day string; the time of day is kept in the value and
     * only dropped by the pattern.
     */
    public static String getLastWeek() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -7);//1 hafta önceki tarih için
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
        Long time = getTimeLimit(calendar.getTimeInMillis())*1000;
        Date date = new Date(time);
        return sd.format(date);
    }

    /**
     * One calendar month back, so the span varies with month length; the result is in epoch
     * seconds.
     */
    public static Long getMonth(){
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);
        return getTimeLimit(calendar.getTimeInMillis());
    }

    /**
     * Adding a negative amount to HOUR moves the whole timestamp back, rolling into the previous
     * day when needed; the same holds for the 3, 5 and 10 hour variants below.
     */
    public static Long getLast1Hour() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.HOUR, -1);
        return getTimeLimit(calendar.getTimeInMillis());
    }

    public static Long getLast3Hour() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.HOUR, -3);
        return getTimeLimit(calendar.getTimeInMillis());
    }

    public static Long getLast5Hour() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.HOUR, -5);
        return getTimeLimit(calendar.getTimeInMillis());
    }

    public static Long getLast10Hour() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.HOUR, -10);
        return getTimeLimit(calendar.getTimeInMillis());
    }

    /**
     * The day offsets below count calendar days from the current moment and keep the time of day.
     */
    public static Long getLast3Day(){
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -3);
        return getTimeLimit(calendar.getTimeInMillis());
    }

    public static Long getLast5Day(){
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -5);
        return getTimeLimit(calendar.getTimeInMillis());
    }


    public static Long getLast7Day(){
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -7);
        return getTimeLimit(calendar.getTimeInMillis());
    }

    public static Long getLast15Day(){
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -15);
        return getTimeLimit(calendar.getTimeInMillis());
    }

    public static Long getLast30Day(){
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -30);
        return getTimeLimit(calendar.getTimeInMillis());
    }

    // Converts milliseconds to seconds
    public static Long getTimeLimit(Long milliseconds) {
        // Integer division drops the remainder, e.g. 1234567 ms becomes 1234 s; the string round
        // trip yields the same value, and a null argument fails on unboxing.
        String time = String.valueOf(milliseconds / 1000);
        Log.v("getTimeLimitLog", time);
        return Long.valueOf(time);
    }

    /**
     * Same local-midnight date as getToday, but formatted as day, abbreviated month name in the
     * default locale, and year for display.
     */
    public static String getScreenToday() {
        Calendar calendar = Calendar.getInstance();

        Calendar gecmis_takvimi = Calendar.getInstance();
        gecmis_takvimi.clear();
        gecmis_takvimi.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        SimpleDateFormat sd = new SimpleDateFormat("dd MMM yyyy");
        Date date = new Date(getTimeLimit(gecmis_takvimi.getTimeInMillis()) * 1000);
        return sd.format(date);
    }

    /**
     * Expects epoch seconds, not milliseconds, and formats them as a minute-precision local date
     * and time.
     */
    public static String getTimeFormat(Long seconds) {
        SimpleDateFormat sd = new SimpleDateFormat("dd MMM yyyy HH:mm");
        Date date = new Date(seconds * 1000);
        return sd.format(date);
    }

    /**
     * Title-cases a space-separated string: each word gets an upper-case first letter and a
     * lower-cased remainder, e.g. "hello WORLD" becomes "Hello World". Blank input leaves str[0]
     * empty and returns an empty string. Words must be separated by single spaces, since the first
     * character of each later token is read directly.
     */
    public static String convertStringToName(String input) {
        String firstLetter = null;
        String rest = null;
        String name = "";
        String[] str = input.trim().split(" ");
        StringBuilder word = new StringBuilder();
        if (str[0].length() > 0) {
            firstLetter = Character.toUpperCase(str[0].charAt(0)) + "";
            rest = str[0].subSequence(1, str[0].length()).toString().toLowerCase();
            word = word.append(firstLetter + rest);
            for (int i = 1; i < str.length; i++) {
                word.append(" ");
                firstLetter = Character.toUpperCase(str[i].charAt(0)) + "";
                rest = str[i].subSequence(1, str[i].length()).toString().toLowerCase();
                word.append(firstLetter + rest);
            }
            name = word.toString();
        }
        return name;
    }

    /**
     * Expects a timestamp at least 19 characters long, with the date in characters 0 to 9 and the
     * time in 11 to 18. The separator at index 10 and anything after index 18, such as fractions
     * or a zone suffix, are discarded. Shorter input is returned as given.
     */
    public static String convertTimeToString(String inputTime) {
        Log.v("convertTimeToString1", inputTime);
        if (inputTime.length() > 18) {
            inputTime = inputTime.substring(0, 10) + " " + inputTime.substring(11, 19);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            java.util.Date date;
            try {
                date = format.parse(inputTime);
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                // The parsed time is read in the device zone and then moved three hours later
                // before being formatted as day.month.year, time.
                cal.add(Calendar.HOUR, 3);
                long millis = cal.getTime().getTime();
                SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy, HH:mm:ss", new Locale("tr"));
                Date date2 = new Date(getTimeLimit(millis) * 1000);
                inputTime = sdf.format(date2);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        Log.v("convertTimeToString2", inputTime);
        return inputTime;
    }

    /**
     * Same parsing and three-hour shift as convertTimeToString, but only the time of day is
     * returned.
     */
    public static String convertTimeToHour(String inputTime) {
        if (inputTime.length() > 18) {
            inputTime = inputTime.substring(0, 10) + " " + inputTime.substring(11, 19);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            java.util.Date date;
            try {
                date = format.parse(inputTime);
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                cal.add(Calendar.HOUR, 3);
                long millis = cal.getTime().getTime();
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", new Locale("tr"));
                Date date2 = new Date(getTimeLimit(millis) * 1000);
                inputTime = sdf.format(date2);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return inputTime;
    }

    /**
     * Parses a full "yyyy-MM-dd HH:mm:ss" string with no trimming and returns epoch milliseconds,
     * unlike the helpers above that return seconds; unparseable input returns 0.
     */
    public static Long convertTimeToMilis(String inputTime) {
        Long millis = 0L;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        java.util.Date date;
        try {
            date = format.parse(inputTime);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            cal.add(Calendar.HOUR, 0);
            millis = cal.getTime().getTime();
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", new Locale("tr"));
            Date date2 = new Date(getTimeLimit(millis) * 1000);
            sdf.format(date2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millis;
    }

    /**
     * Takes milliseconds, truncates them to whole seconds, and formats the result as a local clock
     * time.
     */
    public static String milisToString(Long milis) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", new Locale("tr"));
        Date d = new Date(getTimeLimit(milis) * 1000);
        return format.format(d);
    }

    /**
     * Reformats a year-month-day string as day, abbreviated month and year; unparseable input is
     * returned unchanged.
     */
    public static String changeDateFormat(String inputTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        java.util.Date date;
        try {
            date = format.parse(inputTime);
            long millis = date.getTime();
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
            Date date2 = new Date(getTimeLimit(millis) * 1000);
            inputTime = sdf.format(date2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return inputTime;
    }

    /**
     * Same pipeline as convertTimeToString, returning only the two-digit day of the month; it logs
     * under the convertTimeToString tags.
     */
    public static String convertTimeToDay(String inputTime) {
        Log.v("convertTimeToString1", inputTime);
        if (inputTime.length() > 18) {
            inputTime = inputTime.substring(0, 10) + " " + inputTime.substring(11, 19);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            java.util.Date date;
            try {
                date = format.parse(inputTime);
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                cal.add(Calendar.HOUR, 3);
                long millis = cal.getTime().getTime();
                SimpleDateFormat sdf = new SimpleDateFormat("dd", new Locale("tr"));
                Date date2 = new Date(getTimeLimit(millis) * 1000);
                inputTime = sdf.format(date2);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        Log.v("convertTimeToString2", inputTime);
        return inputTime;
    }

    /**
     * Same pipeline again, returning the full month name in Turkish.
     */
    public static String convertTimeToMonth(String inputTime) {
        Log.v("convertTimeToString1", inputTime);
        if (inputTime.length() > 18) {
            inputTime = inputTime.substring(0, 10) + " " + inputTime.substring(11, 19);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            java.util.Date date;
            try {
                date = format.parse(inputTime);
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                cal.add(Calendar.HOUR, 3);
                long millis = cal.getTime().getTime();
                SimpleDateFormat sdf = new SimpleDateFormat("MMMM", new Locale("tr"));
                Date date2 = new Date(getTimeLimit(millis) * 1000);
                inputTime = sdf.format(date2);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        Log.v("convertTimeToString2", inputTime);
        return inputTime;

    }
}
