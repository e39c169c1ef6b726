/*
 * Carries the outcome of one web-service call: a result code, a message for the user, the request
 * input and the returned data. isSuccess is true only when result is exactly "S", so "E", the
 * default empty string and any custom code all count as not successful. The map constructor fills
 * every field from map keys, while the single-object constructor fills only data and leaves result
 * empty.
 */
package com.syrovio.model;

import com.syrovio.util.SyrovioCommonUtil;

import java.util.Map;

/**
 * WebService接口统一返回类<br>
 * 
 * <br>
 * 此类用来返回各种接口执行情况，<br>
 * 1：执行结果：S为成功，E为失败，<br>
 * 所以在执行中，应该先判断执行结果是否为成功，再处理其他数据信息<br>
 * 2:MESSAGE,执行过程异常讯息，<br>
 * 3：INPUT:请求参数信息<br>
 * 4：data:数据
 */
public class SyrovioWSReturnModel {
	/**
	 * 参数类型：属性
	 */
	public static String	SAPPARAM_TYPE_ATT		= "attr";
	/**
	 * 参数类型：表
	 */
	public static String	SAPPARAM_TYPE_TABLE		= "table";
	/**
	 * 参数类型：结构
	 */
	public static String	SAPPARAM_TYPE_STRUCTURE	= "structure";
	/**
	 * 参数类型：异常
	 */
	public static String	SAPPARAM_TYPE_EXCEPTION	= "exception";

	/**
	 * 讯息：返回给用户看的
	 */
	private String			message					= "";

	/**
	 * 执行结果:S为成功，E失败。其他自建
	 */
	private String			result					= "";

	/**
	 * 此次执行的输入参数
	 */
	private Object			input;
	/**
	 * 执行后返回数据的参数
	 */
	private Object			data;

	/**
	 * 判断是否执行成功，成功为true,result=S<br>
	 * 没成功为false,result=E<br>
	 * 其他result为其他异常，这里要特别处理
	 * 
	 * @return
	 */
	public boolean isSuccess() {
		if ("S".equals(this.result)) {
			return true;
		}
		return false;
	}

	/**
	 * 设置执行结果，成功设置为S<br>
	 * 失败设置为E
	 * 
	 * @param isSuccess
	 *            设置为true时，result=S<br>
	 *            设置为false是result=E<br>
	 */
	public void setSuccess(boolean isSuccess) {
		if (isSuccess) {
			this.result = "S";
		} else {
			this.result = "E";
		}
	}

	public SyrovioWSReturnModel() {

	}

	/**
	 * 将map中的exception、message、result、input、data转换为CombaWSReturnModel<br>
	 * message为message与exception拼接
	 */
	public SyrovioWSReturnModel(Map<String, Object> map) {
		String cause = SyrovioCommonUtil.getValueString(map, "exception");
		// The exception text is appended straight after the message with no separator between
		// them.
		this.message = SyrovioCommonUtil.getValueString(map, "message") + cause;
		this.result = SyrovioCommonUtil.getValueString(map, "result");
		// Input and data are stored exactly as found in the map, with no conversion.
		this.input = map.get("input");
		this.data = map.get("data");
	}

	/**
	 * Java picks a constructor by the argument's compile-time type, so a Map held in an
	 * Object-typed variable comes here and is stored whole as data instead of being unpacked.
	 */
	public SyrovioWSReturnModel(Object jsonModel) {
		this.data = jsonModel;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public Object getInput() {
		return input;
	}

	public void setInput(Object input) {
		this.input = input;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

}
