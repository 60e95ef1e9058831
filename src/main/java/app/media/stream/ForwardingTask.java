package app.media.stream;

/**
 * Hands itself back to its owner when executed.
 */
final class ForwardingTask extends Task {
    private final TaskOwner owner;

    public ForwardingTask(TaskOwner owner) {
        this.owner = owner;
    }

    /**
     * Does no work itself; what happens is up to the owner.
     */
    @Override
    public final void execute() {
        owner.handleTask(this);
    }
}
