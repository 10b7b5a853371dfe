// Replacement for the app's quote-token issuer (not available): tokens handed out by the replacement HTTP server and
// accepted by the replacement TCP quote server. The app's compiled-in default tokens are not among them.
package stubserver;

import java.security.SecureRandom;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class TokenStore {
    private static final Set<String> TOKENS = ConcurrentHashMap.newKeySet();
    private static final SecureRandom RANDOM = new SecureRandom();

    private TokenStore() {}

    public static String issue() {
        String token = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
        TOKENS.add(token);
        return token;
    }

    public static boolean isValid(String token) {
        return token != null && TOKENS.contains(token);
    }
}
