/*
 * Receives PJSIP callbacks and turns each one into an Android Intent broadcast through
 * CallService.broadcast. Receivers learn of registration, call, media, message, presence and INFO
 * events without touching the SIP stack. Every handler builds one intent with a fixed action
 * string and copies its arguments into extras. Registration changes also store the new state in
 * CallService.registrationState. The class holds no state. The action and extra names are the
 * contract with receivers, so renaming any of them breaks listeners.
 */
package com.ixlevia.maxtalk.service.sip;

import android.content.Intent;

import com.voipswitch.pjsipwrapper.PjsipListener;
import com.voipswitch.util.Logger;

final class SipEventBridge implements PjsipListener {

	@Override
	public void onRegistrationStateChanged(int accountId, int regState, String regStateInfo) {
		// The shared field is written before the broadcast is sent, keeping the stored state in
		// step with the most recent REGSTATE_CHANGED intent.
		CallService.registrationState = regState;

		Intent intent = new Intent("com.ixlevia.maxtalk.REGSTATE_CHANGED");
		intent.putExtra("EXTRA_REGSTATE", regState);
		intent.putExtra("EXTRA_REGSTATE_INFO", regStateInfo);
		CallService.broadcast(intent);
	}

	@Override
	public void onIncomingCall(int callId, String from, boolean isVideo) {
		Intent intent = new Intent("com.ixlevia.maxtalk.INCOMING_CALL");
		intent.putExtra("EXTRA_CALL_ID", callId);
		intent.putExtra("EXTRA_URI", from);
		// EXTRA_IS_VIDEO_CALL_REQUESTED is a boolean here, but VIDEOMODE_CHANGED puts an int under
		// the same key, so receivers must read it with the type that matches the action.
		intent.putExtra("EXTRA_IS_VIDEO_CALL_REQUESTED", isVideo);

		CallService.broadcast(intent);
	}

	@Override
	public void onCallStateChanged(int callId, int callState, int status, String note) {
		Intent intent = new Intent("com.ixlevia.maxtalk.CALLSTATE_CHANGED");
		intent.putExtra("EXTRA_CALL_ID", callId);
		intent.putExtra("EXTRA_CALLSTATE", callState);
		intent.putExtra("EXTRA_STATUS", status);
		// EXTRA_STATUS is also used by MESSAGE_SEND_STATUS and SIP_PRESENCE, so the action decides
		// what the number means.
		intent.putExtra("EXTRA_STATUS_INFO", note);

		CallService.broadcast(intent);
	}

	@Override
	public void onMessageReceived(String from, String contentType, String body, String messageId) {
		Intent intent = new Intent("com.ixlevia.maxtalk.MESSAGE_RECEIVED");
		intent.putExtra("EXTRA_MESSAGE_FROM", from);
		intent.putExtra("EXTRA_CONTENT_TYPE", contentType);
		intent.putExtra("EXTRA_MESSAGE_BODY", body);
		intent.putExtra("EXTRA_MESSAGE_ID", messageId);

		CallService.broadcast(intent);
	}

	@Override
	public void onMessageSendStatus(String to, String confirmationId, int status) {
		Intent intent = new Intent("com.ixlevia.maxtalk.MESSAGE_SEND_STATUS");
		intent.putExtra("EXTRA_MESSAGE_TO", to);
		intent.putExtra("EXTRA_MESSAGE_CONFIRMATION_ID", confirmationId);
		intent.putExtra("EXTRA_STATUS", status);

		CallService.broadcast(intent);
	}

	@Override
	public void onMediaStateChanged(int id, int status) {
		Intent intent = new Intent("com.ixlevia.maxtalk.MEDIASTATE_CHANGED");
		intent.putExtra("EXTRA_CALL_ID", id);
		intent.putExtra("EXTRA_AUDIO_MEDIA_STATE", status);

		CallService.broadcast(intent);
	}

	@Override
	public void onVideoModeChanged(int id, int videoMode) {
		Intent intent = new Intent("com.ixlevia.maxtalk.VIDEOMODE_CHANGED");
		intent.putExtra("EXTRA_CALL_ID", id);
		// Stored as an int here, unlike the boolean sent with INCOMING_CALL under this key.
		intent.putExtra("EXTRA_IS_VIDEO_CALL_REQUESTED", videoMode);

		CallService.broadcast(intent);

	}

	@Override
	public void onRemoteVideoOffer(int callId) {
		Intent intent = new Intent("com.ixlevia.maxtalk.INTENT_REMOTE_VIDEO_OFFER");
		intent.putExtra("EXTRA_CALL_ID", callId);

		CallService.broadcast(intent);
	}

	@Override
	public void onMessageWaiting(int accountId, String summary) {
		Intent intent = new Intent("com.ixlevia.maxtalk.MWI");
		// accountId is not put in the intent, so receivers cannot tell which account the summary
		// belongs to.
		intent.putExtra("EXTRA_MESSAGE_BODY", summary);

		CallService.broadcast(intent);
	}

	@Override
	public void onPresence(String uri, int status, String note) {
		Intent intent = new Intent("com.ixlevia.maxtalk.SIP_PRESENCE");
		intent.putExtra("EXTRA_URI", uri);
		intent.putExtra("EXTRA_STATUS", status);
		intent.putExtra("EXTRA_STATUS_INFO", note);

		CallService.broadcast(intent);
	}

	@Override
	public void onPresenceSubscriptionRequest(String from) {
		Intent intent = new Intent("com.ixlevia.maxtalk.SIP_PRESENCE_SUBSCRIPTION_REQUEST");
		intent.putExtra("EXTRA_URI", from);

		CallService.broadcast(intent);
	}

	@Override
	public void onPresenceNotify(String contentType, String messageBody) {
		Intent intent = new Intent("com.ixlevia.maxtalk.SIP_PRESENCE_NOTIFY");
		intent.putExtra("EXTRA_CONTENT_TYPE", contentType);
		intent.putExtra("EXTRA_CONTENT", messageBody);

		CallService.broadcast(intent);
	}

	@Override
	public void onInfoMessage(String messageBody) {
		Logger.debug("PJSIPManager info body: hit!");
		Intent intent = new Intent("com.ixlevia.maxtalk.SIP_INFO_MSG");
		intent.putExtra("EXTRA_SIP_INFO_BODY", messageBody);

		CallService.broadcast(intent);
	}
}
