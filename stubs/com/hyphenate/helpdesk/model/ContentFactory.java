package com.hyphenate.helpdesk.model;

/**
 * Stand-in for the customer-service SDK's content factory (the SDK is not served by Maven
 * Central).
 */
public class ContentFactory {

    /** A new visitor info, filled from the given one when there is one. */
    public static VisitorInfo createVisitorInfo(VisitorInfo from) {
        VisitorInfo info = new VisitorInfo();
        if (from != null) {
            info.nickName(from.getNickName()).companyName(from.getCompanyName()).phone(from.getPhone())
                    .qq(from.getQq()).email(from.getEmail()).name(from.getName());
        }
        return info;
    }

    public static AgentIdentityInfo createAgentIdentityInfo(String agentName) {
        return new AgentIdentityInfo(agentName);
    }
}
