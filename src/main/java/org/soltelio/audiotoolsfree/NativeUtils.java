/*
 * Wraps two native string getters from the "native-utils" library, which is loaded once when the
 * class initialises.
 */
package org.soltelio.audiotoolsfree;

public class NativeUtils
{
    static
    {
        // If the library is missing, class initialisation fails with UnsatisfiedLinkError.
        System.loadLibrary("native-utils");
    }

    private native String nativeGetBillingID();

    private native String nativeGetDeveloperPayload();

    /**
     * @return the billing id
     */
    public String getBillingId()
    {
        return nativeGetBillingID();
    }

    /**
     * @return the developer payload
     */
    public String getDeveloperPayload()
    {
        return nativeGetDeveloperPayload();
    }
}
