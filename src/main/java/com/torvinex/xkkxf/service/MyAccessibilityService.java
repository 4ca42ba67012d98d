/*
 * Accessibility service that logs each accessibility event it receives and turns EventBus events
 * into system global actions. The constructor stores the instance in a static field that
 * getService hands to other code. onCreate registers with the default EventBus, and onDestroy
 * unregisters and clears that field. As a result, getService returns null before the service is
 * built and after it is destroyed.
 */
package com.torvinex.xkkxf.service;

import android.accessibilityservice.AccessibilityService;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;

import com.torvinex.xkkxf.event.MyAccessibilityServiceEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyAccessibilityService extends AccessibilityService {

    private static AccessibilityService service;

    public static AccessibilityService getService() {
        if (service!=null){
            return service;
        }
        return null;
    }

    public MyAccessibilityService() {
        service = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        service = null;
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        Log.d("my_accessibility", "event type "+event.getEventType() + " , "+ event.getPackageName());
    }

    @Override
    public void onInterrupt() {

    }

    /**
     * Runs on the main thread; the event's action value is passed unchanged to
     * performGlobalAction, so it is expected to be one of the AccessibilityService GLOBAL_ACTION
     * constants.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myAccessibilityServiceEvent(MyAccessibilityServiceEvent event){
        performGlobalAction(event.getAction());
    }


}
