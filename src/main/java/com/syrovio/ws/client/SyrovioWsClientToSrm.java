/*
 * Wraps remote web-service calls to the SRM side in one class. Each public method asks the shared
 * SyrovioWsClient for a service proxy and forwards its arguments, with maps and model objects
 * first turned into JSON strings by SyrovioCommonUtil. It then hands back the reply. Methods
 * returning SyrovioWSReturnModel parse the string reply with
 * SyrovioCommonUtil.toSyrovioWSReturnModel; on any exception they build a model with result "E",
 * success false and the exception message instead of throwing. Several plain forwarding methods
 * have no try block, so their exceptions reach the caller, and only backWorkflowToSrm logs in
 * before calling.
 */
package com.syrovio.ws.client;

import com.bronzesoft.power.eai.ws.PowerWsService;
import com.bronzesoft.power.eai.ws.exception.WsRemoteException;
import com.syrovio.model.SyrovioWSReturnModel;
import com.syrovio.model.PoInfo;
import com.syrovio.model.SupplierModel;
import com.syrovio.util.SyrovioCommonUtil;
import com.syrovio.ws.Util.FileObject;
import com.syrovio.ws.Util.RdmRepository;
import com.syrovio.ws.interfaces.SyrovioPortalWebService;
import com.syrovio.ws.interfaces.SyrovioRdmWebService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;

import org.apache.log4j.Logger;

/**
 * 对接SRM专用WS客户端
 */
public class SyrovioWsClientToSrm {
    /**
     * Records caught exceptions with their stack trace, but some catch blocks skip it and report
     * the error only through the returned model.
     */
    private Logger logger = Logger.getLogger(SyrovioWsClientToSrm.class);
    /**
     * Supplies every service proxy; each method asks it for one at call time, so this class keeps
     * no proxy field of its own.
     */
    private SyrovioWsClient baseClient = new SyrovioWsClient();
    /**
     * 登录ws帐号到SRM中
     */
    private String login(PowerWsService ws) {
        // Returns the token the service issues for the fixed account; backWorkflowToSrm is its
        // only caller, so every workflow return logs in again.
        return ws.login("ws-user","<password>");
    }
    /**
     * 获取唯一码
     */
    public int getKeyCode(String key, int size) {
        // Any failure, including one while obtaining the proxy, is logged and turned into 0, so a
        // caller sees 0 both for an error and for a genuine reply of 0.
        try {
            SyrovioPortalWebService ws = baseClient.getPortalWs();
            return ws.getKeyCode(key, size);
        }catch (Exception e){
            logger.error(e.getMessage(),e);
            return 0;
        }
    }

    public boolean saveOrUpdateEntityToSrm(String workflowType,String statusId,Map<String,Object>params,
                                               String createId,String ownerId,String objectId){
        // No try block here, so a remote or JSON failure is thrown to the caller rather than
        // turned into false; params is flattened to one JSON string before the call.
        SyrovioRdmWebService ws = baseClient.getSrmSyrovioWs();
        String token = "";
        boolean saved = ws.saveOrUpdateEntity(token, workflowType, statusId, SyrovioCommonUtil.jsonParseString(params), createId, ownerId, objectId);
        return saved;
    }

    /**
     * 给指定人发送邮件和附件
     */
    public boolean sendMail(String toUserIds, String ccUserIds, String title, String content, List<FileObject> attachments){
        // Goes through the RDM proxy, unlike the SRM-bound save and update calls; the attachment
        // list is passed as given, and any exception reaches the caller.
        SyrovioRdmWebService ws = baseClient.getRdmSyrovioWs();
        String token = "";
        boolean sent = ws.sendMailWithattAchmentsByRdm(token,toUserIds,ccUserIds,title,content,attachments);
        return sent;
    }

    /**
     * 给指定人发邮件
     */
    public boolean sendMail(String toUserIds, String ccUserIds, String objectType, String objectId, String title, String remark){
        // Overload for mail tied to an object: objectType and objectId go in place of a body and
        // attachments; the service's boolean is returned unchanged, and exceptions propagate.
        SyrovioRdmWebService ws = baseClient.getRdmSyrovioWs();
        String token = "";
        boolean sent = ws.sendMailByRdm(token, toUserIds, ccUserIds, objectType, objectId, title, remark);
        return sent;
    }

