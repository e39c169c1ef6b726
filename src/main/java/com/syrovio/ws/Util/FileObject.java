/*
 * Bean with one path field. JAXB binds it through the field directly, as element fileObject. The
 * tests read the returned path as a local file.
 */
package com.syrovio.ws.Util;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 附件信息，与RdmRepository一起传送
 */
@XmlRootElement(name = "fileObject")
@XmlAccessorType(XmlAccessType.FIELD)
public class FileObject {
	/**
	 * 文件路径
	 */
	private String filePatch;

	public String getFilePatch() {
		return filePatch;
	}

	public void setFilePatch(String filePatch) {
		this.filePatch = filePatch;
	}
}
