// Stand-in for the AppLovin MAX SDK's MaxError: the message of a failed load.
package com.applovin.mediation;

/**
 * Carries only a message; the SDK's MaxError also gives an error code through getCode.
 */
public class MaxError {
    private final String message;

    public MaxError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
