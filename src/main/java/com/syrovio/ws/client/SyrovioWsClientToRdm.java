package com.syrovio.ws.client;

import com.bronzesoft.power.eai.ws.PowerWsService;
import com.bronzesoft.power.eai.ws.exception.WsRemoteException;
import com.syrovio.model.SyrovioWSReturnModel;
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
 * WebService客户端，与RDM交互部分
 */
public class SyrovioWsClientToRdm {

	private Logger logger = Logger.getLogger(SyrovioWsClientToRdm.class);

	/**
	 * Each instance builds its own SyrovioWsClient, so instances of this class do not share a base
	 * client.
	 */
	private SyrovioWsClient baseClient=new SyrovioWsClient();


	/**
     * 取单号
     *
     * @param key -取项目
     * @param size - 增加码
     * @return
     */
    public int getKeyCode(String key, int size) {
        // Any failure is logged and turned into 0, so a caller cannot tell a failed call from a
        // returned code of 0.
        try {

            SyrovioPortalWebService ws =baseClient.getPortalWs();
            return ws.getKeyCode(key,size);

        } catch (Exception e) {
            logger.error(e.getMessage(),e);
            return 0;
        }
    }
	
	/**
	 * 异常处理
	 * @param sys
	 * @param objectId
	 * @param workflowType
	 * @param data
	 * @param userId
	 * @return
	 */
	public boolean handleException(String sys,String objectId,String workflowType, String data,String userId){
		
		// Returns true only when the parsed result is exactly "S". Any other result, a remote
		// error or a parse failure gives false.
		try {
			SyrovioPortalWebService ws=baseClient.getPortalWs();
			String response=ws.handleException(sys, objectId, workflowType, data,userId);
			SyrovioWSReturnModel model=SyrovioCommonUtil.toSyrovioWSReturnModel(response);
			if(!"S".equals(model.getResult())){
				return false;
			}
			return true;
		} catch (Exception e) {
			logger.error(e.getMessage(),e);
			return false;
		}
	}

	/**
	 * 登陆
	 * @param ws
	 * @return
	 */
	private String login(PowerWsService ws) {
		// Logs in on every call and returns the token from the service. No token is kept between
		// calls.
		return(ws.login("<ws-user>", "<ws-password>"));

	}

	/**
	 * 商机主数据信息同步到RDM
	 * @param workflowType
	 * @param statusId
	 * @param params
	 * @param createId
	 * @param ownerId
	 * @param objectId
	 * @return
	 */
	public boolean saveOrUpdateEntityToRdm(String workflowType, String statusId,Map<String, Object> params, String createId,String ownerId,String objectId){
		// There is no try block here, so remote and JSON conversion exceptions reach the caller.
		// The methods below that return a SyrovioWSReturnModel instead turn them into result "E".
		SyrovioRdmWebService ws=baseClient.getRdmSyrovioWs();
		String token="";
		boolean saved=ws.saveOrUpdateEntity(token, workflowType, statusId,SyrovioCommonUtil.jsonParseString(params), createId, ownerId,objectId);
		return saved;
	}
	
	/**
	 * 发送邮件
	 * @param toUserIds
	 * @param ccUserIds
	 * @param title
	 * @param content
	 * @param attachments
	 * @return
	 */
	public boolean sendMail(String toUserIds,String ccUserIds,String title,String content,List<FileObject> attachments){

		SyrovioRdmWebService ws=baseClient.getRdmSyrovioWs();
		String token="";
		
		boolean sent=ws.sendMailWithattAchmentsByRdm(token, toUserIds, ccUserIds, title, content, attachments);
		return sent;
		
	}
	/**
	 * 发送邮件
	 * @param toUserIds
	 * @param ccUserIds
	 * @param objectType
	 * @param objectId
	 * @param title
	 * @param remark
	 * @return
	 */
	public boolean sendMail(String toUserIds,String ccUserIds,String objectType,String objectId,String title,String remark){

		SyrovioRdmWebService ws=baseClient.getRdmSyrovioWs();
		String token="";
		
		boolean sent=ws.sendMailByRdm(token, toUserIds, ccUserIds, objectType, objectId, title, remark);
		return sent;
		
	}
	
