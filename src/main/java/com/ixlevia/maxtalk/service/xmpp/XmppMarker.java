/*
 * Empty interface with no methods, usable only as a type tag.
 */
package com.ixlevia.maxtalk.service.xmpp;

public interface XmppMarker {
}
