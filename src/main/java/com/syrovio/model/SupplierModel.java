/*
 * One-field bean. The tests expect it to be sent as {"supplierCode":...} JSON.
 */
package com.syrovio.model;

/**
 * 供应商信息，由SyrovioWsClientToSrm.createSupplierUserToSrm转为JSON传给SRM
 */
public class SupplierModel {
	private String supplierCode;

	public String getSupplierCode() {
		return supplierCode;
	}

	public void setSupplierCode(String supplierCode) {
		this.supplierCode = supplierCode;
	}
}
