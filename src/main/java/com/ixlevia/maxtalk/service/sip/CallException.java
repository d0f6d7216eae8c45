package com.ixlevia.maxtalk.service.sip;

/**
 * Thrown by CallService when the SIP stack answers a negative status; the message carries it.
 */
public class CallException extends Exception {
	public CallException(String message) {
		super(message);
	}
}
