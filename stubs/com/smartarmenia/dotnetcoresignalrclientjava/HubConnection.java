// Stand-in for the .NET Core SignalR client for Java (com.smartarmenia.dotnetcoresignalrclientjava),
// which the registry does not serve: only the members that the app calls. The app's own
// connection class implements it.
package com.smartarmenia.dotnetcoresignalrclientjava;

public interface HubConnection {
    void connect();

    void disconnect();

    boolean isConnected();

    void addListener(HubConnectionListener listener);

    void removeListener(HubConnectionListener listener);

    void subscribeToEvent(String eventName, HubEventListener eventListener);

    void unSubscribeFromEvent(String eventName, HubEventListener eventListener);

    void invoke(String event, Object... parameters);
}
