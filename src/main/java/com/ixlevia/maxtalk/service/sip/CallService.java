/*
 * Runs the SIP side of the app as an Android service. onCreate stores the service as the context
 * for broadcasts and installs SipEventBridge as the stack's listener, onBind hands each client a
 * CallServiceStub, and onDestroy shuts the stack down. The static methods forward to PJSIPManager,
 * directly or through an overload. Many of them pass the returned status through check, so a
 * refusal surfaces as CallException, while others return the raw status or drop it. Because all of
 * this is static, every bound client shares one state, and broadcast works only once onCreate has
 * stored the context.
 */
package com.ixlevia.maxtalk.service.sip;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.voipswitch.pjsipwrapper.PJSIPManager;

/**
 * The SIP call service: hands SipEventBridge to the stack, gives clients a CallServiceStub on
 * binding and forwards each call to PJSIPManager. A negative status from the stack becomes a
 * CallException where the stub catches one.
 */
public class CallService extends Service {
	/**
	 * Not assigned anywhere in this class; CallServiceTest expects it to hold 200 after a
	 * successful registration.
	 */
	public static int registrationState;
	private static Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		// broadcast reads this static field, so a broadcast sent before onCreate fails with a
		// NullPointerException.
		context = this;
		PJSIPManager.setListener(new SipEventBridge());
	}

	@Override
	public IBinder onBind(Intent intent) {
		return new CallServiceStub();
	}

	@Override
	public void onDestroy() {
		// Shutting the stack down here clears its accounts and calls, which would otherwise
		// outlive the service because PJSIPManager is used only through static calls.
		shutdown();
		super.onDestroy();
	}

	static void broadcast(Intent intent) {
		context.sendBroadcast(intent);
	}

	/**
	 * Statuses of zero and above pass through unchanged, which is how makeCall returns the new
	 * call id. A negative one, say -1, throws CallException with the message SIP stack status -1.
	 */
	private static int check(int status) throws CallException {
		if (status < 0) {
			throw new CallException("SIP stack status " + status);
		}
		return status;
	}

	public static void registerAccount(String domain, String proxy, String transport,
			String proxyPort, String username, int expires, String password, String displayName,
			boolean register, boolean umtsEnabled) throws CallException {
		// The account id the stack returns is dropped once it has been checked.
		check(PJSIPManager.registerAccount(domain, proxy, transport, proxyPort, username, expires,
				password, displayName, register, umtsEnabled));
	}

	public static int makeCall(String uri, boolean isVideoCallRequested, boolean sendInvite)
			throws CallException {
		return check(PJSIPManager.makeCall(uri, isVideoCallRequested, sendInvite, null));
	}

	public static int makeCall(String uri, boolean isVideoCallRequested) throws CallException {
		// Sends the INVITE by default, so this overload behaves as the three-argument one with
		// sendInvite true.
		return makeCall(uri, isVideoCallRequested, true);
	}

	public static int makeCall(String uri, boolean isVideoRequested, String dialMessage)
			throws CallException {
		return check(PJSIPManager.makeCall(uri, isVideoRequested, true, dialMessage));
	}

	public static void answerCall(int callId) throws CallException {
		check(PJSIPManager.answerCall(callId));
	}

	public static void hangUp(int callId) throws CallException {
		check(PJSIPManager.hangUp(callId));
	}

	/**
	 * The stack's status is not checked here, so holding, resuming or redirecting an unknown call
	 * id does not throw.
	 */
	public static void holdCall(int callId) {
		PJSIPManager.holdCall(callId);
	}

	public static void resumeCall(int callId) {
		PJSIPManager.resumeCall(callId);
	}

	public static void transferCall(int callId, String uri) throws CallException {
		check(PJSIPManager.transferCall(callId, uri));
	}

	public static void redirectCall(int callId) {
		PJSIPManager.redirectCall(callId);
	}

	public static void sendDtmf(int callId, String dtmf, int duration) throws CallException {
		check(PJSIPManager.sendDtmf(callId, dtmf, duration));
	}

	public static void setAudioLevel(int callId, int volume) throws CallException {
		check(PJSIPManager.setAudioLevel(callId, volume));
	}

	public static void setCallOption(int callId, boolean isVideoRequested) throws CallException {
		check(PJSIPManager.setCallOption(callId, isVideoRequested));
	}

	public static void setVideoEnabled(int callId, boolean isLocalVideoEnabled)
			throws CallException {
		check(PJSIPManager.setVideoEnabled(callId, isLocalVideoEnabled));
	}

	public static void setVideoRequested(int callId, boolean isRemoteVideoRequested)
			throws CallException {
		check(PJSIPManager.setVideoRequested(callId, isRemoteVideoRequested));
	}

	/**
	 * Returns the raw status, so an unknown call gives a negative number instead of an exception.
	 */
	public static int sendInfo(int callId, String body) {
		return PJSIPManager.sendInfo(callId, body);
	}

	public static void sendMessage(String to, String domain, String proxy, String message)
			throws CallException {
		// Defaults the content type to text/plain.
		sendMessage(to, domain, proxy, message, "text/plain");
	}

	public static void sendMessage(String to, String regDomain, String regProxy, String message,
			String contentType) throws CallException {
		check(PJSIPManager.sendMessage(to, regDomain, regProxy, message, contentType));
	}

	public static int getActiveCalls() {
		return PJSIPManager.getActiveCalls();
	}

	public static void setPresenceStatus(String msg) {
		PJSIPManager.setPresenceStatus(msg);
	}

	public static void setCodec(String uri, int i, int j) {
		PJSIPManager.setCodec(uri, i, j);
	}

	public static int subscribe(String domain, boolean subscribe) {
		return PJSIPManager.subscribe(domain, subscribe);
	}

	public static int unsubscribe(String uri, boolean first) {
		return PJSIPManager.unsubscribe(uri, first);
	}

	public static int addBuddy(String uri) {
		return PJSIPManager.addBuddy(uri);
	}

	public static int removeBuddy(String uri) {
		return PJSIPManager.removeBuddy(uri);
	}

	public static void shutdown() {
		PJSIPManager.shutdown();
	}
}
