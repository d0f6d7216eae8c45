/*
 * Holds an integer error code and prints it as "XmppError: <code>". The only constructor leaves
 * the code at 0.
 */
package com.ixlevia.maxtalk.service.xmpp;

public class XmppError {
	private int code;

	public XmppError() {
	}

	public int getCode() {
		return code;
	}

	@Override
	public String toString() {
		return String.format("XmppError: %d", code);
	}
}
