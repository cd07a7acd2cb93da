package com.zaldarel.caller.screen.dialer.lite;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.SubscriptionManager;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * Attaches a telecom phone account to a call intent so the call goes out on a given SIM slot.
 */
public class PhoneAccountHelper {
    @TargetApi(Build.VERSION_CODES.M)
    public void attachPhoneAccount(Intent intent, int slot)
    {
        // Only runs on API 21 and above; on older releases the intent is left unchanged.
        if (Build.VERSION.SDK_INT > 20)
        {
            try{
                // hidden API: resolve the subscription id for the given slot
                Method getSubId = SubscriptionManager.class.getDeclaredMethod("getSubId", new Class[]{int.class});
                getSubId.setAccessible(true);
                // A static method, so the receiver argument is ignored; the first id in the array
                // is used. API 21 returns a long array, later releases an int array.
                Object subIds = getSubId.invoke(SubscriptionManager.class, slot);
                long accountId = subIds instanceof int[] ? ((int[]) subIds)[0] : ((long[]) subIds)[0];
                ComponentName componentName = new ComponentName("com.android.phone", "com.android.services.telephony.TelephonyConnectionService");
                PhoneAccountHandle handle = new PhoneAccountHandle(componentName, String.valueOf(accountId));
                intent.putExtra(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, handle);
            }catch(Exception e)
            {
                Log.e("_!Fail", " " + e);
            }
        }
    }
}