    /**
     * 转退流程至SRM系统
     */
    public boolean backWorkflowToSrm(String workflowType, String objectId, String nodeId) {
        // Uses the PowerWsService proxy, the one call in this class that needs a login token; this
        // line is outside the try, so a failure here reaches the caller.
        PowerWsService ws = baseClient.getSrmWs();
        try {
            // login must come before backWorkflow because the token it returns is the first
            // argument; only WsRemoteException is turned into false, so other runtime exceptions
            // still propagate.
            String token = login(ws);
            ws.backWorkflow(token, workflowType, objectId, nodeId);
            // true means only that backWorkflow returned without throwing; nothing it returns is
            // inspected.
            return true;
        } catch (WsRemoteException e) {
            logger.error(e.getMessage(), e);
            return false;
        }
    }

    /**
     * 更新SRM中的实体数据
     * @param objectId 对象id（如果objectId是字符串 uuid的Id 用@括起来）
     * @param params 更新的数据 key:列名(如果是Post_Id 字符串 用@括起来) value:值
     * */
    public boolean updateEntityDataToSrm(String objectId, String workflowType , Map<String,Object> params){
        // Per the parameter notes, string ids and string column names must already be wrapped in @
        // by the caller, since no wrapping is added here; params goes over as one JSON string, and
        // failures propagate.
        SyrovioRdmWebService ws = baseClient.getSrmSyrovioWs();
        boolean updated = ws.updateEntityData(objectId, workflowType, SyrovioCommonUtil.jsonParseString(params));
        return updated;
    }

    /**
     * 同步对应业务数据
     * @param srcWorktpye 源实体 (Create:同步方法名)
     * @param srcvalue 实体数据(Create:tableName)
     * @param baseName 基表名
     * @param desworktype 目标实体
     */
    public String baseInfoExchangeToSrm(String srcWorktpye,String srcvalue,String baseName,String desworktype){
        // The service's string reply is returned raw, not parsed into a return model, and no
        // exception is caught.
        SyrovioRdmWebService ws = baseClient.getSrmSyrovioWs();
        String str = ws.baseInfoExchange(srcWorktpye, srcvalue, baseName, desworktype);
        return str;
    }


    /**
     * 传送文件
     * */
    public FileObject transferRepositoryToSrm(FileObject fileObject){
        SyrovioRdmWebService ws = baseClient.getSrmSyrovioWs();
        // RdmRepository bundles the descriptive FileObject with the file content so that one
        // remote call carries both.
        RdmRepository r = new RdmRepository();
        r.setFileInfo(fileObject);
        // Content comes from the local path returned by getFilePatch; FileDataSource opens the
        // file only when its stream is read, so a wrong path shows up during the remote call, not
        // here.
        DataSource source = new FileDataSource(new File(fileObject.getFilePatch()));
        r.setFile(new DataHandler(source));
        // Returns the FileObject the service sends back; nothing in this method is guarded, so any
        // failure reaches the caller.
        return ws.transferRepository(r);
    }

    /**
     * 从SRM系统那边获取的查询数据
     */
    public List<Map<String, Object>> getDataDataFromSrm(String sql, Object... objs) {
        SyrovioPortalWebService ws = baseClient.getPortalWs();
        // The raw reply of getDataFromSrmRest is converted by SyrovioCommonUtil.toList; sql and
        // the varargs objs are forwarded unchanged.
        List<Object> list = SyrovioCommonUtil.toList(ws.getDataFromSrmRest(sql, objs));
        List<Map<String, Object>> returnList = new ArrayList<>();
        for (Object obj : list) {
            try {
                // Each element is cast to Map, and a non-Map element throws ClassCastException,
                // which is logged before the element is dropped; a reply of [map, "x", map] yields
                // a list of two maps.
                returnList.add((Map<String, Object>) obj);
            } catch (Exception e) {
                logger.error(e.getMessage(), e);
            }
        }
        // Returns an empty list rather than null when no element was a Map.
        return returnList;
    }

    /**
     * 从SRM系统中获取实体信息
     */
    public Map<String, Object> getEntityDataFromSrm(String objectId, String workflowType) {
        SyrovioPortalWebService ws = baseClient.getPortalWs();
        // The conversion is left to SyrovioCommonUtil.toMap; neither it nor the remote call is
        // guarded, so failures reach the caller.
        Map<String, Object> map = SyrovioCommonUtil.toMap(ws.getEntityDataFromSrmRest(objectId, workflowType));
        return map;
    }

