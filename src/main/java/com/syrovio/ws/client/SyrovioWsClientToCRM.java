/*
 * Wraps remote RDM services for CRM callers. Each method takes a proxy from a SyrovioWsClient,
 * turns map arguments into JSON strings, calls one remote operation and converts the reply into a
 * boolean, string, map, list or SyrovioWSReturnModel. Most methods use the CRM portal service or
 * the RDM Syrovio service; only backWorkflowToRdm uses the PowerWsService, and it logs in first to
 * get a token. Error handling differs by method: some catch exceptions and return false, 0, an
 * empty list or an error model, while others let remote errors reach the caller.
 */
package com.syrovio.ws.client;

import com.bronzesoft.power.eai.ws.PowerWsService;
import com.bronzesoft.power.eai.ws.exception.WsRemoteException;
import com.syrovio.model.SyrovioWSReturnModel;
import com.syrovio.util.SyrovioCommonUtil;
import com.syrovio.ws.Util.FileObject;
import com.syrovio.ws.Util.RdmRepository;
import com.syrovio.ws.interfaces.SyrovioCrmPortalWebService;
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
 * Crm调用Rdm所使用的WebService客户端，包括业务接口和基本接口
 */
public class SyrovioWsClientToCRM {
	private Logger logger = Logger.getLogger(SyrovioWsClientToCRM.class);

	/**
	 * Every instance makes its own SyrovioWsClient, but the proxies it hands out are static, so
	 * all instances of this class share the same proxies.
	 */
	private SyrovioWsClient baseClient = new SyrovioWsClient();

	/**
	 * 获取远程Rdm基于某个规则下的自增长数字
	 *
	 * @param key  检索键，即在某个场景下的键值
	 * @param size 当前需要自增长的数量
	 * @return 自增长的数字的开始值，出错时为0
	 */
	public int getKeyCode(String key, int size) {
		// The proxy lookup sits inside the try as well, so a failure there or in the remote call
		// is logged and turned into 0.
		try {
			SyrovioCrmPortalWebService ws = baseClient.getCrmPortalWs();
			return ws.getKeyCode(key, size);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			return 0;
		}
	}

	/**
	 * 远程Rdm统一的异常记录调用
	 *
	 * @param sys          异常记录的来源
	 * @param objectId     单据主键ID
	 * @param workflowType 单据对应的流程ID
	 * @param data         异常记录的数据
	 * @param userId       访问用户
	 * @return 是否成功记录
	 */
	public boolean handleException(String sys, String objectId, String workflowType, String data, String userId) {
		try {
			SyrovioCrmPortalWebService ws = baseClient.getCrmPortalWs();
			String str = ws.handleException(sys, objectId, workflowType, data, userId);
			SyrovioWSReturnModel r = SyrovioCommonUtil.toSyrovioWSReturnModel(str);
			// Only a result of exactly "S" counts as success; any other code, including null,
			// returns false.
			if (!"S".equals(r.getResult())) {
				return false;
			} else {
				return true;
			}
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			return false;
		}
	}
	/**
	 * Logs in to the PowerWsService with fixed service credentials and returns the token it
	 * issues. Only backWorkflowToRdm calls this, once per call.
	 */
	private String login(PowerWsService ws) {
		return ws.login("syrovioWS", "PASSWORD_PLACEHOLDER");
	}

	/**
	 * Rdm单据的保存或更新
	 *
	 * @param workflowType 需要同步的动态单据所对应的流程ID
	 * @param statusId     单据对应的状态
	 * @param params       单据字段的键值对
	 * @param createId     创建人
	 * @param ownerId      执行人
	 * @param objectId     单据主键ID
	 * @return 是否保存成功
	 */
	public boolean saveOrUpdateEntityToRdm(String workflowType, String statusId, Map<String, Object> params,
										   String createId, String ownerId, String objectId) {
		// There is no try block here, so a remote error or a JSON conversion error reaches the
		// caller as an exception instead of becoming false.
		SyrovioRdmWebService ws = baseClient.getRdmSyrovioWs();
		// No login is done for this service, and the token argument is sent as an empty string, as
		// in both sendMail overloads.
		String token = "";
		boolean saved = ws.saveOrUpdateEntity(token, workflowType, statusId, SyrovioCommonUtil.jsonParseString(params),
				createId, ownerId, objectId);
		return saved;
	}

