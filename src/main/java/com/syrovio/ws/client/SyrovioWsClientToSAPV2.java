/*
 * Wraps calls to named SAP function modules and turns each reply into a SyrovioWSReturnModel for
 * the web-service layer. Each method's arguments go into an input map keyed by section and are
 * passed to ExecuteSapBapi.executeSapBapi. The executor's model is then read back through the
 * shared GetSapData helper or by casting its data. Some methods build their own model whose
 * success depends on a flag such as "S". Others return the executor's model with the raw flag in
 * result, leaving success to report only that the call itself ran. Only getSYBResult calls another
 * method of the class, and the contract methods that have no try block let executor exceptions
 * reach the caller.
 */
package com.syrovio.ws.client;

import com.syrovio.joc.ExecuteSapBapi;
import com.syrovio.model.SyrovioWSReturnModel;
import com.syrovio.util.SyrovioCommonUtil;
import com.syrovio.ws.Util.GetSapData;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Client for the SAP function modules behind the web services. Each method builds a fresh
 * ExecuteSapBapi and an input map keyed by a SyrovioWSReturnModel section constant. The ATT section
 * maps parameter names to single values, the STRUCTURE section maps structure names to field maps,
 * and the TABLE section maps table names to lists of row maps. Most methods return the executor's
 * model unchanged when its isSuccess is false. Otherwise they copy the function's own flag into
 * result or success and its text into message. The only shared state is the logger and the
 * GetSapData helper.
 */
public class SyrovioWsClientToSAPV2 {

    /**
     * Shared by all methods for logging caught exceptions with their stack trace;
     * getAcceptanceOfStorage also logs the raw ZMSG value at info level.
     */
    private Logger                 logger  = Logger.getLogger(SyrovioWsClientToSAPV2.class);
    /**
     * A single instance is reused by every call. Each use hands it an executor result, from which
     * it extracts the attribute section, a named table, one named structure or all returned
     * structures.
     */
    private GetSapData             getData = new GetSapData();

    /**
     * 获取PO招标结果
     * 
     * @param number 采购订单
     */
    public SyrovioWSReturnModel getPoBargain(String number) {
        // Same function as getPoModule, getPoDetail and getAllPoDetail, but this method reads its
        // message from ZMSG instead of EX_MSG1 and returns the TEXT0_LINES table as data.
        String bapiName = "ZMM_PO_SEARCH";
        String returnFlag = "EX_MSG";
        String returnMsg = "ZMSG";
        SyrovioWSReturnModel r = new SyrovioWSReturnModel();
        ExecuteSapBapi socket = new ExecuteSapBapi();
        Map<String, Object> attrMap = new HashMap<String, Object>();
        attrMap.put("IM_EBELN", number);
        Map<String, Map<String, Object>> input = new HashMap<String, Map<String, Object>>();
        input.put(SyrovioWSReturnModel.SAPPARAM_TYPE_ATT, attrMap);
        // The input is recorded on r before the call, so it survives into the catch path. When the
        // executor reports failure, its own model goes back instead and this record is not part of
        // the answer.
        r.setInput(attrMap);

        try {
            SyrovioWSReturnModel executeSapBapi = socket.executeSapBapi(bapiName, input);
            // A failed call is handed back as the executor built it, with its own message, before
            // any attribute or table is read.
            if (!executeSapBapi.isSuccess()) {
                return executeSapBapi;
            } else {
                Map<String, Object> attrs = getData.getAttrs(executeSapBapi);
                String reStr = SyrovioCommonUtil.getValueString(attrs, returnFlag);
                String msg = SyrovioCommonUtil.getValueString(attrs, returnMsg);
                List<Map<String, Object>> tabel = getData.getTable(executeSapBapi, "TEXT0_LINES");
                r.setMessage(msg);
                // The test is an exact, null-safe string comparison. Any flag other than exactly
                // "S", including a missing one, gives success false, yet the table and message are
                // still attached below.
                if ("S".equals(reStr)) {
                    r.setSuccess(true);
                } else {
                    r.setSuccess(false);
                }
                // Data is the list of TEXT0_LINES row maps and is set whether or not the flag was
                // S, so a caller can still read returned lines when success is false.
                r.setData(tabel);
                r.setMessage(msg);
                return r;
            }

        } catch (Exception e) {
            // Any exception from the executor or the helpers ends here. r keeps the input recorded
            // above and carries the exception text, which Throwable allows to be null.
            logger.error(e.getMessage(), e);
            r.setSuccess(false);
            r.setMessage(e.getMessage());
            return r;
        }
    }

    /**
     * 查询供应商详情
     * 
     * @param number 供应商编号
     */
    public SyrovioWSReturnModel getVendorDetail(String number) {
        // Only the vendor number is sent. All useful output comes back as structures, which this
        // method flattens into one map instead of returning a table.
        String bapiName = "BAPI_VENDOR_GETDETAIL";
        SyrovioWSReturnModel r = new SyrovioWSReturnModel();
        ExecuteSapBapi socket = new ExecuteSapBapi();
        Map<String, Object> attrMap = new HashMap<String, Object>();
        attrMap.put("VENDORNO", number);
        Map<String, Map<String, Object>> input = new HashMap<String, Map<String, Object>>();
        input.put(SyrovioWSReturnModel.SAPPARAM_TYPE_ATT, attrMap);
        // r is used only on the exception path; every normal exit returns the executor's own
        // model.
        r.setInput(attrMap);

        try {
            SyrovioWSReturnModel executeSapBapi = socket.executeSapBapi(bapiName, input);
            if (!executeSapBapi.isSuccess()) {
                return executeSapBapi;
            }

            // Fields of all returned structures are merged by field name. A value already held is
            // replaced only when it is null or SyrovioCommonUtil.isEmpty reports its text empty.
            // Example: if the first structure visited holds F as null and a later one holds "X", F
            // ends as "X". If both hold non-empty values, the first one visited wins, and that
            // order is whatever the map from getStructuresToMap yields.
            Map<String, Map<String, Object>> structuresToMap = getData.getStructuresToMap(executeSapBapi);
            Map<String, Object> returnMap = new HashMap<String, Object>();
            for (String structuresName : structuresToMap.keySet()) {
                Map<String, Object> map = structuresToMap.get(structuresName);
                for (String s : map.keySet()) {
                    Object object = map.get(s);
                    Object object2 = returnMap.get(s);
                    if (null == object2) {
                        returnMap.put(s, object);
                    } else if (SyrovioCommonUtil.isEmpty(object2.toString())) {
                        returnMap.put(s, object);
                    }
                }

            }

            // TYPE and MESSAGE are looked up in the merged map, so they come from whichever
            // structure supplied them. A missing or empty TYPE is read as "S", so a reply without
            // any type counts as a success flag.
            String type = SyrovioCommonUtil.getValueString(returnMap, "TYPE");
            if (SyrovioCommonUtil.isEmpty(type)) {
                type = "S";
            }
            String msg = SyrovioCommonUtil.getValueString(returnMap, "MESSAGE");
            // The flag goes into result, not success, and success stays as the executor set it
            // (true on this path). Callers must therefore test result for "S". Data is replaced by
            // the merged map, so the raw sections are no longer on the returned model.
            executeSapBapi.setResult(type);
            executeSapBapi.setMessage(msg);
            executeSapBapi.setData(returnMap);

            return executeSapBapi;

        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            r.setSuccess(false);
            r.setMessage(e.getMessage());
            return r;
        }
    }

    /**
     * 根据PO号查询PO信息
     * 
     * @param number 采购订单
     */
    public SyrovioWSReturnModel getPoModule(String number) {
        SyrovioWSReturnModel r = new SyrovioWSReturnModel();
        ExecuteSapBapi socket = new ExecuteSapBapi();
        // Same function and flag handling as getPoBargain, but the message is read from EX_MSG1
        // and the data is the I_BOM table.
        String bapiName = "ZMM_PO_SEARCH";
        Map<String, Object> attrMap = new HashMap<String, Object>();
        attrMap.put("IM_EBELN", number);
        Map<String, Map<String, Object>> input = new HashMap<String, Map<String, Object>>();
        input.put(SyrovioWSReturnModel.SAPPARAM_TYPE_ATT, attrMap);
        String returnFlag = "EX_MSG";
        String returnMsg = "EX_MSG1";
        r.setInput(attrMap);
        try {
            SyrovioWSReturnModel executeSapBapi = socket.executeSapBapi(bapiName, input);
            if (!executeSapBapi.isSuccess()) {
                return executeSapBapi;
            } else {
                Map<String, Object> attrs = getData.getAttrs(executeSapBapi);
                String reStr = SyrovioCommonUtil.getValueString(attrs, returnFlag);
                String msg = SyrovioCommonUtil.getValueString(attrs, returnMsg);
                List<Map<String, Object>> tabel = getData.getTable(executeSapBapi, "I_BOM");
                r.setMessage(msg);
                // Success reflects only whether the EX_MSG flag is exactly "S". The EX_MSG1 text
                // and the I_BOM rows are attached either way.
                if ("S".equals(reStr)) {
                    r.setSuccess(true);
                } else {
                    r.setSuccess(false);
                }
                r.setData(tabel);
                r.setMessage(msg);
                return r;
            }

        } catch (Exception e) {
            // r already holds the input, so a caller can tell which PO number failed even when the
            // exception text is null.
            logger.error(e.getMessage(), e);
            r.setSuccess(false);
            r.setMessage(e.getMessage());
            return r;
        }
    }