    /**在SRM中创建采购订单
     * @param po 订单信息
     * @return 创建结果信息*/
    public SyrovioWSReturnModel createPoToSrm(PoInfo po){

        // Created up front so the catch block has a model to fill; on success it is discarded and
        // the parsed reply returned instead.
        SyrovioWSReturnModel returnModel = new SyrovioWSReturnModel();

        try {
            SyrovioPortalWebService ws = baseClient.getPortalWs();

            // The PoInfo is sent as a JSON string, and the reply is parsed by
            // toSyrovioWSReturnModel. A parse failure also ends in the "E" model below.
            String createPoToSrm = ws.createPoToSrm(SyrovioCommonUtil.jsonParseString(po));
            SyrovioWSReturnModel r = SyrovioCommonUtil.toSyrovioWSReturnModel(createPoToSrm);
            return r;
        } catch (Exception e) {
            // Failure shape shared by the model-returning methods: result "E", success false, and
            // the exception's message, which may be null when the exception carries none.
            returnModel.setResult("E");
            returnModel.setSuccess(false);
            returnModel.setMessage(e.getMessage());
            logger.error(e.getMessage(), e);
            return returnModel;
        }
    }

    /**设置SRM采购订单是否可驳回
     * @return 处理结果信息*/
    public SyrovioWSReturnModel setSrmPoRejectAble(String objectId,String supplierCode,String statusId,String param){

        SyrovioWSReturnModel returnModel = new SyrovioWSReturnModel();

        try {
            SyrovioPortalWebService ws = baseClient.getPortalWs();

            // All four arguments go through unchanged; this method gives param no meaning of its
            // own and does no checks.
            String str = ws.setPoRejectAble(objectId, supplierCode, statusId, param);
            SyrovioWSReturnModel r = SyrovioCommonUtil.toSyrovioWSReturnModel(str);
            return r;
        } catch (Exception e) {
            returnModel.setResult("E");
            returnModel.setSuccess(false);
            returnModel.setMessage(e.getMessage());
            logger.error(e.getMessage(), e);
            return returnModel;
        }
    }
    /**根据对象创建供应商用户
     * @param supplierModel 供应商信息
     * @return 创建结果信息*/
    public SyrovioWSReturnModel createSupplierUserToSrm(SupplierModel supplierModel){

        SyrovioWSReturnModel returnModel = new SyrovioWSReturnModel();

        try {
            SyrovioPortalWebService ws = baseClient.getPortalWs();
            // Serialization happens inside the try, so a failure to turn the supplier model into
            // JSON also yields the "E" model.
            String json = SyrovioCommonUtil.jsonParseString(supplierModel);

            String str = ws.createSupplierUserToSrm(json);
            SyrovioWSReturnModel r = SyrovioCommonUtil.toSyrovioWSReturnModel(str);
            return r;
        } catch (Exception e) {
            returnModel.setResult("E");
            returnModel.setSuccess(false);
            returnModel.setMessage(e.getMessage());
            logger.error(e.getMessage(), e);
            return returnModel;
        }
    }

    /**
     * 回传SRM采购订单明细
     * objectIdSrm:Srm中的修改完后的订单的ID
     */
    public SyrovioWSReturnModel generatePoDetailsToSrm(String objectIdSrm){

        SyrovioWSReturnModel returnModel = new SyrovioWSReturnModel();

        try {
            SyrovioPortalWebService ws = baseClient.getPortalWs();
            // Per the method note, objectIdSrm must be the SRM id of the order after its change;
            // the reply is parsed as in the other order calls.
            String str = ws.generatePoDetailsToSrm(objectIdSrm);
            SyrovioWSReturnModel r = SyrovioCommonUtil.toSyrovioWSReturnModel(str);
            return r;
        } catch (Exception e) {
            returnModel.setResult("E");
            returnModel.setSuccess(false);
            returnModel.setMessage(e.getMessage());
            logger.error(e.getMessage(), e);
            return returnModel;
        }
    }

    /**
     * 冲减SRM采购订单明细
     */
    public SyrovioWSReturnModel bringNegativePoDetailsToSrm(String objectIdSrm){

        SyrovioWSReturnModel returnModel = new SyrovioWSReturnModel();

        try {
            SyrovioPortalWebService ws = baseClient.getPortalWs();
            // Takes the same SRM order id as generatePoDetailsToSrm but calls the operation that
            // writes offsetting details; failures yield the "E" model.
            String str = ws.bringNegativePoDetailsToSrm(objectIdSrm);
            SyrovioWSReturnModel r = SyrovioCommonUtil.toSyrovioWSReturnModel(str);
            return r;
        } catch (Exception e) {
            returnModel.setResult("E");
            returnModel.setSuccess(false);
            returnModel.setMessage(e.getMessage());
            logger.error(e.getMessage(), e);
            return returnModel;
        }
    }

