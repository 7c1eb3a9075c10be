package com.dradenor.voice.v1.evaluate.model_net;

/**
 * The envelope of a server message read by WsUploader: its type ("HEARTBEAT", ...), status and
 * whether it is the final result.
 */
public class RespResult {
    public String type;
    public int status;
    public int is_final;
}
