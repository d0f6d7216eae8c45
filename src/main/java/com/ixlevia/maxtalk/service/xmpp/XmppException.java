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
	 * Prints the held XmppError rather than the exception message,
	 * or the plain exception text when no error is held.
	 */
	@Override
	public String toString() {
		return error != null ? error.toString() : super.toString();
	}
}
