// Stand-in for Mixin 0.8's CallbackInfoReturnable.
package org.spongepowered.asm.mixin.injection.callback;

/** Handed to an @Inject handler; setting a return value cancels the target method with that value. */
public class CallbackInfoReturnable<R> {
    private final String name;
    private final boolean cancellable;
    private boolean cancelled;
    private R returnValue;

    public CallbackInfoReturnable(String name, boolean cancellable) {
        this.name = name;
        this.cancellable = cancellable;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void cancel() {
        if (!cancellable) {
            throw new IllegalStateException("The injection in " + name + " is not cancellable");
        }
        cancelled = true;
    }

    public void setReturnValue(R returnValue) {
        cancel();
        this.returnValue = returnValue;
    }

    public R getReturnValue() {
        return returnValue;
    }
}
