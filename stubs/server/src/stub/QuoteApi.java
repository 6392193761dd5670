/* Stand-in backend (stubs/server), module: quotes, minute lines, K-lines, search, rankings (also the outside quote host), sectors, IPO calendar. */
package stub;

public class QuoteApi {
    private final Server server;

    public QuoteApi(Server server) {
        this.server = server;
    }
}
