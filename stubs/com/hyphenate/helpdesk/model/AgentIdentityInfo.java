package com.hyphenate.helpdesk.model;

import java.io.Serializable;

/**
 * Stand-in for the customer-service SDK's agent choice (the SDK is not served by Maven Central):
 * the agent a conversation asks for.
 */
public class AgentIdentityInfo implements Serializable {

    private final String agentName;

    AgentIdentityInfo(String agentName) {
        this.agentName = agentName;
    }

    public String getAgentName() {
        return agentName;
    }
}
