// Stand-in: Tink's EngineFactory.EngineWrapper under the name the files give it (getInstance = the JCA engine for an algorithm).
package app.shim;

import java.security.GeneralSecurityException;
import java.security.Provider;

public interface EngineFactory {
    Object getInstance(String algorithm, Provider provider) throws GeneralSecurityException;
}
