/*
 * Declares, as abstract methods on a Binder subclass, everything a bound client can ask of the
 * call service: registering an account, placing, answering and steering calls, audio and video
 * settings, SIP messages, presence and buddies. CallService.onBind hands out the implementing
 * instance, and CallServiceTest casts the returned IBinder back to this type to drive it.
 * CallServiceTest expects the methods that declare RemoteException to throw it when the stack
 * refuses. The others report a refusal through their return value, such as -1 from makeCall, false
 * from sendMessage or a negative number from sendInfo and addBuddy.
 */
package com.ixlevia.maxtalk.service;

import android.os.Binder;
import android.os.RemoteException;

/**
 * The call service's binder: a client casts the IBinder it gets on binding to this class.
 * CallServiceStub implements it.
 */
public abstract class Stub extends Binder {
	public abstract void setCallOption(int callId, boolean isVideoRequested) throws RemoteException;

	public abstract String getCallStatistics(int callId);

	/**
	 * With sendInvite false, CallServiceTest expects a call id back and the call counted as
	 * active, but no call-state broadcast.
	 */
	public abstract int makeCall(String uri, boolean isVideoCallRequested, boolean sendInvite);

	public abstract int makeCall(String uri, boolean isVideoCallRequested);

	/**
	 * CallServiceTest expects the dial message to come back as the status text of the first
	 * call-state broadcast.
	 */
	public abstract int makeCall(String uri, boolean isVideoRequested, String dialMessage);

	public abstract void hangUp(int callId) throws RemoteException;

	public abstract void answerCall(int callId) throws RemoteException;

	public abstract void registerAccount(String domain, String proxy, String transport,
			String proxyPort, String username, int expires, String password, String displayName,
			boolean register, boolean umtsEnabled) throws RemoteException;

	public abstract void shutdown();

	public abstract int getActiveCalls();

	public abstract void sendDtmf(int callId, String dtmf, int duration) throws RemoteException;

	public abstract boolean sendMessage(String to, String domain, String proxy, String message);

	public abstract boolean sendMessage(String to, String regDomain, String regProxy,
			String message, String contentType);

	public abstract void setVideoEnabled(int callId, boolean isLocalVideoEnabled)
			throws RemoteException;

	public abstract void setVideoRequested(int callId, boolean isRemoteVideoRequested)
			throws RemoteException;

	public abstract void holdCall(int callId);

	public abstract void resumeCall(int callId);

	public abstract void transferCall(int callId, String uri) throws RemoteException;

	public abstract void setAudioLevel(int callId, int volume) throws RemoteException;

	public abstract float getVolume(int callId);

	public abstract void setMute(int callId, boolean mute);

	public abstract boolean isMuted(int callId);

	public abstract void setLoudspeaker(boolean activate);

	public abstract boolean isLoudspeaker();

	public abstract void setRingtoneEnabled(boolean enabled);

	public abstract void redirectCall(int callId);

	public abstract void setPresenceStatus(String msg);

	public abstract void setCodec(String uri, int i, int j);

	public abstract int sendInfo(int callId, String body);

	public abstract int subscribe(String domain, boolean subscribe);

	public abstract int unsubscribe(String uri, boolean first);

	public abstract int addBuddy(String uri);

	public abstract int removeBuddy(String uri);
}
