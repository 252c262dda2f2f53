package server;

/**
 * A file of endpoints of the backend stand-in; BackendServer.MODULES lists each one.
 */
public interface RouteModule {
    void register(BackendServer server);
}
