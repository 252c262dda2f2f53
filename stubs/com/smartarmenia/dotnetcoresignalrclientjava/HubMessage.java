// Stand-in for the .NET Core SignalR client for Java (not served by the registry): one invocation
// message of the hub, its target and its JSON arguments.
package com.smartarmenia.dotnetcoresignalrclientjava;

import com.google.gson.JsonElement;

import java.util.Arrays;

public class HubMessage {
    private final String invocationId;
    private final String target;
    private final JsonElement[] arguments;

    public HubMessage(String invocationId, String target, JsonElement[] arguments) {
        this.invocationId = invocationId;
        this.target = target;
        this.arguments = arguments;
    }

    public String getInvocationId() {
        return invocationId;
    }

    public String getTarget() {
        return target;
    }

    public JsonElement[] getArguments() {
        return arguments;
    }

    @Override
    public String toString() {
        return "HubMessage{invocationId=" + invocationId + ", target=" + target + ", arguments="
                + Arrays.toString(arguments) + "}";
    }
}