    /**
     * 获取转正PO单的详细信息
     * 
     * @param number 采购订单
     */
    public SyrovioWSReturnModel getMdfPoDetail(String number) {
        SyrovioWSReturnModel r = new SyrovioWSReturnModel();
        ExecuteSapBapi socket = new ExecuteSapBapi();
        // Calls ZMM_PO_DIFFERENT instead of ZMM_PO_SEARCH. The flag and message come from the same
        // EX_MSG and EX_MSG1 fields as in getPoDetail, and the ZMM_PO_DATA rows become the data.
        // getAllModfPoDetail makes the same call but keeps the full reply.
        String bapiName = "ZMM_PO_DIFFERENT";
        Map<String, Object> attrMap = new HashMap<String, Object>();
        attrMap.put("IM_EBELN", number);
        Map<String, Map<String, Object>> input = new HashMap<String, Map<String, Object>>();
        input.put(SyrovioWSReturnModel.SAPPARAM_TYPE_ATT, attrMap);
        String returnFlag = "EX_MSG";
        String returnMsg = "EX_MSG1";
        r.setInput(attrMap);
        try {

            SyrovioWSReturnModel executeSapBapi = socket.executeSapBapi(bapiName, input);
            if (!executeSapBapi.isSuccess()) {
                return executeSapBapi;
            } else {
                Map<String, Object> attrs = getData.getAttrs(executeSapBapi);
                String reStr = SyrovioCommonUtil.getValueString(attrs, returnFlag);
                String msg = SyrovioCommonUtil.getValueString(attrs, returnMsg);
                List<Map<String, Object>> tabel = getData.getTable(executeSapBapi, "ZMM_PO_DATA");
                r.setMessage(msg);
                // Success needs EX_MSG to be exactly "S". The message and table are set on both
                // branches, so a failed flag still brings back whatever rows the function
                // produced.
                if ("S".equals(reStr)) {
                    r.setSuccess(true);
                } else {
                    r.setSuccess(false);
                }
                r.setData(tabel);
                r.setMessage(msg);
                return r;
            }

        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            r.setSuccess(false);
            r.setMessage(e.getMessage());
            return r;
        }
    }

    /**
     * 供应商主数据维护
     * 
     * @param zVendor
     * @param zVendorX
     */
    public SyrovioWSReturnModel updateVendor(Map<String, Object> zVendor, Map<String, Object> zVendorX) {
        // Both caller maps are sent as structures, zVendor under ZVENDOR and zVendorX under
        // ZVENDORX. The caller's own map objects are placed in the input, not copies.
        ExecuteSapBapi socket = new ExecuteSapBapi();
        String bapiName = "ZMM_VENDOR_MODIFY";
        String returnFlag = "ZRETURN";
        String returnMsg = "ZMSG";
        Map<String, Object> structure = new HashMap<String, Object>();
        structure.put("ZVENDOR", zVendor);
        structure.put("ZVENDORX", zVendorX);
        Map<String, Map<String, Object>> input = new HashMap<String, Map<String, Object>>();
        // Only the STRUCTURE section is built; no ATT or TABLE section is sent, and r never
        // records the input, so the exception path returns no trace of the request.
        input.put(SyrovioWSReturnModel.SAPPARAM_TYPE_STRUCTURE, structure);
        SyrovioWSReturnModel r = new SyrovioWSReturnModel();
        try {
            SyrovioWSReturnModel executeSapBapi = socket.executeSapBapi(bapiName, input);
            // After a good call the ZRETURN flag is copied raw into result and ZMSG into message,
            // while success keeps the executor's value. Example: a reply with ZRETURN "E" comes
            // back with success true and result "E", so callers must check result.
            if (executeSapBapi.isSuccess()) {
                Map<String, Object> attrs = getData.getAttrs(executeSapBapi);
                String flag = SyrovioCommonUtil.getValueString(attrs, returnFlag);
                String msg = SyrovioCommonUtil.getValueString(attrs, returnMsg);
                executeSapBapi.setResult(flag);
                executeSapBapi.setMessage(msg);
            }

            return executeSapBapi;
        } catch (Exception e) {
            // Only an exception reaches r. A failed call without an exception returns the
            // executor's own model through the line above.
            logger.error(e.getMessage(), e);
            r.setSuccess(false);
            r.setMessage(e.getMessage());
            return r;
        }
    }

    /**
     * 自动创建供应商主数据
     * 
     * @param map
     */
    public SyrovioWSReturnModel createVendor(Map<String, Object> map) {
        ExecuteSapBapi socket = new ExecuteSapBapi();
        String bapiName = "ZMM_VENDOR_CREATE";
        // The caller's map is sent as the single ZVENDOR structure; unlike updateVendor, no
        // ZVENDORX structure goes with it.
        String structureName = "ZVENDOR";
        String returnFlag = "ZRETURN";
        String returnMsg = "ZMSG";

        Map<String, Object> structure = new HashMap<String, Object>();
        structure.put(structureName, map);

        Map<String, Map<String, Object>> input = new HashMap<String, Map<String, Object>>();
        input.put(SyrovioWSReturnModel.SAPPARAM_TYPE_STRUCTURE, structure);
        SyrovioWSReturnModel r = new SyrovioWSReturnModel();

        try {
            SyrovioWSReturnModel executeSapBapi = socket.executeSapBapi(bapiName, input);
            // Reply handling matches updateVendor: raw ZRETURN into result and ZMSG into message,
            // with success left as the executor reported it.
            if (executeSapBapi.isSuccess()) {
                Map<String, Object> attrs = getData.getAttrs(executeSapBapi);
                String flag = SyrovioCommonUtil.getValueString(attrs, returnFlag);
                String msg = SyrovioCommonUtil.getValueString(attrs, returnMsg);
                executeSapBapi.setResult(flag);
                executeSapBapi.setMessage(msg);
            }

            return executeSapBapi;
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            r.setSuccess(false);
            r.setMessage(e.getMessage());
            return r;
        }
    }

    /**
     * 强制更新物料PRICE,执行ZMM_PRICE_CHANGE，更新价格
     *
     * @param list
     */
    public SyrovioWSReturnModel updateMaterialPrice(List<Map<String, Object>> list) {
        ExecuteSapBapi socket = new ExecuteSapBapi();
        String bapiName = "ZMM_PRICE_CHANGE";
        // The caller's list is sent as the ZMMTB_PRICE_CHANGE table, one map per row. The list is
        // not checked here, so an empty or null list is passed on as is.
        String tableName = "ZMMTB_PRICE_CHANGE";
        String returnFlag = "EX_MSG";
        String returnMsg = "EX_MSG1";

        Map<String, Object> table = new HashMap<String, Object>();
        table.put(tableName, list);

        Map<String, Map<String, Object>> input = new HashMap<String, Map<String, Object>>();
        input.put(SyrovioWSReturnModel.SAPPARAM_TYPE_TABLE, table);
        SyrovioWSReturnModel r = new SyrovioWSReturnModel();

        try {
            SyrovioWSReturnModel executeSapBapi = socket.executeSapBapi(bapiName, input);
            // EX_MSG goes raw into result and EX_MSG1 into message. Whatever else the function
            // returned stays in the executor's data untouched.
            if (executeSapBapi.isSuccess()) {
                Map<String, Object> attrs = getData.getAttrs(executeSapBapi);
                String flag = SyrovioCommonUtil.getValueString(attrs, returnFlag);
                String msg = SyrovioCommonUtil.getValueString(attrs, returnMsg);
                executeSapBapi.setResult(flag);
                executeSapBapi.setMessage(msg);
            }

            return executeSapBapi;
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            r.setSuccess(false);
            r.setMessage(e.getMessage());
            return r;
        }
    }

    /**
     * 获取sap供应商-发票计数
     * 
     * @param supplierNum
     */
    public SyrovioWSReturnModel getPoInvocieCount(String supplierNum) {
        // r is used only if the executor throws. The normal path returns the executor's model
        // without reading any flag or message, so callers take the function's outputs from its
        // data.
        SyrovioWSReturnModel r = new SyrovioWSReturnModel();
        ExecuteSapBapi socket = new ExecuteSapBapi();
        String bapiName = "ZMM_PO_INVOICE_COUNT";
        Map<String, Object> attrMap = new HashMap<String, Object>();
        // supplierNum goes into IM_LIFNR unchanged; a HashMap accepts null, so a null number is
        // still sent as a key with a null value.
        attrMap.put("IM_LIFNR", supplierNum);
        Map<String, Map<String, Object>> input = new HashMap<String, Map<String, Object>>();
        input.put(SyrovioWSReturnModel.SAPPARAM_TYPE_ATT, attrMap);
        try {
            SyrovioWSReturnModel executeSapBapi = socket.executeSapBapi(bapiName, input);
            return executeSapBapi;
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            r.setSuccess(false);
            r.setMessage(e.getMessage());
            return r;
        }
    }

