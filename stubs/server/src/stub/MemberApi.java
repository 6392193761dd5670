/* Stand-in backend (stubs/server), module: members, SMS codes, login and register, service applications (VIP list), suggestions. */
package stub;

public class MemberApi {
    private final Server server;

    public MemberApi(Server server) {
        this.server = server;
    }
}
