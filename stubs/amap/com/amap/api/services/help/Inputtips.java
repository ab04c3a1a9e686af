// Stand-in for the map, location and place search SDK (com.amap.api), written for this project.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map SDK's input tips, written for this project: the known places of
 * {@link Places} whose name or address contains the keyword, reported on the main thread with
 * result code 0 (success).
 */
public class Inputtips {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final InputtipsListener mListener;

    /** Receives the tips for a keyword. */
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tipList, int rCode);
    }

    public Inputtips(Context context, InputtipsListener listener) {
        mListener = listener;
    }

    /** An empty city searches every city. */
    public void requestInputtips(String keyword, String city) {
        final List<Tip> tips = new ArrayList<>();
        for (Places.Place p : Places.search(keyword, city)) {
            tips.add(new Tip(p.name));
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mListener.onGetInputtips(tips, 0);
            }
        });
    }
}
