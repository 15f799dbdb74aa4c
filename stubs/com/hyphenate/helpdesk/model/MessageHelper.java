package com.hyphenate.helpdesk.model;

import com.hyphenate.chat.Message;

/**
 * Stand-in for the customer-service SDK's message helper (the SDK is not served by Maven
 * Central): tells the service's special messages apart by their "msgtype" attribute.
 */
public class MessageHelper {

    public enum ExtMsgType {
        GeneralMsg, EvaluationMsg, OrderMsg, TrackMsg, FormMsg
    }

    public static ExtMsgType getMessageExtType(Message message) {
        String type = message.getStringAttribute("msgtype", "");
        switch (type) {
            case "inviteEnquiry":
                return ExtMsgType.EvaluationMsg;
            case "order":
                return ExtMsgType.OrderMsg;
            case "track":
                return ExtMsgType.TrackMsg;
            case "form":
                return ExtMsgType.FormMsg;
            default:
                return ExtMsgType.GeneralMsg;
        }
    }
}
