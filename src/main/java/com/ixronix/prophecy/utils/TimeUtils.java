/*
 * Formats epoch milliseconds and Calendar values into date strings and parses strings back, using
 * a few shared SimpleDateFormat patterns plus formatters built per call. Most parsing helpers
 * catch ParseException and fall back to a default, so what bad input returns differs by method:
 * the current time, null, false or 0. Relative checks compare against the device clock at call
 * time. getMyData alone fixes its zone to GMT+8, while the rest use the default zone and locale.
 * The age, day-offset and day-difference helpers build on these parsers instead of doing their own
 * date arithmetic.
 */
package com.ixronix.prophecy.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * TimeUtils
 * 常见的日期格式化工具类
 */
public class TimeUtils {
	
    /**
     * 24*60*60*1000 = 86,400,000, small enough that the int multiplication does not overflow
     * before it widens to long.
     */
    public static final long DAY_IN_MILLSEC = 24 * 60 * 60 * 1000;
    public static final long HOUR_IN_MILLSEC = 60 * 60 * 1000;
    /**
     * Fixed spans of 365 and 30 days, so leap years and real month lengths are not reflected in
     * these two.
     */
    public static final long YEAR_IN_MILLSEC = 365 * DAY_IN_MILLSEC;
    public static final long MONTH_IN_MILLSEC = 30 * DAY_IN_MILLSEC;
    
    /**
     * Pattern letter kk counts hours 1 to 24, so midnight formats as 24 rather than 00;
     * getCalendar and the Chinese formatter use HH (0 to 23) instead.
     */
    public final static SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat(
            "yyyy-MM-dd kk:mm:ss");
    public final static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(
            "yyyy-MM-dd");
    public final static SimpleDateFormat DATE_FORMAT2 = new SimpleDateFormat(
            "yyyy-MM");
    public final static SimpleDateFormat DATE_TIME_FORMAT2 = new SimpleDateFormat(
            "yyyy-MM-dd kk:mm");

    /**
     * Throwing here blocks instantiation even through reflection; every member is static.
     */
    private TimeUtils() {
        throw new AssertionError();
    }

    /**
     * Formats twice, once for the log line and once for the return value; both use the same format
     * and instant, so they match.
     */
    public static String getTime(long dateTaken, SimpleDateFormat simpleDateFormat) {
    	MyLogger.i(simpleDateFormat.format(new Date(dateTaken)));
    	return simpleDateFormat.format(new Date(dateTaken));
    }
    public static String getTime(long dateTaken) {
        return getTime(dateTaken, DATE_TIME_FORMAT);
    }

    public static String calendar2String(Calendar calendar) {
        return DATE_FORMAT.format(calendar.getTime());
    }

