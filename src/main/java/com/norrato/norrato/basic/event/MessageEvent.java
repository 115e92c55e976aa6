package com.norrato.norrato.basic.event;

/**
 * New messages may be waiting on the server.
 */
public class MessageEvent {
}
