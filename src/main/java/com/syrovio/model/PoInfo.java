/*
 * Plain purchase-order bean. The tests expect its JSON form to have the keys objectId,
 * supplierCode and statusId, in that order, when it is sent to SRM.
 */
package com.syrovio.model;

/**
 * 采购订单信息，由SyrovioWsClientToSrm.createPoToSrm转为JSON传给SRM
 */
public class PoInfo {
	private String	objectId;

	private String	supplierCode;

	private String	statusId;

	public String getObjectId() {
		return objectId;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public String getSupplierCode() {
		return supplierCode;
	}

	public void setSupplierCode(String supplierCode) {
		this.supplierCode = supplierCode;
	}

	public String getStatusId() {
		return statusId;
	}

	public void setStatusId(String statusId) {
		this.statusId = statusId;
	}
}