	/**
	 * 发送邮件，需要指明收件人、抄送人、邮件附件等信息
	 *
	 * @param toUserIds   收件人
	 * @param ccUserIds   抄送人
	 * @param title       邮件标题
	 * @param content     邮件内容
	 * @param attachments 邮件附件信息
	 * @return 返回执行的状态
	 */
	public boolean sendMail(String toUserIds, String ccUserIds, String title, String content, List<FileObject> attachments) {
		SyrovioRdmWebService ws = baseClient.getRdmSyrovioWs();
		String token = "";
		boolean sent = ws.sendMailWithattAchmentsByRdm(token, toUserIds, ccUserIds, title, content, attachments);
		return sent;
	}

	/**
	 * 动态单据情况下的邮件发送
	 *
	 * @param toUserIds  收件人
	 * @param ccUserIds  抄送人
	 * @param objectType 单据类型
	 * @param objectId   单据ID
	 * @param title      邮件标题
	 * @param remark     邮件描述
	 * @return 是否成功发送
	 */
	public boolean sendMail(String toUserIds, String ccUserIds, String objectType, String objectId, String title, String remark) {
		SyrovioRdmWebService ws = baseClient.getRdmSyrovioWs();
		String token = "";
		boolean sent = ws.sendMailByRdm(token, toUserIds, ccUserIds, objectType, objectId, title, remark);
		return sent;
	}

	/**
	 * 将单据在Rdm工作流中退回到指定环节
	 *
	 * @param workflowType 需要退回的动态单据对应的工作流ID
	 * @param objectId     需要退回的动态单据ID
	 * @param nodeId       需要退回的环节ID
	 * @return 是否退回成功
	 */
	public boolean backWorkflowToRdm(String workflowType, String objectId, String nodeId) {
		PowerWsService ws = baseClient.getRdmWs();
		try {
			// Login happens inside the try, so a WsRemoteException from either login or
			// backWorkflow yields false. Other runtime exceptions still propagate, and true only
			// means backWorkflow returned without throwing.
			String token = login(ws);
			ws.backWorkflow(token, workflowType, objectId, nodeId);
		} catch (WsRemoteException e) {
			logger.error(e.getMessage(), e);
			return false;
		}
		return true;
	}

	/**
	 * 更新动态单据的字段
	 *
	 * @param objectId     需要修改的动态单据ID
	 * @param workflowType 需要修改的动态单据对应的工作流ID
	 * @param params       需要修改的字段键值对
	 * @return 是否修改成功
	 */
	public boolean updateEntityDataToRdm(String objectId, String workflowType, Map<String, Object> params) {
		SyrovioRdmWebService ws = baseClient.getRdmSyrovioWs();
		// The field map travels as one JSON string, and the boolean returned is the service's own
		// answer.
		boolean updated = ws.updateEntityData(objectId, workflowType, SyrovioCommonUtil.jsonParseString(params));
		return updated;
	}

	/**
	 * 更改动态单据的审批阶段
	 *
	 * @param objectId   需要推送的ID
	 * @param objectType 单据类型
	 * @param phaseName  推送的阶段名称
	 * @return 是否推送成功
	 */
	public boolean updateEntityPhaseToRdm(String objectId, String objectType, String phaseName) {
		SyrovioRdmWebService ws = baseClient.getRdmSyrovioWs();
		boolean updated = ws.updateEntityPhase(objectId, objectType, phaseName);
		return updated;
	}

	/**
	 * 基础数据信息在Rdm端的查询
	 *
	 * @param srcWorktpye 基础数据所在的流程ID
	 * @param srcvalue    基础数据的值，作为查询的依据
	 * @param baseName    需要查询字段的名称
	 * @param desworktype 需要赋值的单据
	 * @return 返回查询的字段的值
	 */
	public String baseInfoExchangeToRdm(String srcWorktpye, String srcvalue, String baseName, String desworktype) {
		SyrovioRdmWebService ws = baseClient.getRdmSyrovioWs();
		String str = ws.baseInfoExchange(srcWorktpye, srcvalue, baseName, desworktype);
		return str;
	}

