package com.syrovio.util;

import java.io.Reader;
import java.sql.Timestamp;
import java.util.Map;

import oracle.sql.CLOB;

import org.apache.log4j.Logger;

/**
 * 公用方法类<br>
 * 公用方法，字符串操作，根据Key值转换成对应类型
 */
public class SyrovioCommonUtilMapImp {
	private Logger	logger	= Logger.getLogger(SyrovioCommonUtilMapImp.class);

	/**
	 * 用于Oracle转换CLOB类型
	 * 
	 * @param clob
	 * @return String类型
	 */
	private String Clob2String(CLOB clob) {
		String content = "";
		StringBuffer stringBuf = new StringBuffer();

		try (Reader inStream = clob.getCharacterStream()) {
			int length = 0;
			char[] buffer = new char[10];

			// Reads ten characters per call. On any failure it prints to standard output and
			// returns an empty string, not the partial text.
			while ((length = inStream.read(buffer)) != -1) {
				for (int i = 0; i < length; i++) {
					stringBuf.append(buffer[i]);
				}

			}
			content = stringBuf.toString();
		} catch (Exception ex) {
			System.out.println("ClobUtil.Clob2String:" + ex.getMessage());
		}

		return content;
	}

	/**
	 * 根据key从map中取字符串<br>
	 * 成功从map中取出，返回为String，其他返回为空字符串""
	 * 
	 * @param param
	 * @param key
	 * @return
	 */
	public String getValueString(Map<String, Object> param, String key) {
		String reStr = "";

		try {
			Object obj = param.get(key);
			if (null == obj) {
				// If the exact key is absent, the upper-case key is tried, so "name" also finds
				// "NAME".
				obj = param.get(key.toUpperCase());
			}
			if (null != obj) {
				if (obj instanceof CLOB) {
					try {
						CLOB c = (CLOB) obj;
						// CLOB text is returned untrimmed, unlike other values. Clob2String
						// catches its own read errors and returns an empty string.
						reStr = Clob2String(c);
					} catch (Exception e) {
						reStr = obj.toString().trim();
					}
				} else {
					reStr = obj.toString().trim();
				}
			}

		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}

		return reStr;
	}

	/**
	 * 将map中时间对象转为String类型<br>
	 * yyyy-MM-dd HH:mm:ss
	 * 
	 * @param map
	 *            数据
	 * @param key
	 *            map的key值
	 * @return
	 */
	public String getValueDateTimeString(Map<String, Object> map, String key) {
		try {
			if (null == key || null == map) {
				// A null key or map returns null, while a missing value or unparsable text returns
				// "".
				return null;
			}
			Object obj = map.get(key);
			if (null == obj) {
				return "";
			}
			String str = obj.toString();
			Timestamp parseTimestamp = SyrovioCommonUtil.parseTimestamp(str);
			if (null == parseTimestamp) {
				return "";
			}
			// Timestamp.toString ends in a fractional part, and splitting at the dot drops it,
			// e.g. "2013-06-03 08:05:00.0" becomes "2013-06-03 08:05:00".
			return parseTimestamp.toString().split("\\.")[0];
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
		return "";
	}

	/**
	 * 根据key从map中取int<br>
	 * 成功从map中取出，返回为int，其他返回为0
	 * 
	 * @param param
	 * @param key
	 * @return
	 */
	public int getValueInt(Map<String, Object> param, String key) {
		try {
			Object obj = param.get(key);
			if (null == obj) {
				return 0;
			}
			// Only the exact key is tried here. Text such as "3.0" or " 3" fails to parse, is
			// logged, and gives 0, the same as a missing key.
			return Integer.parseInt(obj.toString());
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}

		return 0;
	}

	/**
	 * 根据key从map中取double<br>
	 * 成功从map中取出，返回为double，其他返回为0
	 * 
	 * @param param
	 * @param key
	 * @return
	 */
	public double getValueDouble(Map<String, Object> param, String key) {
		try {
			Object obj = param.get(key);
			if (null == obj) {
				return 0;
			}
			return Double.valueOf(obj.toString());
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}

		return 0;
	}

	/**
	 * 根据key从map中取long<br>
	 * 成功从map中取出，返回为long，其他返回为0
	 * 
	 * @param param
	 * @param key
	 * @return
	 */
	public long getValueLong(Map<String, Object> param, String key) {
		try {
			Object obj = param.get(key);
			if (null == obj) {
				return 0;
			}
			return Long.parseLong(obj.toString());
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}

		return 0;
	}

	/**
	 * 根据key从map中取boolean<br>
	 * 成功从map中取出，返回为boolean，其他返回为false
	 * 
	 * @param param
	 * @param key
	 * @return
	 */
	public boolean getValueBoolean(Map<String, Object> param, String key) {
		try {
			Object obj = param.get(key);
			if (null == obj) {
				return false;
			}
			return Boolean.parseBoolean(obj.toString());
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}

		return false;
	}

	/**
	 * 将map中时间对象转为Timestamp类型<br>
	 * yyyy-mm-dd [HH:MM:SS ]
	 * 
	 * @param map
	 *            数据
	 * @param key
	 *            字段名
	 * @return
	 */
	public Timestamp getValueTimestamp(Map<String, Object> map, String key) {
		try {
			if (null == key || null == map) {
				return null;
			}
			Object obj = map.get(key);
			if (null == obj) {
				return null;
			}
			String str = obj.toString();
			return SyrovioCommonUtil.parseTimestamp(str);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
		return null;
	}
}