    /**
     * If parsing fails, the calendar keeps the current moment, so a caller cannot tell a bad
     * string from today.
     */
    public static Calendar string2Calendar(String str) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(DATE_FORMAT.parse(str));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return calendar;
    }

    public static Calendar string2Calendar(String str, SimpleDateFormat format) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(str));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return calendar;
    }
    public static long getCurrentTimeInLong() {
        return System.currentTimeMillis();
    }

    /**
     * Expects the full DATE_TIME_FORMAT pattern, including the time part; other text gives 0.
     */
    public static long getTimeInLong(String date) {
        Date date2 = null;
        try {
            date2 = DATE_TIME_FORMAT.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date2 == null ? 0 : date2.getTime();
    }
    /**
     * Unlike string2Calendar, this returns null when the text does not parse, so callers must
     * check the result.
     */
    public static Calendar getTimeCalendar(String date){
        Calendar cal = null;
        try {
            Date d1 = DATE_TIME_FORMAT.parse(date);
            cal = Calendar.getInstance();
            cal.setTime(d1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return cal;
    }
    
    public static Calendar getTimeCalendar(String date,SimpleDateFormat format){
        Calendar cal = null;
        try {
            Date d1 = format.parse(date);
            cal = Calendar.getInstance();
            cal.setTime(d1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return cal;
    }

    public static String getCurrentTimeInString() {
        return getTime(getCurrentTimeInLong());
    }
    public static String getCurrentTimeInString(SimpleDateFormat format) {
        return getTime(getCurrentTimeInLong(),format);
    }
    
    /**
     * A time of 0 means now; any other value is read in the fixed GMT+8 zone, not the device zone.
     */
    public static String getMyData(long time) {
    	Calendar calendar = Calendar.getInstance();
    	calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
    	if(time!=0l){
    		calendar.setTimeInMillis(time);
    	}
    	
		String year = String.valueOf(calendar.get(Calendar.YEAR));
		// Calendar months are zero-based, hence the +1; values 1 to 9 get a leading zero, so March
		// becomes "03".
		String month = String.valueOf(calendar.get(Calendar.MONTH)+1 > 9 ? calendar.get(Calendar.MONTH)+1 : "0"+(calendar.get(Calendar.MONTH)+1));
		String day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH) > 9 ? calendar.get(Calendar.DAY_OF_MONTH) : "0"+calendar.get(Calendar.DAY_OF_MONTH));

		String hour = "";
		// AM_PM 0 is morning: HOUR runs 0 to 11 and is zero-padded, so 9:05 AM gives "09".
		// Afternoon adds 12 without padding, so noon (HOUR 0) gives "12" and 1 PM gives "13".
		if(calendar.get(Calendar.AM_PM) == 0){
			hour = calendar.get(Calendar.HOUR) > 9 ? String.valueOf(calendar.get(Calendar.HOUR)) : String.valueOf("0"+calendar.get(Calendar.HOUR));
		}else{
			hour = String.valueOf(calendar.get(Calendar.HOUR) + 12);
		}
		
		String minute = String.valueOf(calendar.get(Calendar.MINUTE) > 9 ? calendar.get(Calendar.MINUTE) : "0"+calendar.get(Calendar.MINUTE));
		String second = String.valueOf(calendar.get(Calendar.SECOND) > 9 ? calendar.get(Calendar.SECOND) : "0"+calendar.get(Calendar.SECOND));
		
		String datePart = year + "-" + month + "-" + day;
		String timePart = " " + hour + ":" + minute + ":" + second;		
		return datePart + timePart;
    }
    
    /**
     * 获取当前日期
     * @return String
     */
    public static String getToday() {
		// Always formats with the China locale, whatever the device locale; the Calendar round
		// trip yields the same instant as new Date().
		SimpleDateFormat dateFormatter = new SimpleDateFormat(
				"yyyy-MM-dd", Locale.CHINA);
		Date curDate = new Date();
		Calendar now = Calendar.getInstance();
		now.setTime(curDate);
    	return dateFormatter.format(now.getTime());
    }

    /***
     * 是否是今天
     * @param date
     * @return
     */
    public static boolean isToday(Calendar date) {
        // Compares the year and the day-of-year, each read in its own calendar's time zone.
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.YEAR) == date.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == date.get(Calendar.DAY_OF_YEAR);
    }
    /***
     * 是否是当前月
     * @param date
     * @return
     */
    public static boolean isThisMonth(Calendar date) {
    	Calendar now = Calendar.getInstance();
    	return now.get(Calendar.YEAR) == date.get(Calendar.YEAR)
    			&& now.get(Calendar.MONTH) == date.get(Calendar.MONTH);
    }
    
    public static boolean isThisYear(Calendar date){
    	Calendar now = Calendar.getInstance();
    	return  now.get(Calendar.YEAR) == date.get(Calendar.YEAR);
    }
    
    //转换为Calendar
    public static Calendar getCalendar(String paramsDate){
    	// Null input returns the current time, and so does a string that fails to parse; HH here
    	// expects hours 0 to 23.
    	if(paramsDate == null)return Calendar.getInstance();
    	SimpleDateFormat dateFormatter = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
    	 Calendar calendar = Calendar.getInstance();
    	try {
			calendar.setTime(dateFormatter.parse(paramsDate));
		} catch (ParseException e) {
			e.printStackTrace();
		}
    	return calendar;
    }
    
    //将时间转换成 2015年09月03日 22点37分这样的格式
    public static String getChineseFormatDateTime(String dateStr){
    	// Parses through getDateByString with DATE_TIME_FORMAT, so a string that fails to parse
    	// prints the current time.
    	return new SimpleDateFormat("yyyy年MM月dd日 HH点mm分", Locale.getDefault()).format(getDateByString(dateStr));
    }

    /**
	 * 获取第二天日期
	 * 使用前提：string类型的日期写入的"2014-02-27"和"yyyy-MM-dd"相同时间格式的！
	 * @param date
	 * @return
	 */
	public static String getTomorrow(String date){
		// The input must be three dash-separated integers: fewer parts throw
		// ArrayIndexOutOfBoundsException, and non-digits throw NumberFormatException.
		if(date == null) return null;
		
		SimpleDateFormat dateFormatter = new SimpleDateFormat(
				"yyyy-MM-dd");
		String[] temp = null;
		temp = date.split("-");
		Calendar now = Calendar.getInstance();
		// Only year, month and day are set; the time of day stays at the current clock, which the
		// date-only output ignores.
		now.set(Integer.valueOf(temp[0]), Integer.valueOf(temp[1])-1, Integer.valueOf(temp[2]));
    	// The lenient calendar rolls overflow into the next month or year, so "2014-02-28" gives
    	// "2014-03-01".
    	now.set(Calendar.DATE, now.get(Calendar.DATE) + 1);
    	String tomorrow = dateFormatter.format(now.getTime());
    	now.clear();
		return tomorrow;
    }
	
    public static boolean isValidDate(String strDate, SimpleDateFormat dateFormat) {
        boolean ret = true;
        try {
            // Turns leniency off on the caller's own format object. The setting stays after the
            // method returns, so later parses with that object also reject values such as month
            // 13.
            dateFormat.setLenient(false);
            dateFormat.parse(strDate);
        } catch (ParseException e) {
            ret = false;
        }

        return ret;
    }
    
    /**
	 * 
	 * =====非当天时间处理================ <br/>
	 * 自任务开始执行之后所经过的日期(天) <br/>
	 * ===================================
	 *
	 */
    public static String getDayFromDays(String date,int interval){
		if(date == null) return null;
		
		SimpleDateFormat dateFormatter = new SimpleDateFormat(
				"yyyy-MM-dd");
		String[] temp = null;
		temp = date.split("-");
		Calendar now = Calendar.getInstance();
		now.set(Integer.valueOf(temp[0]), Integer.valueOf(temp[1])-1, Integer.valueOf(temp[2]));
    	// Works like getTomorrow with a chosen offset; a negative interval moves backwards, so
    	// "2014-03-01" with -1 gives "2014-02-28".
    	now.set(Calendar.DATE, now.get(Calendar.DATE) + interval);
    	String tomorrow = dateFormatter.format(now.getTime());
    	now.clear();
		return tomorrow;
    }
    
    public static String getDayByFormate(String strDate, SimpleDateFormat simpleDateFormat) {
        return simpleDateFormat.format(getDateByString(strDate));
    }

    /***
     * 得到两个日期的间隔天数
     * @param startDate
     * @param endDate
     * @return
     * @throws ParseException
     */
    public static int daysBetween(String startDate, String endDate) throws ParseException {
		SimpleDateFormat dateFormatter = new SimpleDateFormat(
				"yyyy-MM-dd");
	    Calendar cal = Calendar.getInstance();
	    // Both dates parse to midnight, so the difference is close to whole days: "2015-09-01" to
	    // "2015-09-03" is 172,800,000 ms, which gives 2. An end before the start gives a negative
	    // count, and the quotient is rounded to the nearest whole day.
	    cal.setTime(dateFormatter.parse(startDate));
	    long time1 = cal.getTimeInMillis();
	    cal.setTime(dateFormatter.parse(endDate));
	    long time2 = cal.getTimeInMillis();
	    long between_days = Math.round((time2 - time1) / (1000.0 * 3600 * 24));

	    // parseInt throws NumberFormatException if the count is outside the int range.
	    int days = Integer.parseInt(String.valueOf(between_days));
	    cal.clear();
	    return days;
	}

    /**
     * Returns true only when rightDate is strictly earlier than leftDate; equal times, or a parse
     * failure on either string, give false.
     */
    public static boolean dateContrast(String leftDate, String rightDate) {
    	SimpleDateFormat dateFormatter = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
	    Calendar cal = Calendar.getInstance();
	    boolean flag = false;
	    try {
			cal.setTime(dateFormatter.parse(leftDate));
			long left = cal.getTimeInMillis();
			cal.setTime(dateFormatter.parse(rightDate));
			long right = cal.getTimeInMillis();
			if(right < left){
				flag = true;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
	    cal.clear();
	    return flag;
	}
    
    
    /***
     * 判断时间是否在指定的范围内
     * @param recoverTime
     * @param startTime
     * @param endTime
     * @return  等于起始范围的时间也算在范围之内
     */
    public static boolean thinkTime(String recoverTime,String startTime,String endTime) {
    	SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    Calendar cal = Calendar.getInstance();
	    boolean flag = false;
	    try {
			cal.setTime(dateFormatter.parse(recoverTime));
			long left = cal.getTimeInMillis();
			cal.setTime(dateFormatter.parse(startTime));
			long right = cal.getTimeInMillis();
			cal.setTime(dateFormatter.parse(endTime));
			long end=cal.getTimeInMillis();
			// Both bounds are inclusive; a parse failure on any of the three strings gives false.
			if(left<=end&&left>=right){
				flag = true;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
	    cal.clear();
	    return flag;
	}
    
    private static final String TODAY = "今天";
    private static final String YESTERDAY = "昨天";
    private static final String DAY_BEFORE_YESTERDAY = "前天";

    /**
     * 格式化时间显示
     * @param timestamp
     * @return
     */
    public static String format(long timestamp) {
        long current = System.currentTimeMillis();
        Date date = new Date(current);
        //以当前时间，截取出当日的零点零分零秒，作为比较基准
        long today = current - current % 1000 - ((date.getHours() * 60 * 60) + (date.getMinutes() * 60) + date.getSeconds()) * 1000;
        if (timestamp >= today) {
        	/* 今天 */
            return TODAY;
        } else if (timestamp >= today - DAY_IN_MILLSEC * 1) {
    		/* 昨天 */
            return YESTERDAY;
        } else if (timestamp >= today - DAY_IN_MILLSEC * 2) {
        	/* 前天 */
            return DAY_BEFORE_YESTERDAY;
        } else {
            return new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(new Date(timestamp));
        }
    }
    
    
    /**
     * 将字符串转化为日期对象
     * @param strDate
     * @return
     */
    public static Date getDateByString(String strDate) {
		// Starts at now, so a parse failure returns the current time instead of null.
		Date dateDate = new Date();
	    	try {
			dateDate=DATE_TIME_FORMAT.parse(strDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dateDate;
    }

    /**
     * 计算年龄
     * @param birthday
     * @return 返回年龄,如果异常，返回0
     */
    public static int getAge(String birthday) {
    	// Null or empty input returns 0 without parsing.
    	if(android.text.TextUtils.isEmpty(birthday)) return 0;
		int myAge = 0;
		Date birthdayDate = new Date();
		try {
			// The birthday must include a time part that matches DATE_TIME_FORMAT. A date-only
			// string fails to parse, birthdayDate stays at now, and the age comes out 0.
			birthdayDate = DATE_TIME_FORMAT.parse(birthday);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		try {
			myAge = getAge(birthdayDate);
		}catch (Exception e) {
			e.printStackTrace();
			myAge = 0;
		}
		return myAge;
	}
    
    /**
     * 根据生日计算年龄
     * @param birthDay Date 生日日期
     * @return Age    年龄
     * @throws Exception
     */
    public static int getAge(Date birthDay) throws Exception {
		Calendar cal = Calendar.getInstance();

		if (cal.getTime().before(birthDay)) { //出生日期晚于当前时间，无法计算
			throw new IllegalArgumentException(
					"The birthDay is before Now.It's unbelievable!");
		}
		
		// Today's fields are read before cal is reused for the birthday.
		int yearNow = cal.get(Calendar.YEAR);  //当前年份
		int monthNow = cal.get(Calendar.MONTH);  //当前月份
		int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH); //当前日期
		cal.setTime(birthDay);
		int yearBirth = cal.get(Calendar.YEAR);
		int monthBirth = cal.get(Calendar.MONTH);
		int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);
		// The year difference drops by one when this year's birthday has not yet arrived. For
		// example, today 10 March and born 15 March twenty-four years earlier: same month and 10 <
		// 15, so 24 becomes 23. Being born on today's day counts as already turned.
		int age = yearNow - yearBirth;   //计算整岁数
		if (monthNow <= monthBirth) {
			if (monthNow == monthBirth) {
				if (dayOfMonthNow < dayOfMonthBirth) {
					age--;//当前日期在生日之前，年龄减一
				}
			}else{
				age--;//当前月份在生日之前，年龄减一
			}
		}
		System.out.println("age:"+age);
		return age;
	}
    
    /**  
     * 根据小时计算出对应的毫秒数  
     * @param time  
     * @return   
     */  
    public static long getHourTime(double time){   
		// The scaled value is truncated toward zero, so 1.5 gives 5,400,000.
		return  (long)(time * 60  * 60 * 1000); 
    } 
    
    /**  
     * 根据小时计算出对应的毫秒数  
     * @param time  
     * @return   
     */  
    public static long getHourTime(int time){   
		// Multiplied in long; 2 gives 7,200,000.
		return  time * 60L  * 60 * 1000; 
    } 
}