	/**
	 * rdm工作流回退
	 * @param workflowType
	 * @param objectId
	 * @param nodeId
	 * @return
	 */
	public boolean backWorkflowToRdm(String workflowType,String objectId,String nodeId) {
		PowerWsService ws = baseClient.getRdmWs();
		// Only WsRemoteException is caught and turned into false. Unchecked exceptions, including
		// any from getRdmWs above, reach the caller.
		try {
			// backWorkflow takes the token as its first argument, so login must succeed before the
			// workflow is moved back. A failed login also ends up as false.
			String token = login(ws);
			ws.backWorkflow(token, workflowType, objectId,nodeId);
			return true;
		} catch (WsRemoteException e) {
			logger.error(e.getMessage(), e);
			return false;
		}
	}

	/**
	 * 修改实体数据
	 * @param objectId
	 * @param workflowType
	 * @param params
	 * @return
	 */
	public boolean updateEntityDataToRdm(String objectId,String workflowType,Map<String, Object> params){
		// Exceptions propagate to the caller. The boolean comes only from the remote service.
		SyrovioRdmWebService ws=baseClient.getRdmSyrovioWs();
		boolean updated=ws.updateEntityData(objectId, workflowType, SyrovioCommonUtil.jsonParseString(params));
		return updated;
	}
	
	/**
	 * 更新实体阶段
	 * @param objectId
	 * @param objectType
	 * @param phaseName
	 * @return
	 */
	public boolean updateEntityPhaseToRdm(String objectId, String objectType, String phaseName){
		SyrovioRdmWebService ws=baseClient.getRdmSyrovioWs();
		boolean updated=ws.updateEntityPhase(objectId, objectType, phaseName);
		return updated;
	}
	
	
	
	/**
	 * 信息交互
	 * @param srcWorktpye
	 * @param srcvalue
	 * @param baseName
	 * @param desworktype
	 */
	public String baseInfoExchangeToRdm(String srcWorktpye, String srcvalue,String baseName, String desworktype){
		SyrovioRdmWebService ws=baseClient.getRdmSyrovioWs();
		String result=ws.baseInfoExchange(srcWorktpye, srcvalue, baseName, desworktype);
		return result;
	}
	
	/**
	 * 文件交互
	 * @param fileObject
	 */
	public FileObject transferRepositoryToRdm(FileObject fileObject){
		SyrovioRdmWebService ws=baseClient.getRdmSyrovioWs();
		RdmRepository rdmRepository = new RdmRepository();
		rdmRepository.setFileInfo(fileObject);
		// FileDataSource does not open the file when it is built. A wrong path shows up only when
		// the handler's data is read during the transfer. A null fileObject throws here, before
		// any remote call.
		DataSource ds = new FileDataSource(new File(fileObject.getFilePatch()));
		rdmRepository.setFile(new DataHandler(ds));
		
		return ws.transferRepository(rdmRepository);
	}
	
	/**
	 * 查询RDM增加权限过滤的数据
	 * @param sql
	 * @param objs
	 * @return
	 */
	public List<Map<String, Object>> getDataDataFromRdm(String sql, Object... objs) {
		SyrovioPortalWebService ws =baseClient.getPortalWs();
		// The REST response is first converted to a list, and each element is then cast in turn.
		List<Object> list=SyrovioCommonUtil.toList(ws.getDataFromRdmRest(sql, objs));
		List<Map<String, Object>> returnList=new ArrayList<Map<String, Object>>();
		for(Object obj:list){
			// The cast only checks that an element is a Map. Non-Map elements are logged and left
			// out, so the result can be shorter than the response. Key and value types are not
			// checked.
			try {
				returnList.add((Map<String, Object>)obj);
			} catch (Exception e) {
				logger.error(e.getMessage(),e);
			}
		}
		return returnList;
	}
	
	/**
	 * 从RDM增加权限过滤根据objectID查询数据
	 * @param objectId
	 * @param workflowType
	 * @return
	 */
	public Map<String, Object> getEntityDataFromRdm(String objectId,String workflowType) {
		SyrovioPortalWebService ws =baseClient.getPortalWs();
		// Exceptions from the remote call or the map conversion propagate to the caller.
		Map<String, Object> map=SyrovioCommonUtil.toMap(ws.getEntityDataFromRdmRest(objectId, workflowType));
		return map;
	}
	/**
	 * 拒绝PO订单(该接口放在RDM作为中转站)
	 * @param objectId
	 * @param supplierCode
	 * @param stautsId
	 * @param param
	 * @return
	 */
	public SyrovioWSReturnModel rejectPoBySrm(String objectId,String supplierCode,
			String stautsId, String param) {
		// The relay methods below share this pattern. On an exception the caller gets a model with
		// result "E", success false and the exception message, not the exception itself.
		SyrovioWSReturnModel returnModel=new SyrovioWSReturnModel();
		try {
			SyrovioPortalWebService ws = baseClient.getPortalWs();
			String response = ws.rejectPoBySrm(objectId, supplierCode,stautsId,param);
			// If the response cannot be parsed into a model, the error model is returned instead.
			SyrovioWSReturnModel model=SyrovioCommonUtil.toSyrovioWSReturnModel(response);
			return  model;
		} catch (Exception e) {
			returnModel.setResult("E");
			returnModel.setSuccess(false);
			returnModel.setMessage(e.getMessage());
			logger.error(e.getMessage(),e);
			return returnModel;
		}
	}
	
