/*
 * Binds a file's binary content and its FileObject description into one XML element, so a single
 * web-service message carries both together.
 */
package com.syrovio.ws.Util;

import javax.activation.DataHandler;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlMimeType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "rdmRepository")
@XmlAccessorType(XmlAccessType.FIELD)
public class RdmRepository {
	/**
	 * Marks the content as raw binary data of type application/octet-stream for the XML binding,
	 * rather than as text.
	 */
	@XmlMimeType(value = "application/octet-stream")
	private DataHandler file;

	private FileObject fileInfo;

	public DataHandler getFile() {
		return file;
	}

	public void setFile(DataHandler file) {
		this.file = file;
	}

	public FileObject getFileInfo() {
		return fileInfo;
	}

	public void setFileInfo(FileObject fileInfo) {
		this.fileInfo = fileInfo;
	}
}
