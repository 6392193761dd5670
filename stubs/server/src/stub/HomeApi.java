/* Stand-in backend (stubs/server), module: home tab, flash news, notices, every-day gold stocks. */
package stub;

public class HomeApi {
    private final Server server;

    public HomeApi(Server server) {
        this.server = server;
    }
}
