// Stand-in for the billing library: StatusCallback, the connection status of BillingClient.
package billing;

public interface StatusCallback {
    void onStatus(boolean status, int responseCode);
}
