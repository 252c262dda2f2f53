// Stand-in for the .NET Core SignalR client for Java (not served by the registry): the connection
// callbacks that the app implements.
package com.smartarmenia.dotnetcoresignalrclientjava;

public interface HubConnectionListener {
    void onConnected();

    void onDisconnected();

    void onMessage(HubMessage message);

    void onError(Exception exception);
}