    /**
     * 采购订单验收入库查询（PO验收入库）
     * 
     * @param from 开始日期，按yyyyMMdd传给SAP
     * @param to 结束日期，按yyyyMMdd传给SAP
     */
    public SyrovioWSReturnModel getAcceptanceOfStorage(Timestamp from, Timestamp to) {
        SyrovioWSReturnModel r = new SyrovioWSReturnModel();
        try {
            ExecuteSapBapi socket = new ExecuteSapBapi();
            String bapiName = "ZMM_MIGO_RDM";
            Map<String, Object> attrMap = new HashMap<String, Object>();
            // Each date bound is sent only when given, so with both null the ATT section is an
            // empty map. Each given bound is turned into text by SyrovioCommonUtil.format with the
            // pattern yyyyMMdd.
            if (null != from) {
                attrMap.put("ZDATEB", SyrovioCommonUtil.format(from, "yyyyMMdd"));
            }
            if (null != to) {
                attrMap.put("ZDATEE", SyrovioCommonUtil.format(to, "yyyyMMdd"));
            }

            Map<String, Map<String, Object>> input = new HashMap<String, Map<String, Object>>();
            input.put(SyrovioWSReturnModel.SAPPARAM_TYPE_ATT, attrMap);
            String returnFlag = "ZRETURN";
            String returnMsg = "ZMSG";
            // Unlike most methods, this one reads the reply by casting the executor's data
            // straight to a map keyed by the section constants, instead of going through
            // GetSapData.
            SyrovioWSReturnModel sapR = socket.executeSapBapi(bapiName, input);
            if (sapR.isSuccess()) {
                Object data = sapR.getData();
                Map<String, Map<String, Object>> dataMap = (Map<String, Map<String, Object>>) data;
                // A reply without an ATT section leaves attMap null. At the latest, the attMap.get
                // in the log line below then throws a NullPointerException, which the catch turns
                // into a failed result.
                Map<String, Object> attMap = dataMap.get(SyrovioWSReturnModel.SAPPARAM_TYPE_ATT);
                String f = SyrovioCommonUtil.getValueString(attMap, returnFlag);
                // Success needs ZRETURN to be exactly "S". The ZMSG text is set on both branches,
                // and the ZEKBE rows below are attached even when the flag fails.
                if ("S".equals(f)) {
                    r.setSuccess(true);

                } else {
                    r.setSuccess(false);
                }
                String m = SyrovioCommonUtil.getValueString(attMap, returnMsg);
                r.setMessage(m);
                logger.info(returnMsg + "=" + attMap.get(returnMsg));
                // A reply without a TABLE section makes table null, and table.get then throws into
                // the catch. A missing ZEKBE entry only yields null data. The cast checks only
                // that the value is a List; the element types are not checked.
                Map<String, Object> table = dataMap.get(SyrovioWSReturnModel.SAPPARAM_TYPE_TABLE);
                Object tableObj = table.get("ZEKBE");
                List<Map<String, Object>> list = (List<Map<String, Object>>) tableObj;
                r.setData(list);
            } else {
                // A failed call is copied into a fresh r rather than handing back the executor's
                // model, so the caller gets only success false and the executor's message.
                r.setSuccess(false);
                r.setMessage(sapR.getMessage());
            }
            return r;
        } catch (Exception e) {
            // The exception text becomes the message and success is false; no data or input is set
            // on this path.
            r.setSuccess(false);
            r.setMessage(e.getMessage());
            logger.error(e.getMessage(), e);
            return r;
        }

    }

    /**
     * Sends a GOODSMVT_HEADER structure built from the two dates, userName, memo and sn, plus the
     * caller's list as GOODSMVT_ITEM rows, to ZBAPI_GOODSMVT_CREATE_01. The executor's reply is
     * returned without any flag extraction, so callers read the function's return values from its
     * data.
     */
    public SyrovioWSReturnModel receipt(Timestamp PSTNGDate, Timestamp DOCDate, String userName, String sn, String memo, List<Map<String, Object>> list) {
        try {
            // Caps sn at 11 characters: any sn of 12 or more characters is cut to its first 11. So
            // "ABCDEFGHIJKLMN" (14) becomes "ABCDEFGHIJK", while an 11-character sn stays whole. A
            // null sn throws here, the empty catch swallows that, and null is sent as REF_DOC_NO.
            if (12 <= sn.length()) {
                sn = sn.substring(0, 11);
            }
        } catch (Exception e) {
        }
        SyrovioWSReturnModel r = new SyrovioWSReturnModel();
        try {
            ExecuteSapBapi socket = new ExecuteSapBapi();

            // Both dates go through SyrovioCommonUtil.format with yyyyMMdd. What that helper does
            // with a null Timestamp decides whether a null date reaches the function or ends in
            // the catch.
            String PSTNGDateNum = SyrovioCommonUtil.format(PSTNGDate, "yyyyMMdd");
            String DOCDateNum = SyrovioCommonUtil.format(DOCDate, "yyyyMMdd");
            String bapiName = "ZBAPI_GOODSMVT_CREATE_01";
            Map<String, Map<String, Object>> input = new HashMap<String, Map<String, Object>>();
            Map<String, Object> attr = new HashMap<String, Object>();
            attr.put("PSTNG_DATE", PSTNGDateNum);
            attr.put("DOC_DATE", DOCDateNum);
            // userName fills both PR_UNAME and GR_GI_SLIP_NO, so the two parameters always carry
            // the same value.
            attr.put("PR_UNAME", userName);
            attr.put("HEADER_TXT", memo);
            attr.put("REF_DOC_NO", sn);
            attr.put("GR_GI_SLIP_NO", userName);
            Map<String, Object> m = new HashMap<String, Object>();
            m.put("GOODSMVT_HEADER", attr);
            input.put(SyrovioWSReturnModel.SAPPARAM_TYPE_STRUCTURE, m);

            Map<String, Object> tableMap = new HashMap<String, Object>();
            // The caller's list goes in as given, one map per item row; nothing here checks that
            // it holds any rows.
            tableMap.put("GOODSMVT_ITEM", list);
            input.put(SyrovioWSReturnModel.SAPPARAM_TYPE_TABLE, tableMap);

            SyrovioWSReturnModel sapR = socket.executeSapBapi(bapiName, input);
            return sapR;
        } catch (Exception e) {
            // r is used only when something in the try throws; the caller then gets success false
            // and the exception text.
            r.setSuccess(false);
            r.setMessage(e.getMessage());
            logger.error(e.getMessage(), e);
            return r;
        }

    }

    /**
     * 获取sap物料价格
     * 
     * @param materalNumber
     * @param materalAttr
     */
    public SyrovioWSReturnModel getMaterialPrice(String materalNumber, String materalAttr) {
        SyrovioWSReturnModel r = new SyrovioWSReturnModel();
        ExecuteSapBapi socket = new ExecuteSapBapi();
        // Both arguments are sent unchanged as IM_MATNR and IM_ZESOKZ, null values included.
        String bapiName = "ZMM_PRICE_SEARCH";
        Map<String, Object> attrMap = new HashMap<String, Object>();
        attrMap.put("IM_MATNR", materalNumber);
        attrMap.put("IM_ZESOKZ", materalAttr);
        Map<String, Map<String, Object>> input = new HashMap<String, Map<String, Object>>();
        input.put(SyrovioWSReturnModel.SAPPARAM_TYPE_ATT, attrMap);
        // 有消息返回
        String returnFlag = "EX_MSG";
        String returnMsg = "EX_MSG1";
        try {
            SyrovioWSReturnModel executeSapBapi = socket.executeSapBapi(bapiName, input);
            // When the call fails, r goes back as failed with the call's message and no data. After
            // a good call, data is filled only for flag "S", and message only otherwise.
            if (executeSapBapi.isSuccess()) {
                Map<String, Object> attrs = getData.getAttrs(executeSapBapi);
                String success = SyrovioCommonUtil.getValueString(attrs, returnFlag);
                if ("S".equals(success)) {
                    r.setSuccess(true);
                    // The ZMMTB_PRICE rows become the data. r never records the input here, unlike
                    // getUnfreezePriceData, which copies it from the executor.
                    List<Map<String, Object>> tabel = getData.getTable(executeSapBapi, "ZMMTB_PRICE");
                    r.setData(tabel);
                } else {
                    r.setSuccess(false);
                    String msg = SyrovioCommonUtil.getValueString(attrs, returnMsg);
                    r.setMessage(msg);
                }
            } else {
                r.setSuccess(false);
                r.setMessage(executeSapBapi.getMessage());
            }
            return r;
        } catch (Exception e) {
            // Only an exception ends here; a failed flag or a failed call is handled inside the
            // try and returns r from there.
            logger.error(e.getMessage(), e);
            r.setSuccess(false);
            r.setMessage(e.getMessage());
            return r;
        }
    }

