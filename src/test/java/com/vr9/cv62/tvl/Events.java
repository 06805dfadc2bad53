package com.vr9.cv62.tvl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import app.album.data.MessageEvent;

/**
 * Records the codes of the app's event-bus messages, less the app's front/behind reports (12, 13):
 * the test JVM keeps one front/behind count across the tests' apps, so those come at any time.
 */
public class Events {
    public final List<Integer> codes = new ArrayList<>();

    @Subscribe
    public void onEvent(MessageEvent event) {
        if (event.getCode() != 12 && event.getCode() != 13) codes.add(event.getCode());
    }

    public static Events record() {
        Events events = new Events();
        EventBus.getDefault().register(events);
        return events;
    }

    public void stop() {
        EventBus.getDefault().unregister(this);
    }
}