    /**
     * 清除SRM采购订单的拆分明细
     */
    public SyrovioWSReturnModel clearPoDetailsFromSrm(String objectIdSrm){
        SyrovioWSReturnModel returnModel = new SyrovioWSReturnModel();

        try {
            SyrovioPortalWebService ws = baseClient.getPortalWs();
            // Forwards only the order id; per the method note, the service removes the split
            // details, and its reply is parsed like the others.
            String str = ws.clearPoDetailsFromSrm(objectIdSrm);
            SyrovioWSReturnModel r = SyrovioCommonUtil.toSyrovioWSReturnModel(str);
            return r;
        } catch (Exception e) {
            returnModel.setResult("E");
            returnModel.setSuccess(false);
            returnModel.setMessage(e.getMessage());
            logger.error(e.getMessage(), e);
            return returnModel;
        }
    }

    /**
     * 往处理历史中插入一行处理记录
     */
    public SyrovioWSReturnModel addRowToSrmTObjOpRec(String objectId, String objectType, String nodeId,String transitionId, String remark, String creatorid){

        SyrovioWSReturnModel returnModel = new SyrovioWSReturnModel();

        try {
            SyrovioPortalWebService ws = baseClient.getPortalWs();
            // Six values are forwarded positionally, and five of them are Strings, so the compiler
            // would not catch a swap such as nodeId with transitionId.
            String str = ws.addRowToSrmTObjOpRec(objectId, objectType, nodeId, transitionId, remark, creatorid);
            SyrovioWSReturnModel r = SyrovioCommonUtil.toSyrovioWSReturnModel(str);
            return r;
        } catch (Exception e) {
            returnModel.setResult("E");
            returnModel.setSuccess(false);
            returnModel.setMessage(e.getMessage());
            logger.error(e.getMessage(), e);
            return returnModel;
        }
    }

    /**
     * 创建对比询价
     * @param objectId 对象Id
     * @param title 标题
     * @param purchaseType 采购类型
     * @param currency 币种
     * @param isNeedCost 是否引入成本
     * @param verifyType 核价方式
     * @param cycle 最晚报价时间
     * @param requirement 报价要求
     * @param isNeedStep 是否需要审核步骤
     * @param supplierInfo 供应商信息
     * @param ownerId 申请人
     * @param creatorId 创建人
     * @param attachment 附件
     */
    public SyrovioWSReturnModel  createSrmEnquiryFlow(String objectId,String title,String purchaseType,String currency,String isNeedCost,
                                                    String verifyType, String cycle,String requirement,String isNeedStep,
                                                    String supplierInfo,String ownerId,String creatorId,String attachment){
        SyrovioWSReturnModel returnModel = new SyrovioWSReturnModel();
        try {
            SyrovioPortalWebService ws = baseClient.getPortalWs();
            // All thirteen arguments are Strings passed positionally, including flags such as
            // isNeedCost and isNeedStep; they are sent in whatever form the caller supplies.
            String str = ws.createSrmEnquiryFlowToSrm(objectId, title, purchaseType, currency,
                    isNeedCost, verifyType, cycle, requirement, isNeedStep, supplierInfo, ownerId, creatorId, attachment);
            SyrovioWSReturnModel r = SyrovioCommonUtil.toSyrovioWSReturnModel(str);
            return r;
        } catch (Exception e) {
            // This catch block does not log; only the exception message travels back in the model.
            returnModel.setResult("E");
            returnModel.setSuccess(false);
            returnModel.setMessage(e.getMessage());
            return returnModel;
        }
    }