    /**
     * ZMM_PRICE_SMALL 查询小额物料未冻结的价格
     * 
     * @param materialNumber
     * @param supplierCode
     * @param materialAtt
     * @param factoryNumber
     */
    public SyrovioWSReturnModel getUnfreezePriceData(String materialNumber, String supplierCode, String materialAtt, String factoryNumber) {
        SyrovioWSReturnModel r = new SyrovioWSReturnModel();
        ExecuteSapBapi socket = new ExecuteSapBapi();
        // All four arguments are sent as separate ATT parameters, null values included, and r
        // never records them itself.
        String bapiName = "ZMM_PRICE_SMALL";
        Map<String, Object> attrMap = new HashMap<String, Object>();
        attrMap.put("IM_MATNR", materialNumber);
        attrMap.put("IM_LIFNR", supplierCode);
        attrMap.put("IM_ZESOKZ", materialAtt);
        attrMap.put("IM_WERKS", factoryNumber);
        Map<String, Map<String, Object>> input = new HashMap<String, Map<String, Object>>();
        input.put(SyrovioWSReturnModel.SAPPARAM_TYPE_ATT, attrMap);
        // 有消息返回
        String returnMsg = "EX_MSG1";
        try {
            SyrovioWSReturnModel executeSapBapi = socket.executeSapBapi(bapiName, input);
            // Success here means only that the call ran: no flag field is checked, so whatever the
            // function reports comes back with success true. The caller has to judge the outcome
            // from the EX_MSG1 text or the other attributes in data.
            if (executeSapBapi.isSuccess()) {
                Map<String, Object> attrs = getData.getAttrs(executeSapBapi);
                String msg = SyrovioCommonUtil.getValueString(attrs, returnMsg);
                // Data is the whole attribute section as getAttrs returns it, not a table. The
                // input shown to callers is the executor's, because r's own input is never set in
                // this method.
                r.setData(attrs);
                r.setSuccess(true);
                r.setMessage(msg);
                r.setInput(executeSapBapi.getInput());
            } else {
                r.setSuccess(false);
                r.setMessage(executeSapBapi.getMessage());
            }
            return r;
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            r.setSuccess(false);
            r.setMessage(e.getMessage());
            return r;
        }
    }

    /**
     * 获取sap物料信息
     * 
     * @param materalNumber 物料号
     */
    public SyrovioWSReturnModel getMaterialZmmDetail(String materalNumber) {
        SyrovioWSReturnModel r = new SyrovioWSReturnModel();
        ExecuteSapBapi socket = new ExecuteSapBapi();
        // Sends only MATERIAL. The reply is read entirely from its structures, and the outcome
        // fields RETURN_TYPE and RETURN_MESSAGE are found after they are flattened.
        String bapiName = "ZMM_MATERIAL_GET_DETAIL";
        Map<String, Object> attrMap = new HashMap<String, Object>();
        attrMap.put("MATERIAL", materalNumber);
        Map<String, Map<String, Object>> input = new HashMap<String, Map<String, Object>>();
        input.put(SyrovioWSReturnModel.SAPPARAM_TYPE_ATT, attrMap);
        String returnFlag = "RETURN_TYPE";
        String returnMsg = "RETURN_MESSAGE";
        try {
            SyrovioWSReturnModel executeSapBapi = socket.executeSapBapi(bapiName, input);
            if (executeSapBapi.isSuccess()) {

                Map<String, Map<String, Object>> structuresToMap = getData.getStructuresToMap(executeSapBapi);
                Map<String, Object> data = new HashMap<String, Object>();
                // The first pass takes every structure except MATDATA. Each field is stored both
                // under "structure_field" and under its plain name. For the plain name the
                // structure visited last wins, in the order the map from getStructuresToMap
                // yields.
                for (String key : structuresToMap.keySet()) {
                    Map<String, Object> map = structuresToMap.get(key);
                    for (String s : map.keySet()) {

                        Object object = map.get(s);
                        /**
                         * 返回的结构太多，且存在重名，所以做出额外处理
                         */
                        if (!"MATDATA".equals(key)) {
                            String str = key + "_" + s;
                            data.put(str, object);
                            data.put(s, object);
                        }
                    }
                }
                // The second pass adds MATDATA. Its fields always get a "MATDATA_field" key, but
                // the plain name only when SyrovioCommonUtil.isEmpty reports the current plain
                // value empty, so other structures outrank MATDATA. Example: structure A has F =
                // "1" and MATDATA has F = "2", so data gets A_F "1", MATDATA_F "2" and F "1".
                // Without a MATDATA structure, map is null, the loop throws, and the catch returns
                // a failed result.
                Map<String, Object> map = structuresToMap.get("MATDATA");
                for (String s : map.keySet()) {
                    String key = "MATDATA" + "_" + s;
                    Object object = map.get(s);
                    data.put(key, object);
                    String str = SyrovioCommonUtil.getValueString(data, s);
                    if (SyrovioCommonUtil.isEmpty(str)) {
                        data.put(s, object);
                    }

                }

                // RETURN_TYPE and RETURN_MESSAGE are read by plain name, so they come from
                // whichever structure supplied them under the rules above. Success sets input and
                // data, while failure sets only the message and leaves data unset.
                String success = SyrovioCommonUtil.getValueString(data, returnFlag);
                if ("S".equals(success)) {
                    r.setSuccess(true);
                    r.setInput(executeSapBapi.getInput());
                    r.setData(data);
                } else {
                    r.setSuccess(false);
                    String msg = SyrovioCommonUtil.getValueString(data, returnMsg);
                    r.setMessage(msg);
                }
            } else {
                r.setSuccess(false);
                r.setMessage(executeSapBapi.getMessage());
            }
            return r;
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            r.setSuccess(false);
            r.setMessage(e.getMessage());
            return r;

        }
    }

    /**
     * 查询台头，分摊比例
     * 
     * @param partNumber
     * @param factory
     */
    public SyrovioWSReturnModel getSapAgreement(String partNumber, String factory) {
        // The outer try covers only the setup outside the inner try. If that part throws, the
        // caller gets a brand-new model with nothing set, not even a message.
        try {
            SyrovioWSReturnModel r = new SyrovioWSReturnModel();
            ExecuteSapBapi socket = new ExecuteSapBapi();
            String bapiName = "ZMM_AGREEMENT";
            Map<String, Object> attrMap = new HashMap<String, Object>();
            // partNumber is sent as ZLIFNR and factory as ZZCODE1, unchanged; the input is
            // recorded on r below and kept on every path of the inner try.
            attrMap.put("ZLIFNR", partNumber);
            attrMap.put("ZZCODE1", factory);
            Map<String, Map<String, Object>> input = new HashMap<String, Map<String, Object>>();
            input.put(SyrovioWSReturnModel.SAPPARAM_TYPE_ATT, attrMap);
            r.setInput(attrMap);
            String returnFlag = "ZRETURN";
            String returnMsg = "ZMSG";
            try {
                SyrovioWSReturnModel executeSapBapi = socket.executeSapBapi(bapiName, input);
                // The executor's message is copied first so that a failed call still carries it.
                // Success is not set on that path and keeps whatever a newly constructed model
                // starts with.
                r.setMessage(executeSapBapi.getMessage());
                if (executeSapBapi.isSuccess()) {
                    // ZRETURN and ZMSG are written into the map returned for the
                    // ZMM_AGREEMENT_HEADER structure, so data holds the header fields plus these
                    // two keys. The message is then replaced by ZMSG.
                    Map<String, Object> structures = getData.getStructures(executeSapBapi, "ZMM_AGREEMENT_HEADER");
                    Map<String, Object> attrs = getData.getAttrs(executeSapBapi);
                    String reStr = SyrovioCommonUtil.getValueString(attrs, returnFlag);
                    String msg = SyrovioCommonUtil.getValueString(attrs, returnMsg);
                    structures.put(returnFlag, reStr);
                    structures.put(returnMsg, msg);
                    r.setMessage(msg);
                    // Success needs ZRETURN to be exactly "S". The header map, with the flag and
                    // message inside it, is attached on both branches.
                    if ("S".equals(reStr)) {
                        r.setSuccess(true);
                    } else {
                        r.setSuccess(false);
                    }
                    r.setData(structures);

                }
                return r;
            } catch (Exception e) {
                logger.error(e.getMessage(), e);
                r.setSuccess(false);
                r.setMessage(e.getMessage());
                return r;
            }

        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            return new SyrovioWSReturnModel();
        }

    }

    /**
     * 根据PO号查询PO信息
     * 
     * @param number 采购订单
     */
    public SyrovioWSReturnModel getPoDetail(String number) {
        SyrovioWSReturnModel r = new SyrovioWSReturnModel();
        ExecuteSapBapi socket = new ExecuteSapBapi();
        // Same flow as getPoModule, with the ZMM_PO_DATA rows as data. getAllPoDetail makes the
        // same call but attaches the reply's full data instead of one table.
        String bapiName = "ZMM_PO_SEARCH";
        Map<String, Object> attrMap = new HashMap<String, Object>();
        attrMap.put("IM_EBELN", number);
        Map<String, Map<String, Object>> input = new HashMap<String, Map<String, Object>>();
        input.put(SyrovioWSReturnModel.SAPPARAM_TYPE_ATT, attrMap);
        String returnFlag = "EX_MSG";
        String returnMsg = "EX_MSG1";
        r.setInput(attrMap);
        try {
            SyrovioWSReturnModel executeSapBapi = socket.executeSapBapi(bapiName, input);
            if (!executeSapBapi.isSuccess()) {
                return executeSapBapi;
            } else {
                Map<String, Object> attrs = getData.getAttrs(executeSapBapi);
                String reStr = SyrovioCommonUtil.getValueString(attrs, returnFlag);
                String msg = SyrovioCommonUtil.getValueString(attrs, returnMsg);
                List<Map<String, Object>> tabel = getData.getTable(executeSapBapi, "ZMM_PO_DATA");
                r.setMessage(msg);
                // Success follows the EX_MSG flag exactly equal to "S". EX_MSG1 becomes the
                // message on both branches, and the rows are attached even when the flag fails.
                if ("S".equals(reStr)) {
                    r.setSuccess(true);
                } else {
                    r.setSuccess(false);
                }
                r.setData(tabel);
                r.setMessage(msg);
                return r;
            }

        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            r.setSuccess(false);
            r.setMessage(e.getMessage());
            return r;
        }
    }