	/**
	 * 将附件连同其信息传入Rdm端
	 *
	 * @param fileObject 其他系统的附件信息
	 * @return Rdm所保存下来的附件信息
	 */
	public FileObject transferRepositoryToRdm(FileObject fileObject) {
		SyrovioRdmWebService ws = baseClient.getRdmSyrovioWs();
		RdmRepository r = new RdmRepository();
		r.setFileInfo(fileObject);
		// getFilePatch must name a local file. FileDataSource opens the file only when the
		// handler's stream is read during sending, so a file that cannot be read fails inside
		// transferRepository rather than here.
		DataSource source = new FileDataSource(new File(fileObject.getFilePatch()));
		r.setFile(new DataHandler(source));
		return ws.transferRepository(r);
	}

	/**
	 * 获得远程Rdm中sql查询的数据
	 *
	 * @param sql          编写的相关查询语句的sql
	 * @param objs         sql中的相关参数
	 * @return 查询sql对应的数据
	 */
	public List<Map<String, Object>> getDataDataFromRdm(String sql, Object... objs) {
		SyrovioCrmPortalWebService ws = baseClient.getCrmPortalWs();
		// SyrovioCommonUtil.toList parses the reply text into a list, and each element is then
		// cast to a map.
		List<Object> list = SyrovioCommonUtil.toList(ws.getDataFromRdmRest(sql, objs));
		List<Map<String, Object>> returnList = new ArrayList<Map<String, Object>>();
		for (Object obj : list) {
			try {
				// The cast is checked only against Map, so an element that is not a map throws
				// ClassCastException, is logged and is skipped, leaving the result shorter than
				// the reply list. Key and value types are not checked.
				returnList.add((Map<String, Object>) obj);
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
			}
		}
		return returnList;
	}

	/**
	 * 获取Rdm系统中的动态单据实例
	 *
	 * @param objectId     实例的ID
	 * @param workflowType 实例对应的流程ID
	 * @return 实例数据
	 */
	public Map<String, Object> getEntityDataFromRdm(String objectId, String workflowType) {
		SyrovioCrmPortalWebService ws = baseClient.getCrmPortalWs();
		// SyrovioCommonUtil.toMap parses the reply text into a map; nothing here catches a failure
		// from the call or the parse.
		Map<String, Object> map = SyrovioCommonUtil.toMap(ws.getEntityDataFromRdmRest(objectId, workflowType));
		return map;
	}

	/**
	 * 调用rdm切换单据流程
	 * @param sys
	 * @param url
	 * @param wfType
	 * @param objectId
	 * @param userId
	 * @param userIp
	 * @return
	 */
	public SyrovioWSReturnModel rdmWFChange(String sys, String url, String wfType, String objectId, String userId,
										  String userIp){
		SyrovioWSReturnModel returnModel = new SyrovioWSReturnModel();
		try {
			SyrovioCrmPortalWebService ws = baseClient.getCrmPortalWs();
			String json = ws.rdmWFChange(sys, url, wfType, objectId, userId, userIp);
			SyrovioWSReturnModel r = SyrovioCommonUtil.toSyrovioWSReturnModel(json);
			return r;
		}catch(Exception e) {
			// Any failure, including in the proxy lookup or in parsing the reply, yields this
			// model with result E, success false and the exception message instead of an
			// exception. The later methods that return a model follow the same pattern.
			returnModel.setResult("E");
			returnModel.setSuccess(false);
			returnModel.setMessage(e.getMessage());
			logger.error(e.getMessage(), e);
			return returnModel;
		}
	}

	/**
	 * 调用Rdm更新流程参数
	 * @param wfType
	 * @param objectId
	 * @param params
	 * @return
	 */
	public SyrovioWSReturnModel updateWfParamForRdm(String wfType,String objectId, Map<String, Object> params) {
		SyrovioWSReturnModel returnModel = new SyrovioWSReturnModel();
		try {
			SyrovioCrmPortalWebService ws = baseClient.getCrmPortalWs();
			// The parameters go over as one JSON string, and the service's reply string is parsed
			// into the return model.
			String json = SyrovioCommonUtil.jsonParseString(params);
			String str = ws.updateWfParamForRdm(wfType, objectId, json);
			SyrovioWSReturnModel r = SyrovioCommonUtil.toSyrovioWSReturnModel(str);
			return r;
		}catch(Exception e) {
			returnModel.setResult("E");
			returnModel.setSuccess(false);
			returnModel.setMessage(e.getMessage());
			logger.error(e.getMessage(), e);
			return returnModel;
		}
	}

