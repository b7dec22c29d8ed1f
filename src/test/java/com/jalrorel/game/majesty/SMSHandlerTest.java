package com.jalrorel.game.majesty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.telephony.SmsManager;

import com.android.internal.telephony.ISms;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SMSHandlerTest {

    /** Sends on a worker thread, as sendMessage blocks until the sent report arrives. */
    private static Boolean send(final int reportCode) throws Exception {
        GameTest.newActivity();
        // The SMS service that SmsManager.divideMessage asks for the subscription.
        ShadowServiceManager.addBinderService("isms", ISms.class, ReflectionHelpers.createDeepProxy(ISms.class));
        ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
        sms.clearLastSentMultipartTextMessageParams();
        final Boolean[] result = new Boolean[1];
        Thread sender = new Thread() {
            public void run() {
                result[0] = SMSHandler.sendMessage("1234", "code a1");
            }
        };
        sender.start();
        for (int i = 0; i < 500 && sms.getLastSentMultipartTextMessageParams() == null; i++) {
            Thread.sleep(10);
        }
        ShadowSmsManager.TextMultipartParams sent = sms.getLastSentMultipartTextMessageParams();
        assertNotNull(sent);
        assertEquals("1234", sent.getDestinationAddress());
        assertEquals("code a1", String.join("", sent.getParts()));
        sent.getSentIntents().get(0).send(AppCtrl.context, reportCode, null);
        shadowOf(Looper.getMainLooper()).idle();
        sender.join(5000);
        assertFalse(sender.isAlive());
        return result[0];
    }

    @Test
    public void aMessageReportedSentGivesTrue() throws Exception {
        assertEquals(Boolean.TRUE, send(Activity.RESULT_OK));
    }

    @Test
    public void aSendThatThrowsLeavesNoReceiverRegistered() throws Exception {
        GameTest.newActivity();
        ShadowServiceManager.addBinderService("isms", ISms.class, ReflectionHelpers.createDeepProxy(ISms.class));
        // an empty number makes the send throw
        assertFalse(SMSHandler.sendMessage("", "code a1"));
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            assertFalse(wrapper.getBroadcastReceiver() instanceof SMSHandler);
        }
    }

    @Test
    public void aFailedReportGivesFalse() throws Exception {
        assertEquals(Boolean.FALSE, send(SmsManager.RESULT_ERROR_GENERIC_FAILURE));
    }
}