    /**
     * 创建SRM议价
     * @param objectId 对象Id
     * @param title 标题
     * @param purchaseType 采购类型
     * @param currency 币种
     * @param isNeedCost 是否引入成本
     * @param verifyType 核价方式
     * @param cycle 最晚报价时间
     * @param requirement 报价要求
     * @param isNeedStep 是否需要审核步骤
     * @param supplierInfo 供应商信息
     * @param ownerId 申请人
     * @param creatorId 创建人
     * @param attachment 更新附件id
     */
    public SyrovioWSReturnModel  createNegotiateToSrm(String objectId,String title,String purchaseType,String currency,String isNeedCost,
                                                    String verifyType, String cycle,String requirement,String isNeedStep,
                                                    String supplierInfo,String ownerId,String creatorId,String attachment){
        SyrovioWSReturnModel returnModel = new SyrovioWSReturnModel();
        try {
            SyrovioPortalWebService ws = baseClient.getPortalWs();
            // Same argument list as createSrmEnquiryFlow but sent to a different operation; here
            // attachment carries attachment ids to update, per the parameter notes.
            String str = ws.createNegotiateToSrm(objectId, title, purchaseType, currency,
                    isNeedCost, verifyType, cycle, requirement, isNeedStep, supplierInfo, ownerId, creatorId, attachment);
            SyrovioWSReturnModel r = SyrovioCommonUtil.toSyrovioWSReturnModel(str);
            return r;
        } catch (Exception e) {
            returnModel.setResult("E");
            returnModel.setSuccess(false);
            returnModel.setMessage(e.getMessage());
            logger.error(e.getMessage(), e);
            return returnModel;
        }
    }

    /**
     * 获取SRM系统中的附件信息
     */
    public List<FileObject> getAttachments(String objectId, String workflowType) {
        try {
            SyrovioRdmWebService ws = baseClient.getSrmSyrovioWs();
            // Uses the SRM proxy; on any failure the error is logged and an empty list returned,
            // so an empty result can mean either no attachments or an error.
            List<FileObject> attachments = ws.getAttachments(objectId, workflowType);
            return attachments;
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            return new ArrayList<>();
        }
    }

    /**
     * 删除SRM界面上对应的附件
     * @param ids 附件Id，多个","分隔
     * @param objectId SRM界面的id
     * @return 成功信息
     */
    public SyrovioWSReturnModel deleteAttachments(String ids, String objectId) {
        SyrovioWSReturnModel returnModel = new SyrovioWSReturnModel();
        try {
            SyrovioPortalWebService ws = baseClient.getPortalWs();
            // ids is one comma-separated string such as "12,15" and is forwarded without
            // splitting; failures are returned in the model without logging.
            String str = ws.deleteAttachments(ids, objectId);
            SyrovioWSReturnModel r = SyrovioCommonUtil.toSyrovioWSReturnModel(str);
            return r;
        } catch (Exception e) {
            returnModel.setResult("E");
            returnModel.setSuccess(false);
            returnModel.setMessage(e.getMessage());
            return returnModel;
        }
    }

    /**
     *SRM初始化交货计划信息
     * */
    public SyrovioWSReturnModel initDeliverGoodsGridData(String objectId) {
        SyrovioWSReturnModel returnModel = new SyrovioWSReturnModel();
        try {
            SyrovioPortalWebService ws = baseClient.getPortalWs();
            // Forwards only objectId; per the method note, the service sets up the delivery plan
            // data, and failures return the "E" model unlogged.
            String str = ws.initDeliverGoodsGridData(objectId);
            SyrovioWSReturnModel r = SyrovioCommonUtil.toSyrovioWSReturnModel(str);
            return r;
        } catch (Exception e) {
            returnModel.setResult("E");
            returnModel.setSuccess(false);
            returnModel.setMessage(e.getMessage());
            return returnModel;
        }
    }

    /**
     *将交货计划的状态更新为取消(而非删除)
     * */
    public SyrovioWSReturnModel cancelDeliverGoodsPlan(String objectId) {
        SyrovioWSReturnModel returnModel = new SyrovioWSReturnModel();
        try {
            SyrovioPortalWebService ws = baseClient.getPortalWs();
            // Per the method note, the plan's status becomes cancelled instead of the record being
            // removed; this method only forwards objectId.
            String str = ws.cancelDeliverGoodsPlan(objectId);
            SyrovioWSReturnModel r = SyrovioCommonUtil.toSyrovioWSReturnModel(str);
            return r;
        } catch (Exception e) {
            returnModel.setResult("E");
            returnModel.setSuccess(false);
            returnModel.setMessage(e.getMessage());
            return returnModel;
        }
    }

   /**
     *通过Sn收货
     * */
   public SyrovioWSReturnModel receiptDeliverGoodsPlan(String sn) {
       SyrovioWSReturnModel returnModel = new SyrovioWSReturnModel();
       try {
           SyrovioPortalWebService ws = baseClient.getPortalWs();
           // Receipt is keyed by sn alone, not by an object id; as in the neighbouring delivery
           // calls, failures are not logged.
           String str = ws.receiptDeliverGoodsPlan(sn);
           SyrovioWSReturnModel r = SyrovioCommonUtil.toSyrovioWSReturnModel(str);
           return r;
       } catch (Exception e) {
           returnModel.setResult("E");
           returnModel.setSuccess(false);
           returnModel.setMessage(e.getMessage());
           return returnModel;
       }
   }