	/**
	 * 增加Rdm单据的操作记录
	 * @param objectId
	 * @param objectType
	 * @param nodeId
	 * @param transitionId
	 * @param remark
	 * @param creatorid
	 * @return
	 */
	public SyrovioWSReturnModel addRowToRdmTObjOpRec(String objectId, String objectType, String nodeId, String transitionId,
			String remark, String creatorid){
		SyrovioWSReturnModel returnModel = new SyrovioWSReturnModel();
		try {
			SyrovioCrmPortalWebService ws = baseClient.getCrmPortalWs();
			String str = ws.addRowToRdmTObjOpRec(objectId, objectType, nodeId, transitionId, remark, creatorid);
			SyrovioWSReturnModel r = SyrovioCommonUtil.toSyrovioWSReturnModel(str);
			return r;
		}catch(Exception e) {
			returnModel.setResult("E");
			returnModel.setSuccess(false);
			returnModel.setMessage(e.getMessage());
			logger.error(e.getMessage(), e);
			return returnModel;
		}
	}

	public List<FileObject>getAttachments(String objectId, String workflowType ){
		try {
			SyrovioRdmWebService ws = baseClient.getRdmSyrovioWs();
			// A failure returns a new empty list, while a reply the service gives as null is
			// passed through unchanged.
			List<FileObject>attachments = ws.getAttachments(objectId, workflowType);
			return attachments;
		}catch(Exception e) {
			logger.error(e.getMessage(), e);
			return new ArrayList<FileObject>();
		}

	}

	public boolean sendEmailToUser(String mailAddr,String subject,String content ){
		try {
			SyrovioCrmPortalWebService ws = baseClient.getCrmPortalWs();
			// Any exception is logged and becomes false, the same as a send the service itself
			// reports as failed.
			boolean sent = ws.sendEmailToUser(mailAddr, subject, content);
			return sent;
		}catch(Exception e) {
			logger.error(e.getMessage(), e);
			return false;
		}
		
	}
	
	public boolean updateWfDataToRdm(String sql,String objectId,Map<String, Object> params){
		try {
			SyrovioCrmPortalWebService ws = baseClient.getCrmPortalWs();
			String json = SyrovioCommonUtil.jsonParseString(params);
			// The SQL text, object ID and JSON of the parameters go over together; any exception
			// gives false, so false covers both a refused update and a failed call.
			boolean update = ws.updateWFDataToRdm(sql, objectId, json);
			return update;
		}catch(Exception e) {
			logger.error(e.getMessage(), e);
			return false;
		}
	}

	public SyrovioWSReturnModel updateOrCreateBaseSalesContractData(String code, Map<String, Object> param) {
		SyrovioWSReturnModel returnModel = new SyrovioWSReturnModel();
		try {
			 SyrovioCrmPortalWebService ws = baseClient.getCrmPortalWs();
			 String rest = SyrovioCommonUtil.jsonParseString(param);
			 // The parameter map is serialized to JSON, sent with the code, and the reply is
			 // parsed into the return model.
			 String str = ws.updateOrCreateBaseSalesContractDataForCRM(code, rest);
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

	public SyrovioWSReturnModel updateSalesContractInvoicesForCRM(String objectId,
			String wfType) {
		SyrovioWSReturnModel returnModel = new SyrovioWSReturnModel();
		try {
			 SyrovioCrmPortalWebService ws = baseClient.getCrmPortalWs();
			 String str = ws.updateSalesContractInvoicesForCRM(objectId, wfType);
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

	public SyrovioWSReturnModel updateSalesContractPaymentForCRM(int type,String wfType,Map<String, Object> param) {
		SyrovioWSReturnModel returnModel = new SyrovioWSReturnModel();
		try {
			 SyrovioCrmPortalWebService ws = baseClient.getCrmPortalWs();
			 String data = SyrovioCommonUtil.jsonParseString(param);
			 // type is forwarded unchanged as the first argument of the remote call.
			 String str = ws.updateSalesContractPaymentForCRM(type, wfType, data);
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

}
