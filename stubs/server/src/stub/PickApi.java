/* Stand-in backend (stubs/server), module: stock picking, trading rooms, similar K-lines. */
package stub;

public class PickApi {
    private final Server server;

    public PickApi(Server server) {
        this.server = server;
    }
}
