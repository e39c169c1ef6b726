package com.syrovio.util;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * 时间类typestamp的公用方法
 */
public class SyrovioCommonUtilTimestampImp {
	private Logger	logger	= Logger.getLogger(SyrovioCommonUtilTimestampImp.class);

	/**
	 * 将Timestamp转为Calendar
	 * 
	 * @param time
	 * @return
	 */
	private static Calendar changeToCalendar(Timestamp time) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(time.getTime());
		return c;
	}

	/**
	 * yyyy-mm-dd [HH:MM:SS ]<br>
	 * 将时间字符串转换为timeStamp类型
	 * 
	 * @param str
	 *            yyyy-mm-dd [HH:MM:SS ]
	 * @return
	 */
	public Timestamp parseTimestamp(String str) {
		try {
			if (null == str) {
				return null;
			}
			// Only two lengths get padded: 10 characters gets " 00:00:00.0" and 19 gets ".0".
			// Other lengths of at least 10 go to Timestamp.valueOf unchanged. Any parse error is
			// logged and yields null.
			if (str.length() < "yyyy-mm-dd".length()) {
				return null;
			}
			if (str.length() == "yyyy-mm-dd".length()) {
				str += " 00:00:00.0";
			} else if (str.length() == "yyyy-mm-dd HH:MM:SS".length()) {
				str += ".0";
			}
			return Timestamp.valueOf(str);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
		return null;
	}

	/**
	 * 将int的年，月，日转为Timestamp类型
	 * 
	 * @param year
	 * @param month
	 * @param day
	 * @return
	 */
	public Timestamp parseTimestamp(int year, int month, int day) {
		try {
			String str = year + "-";
			// Month and day are zero-padded so the string is exactly 10 characters, e.g. (2013, 6,
			// 3) gives "2013-06-03". The year is not padded.
			if (month < 10) {
				str += "0" + month + "-";
			} else {
				str += month + "-";
			}

			if (day < 10) {
				str += "0" + day;
			} else {
				str += day;
			}

			return SyrovioCommonUtil.parseTimestamp(str);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}

		return null;
	}

	/**
	 * 根据TimeStamp获得int的日期yyyyMMdd<br>
	 * 如20121203
	 * 
	 * @param time
	 * @return
	 */
	public int getIntDate(Timestamp time) {
		if (null == time) {
			return 0;
		}
		// Timestamp.toString starts with "yyyy-mm-dd", so removing the dashes gives an int such as
		// 20121203.
		String day = time.toString().split(" ")[0];
		day = day.replace("-", "");
		return Integer.parseInt(day);
	}

	/**
	 * 根据int的日期yyyyMMdd获取TimeStamp<br>
	 * 如20121203
	 * 
	 * @param date
	 * @return
	 */
	public Timestamp getTimestampByDate(int date) {
		// Expects exactly eight digits, as in 20121203. Fewer digits make substring throw, and
		// digits beyond eight are ignored.
		String s = date + "";
		String yyyy = s.substring(0, 4);
		String mm = s.substring(4, 6);
		String dd = s.substring(6, 8);

		Timestamp time = SyrovioCommonUtil.parseTimestamp(yyyy + "-" + mm + "-" + dd);
		return time;
	}

	/**
	 * 根据时间戳，获得所在周（星期日至星期六）的打卡记录表名XAyyyyMMddyyyyMMdd<br>
	 */
	public String getTimeCardRecordDTableName(Timestamp time) {
		String tableName = "XA";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		Calendar c = changeToCalendar(time);
		// DAY_OF_WEEK is 1 for Sunday, so stepping back by weekday lands on Sunday and adding 6
		// lands on Saturday. For Wednesday 2013-06-05 the name is "XA2013060220130608".
		int weekday = c.get(Calendar.DAY_OF_WEEK) - 1; // 本日是星期几,从0开始
		c.add(Calendar.DATE, -weekday);
		tableName += sdf.format(c.getTime());
		c.add(Calendar.DATE, 6);
		tableName += sdf.format(c.getTime());
		return tableName;
	}

	/**
	 * 根据timeStamp获取星期<br>
	 * 星期日为0<br>
	 * 星期一为1<br>
	 * 星期二为2<br>
	 * 星期三为3<br>
	 * 星期四为4<br>
	 * 星期五为5<br>
	 * 星期六为6<br>
	 * 
	 * @return
	 */
	public int getDayOfWeek(Timestamp time) {
		Calendar c = changeToCalendar(time);
		int weekday = c.get(Calendar.DAY_OF_WEEK) - 1; // 本日是星期几,从0开始
		return weekday;
	}

	/**
	 * 根据timeStamp获取星期 如：星期五
	 * 
	 * @param time
	 * @return 星期的中文名称，time为空时返回空字符串
	 */
	public String getDayOfWeekStr(Timestamp time) {
		String str = "";
		if (null != time) {
			int d = SyrovioCommonUtil.getDayOfWeek(time);
			switch (d) {
				case 0:
					str = "星期日";
					break;
				case 1:
					str = "星期一";
					break;
				case 2:
					str = "星期二";
					break;
				case 3:
					str = "星期三";
					break;
				case 4:
					str = "星期四";
					break;
				case 5:
					str = "星期五";
					break;
				case 6:
					str = "星期六";
					break;
				default:
					break;
			}
		}
		return str;
	}

	/**
	 * 获取该月的天
	 * 
	 * @param time
	 * @return
	 */
	public int getDayOfMonth(Timestamp time) {
		Calendar c = changeToCalendar(time);
		int day = c.get(Calendar.DAY_OF_MONTH); // 本月的第几天
		return day;
	}

	/**
	 * 在某一天上累加日期
	 * 
	 * @param time
	 *            累加到哪天
	 * @param num
	 *            累加
	 * @return 相加后的时间
	 */
	public Timestamp addDate(Timestamp time, int num) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar c = changeToCalendar(time);
		// The result is rebuilt from the date alone, so the time of day is reset to midnight.
		c.add(Calendar.DATE, num);
		String str = sdf.format(c.getTime());
		return SyrovioCommonUtil.parseTimestamp(str);
	}

	/**
	 * 根据TimeStamp获得年份
	 * 
	 * @return
	 */
	public int getYear(Timestamp time) {
		Calendar c = changeToCalendar(time);
		int i = c.get(Calendar.YEAR);
		return i;
	}

	/**
	 * 根据TimeStamp获得月,1-12
	 * 
	 * @return
	 */
	public int getMonth(Timestamp time) {
		Calendar c = changeToCalendar(time);
		int i = c.get(Calendar.MONTH);
		// Calendar.MONTH is 0-based, so 1 is added to return 1-12.
		return i + 1;
	}

	/**
	 * 根据TimeStamp获得日
	 * 
	 * @return
	 */
	public int getIntDay(Timestamp time) {
		Calendar c = changeToCalendar(time);
		int i = c.get(Calendar.DAY_OF_MONTH);
		return i;
	}

	/**
	 * 根据TimeStamp获得小时
	 * 
	 * @return
	 */
	public int getHour(Timestamp time) {
		Calendar c = changeToCalendar(time);
		int i = c.get(Calendar.HOUR_OF_DAY);
		return i;
	}

	/**
	 * 根据TimeStamp获得分钟
	 * 
	 * @return
	 */
	public int getMinute(Timestamp time) {
		Calendar c = changeToCalendar(time);
		int i = c.get(Calendar.MINUTE);
		return i;
	}

	/**
	 * 根据TimeStamp获得秒
	 * 
	 * @return
	 */
	public int getSecond(Timestamp time) {
		Calendar c = changeToCalendar(time);
		int i = c.get(Calendar.SECOND);
		return i;
	}

	/**
	 * 时间类型按照pattern格式化为字符串<br>
	 * 
	 * @param time
	 * @param pattern
	 * @return
	 */
	public String format(Timestamp time, String pattern) {
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		Calendar c = changeToCalendar(time);
		return sdf.format(c.getTime());
	}

	public String format(Date time, String pattern) {
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(time.getTime());
		return sdf.format(c.getTime());
	}

	/**
	 * 取得2个时间之间间隔天数，首尾两天都计算在内<br>
	 * t1和t2为同一天，如都为2013-06-03，返回1<br>
	 * 2013-06-03，2013-06-04返回2<br>
	 * 如果t1>t2返回值<0,如:2013-06-15，06-12，那么返回值为-4<br>
	 * 取得的t1和t2都已转为当时0点0分的时间，只比较日期部分<br>
	 * 任一为空时返回0
	 * 
	 * @param t1
	 *            日期1
	 * @param t2
	 *            日期2
	 * @return 间隔天数
	 */
	public int getDays(Timestamp t1, Timestamp t2) {
		if (t1 == null || t2 == null) {
			return 0;
		}

		try {
			t1 = SyrovioCommonUtil.parseTimestamp(t1.toString().split(" ")[0]);
			t2 = SyrovioCommonUtil.parseTimestamp(t2.toString().split(" ")[0]);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
		// Both values are now midnight, so the difference is whole days of 86,400,000 ms, give or
		// take a daylight-saving hour, which rounding takes away. One is then added away from zero
		// so both end days count: 06-03 to 06-04 gives 1+1=2, and 06-15 to 06-12 gives -3-1=-4.
		int i = (int) Math.round((t2.getTime() - t1.getTime()) / (1000.0 * 60 * 60 * 24));
		return i >= 0 ? i + 1 : i - 1;
	}

	/**
	 * 将Timestamp转为字符串
	 * 
	 * @param t
	 * @return yyyy-MM-dd
	 */
	public String getDateStr(Timestamp t) {
		if (null == t) {
			return "";
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(t.getTime());
	}

	/**
	 * 时间大小比较
	 * 
	 * @param t1
	 * @param t2
	 * @return
	 */
	public int compareTo(Timestamp t1, Timestamp t2) {
		int compareTo = t1.compareTo(t2);
		return compareTo;
	}

	public static void main(String[] args) {
		Timestamp t1 = SyrovioCommonUtil.parseTimestamp("2013-06-02");
		Timestamp t2 = SyrovioCommonUtil.parseTimestamp("2013-06-03");
		String format = SyrovioCommonUtil.format(t1, "yyMM");
		System.out.println(format);

		int days = SyrovioCommonUtil.getDays(t1, t2);
		System.out.println(days);

		String str = "K1309-TOINITNUM";
		System.out.println(str.substring(1, 6));
	}
}
