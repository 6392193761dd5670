/* Stand-in backend (stubs/server), module: articles, classroom, stock doctor, lecturers and live videos. */
package stub;

public class ArticleApi {
    private final Server server;

    public ArticleApi(Server server) {
        this.server = server;
    }
}