    /**
     * Sends prCode as I_BANFN to ZSDIT_PR_READ. After a good call, the EX_MSGTYPE flag goes raw
     * into result and EX_MSG into message, while success stays as the executor set it.
     */
    public SyrovioWSReturnModel getPrInfo(String prCode) {
        String returnTable = "PR_LIST";
        String returnFlag = "EX_MSGTYPE";
        String returnMsg = "EX_MSG";
        String bapiName = "ZSDIT_PR_READ";
        ExecuteSapBapi socket = new ExecuteSapBapi();
        SyrovioWSReturnModel r = new SyrovioWSReturnModel();
        Map<String, Object> attrMap = new HashMap<String, Object>();
        attrMap.put("I_BANFN", prCode);
        Map<String, Map<String, Object>> input = new HashMap<String, Map<String, Object>>();
        input.put(SyrovioWSReturnModel.SAPPARAM_TYPE_ATT, attrMap);

        try {
            SyrovioWSReturnModel executeSapBapi = socket.executeSapBapi(bapiName, input);
            if (executeSapBapi.isSuccess()) {
                Map<String, Object> attrs = getData.getAttrs(executeSapBapi);
                String flag = SyrovioCommonUtil.getValueString(attrs, returnFlag);
                String msg = SyrovioCommonUtil.getValueString(attrs, returnMsg);
                executeSapBapi.setResult(flag);
                executeSapBapi.setMessage(msg);
                // The PR_LIST rows replace the executor's data, so the other returned sections are
                // no longer on the model the caller receives.
                List<Map<String, Object>> tabel = getData.getTable(executeSapBapi, returnTable);
                executeSapBapi.setData(tabel);
            }

            return executeSapBapi;
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            r.setSuccess(false);
            r.setMessage(e.getMessage());
            return r;
        }
    }

    /**
     * 销售合同建立
     *
     * @param param
     */
    public SyrovioWSReturnModel createSalesContract(Map<String, Object> param) {
        // The caller's single map becomes a one-row HT table. With no try block, any exception
        // from the executor or the helpers reaches the caller instead of becoming a failed model.
        String bapiName = "ZSDIT_HT_CREAT";
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        list.add(param);
        Map<String, Object> table = new HashMap<String, Object>();
        table.put("HT", list);
        Map<String, Map<String, Object>> input = new HashMap<String, Map<String, Object>>();
        input.put(SyrovioWSReturnModel.SAPPARAM_TYPE_TABLE, table);

        ExecuteSapBapi socket = new ExecuteSapBapi();
        SyrovioWSReturnModel executeSapBapi = socket.executeSapBapi(bapiName, input);
        // The flag field here is E_MSGTYPE, whereas the read methods such as getPrInfo use
        // EX_MSGTYPE; the message field EX_MSG is common to both.
        if (executeSapBapi.isSuccess()) {
            String returnFlag = "E_MSGTYPE";
            String returnMsg = "EX_MSG";
            Map<String, Object> attrs = getData.getAttrs(executeSapBapi);
            String flag = SyrovioCommonUtil.getValueString(attrs, returnFlag);
            String msg = SyrovioCommonUtil.getValueString(attrs, returnMsg);
            executeSapBapi.setResult(flag);
            executeSapBapi.setMessage(msg);
        }
        return executeSapBapi;
    }

    /**
     * 查询合同归档信息
     * 
     * @param code 合同号
     * @param type 类型，为null时按空字符串传入
     */
    public SyrovioWSReturnModel getContractArchiveInfo(String code, String type) {
        if (null == type) {
            type = "";
        }
        // ZSDIT_HT_GD_READ takes the code and type as I_VBELN and I_TYPE and returns HTGD rows,
        // which replace the data after a good call.
        String bapiName = "ZSDIT_HT_GD_READ";
        String returnTable = "HTGD";
        String returnFlag = "EX_MSGTYPE";
        String returnMsg = "EX_MSG";
        ExecuteSapBapi socket = new ExecuteSapBapi();
        SyrovioWSReturnModel r = new SyrovioWSReturnModel();
        Map<String, Object> attrMap = new HashMap<String, Object>();
        attrMap.put("I_VBELN", code);
        attrMap.put("I_TYPE", type);
        Map<String, Map<String, Object>> input = new HashMap<String, Map<String, Object>>();
        input.put(SyrovioWSReturnModel.SAPPARAM_TYPE_ATT, attrMap);
        try {
            SyrovioWSReturnModel executeSapBapi = socket.executeSapBapi(bapiName, input);
            // EX_MSGTYPE goes raw into result and EX_MSG into message; success stays as the
            // executor reported it, so callers check result.
            if (executeSapBapi.isSuccess()) {
                Map<String, Object> attrs = getData.getAttrs(executeSapBapi);
                String flag = SyrovioCommonUtil.getValueString(attrs, returnFlag);
                String msg = SyrovioCommonUtil.getValueString(attrs, returnMsg);
                executeSapBapi.setResult(flag);
                executeSapBapi.setMessage(msg);
                List<Map<String, Object>> tabel = getData.getTable(executeSapBapi, returnTable);
                executeSapBapi.setData(tabel);
            }

            return executeSapBapi;
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            r.setSuccess(false);
            r.setMessage(e.getMessage());
            return r;
        }
    }

    /**
     * 归档接口
     * 
     * @param param
     */
    public SyrovioWSReturnModel salesContractArchive(Map<String, Object> param) {
        // param becomes a one-row HTGD table. salesContractReview sends the same table name to
        // ZSDIT_HT_PS. There is no try block, so executor exceptions reach the caller.
        String bapiName = "ZSDIT_HT_GD_MODIFY";
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        list.add(param);
        String returnFlag = "E_MSGTYPE";
        String returnMsg = "EX_MSG";
        Map<String, Object> table = new HashMap<String, Object>();
        table.put("HTGD", list);
        Map<String, Map<String, Object>> input = new HashMap<String, Map<String, Object>>();
        input.put(SyrovioWSReturnModel.SAPPARAM_TYPE_TABLE, table);
        ExecuteSapBapi socket = new ExecuteSapBapi();
        SyrovioWSReturnModel executeSapBapi = socket.executeSapBapi(bapiName, input);
        // The E_MSGTYPE flag goes raw into result and EX_MSG into message; the executor's data is
        // left untouched.
        if (executeSapBapi.isSuccess()) {
            Map<String, Object> attrs = getData.getAttrs(executeSapBapi);
            String flag = SyrovioCommonUtil.getValueString(attrs, returnFlag);
            String msg = SyrovioCommonUtil.getValueString(attrs, returnMsg);
            executeSapBapi.setResult(flag);
            executeSapBapi.setMessage(msg);
        }
        return executeSapBapi;
    }

    /**
     * 合同评审接口
     * 
     * @param param
     */
    public SyrovioWSReturnModel salesContractReview(Map<String, Object> param) {
        // Same request shape and reply handling as salesContractArchive; only the function name
        // differs. An exception also propagates here.
        String bapiName = "ZSDIT_HT_PS";
        String tabName = "HTGD";
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        list.add(param);
        String returnFlag = "E_MSGTYPE";
        String returnMsg = "EX_MSG";
        Map<String, Object> table = new HashMap<String, Object>();
        table.put(tabName, list);
        Map<String, Map<String, Object>> input = new HashMap<String, Map<String, Object>>();
        input.put(SyrovioWSReturnModel.SAPPARAM_TYPE_TABLE, table);
        ExecuteSapBapi socket = new ExecuteSapBapi();
        SyrovioWSReturnModel executeSapBapi = socket.executeSapBapi(bapiName, input);
        // Success stays as the executor set it, so a review the function turns down is visible
        // only through result and message.
        if (executeSapBapi.isSuccess()) {
            Map<String, Object> attrs = getData.getAttrs(executeSapBapi);
            String flag = SyrovioCommonUtil.getValueString(attrs, returnFlag);
            String msg = SyrovioCommonUtil.getValueString(attrs, returnMsg);
            executeSapBapi.setResult(flag);
            executeSapBapi.setMessage(msg);
        }
        return executeSapBapi;
    }

    /**
     * 外包合同建立
     * 
     * @param param
     */
    public SyrovioWSReturnModel createOutsourcingContract(Map<String, Object> param) {
        // param becomes a one-row WBHT table for ZSDIT_WBHT_CREAT. There is no try block, so
        // exceptions reach the caller.
        String bapiName = "ZSDIT_WBHT_CREAT";
        String tabName = "WBHT";
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        list.add(param);
        String returnFlag = "E_MSGTYPE";
        String returnMsg = "EX_MSG";
        Map<String, Object> table = new HashMap<String, Object>();
        table.put(tabName, list);
        Map<String, Map<String, Object>> input = new HashMap<String, Map<String, Object>>();
        input.put(SyrovioWSReturnModel.SAPPARAM_TYPE_TABLE, table);
        ExecuteSapBapi socket = new ExecuteSapBapi();
        SyrovioWSReturnModel executeSapBapi = socket.executeSapBapi(bapiName, input);
        // E_MSGTYPE goes raw into result and EX_MSG into message, and the executor's data is
        // returned unchanged.
        if (executeSapBapi.isSuccess()) {
            Map<String, Object> attrs = getData.getAttrs(executeSapBapi);
            String flag = SyrovioCommonUtil.getValueString(attrs, returnFlag);
            String msg = SyrovioCommonUtil.getValueString(attrs, returnMsg);
            executeSapBapi.setResult(flag);
            executeSapBapi.setMessage(msg);
        }
        return executeSapBapi;
    }

