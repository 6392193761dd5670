/* Stand-in backend (stubs/server), module: chat messages, the push socket, picture upload and getPic, crash logs, the update package. */
package stub;

public class ChatApi {
    private final Server server;

    public ChatApi(Server server) {
        this.server = server;
    }
}
