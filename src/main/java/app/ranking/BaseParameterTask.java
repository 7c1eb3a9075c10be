package app.ranking;

/**
 * A startup task that sets up the app's base parameters; the task orderer (graph.TaskOrderer)
 * puts every such task ahead of the others.
 */
public abstract class BaseParameterTask extends BaseTask {

    public BaseParameterTask(String name) {
        super(name);
    }
}
