/*
 * Reads a properties resource from the classpath. A name without a leading "/" resolves against
 * Loader's package. Failures are logged, not thrown, so callers may get an empty or partly filled
 * Properties.
 */
package com.syrovio.util;

import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * 载入*.properties配置文件
 */
public class Loader {
	private static Logger logger = Logger.getLogger(Loader.class);

	/**
	 * 载入*.properties配置文件
	 * 
	 * @param fileName
	 *            文件路径和名称。如/com/bronze/ast/conf/settings.properties
	 * @return Properties
	 */
	public static Properties loadProperties(String fileName) {
		Properties p = new Properties();
		InputStream resourceAsStream = null;
		try {
			// A missing resource yields null, which makes load throw and land in the catch.
			resourceAsStream = Loader.class.getResourceAsStream(fileName);
			p.load(resourceAsStream);
			resourceAsStream.close();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		} finally {
			try {
				if (null != resourceAsStream) {
					resourceAsStream.close();
				}
			} catch (Exception e) {
				logger.error("网络异常关闭流失败！", e);
			}
		}
		return p;
	}
}
