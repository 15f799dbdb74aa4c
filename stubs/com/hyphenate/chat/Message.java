/*
 * Static factories build outgoing messages from ChatClient's current user, each with a random UUID
 * id, its creation time and CREATE status.
 */
package com.hyphenate.chat;

import com.hyphenate.helpdesk.model.VisitorInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the customer-service SDK's message (the SDK is not served by Maven Central): what
 * the app creates and sends, with its body, attributes and attached visitor info.
 */
public class Message {

    public enum Type {TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE}

    public enum Direct {SEND, RECEIVE}

    public enum Status {CREATE, INPROGRESS, SUCCESS, FAIL}

    private final String messageId = UUID.randomUUID().toString();
    private final Type type;
    private final Direct direct;
    private final EMMessageBody body;
    private final String to;
    private final String from;
    private final long msgTime = System.currentTimeMillis();
    private final Map<String, String> attributes = new HashMap<>();
    private VisitorInfo visitorInfo;
    private Status status = Status.CREATE;

    Message(Type type, Direct direct, EMMessageBody body, String from, String to) {
        this.type = type;
        this.direct = direct;
        this.body = body;
        this.from = from;
        this.to = to;
    }

    private static Message send(Type type, EMMessageBody body, String to) {
        return new Message(type, Direct.SEND, body, ChatClient.getInstance().currentUserName(), to);
    }

    public static Message createTxtSendMessage(String content, String to) {
        return send(Type.TXT, new EMTextMessageBody(content), to);
    }

    public static Message createCustomEmojiSendMessage(String emoji, String to) {
        return send(Type.TXT, new EMTextMessageBody(emoji), to);
    }

    public static Message createFileSendMessage(String filePath, String to) {
        return send(Type.FILE, new EMFileMessageBody(filePath), to);
    }

    /**
     * Here sendOriginalImage is ignored and a plain file body is used, unlike the SDK, whose image
     * message keeps that choice.
     */
    public static Message createImageSendMessage(String imagePath, boolean sendOriginalImage, String to) {
        return send(Type.IMAGE, new EMFileMessageBody(imagePath), to);
    }

    /**
     * Here thumbPath and videoLength are ignored, unlike the SDK, whose video message keeps them.
     */
    public static Message createVideoSendMessage(String videoPath, String thumbPath, int videoLength, String to) {
        return send(Type.VIDEO, new EMFileMessageBody(videoPath), to);
    }

    public static Message createVoiceSendMessage(String filePath, int length, String to) {
        return send(Type.VOICE, new EMVoiceMessageBody(filePath, length), to);
    }

    public static Message createLocationSendMessage(double latitude, double longitude, String address, String to) {
        return send(Type.LOCATION, new EMLocationMessageBody(address, latitude, longitude), to);
    }

    /** A text inviting the agent to a video call. */
    public static Message createVideoInviteSendMessage(String content, String to) {
        Message message = createTxtSendMessage(content, to);
        message.setAttribute("type", "rtcmedia/video");
        return message;
    }

    public void addContent(VisitorInfo info) {
        this.visitorInfo = info;
    }

    public VisitorInfo visitorInfo() {
        return visitorInfo;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public String getStringAttribute(String key, String defaultValue) {
        String value = attributes.get(key);
        return value == null ? defaultValue : value;
    }

    public Type getType() {
        return type;
    }

    public Direct direct() {
        return direct;
    }

    public EMMessageBody body() {
        return body;
    }

    public String messageId() {
        return messageId;
    }

    public String to() {
        return to;
    }

    public String from() {
        return from;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public Status status() {
        return status;
    }

    void setStatus(Status status) {
        this.status = status;
    }
}
