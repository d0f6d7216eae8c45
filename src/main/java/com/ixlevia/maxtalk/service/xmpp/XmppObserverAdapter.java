/*
 * Implements XmppObserver with nothing to override, so a plain instance can be passed to
 * addObserver.
 */
package com.ixlevia.maxtalk.service.xmpp;

public class XmppObserverAdapter implements XmppObserver {

	public XmppObserverAdapter() {
	}
}
