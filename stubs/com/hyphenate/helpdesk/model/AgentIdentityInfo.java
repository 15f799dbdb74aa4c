package com.hyphenate.helpdesk.model;

/**
 * Stand-in for the customer-service SDK's agent choice (the SDK is not served by Maven Central):
 * the agent a conversation asks for.
 */
public class AgentIdentityInfo {

    private final String agentName;

    AgentIdentityInfo(String agentName) {
        this.agentName = agentName;
    }

    public String getAgentName() {
        return agentName;
    }
}
