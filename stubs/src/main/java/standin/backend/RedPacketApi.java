/* Part of the backend stand-in (see BackendServer): this area's endpoints. */
package standin.backend;

import static standin.backend.BackendServer.route;

public final class RedPacketApi {

    private RedPacketApi() {
    }

    static void install() {
    }
}
