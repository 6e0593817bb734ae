/*
 * When run, replaces a StreamerView's ad: it destroys the current one, empties the view, clears
 * adShowing and starts a new load through StreamerView.loadFrom.
 */
package app.ads;

import a.b.d.e.a.AppStorage;

import app.task.state.StatusData;

import com.androidx.librarys.view.StreamerView;

public class StreamerRefreshTask implements Runnable {
    public final StreamerView streamerView;

    public StreamerRefreshTask(StreamerView streamerView) {
        this.streamerView = streamerView;
    }

    @Override
    public void run() {
        try {
            StatusData data = AppStorage.getStatusData();
            // Only a batchSize of exactly 3 refreshes; any other value leaves the current ad in
            // place.
            if (data.batchSize != 3) {
                return;
            }

            StreamerView.destroyFrom(streamerView);
            streamerView.removeAllViews();
            // Cleared before loadFrom, so the new banner's load listener is not stopped by its
            // adShowing check.
            streamerView.adShowing = false;
            StreamerView.loadFrom(streamerView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
