/*
 * Carries one flag, unlockStatus, which is false unless the data sets it.
 */
package com.nortevio.data;

public class UnlockStatusInfo {

    public boolean unlockStatus = false;
}