    /**
     * 合同收入评审列表查询
     * 
     * @param code
     * @param year
     * @param month
     */
    public SyrovioWSReturnModel getContractRevenueReview(String code, String year, String month) {
        // Builds the single HTTZ row from code, year and month under VBELN, ZYEAR and ZMON; null
        // arguments are put in as null values.
        String bapiName = "ZSDIT_HTSR_READ";
        String tabName = "HTTZ";
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("VBELN", code);
        data.put("ZYEAR", year);
        data.put("ZMON", month);
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        list.add(data);
        ExecuteSapBapi socket = new ExecuteSapBapi();
        Map<String, Object> table = new HashMap<String, Object>();
        table.put(tabName, list);
        Map<String, Map<String, Object>> input = new HashMap<String, Map<String, Object>>();
        input.put(SyrovioWSReturnModel.SAPPARAM_TYPE_TABLE, table);
        // The reply goes back untouched: no flag, message or table is extracted, and with no try
        // an exception reaches the caller.
        SyrovioWSReturnModel executeSapBapi = socket.executeSapBapi(bapiName, input);

        return executeSapBapi;
    }

    /**
     * 查询拆分结果
     * 
     * @param spraCode
     */
    public SyrovioWSReturnModel getSeparationResult(String spraCode) {
        // The search key is sent as the CFNO column of a one-row IM_CF table, not as an ATT
        // parameter.
        String bapiName = "ZSDIT_CF_READ";
        String returnFlag = "EX_MSGTYPE";
        String returnMsg = "EX_MSG";
        String tabName = "IM_CF";
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("CFNO", spraCode);
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        list.add(data);
        ExecuteSapBapi socket = new ExecuteSapBapi();
        SyrovioWSReturnModel r = new SyrovioWSReturnModel();
        Map<String, Object> table = new HashMap<String, Object>();
        table.put(tabName, list);
        Map<String, Map<String, Object>> input = new HashMap<String, Map<String, Object>>();
        input.put(SyrovioWSReturnModel.SAPPARAM_TYPE_TABLE, table);

        try {
            SyrovioWSReturnModel executeSapBapi = socket.executeSapBapi(bapiName, input);
            // Result and message are filled from EX_MSGTYPE and EX_MSG, while the data is left as
            // the executor returned it, with every section intact.
            if (executeSapBapi.isSuccess()) {
                Map<String, Object> attrs = getData.getAttrs(executeSapBapi);
                String flag = SyrovioCommonUtil.getValueString(attrs, returnFlag);
                String msg = SyrovioCommonUtil.getValueString(attrs, returnMsg);
                executeSapBapi.setResult(flag);
                executeSapBapi.setMessage(msg);
            }

            return executeSapBapi;
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            r.setSuccess(false);
            r.setMessage(e.getMessage());
            return r;
        }
    }

    /**
     * 查询SYB值
     * 
     * @param contractCode
     */
    public SyrovioWSReturnModel getSYBResult(String contractCode) {
        // The contract code is sent as CFNO through the same ZSDIT_CF_READ call, so the reply and
        // the exception handling are identical to getSeparationResult.
        return getSeparationResult(contractCode);
    }

    /**
     * 合同收入评审建立
     * 
     * @param param
     */
    public SyrovioWSReturnModel createContractRevenueReview(Map<String, Object> param) {
        // param becomes a one-row HTTZ table, the same table name getContractRevenueReview fills
        // from code, year and month, but here it goes to ZSDIT_HT_TZ. There is no try block, so
        // exceptions reach the caller.
        String bapiName = "ZSDIT_HT_TZ";
        String tabName = "HTTZ";
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        list.add(param);
        String returnFlag = "E_MSGTYPE";
        String returnMsg = "EX_MSG";
        Map<String, Object> table = new HashMap<String, Object>();
        table.put(tabName, list);
        Map<String, Map<String, Object>> input = new HashMap<String, Map<String, Object>>();
        input.put(SyrovioWSReturnModel.SAPPARAM_TYPE_TABLE, table);
        ExecuteSapBapi socket = new ExecuteSapBapi();
        SyrovioWSReturnModel executeSapBapi = socket.executeSapBapi(bapiName, input);
        // E_MSGTYPE goes raw into result and EX_MSG into message; success keeps the executor's
        // value.
        if (executeSapBapi.isSuccess()) {
            Map<String, Object> attrs = getData.getAttrs(executeSapBapi);
            String flag = SyrovioCommonUtil.getValueString(attrs, returnFlag);
            String msg = SyrovioCommonUtil.getValueString(attrs, returnMsg);
            executeSapBapi.setResult(flag);
            executeSapBapi.setMessage(msg);
        }
        return executeSapBapi;
    }

    /**
     * 查询出包编号返回分包商信息
     * 
     * @param code
     */
    public SyrovioWSReturnModel searchOutsourcingCode(String code) {
        // code is sent as I_LIFNR to ZSDIT_LIFNR_QUERY, and after a good call the E_LIFNR_LIST
        // rows replace the data.
        String bapiName = "ZSDIT_LIFNR_QUERY";
        String returnTable = "E_LIFNR_LIST";
        String returnFlag = "EX_MSGTYPE";
        String returnMsg = "EX_MSG";
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("I_LIFNR", code);
        ExecuteSapBapi socket = new ExecuteSapBapi();
        SyrovioWSReturnModel r = new SyrovioWSReturnModel();
        Map<String, Map<String, Object>> input = new HashMap<String, Map<String, Object>>();
        input.put(SyrovioWSReturnModel.SAPPARAM_TYPE_ATT, param);

        try {
            SyrovioWSReturnModel executeSapBapi = socket.executeSapBapi(bapiName, input);
            // EX_MSGTYPE goes raw into result and EX_MSG into message before the table replaces
            // the data, so a caller reading result still has the list of rows alongside it.
            if (executeSapBapi.isSuccess()) {
                Map<String, Object> attrs = getData.getAttrs(executeSapBapi);
                String flag = SyrovioCommonUtil.getValueString(attrs, returnFlag);
                String msg = SyrovioCommonUtil.getValueString(attrs, returnMsg);
                executeSapBapi.setResult(flag);
                executeSapBapi.setMessage(msg);
                List<Map<String, Object>> table = getData.getTable(executeSapBapi, returnTable);
                executeSapBapi.setData(table);
            }

            return executeSapBapi;
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            r.setSuccess(false);
            r.setMessage(e.getMessage());
            return r;
        }
    }

    /**
     * 回款登记行创建
     * 
     * @param attMap
     * @param list
     */
    public SyrovioWSReturnModel createPayment(Map<String, Object> attMap, List<Map<String, Object>> list) {
        String bapiName = "ZSDIT_HTHK_MODIFY";
        String tabName = "SYBBL";

        Map<String, Object> param = new HashMap<String, Object>();
        param.put("att", attMap);

        String returnFlag = "E_MSGTYPE";
        String returnMsg = "EX_MSG";
        ExecuteSapBapi socket = new ExecuteSapBapi();
        SyrovioWSReturnModel r = new SyrovioWSReturnModel();
        Map<String, Object> table = new HashMap<String, Object>();
        table.put(tabName, list);

        Map<String, Map<String, Object>> input = new HashMap<String, Map<String, Object>>();
        // The caller's attMap object itself is the ATT section and list is the SYBBL table, so
        // attributes and rows go in the same call.
        input.put(SyrovioWSReturnModel.SAPPARAM_TYPE_ATT, attMap);
        input.put(SyrovioWSReturnModel.SAPPARAM_TYPE_TABLE, table);

        try {
            SyrovioWSReturnModel executeSapBapi = socket.executeSapBapi(bapiName, input);
            // E_MSGTYPE goes into result and EX_MSG into message; the executor's data stays as
            // returned.
            if (executeSapBapi.isSuccess()) {
                Map<String, Object> attrs = getData.getAttrs(executeSapBapi);
                String flag = SyrovioCommonUtil.getValueString(attrs, returnFlag);
                String msg = SyrovioCommonUtil.getValueString(attrs, returnMsg);
                executeSapBapi.setResult(flag);
                executeSapBapi.setMessage(msg);
            }

            return executeSapBapi;
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            r.setSuccess(false);
            r.setMessage(e.getMessage());
            return r;
        }
    }

