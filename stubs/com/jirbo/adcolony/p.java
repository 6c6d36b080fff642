// Stand-in for the AdColony SDK's shrunk video ad: no video is ready until a test sets readyVideo,
// the reward that its completed view reports to f's kept listeners.
package com.jirbo.adcolony;

public class p extends g {
    public static r readyVideo;
    private i listener;

    public p(String zoneId) {
    }

    public p a(i listener) {
        this.listener = listener;
        return this;
    }

    public boolean b() {
        return readyVideo != null;
    }

    public void j() {
        r reward = readyVideo;
        if (reward != null) {
            readyVideo = null;
            listener.a(this);
            for (q rewardListener : f.rewardListeners) {
                rewardListener.a(reward);
            }
            listener.b(this);
        }
    }
}
