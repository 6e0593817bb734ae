/*
 * The type names that ad settings items carry, matched with equals against AdItem.type.
 */
package app.task;

public class TaskType {
    public static final String typeStart = "start";
    public static final String typeEnd = "end";
    public static final String typeClick = "click";
    public static final String typeShow = "show";
    public static final String typeClose = "close";
}
