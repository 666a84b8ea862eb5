/*
 * Status callback that only writes the received flag and response code to the debug log.
 */
package app.listeners;

import android.util.Log;

import billing.StatusCallback;

public final class ResponseStatusLogger implements StatusCallback {

    @Override
    public void onStatus(boolean b, int i) {
        Log.d("KSA", "This is the status: " + b + " and response code is: " + i);

    }
}
