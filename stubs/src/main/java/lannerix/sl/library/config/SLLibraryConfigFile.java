// Stand-in for the SLL library's lannerix.sl.library.config.SLLibraryConfigFile (not the real class, written from how the mod calls it): the configured error policy.
package lannerix.sl.library.config;

import lannerix.sl.library.logic.ExecutionStatement.ErrorPolicy;

public class SLLibraryConfigFile {
    private static final ErrorPolicy errorPolicy = ErrorPolicy.DEPURATE_ERROR;

    public static ErrorPolicy getErrorSLLibrary() {
        return errorPolicy;
    }
}
