/*
 * Base for the app's screens. It inflates the subclass's layout, binds its views and calls
 * initView, and keeps a static list of live screens for broadcasting integer messages. It also
 * throttles clicks process-wide and closes the screen on an edge swipe. A screen joins the list in
 * onCreate and leaves it in onDestroy, so postEvent reaches every screen created and not yet
 * destroyed, the sender included.
 */
package com.raldator.pocketmedical.base;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import g.b.m_2;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends FragmentActivity {
    /** The live screens; a posted message reaches each one's listener. */
    private static final List<BaseActivity> liveActivities = new ArrayList<>();
    /**
     * Static and shared by all screens, so a tap on one screen counts against a tap on another.
     */
    private static long lastClickTime;

    public m_2 database = m_2.y();
    private MessageListener messageListener;
    private boolean swipeBackEnable = true;
    private float swipeStartX = -1;

    public interface MessageListener {
        void onMessage(MessageEvent event);
    }

    public static class MessageEvent {
        private final int message;

        public MessageEvent(int message) {
            this.message = message;
        }

        public int getMessage() {
            return message;
        }
    }

    public abstract int getLayoutId();

    public abstract void initView(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        liveActivities.add(this);
        // setContentView must come before ButterKnife.bind, which looks the bound views up in the
        // content; initView runs last so it sees the bound fields.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        liveActivities.remove(this);
        super.onDestroy();
    }

    /**
     * One listener per screen: a second call replaces the first, and null stops this screen from
     * receiving messages.
     */
    public void setMessageListener(MessageListener listener) {
        messageListener = listener;
    }

    public void postEvent(int message) {
        MessageEvent event = new MessageEvent(message);
        // Walks a copy, so the list can change while listeners run without breaking the loop.
        for (BaseActivity activity : new ArrayList<>(liveActivities)) {
            if (activity.messageListener != null) activity.messageListener.onMessage(event);
        }
    }

    /** Statistics event; no statistics service is named, so it goes to the log. */
    public void trackEvent(String eventId) {
        Log.i("trackEvent", eventId);
    }

    public void setClickListeners(int[] ids, View.OnClickListener listener) {
        for (int id : ids) {
            // Every id must be in the current layout; findViewById returns null otherwise and the
            // call fails.
            findViewById(id).setOnClickListener(listener);
        }
    }

    /** True for a second call within 500 ms of the last one. */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < 500;
        // Updated even when the click is fast, so taps at 0, 400 and 800 ms make the second and
        // third both fast.
        lastClickTime = now;
        return fast;
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }

    /** A rightward swipe from the left edge over a third of the width closes the screen. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (swipeBackEnable) {
            // The edge strip is 24 dp in pixels, e.g. 72 px at density 3.
            float edge = 24 * getResources().getDisplayMetrics().density;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // -1 marks a touch that began outside the edge strip, which no later UP can turn
                // into a swipe.
                swipeStartX = event.getX() < edge ? event.getX() : -1;
            } else if (event.getAction() == MotionEvent.ACTION_UP && swipeStartX >= 0
                    && event.getX() - swipeStartX > getWindow().getDecorView().getWidth() / 3f) {
                finish();
                return true;
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
