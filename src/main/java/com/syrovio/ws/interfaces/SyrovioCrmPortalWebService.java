/*
 * Declares, through JAX-WS annotations, the remote operations one SOAP endpoint exposes for moving
 * records between the Rdm, Srm and CRM sides: purchase orders, enquiry and negotiation flows,
 * delivery plans, invoices, sales contracts, operation records and mail. As an interface it holds
 * no state and sets no call order, so each operation stands alone and its behaviour lives in the
 * implementing class. Every parameter carries an explicit @WebParam name, which fixes the element
 * name clients send. Almost every argument and result is a plain String, so any structured content
 * travels as text. Three operations return boolean and only getKeyCode returns int.
 */
package com.syrovio.ws.interfaces;

import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface SyrovioCrmPortalWebService {

	/**
	 * All five inputs are Strings, so sys, workflowType and data reach the implementation as text
	 * it must interpret itself, and any of them can be null when a caller leaves the element out.
	 * The sys, objectId, workflowType and userId names recur in rdmWFChange and the get-entity
	 * operations, which keeps the identifying fields consistent across the contract.
	 */
	public String handleException(@WebParam(name = "sys") String sys,
			@WebParam(name = "objectId") String objectId,
			@WebParam(name = "workflowType") String workflowType,
			@WebParam(name = "data") String data,
			@WebParam(name = "userId") String userId);

	/**
	 * Has the same two parameters as getEntityDataFromSrmRest below, so the only thing that
	 * selects the Rdm or Srm side is which operation the caller invokes. The result is returned as
	 * a String, so whatever entity shape the implementation builds reaches the client as text.
	 */
	public String getEntityDataFromRdmRest(
			@WebParam(name = "objectId") String objectId,
			@WebParam(name = "workflowType") String workflowType);

	/**
	 * objs is a varargs Object parameter, which Java treats as Object[]; JAXB binds
	 * java.lang.Object to xs:anyType, so each element travels with its own runtime type rather
	 * than a fixed schema type. A Java call that passes only sql hands the method a zero-length
	 * array, and the values in objs arrive separately from the sql text rather than spliced into
	 * it.
	 */
	public String getDataFromRdmRest(
			@WebParam(name = "sql") String sql,
			@WebParam(name = "objs") Object... objs);

	/**
	 * Mirrors getEntityDataFromRdmRest with identical parameter names and types; a change to one
	 * signature is not carried to the other, so the pair can drift apart if only one is edited.
	 */
	public String getEntityDataFromSrmRest(
			@WebParam(name = "objectId") String objectId,
			@WebParam(name = "workflowType") String workflowType);

	/**
	 * Same sql-plus-varargs shape as getDataFromRdmRest. Because objs is variadic it has to stay
	 * the last parameter, so any parameter added to this operation must be placed before it.
	 */
	public String getDataFromSrmRest(
			@WebParam(name = "sql") String sql,
			@WebParam(name = "objs") Object... objs);

	// add rdmWFChange
	public String rdmWFChange(@WebParam(name = "sys") String sys,
			@WebParam(name = "url") String url,
			@WebParam(name = "wfType") String wfType,
			@WebParam(name = "objectId") String objectId,
			@WebParam(name = "userId") String userId,
			@WebParam(name = "userIp") String userIp);

	// 创建Po
	public String createPoToSrm(@WebParam(name = "po") String po);

	// set Po Rejectable By Rdm
	public String setPoRejectAble(@WebParam(name = "objectId") String objectId,
			@WebParam(name = "supplierCode") String supplierCode,
			@WebParam(name = "statusId") String statusId,
			@WebParam(name = "param") String param);

	// Reject Po by srm
	public String rejectPoBySrm(@WebParam(name = "objectId") String objectId,
			@WebParam(name = "supplierCode") String supplierCode,
			@WebParam(name = "statusId") String statusId,
			@WebParam(name = "param") String param);

	// pass Po 
	public String passPoBySrm(@WebParam(name = "objectId") String objectId,
			@WebParam(name = "supplierCode") String supplierCode,
			@WebParam(name = "statusId") String statusId,
			@WebParam(name = "param") String param);

	// generate Po Details To Srm
	public String generatePoDetailsToSrm(
			@WebParam(name = "objectId") String objectId);

	// bring Negative Po Details To Srm
	public String bringNegativePoDetailsToSrm(
			@WebParam(name = "objectId") String objectId);

	// clear Po Details From Srm		
	public String clearPoDetailsFromSrm(
			@WebParam(name = "objectId") String objectId);

	// update Wf Param For Rdm		
	public String updateWfParamForRdm(@WebParam(name = "wfType") String wfType,@WebParam(name = "objectId") String objectId,@WebParam(name = "params") String params);

	// create SupplierUserToSrm
	public String createSupplierUserToSrm(@WebParam(name = "supplierModel") String supplierModel);

	// add table row to rdmTObjOpRec
	public String addRowToRdmTObjOpRec(@WebParam(name = "objectId") String objectId,
			@WebParam(name = "objectType") String objectType,
			@WebParam(name = "nodeId") String nodeId,
			@WebParam(name = "transitionId") String transitionId,
			@WebParam(name = "remark") String remark,
			@WebParam(name = "creatorid") String creatorid);

	// add table row to SrmTObjOpRec 
	public String addRowToSrmTObjOpRec(@WebParam(name = "objectId") String objectId,
			@WebParam(name = "objectType") String objectType,
			@WebParam(name = "nodeId") String nodeId,
			@WebParam(name = "transitionId") String transitionId,
			@WebParam(name = "remark") String remark,
			@WebParam(name = "creatorid") String creatorid);

	// get RdmSupplier To Srm
	public String getRdmSupplierToSrm();

	// create srm-enquiryflow	
	public String createSrmEnquiryFlowToSrm(@WebParam(name = "objectId") String objectId,
			@WebParam(name = "title") String title,
			@WebParam(name = "purchaseType") String purchaseType,
			@WebParam(name = "currency") String currency,
			@WebParam(name = "isNeedCost") String isNeedCost,
			@WebParam(name = "verifyType") String verifyType,
			@WebParam(name = "cycle") String cycle,
			@WebParam(name = "requirement") String requirement,
			@WebParam(name = "isNeedStep") String isNeedStep,
			@WebParam(name = "supplierInfo") String supplierInfo,
			@WebParam(name = "ownerId") String ownerId,
			@WebParam(name = "creatorId") String creatorId,
			@WebParam(name = "attachment") String attachment);

	// srm supplier reply Enquiry Offer 
	public String srmSupplierReplyToRdm(@WebParam(name = "objectId") String objectId,
			@WebParam(name = "userId") String userId,
			@WebParam(name = "creatorId") String creatorId,
			@WebParam(name = "creator") String creator,
			@WebParam(name = "supplierTotalNum") String supplierTotalNum,
			@WebParam(name = "rdmObjectId") String rdmObjectId,
			@WebParam(name = "srmOfferedInfo") String srmOfferedInfo,
			@WebParam(name = "costAnalyInfo") String costAnalyInfo);

	// create srm-negotiateflow	
	public String createNegotiateToSrm(@WebParam(name = "objectId") String objectId,
			@WebParam(name = "title") String title,
			@WebParam(name = "purchaseType") String purchaseType,
			@WebParam(name = "currency") String currency,
			@WebParam(name = "isNeedCost") String isNeedCost,
			@WebParam(name = "verifyType") String verifyType,
			@WebParam(name = "cycle") String cycle,
			@WebParam(name = "requirement") String requirement,
			@WebParam(name = "isNeedStep") String isNeedStep,
			@WebParam(name = "supplierInfo") String supplierInfo,
			@WebParam(name = "ownerId") String ownerId,
			@WebParam(name = "creatorId") String creatorId,
			@WebParam(name = "attachment") String attachment);

	// srm supplier reply Negotiate Offer 
	public String srmNegotiateReplyToRdm(@WebParam(name = "objectId") String objectId,
			@WebParam(name = "userId") String userId,
			@WebParam(name = "creator") String creator,
			@WebParam(name = "supplierTotalNum") String supplierTotalNum,
			@WebParam(name = "rdmObjectId") String rdmObjectId,
			@WebParam(name = "isStep") String isStep,
			@WebParam(name = "srmOfferedInfo") String srmOfferedInfo,
			@WebParam(name = "costAnalyInfo") String costAnalyInfo);

	// delete Attachments
	public String deleteAttachments(@WebParam(name = "ids") String ids,
			@WebParam(name = "objectId") String objectId);

	// jump To OfferConfirm
	public String jumpToOfferConfirmToRdm(@WebParam(name = "objectId") String objectId,
			@WebParam(name = "isAutoJump") String isAutoJump);

	// handle To OffereConfirm to Rdm
	public String handToOffereConfirmToRdm(@WebParam(name = "objectId") String objectId);

	// init deliver goods plan grid data
	public String initDeliverGoodsGridData(@WebParam(name = "objectId") String objectId);

	// cancel deliver goods plan
	public String cancelDeliverGoodsPlan(@WebParam(name = "objectId") String objectId);

	// receiptDeliverGoods plan by sn
	public String receiptDeliverGoodsPlan(@WebParam(name = "sn") String sn);

	// change Delivery Goods plan status by sn
	public String changeDeliverGoodsPlanStatusBySn(@WebParam(name = "sn") String sn, @WebParam(name = "statusId") String statusId);
	
	// createPriceCheckToRdm
	public String createPriceCheckToRdm(@WebParam(name = "objectId") String objectId,
			@WebParam(name = "title") String title,
			@WebParam(name = "purchaseType") String purchaseType,
			@WebParam(name = "verifyType") String verifyType,
			@WebParam(name = "dept") String dept,
			@WebParam(name = "materialAttr") String materialAttr,
			@WebParam(name = "maintainType") String maintainType,
			@WebParam(name = "currency") String currency,
			@WebParam(name = "priority") String priority,
			@WebParam(name = "origin") String origin,
			@WebParam(name = "analyzeMode") String analyzeMode,
			@WebParam(name = "submit") String submit,
			@WebParam(name = "purchaseOrder") String purchaseOrder,
			@WebParam(name = "emergentReason") String emergentReason,
			@WebParam(name = "otherReason") String otherReason,
			@WebParam(name = "deadTime") String deadTime,
			@WebParam(name = "supplierInfo") String supplierInfo,
			@WebParam(name = "attachment") String attachment);

    // 更新发票明细
    public String updateInvoiceDetails(@WebParam(name = "objectId") String objectId,
    								@WebParam(name = "code") String code,
    								@WebParam(name = "tableData") String tableData);

    // 回退发票明细
    public String rollBackInvoiceDetails(@WebParam(name = "objectId") String objectId,
			@WebParam(name = "tableData") String tableData);

    // 记录发票转换
    public String invociveConversionRecord(@WebParam(name = "objectId") String objectId,
    								@WebParam(name = "tableData") String tableData);


	// 发邮件
    public boolean sendEmailToUser(@WebParam(name = "mailAddr") String mailAddr,
                                  @WebParam(name = "subject") String subject,
                                  @WebParam(name = "content") String content);

	// 更新工作流数据
	public boolean updateWFDataToRdm(@WebParam(name = "sql") String sql,
									  @WebParam(name = "objectId") String objectId,
									  @WebParam(name = "params") String params);

    /**
     * 更新(基础)合同销售
     * @param code
     * @param param
     * @return
     */
    public String updateOrCreateBaseSalesContractDataForCRM(
			@WebParam(name = "code") String code,
			@WebParam(name = "param") String param);

	/**
	 * 更新销售发票
	 * @param objectId
	 * @param wfType
	 * @return
	 */
	public String updateSalesContractInvoicesForCRM(@WebParam(name = "objectId") String objectId,@WebParam(name = "wfType") String wfType);

	/**
	 * 删除销售发票
	 * @param objectId
	 * @return
	 */
	public String clearSalesContractInvoicesForCRM(@WebParam(name = "objectId") String objectId);

	/**
	 * 更新销售合同款项
	 * @param type
	 * @param wfType
	 * @param data
	 * @return
	 */
	public String updateSalesContractPaymentForCRM(@WebParam(name = "type") int type,@WebParam(name = "wfType") String wfType,@WebParam(name = "data") String data);

	/**
	 * 删除销售合同款项
	 * @param wfType
	 * @param objectId
	 * @return
	 */
	public String clearSalesContractPaymentForCRM(@WebParam(name = "wfType") String wfType,@WebParam(name = "objectId") String objectId);

	// 设置Po锁定时间戳
	public boolean setPoLoceTimeStamp(@WebParam(name = "objectId") String objectId,
			 @WebParam(name = "timeStamp") String timeStamp);

	/**
	 * The only operation returning int, and size is a primitive int, so unlike the String
	 * parameters it cannot reach the method as null. Any relation between the returned number and
	 * size is set by the implementing class, not by this declaration.
	 */
	public int getKeyCode(@WebParam(name = "key") String key, @WebParam(name = "size") int size);

}