	/**
	 * 接受PO订单(该接口放在RDM作为中转站)
	 * @param objectId
	 * @param supplierCode
	 * @param StatusID
	 * @param param
	 * @return
	 */
	public SyrovioWSReturnModel passPoBySrm(String objectId,String supplierCode,
			String StatusID, String param) {
		SyrovioWSReturnModel returnModel=new SyrovioWSReturnModel();
		try {
			SyrovioPortalWebService ws = baseClient.getPortalWs();
			String response = ws.passPoBySrm(objectId, supplierCode,StatusID,param);
			SyrovioWSReturnModel model=SyrovioCommonUtil.toSyrovioWSReturnModel(response);
			return  model;
		} catch (Exception e) {
			returnModel.setResult("E");
			returnModel.setSuccess(false);
			returnModel.setMessage(e.getMessage());
			logger.error(e.getMessage(),e);
			return returnModel;
		}
	}
	
	/**
	 * RDM工作流切换(该接口放在RDM作为中转站)
	 * @param sys 操作源系统
	 * @param url RDM工作流服务接口地址
	 * @param wfType 工作流类名
	 * @param objectId 流程业务编号
	 * @param userId 执行人ID
	 * @param userIp 客户端IP地址
	 * @return
	 */
	public SyrovioWSReturnModel rdmWFChange(String sys, String url,
			String wfType, String objectId, String userId, String userIp) {
		SyrovioWSReturnModel returnModel=new SyrovioWSReturnModel();
		try {
			SyrovioPortalWebService ws = baseClient.getPortalWs();
			String json = ws.rdmWFChange(sys, url, wfType, objectId, userId, userIp);
			SyrovioWSReturnModel model=SyrovioCommonUtil.toSyrovioWSReturnModel(json);
			return  model;
		} catch (Exception e) {
			returnModel.setResult("E");
			returnModel.setSuccess(false);
			returnModel.setMessage(e.getMessage());
			logger.error(e.getMessage(),e);
			return returnModel;
		}
	}
	
	/**
	 * SRM修改RDM MAP表数据(该接口放在RDM作为中转站)
	 * @param wfType 工作流类型
	 * @param objectId 业务编号
	 * @param params  参数
	 * @return
	 */
	public SyrovioWSReturnModel updateWfParamForRdm(String wfType,String objectId, Map<String, Object> params) {
		SyrovioWSReturnModel returnModel=new SyrovioWSReturnModel();
		try {
			SyrovioPortalWebService ws = baseClient.getPortalWs();
			String json = SyrovioCommonUtil.jsonParseString(params);
			String response = ws.updateWfParamForRdm(wfType, objectId, json);
			SyrovioWSReturnModel model=SyrovioCommonUtil.toSyrovioWSReturnModel(response);
			return  model;
		} catch (Exception e) {
			returnModel.setResult("E");
			returnModel.setSuccess(false);
			returnModel.setMessage(e.getMessage());
			logger.error(e.getMessage(),e);
			return returnModel;
		}
	}
	
	/**
	 * 添加行到RDM业务操作记录表(该接口放在RDM作为中转站)
	 * @param objectId
	 * @param objectType
	 * @param nodeId
	 * @param transitionId
	 * @param remark
	 * @param creatorid
	 * @return
	 */
	public SyrovioWSReturnModel addRowToRdmTObjOpRec(String objectId,
			String objectType, String nodeId, String transitionId,
			String remark, String creatorid) {
		SyrovioWSReturnModel returnModel=new SyrovioWSReturnModel();
		try {
			SyrovioPortalWebService ws = baseClient.getPortalWs();
			String response = ws.addRowToRdmTObjOpRec(objectId, objectType, nodeId, transitionId, remark, creatorid);
			SyrovioWSReturnModel model=SyrovioCommonUtil.toSyrovioWSReturnModel(response);
			return  model;
		} catch (Exception e) {
			returnModel.setResult("E");
			returnModel.setSuccess(false);
			returnModel.setMessage(e.getMessage());
			logger.error(e.getMessage(),e);
			return returnModel;
		}
	}
	
