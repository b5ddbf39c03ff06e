// Stand-in for the payment service (no payment can be made here): every payment answers unpaid.
// Only test code sets it to paid (setPaid), to follow what the app does after a payment.
package billing;

import android.app.Activity;

public final class Billing {
    private static boolean sPaid;

    public interface Callback {
        void onResult(boolean paid);
    }

    private Billing() {
    }

    /** Asks the doctor to pay the amount for the order; the callback tells whether it was paid. */
    public static void pay(Activity activity, String orderId, float amount, Callback callback) {
        callback.onResult(sPaid);
    }

    /** For tests only. */
    public static void setPaid(boolean paid) {
        sPaid = paid;
    }
}
