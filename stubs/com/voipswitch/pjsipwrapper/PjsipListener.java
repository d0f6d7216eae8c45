/*
 * Stand-in for the vendor's SIP stack listener interface, which can't be had here: the callbacks
 * exactly as SipEventBridge overrides them.
 */
package com.voipswitch.pjsipwrapper;

public interface PjsipListener {
	void onRegistrationStateChanged(int accountId, int regState, String regStateInfo);

	void onIncomingCall(int callId, String from, boolean isVideo);

	void onCallStateChanged(int callId, int callState, int status, String note);

	void onMessageReceived(String from, String contentType, String body, String messageId);

	void onMessageSendStatus(String to, String confirmationId, int status);

	void onMediaStateChanged(int id, int status);

	void onVideoModeChanged(int id, int videoMode);

	void onRemoteVideoOffer(int callId);

	void onMessageWaiting(int accountId, String summary);

	void onPresence(String uri, int status, String note);

	void onPresenceSubscriptionRequest(String from);

	void onPresenceNotify(String contentType, String messageBody);

	void onInfoMessage(String messageBody);
}
