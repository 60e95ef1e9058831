package com.skt.fido.uaf.tidclient.combolib.client.protocol.transport;

import com.google.gson.annotations.SerializedName;

/**
 * This is the envelope datatype for adding additional information to a standard UAF message.
 *
 */
public class ProtocolMessage {

	/**
	 * The UAF protocol message.
	 */
	@SerializedName("uafProtocolMessage")
	private String protocolMessage;

	/**
	 * This field will be shipped together with the protocolMessage.
	 */
	@SerializedName("additionalData")
	private Object additionalData;

	public String getProtocolMessage() {
		return protocolMessage;
	}
	public void setProtocolMessage(String protocolMessage) {
		this.protocolMessage = protocolMessage;
	}
}
