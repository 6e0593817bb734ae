package app.task;

/**
 * One ad source of the settings file. unitIds holds a JSON array text of unit ids.
 */
public class AdItem {
    /**
     * One of the TaskType strings; StreamerView skips items of any other type.
     */
    public String type;
    public String appId;
    public String unitIds;
    public int weight;
}
