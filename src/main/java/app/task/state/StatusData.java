package app.task.state;

import app.task.AdItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Ad settings and the last load times (ms) per type. showLimit is in seconds.
 */
public class StatusData {
    /**
     * One shared instance comes from AppStorage.getStatusData, and AppUtils.saveTaskTime stamps it
     * in place.
     */
    public int priority;
    public List<AdItem> items = new ArrayList<>();
    public long startTime;
    public long endTime;
    public long lastShowTime;
    public long showLimit;
    public int batchSize;
}
