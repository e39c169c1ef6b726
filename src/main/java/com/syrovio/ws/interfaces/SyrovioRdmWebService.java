/*
 * Declares, through JAX-WS annotations, operations for reading and writing entity data, converting
 * base values, running workflow transitions, moving repository files and sending mail. Unlike the
 * two portal contracts, some operations exchange FileObject and RdmRepository objects, including
 * lists of FileObject, which JAXB must be able to bind.
 */
package com.syrovio.ws.interfaces;

import com.syrovio.ws.Util.FileObject;
import com.syrovio.ws.Util.RdmRepository;

import java.util.List;

import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface SyrovioRdmWebService {

	public String sayHello(@WebParam(name = "name") String name);
	
	/**
	 * getMapData and returnMapData each take one String and return one, so any structure has to
	 * travel as text.
	 */
	public String getMapData(@WebParam(name = "rest") String rest);

	public String returnMapData(@WebParam(name = "s") String s);

	// add saveOrUpdateEntity
	public boolean saveOrUpdateEntity(@WebParam(name = "token") String token,
												   @WebParam(name = "workflowType") String workflowType,
												   @WebParam(name = "statusId") String statusId,
												   @WebParam(name = "rest") String rest,
												   @WebParam(name = "createId") String createId,
												   @WebParam(name = "ownerId") String ownerId,
												   @WebParam(name = "objectId") String objectId);

	// add updateEntityData
	public boolean updateEntityData(
			@WebParam(name = "objectId") String objectId,
			@WebParam(name = "workflowType") String workflowType,
			@WebParam(name = "rest") String rest);

	// add baseInfoExchange
	public String baseInfoExchange(@WebParam(name = "srcWorktpye") String srcWorktpye,
			@WebParam(name = "srcvalue") String srcvalue,
			@WebParam(name = "baseName") String baseName,
			@WebParam(name = "desworktype") String desworktype);

	// transfer Repository
	public FileObject transferRepository(
			@WebParam(name = "rdmRepository") RdmRepository rdmRepository);

	// do transition
	public String doTransition(@WebParam(name = "workflowType") String workflowType,
			@WebParam(name = "objectId") String objectId,
			@WebParam(name = "transitionId") String transitionId);

	//call getAttachments
	public List<FileObject> getAttachments(
			@WebParam(name = "objectId") String objectId,
			@WebParam(name = "type") String type);

	// call updateEntityPhase
	public boolean updateEntityPhase(
			@WebParam(name = "objectId") String objectId,
			@WebParam(name = "objectType") String objectType,
			@WebParam(name = "phaseName") String phaseName);

	/**
	 * Receives attachments as full FileObject values in a List rather than as ids, so each file
	 * travels inside the SOAP message.
	 */
	public boolean sendMailWithattAchmentsByRdm(
			@WebParam(name = "token") String token,
			@WebParam(name = "toUserIds") String toUserIds,
			@WebParam(name = "ccUserIds") String ccUserIds,
			@WebParam(name = "title") String title,
			@WebParam(name = "content") String content,
			@WebParam(name = "attachments")	List<FileObject> attachments);

	/**
	 * Identifies the mail's subject record by objectType and objectId and names recipients in
	 * plain toUserIds and ccUserIds strings.
	 */
	public boolean sendMailByRdm(
			@WebParam(name = "token") String token,
			@WebParam(name = "toUserIds") String toUserIds,
			@WebParam(name = "ccUserIds") String ccUserIds,
			@WebParam(name = "objectType") String objectType,
			@WebParam(name = "objectId") String objectId,
			@WebParam(name = "title") String title,
			@WebParam(name = "remark") String remark);

	/**
	 * Takes the same three String parameters as sendEmail below, so callers choose between them
	 * only by operation name.
	 */
	public boolean sendHTMLEmail(
			@WebParam(name = "to") String to,
			@WebParam(name = "subject") String subject,
			@WebParam(name = "content") String content);

	/**
	 * Shares its signature with sendHTMLEmail and returns boolean.
	 */
	public boolean sendEmail(
			@WebParam(name = "to") String to,
			@WebParam(name = "subject") String subject,
			@WebParam(name = "content") String content);

}
