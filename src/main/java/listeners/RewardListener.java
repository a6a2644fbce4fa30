package listeners;

import adcallbacks.RewardCallback;

/** A screen's own reward callback, wrapped by RewardCallbackWrapper. */
public interface RewardListener extends RewardCallback {
}
