// Stand-in for Forge's net.minecraftforge.eventbus.api.Event: an event that may be cancelled or given a result.
package net.minecraftforge.eventbus.api;

public class Event {
    public enum Result { DENY, DEFAULT, ALLOW }

    private boolean canceled;
    private Result result = Result.DEFAULT;

    public boolean isCancelable() { return getClass().isAnnotationPresent(Cancelable.class); }

    public boolean isCanceled() { return canceled; }

    public void setCanceled(boolean cancel) {
        if (!isCancelable()) throw new UnsupportedOperationException(getClass().getName() + " is not cancelable");
        canceled = cancel;
    }

    public Result getResult() { return result; }

    public void setResult(Result value) { result = value; }
}