    /**
     *通过Sn更新交货计划状态
     * */
    public SyrovioWSReturnModel changeDeliverGoodsPlanStatusBySn(String sn,String statusId) {
        SyrovioWSReturnModel returnModel = new SyrovioWSReturnModel();
        try {
            SyrovioPortalWebService ws = baseClient.getPortalWs();
            // statusId is not checked here before being sent along with the sn.
            String str = ws.changeDeliverGoodsPlanStatusBySn(sn,statusId);
            SyrovioWSReturnModel r = SyrovioCommonUtil.toSyrovioWSReturnModel(str);
            return r;
        } catch (Exception e) {
            returnModel.setResult("E");
            returnModel.setSuccess(false);
            returnModel.setMessage(e.getMessage());
            return returnModel;
        }
    }

    /***
     *接收发票明细(一对多)
     * @param objectId 对象Id
     * @param code 发票单号
     * @param tableData 具体内容存储在这
     * @return 成功信息
     */
    public SyrovioWSReturnModel updateInvoiceDetails(String objectId,String code,String tableData) {
        SyrovioWSReturnModel returnModel = new SyrovioWSReturnModel();
        try {
            SyrovioPortalWebService ws = baseClient.getPortalWs();
            // One invoice code with many detail rows: the rows travel together inside tableData as
            // a single string.
            String str = ws.updateInvoiceDetails(objectId,code,tableData);
            SyrovioWSReturnModel r = SyrovioCommonUtil.toSyrovioWSReturnModel(str);
            return r;
        } catch (Exception e) {
            returnModel.setResult("E");
            returnModel.setSuccess(false);
            returnModel.setMessage(e.getMessage());
            logger.error(e.getMessage(), e);
            return returnModel;
        }
    }

    /***
     *回写发票明细
     * @param objectId 对象Id
     * @param tableData 具体内容存储在这
     * @return 成功信息
     */
    public SyrovioWSReturnModel rollBackInvoiceDetails(String objectId,String tableData) {
        SyrovioWSReturnModel returnModel = new SyrovioWSReturnModel();
        try {
            SyrovioPortalWebService ws = baseClient.getPortalWs();
            // Same pairing of objectId and a tableData string as updateInvoiceDetails, without an
            // invoice code; failures are logged and returned as "E".
            String str = ws.rollBackInvoiceDetails(objectId,tableData);
            SyrovioWSReturnModel r = SyrovioCommonUtil.toSyrovioWSReturnModel(str);
            return r;
        } catch (Exception e) {
            returnModel.setResult("E");
            returnModel.setSuccess(false);
            returnModel.setMessage(e.getMessage());
            logger.error(e.getMessage(), e);
            return returnModel;
        }
    }

    /**
     * 发票转换记录
     * @param objectId 对象Id
     * @param tableData 具体内容存储在这
     * @return 成功信息
     */
    public SyrovioWSReturnModel invociveConversionRecord(String objectId,String tableData) {
        SyrovioWSReturnModel returnModel = new SyrovioWSReturnModel();
        try {
            SyrovioPortalWebService ws = baseClient.getPortalWs();
            // Forwards objectId and tableData to the conversion-record operation; the reply is
            // parsed like the other invoice calls.
            String str = ws.invociveConversionRecord(objectId,tableData);
            SyrovioWSReturnModel r = SyrovioCommonUtil.toSyrovioWSReturnModel(str);
            return r;
        } catch (Exception e) {
            returnModel.setResult("E");
            returnModel.setSuccess(false);
            returnModel.setMessage(e.getMessage());
            logger.error(e.getMessage(), e);
            return returnModel;
        }

    }

    /**
     * 发送邮件通知到指定邮箱
     * */
    public boolean sendEmailToUser(String mailAddr,String subject,String content) {
        try {
            SyrovioPortalWebService ws = baseClient.getPortalWs();
            // Sends straight to a mail address, unlike sendMail, which takes user ids; any failure
            // is logged and reported as false.
            boolean sent = ws.sendEmailToUser(mailAddr, subject, content);
            return sent;
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            return false;
        }
    }
}
