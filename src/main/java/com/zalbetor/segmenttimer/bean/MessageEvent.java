package com.zalbetor.segmenttimer.bean;

/**
 * One notification from the display, posted on EventBus: the command last written (upper-case
 * hex, e.g. "01000A") and the bytes that came back for it.
 */
public class MessageEvent {

    public String instruct;
    public byte[] data;

    public MessageEvent(String instruct, byte[] data) {
        this.instruct = instruct;
        this.data = data;
    }
}
