/*
 * Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: the error every
 * load of the stand-ins ends with.
 */
package com.facebook.ads;

/**
 * Has no error code or message here, unlike the SDK's AdError, which offers getErrorCode and
 * getErrorMessage.
 */
public class AdError {

    static final AdError NO_FILL = new AdError();
}
