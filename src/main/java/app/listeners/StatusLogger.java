/*
 * Status callback that writes the flag and response code to the debug log and does nothing else.
 */
package app.listeners;

import android.util.Log;

import billing.StatusCallback;

public final class StatusLogger implements StatusCallback {
    @Override
    public void onStatus(boolean status, int responseCode) {
        Log.d("KSA", "This is the status: "+status+" and response code is: "+responseCode);
    }
}
