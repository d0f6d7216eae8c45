/*
 * Provides a do-nothing XmppManager through one shared instance created when the class loads.
 * Every registration, account and contact call is ignored. getContactProvider always returns the
 * same NullContactProvider, whose lookups give empty results.
 */
package com.ixlevia.maxtalk.service.xmpp;

public class NullXmppManager implements XmppManager {
	private static final NullXmppManager INSTANCE = new NullXmppManager();

	private static final XmppAccount defaultAccount = new XmppAccount();
	private static final ContactProvider contactProvider = new NullContactProvider();

	public static XmppManager getInstance() {
		return INSTANCE;
	}

	@Override
	public void addObserver(XmppObserver o) {
	}

	@Override
	public void shutdown() {
	}

	@Override
	public ContactProvider getContactProvider() {
		return contactProvider;
	}

	@Override
	public void addListener(XmppListener l) {
	}

	@Override
	public void removeObserver(XmppObserver o) {
	}

	@Override
	public void setAccount(XmppAccount acc) {
	}

	@Override
	public void addContact(XmppContact contact) {
	}

	@Override
	public void removeContact(XmppContact contact) {
	}

	@Override
	public void updateContact(XmppContact contact) {
	}
}
