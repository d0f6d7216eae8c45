/*
 * Answers every lookup with an empty result. Contacts and avatars come back null. Presence queries
 * get a fresh XmppPresence with an empty JID, presence -1 and an empty status, so callers receive
 * an object rather than null.
 */
package com.ixlevia.maxtalk.service.xmpp;

import android.graphics.Bitmap;

public class NullContactProvider implements ContactProvider {

	@Override
	public XmppContact getContact(String bareJid) {
		return null;
	}

	@Override
	public XmppPresence getContactPresence(XmppContact contact) {
		return new XmppPresence("", -1, "");
	}

	@Override
	public XmppPresence getPresence(String jid) {
		return new XmppPresence("", -1, "");
	}

	@Override
	public Bitmap getAvatar(String bareJid) {
		return null;
	}
}