    /**
     * 确认行 创建
     * 
     * @param attMap
     */
    public SyrovioWSReturnModel createPaymentEnsure(Map<String, Object> attMap) {
        // Only an ATT section is sent, and it is the caller's own map, so the parameter names it
        // holds are passed to ZSDIT_HTCONF_MODIFY exactly as given.
        String bapiName = "ZSDIT_HTCONF_MODIFY";
        String returnFlag = "E_MSGTYPE";
        String returnMsg = "EX_MSG";
        ExecuteSapBapi socket = new ExecuteSapBapi();
        SyrovioWSReturnModel r = new SyrovioWSReturnModel();
        Map<String, Map<String, Object>> input = new HashMap<String, Map<String, Object>>();
        input.put(SyrovioWSReturnModel.SAPPARAM_TYPE_ATT, attMap);

        try {
            SyrovioWSReturnModel executeSapBapi = socket.executeSapBapi(bapiName, input);
            // Success keeps the executor's value, and the function's verdict is in result as the
            // raw E_MSGTYPE value.
            if (executeSapBapi.isSuccess()) {
                Map<String, Object> attrs = getData.getAttrs(executeSapBapi);
                String flag = SyrovioCommonUtil.getValueString(attrs, returnFlag);
                String msg = SyrovioCommonUtil.getValueString(attrs, returnMsg);
                executeSapBapi.setResult(flag);
                executeSapBapi.setMessage(msg);
            }

            return executeSapBapi;
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            r.setSuccess(false);
            r.setMessage(e.getMessage());
            return r;
        }
    }

    /**
     * 锁PO
     *
     * @param number PO号
     */
    public SyrovioWSReturnModel lockPo(String number) {

        // Sends only IM_EBELN, which is the same request the two-argument lockPo makes when its
        // lock level is not one of the accepted strings.
        Map<String, Object> attMap = new HashMap<String, Object>();
        attMap.put("IM_EBELN", number);
        String bapiName = "ZMM_PO_LOCK";
        String returnFlag = "EX_MSG";
        String returnMsg = "EX_MSG1";
        ExecuteSapBapi socket = new ExecuteSapBapi();
        SyrovioWSReturnModel r = new SyrovioWSReturnModel();
        Map<String, Map<String, Object>> input = new HashMap<String, Map<String, Object>>();
        input.put(SyrovioWSReturnModel.SAPPARAM_TYPE_ATT, attMap);

        try {
            SyrovioWSReturnModel executeSapBapi = socket.executeSapBapi(bapiName, input);
            // EX_MSG goes raw into result and EX_MSG1 into message, and success stays as the
            // executor set it.
            if (executeSapBapi.isSuccess()) {
                Map<String, Object> attrs = getData.getAttrs(executeSapBapi);
                String flag = SyrovioCommonUtil.getValueString(attrs, returnFlag);
                String msg = SyrovioCommonUtil.getValueString(attrs, returnMsg);
                executeSapBapi.setResult(flag);
                executeSapBapi.setMessage(msg);
            }

            return executeSapBapi;
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            r.setSuccess(false);
            r.setMessage(e.getMessage());
            return r;
        }
    }

    /**
     * 锁PO
     *
     * @param number 采购订单号
     * @param lockLevel 锁定等级，只传递0到3
     */
    public SyrovioWSReturnModel lockPo(String number, String lockLevel) {

        Map<String, Object> attMap = new HashMap<String, Object>();
        attMap.put("IM_EBELN", number);
        // Only the exact strings "0" to "3" are passed on. Anything else, for example "4", " 1" or
        // null, is dropped without notice, and the call then equals lockPo(number).
        if ("0".equals(lockLevel) || "1".equals(lockLevel) || "2".equals(lockLevel) || "3".equals(lockLevel)) {
            attMap.put("IM_LOCKLEVEL", lockLevel);
        }
        String bapiName = "ZMM_PO_LOCK";
        String returnFlag = "EX_MSG";
        String returnMsg = "EX_MSG1";
        ExecuteSapBapi socket = new ExecuteSapBapi();
        SyrovioWSReturnModel r = new SyrovioWSReturnModel();
        Map<String, Map<String, Object>> input = new HashMap<String, Map<String, Object>>();
        input.put(SyrovioWSReturnModel.SAPPARAM_TYPE_ATT, attMap);

        try {
            SyrovioWSReturnModel executeSapBapi = socket.executeSapBapi(bapiName, input);
            // The reply handling is the same as in lockPo(number): raw EX_MSG into result and
            // EX_MSG1 into message.
            if (executeSapBapi.isSuccess()) {
                Map<String, Object> attrs = getData.getAttrs(executeSapBapi);
                String flag = SyrovioCommonUtil.getValueString(attrs, returnFlag);
                String msg = SyrovioCommonUtil.getValueString(attrs, returnMsg);
                executeSapBapi.setResult(flag);
                executeSapBapi.setMessage(msg);
            }

            return executeSapBapi;
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            r.setSuccess(false);
            r.setMessage(e.getMessage());
            return r;
        }
    }

    /**
     * 解PO
     *
     * @param number PO号
     * @return 返回类型
     */
    public SyrovioWSReturnModel unlockPo(String number) {

        // ZMM_PO_UNLOCK gets only IM_EBELN, and the reply handling matches lockPo.
        Map<String, Object> attMap = new HashMap<String, Object>();
        attMap.put("IM_EBELN", number);
        String bapiName = "ZMM_PO_UNLOCK";
        String returnFlag = "EX_MSG";
        String returnMsg = "EX_MSG1";
        ExecuteSapBapi socket = new ExecuteSapBapi();
        SyrovioWSReturnModel r = new SyrovioWSReturnModel();
        Map<String, Map<String, Object>> input = new HashMap<String, Map<String, Object>>();
        input.put(SyrovioWSReturnModel.SAPPARAM_TYPE_ATT, attMap);

        // 接口调用
        try {
            SyrovioWSReturnModel executeSapBapi = socket.executeSapBapi(bapiName, input);
            // Callers learn the function's outcome from result, since success only reports that
            // the call ran without a transport failure.
            if (executeSapBapi.isSuccess()) {
                Map<String, Object> attrs = getData.getAttrs(executeSapBapi);
                String flag = SyrovioCommonUtil.getValueString(attrs, returnFlag);
                String msg = SyrovioCommonUtil.getValueString(attrs, returnMsg);
                executeSapBapi.setResult(flag);
                executeSapBapi.setMessage(msg);
            }
            return executeSapBapi;
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            r.setSuccess(false);
            r.setMessage(e.getMessage());
            return r;
        }

    }

    /**
     * 供应商银行数据维护
     * 
     * @param sapMdfydatamap 银行数据
     * @param sapMdfyFlagmap 修改标记
     */
    public SyrovioWSReturnModel updateVendorBankInfo(Map<String, Object> sapMdfydatamap, Map<String, Object> sapMdfyFlagmap) {
        // 银行数据维护参数
        Map<String, Object> structureMap = new HashMap<>();
        // Same shape as updateVendor: the data map goes in as the ZBANK structure and the flag map
        // as ZBANKX, both as the caller's own objects.
        structureMap.put("ZBANK", sapMdfydatamap);
        structureMap.put("ZBANKX", sapMdfyFlagmap);
        String bapiName = "ZMM_BANK_MAINTAIN";
        String returnFlag = "ZRETURN";
        String returnMsg = "ZMSG";
        ExecuteSapBapi socket = new ExecuteSapBapi();
        SyrovioWSReturnModel r = new SyrovioWSReturnModel();
        Map<String, Map<String, Object>> input = new HashMap<String, Map<String, Object>>();
        input.put(SyrovioWSReturnModel.SAPPARAM_TYPE_STRUCTURE, structureMap);

        // 接口调用
        try {
            SyrovioWSReturnModel executeSapBapi = socket.executeSapBapi(bapiName, input);
            // ZRETURN goes raw into result and ZMSG into message; success keeps the executor's
            // value.
            if (executeSapBapi.isSuccess()) {
                Map<String, Object> attrs = getData.getAttrs(executeSapBapi);
                String flag = SyrovioCommonUtil.getValueString(attrs, returnFlag);
                String msg = SyrovioCommonUtil.getValueString(attrs, returnMsg);
                executeSapBapi.setResult(flag);
                executeSapBapi.setMessage(msg);
            }
            return executeSapBapi;
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            r.setSuccess(false);
            r.setMessage(e.getMessage());
            return r;
        }

    }

    /**
     * 执行ZMM_PO_CHECKEND
     *
     * @param number PO号
     */
    public SyrovioWSReturnModel clearMdyPoTable(String number) {

        Map<String, Object> attMap = new HashMap<String, Object>();
        attMap.put("IM_EBELN", number);
        // ZMM_PO_CHECKEND gets only IM_EBELN, and the reply is handled like lockPo: EX_MSG into
        // result and EX_MSG1 into message.
        String bapiName = "ZMM_PO_CHECKEND";
        String returnFlag = "EX_MSG";
        String returnMsg = "EX_MSG1";
        ExecuteSapBapi socket = new ExecuteSapBapi();
        SyrovioWSReturnModel r = new SyrovioWSReturnModel();
        Map<String, Map<String, Object>> input = new HashMap<String, Map<String, Object>>();
        input.put(SyrovioWSReturnModel.SAPPARAM_TYPE_ATT, attMap);

        // 接口调用
        try {
            SyrovioWSReturnModel executeSapBapi = socket.executeSapBapi(bapiName, input);
            // Success is left as the executor set it, so a caller must check result for the
            // function's own flag.
            if (executeSapBapi.isSuccess()) {
                Map<String, Object> attrs = getData.getAttrs(executeSapBapi);
                String flag = SyrovioCommonUtil.getValueString(attrs, returnFlag);
                String msg = SyrovioCommonUtil.getValueString(attrs, returnMsg);
                executeSapBapi.setResult(flag);
                executeSapBapi.setMessage(msg);
            }
            return executeSapBapi;
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            r.setSuccess(false);
            r.setMessage(e.getMessage());
            return r;
        }

    }

