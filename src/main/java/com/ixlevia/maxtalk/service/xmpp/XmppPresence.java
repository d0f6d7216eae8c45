/*
 * Holds one presence report: the full JID, the same JID with any resource part removed, an integer
 * presence code and a status text. The static getStatusIcon maps a code to a drawable without
 * needing an instance.
 */
package com.ixlevia.maxtalk.service.xmpp;

import com.ixlevia.maxtalk.R;

public class XmppPresence {
	private String jid;
	private String bareJid;
	private int presence;
	private String status;

	public XmppPresence(String jid, int presence, String status) {
		this.jid = jid;
		this.bareJid = stripResource(jid);
		this.presence = presence;
		this.status = status;
	}

	private String stripResource(String jid) {
		// Cuts at the last slash, so "a@b/phone" becomes "a@b" and a JID with no slash is kept
		// whole. A null jid throws NullPointerException here.
		int p = jid.lastIndexOf('/');

		if (p >= 0) {
			return jid.substring(0, p);
		}

		return jid;
	}

	public int getPresence() {
		return presence;
	}

	public String getStatus() {
		return status;
	}

	@Override
	public String toString() {
		return String.format("jid: %s presence: %d status: %s", jid, presence, status);
	}

	public static int getStatusIcon(int presence) {
		// Codes 2 and 4 give the green icon. All others, including the -1 produced by
		// NullContactProvider, keep the gray default.
		int icon = R.drawable.ic_status_gray;

		switch (presence) {
		case 2:
		case 4:
			icon = R.drawable.ic_status_green;
			break;
		default:
			break;
		}

		return icon;
	}
}
