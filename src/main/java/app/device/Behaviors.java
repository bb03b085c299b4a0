package app.device;

/** The user's behaviour while the report is made; the report reads nothing from it yet. */
public class Behaviors {
}
