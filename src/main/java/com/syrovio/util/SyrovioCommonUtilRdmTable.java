/*
 * Maps a workflow type to a "main table:extension table" name pair.
 */
package com.syrovio.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 公用方法类<br>
 * 主要用来取RDM数据，对应的Table
 */
public class SyrovioCommonUtilRdmTable {
	// ===============关于RDM的方法===============
	private Map<String, String>	map	= new HashMap<String, String>();

	/**
	 * 设置RDM对应的表名<br>
	 */
	public SyrovioCommonUtilRdmTable() {
		map.put("TSK", "t_Tsk_Tsk:t_Tsk_Ext");
		map.put("BUG", "t_Bug_Bug:t_Bug_Ext");
		map.put("REW", "t_Rew_Review:t_Rew_Ext");
		map.put("PJT", "t_Psm_Pjt:t_Psm_Ext");
		map.put("SPL", "t_SPL_SPL:t_SPL_Ext");
	}

	/**
	 * 根据RDM的WFNumber,获得对应的Table
	 * 
	 * @param wfType
	 * @return "主表:扩展表"，未知类型返回null
	 */
	public String getTable(String wfType) {
		if (null == wfType) {
			return null;
		}
		// A type containing "WF" in any case builds names from the type as given: "wf01" gives
		// "T_wf01_wf01:T_wf01_Ext". Other types use the fixed map, which is case-sensitive, so
		// "tsk" returns null.
		if (wfType.toUpperCase().indexOf("WF") != -1) {
			return "T_" + wfType + "_" + wfType + ":T_" + wfType + "_Ext";
		}
		return map.get(wfType);
	}
}