	/**
	 * SRM供应商答复(供应商报价环节)(该接口放在RDM作为中转站)
	 * @param objectId
	 * @param userId
	 * @param creatorId
	 * @param creator
	 * @param supplierTotalNum
	 * @param rdmObjectId
	 * @param srmOfferedInfo
	 * @param costAnalyInfo
	 * @return
	 */
	public SyrovioWSReturnModel srmSupplierReplyToRdm(String objectId,String userId,String creatorId,String creator,String supplierTotalNum,String rdmObjectId,String srmOfferedInfo,String costAnalyInfo){
		SyrovioWSReturnModel returnModel=new SyrovioWSReturnModel();
		try {
			SyrovioPortalWebService ws = baseClient.getPortalWs();
			String response = ws.srmSupplierReplyToRdm(objectId,userId,creatorId,creator,supplierTotalNum,rdmObjectId,srmOfferedInfo,costAnalyInfo);
			SyrovioWSReturnModel model=SyrovioCommonUtil.toSyrovioWSReturnModel(response);
			return  model;
		} catch (Exception e) {
			returnModel.setResult("E");
			returnModel.setSuccess(false);
			returnModel.setMessage(e.getMessage());
			// This failure path returns the error model without logging.
			return returnModel;
		}
	}
	
	/**
	 * SRM商务谈判答复(商务谈判环节)(该接口放在RDM作为中转站)
	 * @param objectId
	 * @param userId
	 * @param isStep
	 * @param supplierTotalNum
	 * @return
	 */
	public SyrovioWSReturnModel srmNegotiateReplyToRdm(String objectId,String userId,String rdmcreator,String supplierTotalNum,String rdmObjectId,String isStep,String srmOfferedInfo,String costAnalyInfo){
		SyrovioWSReturnModel returnModel=new SyrovioWSReturnModel();
		try {
			SyrovioPortalWebService ws = baseClient.getPortalWs();
			String response = ws.srmNegotiateReplyToRdm(objectId,userId,rdmcreator,supplierTotalNum,rdmObjectId,isStep,srmOfferedInfo,costAnalyInfo);
			SyrovioWSReturnModel model=SyrovioCommonUtil.toSyrovioWSReturnModel(response);
			return  model;
		} catch (Exception e) {
			returnModel.setResult("E");
			returnModel.setSuccess(false);
			returnModel.setMessage(e.getMessage());
			logger.error(e.getMessage(),e);
			return returnModel;
		}
	}
	
	/**
	 * 获取附件内容
	 * @param objectId
	 * @param workflowType
	 * @return
	 */
	public List<FileObject> getAttachments(String objectId, String workflowType){
		// A failure gives an empty list, which looks the same as an object with no attachments.
		try {
			SyrovioRdmWebService ws=baseClient.getRdmSyrovioWs();
			List<FileObject> attachments=ws.getAttachments(objectId, workflowType);
			return attachments;
		} catch (Exception e) {
			logger.error(e.getMessage(),e);
			return new ArrayList<FileObject>();
		}
	}
	
	/**
	 * 商务谈判阶段总包招标跳转至供应商待确认阶段(RDM放在情报数据搜索表中的比价下方创建SRM总包依据按钮)
	 * @param objectId
	 * @param isAutoJump
	 * @return
	 */
	public SyrovioWSReturnModel jumpToOfferConfirmToRdm(String objectId,String isAutoJump){
		SyrovioWSReturnModel returnModel=new SyrovioWSReturnModel();
		try{
			SyrovioPortalWebService ws=baseClient.getPortalWs();
			String response=ws.jumpToOfferConfirmToRdm(objectId,isAutoJump);
			SyrovioWSReturnModel model=SyrovioCommonUtil.toSyrovioWSReturnModel(response);
			return model;
		}catch (Exception e){
			returnModel.setResult("E");
			returnModel.setSuccess(false);
			returnModel.setMessage(e.getMessage());
			return returnModel;
		}
	}
	
	/**
	 * (Außenamt组添加)在欧洲AO中心情报部门收到SRM发起的比价流程(节点同欧洲集采中心的情报部门收到RDM创建的比价流程)中点击提交按钮，将该流程推至供应商待确认阶段登陆转入供应商环节(供应商可报价)
	 * @param objectId
	 * @return
	 */
	public SyrovioWSReturnModel handToOffereConfirmToRdm(String objectId){
		SyrovioWSReturnModel returnModel=new SyrovioWSReturnModel();
		try{
			SyrovioPortalWebService ws=baseClient.getPortalWs();
			String response=ws.handToOffereConfirmToRdm(objectId);
			SyrovioWSReturnModel model=SyrovioCommonUtil.toSyrovioWSReturnModel(response);
			return model;
		}catch (Exception e){
			returnModel.setResult("E");
			returnModel.setSuccess(false);
			returnModel.setMessage(e.getMessage());
			return returnModel;
		}
	}
	
