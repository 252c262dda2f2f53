// Stand-in for the .NET Core SignalR client for Java (not served by the registry): the handler of
// one hub event, handed to HubConnection.subscribeToEvent.
package com.smartarmenia.dotnetcoresignalrclientjava;

public interface HubEventListener {
    void onEventMessage(HubMessage message);
}
