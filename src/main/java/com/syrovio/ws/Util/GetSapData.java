/*
 * Unpacks a SAP call result held in a SyrovioWSReturnModel, whose data is a map from parameter
 * kind (table, attribute, structure) to a map of named values. Each method casts that data to the
 * same nested map shape and reads one kind, chosen by a constant of SyrovioWSReturnModel. It then
 * returns a table's rows, the attribute map, one named structure, or every structure keyed by
 * name. The attribute and structure readers return an empty map when their section is absent.
 */
package com.syrovio.ws.Util;

import com.syrovio.model.SyrovioWSReturnModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * sap 返回数据解析工具类
 *
 */
public class GetSapData {
	/**
	 * 返回Sap table表中数据
	 * @param executeSapBapi
	 * @param tableName
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<Map<String, Object>> getTable(SyrovioWSReturnModel executeSapBapi,String tableName){
		Object data=executeSapBapi.getData();//返回值
		// The cast is unchecked, so a data object of another shape fails later at use, and a null
		// data object passes the cast and fails at the next lookup.
		Map<String, Map<String, Object>> dataMap=(Map<String, Map<String, Object>>)data;//返回dataMap参数
		Map<String, Object> table= dataMap.get(SyrovioWSReturnModel.SAPPARAM_TYPE_TABLE);//返回表数据
		Object tableObj =table.get(tableName);
		// When no table has that name, the lookup gives null and the cast keeps it, so the caller
		// gets null rather than an empty list.
		List<Map<String, Object>> list = (List<Map<String, Object>>) tableObj;//返回相应表数据
		return list;
	}
	/**
	 * 返回Sap attr数据
	 * @param executeSapBapi
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public Map<String, Object> getAttrs(SyrovioWSReturnModel executeSapBapi){
		Object data=executeSapBapi.getData();//返回值
		Map<String, Map<String, Object>> dataMap=(Map<String, Map<String, Object>>)data;//返回dataMap参数
		Map<String, Object> attMap=dataMap.get(SyrovioWSReturnModel.SAPPARAM_TYPE_ATT);//返回att数据
		if(null==attMap){
			// A fresh empty map is returned so callers need no null check; it is not stored back
			// into the result data.
			attMap=new HashMap<>();
		}
		return attMap;
	}
	/**
	 * 返回Sap structure 数据
	 * @param executeSapBapi
	 * @param structureName 结构名
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public Map<String, Object> getStructures(SyrovioWSReturnModel executeSapBapi,String structureName){
		// This is the default result, which stays empty when there is no structure section or no
		// structure under that name.
		Map<String, Object> map=new HashMap<>();
		Object data=executeSapBapi.getData();//返回值
		Map<String, Map<String, Object>> dataMap=(Map<String, Map<String, Object>>)data;//返回dataMap参数
		Map<String, Object> structureMap=dataMap.get(SyrovioWSReturnModel.SAPPARAM_TYPE_STRUCTURE);//返回structure数据
		if(null!=structureMap){
			Object object = structureMap.get(structureName);
			if(null!=object){
				// The returned map is the one held inside the result data, not a copy, so changes
				// to it show in the model.
				map=(Map<String, Object>)object;
			}
		}
		return map;
	}
	/**
	 * 返回Sap 全部structure 数据，按结构名存放
	 * @param executeSapBapi
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public Map<String, Map<String, Object>> getStructuresToMap(SyrovioWSReturnModel executeSapBapi){
		Map<String, Map<String, Object>> rmap=new HashMap<>();
		Object data=executeSapBapi.getData();//返回值
		Map<String, Map<String, Object>> dataMap=(Map<String, Map<String, Object>>)data;//返回dataMap参数
		Map<String, Object> structureMap=dataMap.get(SyrovioWSReturnModel.SAPPARAM_TYPE_STRUCTURE);//返回structure数据
		if(null!=structureMap){
			Set<String> keySet = structureMap.keySet();
			for(String it:keySet){
				Object object = structureMap.get(it);
				// Null entries are skipped, so the result holds only structures that have a value;
				// for example, {A: {...}, B: null} gives a map holding just A.
				if(null!=object){
					Map<String, Object> map=(Map<String, Object>)object;
					rmap.put(it, map);
				}
			}
		}
		return rmap;
	}
}
