/*
 * Checks the purchase bridge by capturing standard output and looking for the messages it prints
 * for the game side. Every test shares the singleton Instance, set up through reflection with the
 * single SKU gems. The main looper is idled after each call, so posted billing work has finished
 * before the assertions.
 */
package com.lorlemex;

import android.app.Activity;
import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PurchaseActivityTest {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final PrintStream stdout = System.out;
    private final PurchaseActivity iap = PurchaseActivity.Instance;

    @Before
    public void init() throws Exception {
        // Autoflush makes each println reach the buffer at once.
        System.setOut(new PrintStream(out, true));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Method initIAP = PurchaseActivity.class.getDeclaredMethod("InitIAP", Context.class, String[].class, boolean.class);
        initIAP.setAccessible(true);
        // InitIAP is private, so it is reached by reflection with the argument types the method
        // declares.
        initIAP.invoke(iap, activity, new String[]{"gems"}, false);
        shadowOf(getMainLooper()).idle();
    }

    @After
    public void restore() {
        // Restores the real output so that later tests and the runner print normally.
        System.setOut(stdout);
    }

    private String pay() {
        // Cleared first so the returned text holds only this purchase's output.
        out.reset();
        iap.Pay("gems");
        shadowOf(getMainLooper()).idle();
        return out.toString();
    }

    @Test
    public void unpaidPurchaseIsCanceled() {
        assertTrue(pay().contains("UnitySendMessage GoogleIAP.JavaCallPayCanceled()"));
    }

    @Test
    public void paidPurchaseIsVerifiedReportedAndConsumed() {
        iap.googleBillingUtil.setNextPurchasePaid();
        assertTrue(pay().contains("UnitySendMessage GoogleIAP.JavaCallConsumePurchase(gems)"));
        // The consumed purchase must be gone from the in-app query afterwards.
        assertTrue(iap.googleBillingUtil.queryPurchasesInApp().isEmpty());
    }

    @Test
    public void ownedSkuFailsWithLogOffThenIsConsumedSoTheNextPayGoesThrough() {
        iap.googleBillingUtil.addOwnedPurchase("gems");
        // An SKU that is already owned fails with code 7 and is then consumed, which is why the
        // next paid attempt reports a consume.
        assertTrue(pay().contains("UnitySendMessage GoogleIAP.JavaCallPayFailed(7)"));
        assertTrue(iap.googleBillingUtil.queryPurchasesInApp().isEmpty());
        iap.googleBillingUtil.setNextPurchasePaid();
        assertTrue(pay().contains("JavaCallConsumePurchase(gems)"));
    }

    @Test
    public void queryPurchasesVerifiesAndReportsOwnedPurchases() {
        iap.googleBillingUtil.addOwnedPurchase("gems");
        out.reset();
        iap.QueryPurchases();
        shadowOf(getMainLooper()).idle();
        assertTrue(out.toString().contains("UnitySendMessage GoogleIAP.JavaCallConsumePurchase(gems)"));
        // Querying reports owned purchases and must not produce a pay failure.
        assertFalse(out.toString().contains("JavaCallPayFailed"));
        assertTrue(iap.googleBillingUtil.queryPurchasesInApp().isEmpty());
    }
}
