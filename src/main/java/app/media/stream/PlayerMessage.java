package app.media.stream;

import android.os.Handler;

import androidx.annotation.Nullable;

/**
 * A typed message with a payload, configured by setters and then sent once to its Target. Another
 * thread may block in blockUntilDelivered until markProcessed is called. The sent flag freezes the
 * setters, and completed and processed are guarded by this object's monitor.
 */
public final class PlayerMessage {

    private final Target target;
    private final Sender sender;
    private final Clock clock;

    private int type;
    private Object payload;
    private Handler handler;
    private int windowIndex;
    private long positionMs;
    private boolean deleteAfterDelivery;

    private boolean sent;
    private boolean completed;
    private boolean processed;
    private boolean canceled;

    public PlayerMessage(Target target, Sender sender, Clock clock, int windowIndex, Handler handler) {
        this.target = target;
        this.sender = sender;
        this.clock = clock;
        this.handler = handler;
        this.windowIndex = windowIndex;
        // Long.MIN_VALUE + 1 marks an unset position.
        this.positionMs = -9223372036854775807L;
        this.deleteAfterDelivery = true;
    }

    public Clock getClock() {
        return this.clock;
    }

    public PlayerMessage setType(int type) {
        // Setters are allowed only before send.
        Assertions.checkState(!this.sent);
        this.type = type;
        return this;
    }

    public PlayerMessage setPayload(@Nullable Object payload) {
        Assertions.checkState(!this.sent);
        this.payload = payload;
        return this;
    }

    public synchronized void markProcessed(boolean delivered) {
        // OR keeps processed true once any call reports delivery. completed is set and waiting
        // threads are woken.
        this.processed |= delivered;
        this.completed = true;
        notifyAll();
    }

    /**
     * Returns the Sender, not the Target given to the constructor.
     */
    public Sender getTarget() {
        return this.sender;
    }

    public int getType() {
        return this.type;
    }

    public Object getPayload() {
        return this.payload;
    }

    public Handler getHandler() {
        return this.handler;
    }

    public long getPositionMs() {
        return this.positionMs;
    }

    public int getWindowIndex() {
        return this.windowIndex;
    }

    public boolean getDeleteAfterDelivery() {
        return this.deleteAfterDelivery;
    }

    public PlayerMessage send() {
        Assertions.checkState(!this.sent);
        // Without a position, the message must be deleted after delivery, or checkArgument fails.
        if (this.positionMs == -9223372036854775807L) {
            Assertions.checkArgument(this.deleteAfterDelivery);
        }
        // Marked sent before handing off, so the Target sees a message that can no longer be
        // changed.
        this.sent = true;
        this.target.handleMessage(this);
        return this;
    }

    public synchronized boolean isCanceled() {
        return this.canceled;
    }

    public synchronized boolean blockUntilDelivered() throws InterruptedException {
        Assertions.checkState(this.sent);
        // Refuses to wait on the handler's own looper thread, which would leave that thread
        // blocked.
        Assertions.checkState(this.handler.getLooper().getThread() != Thread.currentThread());
        // Loops because wait can return before markProcessed has run.
        while (!this.completed) {
            wait();
        }
        return this.processed;
    }

    public interface Target {

        void handleMessage(PlayerMessage message);
    }

    public interface Sender {

        void sendMessage(int type, Object payload) throws MessageException;
    }
}
