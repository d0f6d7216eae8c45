package com.ixlevia.maxtalk.service.xmpp;

public class XmppException extends Exception {
	private XmppError error;

	public XmppException() {
		super();
	}

	public XmppError getError() {
		return error;
	}

	/**
	 * Prints the held XmppError rather than the exception message.
	 */
	@Override
	public String toString() {
		return error.toString();
	}
}