	/**
	 * (除欧洲集采中心和Außenamt组之外的部门角色)在此菜单(需求梳理-SRM比价需求菜单)中，如果登录部门为{设计中心、售后中心、电源事业部、南京研发}四个部门之外的部门新建页面，需要选择默认中心，即欧洲AO中心(Außenamt组)与欧洲集采中心，选择默认中心以后发起流程走向对应中心(Außenamt组),此后修改部门不影响流程走向，若默认中心选择欧洲集采中心(AO中心)，走向欧洲集采中心的part_no创建页面，若选择Außenamt组CD人民币菜单，走Außenamt组的part_no创建页面(此菜单)
	 * @param objectId 比价单号
	 * @param title 标题
	 * @param purchaseType 采购类型
	 * @param verifyType 审核类型
	 * @param dept 申请部门
	 * @param materialAttr 物料属性
	 * @param maintainType 维护类型
	 * @param currency 币种
	 * @param priority 优先级
	 * @param origin 采购来源
	 * @param analyzeMode 核价方式
	 * @param submit 比价提交人
	 * @param purchaseOrder 需求采购人
	 * @param emergentReason 紧急原因(当优先级为中、低)
	 * @param otherReason 其他备注
	 * @param deadTime 采购需求最终截止日期
	 * @param supplierInfo 供应商信息
	 * @param attachment 附件
	 * @return
	 */
	public SyrovioWSReturnModel createPriceCheckToRdm(String objectId,String title,String purchaseType,String verifyType,String dept,String materialAttr,
			String maintainType,String currency,String priority,String origin,String analyzeMode,String submit,
			String purchaseOrder,String emergentReason,String otherReason,String deadTime,
			String supplierInfo,String attachment){
		SyrovioWSReturnModel returnModel=new SyrovioWSReturnModel();
		try{
			SyrovioPortalWebService ws=baseClient.getPortalWs();
			String response=ws.createPriceCheckToRdm(objectId,title,purchaseType,verifyType,dept,materialAttr,
					maintainType,currency,priority,origin,analyzeMode,submit,
					purchaseOrder,emergentReason,otherReason,deadTime,supplierInfo,attachment);
			SyrovioWSReturnModel model=SyrovioCommonUtil.toSyrovioWSReturnModel(response);
			return model;
		}catch (Exception e){
			returnModel.setResult("E");
			returnModel.setSuccess(false);
			returnModel.setMessage(e.getMessage());
			logger.error(e.getMessage(),e);
			return returnModel;
		}
	}
	
	/**
	 * 发送邮件到rtx
	 * @param mailAddr
	 * @param subject
	 * @param content
	 * @return
	 */
	public boolean sendEmailToUser(String mailAddr,String subject,String content){
		// Any exception is logged and reported as false, the same value as a send the service
		// refused.
		try {
			SyrovioPortalWebService ws=baseClient.getPortalWs();
			boolean sent=ws.sendEmailToUser(mailAddr, subject, content);
			return sent;
		} catch (Exception e) {
			logger.error(e.getMessage(),e);
			return false;
		}
	}

	
	/**
	 * RDM更改数据
	 * @param sql
	 * @param objectId
	 * @param params
	 * @return
	 */
	public boolean updateWfDataToRdm(String sql,String objectId,Map<String, Object> params){
		try {
			SyrovioPortalWebService ws=baseClient.getPortalWs();
			// params is turned into JSON inside the try, so a conversion failure also returns
			// false.
			String json=SyrovioCommonUtil.jsonParseString(params);
			boolean update=ws.updateWFDataToRdm(sql, objectId, json);
			return update;
		} catch (Exception e) {
			logger.error(e.getMessage(),e);
			return false;
		}
	}
	
	/**
	 * 修改PO_LOCE_TIMESTAMP
	 * @param objectid
	 * @param timeStamp
	 * @return
	 */
	public boolean setPoLoceTimeStamp(String objectid, String timeStamp){
		try {
			SyrovioPortalWebService ws=baseClient.getPortalWs();
			boolean updated=ws.setPoLoceTimeStamp(objectid, timeStamp);
			return updated;
		} catch (Exception e) {
			logger.error(e.getMessage(),e);
			return false;
		}
	}
}
