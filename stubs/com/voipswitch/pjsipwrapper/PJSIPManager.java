/*
 * Stand-in for the vendor's native SIP stack (pjsip signalling and media), which can't be had
 * here. It sends nothing on a network: it keeps accounts, calls and buddies in memory, answers
 * pjsip-like status codes (0 or an id on success, negative on error) and reports to the listener
 * the program hands it. receiveCall and getListener play the remote side, for tests and tries.
 */
package com.voipswitch.pjsipwrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PJSIPManager {
	public static final int CALLING = 1;
	public static final int CONFIRMED = 5;
	public static final int DISCONNECTED = 6;

	private static final int ERROR = -1;
	private static final int MEDIA_ACTIVE = 1;
	private static final int MEDIA_LOCAL_HOLD = 2;
	private static final int VIDEO_LOCAL = 1;
	private static final int VIDEO_REMOTE = 2;

	private static PjsipListener listener;
	private static final List<String> accounts = new ArrayList<>();
	private static final List<Integer> registered = new ArrayList<>();
	/** Video mode (VIDEO_LOCAL | VIDEO_REMOTE bits) of each call held, by call id. */
	private static final Map<Integer, Integer> calls = new HashMap<>();
	private static final List<String> buddies = new ArrayList<>();
	private static int nextCallId;
	private static int nextMessageId;

	public static synchronized void setListener(PjsipListener l) {
		listener = l;
	}

	public static synchronized PjsipListener getListener() {
		return listener;
	}

	public static synchronized int registerAccount(String domain, String proxy, String transport,
			String proxyPort, String username, int expires, String password, String displayName,
			boolean register, boolean umtsEnabled) {
		if (isBlank(domain) || isBlank(username)) {
			return ERROR;
		}
		String aor = username + "@" + domain;
		if (!accounts.contains(aor)) {
			accounts.add(aor);
		}
		Integer id = accounts.indexOf(aor);
		registered.remove(id);
		if (register) {
			registered.add(id);
		}
		listener.onRegistrationStateChanged(id, register ? 200 : 0,
				register ? "OK" : "Unregistered");
		return id;
	}

	public static synchronized int makeCall(String uri, boolean video, boolean sendInvite,
			String dialMessage) {
		if (isBlank(uri) || registered.isEmpty()) {
			return ERROR;
		}
		int id = addCall(video);
		if (sendInvite) {
			listener.onCallStateChanged(id, CALLING, 100,
					dialMessage != null ? dialMessage : "Calling " + uri);
		}
		return id;
	}

	public static synchronized int receiveCall(String from, boolean video) {
		int id = addCall(video);
		listener.onIncomingCall(id, from, video);
		return id;
	}

	public static synchronized int answerCall(int callId) {
		if (check(callId) == ERROR) {
			return ERROR;
		}
		listener.onCallStateChanged(callId, CONFIRMED, 200, "OK");
		return 0;
	}

	public static synchronized int hangUp(int callId) {
		if (calls.remove(callId) == null) {
			return ERROR;
		}
		listener.onCallStateChanged(callId, DISCONNECTED, 200, "Normal call clearing");
		return 0;
	}

	public static synchronized int holdCall(int callId) {
		return reportMedia(callId, MEDIA_LOCAL_HOLD);
	}

	public static synchronized int resumeCall(int callId) {
		return reportMedia(callId, MEDIA_ACTIVE);
	}

	public static synchronized int setVideoEnabled(int callId, boolean enabled) {
		return setVideoMode(callId, VIDEO_LOCAL, enabled);
	}

	public static synchronized int setVideoRequested(int callId, boolean requested) {
		return setVideoMode(callId, VIDEO_REMOTE, requested);
	}

	public static synchronized int transferCall(int callId, String uri) {
		return isBlank(uri) ? ERROR : check(callId);
	}

	public static synchronized int redirectCall(int callId) {
		return check(callId);
	}

	public static synchronized int sendDtmf(int callId, String digits, int duration) {
		return isBlank(digits) ? ERROR : check(callId);
	}

	public static synchronized int setAudioLevel(int callId, int level) {
		return check(callId);
	}

	public static synchronized int setCallOption(int callId, boolean videoRequested) {
		return check(callId);
	}

	public static synchronized int sendInfo(int callId, String body) {
		return check(callId);
	}

	public static synchronized int sendMessage(String to, String domain, String proxy,
			String message, String contentType) {
		if (isBlank(to)) {
			return ERROR;
		}
		listener.onMessageSendStatus(to, String.valueOf(++nextMessageId), 200);
		return 0;
	}

	public static synchronized int getActiveCalls() {
		return calls.size();
	}

	public static synchronized int setPresenceStatus(String text) {
		return text != null ? 0 : ERROR;
	}

	public static synchronized int setCodec(String codec, int priority, int option) {
		return isBlank(codec) ? ERROR : 0;
	}

	public static synchronized int subscribe(String uri, boolean subscribe) {
		return isBlank(uri) ? ERROR : 0;
	}

	public static synchronized int unsubscribe(String uri, boolean first) {
		return isBlank(uri) ? ERROR : 0;
	}

	public static synchronized int addBuddy(String uri) {
		if (isBlank(uri) || buddies.contains(uri)) {
			return ERROR;
		}
		buddies.add(uri);
		return buddies.size() - 1;
	}

	public static synchronized int removeBuddy(String uri) {
		return buddies.remove(uri) ? 0 : ERROR;
	}

	public static synchronized void shutdown() {
		accounts.clear();
		registered.clear();
		calls.clear();
		buddies.clear();
	}

	private static int addCall(boolean video) {
		int id = nextCallId++;
		calls.put(id, video ? VIDEO_LOCAL | VIDEO_REMOTE : 0);
		return id;
	}

	private static int check(int callId) {
		return calls.containsKey(callId) ? 0 : ERROR;
	}

	private static int reportMedia(int callId, int mediaState) {
		if (check(callId) == ERROR) {
			return ERROR;
		}
		listener.onMediaStateChanged(callId, mediaState);
		return 0;
	}

	private static int setVideoMode(int callId, int bit, boolean on) {
		Integer mode = calls.get(callId);
		if (mode == null) {
			return ERROR;
		}
		mode = on ? mode | bit : mode & ~bit;
		calls.put(callId, mode);
		listener.onVideoModeChanged(callId, mode);
		return 0;
	}

	private static boolean isBlank(String s) {
		return s == null || s.trim().isEmpty();
	}
}
