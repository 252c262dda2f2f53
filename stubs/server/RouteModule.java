package server;

/**
 * A file of endpoints of the backend stand-in; stubs/server/modules.txt lists each one.
 */
public interface RouteModule {
    void register(BackendServer server);
}
