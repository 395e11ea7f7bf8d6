package com.sellarel.jlimomapprototype.utils;

import android.content.Context;

import com.sellarel.jlimomapprototype.utils.database.DbProvider;
import com.sellarel.jlimomapprototype.utils.jsonrpc.ServerCall;
import com.sellarel.ws.obj.payment.Ws_Payments;
import com.sellarel.ws.obj.payment.account.Ws_MobileAccount;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The customers' payment accounts from the company server.
 */
public class PaymentUtils {

    public interface GetPaymentsCallback {
        void onSuccess(Map<Integer, Ws_Payments> paymentMap, String message);

        void onError(String message);
    }

    /** The payment account the device books with; an empty holder means none. */
    public static class AccountHolder {
        /**
         * A null account means no account.
         */
        public Ws_MobileAccount account;
    }

    /**
     * Fetches each customer's payments, one call after another, and stores their accounts (the
     * default one is what DbProvider.getDefaultPayment returns); the first failure ends it.
     */
    public static void getPaymentsInternal(Context context, Set<Integer> custIds, GetPaymentsCallback callback) {
        // Works on a copy, so the caller's set is never changed. An empty set reports success at
        // once with an empty map.
        fetchNext(context, new ArrayList<>(custIds), new HashMap<>(), callback);
    }

    private static void fetchNext(final Context context, final List<Integer> custIds,
                                  final Map<Integer, Ws_Payments> paymentMap, final GetPaymentsCallback callback) {
        if (custIds.isEmpty()) {
            callback.onSuccess(paymentMap, null);
            return;
        }
        // The next call starts only from the reply to the one before, so calls never overlap and
        // run in the set's iteration order.
        final int custId = custIds.remove(0);
        ServerCall.call("GetPayments", ServerCall.param("custId", custId, "deviceId", DeviceUtils.getDeviceId(context)),
                Ws_Payments.class, reply -> {
                    // Stored before moving on. A later failure reports only onError; customers
                    // already stored keep their new payments.
                    new DbProvider(context).savePayments(custId, reply);
                    paymentMap.put(custId, reply);
                    fetchNext(context, custIds, paymentMap, callback);
                }, callback::onError);
    }
}
