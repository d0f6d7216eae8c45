/*
 * Implements the service's remote interface by forwarding each call to static methods on
 * CallService, or to AudioEngineWebRTC for statistics, mute and loudspeaker, and keeps no state of
 * its own. Failures from CallService reach the caller in three ways. Void operations rethrow them
 * as a RemoteException. makeCall returns -1. sendMessage logs the error and returns false. Methods
 * without a try block pass CallService's results and any unchecked exceptions straight through.
 */
package com.ixlevia.maxtalk.service.sip;

import android.os.RemoteException;

import com.voipswitch.media.audio.backend.webrtc.AudioEngineWebRTC;
import com.voipswitch.util.Logger;

public class CallServiceStub extends com.ixlevia.maxtalk.service.Stub {
	@Override
	public void setCallOption(int callId, boolean isVideoRequested) throws RemoteException {

		try {
			CallService.setCallOption(callId, isVideoRequested);
		} catch (CallException e) {
			// Only the fact of failure crosses to the caller: the new RemoteException carries no
			// message or cause, and nothing is logged here.
			throw new RemoteException();
		}
	}

	@Override
	public String getCallStatistics(int callId) {
		// Statistics come from the audio engine, not CallService, as the engine's string for this
		// call id.
		return AudioEngineWebRTC.getCallInfoStatistics(callId);
	}

	@Override
	public int makeCall(String uri, boolean isVideoCallRequested, boolean sendInvite) {
		// -1 is the failure value. It stays in place when CallService throws, so callers must
		// check for it before using the id.
		int id = -1;
		try {
			id = CallService.makeCall(uri, isVideoCallRequested, sendInvite);
		} catch (CallException e) {
			Logger.error(e);
		}

		return id;
	}

	@Override
	public int makeCall(String uri, boolean isVideoCallRequested) {
		// Same -1 failure contract as the overload above; only the arguments passed to CallService
		// differ.
		int id = -1;
		try {
			id = CallService.makeCall(uri, isVideoCallRequested);
		} catch (CallException e) {
			Logger.error(e);
		}

		return id;
	}

	@Override
	public int makeCall(String uri, boolean isVideoRequested, String dialMessage) {
		int id = -1;

		try {
			id = CallService.makeCall(uri, isVideoRequested, dialMessage);
		} catch (CallException e) {
			Logger.error(e);
		}

		return id;
	}

	@Override
	public void hangUp(int callId) throws RemoteException {
		try {
			CallService.hangUp(callId);
		} catch (CallException e) {
			throw new RemoteException();
		}
	}

	@Override
	public void answerCall(int callId) throws RemoteException {
		try {
			CallService.answerCall(callId);
		} catch (CallException e) {
			throw new RemoteException();
		}
	}

	@Override

	public void registerAccount(String domain, String proxy, String transport, String proxyPort,
			String username, int expires, String password, String displayName,
			boolean register, boolean umtsEnabled) throws RemoteException {
		try {
			// None of the ten settings are checked here; they go to CallService in the same order,
			// and a CallException becomes a RemoteException.
			CallService.registerAccount(domain, proxy, transport, proxyPort, username, expires,
					password, displayName, register, umtsEnabled);
		} catch (CallException e) {
			throw new RemoteException();
		}
	}

	@Override
	public void shutdown() {
		CallService.shutdown();
	}

	@Override
	public int getActiveCalls() {
		return CallService.getActiveCalls();
	}

	@Override
	public void sendDtmf(int callId, String dtmf, int duration) throws RemoteException {
		try {
			CallService.sendDtmf(callId, dtmf, duration);
		} catch (CallException e) {
			throw new RemoteException();
		}
	}

	@Override
	public boolean sendMessage(String to, String domain, String proxy, String message) {
		// true means only that CallService.sendMessage returned without a CallException, not that
		// the message reached its target.
		boolean sent;
		try {
			CallService.sendMessage(to, domain, proxy, message);
			sent = true;
		} catch (CallException e) {
			sent = false;
			Logger.error(e);
		}

		return sent;
	}

	@Override
	public boolean sendMessage(String to, String regDomain, String regProxy, String message,
			String contentType) {
		// Same true/false contract as the four-argument overload, with the content type passed on
		// as given.
		boolean sent;
		try {
			CallService.sendMessage(to, regDomain, regProxy, message, contentType);
			sent = true;
		} catch (CallException e) {
			sent = false;
			Logger.error(e);
		}

		return sent;
	}

	@Override
	public void setVideoEnabled(int callId, boolean isLocalVideoEnabled) throws RemoteException {
		try {
			CallService.setVideoEnabled(callId, isLocalVideoEnabled);
		} catch (CallException e) {
			throw new RemoteException();
		}
	}

	@Override
	public void setVideoRequested(int callId, boolean isRemoteVideoRequested)
			throws RemoteException {
		try {
			CallService.setVideoRequested(callId, isRemoteVideoRequested);
		} catch (CallException e) {
			throw new RemoteException();
		}
	}

	@Override
	public void holdCall(int callId) {
		// Not wrapped in try/catch: neither hold nor resume reports a failure to the caller
		// through a return value or RemoteException.
		CallService.holdCall(callId);
	}

	@Override
	public void resumeCall(int callId) {
		CallService.resumeCall(callId);
	}

	@Override
	public void transferCall(int callId, String uri) throws RemoteException {
		try {
			CallService.transferCall(callId, uri);
		} catch (CallException e) {
			throw new RemoteException();
		}
	}

	@Override
	public void setAudioLevel(int callId, int volume) throws RemoteException {
		try {
			CallService.setAudioLevel(callId, volume);
		} catch (CallException e) {
			throw new RemoteException();
		}
	}

	@Override
	public float getVolume(int callId) {
		// Always reports zero.
		return 0;
	}

	@Override
	public void setMute(int callId, boolean mute) {
		// Mute and loudspeaker settings, and their status queries, go straight to
		// AudioEngineWebRTC without passing through CallService. The loudspeaker methods take no
		// call id.
		AudioEngineWebRTC.setCallMute(callId, mute);
	}

	@Override
	public boolean isMuted(int callId) {
		return AudioEngineWebRTC.getCallMuteStatus(callId);
	}

	@Override
	public void setLoudspeaker(boolean activate) {
		AudioEngineWebRTC.setLoudspeakerStatus(activate);
	}

	@Override
	public boolean isLoudspeaker() {
		return AudioEngineWebRTC.getLoudspeakerStatus();
	}

	@Override
	public void setRingtoneEnabled(boolean enabled) {
		// Intentionally empty.
	}

	@Override
	public void redirectCall(int callId) {
		CallService.redirectCall(callId);
	}

	@Override
	public void setPresenceStatus(String msg) {
		CallService.setPresenceStatus(msg);
	}

	@Override
	public void setCodec(String uri, int i, int j) {
		CallService.setCodec(uri, i, j);
	}

	@Override
	public int sendInfo(int callId, String body) {
		// The int result from CallService is returned untouched. The same holds for subscribe,
		// unsubscribe, addBuddy and removeBuddy below, none of which turn it into an exception.
		return CallService.sendInfo(callId, body);
	}

	@Override
	public int subscribe(String domain, boolean subscribe) {
		return CallService.subscribe(domain, subscribe);
	}

	@Override
	public int unsubscribe(String uri, boolean first) {
		return CallService.unsubscribe(uri, first);
	}

	@Override
	public int addBuddy(String uri) {
		return CallService.addBuddy(uri);
	}

	@Override
	public int removeBuddy(String uri) {
		return CallService.removeBuddy(uri);
	}

}