    /**
     * 执行ZMM_PO_MODIFY
     *
     * @param number PO号
     */
    public SyrovioWSReturnModel modifyPoEnable(String number) {
        Map<String, Object> attMap = new HashMap<String, Object>();
        attMap.put("IM_EBELN", number);
        // ZMM_PO_MODIFY gets only IM_EBELN, with the same EX_MSG and EX_MSG1 handling as the other
        // PO calls that return the executor's model.
        String bapiName = "ZMM_PO_MODIFY";
        String returnFlag = "EX_MSG";
        String returnMsg = "EX_MSG1";
        ExecuteSapBapi socket = new ExecuteSapBapi();
        SyrovioWSReturnModel r = new SyrovioWSReturnModel();
        Map<String, Map<String, Object>> input = new HashMap<String, Map<String, Object>>();
        input.put(SyrovioWSReturnModel.SAPPARAM_TYPE_ATT, attMap);

        // 接口调用
        try {
            SyrovioWSReturnModel executeSapBapi = socket.executeSapBapi(bapiName, input);
            // After a good call only result and message change; the executor's data and success
            // come back as they were.
            if (executeSapBapi.isSuccess()) {
                Map<String, Object> attrs = getData.getAttrs(executeSapBapi);
                String flag = SyrovioCommonUtil.getValueString(attrs, returnFlag);
                String msg = SyrovioCommonUtil.getValueString(attrs, returnMsg);
                executeSapBapi.setResult(flag);
                executeSapBapi.setMessage(msg);
            }
            return executeSapBapi;
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            r.setSuccess(false);
            r.setMessage(e.getMessage());
            return r;
        }
    }

    /**
     * 获取所有参数
     * 
     * @param number 采购订单
     */
    public SyrovioWSReturnModel getAllPoDetail(String number) {
        SyrovioWSReturnModel r = new SyrovioWSReturnModel();
        ExecuteSapBapi socket = new ExecuteSapBapi();
        String bapiName = "ZMM_PO_SEARCH";
        Map<String, Object> attrMap = new HashMap<String, Object>();
        attrMap.put("IM_EBELN", number);
        Map<String, Map<String, Object>> input = new HashMap<String, Map<String, Object>>();
        input.put(SyrovioWSReturnModel.SAPPARAM_TYPE_ATT, attrMap);
        String returnFlag = "EX_MSG";
        String returnMsg = "EX_MSG1";
        r.setInput(attrMap);
        try {
            SyrovioWSReturnModel executeSapBapi = socket.executeSapBapi(bapiName, input);
            if (!executeSapBapi.isSuccess()) {
                return executeSapBapi;
            } else {
                Map<String, Object> attrs = getData.getAttrs(executeSapBapi);
                String reStr = SyrovioCommonUtil.getValueString(attrs, returnFlag);
                String msg = SyrovioCommonUtil.getValueString(attrs, returnMsg);
                r.setMessage(msg);
                if ("S".equals(reStr)) {
                    r.setSuccess(true);
                } else {
                    r.setSuccess(false);
                }
                // Unlike getPoDetail, all of the executor's data, every section, is attached to r.
                // The executor's model itself is not returned, so r carries the input plus that
                // data.
                r.setData(executeSapBapi.getData());
                r.setMessage(msg);
                return r;
            }

        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            r.setSuccess(false);
            r.setMessage(e.getMessage());
            return r;
        }
    }

    /**
     * 获取所有参数
     * 
     * @param number 采购订单
     */
    public SyrovioWSReturnModel getAllModfPoDetail(String number) {
        SyrovioWSReturnModel r = new SyrovioWSReturnModel();
        ExecuteSapBapi socket = new ExecuteSapBapi();
        String bapiName = "ZMM_PO_DIFFERENT";
        Map<String, Object> attrMap = new HashMap<String, Object>();
        attrMap.put("IM_EBELN", number);
        Map<String, Map<String, Object>> input = new HashMap<String, Map<String, Object>>();
        input.put(SyrovioWSReturnModel.SAPPARAM_TYPE_ATT, attrMap);
        String returnFlag = "EX_MSG";
        String returnMsg = "EX_MSG1";
        r.setInput(attrMap);
        try {
            SyrovioWSReturnModel executeSapBapi = socket.executeSapBapi(bapiName, input);
            if (!executeSapBapi.isSuccess()) {
                return executeSapBapi;
            } else {
                Map<String, Object> attrs = getData.getAttrs(executeSapBapi);
                String reStr = SyrovioCommonUtil.getValueString(attrs, returnFlag);
                String msg = SyrovioCommonUtil.getValueString(attrs, returnMsg);
                r.setMessage(msg);
                if ("S".equals(reStr)) {
                    r.setSuccess(true);
                } else {
                    r.setSuccess(false);
                }
                // Like getAllPoDetail, but for ZMM_PO_DIFFERENT: the full reply data rides on r,
                // with success from EX_MSG being exactly "S".
                r.setData(executeSapBapi.getData());
                r.setMessage(msg);
                return r;
            }

        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            r.setSuccess(false);
            r.setMessage(e.getMessage());
            return r;
        }
    }

    /**
     * ZBI_PO_REF_ELEMENT这个接口用来取PO行的所有参照阶段要的参数
     * 
     * @param poNumber 采购合同
     * @param poRowNum 采购行号
     */
    public SyrovioWSReturnModel getPoAuditingParams(String poNumber, String poRowNum) {
        SyrovioWSReturnModel r = new SyrovioWSReturnModel();
        ExecuteSapBapi socket = new ExecuteSapBapi();
        String bapiName = "ZBI_PO_REF_ELEMENT";
        Map<String, Object> attrMap = new HashMap<String, Object>();
        attrMap.put("IM_EBELN", poNumber);
        attrMap.put("IM_EBELP", poRowNum);
        Map<String, Map<String, Object>> input = new HashMap<String, Map<String, Object>>();
        input.put(SyrovioWSReturnModel.SAPPARAM_TYPE_ATT, attrMap);
        String returnFlag = "EX_MSG";
        String returnMsg = "EX_MSG1";
        r.setInput(attrMap);
        try {
            SyrovioWSReturnModel executeSapBapi = socket.executeSapBapi(bapiName, input);
            if (!executeSapBapi.isSuccess()) {
                return executeSapBapi;
            } else {
                // The data is cast to a map of sections; the cast checks only that it is a Map,
                // not what it contains.
                Object data = executeSapBapi.getData();
                Map<String, Map<String, Object>> dataMap = (Map<String, Map<String, Object>>) data;
                Map<String, Object> attrs = getData.getAttrs(executeSapBapi);
                String reStr = SyrovioCommonUtil.getValueString(attrs, returnFlag);
                String msg = SyrovioCommonUtil.getValueString(attrs, returnMsg);
                r.setMessage(msg);
                r.setResult(reStr);
                r.setData(dataMap);
                // Success depends only on the reply holding at least one section, not on EX_MSG,
                // which goes raw into result. Example: a reply with one ATT section whose flag is
                // "E" gives success true and result "E". A null data throws here at the latest and
                // ends in the catch.
                if (dataMap.size() > 0) {
                    r.setSuccess(true);
                } else {
                    r.setSuccess(false);
                }
                return r;
            }

        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            r.setSuccess(false);
            r.setMessage(e.getMessage());
            return r;
        }
    }

    /**
     * ZBI_PO_REF_ELEMENT这个接口用来取PO行的所有参照阶段要的参数
     * 
     * @param poNumber 采购合同
     */
    public SyrovioWSReturnModel getPoAuditingParams(String poNumber) {
        SyrovioWSReturnModel r = new SyrovioWSReturnModel();
        ExecuteSapBapi socket = new ExecuteSapBapi();
        String bapiName = "ZBI_PO_REF_ELEMENT";
        Map<String, Object> attrMap = new HashMap<String, Object>();
        // Sends the same function without IM_EBELP; otherwise it behaves exactly like the
        // two-argument form.
        attrMap.put("IM_EBELN", poNumber);
        Map<String, Map<String, Object>> input = new HashMap<String, Map<String, Object>>();
        input.put(SyrovioWSReturnModel.SAPPARAM_TYPE_ATT, attrMap);
        String returnFlag = "EX_MSG";
        String returnMsg = "EX_MSG1";
        r.setInput(attrMap);
        try {
            SyrovioWSReturnModel executeSapBapi = socket.executeSapBapi(bapiName, input);
            if (!executeSapBapi.isSuccess()) {
                return executeSapBapi;
            } else {
                Object data = executeSapBapi.getData();
                Map<String, Map<String, Object>> dataMap = (Map<String, Map<String, Object>>) data;
                Map<String, Object> attrs = getData.getAttrs(executeSapBapi);
                String reStr = SyrovioCommonUtil.getValueString(attrs, returnFlag);
                String msg = SyrovioCommonUtil.getValueString(attrs, returnMsg);
                r.setMessage(msg);
                r.setResult(reStr);
                r.setData(dataMap);
                // As in the two-argument form, success means only that the reply data has at least
                // one section; the EX_MSG flag is left in result for the caller to judge.
                if (dataMap.size() > 0) {
                    r.setSuccess(true);
                } else {
                    r.setSuccess(false);
                }
                return r;
            }

        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            r.setSuccess(false);
            r.setMessage(e.getMessage());
            return r;
        }
    }
}
